package common;

import vr.development.nature.wallpapers.hd.HelperActivity;

/**
 * The delayed start of the favorites banners: loads the banner at pos, which goes on to the next.
 */
public final class HelperTask implements Runnable {
    public final HelperActivity activity;
    public final int pos;
    public final int kind;

    public HelperTask(HelperActivity activity, int pos, int kind) {
        this.activity = activity;
        this.pos = pos;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Always starts from the screen's current items; later slots follow through
        // FavoriteAdListener.
        activity.loadAdAt(pos, activity.items);
    }
}
