package common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import vr.development.nature.wallpapers.hd.R;

/**
 * The app's small helpers: card colors, the network check, the banner interval and int settings.
 */
public final class AppUtils {

    private static final int[] CARD_COLORS = {R.color.card_1, R.color.card_2, R.color.card_3, R.color.card_4,
            R.color.card_5, R.color.card_6, R.color.card_7, R.color.card_8, R.color.card_9, R.color.card_10};

    /** The card color resource for 1..10. */
    public static int cardColor(int index) {
        // index 1 gives card_1 and 10 gives card_10; 0 or 11 throws
        // ArrayIndexOutOfBoundsException.
        return CARD_COLORS[index - 1];
    }

    /** True when a network connection is up. */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        // No connectivity service and no active network both count as offline.
        return info != null && info.isConnected();
    }

    /** Grid cells between two banners: two rows of the chosen column count. */
    public static int bannerInterval(Context context) {
        // With 2 columns the step is 2*2+1 = 5: two full rows of four images, plus the banner slot
        // itself.
        return 2 * context.getSharedPreferences("sharedpref", Context.MODE_PRIVATE).getInt("spanCount", 2) + 1;
    }

    /** Stores an int setting in the given preferences file. */
    public static void saveInt(String key, int value, Context context, String file) {
        // apply writes to disk asynchronously; the new value can be read at once.
        context.getSharedPreferences(file, Context.MODE_PRIVATE).edit().putInt(key, value).apply();
    }
}
