/*
 * A Runnable for MainActivity whose index, fixed at construction, picks the job. Index 0 runs the
 * main startup: analytics, logging, consent setup and request, and a possible ad init. It also
 * clears a shared-preferences cache once a day, does one-time screen-size and search wiring, and
 * places a banner in the navigation header. Index 1 clears the activity's exitPending flag. Any
 * other index initializes Mobile Ads with an AdInitListener.
 */
package app.gallery;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;

import androidx.appcompat.widget.SearchView;
import androidx.constraintlayout.widget.ConstraintLayout;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdSize;
import ads.AdView;

import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.internal.consent_sdk.a3_2;
import com.google.android.gms.internal.consent_sdk.c_2;
import com.google.android.gms.internal.consent_sdk.d7_2;
import com.google.android.gms.internal.consent_sdk.g7_2;
import com.google.firebase.analytics.FirebaseAnalytics;

import i5.i2_2;

import java.util.ArrayList;
import java.util.Queue;
import java.util.concurrent.Executor;

import app.dispatch.MultiCallback;
import common.AppUtils;
import common.SearchQueryListener;
import consent.ConsentFormTask;
import consent.ConsentHelper;
import vr.development.nature.wallpapers.hd.MainActivity;
import vr.development.nature.wallpapers.hd.R;

public final class StartupTask implements Runnable {
    public final int index;
    public final MainActivity activity;

    public StartupTask(MainActivity activity, int index) {
        this.index = index;
        this.activity = activity;
    }

    @Override
    public final void run() {
        switch (index) {
            case 0: {
                // Nothing runs when the activity is finishing, since the steps below use its
                // views, window and preferences.
                if (activity.isFinishing()) return;
                FirebaseAnalytics.getInstance(activity);
                StringBuilder message = new StringBuilder("Google Mobile Ads SDK Version: ");
                i2_2.d();
                // The logged version is parsed from a fixed string. A string without exactly three
                // dot-separated parts, or with a non-numeric part, logs 0.0.0 instead.
                String[] versionParts = TextUtils.split("24.9.0", "\\.");
                b5.r_2 version;
                if (versionParts.length != 3) {
                    version = new b5.r_2(0, 0, 0);
                } else {
                    try {
                        version = new b5.r_2(Integer.parseInt(versionParts[0]), Integer.parseInt(versionParts[1]),
                                Integer.parseInt(versionParts[2]));
                    } catch (NumberFormatException e) {
                        version = new b5.r_2(0, 0, 0);
                    }
                }
                Log.d("MyActivity", message.append(version).toString());
                Context applicationContext = activity.getApplicationContext();
                // ConsentHelper.instance is created once from the application context, and later
                // runs reuse it while it is set.
                if (ConsentHelper.instance == null) {
                    ConsentHelper instance = new ConsentHelper();
                    instance.consentInformation = (a3_2) ((d7_2) c_2.c(applicationContext).h).c();
                    ConsentHelper.instance = instance;
                }
                ConsentHelper consentInfo = ConsentHelper.instance;
                activity.consentHelper = consentInfo;
                MultiCallback multiCallback = new MultiCallback(9, activity);
                // Entries added to the builder's list v are turned by d() into the debug settings,
                // which go into consentBuilder.v and then into the request parameters.
                a0.i builder = new a0.i(activity, 23);
                ArrayList arrayList = (ArrayList) builder.v;
                arrayList.add("ABCDEF012345");
                f8.a_2 debugSettings = builder.d();
                a9.d_2 consentBuilder = new a9.d_2(9);
                consentBuilder.v = debugSettings;
                k4.o_2 consentRequestParameters = new k4.o_2(consentBuilder);
                a3_2 consentInformation = (a3_2) consentInfo.consentInformation;
                ConsentFormTask consentListener = new ConsentFormTask(activity, multiCallback);
                MultiCallback wrappedCallback = new MultiCallback(8, multiCallback);
                // Flag g is set while holding the lock d. Then the parameters are stored and the
                // current time is queued before the request task is handed to the manager's
                // executor.
                synchronized (consentInformation.d) {
                    consentInformation.g = true;
                }
                consentInformation.i = consentRequestParameters;
                ((Queue) consentInformation.f.f.get()).add(System.currentTimeMillis());
                c_2 consentManager = consentInformation.b;
                g7_2 requestTask = new g7_2(consentManager, activity, consentRequestParameters, consentListener, wrappedCallback, 0);
                ((Executor) consentManager.c_3).execute(requestTask);
                a3_2 consentInfo2 = (a3_2) activity.consentHelper.consentInformation;
                // Ads are initialized here only when a() on the consent information returns true.
                if (consentInfo2.a()) {
                    activity.initializeAds();
                }
                SharedPreferences sharedpref = activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
                long time = sharedpref.getLong("lastCache", 0L);
                // A lastCache of 0 means no timestamp yet, so the else branch stores the current
                // time and nothing is cleared.
                if (time != 0L) {
                    // Values below 10^12 are read as seconds and scaled to milliseconds; 5,000
                    // becomes 5,000,000.
                    if (time < 1000000000000L)
                        time *= 1000;
                    long time2 = System.currentTimeMillis();
                    int cacheDuration = 0;
                    // A stored time in the future, or one that is not positive, leaves
                    // cacheDuration at 0, so nothing is cleared.
                    if (time2 >= time && time > 0L) {
                        String differenceSeconds;
                        long differenceMilliseconds = time2 - time;
                        long seconds = differenceMilliseconds / 1000;
                        differenceSeconds = String.valueOf(seconds);
                        cacheDuration = Integer.parseInt(differenceSeconds);
                    }
                    // 86,400 seconds is one day. Example: a stamp 90,000,000 ms old gives 90,000
                    // s, so sharedCachePref is wiped and lastCache restarts at now. At 80,000 s
                    // nothing happens.
                    if (cacheDuration >= 86400) {
                        SharedPreferences cache = activity.getSharedPreferences("sharedCachePref", Context.MODE_PRIVATE);
                        cache.edit().clear().apply();
                        long currentTime = System.currentTimeMillis();
                        SharedPreferences prefs = activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
                        SharedPreferences.Editor editor = prefs.edit();
                        editor.putLong("lastCache", currentTime);
                        editor.apply();
                    }
                } else {
                    long currentTime = System.currentTimeMillis();
                    SharedPreferences prefs = activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putLong("lastCache", currentTime);
                    editor.apply();
                }
                // The flag is cleared first, so later runs skip this block unless it is set again.
                // The screen size is saved in pixels, and the search listener is attached only if
                // the view exists.
                if (activity.isFirstLaunch) {
                    activity.isFirstLaunch =  false;
                    DisplayMetrics displayMetrics = new DisplayMetrics();
                    activity.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                    int screenWidth = displayMetrics.widthPixels;
                    int screenHeight = displayMetrics.heightPixels;
                    AppUtils.saveInt("AutoWidth", screenWidth, activity.getApplicationContext(),"sharedpref");
                    AppUtils.saveInt("AutoHeight", screenHeight, activity.getApplicationContext(),"sharedpref");
                    final SearchView searchView = activity.findViewById(R.id.search_view);
                    if (searchView!= null)
                        searchView.setOnQueryTextListener(new SearchQueryListener(activity, searchView));
                }
                // Header view 0 of navigationView must contain adlayout, which MenuBannerListener
                // receives along with the new banner.
                ConstraintLayout adlayout = activity.navigationView.getHeaderView(0).findViewById(R.id.adlayout);
                AdView adView = new AdView(activity);
                Display info = activity.getWindowManager().getDefaultDisplay();
                DisplayMetrics displayMetrics = new DisplayMetrics();
                info.getMetrics(displayMetrics);
                // 300 is scaled by the ratio of system density to display density. Example: 3.0
                // over 2.0 gives 450, and equal densities give 300.
                int adWidth = (int) (300 * Resources.getSystem().getDisplayMetrics().density / displayMetrics.density);
                adView.setAdSize(StartupTask.getAdaptiveAdSize(adWidth, activity));
                adView.setAdUnitId(activity.getString(R.string.small_menu_banner_id));
                AdRequest adRequest = new AdRequest(new AdRequestBuilder(0));
                adView.loadAd(adRequest);
                adView.setAdListener(new MenuBannerListener(activity, adView, adlayout));
                break;
            }
            case 1:
                // Index 1 does nothing but reset exitPending.
                activity.exitPending = false;
                break;
            default: {
                // Any index other than 0 and 1 lands here.
                g5.b_2 initializationListener = new AdInitListener();
                MobileAds.a(activity, initializationListener);
                break;
            }
        }
    }

    // Anchored adaptive banner size for the given width in dp
    private static AdSize getAdaptiveAdSize(int adWidth, Activity activity) {
        // Uses AdSize.k when the screen height is -1. Otherwise the height follows the standard
        // banner ratio for the width's band, is capped at min(90, 15% of screen height), and is
        // never below 50. Width 400 on an 800 dp screen: 50 × 400 / 320 = 62.5, rounded to 63,
        // limit 90, result 63.
        AdSize adSize = AdSize.i;
        int screenHeightDp = m5.d_2.n(activity,2);

        if (screenHeightDp == -1) {
            adSize = AdSize.k;
        } else {
            int heightLimitDp = Math.min(90, Math.round(0.15F * screenHeightDp));
            int heightDp;
            if (adWidth > 655) {
                heightDp = Math.round(90 * (adWidth / 728.0F));
            }else if (adWidth > 632) {
                    heightDp = 81;
                } else if (adWidth > 526) {
                    heightDp = Math.round(60 * (adWidth / 468.0F));
                }else {
                    if (adWidth > 432) {
                        heightDp = 68;
                    } else {
                        heightDp = Math.round(50 * (adWidth / 320.0F));
                    }
                }

            heightDp = Math.max(Math.min(heightDp, heightLimitDp), 50);

            adSize = new AdSize(adWidth, heightDp);
        }
        adSize.d =  true;
        return adSize;
    }
}
