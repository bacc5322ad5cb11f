// Stand-in for the Play in-app review info implementation.
package c8;

import android.app.PendingIntent;

public final class b_2 extends a_2 {
    public final PendingIntent u;
    public final boolean v;

    public b_2(PendingIntent u, boolean v) {
        this.u = u;
        this.v = v;
    }
}
