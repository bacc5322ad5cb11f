package app.gallery;

/**
 * Completion listener for the Mobile Ads initialization started by StartupTask; it does nothing
 * more.
 */
public final class AdInitListener implements g5.b_2 {

    @Override
    public final void a() {
        // Ad SDKs successfully initialized
    }

}
