// Stand-in declaration of a library-internal type (bare; the library is not part of this build).
package insets;

import android.view.View;

public interface InsetsListener {
    WindowInsetsWrapper onApplyInsets(View view, WindowInsetsWrapper windowInsets);
}
