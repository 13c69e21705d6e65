/*
 * RecyclerView adapter for messages attached to a point of interest. Each row shows the author's
 * avatar and name, the text, a relative timestamp, and like and dislike controls. loadData
 * replaces the list and add puts a new message on top, both synchronized on the adapter over a
 * synchronized list. A tap on like or dislike swaps which of the two is visible in that row and
 * passes the message and the choice to the outer listener, if one was given.
 */
package com.talvofen.speedcam.adapter;

import android.content.Context;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.export.messages.PoiMessage;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class PoiMessagesAdapter extends RecyclerView.Adapter<PoiMessagesAdapter.PoiViewHolder> {

    /**
     * Newest first, because add always inserts at index 0.
     */
    private List<PoiMessage> mData = Collections.synchronizedList(new ArrayList<>());
    private final OuterListener mOuterListener;
    private Context mContext;

    private static final String TAG = "PoiMessagesAdapter";

    public PoiMessagesAdapter(Context context, OuterListener listener) {
        mContext = context;
        mOuterListener = listener;
    }

    public synchronized void add(PoiMessage message) {
        Log.d(TAG, "loadData");
        // Index 0 puts the new message at the top. The full refresh that follows rebinds every
        // visible row.
        mData.add(0, message);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public synchronized void loadData(List<PoiMessage> rows) {
        Log.d(TAG, "loadData");
        mData.clear();
        mData.addAll(rows);
        notifyDataSetChanged();
    }

    static class PoiViewHolder extends RecyclerView.ViewHolder {
        public CircleImageView avatar;
        public TextView userName;
        public TextView message;
        public TextView dateUpdate;
        public View like;
        public View dislike;

        public PoiViewHolder(View view) {
            super(view);
            avatar = view.findViewById(R.id.avatar);
            userName = view.findViewById(R.id.userName);
            message = view.findViewById(R.id.message);
            dateUpdate = view.findViewById(R.id.dateUpdate);
            like = view.findViewById(R.id.m_like);
            dislike = view.findViewById(R.id.m_dislike);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull PoiViewHolder viewHolder, int position) {
        Log.d(TAG, "onBindViewHolder");
        // The author and photo URL are read from the message's user without a null check, so each
        // message must carry a user.
        PoiMessage rowItem = mData.get(position);

        Picasso.get().load(rowItem.user.photoUrl).placeholder(R.drawable.unknown_user).into(viewHolder.avatar);

        viewHolder.userName.setText(rowItem.user.displayedName);
        viewHolder.message.setText(rowItem.message);

        // A new listener is built on each bind and captures this row's message and holder, so a
        // tap reports the message last bound to that holder.
        View.OnClickListener lsn = new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener, taps do nothing and both buttons keep their visibility.
                if (mOuterListener == null) {
                    return;
                }
                switch (view.getId()) {
                    case R.id.m_like:
                        // Liking hides like and shows dislike, so the user can switch to the
                        // opposite rating. The dislike branch mirrors this.
                        viewHolder.like.setVisibility(View.INVISIBLE);
                        viewHolder.dislike.setVisibility(View.VISIBLE);
                        mOuterListener.onRate(rowItem, true);
                        break;
                    case R.id.m_dislike:
                        viewHolder.dislike.setVisibility(View.INVISIBLE);
                        viewHolder.like.setVisibility(View.VISIBLE);
                        mOuterListener.onRate(rowItem, false);
                        break;
                }
            }
        };

        // Both controls are made visible on every bind, so a choice made on one row does not show
        // on a recycled holder. The chosen state is not restored after a rebind.
        viewHolder.like.setVisibility(View.VISIBLE);
        viewHolder.dislike.setVisibility(View.VISIBLE);
        viewHolder.like.setOnClickListener(lsn);
        viewHolder.dislike.setOnClickListener(lsn);

        // createTS is read as epoch milliseconds and shown relative to now, for example "5 minutes
        // ago".
        viewHolder.dateUpdate.setText(DateUtils.getRelativeTimeSpanString(rowItem.createTS));
    }

    @Override
    public PoiViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Log.d(TAG, "onCreateViewHolder");
        View ret = LayoutInflater.from(parent.getContext()).inflate(R.layout.poi_message_layout, parent, false);
        return new PoiViewHolder(ret);
    }


    public interface OuterListener {
        void onRate(PoiMessage message, boolean isLiked);
    }
}
