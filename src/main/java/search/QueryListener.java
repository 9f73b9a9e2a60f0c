/*
 * Sends each change and each submit of the search text to the projects adapter's filter, after
 * first storing the text in the activity's searchQuery.
 */
package search;

import android.widget.SearchView;

import com.calraren.pythonide.home_section.code_projects.ViewAllCodeProjectsActivity;

import app.projects.listeners.ViewAllWrappedFilterListener;

/**
 * Filters the projects list as the user types in its search box.
 */
public final class QueryListener implements SearchView.OnQueryTextListener {
    public final Object owner;
    public final int kind;

    public QueryListener(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final boolean onQueryTextChange(String query) {
        filter(query);
        // Returning true marks a text change as handled. Submit returns false, so the SearchView
        // still takes its default submit action.
        return true;
    }

    @Override
    public final boolean onQueryTextSubmit(String query) {
        filter(query);
        return false;
    }

    private void filter(String query) {
        ViewAllCodeProjectsActivity activity = (ViewAllCodeProjectsActivity) owner;
        activity.searchQuery = query;
        // The adapter can be null before the list is built; in that case the query is still stored
        // in searchQuery.
        if (activity.projectsAdapter != null) {
            activity.projectsAdapter.getFilter().filter(query, new ViewAllWrappedFilterListener(this, 0));
        }
    }
}
