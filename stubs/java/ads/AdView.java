// Stand-in for the Google Mobile Ads SDK's banner AdView.
package ads;

import android.content.Context;

public final class AdView extends BaseAdView {
    public AdView(Context context) {
        super(context);
    }
}
