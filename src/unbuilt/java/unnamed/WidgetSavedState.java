/*
 * Saved view state holding a selected index, an offset and a nested child state, which are written
 * after the base state.
 */
package unnamed;

import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

public final class WidgetSavedState extends View.BaseSavedState {
   public static final Parcelable.Creator<WidgetSavedState> CREATOR = new IndexedParcelCreator(13);
   public int selectedIndex;
   public int offset;
   public Parcelable childState;

   public WidgetSavedState(Parcel source, ClassLoader loader) {
      super(source, loader);
   }

   public WidgetSavedState(Parcelable superState) {
      super(superState);
   }

   @Override
   public void writeToParcel(Parcel out, int flags) {
      // The order is fixed: a reader must take the base state first, then selectedIndex, offset
      // and childState in that sequence.
      super.writeToParcel(out, flags);
      out.writeInt(this.selectedIndex);
      out.writeInt(this.offset);
      out.writeParcelable(this.childState, flags);
   }
}
