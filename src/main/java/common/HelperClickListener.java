/*
 * Handles a tap on one settings card, chosen by kind. Two cards open single-choice dialogs over
 * int settings, one opens the consent privacy options form, and the others start activities to
 * share, rate, send feedback by mail or open the privacy policy. A changed dialog choice is saved
 * and sets the activity's returnResult.
 */
package common;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.View;

import consent.ConsentForms;
import vr.development.nature.wallpapers.hd.HelperActivity;
import vr.development.nature.wallpapers.hd.R;

/**
 * The settings cards: 0 display mode, 1 ad privacy options, 3 share the app, 4 rate, 5 feedback,
 * 6 privacy policy, 7 column count. A changed choice makes the main screen restart.
 */
public final class HelperClickListener implements View.OnClickListener {
    public final HelperActivity activity;
    public final int kind;

    public HelperClickListener(HelperActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        String pkg = activity.getPackageName();
        switch (kind) {
            case 0:
                // Offset 0 means the stored modeId is itself the checked index.
                choose("Display mode", new String[]{"System default", "Light", "Dark"}, "modeId", 0, 0);
                break;
            case 1:
                // An error from the privacy options form is only logged, and nothing else changes.
                ConsentForms.showPrivacyOptionsForm(activity, error -> {
                    if (error != null) Log.w("HelperActivity", error.code + ": " + error.message);
                });
                break;
            case 3:
                Intent share = new Intent(Intent.ACTION_SEND).setType("text/plain")
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name))
                        .putExtra(Intent.EXTRA_TEXT, activity.getString(R.string.store_page, pkg));
                activity.startActivity(Intent.createChooser(share, "Share via"));
                break;
            case 4:
                try {
                    // The market: link needs a store app. Without one, startActivity throws
                    // ActivityNotFoundException and the store page is opened as a web link
                    // instead.
                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkg)));
                } catch (ActivityNotFoundException noStore) {
                    view(activity.getString(R.string.store_page, pkg));
                }
                break;
            case 5:
                // ACTION_SENDTO with a mailto: URI limits the chooser to apps that handle email.
                Intent mail = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + activity.getString(R.string.feedback_email)))
                        .putExtra(Intent.EXTRA_SUBJECT, activity.getString(R.string.app_name) + " feedback");
                activity.startActivity(Intent.createChooser(mail, "Send feedback"));
                break;
            case 6:
                view(activity.getString(R.string.privacy_policy_url));
                break;
            case 7:
                // Offset 1 maps the labels "1".."4" to indexes 0..3. A stored spanCount of 2
                // checks index 1, and choosing index 3 stores 4.
                choose("Columns", new String[]{"1", "2", "3", "4"}, "spanCount", 2, 1);
                break;
        }
    }

    private void view(String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    /** A single-choice dialog over an int setting whose value is the choice index plus offset. */
    private void choose(String title, String[] labels, String key, int defaultValue, int offset) {
        int current = activity.getSharedPreferences("sharedpref", Context.MODE_PRIVATE).getInt(key, defaultValue);
        new AlertDialog.Builder(activity).setTitle(title)
                .setSingleChoiceItems(labels, current - offset, (dialog, which) -> {
                    // Picking the choice that is already checked only closes the dialog, so
                    // returnResult is set only for real changes.
                    if (which + offset != current) {
                        AppUtils.saveInt(key, which + offset, activity, "sharedpref");
                        activity.returnResult = true;
                    }
                    dialog.dismiss();
                }).show();
    }
}
