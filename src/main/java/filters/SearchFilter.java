/*
 * Filters the adapter's full list on the filter's worker thread, then copies the matches into the
 * adapter's shown list on the UI thread. performFiltering builds a fresh list from
 * adapter.programs and leaves filteredPrograms alone; publishResults then replaces
 * filteredPrograms in place and notifies the adapter.
 */
package filters;

import android.widget.Filter;

import programlist.ProgramItem;
import programlist.ProgramListAdapter;

import java.util.ArrayList;
import java.util.Locale;

/**
 * Shows the items whose title, author or description contains the query, ignoring case; an empty
 * query shows them all.
 */
public final class SearchFilter extends Filter {
    public final ProgramListAdapter adapter;
    public final int kind;

    public SearchFilter(ProgramListAdapter adapter, int kind) {
        this.adapter = adapter;
        this.kind = kind;
    }

    @Override
    protected FilterResults performFiltering(CharSequence constraint) {
        ArrayList<ProgramItem> matches = new ArrayList<>();
        // Both the query and the item text are lower-cased with Locale.ROOT, so matching does not
        // depend on the device locale. A null constraint, or one of only spaces, becomes "" and
        // matches every item; " Py " becomes "py".
        String query = constraint == null ? "" : constraint.toString().toLowerCase(Locale.ROOT).trim();
        for (ProgramItem item : adapter.programs) {
            if (query.isEmpty() || contains(item.title, query) || contains(item.author, query)
                    || contains(item.subtitle, query)) {
                matches.add(item);
            }
        }
        FilterResults results = new FilterResults();
        results.values = matches;
        results.count = matches.size();
        return results;
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void publishResults(CharSequence constraint, FilterResults results) {
        adapter.filteredPrograms.clear();
        adapter.filteredPrograms.addAll((ArrayList<ProgramItem>) results.values);
        adapter.notifyDataSetChanged();
    }

    private static boolean contains(String text, String query) {
        return text != null && text.toLowerCase(Locale.ROOT).contains(query);
    }
}
