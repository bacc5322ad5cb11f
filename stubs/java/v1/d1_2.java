// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package v1;

import android.view.View;

public interface d1_2 {
    int b();

    int c(View child);

    View f(int index);

    int g();

    int h(View child);
}
