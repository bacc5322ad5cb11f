// Stand-in for the Google Mobile Ads SDK's loaded interstitial ad (shows nothing on screen).
package com.google.android.gms.internal.ads;

import android.app.Activity;

import ads.FullScreenContentCallback;

public final class wp {
    private FullScreenContentCallback callback;
    private boolean shown;

    public wp(String adUnitId) {
    }

    public void b(FullScreenContentCallback callback) {
        this.callback = callback;
    }

    // Can be shown once; a second call reports a failure to show.
    public void c(Activity activity) {
        if (shown) {
            if (callback != null) callback.onAdFailedToShowFullScreenContent(0);
            return;
        }
        shown = true;
        if (callback != null) {
            callback.onAdShowedFullScreenContent();
            callback.onAdDismissedFullScreenContent();
        }
    }
}
