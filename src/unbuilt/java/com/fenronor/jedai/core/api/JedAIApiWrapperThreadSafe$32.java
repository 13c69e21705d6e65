/*
 * Runs the delegate's execute() and catches any Throwable so that nothing escapes run(). Errors
 * are sent at ERROR severity to the wrapper's crash reporter when one is set.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;

public final class JedAIApiWrapperThreadSafe$32
        implements Runnable {
    private JedAIApiWrapperThreadSafe safe;

    public JedAIApiWrapperThreadSafe$32(JedAIApiWrapperThreadSafe safe) {
        this.safe = safe;
    }

    @Override
    public final void run() {
        try {
            this.safe.delegateProvider.get().execute();
        } catch (Throwable e) {
            if (this.safe.crashReporter != null) {
                this.safe.crashReporter.report(e, CrashReportFactory.Severity.ERROR);
            }
        }
    }
}
