/*
 * Binds a list of history entries to list rows, each showing a POI icon, a type label, the
 * detection time and a distance. A row is inflated once and its child views are cached in a holder
 * stored as the view tag, so recycled rows skip the lookups. Callers fill the public history list,
 * and getCount, getItem and getView read it directly, so every element must be a HistoryItem or
 * the casts fail.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvofen.speedcam.HistoryActivity;
import com.talvofen.speedcam.R;
import com.talvofen.speedcam.entity.HistoryItem;
import com.talvofen.speedcam.util.AppUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class HistoryAdapter
extends BaseAdapter {
    public List history = new ArrayList<>();
    public final HistoryActivity activity;
    /**
     * Used for the inflater and the icon lookup; activity is used for the string lookup. Both may
     * be the same instance.
     */
    public final HistoryActivity context;

    public HistoryAdapter(HistoryActivity historyActivity, HistoryActivity historyActivity2) {
        this.activity = historyActivity;
        this.context = historyActivity2;
    }

    @Override
    public final int getCount() {
        return this.history.size();
    }

    @Override
    public final Object getItem(int n) {
        return (HistoryItem)this.history.get(n);
    }

    @Override
    public final long getItemId(int n) {
        // The position doubles as the id, so an id follows the position and not the item when the
        // list changes.
        return n;
    }

    @Override
    public final View getView(int n, View view, ViewGroup viewGroup) {
        HistoryActivity historyActivity = this.context;
        LayoutInflater layoutInflater = (LayoutInflater)historyActivity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        ItemViewHolder holder;
        // A null view means there is no row to recycle, so one is inflated and its views are
        // looked up once.
        if (view == null) {
            view = layoutInflater.inflate(R.layout.history_list_item, null);
            holder = new ItemViewHolder();
            holder.imageView = (ImageView)view.findViewById(R.id.icon);
            holder.titleView = (TextView)view.findViewById(R.id.poi_type);
            holder.subtitleView = (TextView)view.findViewById(R.id.detectTime);
            holder.detailView = (TextView)view.findViewById(R.id.distanceTo);
            view.setTag(holder);
        } else {
            holder = (ItemViewHolder)view.getTag();
        }
        Object[] formatArgs = new Object[1];
        Object[] distanceArgs = new Object[1];
        HistoryItem item = (HistoryItem)this.history.get(n);
        holder.imageView.setImageBitmap(AppUtils.getIconForPoi(historyActivity, item.mPoi, false, false));
        holder.titleView.setText(AppUtils.getPoiTypeStringRes(item.mPoi.mType));
        TextView subtitleView = holder.subtitleView;
        long detectTime = item.mDetectTime;
        // Month names follow the default locale.
        subtitleView.setText(new SimpleDateFormat("dd MMM yyyy HH:mm", Locale.getDefault()).format(new Date(detectTime)));
        TextView detailView = holder.detailView;
        distanceArgs[0] = item.mDistanceTo;
        // Formats with one decimal, so 123.456 becomes "123.5". The one-element array is spread as
        // the varargs, and the default locale may make the separator a comma.
        formatArgs[0] = String.format("%.1f", distanceArgs);
        detailView.setText(this.activity.getString(R.string.distance_xxx_meters, formatArgs));
        return view;
    }
}
