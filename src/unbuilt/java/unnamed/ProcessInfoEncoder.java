/*
 * Writes a process's name, pid, importance and default-process flag into an EncoderContext under
 * four fixed field keys.
 */
package unnamed;

import java.io.IOException;

public final class ProcessInfoEncoder implements ValueEncoder {
    public static final ProcessInfoEncoder INSTANCE = new ProcessInfoEncoder();
    public static final FieldKey PROCESS_NAME_KEY = FieldKey.of("processName");
    public static final FieldKey PID_KEY = FieldKey.of("pid");
    public static final FieldKey IMPORTANCE_KEY = FieldKey.of("importance");
    public static final FieldKey DEFAULT_PROCESS_KEY = FieldKey.of("defaultProcess");

    @Override
    public final void encode(Object value, Object context) throws IOException {
        ProcessDetails details = (ProcessDetails) value;
        EncoderContext encoderContext = (EncoderContext) context;
        // Only ProcessDetailsImpl carries the fields read below; any other ProcessDetails throws
        // ClassCastException.
        ProcessDetailsImpl processDetails = (ProcessDetailsImpl) details;
        encoderContext.addObject(PROCESS_NAME_KEY, processDetails.processName);
        encoderContext.addInt(PID_KEY, processDetails.pid);
        encoderContext.addInt(IMPORTANCE_KEY, processDetails.importance);
        encoderContext.addBoolean(DEFAULT_PROCESS_KEY, processDetails.defaultProcess);
    }
}
