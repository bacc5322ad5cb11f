package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A banner row; WallpaperAdapter moves the list's AdView into its container when binding.
 */
public final class AdViewHolder extends RecyclerView.ViewHolder {
    /**
     * Holds no views of its own; the adapter fills its container when binding.
     */
    public AdViewHolder(View itemView) {
        super(itemView);
    }
}
