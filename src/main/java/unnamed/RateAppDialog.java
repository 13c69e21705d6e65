package unnamed;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.res.ColorStateList;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.talvofen.speedcam.R;

/**
 * The rate-the-app dialog: a star bar, then "rate in the store" for four stars or more, or "tell
 * us why" (an e-mail to the feedback address when that is on) for fewer; "never" opts out and
 * "share" sends the store link. The caller sets the fields, then calls show().
 */
public final class RateAppDialog extends DialogFragment {

    public final int kind;

    public String packageName;
    public String appName;
    public String email;
    public boolean feedbackByEmailEnabled;
    public boolean showNeutral;
    public boolean cancelable;
    public int icon;
    public int dialogTitleColor;
    public int textColor;
    public int headerTextColor;
    public int dialogColor;
    public int positiveTextColor;
    public int negativeTextColor;
    public int buttonTextColor;
    public int buttonBackgroundColor;
    public int titleDividerColor;
    public int starColor;
    public int defaultRating;
    public RateAppListener listener;

    public RatingBar ratingBar;
    public View highRatingView;
    public View lowRatingView;
    public int rating;

    public RateAppDialog(int kind) {
        this.kind = kind;
    }

    /** The system re-creates a shown dialog by this constructor, without the caller's fields. */
    public RateAppDialog() {
        this(0);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A restored copy lacks the caller's settings and listener; the radar screen asks again
        // when it binds its service, so the copy goes.
        if (savedInstanceState != null) {
            setShowsDialog(false);
            dismiss();
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        View view = getActivity().getLayoutInflater().inflate(R.layout.dialog_rate_app, null);
        view.setBackgroundColor(dialogColor);
        ImageView iconView = view.findViewById(R.id.rate_icon);
        iconView.setImageResource(icon);
        TextView title = view.findViewById(R.id.rate_title);
        title.setText(getString(R.string.rate_app_title, appName));
        title.setTextColor(dialogTitleColor);
        TextView message = view.findViewById(R.id.rate_message);
        message.setTextColor(textColor);
        TextView hint = view.findViewById(R.id.rate_hint);
        hint.setTextColor(headerTextColor);

        ratingBar = view.findViewById(R.id.rate_bar);
        ratingBar.setProgressTintList(ColorStateList.valueOf(starColor));
        ratingBar.setRating(defaultRating);
        rating = defaultRating;
        ratingBar.setOnRatingBarChangeListener(new RatingChangeListener(this));
        highRatingView = view.findViewById(R.id.rate_high_block);
        lowRatingView = view.findViewById(R.id.rate_low_block);

        bind(view, R.id.rate_never_bt, 0, negativeTextColor);
        Button share = bind(view, R.id.rate_share_bt, 1, negativeTextColor);
        share.setVisibility(showNeutral ? View.VISIBLE : View.GONE);
        bind(view, R.id.rate_store_bt, 2, positiveTextColor).setBackgroundColor(buttonBackgroundColor);
        bind(view, R.id.rate_feedback_bt, 3, buttonTextColor).setBackgroundColor(titleDividerColor);

        setCancelable(cancelable);
        AlertDialog dialog = new AlertDialog.Builder(getActivity()).setView(view).create();
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(dialogColor));
        return dialog;
    }

    private Button bind(View root, int id, int action, int textColor) {
        Button button = root.findViewById(id);
        button.setTextColor(textColor);
        button.setOnClickListener(new RateDialogClickListener(this, action));
        return button;
    }
}
