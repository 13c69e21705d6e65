/*
 * Static helpers that read color attributes from a Context's theme. resolveColor and
 * resolveColorStateList both load one attribute through a shared one-slot array and always recycle
 * the loaded attributes. resolveDisabledColor builds on them: it uses the disabled state of a
 * stateful color list when there is one, and otherwise scales the plain color's alpha by the
 * theme's disabledAlpha. checkAppCompatTheme only logs an error when a required theme attribute is
 * missing.
 */
package unnamed;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;

public abstract class ThemeUtils {
    /**
     * Holds one TypedValue per thread, created on first use and then reused by
     * resolveDisabledColor, so repeated calls on a thread avoid a new allocation.
     */
    public static final ThreadLocal typedValueCache = new ThreadLocal();
    /**
     * A negated state attribute matches states where that attribute is absent, so this selects a
     * view that is not enabled.
     */
    public static final int[] stateDisabled = {-android.R.attr.state_enabled};
    public static final int[] stateFocused = {16842908};
    public static final int[] statePressed = {16842919};
    public static final int[] stateChecked = {16842912};
    public static final int[] stateEmpty = new int[0];
    /**
     * Both resolve methods overwrite this single slot with the requested attribute before loading
     * it, so it holds only the most recently requested attribute.
     */
    public static final int[] stateTemp = new int[1];

    public static void checkAppCompatTheme(Context context, View view) {
        TypedArray typedArray = context.obtainStyledAttributes(ThemeStyleables.appCompatTheme);
        try {
            // A missing value is logged and never thrown. The finally block recycles the typed
            // array on every path.
            if (!typedArray.hasValue(117)) {
                StringBuilder sb = new StringBuilder("View ");
                sb.append(view.getClass());
                Log.e("ThemeUtils", sb + " is an AppCompat widget that can only be used with a Theme.AppCompat theme (or descendant).");
            }
        } finally {
            typedArray.recycle();
        }
    }

    public static int resolveDisabledColor(int i, Context context) {
        int color;
        ColorStateList colorStateList = resolveColorStateList(i, context);
        // The alpha-scaling fallback runs when no color list is found or the list has no states.
        // For example, a base alpha of 255 and a disabledAlpha of 0.5 give round(127.5) = 128.
        if (colorStateList == null || !colorStateList.isStateful()) {
            ThreadLocal threadLocal = typedValueCache;
            TypedValue typedValue = (TypedValue) threadLocal.get();
            if (typedValue == null) {
                typedValue = new TypedValue();
                threadLocal.set(typedValue);
            }
            context.getTheme().resolveAttribute(android.R.attr.disabledAlpha, typedValue, true);
            float f = typedValue.getFloat();
            int baseColor = resolveColor(i, context);
            color = Color.alpha(baseColor);
            // Only the alpha channel is replaced. The red, green and blue channels of the base
            // color are kept.
            color = ColorHelper.withAlpha(baseColor, Math.round(color * f));
        } else {
            int defaultColor = colorStateList.getDefaultColor();
            // If the list has no entry for the disabled state, its default color is returned.
            color = colorStateList.getColorForState(stateDisabled, defaultColor);
        }
        return color;
    }

    public static int resolveColor(int i, Context context) {
        int[] attrs = stateTemp;
        attrs[0] = i;
        State state = State.obtainStyledAttributes(context, null, attrs);
        try {
            // TypedArray.getColor returns the given default, 0, when the attribute has no value.
            // The finally block recycles the state even when this throws.
            return ((TypedArray) state.typedArray).getColor(0, 0);
        } finally {
            state.recycle();
        }
    }

    public static ColorStateList resolveColorStateList(int i, Context context) {
        int[] attrs = stateTemp;
        attrs[0] = i;
        State state = State.obtainStyledAttributes(context, null, attrs);
        try {
            // Recycling happens in finally, after the list has been read, so the returned list
            // stays valid for the caller.
            return state.getColorStateList(0);
        } finally {
            state.recycle();
        }
    }
}
