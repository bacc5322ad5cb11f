// Stand-in for the Play Core runnable that runs a request on the service connection.
package d8;

public final class i implements Runnable {
    private final c8.d_2 request;

    public i(l_2 connection, w6.g_2 a, w6.g_2 b, c8.d_2 request) {
        this.request = request;
    }

    @Override
    public void run() {
        request.run();
    }
}
