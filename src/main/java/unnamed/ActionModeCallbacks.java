/*
 * Callbacks for an AppCompat action mode starting and finishing, plus a hook that may supply the
 * mode to start.
 */
package unnamed;

import androidx.appcompat.view.ActionMode;

public interface ActionModeCallbacks {
    void onActionModeFinished(ActionMode mode);

    void onActionModeStarted(ActionMode mode);

    ActionMode onWindowStartingActionMode(ActionMode.Callback callback);
}
