// Stand-in for the UMP consent SDK's consent information (no consent server: consent is not required).
package com.google.android.gms.internal.consent_sdk;

public final class a3_2 {
    public final Object d = new Object();
    public boolean g;
    public Object i;
    public final c_2 f;
    public final c_2 b;

    a3_2(c_2 manager) {
        this.f = manager;
        this.b = manager;
    }

    public boolean a() {
        return true;
    }

    /**
     * Read from local preferences rather than a consent server; 1 when unset.
     */
    public int b() {
        return b.context.getSharedPreferences("consent_stand_in", 0).getInt("status", 1);
    }
}
