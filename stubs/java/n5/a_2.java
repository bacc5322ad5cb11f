// Stand-in for the Google Mobile Ads SDK's interstitial loader (the ad service is not available here).
package n5;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import ads.AdRequest;
import com.google.android.gms.internal.ads.wp;

public final class a_2 {
    private a_2() {
    }

    public static void a(Context context, String adUnitId, AdRequest request, b_2 callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (adUnitId == null || adUnitId.isEmpty()) {
                callback.onAdFailedToLoad(1);
            } else {
                callback.onAdLoaded(new wp(adUnitId));
            }
        });
    }
}
