// Stand-in for the Google Mobile Ads SDK's screen-height helper (screen height in dp, or -1).
package m5;

import android.content.Context;

import adsutil.AdaptiveHeight;

public final class d_2 {
    private d_2() {
    }

    public static int n(Context context, int unused) {
        return AdaptiveHeight.calculate(context, unused);
    }
}
