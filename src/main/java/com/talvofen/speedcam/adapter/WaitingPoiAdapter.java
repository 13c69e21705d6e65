package com.talvofen.speedcam.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.databinding.WaitingPoiRowBinding;
import com.talvofen.speedcam.entity.PendingPoi;
import com.talvofen.speedcam.util.AppUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The POIs recorded while driving: when, where and which way, with a delete and an edit button a
 * row; one row may be selected.
 */
public class WaitingPoiAdapter extends RecyclerView.Adapter<WaitingPoiAdapter.ViewHolder> {

    public interface ActionListener {
        void doDelete(int position);

        void doEdit(int position);
    }

    private final Activity mActivity;
    private final ActionListener mListener;
    private final List<PendingPoi> mItems = new ArrayList<>();
    private int mSelectedPosition = -1;

    public WaitingPoiAdapter(Activity activity, ActionListener listener) {
        mActivity = activity;
        mListener = listener;
    }

    public void load(List<PendingPoi> items) {
        mItems.clear();
        mItems.addAll(items);
        notifyDataSetChanged();
    }

    public PendingPoi getItem(int position) {
        return mItems.get(position);
    }

    /** Selects the row, or none for -1. */
    public void toggleSelection(int position) {
        mSelectedPosition = position;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mItems.size();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ViewHolder(WaitingPoiRowBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        PendingPoi poi = mItems.get(position);
        WaitingPoiRowBinding binding = holder.binding;
        binding.dateTime.setText(AppUtils.formatDateTime(poi.creatingTS));
        binding.coordinates.setText(String.format(Locale.US, "%2.6f  %2.6f", poi.lat, poi.lon));
        binding.azimuth.setText(poi.direction + "\u00b0");
        binding.row1.setCardBackgroundColor(ContextCompat.getColor(mActivity,
                position == mSelectedPosition ? R.color.waiting_poi_selected : R.color.waiting_poi_normal));
        binding.deleteIcon.setOnClickListener(v -> mListener.doDelete(holder.getBindingAdapterPosition()));
        binding.editIcon.setOnClickListener(v -> mListener.doEdit(holder.getBindingAdapterPosition()));
    }

    public static final class ViewHolder extends RecyclerView.ViewHolder {
        final WaitingPoiRowBinding binding;

        ViewHolder(WaitingPoiRowBinding binding) {
            super(binding.getRoot());
            this.binding = binding;
        }
    }
}
