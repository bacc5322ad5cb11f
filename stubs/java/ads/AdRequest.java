// Stand-in for the Google Mobile Ads SDK's ad request.
package ads;

public final class AdRequest {
    public AdRequest(AdRequestBuilder builder) {
    }
}
