package tasks;

import android.content.DialogInterface;
import android.view.View;

import vr.development.nature.wallpapers.hd.MainActivity;

/**
 * The restored viewer closed: MainActivity's immersive flags (as in its onCreate) apply again.
 */
public class ViewerCloseListener implements DialogInterface.OnDismissListener {
    private final MainActivity main;

    public ViewerCloseListener(MainActivity main) {
        this.main = main;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        // Replaces every system UI flag on the decor view, so any other flag set while the viewer
        // was open is dropped.
        main.getWindow().getDecorView().setSystemUiVisibility(
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
    }
}
