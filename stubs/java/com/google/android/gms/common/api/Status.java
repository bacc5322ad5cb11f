// Stand-in for the Google Play services API status.
package com.google.android.gms.common.api;

public final class Status {
    public final int code;
    public final String message;

    public Status(int code, String message, Object pendingIntent, Object connectionResult) {
        this.code = code;
        this.message = message;
    }
}
