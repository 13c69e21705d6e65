/*
 * Wraps an input connection so that committed content goes to a listener first, and passes the
 * call to the wrapped connection only when the listener returns false.
 */
package unnamed;

import android.os.Build;
import android.os.Bundle;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputConnectionWrapper;
import android.view.inputmethod.InputContentInfo;

public final class ContentCommitConnection extends InputConnectionWrapper {
    public final CommitContentListener contentReceiver;

    public ContentCommitConnection(InputConnection inputConnection, CommitContentListener contentReceiver) {
        // Passing false makes the wrapper immutable, so its target cannot be replaced later
        // through setTarget.
        super(inputConnection, false);
        this.contentReceiver = contentReceiver;
    }

    @Override
    public boolean commitContent(InputContentInfo inputContentInfo, int flags, Bundle opts) {
        // The content info is only wrapped where the platform offers it (API 25+)
        CommitContentInfo request = (inputContentInfo != null && Build.VERSION.SDK_INT >= 25)
                ? new CommitContentInfo(new ContentInfoWrapper(inputContentInfo), 12)
                : null;
        // The listener receives a null request when no content info is given or the platform is
        // older, so it must accept null.
        if (contentReceiver.onCommitContent(request, flags, opts)) {
            return true;
        }
        return super.commitContent(inputContentInfo, flags, opts);
    }
}
