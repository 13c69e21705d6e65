package com.talvofen.speedcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.talvofen.speedcam.databinding.PoiTypeListItemBinding;
import com.talvofen.speedcam.databinding.PoiTypeListItemDroppedBinding;
import com.talvofen.speedcam.util.AppUtils;

import unnamed.AlertType;

/**
 * The POI types of the editor's type spinner, NO_SELECTED first, each with its icon and name.
 */
public class PoiTypesAdapter extends ArrayAdapter<AlertType> {

    public PoiTypesAdapter(Context context) {
        super(context, 0, AlertType.values());
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        PoiTypeListItemBinding binding = PoiTypeListItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        AlertType type = getItem(position);
        binding.typeName.setText(AppUtils.getPoiTypeStringRes(type.getTypeValue()));
        binding.typeImage.setImageResource(AppUtils.getIconForPoiTypeValue(type.getTypeValue(), false));
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        PoiTypeListItemDroppedBinding binding = PoiTypeListItemDroppedBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        AlertType type = getItem(position);
        binding.typeName.setText(AppUtils.getPoiTypeStringRes(type.getTypeValue()));
        binding.typeImage.setImageResource(AppUtils.getIconForPoiTypeValue(type.getTypeValue(), false));
        return binding.getRoot();
    }
}
