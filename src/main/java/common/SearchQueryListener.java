package common;

import android.app.Activity;

import androidx.appcompat.widget.SearchView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

/**
 * The toolbar SearchView's query listener: a submitted query reloads the main grid with its matches.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final Activity activity;
    public final SearchView searchView;

    public SearchQueryListener(Activity activity, SearchView searchView) {
        this.activity = activity;
        this.searchView = searchView;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        String word = query == null ? "" : query.trim();
        // A blank query is not handled; returning false leaves the SearchView's default behaviour.
        if (word.isEmpty()) return false;
        // The pager adds its grid page to the activity's fragment manager.
        for (Fragment fragment : ((FragmentActivity) activity).getSupportFragmentManager().getFragments()) {
            // Every grid fragment reloads; with the pager's single page that is one grid.
            if (fragment instanceof GridFragment) ((GridFragment) fragment).reload(word);
        }
        searchView.clearFocus();
        return true;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Typing does nothing; only a submitted query searches.
        return false;
    }
}
