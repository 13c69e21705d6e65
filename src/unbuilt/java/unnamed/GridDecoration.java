/*
 * RecyclerView item decoration that does its onDraw work only when the adapter is a GridAdapter
 * and the layout manager a GridLayoutManager; for any other pairing onDraw returns without
 * drawing. The GridHelper is fixed at construction.
 */
package unnamed;

import android.graphics.Canvas;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public final class GridDecoration extends ItemDecoration {
  public final GridHelper gridHelper;

  public GridDecoration(GridHelper gridHelper) {
    this.gridHelper = gridHelper;
    Checks.check(null);
    Checks.check(null);
  }

  @Override
  public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerState state) {
    if (recyclerView.getAdapter() instanceof GridAdapter && recyclerView.getLayoutManager() instanceof GridLayoutManager) {
      GridAdapter gridAdapter = (GridAdapter) recyclerView.getAdapter();
      GridLayoutManager gridLayoutManager = (GridLayoutManager) recyclerView.getLayoutManager();
      throw null;
    }
  }
}
