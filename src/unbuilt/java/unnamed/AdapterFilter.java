package unnamed;

import android.database.Cursor;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Filter;
import android.widget.Filterable;

import java.util.LinkedList;
import java.util.List;

/**
 * One filter for two owners. Mode 0 drives a SearchSuggestionsAdapter through a Cursor, and mode 1
 * drives an UpdatesAdapter through a List.
 */
public final class AdapterFilter extends Filter {
    public final int mode;
    public Filterable owner;

    /**
     * Mode 0 leaves owner null. It must be set to a SearchSuggestionsAdapter before any filtering
     * runs.
     */
    public AdapterFilter() {
        super();
        mode = 0;
    }

    public AdapterFilter(final UpdatesAdapter owner) {
        super();
        mode = 1;
        this.owner = owner;
    }

    @Override
    public CharSequence convertResultToString(Object arg1) {
        switch (mode) {
            case 0:
                return ((SearchSuggestionsAdapter) (CursorListAdapter) owner).convertToString((Cursor)arg1);
            default:

        }

        return super.convertResultToString(arg1);
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        switch (mode) {
            case 0:
                final SearchSuggestionsAdapter adapter = (SearchSuggestionsAdapter) (CursorListAdapter) owner;
                final String prefix;
                if (constraint == null) {
                    prefix = "";
                } else {
                    prefix = constraint.toString();
                }
                Cursor cursor;
                final View view = adapter.searchView;
                // The query runs only while the search view and its window are both visible.
                // Otherwise the result is an empty one with count 0.
                if (view.getVisibility() == View.VISIBLE && view.getWindowVisibility() == View.VISIBLE) {
                    try {
                        cursor = adapter.querySuggestions(adapter.searchable, prefix);
                        if (cursor != null) {
                            // Ensure the cursor window is filled.
                            cursor.getCount();
                        }
                    } catch (RuntimeException e) {
                        // A failing query yields no results instead of crashing the filter thread.
                        Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
                        cursor = null;
                    }
                } else {
                    cursor = null;
                }

                final FilterResults results = new FilterResults();

                if (cursor != null) {
                    results.count = cursor.getCount();
                    results.values = cursor;
                } else {
                    results.count = 0;
                    results.values = null;
                }
                return results;
            default:

        }
        Log.d("UpdatesAdapter", "performFiltering");
        ((UpdatesAdapter) owner).filterText = constraint == null ? null : String.valueOf(constraint);
        final FilterResults filterResults = new FilterResults();

        String filter = ((UpdatesAdapter)owner).filterText;
        Log.d("UpdatesAdapter", "applyFilter");
        List filteredItems = null;
        // A null or empty filter returns the allItems list itself, not a copy.
        if (TextUtils.isEmpty(filter)) {
            filteredItems = ((UpdatesAdapter)owner).allItems;
        } else {
            filteredItems = new LinkedList();
            // Iteration holds the allItems lock, so code changing that list must lock the same
            // object.
            synchronized (((UpdatesAdapter)owner).allItems) {
                for (final UpdateItem item : (List<UpdateItem>) ((UpdatesAdapter) owner).allItems) {
                    // Case-insensitive substring match using the default locale.
                    if (item.getName().toLowerCase().contains(filter.toLowerCase())) {
                        filteredItems.add(item);
                    }
                }
            }
        }
        filterResults.values = filteredItems;
        filterResults.count = filteredItems.size();
        return filterResults;
    }

    @Override
    public final void publishResults(final CharSequence constraint, final FilterResults results) {
        switch (mode) {
            case 0:
                final CursorListAdapter adapter = (CursorListAdapter) owner;
                final Cursor oldCursor = adapter.cursor;

                // A null result or the same cursor keeps the current cursor unchanged.
                if (results.values != null && results.values != oldCursor) {
                    ((SearchSuggestionsAdapter) adapter).changeCursor((Cursor) results.values);
                }
                return;
            default:

        }
        Log.d("UpdatesAdapter", "publishResults");
        final Object o = results.values;
        final UpdatesAdapter updatesAdapter = (UpdatesAdapter) owner;
        // Null values leave displayedItems as they were. The adapter is still notified and the
        // outer listener still runs, after the notification.
        if (o != null) {
            updatesAdapter.displayedItems.clear();
            updatesAdapter.displayedItems.addAll((List) results.values);
        }

        updatesAdapter.notifyDataSetChanged();

        if (updatesAdapter.outerListener != null) {
            Log.d("UpdatesAdapter", "calling mOuterListener.onDataNotified()");
            updatesAdapter.outerListener.onDataNotified();
        }
    }
}
