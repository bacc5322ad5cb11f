/*
 * Scrolls the scroll view vertically, smoothly or at once, so that the given view's top edge lines
 * up with the top of the visible area, as far as the scroll range allows.
 */
package tasks;

import android.graphics.Rect;
import android.view.View;
import android.widget.ScrollView;

/**
 * Scrolls the settings page so that the given view (the version hint) is in sight.
 */
public final class ViewTask implements Runnable {
    public final ScrollView scrollView;
    public final View view;
    public final int kind;
    public final boolean smooth;

    public ViewTask(ScrollView scrollView, View view, int kind, boolean smooth) {
        this.scrollView = scrollView;
        this.view = view;
        this.kind = kind;
        this.smooth = smooth;
    }

    @Override
    public void run() {
        Rect rect = new Rect();
        view.getDrawingRect(rect);
        // getDrawingRect is in the view's own coordinates. Converting it to the scroll view's
        // coordinates makes rect.top the scroll offset that brings the view into sight.
        scrollView.offsetDescendantRectToMyCoords(view, rect);
        if (smooth) {
            scrollView.smoothScrollTo(0, rect.top);
        } else {
            scrollView.scrollTo(0, rect.top);
        }
    }
}
