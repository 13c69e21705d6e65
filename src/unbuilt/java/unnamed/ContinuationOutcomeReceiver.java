/*
 * Bridges an Android OutcomeReceiver to a coroutine continuation: the first result or error
 * resumes it, either with the value or with a failure Result. The AtomicBoolean state stays false
 * until then and records whether an outcome arrived. compareAndSet turns any later or concurrent
 * callback into a no-op, so the continuation is resumed at most once.
 */
package unnamed;

import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Result;
import kotlin.ResultKt;

public final class ContinuationOutcomeReceiver extends AtomicBoolean implements OutcomeReceiver {
    public final CancellableContinuationWrapper continuation;

    public ContinuationOutcomeReceiver(CancellableContinuationWrapper cancellableContinuationWrapper) {
        super(false);
        this.continuation = cancellableContinuationWrapper;
    }

    @Override // android.os.OutcomeReceiver
    public final void onError(Throwable th) {
        if (compareAndSet(false, true)) {
            CancellableContinuationWrapper target = this.continuation;
            int i = Result.B0;
            target.resumeWith(ResultKt.createFailure(th));
        }
    }

    @Override // android.os.OutcomeReceiver
    public final void onResult(Object obj) {
        if (compareAndSet(false, true)) {
            CancellableContinuationWrapper target = this.continuation;
            int i = Result.B0;
            target.resumeWith(obj);
        }
    }

    public final String toString() {
        return "ContinuationOutcomeReceiver(outcomeReceived = " + get() + ')';
    }
}
