/*
 * A cancellation exception that carries the job it came from and compares instances by message,
 * job and cause.
 */
package unnamed

import java.util.concurrent.CancellationException
import kotlin.jvm.Transient

public class JobCancellationException public constructor(
    message: String?,
    cause: Throwable?,
    @Transient @JvmField public val job: JobState?
) : CancellationException(message) {

    init {
        if (cause != null) {
            initCause(cause)
        }
    }

    public override fun equals(other: Any?): Boolean {
        if (other === this) {
            return true
        }
        if (other !is JobCancellationException || other.message != message) {
            return false
        }
        // A null job is treated as NonCancellableJob.instance in equals, hashCode and toString, so
        // a null job and that instance match.
        return (other.job ?: NonCancellableJob.instance) == (job ?: NonCancellableJob.instance) && other.cause == cause
    }

    /**
     * The stack trace is always left empty, so creating one of these exceptions skips capturing a
     * trace.
     */
    public override fun fillInStackTrace(): Throwable {
        setStackTrace(emptyArray<StackTraceElement>())
        return this
    }

    public override fun hashCode(): Int {
        return ((message?.hashCode() ?: 0) * 31 + (job ?: NonCancellableJob.instance).hashCode()) * 31 + (cause?.hashCode() ?: 0)
    }

    public override fun toString(): String {
        return (super<CancellationException>.toString() + "; job=" + (job ?: NonCancellableJob.instance))
    }
}
