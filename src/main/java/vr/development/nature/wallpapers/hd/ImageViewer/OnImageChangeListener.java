package vr.development.nature.wallpapers.hd.ImageViewer;

/**
 * Told the position of the image the viewer shows, at show() and on every page change.
 */
public interface OnImageChangeListener {
    /**
     * position is the pager index into the viewer's URL list.
     */
    void onImageChange(int position);
}
