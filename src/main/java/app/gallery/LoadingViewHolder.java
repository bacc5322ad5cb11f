package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * The loading row shown for a null item while the grid waits for the image service.
 */
public final class LoadingViewHolder extends RecyclerView.ViewHolder {
    /**
     * A plain holder; the row's layout alone shows the loading state.
     */
    public LoadingViewHolder(View itemView) {
        super(itemView);
    }
}
