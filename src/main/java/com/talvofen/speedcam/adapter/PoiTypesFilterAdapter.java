/*
 * Backs a checkbox list of alert types, with one row per type showing its name and icon. Each
 * row's checkbox shows whether that type is enabled in stored preferences. Tapping a row flips its
 * checkbox and writes the new state straight back to preferences, so the list both reads and edits
 * the same per-type flags.
 */
package com.talvofen.speedcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvofen.speedcam.R;
import unnamed.AlertType;
import com.talvofen.speedcam.util.AppUtils;
import com.talvofen.speedcam.util.SharedPreferences;

import java.util.Arrays;
import java.util.LinkedList;
import java.util.List;

public class PoiTypesFilterAdapter extends BaseAdapter {

    private LayoutInflater mInflater;
    private List<AlertType> mPoiTypes = new LinkedList<AlertType>();
    
    public PoiTypesFilterAdapter(Context context) {
    	List<AlertType> types = Arrays.asList(AlertType.values());
    	// Skips the first enum constant, so the list shows every value except the first; the
    	// result is a view over the fixed-size Arrays.asList list and is only read here.
    	mPoiTypes = types.subList(1, types.size());
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Caches the row's three child views on the row's tag so recycled rows skip repeated
     * findViewById lookups.
     */
    public static class ViewHolder {
        public final TextView typeName;
        public final ImageView typeImage;
        public final CheckBox checkBox;

        public ViewHolder(View v) {
            this.typeName = (TextView) v.findViewById(R.id.typeName);
            this.typeImage = (ImageView) v.findViewById(R.id.typeImage);
            this.checkBox = (CheckBox) v.findViewById(R.id.checkBox1);
        }
    }
    
    @Override
    public int getCount() {
        return mPoiTypes.size();
    }

    @Override
    public AlertType getItem(int position) {
        return mPoiTypes.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    /**
     * For Alert dialog
     */
    @SuppressWarnings("deprecation")
	@Override
    public View getView(int position, View view, final ViewGroup viewGroup) {
        final AlertType item = getItem(position);
        final ViewHolder holder;
        if (view == null) {
            view = mInflater.inflate(R.layout.poi_type_list_item_checked, null);
            holder = new ViewHolder(view);
            
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // rebind the click listener so a recycled row toggles its current type
        final View finalView = view;
        view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				CheckBox cb = (CheckBox) finalView.findViewById(R.id.checkBox1);
				// Reads the checkbox from the row itself, inverts it and saves the result, so the
				// stored flag matches what the user sees.
				boolean isChecked = !cb.isChecked();
				cb.setChecked(isChecked);
				AlertType poiType = item;
				SharedPreferences.setPoiTypeEnabled(viewGroup.getContext(), poiType, isChecked);
			}
		});
        
        holder.typeName.setText(AppUtils.getPoiTypeStringRes(item.getTypeValue()));
        holder.typeImage.setImageResource(AppUtils.getIconForPoiTypeValue(item.getTypeValue(), false));
        // The checked state is always reloaded from preferences, because a recycled row would
        // otherwise keep the previous type's state.
        boolean checked = SharedPreferences.isPoiTypeEnabled(viewGroup.getContext(), item);
        holder.checkBox.setChecked(checked);

        return view;
    }
}
