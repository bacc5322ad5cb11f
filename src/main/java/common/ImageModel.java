package common;

/**
 * One wallpaper of the grid or the favorites: its image URL, author, page link and card color.
 */
public class ImageModel {
    public final String url;
    public final String userName;
    public final String pixLink;
    /**
     * A color resource id; 0 means none, as for favourites and placeholder images.
     */
    public final int colorRes;

    public ImageModel(String url, String userName, String pixLink, int colorRes) {
        this.url = url;
        this.userName = userName;
        this.pixLink = pixLink;
        this.colorRes = colorRes;
    }
}
