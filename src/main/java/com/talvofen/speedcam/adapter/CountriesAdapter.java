/*
 * Spinner adapter for country entries that shows each entry's name in both the closed view and the
 * drop-down list. A view holder stored in each row's tag keeps the name TextView, so recycled rows
 * skip the lookup. An entry with a null country code is the "no data" entry. The drop-down shows a
 * fixed prompt string for it, while the closed view keeps its name but draws it in a warning
 * colour and size. loadData replaces all entries at once.
 */
package com.talvofen.speedcam.adapter;

import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.export.CountryList;

import java.util.List;

public class CountriesAdapter extends ArrayAdapter<CountryList.Country> {
    private static final String TAG = "CountriesAdapter";

    private LayoutInflater mInflater;


    public CountriesAdapter(Context context) {
        // Both view methods are overridden and inflate their own layouts, so this resource is not
        // what draws the rows.
        super(context, R.layout.country_list_item_drop);
        mInflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @NonNull
    @Override
    public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
        CountryViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.country_list_item_drop, null);
            viewHolder = new CountryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CountryViewHolder) convertView.getTag();
        }
        CountryList.Country row = getItem(position);
        // A null country code marks the placeholder entry, so the prompt string is shown in place
        // of its name.
        if (row.countryCode == null) {
            viewHolder.name.setText(getContext().getString(R.string.no_selected_in_spinner));
        } else {
            viewHolder.name.setText(row.countryName);
        }
        return convertView;
    }

    @NonNull
    @Override
    public View getView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {

        CountryViewHolder viewHolder = null;
        if (convertView == null) {
            convertView = mInflater.inflate(R.layout.country_list_item, null);
            viewHolder = new CountryViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (CountryViewHolder) convertView.getTag();
        }

        CountryList.Country row = getItem(position);


        // Colour and size are set on both branches because a recycled view may still carry the
        // other style. getDimension returns pixels, so COMPLEX_UNIT_PX applies the value without
        // scaling it again.
        if (row.countryCode == null) {
            viewHolder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.warning_color));
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.country_item_no_data_text_size));
        } else {
            viewHolder.name.setTextColor(ContextCompat.getColor(getContext(), R.color.black));
            viewHolder.name.setTextSize(TypedValue.COMPLEX_UNIT_PX, getContext().getResources().getDimension(R.dimen.country_item_normal_text_size));
        }
        viewHolder.name.setText(row.countryName);

        return convertView;
    }

    private static class CountryViewHolder {
        public final TextView name;

        public CountryViewHolder(View view) {
            name = view.findViewById(R.id.name);
        }
    }

    /**
     * Drops all current entries before adding the new ones, so an empty list leaves the spinner
     * with nothing to show.
     */
    public void loadData(List<CountryList.Country> rows) {
        clear();
        addAll(rows);
        notifyDataSetChanged();
    }

}
