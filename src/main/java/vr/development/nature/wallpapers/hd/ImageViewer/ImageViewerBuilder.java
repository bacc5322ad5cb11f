/*
 * Builds and shows the full-screen image viewer. Callers fill in the public fields and then call
 * show(). show() builds a ViewPager over the URL list and stacks the overlay above it in a
 * FrameLayout. It gives the overlay the dialog before calling the overlay's setup(), and it
 * reports the starting position to the change listener once before the dialog appears. Each page
 * is a SimpleDraweeView, created when the pager asks for it and removed when the pager destroys
 * it.
 */
package vr.development.nature.wallpapers.hd.ImageViewer;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.drawee.view.SimpleDraweeView;

import java.util.List;

/**
 * A full-screen dialog paging through image URLs, with an ImageOverlayView on top.
 */
public class ImageViewerBuilder {
    /**
     * Optional; when present, show() gives it the dialog and sets it up.
     */
    public ImageOverlayView overlayView;
    /**
     * Clamped to the list's range inside show().
     */
    public int startPosition;
    public OnImageChangeListener imageChangeListener;
    public DialogInterface.OnDismissListener dismissListener;
    /**
     * Read only in show(), so it has to be set before show() is called.
     */
    public boolean hideStatusBar;

    private final Context context;
    private final List<String> urls;

    public ImageViewerBuilder(Context context, List<String> urls) {
        this.context = context;
        this.urls = urls;
    }

    public void show() {
        // Not a floating theme, so the dialog fills the screen; the status bar stays unless asked.
        Dialog dialog = new Dialog(context, android.R.style.Theme_Black_NoTitleBar);
        if (hideStatusBar) {
            dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        }
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return urls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the page key, so an identity
                // comparison is the right test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                SimpleDraweeView image = new SimpleDraweeView(context);
                // FIT_CENTER scales the whole image to fit inside the page, keeping its aspect
                // ratio.
                image.getHierarchy().setActualImageScaleType(ScalingUtils.ScaleType.FIT_CENTER);
                image.setImageURI(Uri.parse(urls.get(position)));
                container.addView(image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        // Clamps startPosition: with 5 URLs, 9 becomes 4 and -2 becomes 0. With an empty list,
        // size - 1 is -1, so max gives 0.
        int start = Math.max(0, Math.min(startPosition, urls.size() - 1));
        pager.setCurrentItem(start, false);
        // Added after setCurrentItem so the start page is reported once, below.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (imageChangeListener != null) imageChangeListener.onImageChange(position);
            }
        });

        FrameLayout root = new FrameLayout(context);
        root.addView(pager, new FrameLayout.LayoutParams(-1, -1));
        if (overlayView != null) {
            // The dialog has to be assigned before setup(), whose close listener dismisses it.
            overlayView.dialog = dialog;
            overlayView.setup();
            root.addView(overlayView, new FrameLayout.LayoutParams(-1, -1));
        }
        dialog.setContentView(root);
        dialog.setOnDismissListener(dismissListener);
        // Reports the start page here, since setCurrentItem ran before the listener existed.
        // Skipped for an empty list, where position 0 has no image.
        if (imageChangeListener != null && !urls.isEmpty()) imageChangeListener.onImageChange(start);
        dialog.show();
    }
}
