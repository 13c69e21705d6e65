/*
 * Checks a stored boolean preference; if it is false or missing, logs a warning and stops.
 * Otherwise it cancels one scheduler entry, schedules another and then syncs. Any Throwable is
 * reported at ERROR severity when a crash reporter is set.
 */
package com.fenronor.jedai.core.api;

import com.fenronor.jedai.core.crashreporting.CrashReportFactory;
import com.fenronor.jedai.core.internal.ConfigKeys;
import com.fenronor.jedai.core.internal.JedAIApiImpl;

public final class JedAIApiWrapperThreadSafe$35
        implements Runnable {
    private JedAIApiWrapperThreadSafe safe;

    public JedAIApiWrapperThreadSafe$35(JedAIApiWrapperThreadSafe safe) {
        this.safe = safe;
    }

    @Override
    public final void run() {
        try {
            JedAIApiImpl impl = this.safe.delegateProvider.get();
            // A missing preference reads as false, so this path stops with a warning until the
            // flag is stored as true.
            if (!impl.storage.preferences.getBoolean(ConfigKeys.decode((byte) 0, (short) -9, -109, 276243551, 1077399251).intern(), false)) {
                JedAIApiImpl.logger.warning(JedAIApiImpl.decode(329, '\u56f2', 57).intern());
                return;
            }
            impl.scheduler.cancel(JedAIApiImpl.decode(386, '\u0409', 14).intern());
            impl.scheduler.schedule(JedAIApiImpl.decode(400, '\0', 23).intern());
            impl.syncer.sync();
        } catch (Throwable e) {
            if (this.safe.crashReporter != null) {
                this.safe.crashReporter.report(e, CrashReportFactory.Severity.ERROR);
            }
        }
    }
}
