package consent;

import android.app.Activity;

import app.dispatch.MultiCallback;

/**
 * Runs when the consent information was updated: shows the consent form if one is required, then
 * lets the callback check whether ads may start.
 */
public final class ConsentFormTask implements Runnable {
    public final Activity activity;
    public final MultiCallback callback;

    public ConsentFormTask(Activity activity, MultiCallback callback) {
        this.activity = activity;
        this.callback = callback;
    }

    @Override
    public void run() {
        // The activity hosts the form; callback.onConsentInfoUpdate then decides whether ads
        // start.
        ConsentForms.loadAndShowConsentFormIfRequired(activity, callback::onConsentInfoUpdate);
    }
}
