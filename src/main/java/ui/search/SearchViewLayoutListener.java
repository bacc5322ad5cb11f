/*
 * Keeps a SearchView's suggestion dropdown sized and positioned to match the anchor view whenever
 * the anchor's layout changes; type 0 throws instead.
 */
package ui.search;

import android.content.res.Resources;
import android.graphics.Rect;
import android.view.View;
import android.widget.AutoCompleteTextView;

import androidx.appcompat.widget.SearchView;

import vr.development.nature.wallpapers.hd.R;

public final class SearchViewLayoutListener implements View.OnLayoutChangeListener {

    public final int type;

    public final Object target;

    @Override
    public final void onLayoutChange(View view, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        int currentType = this.type;
        Object obj = this.target;
        switch (currentType) {
            case 0:
                throw null;
            default:
                SearchView searchView = (SearchView) obj;
                AutoCompleteTextView autoCompleteTextView = searchView.J;
                // The listener is registered on the dropdown anchor, so the view that changed is the
                // anchor whose width the dropdown follows.
                int width = view.getWidth();
                // Widths of 0 or 1 are skipped, so nothing is resized before the anchor has a real
                // size.
                if (width > 1) {
                    Resources resources = searchView.getContext().getResources();
                    int paddingLeft = searchView.L.getPaddingLeft();
                    Rect dropDownPadding = new Rect();
                    int layoutDirection = searchView.getLayoutDirection();
                    int iconOffset = 0;
                    boolean isRtl = true;
                    if (layoutDirection != 1) {
                        isRtl = false;
                    }
                    // When k0 is set, the item icon width plus the text left padding is counted in
                    // both the offset and the width below.
                    if (searchView.k0) {
                        iconOffset = resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_icon_width) + resources.getDimensionPixelSize(R.dimen.abc_dropdownitem_text_padding_left);
                    }
                    autoCompleteTextView.getDropDownBackground().getPadding(dropDownPadding);
                    // Example: paddingLeft 16, background left padding 8 and iconOffset 0 give an
                    // offset of 16 - (8 + 0) = 8; with layout direction 1 the offset is just -8.
                    autoCompleteTextView.setDropDownHorizontalOffset(isRtl ? -dropDownPadding.left : paddingLeft - (dropDownPadding.left + iconOffset));
                    // With the same values, a right padding of 8 and an anchor width of 300, the
                    // width is 300 + 8 + 8 + 0 - 16 = 300.
                    autoCompleteTextView.setDropDownWidth(width + dropDownPadding.left + dropDownPadding.right + iconOffset - paddingLeft);
                }
                return;
        }
    }

    public SearchViewLayoutListener(int type, Object target) {
        this.type = type;
        this.target = target;
    }
}
