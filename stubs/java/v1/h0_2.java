// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package v1;

import android.graphics.Rect;
import android.view.ViewGroup;

public class h0_2 extends ViewGroup.MarginLayoutParams {
    public Rect b;

    public h0_2(int width, int height) {
        super(width, height);
    }
}
