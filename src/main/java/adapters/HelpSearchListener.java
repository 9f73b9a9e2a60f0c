package adapters;

import android.widget.SearchView;

/**
 * Filters the help list as the query is typed or submitted.
 */
public class HelpSearchListener implements SearchView.OnQueryTextListener {
    public final HelpAdapter adapter;

    public HelpSearchListener(HelpAdapter adapter, int kind) {
        this.adapter = adapter;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        adapter.filter(query);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        adapter.filter(newText);
        return false;
    }
}
