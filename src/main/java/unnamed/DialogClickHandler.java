/*
 * Handles a dialog button click by running one of four actions, chosen by the integer kind given
 * at construction. Each action casts the stored target to the type its kind expects. Kind 0 reads
 * an optional comment from the dialog, starts DeletePoiService for the POI and closes it. Kind 2
 * clears an activity's dialog field, and kind 3 dismisses the dialog, deletes a waiting POI and
 * clears the fragment's selection. Kind 4 records which button was pressed, and any other kind
 * does nothing.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.widget.EditText;

import com.talvofen.speedcam.R;
import com.talvofen.speedcam.UpdatesActivity;
import com.talvofen.speedcam.fragment.WaitingPoiFragment;
import com.talvofen.speedcam.service.DeletePoiService;

import java.util.concurrent.atomic.AtomicInteger;

public final class DialogClickHandler implements DialogInterface.OnClickListener
{
    /**
     * Picks the case in onClick; any value other than 0, 2, 3 or 4 makes a click do nothing.
     */
    public final int kind;
    public final Object target;

    /**
     * The target must match kind: 0 PoiCommentContext, 2 UpdatesActivity, 3 WaitingPoiFragment,
     * 4 AtomicInteger. A mismatch throws ClassCastException on click. Kind 1 (the other copy of
     * the POI editor's confirm, which PoiEditorActivity does itself), 5 and the consent page's
     * kind stand unchanged in DialogClickHandler.java.moved.
     */
    public DialogClickHandler(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface di, int which) {
        // Stays null when the dialog has no et_comment view, so the service then gets a null
        // comment extra.
        String commentStr = null;
        final Object target = this.target;

        // kind selects which dialog this listener serves
        switch (kind) {
            case 0: {
                if (di instanceof Dialog) {
                    EditText editText = ((Dialog) di).findViewById(R.id.et_comment);
                    if (editText != null) {
                        commentStr = editText.getText().toString();
                        Log.d("LandingActivity", "commentStr: " + commentStr);
                    }
                }

                PoiCommentContext commentContext = (PoiCommentContext) target;
                Context context = commentContext.activity.getApplicationContext();
                // Sends the POI id, its online flag and the comment, which may be null, as extras.
                context.startService((new Intent(context, DeletePoiService.class)).putExtra("extra_poi_id", commentContext.poi.mId).putExtra("extra_is_online_poi", commentContext.isOnlinePoi).putExtra("extra_comment", commentStr));
                // Runs only after the service has been started, so the request goes out before the
                // POI is closed.
                commentContext.activity.closePoi();
                return;
            }
            case 2: {
                ((UpdatesActivity) target).dialog = null;
                return;
            }
            case 3: {
                di.dismiss();
                WaitingPoiFragment fragment = (WaitingPoiFragment) target;
                // Calls the static helper with the fragment itself and a request built with a null
                // argument.
                WaitingPoiFragment.deleteWaitingPoi(fragment, new WaitingPoiFragment.DeleteRequest(null));
                fragment.mAdapter.toggleSelection(-1);
                // Puts the current position back to -1, the same value just passed to
                // toggleSelection.
                fragment.mCurrentPosition = -1;
                return;
            }
            case 4: {
                ((AtomicInteger) target).set(which);
                return;
            }
        }
    }
}
