// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package insets;

import graphics.InsetValues;

public class InsetsImpl {
    public InsetValues getInsets(int typeMask) {
        return null;
    }

    public InsetValues getInsetsIgnoringVisibility(int typeMask) {
        return null;
    }
}
