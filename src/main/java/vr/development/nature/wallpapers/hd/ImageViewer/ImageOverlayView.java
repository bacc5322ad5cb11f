/*
 * Shows the viewer's overlay controls and carries out three actions on the current image: set it
 * as wallpaper, download it or share it. ImageViewerBuilder sets the dialog field and then calls
 * setup(), which wires the close button, the favourite toggle and the three action buttons. Each
 * action button records actionType and passes the click to a ClickHandler. Later, handleAction
 * downloads the image on a background thread and finishes the action on the main thread. The
 * static clickCount, interstitialAd and isAdLoading are shared by every overlay instance and are
 * also read by InterstitialCallback, so tests reset them between runs.
 */
package vr.development.nature.wallpapers.hd.ImageViewer;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import ads.AdRequest;
import ads.AdRequestBuilder;
import app.gallery.ClickHandler;
import com.google.android.gms.internal.ads.wp;
import common.FavoritesDb;
import common.ImageModel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import vr.development.nature.wallpapers.hd.R;

/**
 * The viewer's controls: close, favourite, and set wallpaper / download / share of the current image.
 */
public class ImageOverlayView extends FrameLayout {
    /**
     * Action codes stored in actionType and compared in finishAction; with any other value the
     * image still loads, but nothing is done with it.
     */
    private static final int ACTION_WALLPAPER = 1;
    private static final int ACTION_DOWNLOAD = 2;
    private static final int ACTION_SHARE = 3;

    // Shared by every overlay: actions are counted and the interstitial is kept across viewers.
    public static int clickCount;
    /**
     * Holds the loaded interstitial, or null before a load succeeds; InterstitialCallback sets it
     * back to null after it has been shown or has failed to show.
     */
    public static wp interstitialAd;
    /**
     * True from the start of loadInterstitialAd until either load callback fires;
     * InterstitialCallback checks it so a second load is not started while one is in flight.
     */
    public static boolean isAdLoading;

    public final Context context;
    /**
     * The current image's model. The heart button and the wallpaper action both read it, so it
     * must be set before they run.
     */
    public ImageModel urls;
    public int actionType;
    /**
     * Set by ImageViewerBuilder.show before setup(), because the close listener dismisses this
     * dialog.
     */
    public Dialog dialog;

    /**
     * Every URL in the viewer, saved into the restart state joined with "###". It starts as an
     * empty list so the join never sees null.
     */
    private List<String> fullImageList = new ArrayList<>();
    private int currentScrollPosition;
    private boolean fromFavorites;
    private final ImageView favButton;
    private final TextView creditText;

    public ImageOverlayView(Context context) {
        super(context);
        this.context = context;
        // The layout must be inflated into this FrameLayout before the lookups below can find its
        // views.
        inflate(context, R.layout.image_overlay, this);
        favButton = findViewById(R.id.overlay_favorite);
        creditText = findViewById(R.id.overlay_credit);
    }

    public void setUrls(ImageModel urls) {
        this.urls = urls;
    }

    public void setFullImageList(List<String> list) {
        fullImageList = list;
    }

    public void setFavIcon(int drawableRes) {
        favButton.setImageResource(drawableRes);
    }

    public void setCurrentScrollPosition(int position) {
        currentScrollPosition = position;
    }

    public void setIsFromFavorites(boolean fromFavorites) {
        this.fromFavorites = fromFavorites;
    }

    /**
     * Needs dialog to be set first. Calling it again replaces the listeners rather than adding
     * more.
     */
    public void setup() {
        findViewById(R.id.overlay_close).setOnClickListener(v -> dialog.dismiss());
        favButton.setOnClickListener(v -> {
            // Opens a fresh FavoritesDb for each tap and closes it through try-with-resources. The
            // icon follows the new state: ic_favorite after a removal, ic_favorited after an add.
            try (FavoritesDb db = new FavoritesDb(context)) {
                if (db.isFavorite(urls.url)) {
                    db.removeFavorite(urls.url);
                    setFavIcon(R.drawable.ic_favorite);
                } else {
                    db.addFavorite(urls);
                    setFavIcon(R.drawable.ic_favorited);
                }
            }
        });
        findViewById(R.id.overlay_set_wallpaper).setOnClickListener(v -> runAction(v, ACTION_WALLPAPER));
        findViewById(R.id.overlay_download).setOnClickListener(v -> runAction(v, ACTION_DOWNLOAD));
        findViewById(R.id.overlay_share).setOnClickListener(v -> runAction(v, ACTION_SHARE));
    }

    /**
     * actionType holds only the latest request, so the deferred run through InterstitialCallback
     * performs whichever action was tapped last.
     */
    private void runAction(View v, int type) {
        actionType = type;
        // ClickHandler may show an interstitial first; InterstitialCallback then runs the action.
        new ClickHandler(1, this, dialog).onClick(v);
    }

    public void refresh() {
        // Until urls is set there is no name to show, so the credit keeps its layout text.
        if (urls == null) return;
        creditText.setText("Photo by " + urls.userName);
    }

    public void loadInterstitialAd() {
        // Set before the request so other callers see that a load is in flight; both callbacks
        // clear it, whether or not an ad arrives.
        isAdLoading = true;
        n5.a_2.a(context, context.getString(R.string.interstitial_id), new AdRequest(new AdRequestBuilder(0)),
                new n5.b_2() {
                    @Override
                    public void onAdLoaded(wp ad) {
                        interstitialAd = ad;
                        isAdLoading = false;
                    }

                    @Override
                    public void onAdFailedToLoad(int errorCode) {
                        isAdLoading = false;
                    }
                });
    }

    public void handleAction(String url, int type, Dialog dialog) {
        // A non-cancellable progress dialog stays up while a plain Thread downloads the bitmap.
        // The result is posted to the main Looper because the dialog, toasts, the wallpaper call
        // and startActivity are UI work. A null bitmap ends with a toast; an IOException or
        // RuntimeException from the action is logged and shown as a toast instead.
        ProgressDialog progress = new ProgressDialog(context);
        progress.setMessage("Loading image...");
        progress.setCancelable(false);
        progress.show();
        Handler main = new Handler(Looper.getMainLooper());
        new Thread(() -> {
            Bitmap bitmap = loadBitmap(url);
            main.post(() -> {
                progress.dismiss();
                if (bitmap == null) {
                    toast("Failed to load image");
                    return;
                }
                try {
                    finishAction(url, type, bitmap);
                } catch (IOException | RuntimeException e) {
                    Log.w("ImageOverlayView", "Action " + type + " failed", e);
                    toast("Something went wrong, please try again");
                }
            });
        }).start();
    }

    private void finishAction(String url, int type, Bitmap bitmap) throws IOException {
        if (type == ACTION_WALLPAPER) {
            // A new wallpaper can restart the activities (theme colours follow it); save what is
            // needed to reopen this viewer, synchronously, before setting it.
            context.getSharedPreferences("WALLPAPER_RESTART_PREF", Context.MODE_PRIVATE).edit()
                    .putString("saved_img_url", url)
                    .putString("saved_img_list", TextUtils.join("###", fullImageList))
                    .putString("saved_user_name", urls.userName)
                    .putString("saved_pix_link", urls.pixLink)
                    .putBoolean("from_favorites", fromFavorites)
                    .putInt("forced_scroll_pos", currentScrollPosition)
                    .commit();
            WallpaperManager.getInstance(context).setBitmap(bitmap);
            toast("Wallpaper set successfully!");
        } else if (type == ACTION_DOWNLOAD) {
            File dir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
            // The isDirectory check lets an existing folder through. A failed mkdirs becomes an
            // IOException, which handleAction turns into the error toast.
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            // The millisecond timestamp gives each download its own file name, unless two
            // downloads land in the same millisecond.
            File file = writePng(bitmap, new File(dir, "wallpaper_" + System.currentTimeMillis() + ".png"));
            toast("Image saved to " + file.getPath());
        } else if (type == ACTION_SHARE) {
            File dir = new File(context.getCacheDir(), "images");
            if (!dir.isDirectory() && !dir.mkdirs()) throw new IOException("Cannot create " + dir);
            // The name is fixed, so each share overwrites the PNG cached by the previous one.
            File file = writePng(bitmap, new File(dir, "shared_image.png"));
            // The authority is the package name plus ".fileprovider" and has to match the
            // FileProvider declared for the app.
            Uri uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            Intent send = new Intent(Intent.ACTION_SEND).setType("image/png")
                    .putExtra(Intent.EXTRA_STREAM, uri)
                    .addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            Intent chooser = Intent.createChooser(send, "Share image");
            // Starting an activity from a context that is not an Activity requires
            // FLAG_ACTIVITY_NEW_TASK.
            if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(chooser);
        }
    }

    /**
     * Runs off the main thread and returns null on any IOException or RuntimeException, for
     * example an HTTP 404, where getInputStream throws. decodeStream also returns null itself when
     * the data cannot be decoded. Connecting and reading are each bounded by a 15-second timeout.
     */
    private static Bitmap loadBitmap(String url) {
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                return BitmapFactory.decodeStream(in);
            } finally {
                // disconnect runs after the stream has closed, whether decoding succeeded or
                // threw.
                connection.disconnect();
            }
        } catch (IOException | RuntimeException e) {
            Log.w("ImageOverlayView", "Cannot load " + url, e);
            return null;
        }
    }

    private static File writePng(Bitmap bitmap, File file) throws IOException {
        try (FileOutputStream out = new FileOutputStream(file)) {
            // A false result from compress becomes an IOException. The quality value of 100 has no
            // effect, because PNG is lossless.
            if (!bitmap.compress(Bitmap.CompressFormat.PNG, 100, out)) throw new IOException("PNG encoding failed");
        }
        return file;
    }

    private void toast(String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
