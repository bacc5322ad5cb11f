// Stand-in for the Play Core service connection (never created here: there is no Play Store).
package d8;

import android.os.Handler;

public abstract class l_2 {
    public abstract Handler a();
}
