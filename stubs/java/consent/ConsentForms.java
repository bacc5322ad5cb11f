// Stand-in for the UMP consent SDK's consent forms (no consent server exists here).
package consent;

import android.app.Activity;
import android.app.AlertDialog;

public final class ConsentForms {
    private ConsentForms() {
    }

    public static void loadAndShowConsentFormIfRequired(Activity activity, ConsentListener listener) {
        listener.onResult(null);
    }

    public static void showPrivacyOptionsForm(Activity activity, ConsentListener listener) {
        new AlertDialog.Builder(activity)
                .setTitle("Privacy options")
                .setMessage("The consent service is not available here.")
                .setPositiveButton("OK", null)
                .setOnDismissListener(dialog -> listener.onResult(null))
                .show();
    }
}
