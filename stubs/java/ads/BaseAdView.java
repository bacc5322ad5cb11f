// Stand-in for the Google Mobile Ads SDK's banner view (the ad service is not available here).
package ads;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

public class BaseAdView extends FrameLayout {
    private AdSize adSize;
    private String adUnitId;
    private AdListener adListener;

    public BaseAdView(Context context) {
        super(context);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    // Runs later on the main thread, so a listener set right after this call is still told.
    public void loadAd(AdRequest request) {
        new Handler(Looper.getMainLooper()).post(this::showPlaceholder);
    }

    /**
     * Adds a grey "Ad" label of the banner's size where the SDK would show an ad fetched from the
     * network.
     */
    private void showPlaceholder() {
        if (adSize == null || adUnitId == null || adUnitId.isEmpty()) {
            if (adListener != null) adListener.onAdFailedToLoad(1);
            return;
        }
        float density = getResources().getDisplayMetrics().density;
        TextView label = new TextView(getContext());
        label.setText("Ad");
        label.setGravity(Gravity.CENTER);
        label.setTextColor(Color.WHITE);
        label.setBackgroundColor(0xFF546E7A);
        removeAllViews();
        addView(label, new LayoutParams(Math.round(adSize.width * density), Math.round(adSize.heightDp() * density)));
        if (adListener != null) adListener.onAdLoaded();
    }
}
