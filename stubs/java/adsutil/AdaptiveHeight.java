// Stand-in for the Google Mobile Ads SDK's adaptive banner height helper.
package adsutil;

import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;

public final class AdaptiveHeight {
    private AdaptiveHeight() {
    }

    // Current screen height in dp, or -1 without resources or display metrics.
    public static int calculate(Context context, int orientation) {
        Resources resources = context.getResources();
        DisplayMetrics metrics = resources == null ? null : resources.getDisplayMetrics();
        if (metrics == null || metrics.density <= 0) return -1;
        return Math.round(metrics.heightPixels / metrics.density);
    }
}
