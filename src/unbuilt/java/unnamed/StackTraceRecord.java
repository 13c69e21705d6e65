/*
 * Immutable record of one exception: its type, reason, stack frames, overflow count and an
 * optional nested cause. equals and hashCode cover all five fields, so two records match only when
 * their whole cause chains match too. reason and causedBy may be null; type and frames are
 * dereferenced in equals and hashCode, so they must not be.
 */
package unnamed;

import java.util.List;

public final class StackTraceRecord extends ExceptionData {
    public final String reason;
    public final List frames;
    public final ExceptionData causedBy;
    public final int overflowCount;
    public final String type;

    public StackTraceRecord(String type, String reason, List frames, ExceptionData causedBy, int overflowCount) {
        this.type = type;
        this.reason = reason;
        this.frames = frames;
        this.causedBy = causedBy;
        this.overflowCount = overflowCount;
    }

    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (obj instanceof ExceptionData) {
            ExceptionData other = (ExceptionData) obj;
            if (this.type.equals(((StackTraceRecord) other).type)) {
                String ownReason = this.reason;
                String otherReason = ((StackTraceRecord) other).reason;
                // Two null reasons count as equal, and null never equals a non-null reason.
                if (ownReason != null ? ownReason.equals(otherReason) : otherReason == null) {
                    StackTraceRecord stackTraceRecord = (StackTraceRecord) other;
                    if (this.frames.equals(stackTraceRecord.frames)) {
                        ExceptionData otherCause = stackTraceRecord.causedBy;
                        ExceptionData ownCause = this.causedBy;
                        // The cause chain is compared recursively through each cause's equals.
                        if (ownCause != null ? ownCause.equals(otherCause) : otherCause == null) {
                            if (this.overflowCount == stackTraceRecord.overflowCount) {
                                return true;
                            }
                        }
                    }
                }
            }
        }
        return false;
    }

    public final int hashCode() {
        // Each field is folded in by xor with the running value times 1000003; a null reason or
        // cause contributes 0, matching equals' null handling.
        int hashCode = ((this.type.hashCode() ^ 1000003) * 1000003) ^ (this.reason == null ? 0 : this.reason.hashCode());
        int i = 0;
        int combined = (this.frames.hashCode() ^ (hashCode * 1000003)) * 1000003;
        ExceptionData cause = this.causedBy;
        if (cause != null) {
            i = cause.hashCode();
        }
        // The overflow count is xored in last, without a further multiply.
        return ((combined ^ i) * 1000003) ^ this.overflowCount;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("Exception{type=");
        sb.append(this.type);
        sb.append(", reason=");
        sb.append(this.reason);
        sb.append(", frames=");
        sb.append(this.frames);
        sb.append(", causedBy=");
        sb.append(this.causedBy);
        sb.append(", overflowCount=");
        return LogUtil.appendWithSuffix(this.overflowCount, "}", sb);
    }
}
