// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package insetsdispatch;

import graphics.InsetValues;

import java.util.ArrayList;

public class InsetsDispatcher {
    public ArrayList receivers;
    public InsetValues insets;
    public InsetValues insetsIgnoringVisibility;
}
