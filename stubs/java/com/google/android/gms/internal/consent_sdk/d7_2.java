// Stand-in for the UMP consent SDK's provider of the consent information.
package com.google.android.gms.internal.consent_sdk;

public final class d7_2 {
    private final a3_2 value;

    d7_2(a3_2 value) {
        this.value = value;
    }

    public Object c() {
        return value;
    }
}
