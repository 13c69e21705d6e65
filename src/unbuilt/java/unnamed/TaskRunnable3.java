/*
 * Runnable that acts on an error consumer according to kind: 0 passes true, 1 passes false, and
 * any other kind finishes shutting down the consumer's owning channel.
 */
package unnamed;

public final class TaskRunnable3 implements Runnable {
    public final int kind;
    public final ErrorConsumer target;

    public TaskRunnable3(ErrorConsumer billingBinder, int kind) {
        this.kind = kind;
        this.target = billingBinder;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                target.handle(true);
                return;
            case 1:
                target.handle(false);
                return;
            default:
                ChannelImpl channel = (ChannelImpl) target.owner;
                // The channel's shutdown flag must already be set; the channel is then marked
                // terminating and released before termination is attempted.
                CursorUtil.checkState("Channel must have been shut down", channel.shutdown.get());
                channel.terminating = true;
                channel.release(false);
                ChannelImpl.maybeTerminate(channel);
                return;
        }
    }
}
