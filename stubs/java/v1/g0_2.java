// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package v1;

import android.view.View;

public class g0_2 {
    public int n;

    public int D() {
        return 0;
    }

    public int E() {
        return 0;
    }

    public View u(int index) {
        return null;
    }
}
