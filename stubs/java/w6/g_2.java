// Stand-in for the Google Play services TaskCompletionSource.
package w6;

public final class g_2 {
    public final j_2 a = new j_2();

    public void b(Object result) {
        a.f(result);
    }

    public void c(Exception e) {
        a.g(e);
    }
}
