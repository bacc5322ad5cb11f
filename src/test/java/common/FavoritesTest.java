/*
 * Robolectric tests for HelperActivity's favourites screen, with favourites written straight
 * through FavoritesDb using URLs on local port 1, so no image server is involved. open builds the
 * activity with the toFavorite extra unless it is given an intent, and then drains the main Looper
 * so posted work has run. The tests cover the grid with banner cells, the empty and offline
 * messages, the restart path from MainActivity into a restored viewer, and the result set on back.
 */
package common;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.viewpager.widget.ViewPager;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import ads.AdView;
import app.gallery.WallpaperAdapter;
import vr.development.nature.wallpapers.hd.HelperActivity;
import vr.development.nature.wallpapers.hd.MainActivity;
import vr.development.nature.wallpapers.hd.R;

@RunWith(RobolectricTestRunner.class)
public class FavoritesTest {
    private final Context app = RuntimeEnvironment.getApplication();

    /**
     * Adds n favourites with predictable fields: for n = 3, the URLs end in f0.png to f2.png, the
     * users are u0 to u2 and the links l0 to l2.
     */
    private String[] addFavorites(int n) {
        String[] urls = new String[n];
        for (int i = 0; i < n; i++) {
            urls[i] = "http://127.0.0.1:1/f" + i + ".png";
            new FavoritesDb(app).addFavorite(new ImageModel(urls[i], "u" + i, "l" + i, 0));
        }
        return urls;
    }

    private ActivityController<HelperActivity> open(Intent intent) {
        // null means the normal entry into the favourites screen.
        if (intent == null) intent = new Intent(app, HelperActivity.class).putExtra("toWhere", "toFavorite");
        ActivityController<HelperActivity> c = Robolectric.buildActivity(HelperActivity.class, intent).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return c;
    }

    /**
     * The dialog's content view holds the builder's FrameLayout, whose first child is the pager.
     */
    private static ViewPager pager(Dialog d) {
        ViewGroup content = d.findViewById(android.R.id.content);
        return (ViewPager) ((ViewGroup) content.getChildAt(0)).getChildAt(0);
    }

    // Job 1: favourites in spanCount columns, banners every AppUtils.bannerInterval cells loaded in turn from 3 s, a tap opens the viewer on them.
    @Test
    public void gridShowsFavoritesWithBannersAndOpensViewer() {
        app.getSharedPreferences("sharedpref", 0).edit().putInt("spanCount", 3).commit();
        String[] urls = addFavorites(12);
        HelperActivity a = open(null).get();
        GridLayoutManager grid = (GridLayoutManager) a.recyclerView.getLayoutManager();
        assertEquals(3, grid.getSpanCount());
        // 12 images plus 2 banners make 14 cells: the banners sit at 6 and 13, each following a
        // group of 6 images.
        assertEquals(14, a.items.size());
        for (int i = 0, img = 0; i < 14; i++) {
            boolean ad = i == 6 || i == 13;
            assertEquals(ad, a.items.get(i) instanceof AdView);
            if (!ad) assertEquals(urls[img++], ((ImageModel) a.items.get(i)).url);
            // Banners span all 3 columns; image cells take one column each.
            assertEquals(ad ? 3 : 1, grid.getSpanSizeLookup().getSpanSize(i));
        }
        AdView first = (AdView) a.items.get(6), second = (AdView) a.items.get(13);
        // At 2.9 s neither banner has a child. By 3.1 s each has one.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertEquals(0, first.getChildCount() + second.getChildCount());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, first.getChildCount());
        assertEquals(1, second.getChildCount());

        // Adapter position 7 is the first image after the first banner, so it is image 6, and the
        // viewer pages only the 12 images.
        grid.scrollToPosition(7);
        shadowOf(Looper.getMainLooper()).idle();
        a.recyclerView.findViewHolderForAdapterPosition(7).itemView.findViewById(R.id.image_id).performClick();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals(java.util.Arrays.asList(urls), ((WallpaperAdapter) a.recyclerView.getAdapter()).imageNames);
        assertEquals(12, pager(viewer).getAdapter().getCount());
        assertEquals(6, pager(viewer).getCurrentItem());
    }

    // Job 1 branches: no favourites shows "No favorite photos"; offline shows only "No internet connection".
    @Test
    public void emptyAndOfflineShowMessages() {
        HelperActivity a = open(null).get();
        assertEquals(1, a.items.size());
        assertEquals("No favorite photos", ((MessageItem) a.items.get(0)).title);
        addFavorites(2);
        // With no active network, the next open shows only the offline message even though two
        // favourites exist.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        a = open(null).get();
        assertEquals(1, a.items.size());
        assertEquals("No internet connection", ((MessageItem) a.items.get(0)).title);
    }

    // Job 2: a restart from favourites reopens the viewer on the saved image, scrolls to forced_scroll_pos, clears the keys; onPause saves the row.
    @Test
    public void restartFromFavoritesRestoresViewerAndScroll() {
        String[] urls = addFavorites(20);
        SharedPreferences p = app.getSharedPreferences("WALLPAPER_RESTART_PREF", 0);
        // forced_scroll_pos is 18 and fav_scroll_pos is 0, so the later scroll can be seen to come
        // from the forced value.
        p.edit().putBoolean("from_favorites", true).putString("saved_img_url", urls[9]).putString("saved_user_name", "u9")
                .putString("saved_pix_link", "l9").putInt("forced_scroll_pos", 18).putInt("fav_scroll_pos", 0).commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // MainActivity hands the restart on to the favourites screen with the toFavorite extra.
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals("toFavorite", next.getStringExtra("toWhere"));

        ActivityController<HelperActivity> c = open(next);
        HelperActivity a = c.get();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        // The pager opens at the saved URL's index, 9, among all 20 favourites.
        assertEquals(9, pager(viewer).getCurrentItem());
        assertEquals(20, pager(viewer).getAdapter().getCount());
        for (String k : new String[]{"from_favorites", "saved_img_url", "saved_user_name", "saved_pix_link", "fav_scroll_pos", "forced_scroll_pos"})
            assertFalse(k, p.contains(k));
        GridLayoutManager grid = (GridLayoutManager) a.recyclerView.getLayoutManager();
        // Position 18 is not laid out at first; the scroll to it happens within 250 ms.
        assertNull(grid.findViewByPosition(18));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(250));
        assertNotNull(grid.findViewByPosition(18));

        int row = grid.findFirstVisibleItemPosition();
        assertTrue(row > 0);
        // Pausing saves the first visible position as fav_scroll_pos.
        c.pause();
        assertEquals(row, p.getInt("fav_scroll_pos", -1));
    }

    // Job 3: back press and the back arrow return RESULT_CANCELED when nothing changed, and finish.
    @Test
    public void backReturnsCanceledAndFinishes() {
        HelperActivity a = open(null).get();
        // Both routes set RESULT_CANCELED with a non-null result intent and finish the activity.
        a.onBackPressed();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent());
        assertTrue(a.isFinishing());
        a = open(null).get();
        a.findViewById(R.id.imgBack).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertNotNull(shadowOf(a).getResultIntent());
        assertTrue(a.isFinishing());
    }
}
