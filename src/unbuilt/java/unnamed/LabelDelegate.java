/*
 * An accessibility delegate that, after the default node setup, marks the node as labeled by the
 * text field's EditText. When the helper's layout has no EditText, no label link is set.
 */
package unnamed;

import android.view.View;
import android.view.accessibility.AccessibilityNodeInfo;
import android.widget.EditText;

public final class LabelDelegate extends View.AccessibilityDelegate {

  public final TextFieldHelper helper;

  public LabelDelegate(TextFieldHelper helper) {
    this.helper = helper;
  }

  @Override
  public final void onInitializeAccessibilityNodeInfo(
      final View host, final AccessibilityNodeInfo info) {
    super.onInitializeAccessibilityNodeInfo(host, info);
    TextFieldHelper textFieldHelper = this.helper;
    final EditText editText = textFieldHelper.textLayout.getEditText();
    if (editText != null) {
      info.setLabeledBy(editText);
    }
  }
}
