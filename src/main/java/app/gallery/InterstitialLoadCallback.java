package app.gallery;

import com.google.android.gms.internal.ads.wp;

/**
 * Keeps the grid's loaded interstitial on its adapter, where ClickHandler shows it.
 */
public class InterstitialLoadCallback extends n5.b_2 {
    private final WallpaperAdapter adapter;

    public InterstitialLoadCallback(WallpaperAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onAdLoaded(wp ad) {
        // Replaces any earlier ad, so the adapter holds only the latest loaded one.
        adapter.interstitialAd = ad;
    }
}
