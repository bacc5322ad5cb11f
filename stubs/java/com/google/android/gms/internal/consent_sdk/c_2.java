// Stand-in for the UMP consent SDK's per-process consent manager (no consent server exists here).
package com.google.android.gms.internal.consent_sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayDeque;
import java.util.Queue;
import java.util.concurrent.Executor;
import java.util.concurrent.atomic.AtomicReference;

public final class c_2 {
    private static c_2 instance;

    final Context context;
    public final d7_2 h;
    public final Executor c_3;
    public final AtomicReference<Queue> f = new AtomicReference<>(new ArrayDeque());

    private c_2(Context context) {
        this.context = context;
        Handler mainHandler = new Handler(Looper.getMainLooper());
        this.c_3 = mainHandler::post;
        this.h = new d7_2(new a3_2(this));
    }

    public static synchronized c_2 c(Context context) {
        // One per application; Robolectric gives each test a new one.
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new c_2(context.getApplicationContext());
        }
        return instance;
    }
}
