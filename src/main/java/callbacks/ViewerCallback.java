package callbacks;

import android.app.Activity;

import common.FavoritesDb;
import common.ImageModel;

import java.util.List;

import vr.development.nature.wallpapers.hd.HelperActivity;
import vr.development.nature.wallpapers.hd.ImageViewer.ImageOverlayView;
import vr.development.nature.wallpapers.hd.ImageViewer.OnImageChangeListener;
import vr.development.nature.wallpapers.hd.R;

/**
 * Image-change listener of a viewer restored after a restart: kind 23 from the main grid (only
 * URLs are known), kind 22 from the favourites (HelperActivity.items has the models).
 */
public class ViewerCallback implements OnImageChangeListener {
    private final Activity activity;
    private final List<String> urls;
    private final ImageOverlayView overlay;
    private final FavoritesDb db;
    private final int kind;

    public ViewerCallback(Activity activity, List<String> urls, ImageOverlayView overlay, FavoritesDb db, int kind) {
        this.activity = activity;
        this.urls = urls;
        this.overlay = overlay;
        this.db = db;
        this.kind = kind;
    }

    @Override
    public void onImageChange(int position) {
        // position must lie within urls, or get throws.
        String url = urls.get(position);
        // The restored image keeps the model it was saved with.
        ImageModel model = overlay.urls != null && url.equals(overlay.urls.url) ? overlay.urls : null;
        // For favourites the screen's items are searched; if a URL occurs twice, the last match
        // wins.
        if (model == null && kind == 22) {
            for (Object item : ((HelperActivity) activity).items) {
                if (item instanceof ImageModel && ((ImageModel) item).url.equals(url)) model = (ImageModel) item;
            }
        }
        // A grid image without a saved model gets the author "Unknown", an empty page link and
        // color 0.
        if (model == null) model = new ImageModel(url, "Unknown", "", 0);
        overlay.setUrls(model);
        overlay.setFullImageList(urls);
        overlay.setCurrentScrollPosition(position);
        overlay.setIsFromFavorites(kind == 22);
        // The icon is read from the database at every change, so a favourite toggled in the viewer
        // shows when its image comes back.
        overlay.setFavIcon(db.isFavorite(url) ? R.drawable.ic_favorited : R.drawable.ic_favorite);
        overlay.refresh();
    }
}
