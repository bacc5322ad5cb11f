/*
 * One class serves several unrelated callback roles, with target cast to whatever each role needs.
 * Built with no argument, target is a CountDownLatch of count one, which the callbacks d, e and j
 * each release. Built with a WallpaperAdapter, onImageChange keeps the full-screen viewer's
 * controls in step with the shown image. The other methods read child edges and views through a
 * RecyclerView or through g0_2, h0_2 and u7 types. A target of the wrong type fails with
 * ClassCastException when the method runs.
 */
package app.gallery;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import common.FavoritesDb;
import common.ImageModel;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

import v1.d1_2;
import v1.g0_2;
import v1.h0_2;

import vr.development.nature.wallpapers.hd.ImageViewer.OnImageChangeListener;
import vr.development.nature.wallpapers.hd.R;

public final class ImageViewerCallbacks implements OnImageChangeListener, d1_2, w6.e_2, w6.d_2, w6.b_2,
        e2.b_2 {
    public Object target;

    public ImageViewerCallbacks() {
        this.target = new CountDownLatch(1);
    }
    public ImageViewerCallbacks(Object target) {
        this.target = target;
    }
    /**
     * kind is ignored and target stays null, so any method that reads target fails on an instance
     * built this way.
     */
    public ImageViewerCallbacks(int kind) {
    }

    /**
     * The child's animation is cleared before removal. An index with no child skips only that step
     * and still goes to removeViewAt.
     */
    public void removeChildAt(int childIndex)
    {
        RecyclerView mRecyclerView = (RecyclerView) target;
        View child = mRecyclerView.getChildAt(childIndex);
        if (child != null)
        {
            child.clearAnimation();
        }
        mRecyclerView.removeViewAt(childIndex);
    }

    public u7.d_2 applyOffset(u7.d_2 outState)
    {
        // A u7.j_2 passes through unchanged; anything else is wrapped in u7.b_2 with the negated
        // result of target's i().
        if (outState instanceof u7.j_2) {
            return outState;
        } else {
            return new u7.b_2(-(((u7.i) target).i()), outState);
        }
    }

    @Override
    public e2.a_2 a(String fileName) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(fileName, "fileName");
        return new z1.a_2(((f2.c_2) target).G());
    }

    @Override
    public int b() {
        g0_2 m = (g0_2) target;
        return m.n - m.E();
    }

    @Override
    public int c(View child) {
        // Left edge minus the params' b.left and the left margin. Example: left 100, b.left 8 and
        // margin 4 give 88. h mirrors this on the right by adding.
        return child.getLeft() - ((h0_2) child.getLayoutParams()).b.left - ((h0_2) child.getLayoutParams()).leftMargin;
    }

    @Override
    public void d() {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public void e(Object obj) {
        ((CountDownLatch) target).countDown();
    }

    @Override
    public View f(int childIndex) {
        return ((g0_2) target).u(childIndex);
    }

    @Override
    public int g() {
        return ((g0_2) target).D();
    }

    @Override
    public int h(View child) {
        return child.getRight() + ((h0_2) child.getLayoutParams()).b.right + ((h0_2) child.getLayoutParams()).rightMargin;
    }

    @Override
    public void onImageChange(int position) {
        WallpaperAdapter wallpaperAdapter = (WallpaperAdapter) target;

        // position is stored on the adapter before the lookups below use it.
        wallpaperAdapter.position = position;

        // Handle favorite icon
        FavoritesDb favorites = new FavoritesDb(wallpaperAdapter.context);
        ArrayList imageUrls = wallpaperAdapter.imageNames;
        // position indexes imageNames, which ClickHandler fills with only the ImageModel URLs.
        if (favorites.isFavorite((String) imageUrls.get(position))) {
            wallpaperAdapter.viewerControls.setFavIcon(R.drawable.ic_favorited);
        } else {
            wallpaperAdapter.viewerControls.setFavIcon(R.drawable.ic_favorite);
        }

        // Update the current image
        int imageIndex = WallpaperAdapter.findItemIndex(wallpaperAdapter, (String) imageUrls.get(position));
        ImageModel imageUrlObject = (ImageModel) wallpaperAdapter.items.get(imageIndex);
        wallpaperAdapter.viewerControls.setUrls(imageUrlObject);
        wallpaperAdapter.viewerControls.setFullImageList(imageUrls);
        wallpaperAdapter.viewerControls.setCurrentScrollPosition(imageIndex);
        wallpaperAdapter.viewerControls.setIsFromFavorites(wallpaperAdapter.fromFavorites);
        wallpaperAdapter.viewerControls.refresh();
    }

    @Override
    public void j(Exception e) {
        ((CountDownLatch) target).countDown();
    }
}
