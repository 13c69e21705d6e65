/*
 * Reacts to touch exploration being toggled by changing the accessibility importance of a
 * dropdown's menu view, unless Handle.isEditable reports the text field as editable.
 */
package unnamed;

import android.view.accessibility.AccessibilityManager;
import android.widget.AutoCompleteTextView;

import java.util.WeakHashMap;

public final class TouchExplorationListener implements AccessibilityManager.TouchExplorationStateChangeListener {
    public final DropdownHolder owner;

    public TouchExplorationListener(DropdownHolder owner) {
        this.owner = owner;
    }

    /**
     * Equality and hash come from owner alone, so two listener instances wrapping the same owner
     * count as the same listener.
     */
    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof TouchExplorationListener)) {
                return false;
            } else {
                TouchExplorationListener listener = (TouchExplorationListener)other;
                return this.owner.equals(listener.owner);
            }
        } else {
            return true;
        }
    }

    @Override
    public final int hashCode() {
        return this.owner.hashCode();
    }

    @Override
    public final void onTouchExplorationStateChanged(boolean enabled) {
        DropdownController controller = (DropdownController)this.owner.delegate;
        AutoCompleteTextView editText = controller.editText;
        if (editText != null) {
            if (!Handle.isEditable(editText)) {
                // Uses the View accessibility importance values: 2 (no) while touch exploration is
                // on and 1 (yes) when it is off. Nothing happens when there is no text field.
                int importance = enabled?2:1;
                WeakHashMap tags = ViewCompatHelper.tags;
                controller.menuView.setImportantForAccessibility(importance);
            }

        }
    }
}
