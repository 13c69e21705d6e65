package unnamed;

import android.os.CountDownTimer;

/**
 * A {@link CountDownTimer} that calls a timeout listener when timer finishes
 */
public final class TimeoutTimer extends CountDownTimer {

    public final TimeoutListener listener;

    public TimeoutTimer(long millisInFuture, TimeoutListener listener) {
        // Ticks every 1000 ms, but onTick ignores them; only onFinish calls the listener.
        super(millisInFuture, 1000L);
        this.listener = listener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Nothing to do
    }

    @Override
    public void onFinish() {
        listener.onTimeout();
    }
}
