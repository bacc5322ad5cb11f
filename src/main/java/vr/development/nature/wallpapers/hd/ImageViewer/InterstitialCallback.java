package vr.development.nature.wallpapers.hd.ImageViewer;

import android.app.Dialog;

import ads.FullScreenContentCallback;

/**
 * The overlay's interstitial: once it is gone (or could not be shown) the next one starts loading
 * and the action the user asked for runs.
 */
public class InterstitialCallback extends FullScreenContentCallback {
    private final ImageOverlayView overlay;
    private final Dialog dialog;

    public InterstitialCallback(ImageOverlayView overlay, Dialog dialog) {
        this.overlay = overlay;
        this.dialog = dialog;
    }

    @Override
    public void onAdDismissedFullScreenContent() {
        runPendingAction();
    }

    @Override
    public void onAdFailedToShowFullScreenContent(int errorCode) {
        runPendingAction();
    }

    /**
     * Both outcomes end here, so the requested action runs whether or not the ad appeared.
     */
    private void runPendingAction() {
        // An interstitial can be shown once.
        ImageOverlayView.interstitialAd = null;
        // Skipped while a load is already in flight, so only one runs at a time.
        if (!ImageOverlayView.isAdLoading) overlay.loadInterstitialAd();
        // Uses the overlay's image and action as they are now, which may differ from when the
        // button was tapped.
        overlay.handleAction(overlay.urls.url, overlay.actionType, dialog);
    }
}
