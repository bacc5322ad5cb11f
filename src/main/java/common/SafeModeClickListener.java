/*
 * Shows a single-choice dialog of the hint texts with the current safe search choice checked.
 * Picking another index saves it as "safeModeId", shows that hint and sets returnResult.
 */
package common;

import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import vr.development.nature.wallpapers.hd.HelperActivity;

/**
 * The safe search card: picks and stores "safeModeId" (0 all images, 1 safe only) and shows its hint.
 */
public final class SafeModeClickListener implements View.OnClickListener {
    public final HelperActivity activity;
    public final String[] hints;
    public int current;
    public final TextView hintText;

    public SafeModeClickListener(HelperActivity activity, String[] hints, int current, TextView hintText) {
        this.activity = activity;
        this.hints = hints;
        this.current = current;
        this.hintText = hintText;
    }

    @Override
    public void onClick(View view) {
        new AlertDialog.Builder(activity).setTitle("Safe search")
                .setSingleChoiceItems(hints, current, (dialog, which) -> {
                    if (which != current) {
                        // current is updated so that the next time the dialog opens, it checks the
                        // latest choice rather than the one given at construction.
                        current = which;
                        // The chosen index is stored unchanged; GridFragment sends safesearch=true
                        // only when it is 1.
                        AppUtils.saveInt("safeModeId", which, activity, "sharedpref");
                        hintText.setText(hints[which]);
                        activity.returnResult = true;
                    }
                    dialog.dismiss();
                }).show();
    }
}
