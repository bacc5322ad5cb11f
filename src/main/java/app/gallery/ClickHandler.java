/*
 * Handles taps on two kinds of view, chosen by kind, with first and second cast to match. Kind 0
 * is an image tap in WallpaperAdapter. It advances the interstitial and review counters and may
 * show the ad or start the review flow. It then rebuilds the URL list and opens a full-screen
 * viewer at the tapped image. Any other kind is an action button in ImageOverlayView. It counts
 * taps in a static counter, shows the interstitial on some of them, and otherwise keeps an ad
 * loading and runs the action.
 */
package app.gallery;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.view.View;

import com.google.android.gms.internal.ads.wp;
import com.google.android.gms.internal.measurement.y3;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import common.ImageModel;

import handlers.DismissAction;

import java.util.ArrayList;
import java.util.List;

import vr.development.nature.wallpapers.hd.ImageViewer.ImageOverlayView;
import vr.development.nature.wallpapers.hd.ImageViewer.ImageViewerBuilder;
import vr.development.nature.wallpapers.hd.ImageViewer.InterstitialCallback;

public final class ClickHandler implements View.OnClickListener {
    public final Object second;

    public final Object first;
    /**
     * 0 expects first to be a WallpaperAdapter and second the tapped URL; any other value expects
     * an ImageOverlayView and a Dialog. A mismatched pairing fails with ClassCastException on
     * click.
     */
    public final int kind;

    public ClickHandler(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0: {
                WallpaperAdapter adapter = (WallpaperAdapter) first;
                String imageUrl = (String) second;
                // Increment ad counter and show interstitial ad if it's time
                adapter.adCounter++;
                wp interstitialAd = adapter.interstitialAd;
                Context activity = adapter.context;
                // adCounter grows on every tap but resets only when the ad is shown. With
                // adLoadInterval 10 and an ad ready, the ad shows on tap 10; if none is ready by
                // then, it shows on the first later tap that has one. The adapter's context must
                // be an Activity for the cast.
                if (interstitialAd != null && adapter.adCounter >= adapter.adLoadInterval) {
                    interstitialAd.c((Activity) activity);
                    adapter.adCounter = 0; // Reset the counter
                }
                adapter.reviewCounter++;
                c8.a_2 reviewInfo = adapter.reviewInfo;
                // The review flow starts only once reviewInfo has been set and reviewCounter has
                // reached adInterval (7). ReviewCompleteListener with 1 is attached to launchTask
                // in both branches below.
                if (reviewInfo != null && adapter.reviewCounter >= adapter.adInterval) {
                        a0.i reviewManager = adapter.reviewManager;
                        Activity hostActivity = (Activity) activity;
                        c8.b_2 playReviewInfo = (c8.b_2) reviewInfo;
                        w6.j_2 launchTask;
                        // When v is set, no activity is started and launchTask comes from
                        // y3.l(null). Otherwise the review dialog activity is launched with the
                        // confirmation intent u and the host's current system UI visibility. It
                        // also gets a result receiver tied to reviewManager's handler and a fresh
                        // task source, whose task becomes launchTask.
                        if (playReviewInfo.v) {
                            launchTask = y3.l(null);
                        } else {
                            Intent intent = new Intent(hostActivity, PlayCoreDialogWrapperActivity.class);
                            intent.putExtra("confirmation_intent", playReviewInfo.u);
                            intent.putExtra("window_flags", hostActivity.getWindow().getDecorView().getWindowSystemUiVisibility());
                            w6.g_2 taskSource = new w6.g_2();
                            Handler handler = (Handler) reviewManager.w;
                            intent.putExtra("result_receiver", new c8.c_2(handler, taskSource));
                            hostActivity.startActivity(intent);
                            launchTask = taskSource.a;
                        }
                        launchTask.a(new ReviewCompleteListener(adapter, 1));
                }
                ArrayList imageItems = adapter.imageNames;
                List items = adapter.items;
                // If items is null nothing opens, although the counters and any ad or review above
                // have already run.
                if (items != null) {
                    // imageNames is rebuilt on every tap from ImageModel URLs in list order. Ads,
                    // errors and loading rows are left out, so viewer positions differ from
                    // adapter positions.
                    imageItems.clear();
                    for (Object item : items) {
                        if (item instanceof ImageModel) {
                            ImageModel imageItem = (ImageModel) item;
                            imageItems.add(imageItem.url);
                        }
                    }
                    // Create the viewer controls and viewer
                    adapter.viewerControls = new ImageOverlayView(activity);
                    adapter.viewer = new ImageViewerBuilder(activity, imageItems);
                    adapter.viewer.hideStatusBar =  false;
                    // Page changes go to ImageViewerCallbacks, which keeps the new viewerControls
                    // in step with the shown image.
                    adapter.viewer.imageChangeListener =  new ImageViewerCallbacks(adapter);
                    adapter.viewer.dismissListener =  new DismissAction(6, adapter);

                    // Set the start position and viewer controls
                    adapter.viewer.startPosition = imageItems.indexOf(imageUrl);
                    adapter.viewer.overlayView = adapter.viewerControls;

                    // Show the image viewer
                    adapter.viewer.show();
                }
                break;
            }
            default: {
                ImageOverlayView viewerControls = (ImageOverlayView) first;
                Dialog dialog = (Dialog) second;
                Context context = viewerControls.context;
                // clickCount is static, so taps on every overlay share one count. previousClicks
                // is the count before this tap.
                int previousClicks = ImageOverlayView.clickCount;
                ImageOverlayView.clickCount = previousClicks + 1;
                // The ad branch fires when previousClicks is 1, 6, 11 and so on, which is on taps
                // 2, 7 and 12.
                if (ImageOverlayView.clickCount > 1 && (previousClicks - 1) % 5 == 0) {
                    // Show an interstitial ad every fifth click
                    wp interstitialAd = ImageOverlayView.interstitialAd;
                    // When the ad is shown, this handler breaks early and handleAction below is
                    // not called here. InterstitialCallback is given the controls and the dialog.
                    if (interstitialAd != null && context instanceof Activity) {
                        interstitialAd.b(new InterstitialCallback(viewerControls, dialog));
                        ImageOverlayView.interstitialAd.c((Activity) context);
                        break;
                    }
                }
                // With no ad loaded, a new load starts unless isAdLoading is set.
                if (ImageOverlayView.interstitialAd == null && !ImageOverlayView.isAdLoading)
                    viewerControls.loadInterstitialAd();
                // The action runs with the overlay's current URL, its actionType and the dialog.
                // It also runs on ad-branch taps when no ad is loaded or the context is not an
                // Activity.
                viewerControls.handleAction(viewerControls.urls.url, viewerControls.actionType, dialog);
                break;
            }
        }
    }
}
