/*
 * Robolectric tests of HelperActivity opened on its settings page. They cover the link cards and
 * the intents they start, the choice dialogs that store values in "sharedpref", the result given
 * on back and MainActivity restarting on an OK result. open() builds the activity with toWhere
 * "ToSettings" and the given coll_id. choose() clicks a card and then picks an item in the newest
 * AlertDialog. The prefs field reads back what the activity wrote.
 */
package vr.development.nature.wallpapers.hd;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDelegate;



import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    private final SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("sharedpref", 0);

    /**
     * The default night mode is static and outlives a single activity, so it is reset to follow
     * the system after each test, since one test switches it to night.
     */
    @After
    public void resetNightMode() {
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM);
    }

    private HelperActivity open(String collId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HelperActivity.class)
                .putExtra("toWhere", "ToSettings").putExtra("coll_id", collId);
        return Robolectric.buildActivity(HelperActivity.class, intent).setup().get();
    }

    /**
     * The item index refers to the list in the dialog the card click just opened, because only the
     * latest dialog is used.
     */
    private void choose(Activity a, int card, int item) {
        a.findViewById(card).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
    }

    // Job 1: share, rate, feedback and privacy policy cards start their intents.
    @Test
    public void cardsStartTheirIntents() {
        HelperActivity a = open("");
        // The share card starts a chooser that wraps an ACTION_SEND whose text ends with the
        // package name.
        a.findViewById(R.id.id_card_recommend).performClick();
        Intent share = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, share.getAction());
        Intent send = share.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith(a.getPackageName()));
        a.findViewById(R.id.id_card_rate).performClick();
        assertEquals("market://details?id=" + a.getPackageName(), shadowOf(a).getNextStartedActivity().getDataString());
        a.findViewById(R.id.id_card_feedback).performClick();
        // The feedback card also goes through a chooser, wrapping a mailto intent to the feedback
        // address.
        Intent mail = shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:" + a.getString(R.string.feedback_email), mail.getDataString());
        a.findViewById(R.id.id_card_privacy).performClick();
        Intent policy = shadowOf(a).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, policy.getAction());
        assertEquals(a.getString(R.string.privacy_policy_url), policy.getDataString());
    }

    // Job 2: each choice is stored, hints follow, the mode applies on create, back returns OK "true".
    @Test
    public void changedChoicesAreStoredAndReturnOk() {
        HelperActivity a = open("");
        // Index 2 stores 3, and in the next test index 1 stores 2, so the stored span count is the
        // item index plus one.
        choose(a, R.id.ic_card_span, 2);
        assertEquals(3, prefs.getInt("spanCount", 0));
        choose(a, R.id.ic_card_safe, 1);
        assertEquals(1, prefs.getInt("safeModeId", 0));
        assertEquals("Show only images suitable for all ages.", ((TextView) a.findViewById(R.id.id_safe_hint)).getText().toString());
        a.findViewById(R.id.ic_card_default).performClick();
        AlertDialog word = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(word).getView()).setText(" forest ");
        word.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Runs anything the positive button posted to the main looper before the stored value is
        // checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("forest", prefs.getString("DefaultWord", ""));
        assertTrue(((TextView) a.findViewById(R.id.id_default_hint)).getText().toString().endsWith("(current: forest)"));
        choose(a, R.id.ic_card_mode, 2);
        assertEquals(2, prefs.getInt("modeId", 0));
        // Because choices changed, back sets RESULT_OK with a "result" extra of "true".
        a.onBackPressed();
        assertEquals(Activity.RESULT_OK, shadowOf(a).getResultCode());
        assertEquals("true", shadowOf(a).getResultIntent().getStringExtra("result"));
        // A fresh activity applies the stored modeId 2 on create, and modeId 2 maps to
        // MODE_NIGHT_YES.
        open("");
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    // Rule: re-picking the current value changes nothing, so back returns RESULT_CANCELED.
    @Test
    public void unchangedChoiceReturnsCanceled() {
        HelperActivity a = open("");
        // Index 1 gives span count 2 and index 0 gives safe mode 0, both already in effect, so
        // nothing counts as changed.
        choose(a, R.id.ic_card_span, 1);
        choose(a, R.id.ic_card_safe, 0);
        a.onBackPressed();
        assertEquals(2, prefs.getInt("spanCount", 2));
        assertEquals(Activity.RESULT_CANCELED, shadowOf(a).getResultCode());
        assertTrue(a.isFinishing());
    }

    // Job 2: an OK "true" result restarts MainActivity.
    @Test
    public void okResultRestartsMain() {
        prefs.edit().putString("ServiceUrl", "http://127.0.0.1:9/api/").commit();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Drops whatever MainActivity started during setup, so the next check sees only the start
        // caused by the result.
        shadowOf(main).getNextStartedActivity();
        // Request code 233 with RESULT_OK and "true" makes MainActivity start a new copy of itself
        // and finish.
        main.onActivityResult(233, Activity.RESULT_OK, new Intent().putExtra("result", "true"));
        assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertTrue(main.isFinishing());
    }

    // Job 3: the ad privacy card shows only for consent status 3; About scrolls to the version hint.
    @Test
    public void adPrivacyCardAndAboutScroll() {
        // With no consent status stored, the status reads as the default 1 and the ad privacy card
        // stays hidden.
        assertEquals(View.GONE, open("").findViewById(R.id.id_card_ad_settings).getVisibility());
        // Status 3 is the value that makes the card visible in the activity opened next.
        RuntimeEnvironment.getApplication().getSharedPreferences("consent_stand_in", 0).edit().putInt("status", 3).commit();
        HelperActivity a = open("scrollToBottom");
        View card = a.findViewById(R.id.id_card_ad_settings);
        assertEquals(View.VISIBLE, card.getVisibility());
        card.performClick();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("Privacy options", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString());
        assertEquals("4.3.6", ((TextView) a.findViewById(R.id.id_version_hint)).getText().toString());
        // The scroll toward the version hint requested by "scrollToBottom" runs only once the
        // looper is idled, after which scrollY is positive.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(a.findViewById(R.id.id_settingView).getScrollY() > 0);
    }
}
