package common;

import androidx.recyclerview.widget.GridLayoutManager;

import vr.development.nature.wallpapers.hd.HelperActivity;

/**
 * Favorites grid spans: an image takes one cell, banner and message rows the full width.
 */
public final class FavoriteSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int span;
    public final int kind;
    public final HelperActivity activity;

    public FavoriteSpanLookup(int span, int kind, HelperActivity activity) {
        this.span = span;
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        // Any item that is not an ImageModel, null included, takes all span columns.
        return activity.items.get(position) instanceof ImageModel ? 1 : span;
    }
}
