package unnamed;

import android.view.View;

import com.talvofen.speedcam.AuthActivity;

/**
 * Opens the profile screen's name editor: a tap on the user's name swaps it for the edit field,
 * filled with the name, whose save button (AuthClickListener action 6) stores the new one.
 */
public final class CancelClickListener implements View.OnClickListener {
    public final AuthActivity activity;
    public final UserProfile user;
    public final int kind;

    public CancelClickListener(AuthActivity activity, UserProfile user, int kind) {
        this.activity = activity;
        this.user = user;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        activity.userNameEdit.setText(user.displayedName);
        activity.userNameText.setVisibility(View.GONE);
        activity.userBlockView.setVisibility(View.VISIBLE);
        activity.saveNameButton.setOnClickListener(new AuthClickListener(activity, 6));
    }
}
