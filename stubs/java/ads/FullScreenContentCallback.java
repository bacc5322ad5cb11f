// Stand-in for the Google Mobile Ads SDK's full-screen (interstitial) content callback.
package ads;

public abstract class FullScreenContentCallback {
    public void onAdShowedFullScreenContent() {
    }

    public void onAdDismissedFullScreenContent() {
    }

    public void onAdFailedToShowFullScreenContent(int errorCode) {
    }
}
