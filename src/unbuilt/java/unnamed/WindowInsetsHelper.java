/*
 * Measures how far the decor view's visible display frame sits from each edge of the display's
 * real size.
 */
package unnamed;

import android.app.Activity;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

public final class WindowInsetsHelper {

    public InsetsListener listener;

    public static Rect getDecorInsets(Activity activity) {
        Rect rect = new Rect();

        Rect globalRect = new Rect();
        View view = activity.getWindow().getDecorView();
        view.getWindowVisibleDisplayFrame(globalRect);

        Point point = new Point();
        Display display = ((WindowManager) activity.getSystemService("window")).getDefaultDisplay();
        display.getRealSize(point);

        // Top and left are the frame's own coordinates, measured from the display origin.
        rect.top = globalRect.top;
        rect.left = globalRect.left;
        // Far edges are gaps from the display size; width 1080 with frame right 1000 gives 80.
        rect.right = point.x - globalRect.right;
        rect.bottom = point.y - globalRect.bottom;
        return rect;
    }
}
