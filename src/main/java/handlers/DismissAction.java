package handlers;

import android.content.DialogInterface;

import app.gallery.WallpaperAdapter;
import vr.development.nature.wallpapers.hd.HelperActivity;

/**
 * A viewer closed. kind 6: the grid viewer (target WallpaperAdapter) scrolls the grid to the last
 * image shown; kind 5: the restored favourites viewer (target HelperActivity) rebuilds the screen.
 */
public class DismissAction implements DialogInterface.OnDismissListener {
    private final int kind;
    private final Object target;

    public DismissAction(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (kind == 6) {
            // For kind 6 the target must be a WallpaperAdapter, or the cast throws.
            WallpaperAdapter adapter = (WallpaperAdapter) target;
            // position is the last image shown; out of range leaves the grid where it is.
            if (adapter.position < 0 || adapter.position >= adapter.imageNames.size()) return;
            // The viewer's index is not the grid's, so the URL is looked up; a negative result
            // leaves the scroll unchanged.
            int index = WallpaperAdapter.findItemIndex(adapter, (String) adapter.imageNames.get(adapter.position));
            if (index >= 0) adapter.recyclerView.scrollToPosition(index);
        } else if (kind == 5) {
            // Favourites removed in the viewer leave the grid.
            ((HelperActivity) target).recreate();
        }
    }
}
