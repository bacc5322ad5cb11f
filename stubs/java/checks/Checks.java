// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package checks;

public class Checks {
    public static void requireParameter(Object value, String name) {
    }
}
