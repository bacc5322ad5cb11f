package app.gallery;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import vr.development.nature.wallpapers.hd.R;

/**
 * Click listener of the credit image: opens the image service that the wallpapers come from.
 */
public final class CreditClickListener implements View.OnClickListener {
    @Override
    public void onClick(View view) {
        Uri service = Uri.parse(view.getContext().getString(R.string.image_service_url));
        // Only the path is replaced by "/", so the service's home page opens; scheme, host, query
        // and fragment are kept.
        view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, service.buildUpon().path("/").build()));
    }
}
