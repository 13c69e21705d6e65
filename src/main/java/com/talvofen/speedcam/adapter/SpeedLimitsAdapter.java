package com.talvofen.speedcam.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;

import androidx.annotation.NonNull;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.databinding.SpeedLimitListItemBinding;
import com.talvofen.speedcam.databinding.SpeedLimitListItemDroppedBinding;
import com.talvofen.speedcam.entity.SpeedLimit;
import com.talvofen.speedcam.entity.SpeedUnit;
import com.talvofen.speedcam.util.SharedPreferences;
import com.talvofen.speedcam.util.SpeedLimitUtils;

/**
 * The speed limits of the editor's speed spinner, in the user's unit, NO_SELECTED first.
 */
public class SpeedLimitsAdapter extends ArrayAdapter<SpeedLimit> {

    public SpeedLimitsAdapter(Context context) {
        super(context, 0, SharedPreferences.getSpeedUnit(context).getSpeedLimits());
    }

    /** The position of the limit that is this speed in km/h, else of NO_SELECTED. */
    public int getPositionForSpeedKmh(int speedKmh) {
        for (int i = 0; i < getCount(); i++) {
            if (getItem(i).getSpeedValue() > 0
                    && SpeedLimitUtils.takeSpeedAsKmH(getContext(), getItem(i).getSpeedValue()) == speedKmh) {
                return i;
            }
        }
        return 0;
    }

    private CharSequence text(SpeedLimit limit) {
        switch (limit) {
            case NO_SELECTED:
                return getContext().getString(R.string.no_selected_in_spinner);
            case LIMIT_UNKNOWN:
                return getContext().getString(R.string.speed_limit_unknown);
            default:
                SpeedUnit unit = SharedPreferences.getSpeedUnit(getContext());
                return limit.getSpeedValue() + " " + getContext().getString(unit.getResIdUnit());
        }
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        SpeedLimitListItemBinding binding = SpeedLimitListItemBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        binding.text1.setText(text(getItem(position)));
        return binding.getRoot();
    }

    @Override
    public View getDropDownView(int position, View convertView, @NonNull ViewGroup parent) {
        SpeedLimitListItemDroppedBinding binding = SpeedLimitListItemDroppedBinding.inflate(LayoutInflater.from(getContext()), parent, false);
        binding.text1.setText(text(getItem(position)));
        return binding.getRoot();
    }
}
