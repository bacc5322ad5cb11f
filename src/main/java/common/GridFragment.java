/*
 * Shows a grid of the images the image service returns for a search word. onCreateView builds the
 * grid and its adapter over the shared items list and starts reload. reload shows one of three
 * things: a message, a cached answer, or a loading row while a background thread fetches the
 * answer, which showAnswer parses back on the main thread. A generation counter lets only the
 * newest load's answer appear, and only fresh answers that parse are cached, keyed by their full
 * request URL.
 */
package common;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.gallery.WallpaperAdapter;


import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import vr.development.nature.wallpapers.hd.R;

/**
 * The pager's page: a grid of the image service's matches for the search word.
 */
public class GridFragment extends Fragment {
    /**
     * The one list that the grid, its span lookup and the adapter all read. It holds ImageModel
     * items, one MessageItem, or a single null loading row.
     */
    public final ArrayList items = new ArrayList();
    public WallpaperAdapter adapter;
    public String query; // null until the first load, which uses "DefaultWord"
    private int generation; // bumped by every load, so an older answer arriving late is dropped

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_grid, container, false);
        RecyclerView recyclerView = view.findViewById(R.id.grid_recycler);
        SharedPreferences prefs = requireContext().getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        int span = prefs.getInt("spanCount", 2);
        GridLayoutManager layoutManager = new GridLayoutManager(getContext(), span);
        // Images take one cell; the loading and message rows the full width.
        layoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // A null loading row or a MessageItem is not an ImageModel, so it spans all
                // columns. With span 3, an image takes one of three cells.
                return items.get(position) instanceof ImageModel ? 1 : span;
            }
        });
        recyclerView.setLayoutManager(layoutManager);
        adapter = new WallpaperAdapter(items, getContext(), recyclerView);
        recyclerView.setAdapter(adapter);
        // On first creation query is null, so the stored default word is used. If the view is
        // created again, the last query is loaded again.
        reload(query != null ? query : prefs.getString("DefaultWord", ""));
        return view;
    }

    /** Shows the service's matches for query ("" = all images). */
    public void reload(String query) {
        this.query = query;
        Context context = getContext();
        if (adapter == null || context == null) return; // onCreateView loads this.query
        // Example: two quick searches get gen 1 and gen 2. When the first answer arrives later,
        // showAnswer sees 1 != 2 and drops it.
        int gen = ++generation;
        items.clear();
        if (!AppUtils.isNetworkAvailable(context)) {
            show(new MessageItem(R.drawable.no_internet, Gravity.CENTER, "No internet connection",
                    "You're offline. Check mobile data or Wi-Fi and try again."));
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE);
        String base = prefs.getString("ServiceUrl", "");
        if (base.isEmpty()) base = context.getString(R.string.image_service_url);
        // With query "forest", safeModeId 1 and no size settings, this gives base +
        // "?q=forest&safesearch=true&min_width=0&min_height=0&per_page=50". Each setting is part
        // of the cache key, so changing one misses the old entry.
        String url = base + "?q=" + Uri.encode(query)
                + "&safesearch=" + (prefs.getInt("safeModeId", 0) == 1)
                + "&min_width=" + prefs.getInt("AutoWidth", 0)
                + "&min_height=" + prefs.getInt("AutoHeight", 0) + "&per_page=50";
        SharedPreferences cache = context.getSharedPreferences("sharedCachePref", Context.MODE_PRIVATE);
        String cached = cache.getString(url, null);
        if (cached != null) {
            showAnswer(gen, url, cached);
            return;
        }
        show(null); // the adapter's loading row
        Handler main = new Handler(Looper.getMainLooper());
        // The request runs off the main thread, and the result is posted back, so items and the
        // adapter are changed only on the main thread.
        new Thread(() -> {
            String body = fetch(url);
            main.post(() -> {
                // Only a fresh answer that parses goes into the cache.
                if (showAnswer(gen, url, body)) cache.edit().putString(url, body).apply();
            });
        }).start();
    }

    // body is null when the request failed; true when it was shown as an answer.
    private boolean showAnswer(int gen, String url, String body) {
        if (gen != generation) return false;
        items.clear();
        boolean ok = body != null;
        if (ok) {
            try {
                JSONArray hits = new JSONObject(body).getJSONArray("hits");
                for (int k = 0; k < hits.length(); k++) {
                    // Hit 0 gets cardColor(1), hit 9 gets cardColor(10) and hit 10 gets
                    // cardColor(1) again. webformatURL is required, while a missing user or
                    // pageURL becomes an empty string.
                    JSONObject hit = hits.getJSONObject(k);
                    // Card colours cycle 1..10.
                    items.add(new ImageModel(hit.getString("webformatURL"), hit.optString("user"),
                            hit.optString("pageURL"), AppUtils.cardColor(k % 10 + 1)));
                }
            } catch (JSONException e) {
                Log.w("GridFragment", "Bad answer from " + url, e);
                // A hit without webformatURL, or a malformed body, throws here. The images parsed
                // so far are removed so that the failure message is shown alone.
                items.clear();
                ok = false;
            }
        }
        if (!ok) {
            show(new MessageItem(R.drawable.no_internet, Gravity.CENTER, "Could not load wallpapers",
                    "The image service did not answer. Try again later."));
            // Returning false keeps a failed answer out of the cache, so the next reload asks the
            // service again.
            return false;
        }
        // An answer with zero hits still counts as shown and is cached, so the same search shows
        // the empty message without a new request.
        if (items.isEmpty()) {
            show(new MessageItem(R.drawable.no_fav, Gravity.CENTER, "No wallpapers found",
                    "Try another search word."));
        } else {
            adapter.notifyDataSetChanged();
        }
        return true;
    }

    private void show(Object item) {
        items.add(item);
        adapter.notifyDataSetChanged();
    }

    // The answer text, or null on an error or a status other than 200.
    private static String fetch(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            // Any status other than 200 yields null, which showAnswer turns into the failure
            // message.
            if (connection.getResponseCode() != 200) return null;
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = connection.getInputStream()) {
                byte[] buffer = new byte[8192];
                for (int n; (n = in.read(buffer)) != -1; ) out.write(buffer, 0, n);
            }
            return out.toString(StandardCharsets.UTF_8.name());
        } catch (IOException e) {
            Log.w("GridFragment", "Request failed: " + url, e);
            return null;
        } finally {
            if (connection != null) connection.disconnect();
        }
    }
}
