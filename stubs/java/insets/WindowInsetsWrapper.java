// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package insets;

public class WindowInsetsWrapper {
    public InsetsImpl impl;
}
