// Stand-in for the UMP consent SDK's consent-info request task (no consent server: the stored status stays).
package com.google.android.gms.internal.consent_sdk;

import android.app.Activity;
import consent.ConsentListener;

public final class g7_2 implements Runnable {
    private final Runnable onSuccess;

    public g7_2(c_2 manager, Activity activity, k4.o_2 params, Runnable onSuccess, ConsentListener onFailure, int unused) {
        this.onSuccess = onSuccess;
    }

    @Override
    public void run() {
        onSuccess.run();
    }
}
