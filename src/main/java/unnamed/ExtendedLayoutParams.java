/*
 * RecyclerView layout params that carry an extra position and span size for each child.
 */
package unnamed;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import androidx.recyclerview.widget.RecyclerView;

public final class ExtendedLayoutParams extends RecyclerView.LayoutParams {
    public int position;
    public int spanSize;

    /**
     * Only this constructor sets position to -1 and spanSize to 0; the other constructors leave
     * both fields at Java's default of 0.
     */
    public ExtendedLayoutParams(int width, int height) {
        super(width, height);
        this.position = -1;
        this.spanSize = 0;
    }

    public ExtendedLayoutParams(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public ExtendedLayoutParams(ViewGroup.LayoutParams layoutParams) {
        super(layoutParams);
    }

    public ExtendedLayoutParams(ViewGroup.MarginLayoutParams marginLayoutParams) {
        super(marginLayoutParams);
    }
}
