package app.gallery;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import vr.development.nature.wallpapers.hd.R;

/**
 * Holds an error row's title, hint and image. WallpaperAdapter fills them from a MessageItem when
 * binding.
 */
public final class ErrorViewHolder extends RecyclerView.ViewHolder {
    public final TextView errorTitle;
    public final ImageView errorImage;
    public final TextView errorHint;

    public ErrorViewHolder(View itemView) {
        super(itemView);
        // Initialize views
        this.errorTitle = itemView.findViewById(R.id.id_error_title);
        this.errorHint = itemView.findViewById(R.id.id_error_hint);
        this.errorImage = itemView.findViewById(R.id.img_error);
    }
}
