// Stand-in for the Google Mobile Ads SDK's internal singleton.
package i5;

public final class i2_2 {
    private static i2_2 instance;

    private i2_2() {
    }

    public static synchronized i2_2 d() {
        if (instance == null) instance = new i2_2();
        return instance;
    }
}
