/*
 * RecyclerView adapter for a leaderboard of user profiles. load swaps in a new list together with
 * a category mode. Each bind styles the row by whether its profile is the logged-in user, who is
 * read once in the constructor. That row gets a highlighted background, bold text, an orange name
 * and avatar border, a "your rating" title, and a click that opens the auth screen. The mode
 * decides whether a 1-based position number is shown, and avatars load through Picasso with a
 * placeholder.
 */
package com.talvofen.speedcam.adapter;

import android.animation.AnimatorInflater;
import android.animation.AnimatorSet;
import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.speedcam.AuthActivity;
import com.talvofen.speedcam.R;
import unnamed.UserProfile;
import unnamed.TopCategory;
import com.talvofen.speedcam.util.AuthUtils;
import com.squareup.picasso.Picasso;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.List;

public class LeaderBoardAdapter extends RecyclerView.Adapter<LeaderBoardAdapter.ViewHolder> {

    /**
     * Tag put on every avatar request, so this adapter's image loads can be paused, resumed or
     * cancelled as a group through Picasso.
     */
    public static String PICASSO_TAG = "PICASSO_TAG";

    private List<UserProfile> mData = new ArrayList<>();
    private final Context mContext;
    private final Activity mActivity;
    /**
     * Captured once at construction and never refreshed. When it is null, no row is highlighted.
     */
    private final UserProfile mCurrentUser;
    private final AnimatorSet mFlipAnimSet;
    private boolean mMyPositionAnimationConsumed;
    /**
     * Only load sets this. It must be non-null whenever there are rows to bind, because the switch
     * in onBindViewHolder dereferences it.
     */
    private TopCategory mMode;
    private String mYourRatingTitle;

    private static final String TAG = "LeaderBoardAdapter";

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public final CardView root;
        public final CircleImageView avatar;
        public final TextView tv_displayedName;
        public final TextView tv_pos;
        public final TextView tv_rating;
        public final TextView tv_rating_title;
        public final View viewContainer;
        public final View tvPosContainer;

        public ViewHolder(View view) {
            super(view);
            root = view.findViewById(R.id.row1);
            viewContainer = view.findViewById(R.id.card_view_content);
            avatar = view.findViewById(R.id.avatar);
            tv_displayedName = view.findViewById(R.id.displayedName);
            tvPosContainer = view.findViewById(R.id.numberOfPosContainer);
            tv_pos = view.findViewById(R.id.numberOfPos);
            tv_rating = view.findViewById(R.id.rating);
            tv_rating_title = view.findViewById(R.id.rating_title);
        }
    }

    public LeaderBoardAdapter(Activity activity, Context context) {
        mContext = context;
        mActivity = activity;
        mCurrentUser = AuthUtils.getLoggedUser(context);
        mFlipAnimSet = (AnimatorSet) AnimatorInflater.loadAnimator(context, R.animator.flip_card);

        // Lower-cased once here and reused as the title on the current user's row.
        mYourRatingTitle = context.getString(R.string.your_rating_title).toLowerCase();
    }

    public void clear() {
        mData.clear();
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    /**
     * A null list empties the board instead of failing. The mode is stored before the refresh, so
     * the rebinds use it.
     */
    public void load(List<UserProfile> rows, TopCategory mode) {
        mMode = mode;
        mData.clear();
        if (rows != null) {
            mData.addAll(rows);
        }
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder viewHolder, int position) {

        UserProfile row = mData.get(position);
        // IDs are compared without regard to case. Every styled property is set on both branches,
        // because a recycled holder may still carry the highlighted style, background or click
        // listener from another row.
        if (mCurrentUser != null && mCurrentUser.firebaseId.equalsIgnoreCase(row.firebaseId)) {
            viewHolder.viewContainer.setBackgroundResource(R.drawable.main_item_bg2);
            viewHolder.tv_displayedName.setTypeface(null, Typeface.BOLD);
            viewHolder.tv_rating.setTypeface(null, Typeface.BOLD);
            viewHolder.tv_rating_title.setText(mYourRatingTitle);
            viewHolder.tv_displayedName.setTextColor(ContextCompat.getColor(mContext, R.color.orange));
            viewHolder.avatar.setBorderColor(ContextCompat.getColor(viewHolder.avatar.getContext(), R.color.orange));
            viewHolder.root.setOnClickListener(view -> AuthActivity.start2(mActivity));
        } else {
            viewHolder.viewContainer.setBackgroundResource(R.drawable.main_item_bg);
            viewHolder.tv_displayedName.setTypeface(null, Typeface.NORMAL);
            viewHolder.tv_rating.setTypeface(null, Typeface.NORMAL);
            viewHolder.tv_rating_title.setText(R.string.rating);
            viewHolder.tv_displayedName.setTextColor(ContextCompat.getColor(mContext, R.color.lb_text_normal));
            viewHolder.root.setOnClickListener(null);
            viewHolder.avatar.setBorderColor(ContextCompat.getColor(viewHolder.avatar.getContext(), android.R.color.transparent));
        }

        viewHolder.tv_displayedName.setText(row.displayedName);
        viewHolder.tv_rating.setText(row.rating.toString());

        // MY_TOP hides the position number. Any other mode shows position+1, so the first row
        // reads 1.
        switch ( mMode ) {
            case MY_TOP:
                viewHolder.tvPosContainer.setVisibility(View.GONE);
                break;
            default:
                viewHolder.tvPosContainer.setVisibility(View.VISIBLE);
                viewHolder.tv_pos.setText(""+ (position+1));
                break;
        }

        // A negative rating such as -3 is drawn in the negative colour, while zero and above use
        // the normal text colour.
        viewHolder.tv_rating.setTextColor(ContextCompat.getColor(mContext,
                row.rating < 0 ? R.color.rating_negative : R.color.lb_text_normal));

        if (!TextUtils.isEmpty(row.photoUrl)) {
            Picasso.get().load(row.photoUrl).tag(PICASSO_TAG)
                    .placeholder(R.drawable.unknown_user)
                    .priority(Picasso.Priority.HIGH)
                    .into(viewHolder.avatar);
        } else {
            // Cancelling first stops an earlier request on this recycled avatar from later
            // overwriting the placeholder.
            Picasso.get().cancelRequest(viewHolder.avatar);
            viewHolder.avatar.setImageResource(R.drawable.unknown_user);
        }

    }

    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View ret = LayoutInflater.from(parent.getContext()).inflate(R.layout.leaderboard_row, parent, false);
        return new ViewHolder(ret);
    }

    @Override
    public void onViewDetachedFromWindow(@NonNull ViewHolder viewHolder) {
        Log.d(TAG, "onViewDetachedFromWindow");
        super.onViewDetachedFromWindow(viewHolder);

        // Clears any animation running on the card when it leaves the window, so a recycled row
        // does not carry it on.
        if (viewHolder.root != null) {
            viewHolder.root.clearAnimation();
        }
    }

}
