/*
 * Turns font load results into state on the holder, then forwards them to the callback; the holder
 * is marked resolved on both success and failure before the callback runs.
 */
package unnamed;

import android.graphics.Typeface;

public final class FontCallbackAdapter extends BitmapDescriptors {
  public final TextStyleState holder;
  public final ListUtils callback;

  public FontCallbackAdapter(TextStyleState holder, ListUtils callback) {
    this.holder = holder;
    this.callback = callback;
  }

  @Override
  public final void onLoadFailed(int i) {
    this.holder.fontResolved = true;
    this.callback.notifyLoadFailed(i);
  }

  @Override
  public final void onLoaded(Typeface typeface) {
    // The callback gets the typeface restyled with the holder's text style, not the raw one.
    this.holder.cachedTypeface = Typeface.create(typeface, this.holder.textStyle);
    this.holder.fontResolved = true;
    this.callback.notifyLoaded(this.holder.cachedTypeface, false);
  }
}
