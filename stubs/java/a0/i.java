// Stand-in for the consent debug-settings builder and the Play in-app review manager (shared class).
package a0;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import java.util.ArrayList;
import java.util.List;

public final class i {
    public final Object v;
    public final Object w;

    public i(Context context, int unused) {
        this.v = new ArrayList<String>();
        this.w = null;
    }

    public i(Object reviewService) {
        this.v = reviewService;
        this.w = new Handler(Looper.getMainLooper());
    }

    public f8.a_2 d() {
        return new f8.a_2((List) v);
    }
}
