/*
 * Plain mutable holder for one ImageView and three TextViews, which callers fill and read
 * directly.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public final class ItemViewHolder {
	public ImageView imageView;
	public TextView titleView;
	public TextView subtitleView;
	public TextView detailView;
}
