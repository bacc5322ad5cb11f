// Stand-in for the Play in-app review service (no Play Store here, so there is no connection).
package c8;

import android.content.Context;

public final class f {
    public static final d8.f c = new d8.f("PlayCore");

    public final d8.l_2 a = null;
    public final String b;

    public f(Context context) {
        this.b = context.getPackageName();
    }
}
