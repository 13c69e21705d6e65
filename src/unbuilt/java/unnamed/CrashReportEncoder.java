/*
 * Serializes a crash report by writing its threads, exception, appExitInfo, signal and binaries
 * fields, in that order, into an encoder context. Each field goes under a key named after it. The
 * encoder is stateless, so the single INSTANCE can serve every caller.
 */
package unnamed;

import java.io.IOException;

public final class CrashReportEncoder implements ObjectEncoder {
    public static final CrashReportEncoder INSTANCE = new CrashReportEncoder();
    public static final FieldDescriptor THREADS_KEY = FieldDescriptor.of("threads");
    public static final FieldDescriptor EXCEPTION_KEY = FieldDescriptor.of("exception");
    public static final FieldDescriptor APP_EXIT_INFO_KEY = FieldDescriptor.of("appExitInfo");
    public static final FieldDescriptor SIGNAL_KEY = FieldDescriptor.of("signal");
    public static final FieldDescriptor BINARIES_KEY = FieldDescriptor.of("binaries");

    @Override
    public final void encode(Object obj, Object objectEncoderContext) throws IOException {
        // Both arguments are cast without a check, so obj must be a CrashReport and the context an
        // ObjectEncoderContext, or a ClassCastException is thrown.
        CrashReport crashReport = (CrashReport) ((CrashReportBase) obj);
        ((ObjectEncoderContext) objectEncoderContext).add(THREADS_KEY, crashReport.threads);
        ((ObjectEncoderContext) objectEncoderContext).add(EXCEPTION_KEY, crashReport.exception);
        ((ObjectEncoderContext) objectEncoderContext).add(APP_EXIT_INFO_KEY, crashReport.appExitInfo);
        ((ObjectEncoderContext) objectEncoderContext).add(SIGNAL_KEY, crashReport.signal);
        ((ObjectEncoderContext) objectEncoderContext).add(BINARIES_KEY, crashReport.binaries);
    }
}
