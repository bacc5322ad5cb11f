// Stand-in for the Google Mobile Ads SDK's version info.
package b5;

public final class r_2 {
    private final int major;
    private final int minor;
    private final int micro;

    public r_2(int major, int minor, int micro) {
        this.major = major;
        this.minor = minor;
        this.micro = micro;
    }

    @Override
    public String toString() {
        return major + "." + minor + "." + micro;
    }
}
