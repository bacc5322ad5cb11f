package common;

import java.util.List;

import ads.AdListener;
import vr.development.nature.wallpapers.hd.HelperActivity;

/**
 * Loads the favorites banners one after another: when the banner at i is done, loaded or not, the
 * next slot is loaded.
 */
public final class FavoriteAdListener extends AdListener {
    public final HelperActivity activity;
    public final int i;
    public final List list;
    public final int kind;

    public FavoriteAdListener(HelperActivity activity, int i, List list, int kind) {
        this.activity = activity;
        this.i = i;
        this.list = list;
        this.kind = kind;
    }

    @Override
    public void onAdLoaded() {
        // Success and failure both move on, so one failed banner never stops the later ones. The
        // interval is read at each step.
        activity.loadAdAt(i + AppUtils.bannerInterval(activity), list);
    }

    @Override
    public void onAdFailedToLoad(int errorCode) {
        activity.loadAdAt(i + AppUtils.bannerInterval(activity), list);
    }
}
