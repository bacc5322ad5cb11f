/*
 * Opens a dialog prefilled with the stored default search word. On OK, a trimmed word that differs
 * from the stored one is saved under "DefaultWord", shown in the hint text, and sets the
 * activity's returnResult. Cancel or an unchanged word leaves everything as it was.
 */
package common;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import vr.development.nature.wallpapers.hd.HelperActivity;

/**
 * The default search card: stores the word the main grid shows at start ("DefaultWord", empty for
 * all images) and shows it in the hint.
 */
public final class DefaultSearchClickListener implements View.OnClickListener {
    public final HelperActivity activity;
    public final TextView hintText;

    public DefaultSearchClickListener(HelperActivity activity, TextView hintText) {
        this.activity = activity;
        this.hintText = hintText;
    }

    @Override
    public void onClick(View view) {
        String current = activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE).getString("DefaultWord", "");
        EditText input = new EditText(activity);
        input.setText(current);
        new AlertDialog.Builder(activity).setTitle("Default search").setView(input)
                .setPositiveButton("OK", (dialog, which) -> {
                    // Trimming makes "  forest " and "forest" the same word. Input of only spaces
                    // is stored as "", which GridFragment then sends as an empty query.
                    String word = input.getText().toString().trim();
                    if (!word.equals(current)) {
                        activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE).edit().putString("DefaultWord", word).apply();
                        hintText.setText("Choose the default search. (current: " + word + ")");
                        activity.returnResult = true;
                    }
                })
                .setNegativeButton("Cancel", null).show();
    }
}
