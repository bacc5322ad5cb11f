/*
 * A RecyclerView adapter for a list mixing wallpaper images, banner ads, error messages and
 * loading rows, each chosen by the type of the list entry. Construction loads an interstitial and
 * starts an in-app review request. ClickHandler handles taps and launches the review, reading the
 * counters and review fields kept here. Tapping an image opens a full-screen viewer over
 * imageNames, and ImageViewerCallbacks maps the viewer's position back into items through
 * findItemIndex. The two constructors differ only in fromFavorites.
 */
package app.gallery;

import android.content.Context;
import android.net.Uri;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.facebook.drawee.view.SimpleDraweeView;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.internal.ads.wp;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import ads.AdRequest;
import ads.AdRequestBuilder;
import ads.AdView;

import common.ImageModel;
import common.MessageItem;

import vr.development.nature.wallpapers.hd.HelperActivity;
import vr.development.nature.wallpapers.hd.ImageViewer.ImageOverlayView;
import vr.development.nature.wallpapers.hd.ImageViewer.ImageViewerBuilder;
import vr.development.nature.wallpapers.hd.R;

public final class WallpaperAdapter extends RecyclerView.Adapter {

    private static final int VIEW_TYPE_LOADING = 0;
    private static final int VIEW_TYPE_IMAGE = 1;
    private static final int VIEW_TYPE_AD = 2;
    private static final int VIEW_TYPE_CREDIT = 3;
    private static final int VIEW_TYPE_ERROR = 4;

    public final boolean fromFavorites; // True when the adapter shows favorites

    /**
     * Stays null until set elsewhere; while it is null, ClickHandler skips the interstitial.
     */
    public wp interstitialAd;
    public final List items;  // Holds a mix of images, ads and error items
    public final Context context;
    public final RecyclerView recyclerView;
    public final int adLoadInterval = 10; // Set how many images to click before showing an ad
    /**
     * ClickHandler resets adCounter to 0 each time it shows the interstitial.
     */
    public int adCounter = 0;
    public final int adInterval = 7; // Image clicks before the review prompt is shown
    public int reviewCounter = 0;
    public final ArrayList imageNames = new   ArrayList<>(); // Image URLs passed to the viewer
    /**
     * viewerControls and viewer are replaced on every image tap. position holds the viewer's
     * current index into imageNames.
     */
    public ImageOverlayView viewerControls;
    public ImageViewerBuilder viewer;
    public int position;
    /**
     * reviewInfo stays null until set elsewhere, which keeps the review flow in ClickHandler off.
     * reviewManager is created by requestReview.
     */
    public c8.a_2 reviewInfo;
    public a0.i reviewManager;

    public WallpaperAdapter(ArrayList items, Context context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.fromFavorites = false;
        loadInterstitial();
        requestReview();
    }

    /**
     * Uses the application context when there is one, else the given context. Either way the
     * result is a task that is given ReviewCompleteListener with 0.
     */
    public final void requestReview() {
        Context applicationContext = context.getApplicationContext();
        Context reviewContext = applicationContext != null ? applicationContext : context;
        Object[] logArgs = new Object[1];
        c8.f reviewService = new c8.f(reviewContext);
        reviewManager = new a0.i(reviewService);
        c8.f service = (c8.f) reviewManager.v;
        logArgs[0] = service.b;
        d8.f logger = c8.f.c;
        logger.a("requestInAppReview (%s)", logArgs);
        d8.l_2 connection = service.a;
        w6.j_2 reviewTask;
        // With no connection the request fails at once. The error is logged when PlayCore error
        // logging is enabled. The task is then failed with a Status of code -1, whose message
        // carries the text stored for key -1, or an empty string.
        if (connection == null) {
            Object[] noArgs = new Object[0];
            if (Log.isLoggable("PlayCore", Log.ERROR)) {
                Log.e("PlayCore",
                        d8.f.c(logger.v, "Play Store app is either not installed or not the official version", noArgs));
            }
            Locale locale = Locale.getDefault();
            Integer errorCode = -1;
            HashMap errorMessages = e8.a_2.a;
            Integer errorKey = -1;
            String message = String.format(locale, "Review Error(%d): %s", errorCode,
                    !errorMessages.containsKey(errorKey) ? ""
                    : errorMessages.get(errorKey)
                    + " (https://developer.android.com/reference/com/google/android/play/core/review/model/ReviewErrorCode.html#"
                    + e8.a_2.b.get(errorKey) + ")");
            Status status = new Status(-1, message, null, null);
            c6.k_2 exception = new c6.k_2(status);
            reviewTask = new w6.j_2();
            reviewTask.g(exception);
        } else {
            // Otherwise the request runnable is posted to the connection's handler, and its task
            // source supplies reviewTask.
            w6.g_2 taskSource = new w6.g_2();
            c8.d_2 request = new c8.d_2(service, taskSource, taskSource);
            d8.i requestRunnable = new d8.i(connection, taskSource, taskSource, request);
            connection.a().post(requestRunnable);
            reviewTask = taskSource.a;
        }
        reviewTask.a(new ReviewCompleteListener(this, 0));
    }

    public final void loadInterstitial() {
        AdRequestBuilder adRequestBuilder = new AdRequestBuilder(0);
        AdRequest adRequest = new AdRequest(adRequestBuilder);
        // InterstitialLoadCallback is given this adapter to receive the load result.
        n5.a_2.a(context, context.getString(R.string.interstitial_id), adRequest, new InterstitialLoadCallback(this));
    }

    public WallpaperAdapter(ArrayList items, HelperActivity context, RecyclerView recyclerView) {
        this.items = items;
        this.context = context;
        this.recyclerView = recyclerView;
        this.fromFavorites = true;
        loadInterstitial();
        requestReview();
    }

    @Override
    public final int getItemViewType(int position) {
        // A null entry, or an entry of any other type, becomes a loading row.
        Object item = items.get(position);
        if (item instanceof ImageModel)
            return VIEW_TYPE_IMAGE;
        else if (item instanceof AdView)
            return VIEW_TYPE_AD;
        else if (item instanceof MessageItem)
            return VIEW_TYPE_ERROR;
        else
            return VIEW_TYPE_LOADING;
    }

    @Override
    public final long getItemId(int position) {
        // Every item reports the same id of -1.
        return -1;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        View view;
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                view = inflater.inflate(R.layout.item_layout, parent, false);
                return new ImageViewHolder(view);

            case VIEW_TYPE_AD:
                view = inflater.inflate(R.layout.item_ad, parent, false);
                return new AdViewHolder(view);

            case VIEW_TYPE_CREDIT:
                view = inflater.inflate(R.layout.credit_layout, parent, false);
                return new CreditViewHolder(this, view);

            case VIEW_TYPE_ERROR:
                view = inflater.inflate(R.layout.error_item, parent, false);
                return new ErrorViewHolder(view);

            default:
                view = inflater.inflate(R.layout.loading_layout, parent, false);
                return new LoadingViewHolder(view);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The holder's own view type picks the branch, so items.get(position) must still hold the
        // matching type.
        int viewType = holder.getItemViewType();
        switch (viewType) {
            case VIEW_TYPE_IMAGE:
                ImageViewHolder img = (ImageViewHolder) holder;
                SimpleDraweeView image = img.image;
                ImageModel urls = (ImageModel) items.get(position);
                String url = urls.url;


                // The card behind the image is coloured from the item's colour resource.
                img.card.setCardBackgroundColor(context.getResources().getColor(urls.colorRes));

                image.setImageURI(Uri.parse(url));
                // A new ClickHandler is made on each bind and carries the URL, which sets the
                // viewer's start page.
                image.setOnClickListener(new ClickHandler(0, this, url));
                break;
            case VIEW_TYPE_AD:
                AdViewHolder adViewHolder = (AdViewHolder) holder;
                AdView adView = (AdView) items.get(position);
                ViewGroup adContainer = (ViewGroup) adViewHolder.itemView;

                // A View can have only one parent, so the holder is emptied and the AdView is
                // detached from any earlier container before being added. Otherwise addView throws
                // IllegalStateException.
                if (adContainer.getChildCount() > 0) {
                    adContainer.removeAllViews();
                }

                if (adView.getParent() != null)
                    ((ViewGroup) adView.getParent()).removeView(adView);
                adContainer.addView(adView);
                break;
            case VIEW_TYPE_ERROR:
                ErrorViewHolder errorViewHolder = (ErrorViewHolder) holder;
                TextView errorHint = errorViewHolder.errorHint;
                MessageItem errorItem = (MessageItem) items.get(position);
                errorViewHolder.errorImage.setImageResource(errorItem.imageRes);
                // Title and hint are parsed as HTML in compact mode, and the hint's gravity comes
                // from the item.
                errorViewHolder.errorTitle.setText(Html.fromHtml(errorItem.title, Html.FROM_HTML_MODE_COMPACT));
                errorHint.setText(Html.fromHtml(errorItem.hint, Html.FROM_HTML_MODE_COMPACT));
                errorHint.setGravity(errorItem.gravity);
                break;

            default:
                break;
        }
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Focus is cleared so that a recycled row does not carry it into a new position.
        holder.itemView.clearFocus();
    }

    /**
     * Returns the index of the first ImageModel with an equal URL, or -1 if there is none.
     */
    public static int findItemIndex(WallpaperAdapter adapter, String url) {
        List items = adapter.items;
        for (int i = 0; i < items.size(); i++) {
            if ((items.get(i) instanceof ImageModel) && ((ImageModel) items.get(i)).url.equals(url)) {
                return i;
            }
        }
        return -1;
    }
}
