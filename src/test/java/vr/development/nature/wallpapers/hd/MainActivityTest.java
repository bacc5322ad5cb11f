/*
 * Robolectric tests of the main screen. They cover the state set up at app start (the image
 * pipeline bitmap settings and one unique periodic MyWork), the views and start-up side effects,
 * the drawer routing to HelperActivity, the day-based cache clearing and the double-press back
 * exit. Each test builds MainActivity through start(), which also drains the main looper. The
 * tests use prefs() to seed or read the application's SharedPreferences, which both the test and
 * the activity see.
 */
package vr.development.nature.wallpapers.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.Menu;
import android.view.ViewGroup;

import androidx.work.Configuration;
import androidx.work.Data;
import androidx.work.ListenableWorker;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;
import androidx.work.WorkerParameters;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.core.DownsampleMode;
import com.facebook.imagepipeline.core.ImagePipelineConfigInterface;

import common.ViewPagerAdapter;

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.UUID;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import ads.AdView;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * setup() runs create, start and resume; the idle() afterwards runs the messages those steps
     * posted, so assertions see their effects.
     */
    private static MainActivity start() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    // App start: Fresco set up for memory, MyWork scheduled as unique periodic work and succeeding when run.
    @Test
    public void appStartInitialisesFrescoAndSchedulesMyWork() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // The pipeline is already initialised by the time the test body runs; RGB_565 uses two
        // bytes per pixel, and ALWAYS downsamples each decoded image.
        ImagePipelineConfigInterface config = Fresco.getImagePipeline().getConfig();
        assertEquals(Bitmap.Config.RGB_565, config.getBitmapConfig());
        assertEquals(DownsampleMode.ALWAYS, config.getDownsampleMode());

        List<WorkInfo> work = Collections.emptyList();
        // Polls up to 100 times every 50 ms, about five seconds, and stops once the list is
        // non-empty.
        for (int i = 0; i < 100 && work.isEmpty(); i++) {
            Thread.sleep(50);
            try {
                work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("MyWork").get();
            } catch (IllegalStateException notYetInitialised) {
                // the start-up thread initialises WorkManager
            }
        }
        // Exactly one entry is expected under the unique name "MyWork".
        assertEquals(1, work.size());

        // AutoOnWifi is set before the worker is run so doWork sees it.
        prefs("sharedpref").edit().putBoolean("AutoOnWifi", true).commit();
        // The parameters are built by hand with a random id, empty input, no tags and run attempt
        // 0, because the worker is created outside WorkManager.
        WorkerParameters params = new WorkerParameters(UUID.randomUUID(), Data.EMPTY, Collections.emptyList(),
                new WorkerParameters.RuntimeExtras(), 0, Executors.newSingleThreadExecutor(), null, null, null, null);
        // The default factory falls back to creating the class by name, which yields a MyWork;
        // doWork then runs synchronously on the test thread.
        ListenableWorker worker = new Configuration.Builder().build().getWorkerFactory()
                .createWorkerWithDefaultFallback(app, MyWork.class.getName(), params);
        assertTrue(((MyWork) worker).doWork() instanceof ListenableWorker.Result.Success);
    }

    // MainActivity opens with its title, drawer, pager and start-up work (screen size, ads, banner).
    @Test
    public void mainScreenOpensAndRunsStartupWork() {
        MainActivity activity = start();
        assertEquals(activity.getString(R.string.app_name), activity.titleView.getText().toString());
        assertNotNull(activity.titleView.getTypeface());
        Menu menu = activity.navigationView.getMenu();
        assertEquals("Favorites", menu.getItem(0).getTitle());
        assertEquals("Settings", menu.getItem(1).getTitle());
        assertEquals("About", menu.getItem(2).getTitle());
        assertTrue(activity.viewPager.getAdapter() instanceof ViewPagerAdapter);

        // Both sizes default to 0 when absent, so a positive value proves start-up measured the
        // screen and stored it.
        assertTrue(prefs("sharedpref").getInt("AutoWidth", 0) > 0);
        assertTrue(prefs("sharedpref").getInt("AutoHeight", 0) > 0);
        assertTrue(activity.adsInitialized.get());
        // The banner is expected as the first child of adlayout inside the first drawer header.
        ViewGroup adlayout = activity.navigationView.getHeaderView(0).findViewById(R.id.adlayout);
        assertTrue(adlayout.getChildAt(0) instanceof AdView);
    }

    // The drawer entries open HelperActivity for result 233 with the page each one names.
    @Test
    public void drawerEntriesOpenTheirPages() {
        MainActivity activity = start();
        // Each row holds the toWhere and coll_id expected for the id at the same index. Favorites
        // sends no coll_id (null), Settings sends an empty string and About sends
        // "scrollToBottom".
        String[][] expected = {{"toFavorite", null}, {"ToSettings", ""}, {"ToSettings", "scrollToBottom"}};
        int[] ids = {R.id.nav_favorites, R.id.nav_settings, R.id.nav_about};
        for (int i = 0; i < ids.length; i++) {
            activity.onNavigationItemSelected(activity.navigationView.getMenu().findItem(ids[i]));
            // Taking the next started activity removes it from the queue, so each pass checks only
            // the intent from its own selection.
            var started = shadowOf(activity).getNextStartedActivityForResult();
            assertEquals(233, started.requestCode);
            assertEquals(HelperActivity.class.getName(), started.intent.getComponent().getClassName());
            assertEquals(expected[i][0], started.intent.getStringExtra("toWhere"));
            assertEquals(expected[i][1], started.intent.getStringExtra("coll_id"));
        }
    }

    // The image cache is emptied once a day has passed since "lastCache", and kept before that.
    @Test
    public void cacheIsClearedOnlyAfterADay() {
        long now = System.currentTimeMillis();
        prefs("sharedpref").edit().putLong("lastCache", (now - 3_600_000L) / 1000).commit();
        prefs("sharedCachePref").edit().putString("q", "answer").commit();
        // A lastCache only an hour old must leave the sharedCachePref entry in place.
        start();
        assertEquals("answer", prefs("sharedCachePref").getString("q", null));

        // One day and one second earlier, in milliseconds, is past the threshold; the second
        // start() builds a new activity, which clears the cache.
        prefs("sharedpref").edit().putLong("lastCache", now - 86_400_000L - 1000).commit();
        start();
        assertFalse(prefs("sharedCachePref").contains("q"));
        // After clearing, lastCache is rewritten with a time no earlier than the test's own now.
        assertTrue(prefs("sharedpref").getLong("lastCache", 0) >= now);
    }

    // Back: the first press warns, a second within 2 s exits; after 2 s a press warns again.
    @Test
    public void backPressedTwiceWithinTwoSecondsExits() {
        MainActivity activity = start();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
        // Moving the looper 2100 ms on passes the 2-second window; reset() drops the old toast so
        // the next assertion sees only the new one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        ShadowToast.reset();
        activity.onBackPressed();
        assertEquals(activity.getString(R.string.again_exit), ShadowToast.getTextOfLatestToast());
        // This press comes within the window of the previous one, so the activity finishes.
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }
}
