// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package insetsdispatch;

import graphics.InsetValues;

public class InsetsReceiver {
    public InsetValues insets;
    public InsetValues insetsIgnoringVisibility;

    public void onInsetsChanged() {
    }
}
