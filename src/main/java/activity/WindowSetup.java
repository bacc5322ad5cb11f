package activity;

import android.app.Activity;
import android.content.Context;

import androidx.appcompat.app.AppCompatDelegate;

/**
 * Applies the display mode chosen on the settings page ("modeId": 0 system, 1 light, 2 dark). It
 * runs before super.onCreate so the activity is created in that mode.
 */
public final class WindowSetup {

    /**
     * Ordered by modeId: index 0 follows the system, 1 is light, 2 is dark.
     */
    public static final int[] NIGHT_MODES = {AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM,
            AppCompatDelegate.MODE_NIGHT_NO, AppCompatDelegate.MODE_NIGHT_YES};

    public static void apply(Activity activity) {
        int modeId = activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE).getInt("modeId", 0);
        // modeId indexes NIGHT_MODES directly, so only 0..2 are valid; any other stored value
        // throws ArrayIndexOutOfBoundsException.
        AppCompatDelegate.setDefaultNightMode(NIGHT_MODES[modeId]);
    }
}
