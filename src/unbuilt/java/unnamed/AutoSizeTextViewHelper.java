/*
 * Binds a ConfigLoader to an AppCompatTextView, passing 4 to the parent, and forwards max and min
 * text size settings to static accessor methods on AppCompatTextView.
 */
package unnamed;

import androidx.appcompat.widget.AppCompatTextView;

public class AutoSizeTextViewHelper extends ConfigLoader {
    public final AppCompatTextView textView;

    public AutoSizeTextViewHelper(AppCompatTextView appCompatTextView) {
        super(appCompatTextView, 4);
        this.textView = appCompatTextView;
    }

    @Override
    public final void setMaxTextSize(int i) {
        AppCompatTextView.access$1101(this.textView, i);
    }

    @Override
    public final void setMinTextSize(int i) {
        AppCompatTextView.access$1001(this.textView, i);
    }
}
