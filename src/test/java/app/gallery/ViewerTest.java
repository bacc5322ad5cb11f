/*
 * Robolectric tests that drive MainActivity's grid and the image viewer against a local
 * ImageService stub serving stubs/server/catalog. setUp points the app's ServiceUrl preference at
 * that stub. It also resets static state that would otherwise carry over between tests in the same
 * JVM: the overlay's ad fields, the bitmap captured by the shadow, and FileProvider's static
 * cache. The await helper alternates sleeping with draining the main Looper, so work from
 * background threads can post its results. The shadowed WallpaperManager records the bitmap
 * instead of setting a wallpaper.
 */
package app.gallery;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.*;
import android.content.*;
import android.graphics.*;
import android.os.*;
import android.view.*;
import android.widget.*;
import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import common.*;
import imageservice.ImageService;
import java.nio.file.Paths;
import java.util.Map;
import java.util.function.BooleanSupplier;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.annotation.*;
import org.robolectric.shadows.*;
import org.robolectric.util.ReflectionHelpers;
import vr.development.nature.wallpapers.hd.ImageViewer.ImageOverlayView;
import vr.development.nature.wallpapers.hd.MainActivity;
import vr.development.nature.wallpapers.hd.R;

@RunWith(RobolectricTestRunner.class)
@Config(shadows = ViewerTest.WallpaperShadow.class)
public class ViewerTest {
    /**
     * Replaces the four-argument WallpaperManager.setBitmap. The setBitmap(Bitmap) call in the
     * overlay reaches it, as test 3 shows, and the bitmap is kept in last for assertions.
     */
    @Implements(WallpaperManager.class)
    public static class WallpaperShadow {
        static Bitmap last;

        @Implementation
        protected int setBitmap(Bitmap b, Rect crop, boolean backup, int which) {
            last = b;
            // Any non-zero id will do; the overlay calls the one-argument setBitmap, which returns
            // nothing.
            return 1;
        }
    }

    private ImageService service;
    private String base;
    private MainActivity activity;
    private GridFragment grid;

    @Before
    public void setUp() throws Exception {
        WallpaperShadow.last = null;
        ((Map<?, ?>) ReflectionHelpers.getStaticField(FileProvider.class, "sCache")).clear();
        ImageOverlayView.clickCount = 0;
        ImageOverlayView.interstitialAd = null;
        ImageOverlayView.isAdLoading = false;
        // Port 0 lets the stub pick a free port, which port() reads back.
        service = ImageService.start(0, Paths.get("stubs/server/catalog"));
        base = "http://127.0.0.1:" + service.port() + "/";
        prefs("sharedpref").edit().putString("ServiceUrl", base + "api/").commit();
    }

    @After
    public void stop() {
        service.stop();
    }

    private static SharedPreferences prefs(String name) {
        return RuntimeEnvironment.getApplication().getSharedPreferences(name, 0);
    }

    /**
     * Polls up to 150 times, 70 ms apart (about 10.5 s), idling the main Looper each round so
     * posted results run. Fails if done never becomes true.
     */
    private static void await(BooleanSupplier done) throws Exception {
        boolean ok = false;
        for (int i = 0; i < 150 && !(ok = done.getAsBoolean()); i++) {
            Thread.sleep(70);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(ok);
    }

    private WallpaperAdapter openGrid() throws Exception {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Waits until the first fragment is a GridFragment whose first item is an ImageModel,
        // meaning the service's answer has replaced the loading row.
        await(() -> (grid = (GridFragment) activity.getSupportFragmentManager().getFragments().get(0)) != null
                && !grid.items.isEmpty() && grid.items.get(0) instanceof ImageModel);
        shadowOf(Looper.getMainLooper()).idle();
        return grid.adapter;
    }

    /**
     * Clicks the image view in the card at that adapter position, which must already be laid out,
     * and returns the newest dialog, which is the viewer.
     */
    private Dialog tap(int position) {
        grid.adapter.recyclerView.findViewHolderForAdapterPosition(position).itemView
                .findViewById(R.id.image_id).performClick();
        return ShadowDialog.getLatestDialog();
    }

    private ImageModel item(int i) {
        return (ImageModel) grid.items.get(i);
    }

    /**
     * Returns the resource id the heart's drawable was created from, so assertions can tell
     * ic_favorite from ic_favorited.
     */
    private static int heart(Dialog viewer) {
        return shadowOf(((ImageView) viewer.findViewById(R.id.overlay_favorite)).getDrawable()).getCreatedFromResId();
    }

    // Job 1: a tap opens the viewer there; paging updates the overlay and heart; closing scrolls the grid.
    @Test
    public void tapOpensViewerPagingUpdatesOverlayAndCloseScrollsGrid() throws Exception {
        WallpaperAdapter adapter = openGrid();
        // Item 7 is favourited before the viewer opens, so the heart checks can show the icon
        // following the page: empty on page 2, filled on page 7.
        new FavoritesDb(activity).addFavorite(item(7));
        Dialog viewer = tap(2);
        assertTrue(viewer.isShowing());
        assertEquals(R.drawable.ic_favorite, heart(viewer));
        // The overlay's parent is the viewer's root FrameLayout, whose first child is the pager.
        ViewPager pager = (ViewPager) ((ViewGroup) adapter.viewerControls.getParent()).getChildAt(0);
        assertEquals(2, pager.getCurrentItem());
        // The listener already exists, so this page change is reported; the assertions below check
        // that it reached the adapter's position and the overlay's urls, heart and credit.
        pager.setCurrentItem(7, false);
        assertEquals(7, adapter.position);
        assertEquals(item(7).url, adapter.viewerControls.urls.url);
        assertEquals(R.drawable.ic_favorited, heart(viewer));
        assertEquals("Photo by " + item(7).userName,
                ((TextView) viewer.findViewById(R.id.overlay_credit)).getText().toString());
        viewer.findViewById(R.id.overlay_close).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(viewer.isShowing());
        // After closing, the grid should be scrolled so that the last paged image, 7, is the last
        // visible item.
        assertEquals(7, ((LinearLayoutManager) adapter.recyclerView.getLayoutManager()).findLastVisibleItemPosition());
    }

    // Job 2: the heart adds the shown image to the favourites and removes it again; the icon follows.
    @Test
    public void heartTogglesFavorite() throws Exception {
        openGrid();
        Dialog viewer = tap(1);
        FavoritesDb db = new FavoritesDb(activity);
        viewer.findViewById(R.id.overlay_favorite).performClick();
        assertEquals(item(1).userName, ((ImageModel) db.getFavorites().get(0)).userName);
        assertEquals(R.drawable.ic_favorited, heart(viewer));
        viewer.findViewById(R.id.overlay_favorite).performClick();
        assertFalse(db.isFavorite(item(1).url));
        assertEquals(R.drawable.ic_favorite, heart(viewer));
    }

    // Job 3: set wallpaper saves the restart state and sets it; download saves to Pictures; share offers a PNG.
    @Test
    public void actionsSetWallpaperDownloadAndShare() throws Exception {
        WallpaperAdapter adapter = openGrid();
        Dialog viewer = tap(3);
        viewer.findViewById(R.id.overlay_set_wallpaper).performClick();
        // The progress dialog from handleAction is now the latest dialog and is shown while the
        // bitmap loads.
        Dialog progress = ShadowDialog.getLatestDialog();
        assertTrue(progress.isShowing());
        await(() -> "Wallpaper set successfully!".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(progress.isShowing());
        assertNotNull(WallpaperShadow.last);
        // getAll must equal exactly these six keys, so no other restart key may be written. The
        // list is the adapter's imageNames joined with "###".
        assertEquals(Map.of("saved_img_url", item(3).url, "saved_img_list", String.join("###", adapter.imageNames),
                "saved_user_name", item(3).userName, "saved_pix_link", item(3).pixLink, "from_favorites", false,
                "forced_scroll_pos", 3), prefs("WALLPAPER_RESTART_PREF").getAll());

        viewer.findViewById(R.id.overlay_download).performClick();
        await(() -> ShadowToast.getTextOfLatestToast().startsWith("Image saved to"));
        // The Pictures folder should hold only the one PNG from this download.
        assertEquals(1, Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES).list().length);

        viewer.findViewById(R.id.overlay_share).performClick();
        Intent[] chooser = new Intent[1];
        // The share ends in the next started activity: a chooser that wraps the ACTION_SEND intent
        // in EXTRA_INTENT.
        await(() -> (chooser[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertEquals(Intent.ACTION_CHOOSER, chooser[0].getAction());
        Intent send = chooser[0].getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals("image/png", send.getType());
        assertEquals("content://vr.development.nature.wallpapers.hd.fileprovider/images/shared_image.png",
                send.getParcelableExtra(Intent.EXTRA_STREAM).toString());
    }

    // Job 4: a saved wallpaper state reopens the viewer on that image and is cleared; a 404 image fails to load.
    @Test
    public void restartRestoresViewerAndMissingImageFailsToLoad() throws Exception {
        String missing = base + "images/missing.png";
        // Only the URL, list, name and link keys are stored; the missing image is the second entry
        // in the list.
        prefs("WALLPAPER_RESTART_PREF").edit().putString("saved_img_url", missing)
                .putString("saved_img_list", base + "images/lake_morning.png###" + missing)
                .putString("saved_user_name", "user_saved").putString("saved_pix_link", "p").commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        Dialog viewer = ShadowDialog.getLatestDialog();
        assertTrue(viewer.isShowing());
        assertEquals("Photo by user_saved", ((TextView) viewer.findViewById(R.id.overlay_credit)).getText().toString());
        // Every restart key has been removed by the time the viewer is restored.
        assertEquals(Map.of(), prefs("WALLPAPER_RESTART_PREF").getAll());
        viewer.findViewById(R.id.overlay_set_wallpaper).performClick();
        // The stub answers 404 for this image, so the load fails with a toast and no wallpaper is
        // set.
        await(() -> "Failed to load image".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(WallpaperShadow.last);
    }

    // Job 5: review flow on the 7th tap, grid interstitial on the 10th once loaded, viewer interstitial on the 2nd action.
    @Test
    public void adsAndReviewFollowTheirCounters() throws Exception {
        WallpaperAdapter adapter = openGrid();
        assertNull(adapter.reviewInfo);
        // The grid's ad is held back and a review object is injected, so the first ten taps
        // exercise only the review counter.
        var ad = adapter.interstitialAd;
        adapter.interstitialAd = null;
        adapter.reviewInfo = new c8.b_2(null, false);
        for (int i = 1; i <= 10; i++) {
            tap(0);
            Intent review = shadowOf(activity).getNextStartedActivity();
            // Only the seventh tap starts the review activity.
            assertEquals(i == 7, review != null);
            if (review != null) {
                assertEquals(PlayCoreDialogWrapperActivity.class.getName(), review.getComponent().getClassName());
                ((ResultReceiver) review.getParcelableExtra("result_receiver")).send(0, null);
                shadowOf(Looper.getMainLooper()).idle();
                assertNull(adapter.reviewInfo);
            }
        }
        assertEquals(10, adapter.adCounter);
        // With the ad restored and the counter at 10, the next tap resets the counter to 0.
        adapter.interstitialAd = ad;
        Dialog viewer = tap(0);
        assertEquals(0, adapter.adCounter);

        // At the first share the overlay has no interstitial yet; after the idle, the overlay's ad
        // load has completed and interstitialAd is set.
        viewer.findViewById(R.id.overlay_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(ImageOverlayView.interstitialAd);
        // The second share uses that interstitial: the field is cleared at once and the next load
        // is already in flight.
        viewer.findViewById(R.id.overlay_share).performClick();
        assertNull(ImageOverlayView.interstitialAd);
        assertTrue(ImageOverlayView.isAdLoading);
        int[] shares = {0};
        // Counts non-null started activities until both shares have produced one.
        await(() -> (shares[0] += shadowOf(activity).getNextStartedActivity() != null ? 1 : 0) == 2);
    }
}
