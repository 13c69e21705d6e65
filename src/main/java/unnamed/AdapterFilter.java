/*
 * Filters the country list of a CountriesAdapter by name, then pushes the result back into that
 * adapter. performFiltering runs on the filter's worker thread: it saves the constraint in
 * lastFilterStr and keeps each item whose name contains the constraint, ignoring case.
 * publishResults runs on the UI thread: it copies the result into displayedItems, refreshes the
 * views, then tells outerListener.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;
import android.widget.Filter;
import android.widget.Filterable;

import com.talvofen.speedcam.entity.CountryItem;

import java.util.LinkedList;
import java.util.List;

public final class AdapterFilter extends Filter {
    public final int mode;
    public Filterable owner;

    public AdapterFilter(final CountriesAdapter owner) {
        super();
        mode = 1;
        this.owner = owner;
    }

    @Override
    public final FilterResults performFiltering(CharSequence constraint) {
        Log.d("UpdatesAdapter", "performFiltering");
        ((CountriesAdapter) owner).lastFilterStr = constraint == null ? null : String.valueOf(constraint);
        final FilterResults filterResults = new FilterResults();

        String filter = ((CountriesAdapter)owner).lastFilterStr;
        Log.d("UpdatesAdapter", "applyFilter");
        List filteredItems = null;
        // A null or empty constraint returns the items list itself, not a copy, so every country
        // is shown again.
        if (TextUtils.isEmpty(filter)) {
            filteredItems = ((CountriesAdapter)owner).items;
        } else {
            filteredItems = new LinkedList();
            // Holding the items lock during the loop keeps out writers that lock the same list.
            synchronized (((CountriesAdapter)owner).items) {
                for (final CountryItem item : (List<CountryItem>) ((CountriesAdapter) owner).items) {
                    // For example, the filter "ger" keeps "Germany" and "Niger".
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
        Log.d("UpdatesAdapter", "publishResults");
        final Object o = results.values;
        final CountriesAdapter updatesAdapter = (CountriesAdapter) owner;
        // If there are no values, displayedItems stays as it was, but the adapter still refreshes
        // and the listener still fires.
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
