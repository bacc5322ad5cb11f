// Stand-in for the Play Core logger.
package d8;

import android.util.Log;
import java.util.Locale;

public final class f {
    public final String v;

    public f(String tag) {
        this.v = tag;
    }

    public void a(String format, Object[] args) {
        if (Log.isLoggable(v, Log.INFO)) {
            Log.i(v, c(v, format, args));
        }
    }

    public static String c(String tag, String format, Object[] args) {
        return tag + " : " + String.format(Locale.US, format, args);
    }
}
