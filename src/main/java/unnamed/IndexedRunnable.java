package unnamed;

import com.talvofen.speedcam.SplashActivity;

/**
 * A runnable whose job is picked by kind; target is the object that job works on. Kind 3: the
 * splash screen's hand-off to the next screen, posted when its animation ends and dropped when it
 * pauses.
 */
public final class IndexedRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public IndexedRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 3:
                ((SplashActivity) target).startNextScreen();
                return;
            default:
                throw new IllegalStateException("IndexedRunnable kind " + kind);
        }
    }
}
