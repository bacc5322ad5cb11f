package app.gallery;

import vr.development.nature.wallpapers.hd.MainActivity;

/**
 * Completion listener for the Mobile Ads initialization started by StartupTask; it only reads
 * DEFAULT_FLAG.
 */
public final class AdInitListener implements g5.b_2 {

    @Override
    public final void a() {
        // Ad SDKs successfully initialized
        int flag = MainActivity.DEFAULT_FLAG;
    }

}
