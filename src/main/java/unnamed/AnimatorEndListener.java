package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.talvofen.speedcam.AuthActivity;

/**
 * Ends the profile screen's "+coins" animation: the coin total comes back at its normal size.
 */
public final class AnimatorEndListener extends AnimatorListenerAdapter {
    public final AuthActivity activity;
    public final int kind;

    public AnimatorEndListener(AuthActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        activity.totalCoinsText.setScaleX(1F);
        activity.totalCoinsText.setScaleY(1F);
        if (activity.currentUser != null && activity.currentUser.coins != null) {
            activity.totalCoinsText.setText(String.valueOf(activity.currentUser.coins.totalCoins));
        }
    }
}
