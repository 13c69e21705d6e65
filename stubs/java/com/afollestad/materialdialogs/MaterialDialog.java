// Stand-in for material-dialogs 0.9.x (com.afollestad.material-dialogs), which needs the old
// Support Library that no registry here serves: a platform AlertDialog whose buttons call the
// given callbacks with the dialog and the button's action. Only what the app calls.
package com.afollestad.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

public class MaterialDialog extends AlertDialog {

    protected MaterialDialog(Context context) {
        super(context);
    }

    /** Sets one button; a null text leaves the slot empty. */
    protected void setAction(DialogAction action, CharSequence text, SingleButtonCallback callback) {
        if (text == null) {
            return;
        }
        int which = action == DialogAction.POSITIVE ? DialogInterface.BUTTON_POSITIVE
                : action == DialogAction.NEGATIVE ? DialogInterface.BUTTON_NEGATIVE : DialogInterface.BUTTON_NEUTRAL;
        setButton(which, text, (dialog, button) -> {
            if (callback != null) {
                callback.onClick(this, action);
            }
        });
    }

    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }
}
