// Stand-in for the Play in-app review info request (no service binding here: it fails).
package c8;

public final class d_2 {
    private final w6.g_2 source;

    public d_2(f service, w6.g_2 a, w6.g_2 b) {
        this.source = b;
    }

    public void run() {
        source.c(new IllegalStateException("Play Store review service is not bound"));
    }
}
