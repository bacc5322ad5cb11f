package app.gallery;

import android.util.Log;

/**
 * kind 0: the review info request finished; kind 1: the review flow ended.
 */
public class ReviewCompleteListener implements w6.c_2 {
    private final WallpaperAdapter adapter;
    private final int kind;

    public ReviewCompleteListener(WallpaperAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    public void c(w6.j_2 task) {
        // Only kind 0 stores info; every other kind counts as the end of the review flow.
        if (kind == 0) {
            if (task.isSuccessful()) {
                adapter.reviewInfo = (c8.a_2) task.getResult();
            } else {
                // On failure reviewInfo keeps its earlier value.
                Log.w("ReviewCompleteListener", "No review info", task.getException());
            }
        } else {
            // A review info can be used once; the counter starts again.
            adapter.reviewInfo = null;
            adapter.reviewCounter = 0;
        }
    }
}
