// Stand-in for the Google Mobile Ads SDK's banner ad listener.
package ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }
}
