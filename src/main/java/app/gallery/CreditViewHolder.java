/*
 * Holds a credit row for WallpaperAdapter. Its constructor finds the credit image and gives it a
 * CreditClickListener, so taps are handled from construction without any binding step.
 */
package app.gallery;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import vr.development.nature.wallpapers.hd.R;

public final class CreditViewHolder extends RecyclerView.ViewHolder {

    public final WallpaperAdapter adapter;

    public CreditViewHolder(WallpaperAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;

        // Initialize views
        ImageView creditImage = itemView.findViewById(R.id.credit_img);

        // Set click listener for credit image
        creditImage.setOnClickListener(new CreditClickListener());
    }
}
