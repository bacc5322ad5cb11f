// Stand-in for the Google Mobile Ads SDK's banner size.
package ads;

public final class AdSize {
    public static final AdSize i = new AdSize(320, 50);
    public static final AdSize k = new AdSize(0, 0);

    public int width;
    public int height;
    public boolean d; // full width
    public boolean e; // adaptive
    public int f; // adaptive height, used when e is set

    public AdSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

    public int heightDp() {
        return e ? f : height;
    }
}
