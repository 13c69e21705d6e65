package unnamed;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvofen.speedcam.R;

/**
 * A text view that takes its line height from the text appearance, while the theme flag allows it.
 * The flag defaults to on.
 */
public final class LineHeightTextView extends AppCompatTextView {
  @Override
  public final void setTextAppearance(Context context, int resId) {
    super.setTextAppearance(context, resId);
    if (CoroutineScopeFactory.resolveBoolean(context, R.attr.textAppearanceLineHeightEnabled, true)) {
      TypedArray a = context.getTheme().obtainStyledAttributes(resId, StyleableIds.TEXT_APPEARANCE);
      Context applicationContext = getContext();
      int [] dimens = {1,2};
      int lineHeight = -1;
      // Attribute 1 is tried before 2. -1 means neither is set, and the current line height is
      // kept.
      for (int i = 0; i < dimens.length && lineHeight < 0; ++i) {
        lineHeight = CoroutineLauncher.resolveDimension(applicationContext, a, dimens[i], -1);
      }
      a.recycle();
      if (lineHeight >= 0) {
        setLineHeight(lineHeight);
      }
    }
  }

  public LineHeightTextView(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }
}
