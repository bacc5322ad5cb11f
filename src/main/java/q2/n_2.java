package q2;

import android.app.Activity;

import app.dispatch.MultiCallback;
import consent.ConsentForms;
import consent.ConsentHelper;

/**
 * Runs when the consent information was updated: shows the consent form if one is required, then
 * lets the callback check whether ads may start.
 */
public final class n_2 implements Runnable {
    public final ConsentHelper helper;
    public final Activity activity;
    public final MultiCallback callback;
    public final int kind;

    public n_2(ConsentHelper helper, Activity activity, MultiCallback callback, int kind) {
        this.helper = helper;
        this.activity = activity;
        this.callback = callback;
        this.kind = kind;
    }

    @Override
    public void run() {
        ConsentForms.loadAndShowConsentFormIfRequired(activity, callback::onConsentInfoUpdate);
    }
}
