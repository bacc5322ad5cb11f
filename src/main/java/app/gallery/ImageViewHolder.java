/*
 * Holds an image row's drawee view and its card. WallpaperAdapter sets the card colour and the
 * image URI and attaches the tap handler when binding.
 */
package app.gallery;

import android.view.View;

import androidx.cardview.widget.CardView;

import com.facebook.drawee.view.SimpleDraweeView;

import androidx.recyclerview.widget.RecyclerView;

import vr.development.nature.wallpapers.hd.R;

public final class ImageViewHolder extends RecyclerView.ViewHolder {

    public final SimpleDraweeView image;
    public final CardView card;

    public ImageViewHolder(View itemView) {
        super(itemView);

        image = itemView.findViewById(R.id.image_id);
        card = itemView.findViewById(R.id.myCard);
    }
}
