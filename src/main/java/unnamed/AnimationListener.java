package unnamed;

import android.animation.Animator;
import android.util.Log;

import com.talvofen.speedcam.SplashActivity;

/**
 * Animator callbacks whose job is picked by kind. Kind 8: when the splash animation ends, the
 * hand-off to the next screen is posted on the splash screen's handler.
 */
public final class AnimationListener implements Animator.AnimatorListener {
    public final Object target;
    public final int kind;

    public AnimationListener(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (kind == 8) {
            SplashActivity splash = (SplashActivity) target;
            Log.d("SplashScreen", "onAnimationEnd");
            splash.handler.post(splash.pendingRunnable);
        }
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
