/*
 * Robolectric tests for MainActivity's GridFragment against the ImageService stub, covering
 * browse, search, safe-mode and screen-size filtering, caching and failure messages. open starts
 * the stub and commits the default word, service URL, safe mode and three columns to sharedpref
 * before building the activity, then waits for the first answer. shown flattens the grid into one
 * string so each test compares a single line: an image appears as its file name, a message as its
 * title and the loading row as null.
 */
package common;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import app.gallery.ImageViewHolder;
import imageservice.ImageService;
import java.nio.file.Paths;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import vr.development.nature.wallpapers.hd.MainActivity;
import vr.development.nature.wallpapers.hd.R;

@RunWith(RobolectricTestRunner.class)
public class GridTest {
    private ImageService server;
    private MainActivity activity;
    private GridFragment grid;

    @After
    public void stop() {
        server.stop();
    }

    private void open(String word, int safe) throws Exception {
        server = ImageService.start(0, Paths.get("stubs/server/catalog"));
        // The settings are committed before the activity is built, so they are in place when the
        // grid starts.
        RuntimeEnvironment.getApplication().getSharedPreferences("sharedpref", 0).edit().putString("DefaultWord", word)
                .putString("ServiceUrl", "http://127.0.0.1:" + server.port() + "/api/")
                .putInt("safeModeId", safe).putInt("spanCount", 3).commit();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        for (Fragment f : activity.getSupportFragmentManager().getFragments())
            if (f instanceof GridFragment) grid = (GridFragment) f;
        await();
    }

    // Idles until the loading row is replaced by an answer.
    private void await() throws Exception {
        // Up to 100 rounds of 100 ms each. It does not fail on timeout, so the following assertion
        // shows whatever state the grid reached.
        for (int i = 0; i < 100 && (grid.items.isEmpty() || grid.items.get(0) == null); i++) {
            Thread.sleep(100);
            shadowOf(getMainLooper()).idle();
        }
    }

    private void search(String word) {
        ((SearchView) activity.findViewById(R.id.search_view)).setQuery(word, true);
    }

    private String shown() {
        StringBuilder s = new StringBuilder();
        for (Object o : grid.items)
            s.append(o instanceof ImageModel ? ((ImageModel) o).url.replaceAll(".*/", "") : o instanceof MessageItem ? ((MessageItem) o).title : o).append(';');
        return s.toString();
    }

    @Test // Job 1, browse: the default word ("" = all) in spanCount columns, cards coloured in turn.
    public void browseShowsAllImagesInColouredColumns() throws Exception {
        open("", 0);
        assertEquals("forest_path.png;lake_morning.png;mountain_snow.png;sunset_beach.png;flower_field.png;"
                + "river_stones.png;beach_sunbathing.png;lake_swimming.png;", shown());
        RecyclerView rv = grid.getView().findViewById(R.id.grid_recycler);
        assertEquals(3, ((GridLayoutManager) rv.getLayoutManager()).getSpanCount());
        // Positions 0 to 3 are expected to use cardColor(1) to cardColor(4).
        for (int k = 0; k < 4; k++)
            assertEquals(activity.getColor(AppUtils.cardColor(k + 1)), ((ImageViewHolder) rv.findViewHolderForAdapterPosition(k)).card.getCardBackgroundColor().getDefaultColor());
    }

    @Test // Job 2, search: a submitted word reloads the grid (loading row first); a blank one is ignored.
    public void searchReloadsGridWithMatches() throws Exception {
        open("", 0);
        search("lake");
        // Right after the submit, only the loading row, shown as null, remains.
        assertEquals("null;", shown());
        await();
        assertEquals("lake_morning.png;lake_swimming.png;", shown());
        // A blank query leaves the previous result untouched.
        search("  ");
        assertEquals("lake_morning.png;lake_swimming.png;", shown());
    }

    @Test // Rules: safeModeId 1 drops unsafe images; the stored screen size drops smaller ones; no match gives a message.
    @Config(qualifiers = "w500dp-h800dp")
    public void safeSearchAndScreenSizeFilter() throws Exception {
        // Safe mode 1 leaves only sunset_beach.png among the beach matches.
        open("beach", 1);
        assertEquals("sunset_beach.png;", shown());
        // Per the inline comment, river's match is 480x800 and flower's is 640x480. Against the
        // stored w500dp-h800dp screen, one is too narrow and the other too short, so both searches
        // end in the message.
        for (String word : new String[] {"river", "flower"}) { // 480x800, 640x480
            search(word);
            await();
            assertEquals("No wallpapers found;", shown());
        }
    }

    @Test // Rules: answers are cached per request; a failed service and no network each show their message.
    public void cacheServesAnswersAndFailuresShowMessages() throws Exception {
        open("lake", 0);
        // With the server stopped, the next request that is not in the cache fails.
        server.stop();
        search("mountain");
        await();
        assertEquals("Could not load wallpapers;", shown());
        // lake was answered before the stop, so it comes straight from the cache without a wait.
        search("lake");
        assertEquals("lake_morning.png;lake_swimming.png;", shown());
        // With no active network, the offline message replaces the grid at once.
        shadowOf(activity.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(null);
        search("forest");
        assertEquals("No internet connection;", shown());
    }
}
