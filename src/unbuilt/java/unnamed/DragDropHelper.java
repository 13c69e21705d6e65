/*
 * Handles a drop by requesting drag-and-drop permissions for the event, wrapping its clip data in
 * a content payload with source value 3, and delivering it through
 * ViewCompatTags.performReceiveContent. The text view variant first moves the cursor to the drop
 * point inside a batch edit. Both methods return true.
 */
package unnamed;

import android.app.Activity;
import android.content.ClipData;
import android.os.Build;
import android.text.Selection;
import android.text.Spannable;
import android.view.DragEvent;
import android.view.View;
import android.widget.TextView;

public abstract class DragDropHelper {

    public static boolean handleDropIntoTextView(
            final DragEvent event, final TextView view, final Activity activity) {
        activity.requestDragAndDropPermissions(event);

        final ClipData clipData = event.getClipData();
        final ContentBuilder receiveContent;
        // The builder type depends on the SDK level, but both paths get the same clip and source
        // value 3.
        if (Build.VERSION.SDK_INT >= 31) {
            receiveContent = new ContentInfoBuilder(clipData, 3);
        } else {
            final LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 3;
            receiveContent = legacyBuilder;
        }

        // Turns the drop coordinates into a character offset, so the content is inserted where it
        // was dropped rather than at the previous cursor.
        final int offset = view.getOffsetForPosition(event.getX(), event.getY());
        // The selection change and the insert form one batch; the finally block ends it even if
        // receiving content throws, keeping begin and end paired.
        view.beginBatchEdit();
        try {
            // The cast requires getText to return a Spannable.
            Selection.setSelection((Spannable) view.getText(), offset);
            ViewCompatTags.performReceiveContent(view, receiveContent.build());
        } finally {
            view.endBatchEdit();
        }

        return true; // consume the drop
    }

    public static boolean handleDropIntoView(
            final DragEvent event, final View view, final Activity activity) {
        activity.requestDragAndDropPermissions(event);

        final ClipData clipData = event.getClipData();
        final ContentBuilder receiveContent;
        if (Build.VERSION.SDK_INT >= 31) {
            receiveContent = new ContentInfoBuilder(clipData, 3);
        } else {
            final LegacyContentInfoBuilder legacyBuilder = new LegacyContentInfoBuilder();
            legacyBuilder.clip = clipData;
            legacyBuilder.source = 3;
            receiveContent = legacyBuilder;
        }
        ViewCompatTags.performReceiveContent(view, receiveContent.build());

        return true;
    }
}
