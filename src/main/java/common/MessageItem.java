package common;

/**
 * A full-width message row (empty favorites, offline, no results) with an image and HTML texts.
 */
public class MessageItem {
    public final int imageRes;
    /**
     * A Gravity constant; every message shown here uses Gravity.CENTER.
     */
    public final int gravity;
    public final String title;
    public final String hint;

    public MessageItem(int imageRes, int gravity, String title, String hint) {
        this.imageRes = imageRes;
        this.gravity = gravity;
        this.title = title;
        this.hint = hint;
    }
}
