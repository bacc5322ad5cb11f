/*
 * Puts a loaded banner into the drawer header's ad layout and only logs a failed load. The
 * activity, banner and layout are fixed at construction, and nothing is moved once the activity is
 * finishing.
 */
package app.gallery;

import android.util.Log;
import android.view.ViewGroup;

import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdListener;
import ads.AdView;
import vr.development.nature.wallpapers.hd.MainActivity;

/**
 * Listener of the drawer header banner: a loaded banner is put into the header's ad layout.
 */
public final class MenuBannerListener extends AdListener {
    public final MainActivity activity;
    public final AdView adView;
    public final ConstraintLayout adlayout;

    public MenuBannerListener(MainActivity activity, AdView adView, ConstraintLayout adlayout) {
        this.activity = activity;
        this.adView = adView;
        this.adlayout = adlayout;
    }

    @Override
    public void onAdLoaded() {
        if (activity.isFinishing()) return;
        adlayout.removeAllViews();
        // A view can have only one parent, so addView would throw if the banner were still
        // attached elsewhere, for example to an earlier layout.
        if (adView.getParent() != null)
            ((ViewGroup) adView.getParent()).removeView(adView);
        adlayout.addView(adView);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        Log.w("MyActivity", "Menu banner failed to load: " + errorCode);
    }
}
