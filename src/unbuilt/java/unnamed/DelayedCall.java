/*
 * Callable that writes a timestamped log entry through the owning controller's log store, and
 * returns null.
 */
package unnamed;

import java.util.concurrent.Callable;

public final class DelayedCall
implements Callable {
    public final long time;
    public final CrashReportController owner;
    public final String key;

    public DelayedCall(CrashReportController crashReportController, long l, String string) {
        this.owner = crashReportController;
        this.time = l;
        this.key = string;
    }

    @Override
    public final Object call() {
        CrashReportController crashReportController = this.owner;
        ExceptionHandlerState handlerState = crashReportController.exceptionHandler;
        // The write is skipped only while a handler exists and reports busy; a missing handler
        // counts as not busy.
        if (handlerState == null || !handlerState.busy.get()) {
            ((LogStore) crashReportController.logHolder.store).writeToLog(this.time, this.key);
        }
        return null;
    }
}
