package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.widget.EditText;

import com.talvofen.speedcam.R;

/**
 * Asks why the rating was low and sends the answer by e-mail to the address in the arguments
 * ("email", "app-name", "get-rating", "on-action-listener" as the rate dialog puts them).
 */
public final class FeedbackDialog extends DialogFragment {

    public final int kind;

    public FeedbackDialog(int kind) {
        this.kind = kind;
    }

    /** The system re-creates a shown dialog by this constructor; its settings are in the arguments. */
    public FeedbackDialog() {
        this(0);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Bundle args = getArguments();
        String email = args.getString("email");
        String appName = args.getString("app-name");
        float rating = args.getFloat("get-rating");
        RateAppListener listener = args.getParcelable("on-action-listener");
        EditText text = new EditText(getActivity());
        text.setHint(R.string.rate_app_feedback_hint);
        return new AlertDialog.Builder(getActivity())
                .setTitle(R.string.rate_app_feedback_title)
                .setView(text)
                .setPositiveButton(R.string.send, (d, w) -> {
                    Intent intent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:" + email));
                    intent.putExtra(Intent.EXTRA_SUBJECT, appName + " (" + (int) rating + "/5)");
                    intent.putExtra(Intent.EXTRA_TEXT, text.getText().toString());
                    try {
                        startActivity(intent);
                    } catch (ActivityNotFoundException e) {
                        android.util.Log.w("FeedbackDialog", "no e-mail app", e);
                    }
                    if (listener != null) {
                        listener.onAction(rating, 4);
                    }
                })
                .setNegativeButton(R.string.cancel, (d, w) -> {
                    if (listener != null) {
                        listener.onAction(rating, 4);
                    }
                })
                .create();
    }
}
