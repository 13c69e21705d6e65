/*
 * Deferred call on an AnimationTarget that applies a stored string frame argument when run.
 */
package unnamed;

public final class DispatchRunnable3 implements PendingTask {
    public final int action;
    public final AnimationTarget target;
    public final String argument;

    public DispatchRunnable3(AnimationTarget target, String argument, int action) {
        this.action = action;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        // Action 0 sets the minimum frame, 1 the maximum, and any other value sets both from the
        // same argument.
        switch (action) {
            case 0: target.setMinFrame(argument); break;
            case 1: target.setMaxFrame(argument); break;
            default: target.setMinAndMaxFrame(argument); break;
        }
    }
}
