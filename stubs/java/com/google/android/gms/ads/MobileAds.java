// Stand-in for the Google Mobile Ads SDK's entry point (the ad service is not available here).
package com.google.android.gms.ads;

import android.content.Context;

import ads.AdRequestConfig;

public final class MobileAds {
    public static boolean initialized;
    public static AdRequestConfig requestConfig;

    private MobileAds() {
    }

    public static void a(Context context, g5.b_2 listener) {
        initialized = true;
        listener.a();
    }

    public static void b(AdRequestConfig config) {
        requestConfig = config;
    }
}
