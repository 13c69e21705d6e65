/*
 * Adapts several kinds of target to Executor: the kind code fixed at construction decides how
 * override is cast and how execute hands over the runnable. Kinds 0, 3 and 4 post it to a
 * handler-like object, kind 2 wraps it before passing it to an ExecutorService, and kind 1 runs it
 * through an inner executor and may rethrow a captured failure.
 */
package unnamed;

import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.internal.base.zau;
import com.google.android.gms.internal.common.zzg;

import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;

public final class DelegatingExecutor implements Executor {
	public final int kind;
	public final Object override;

	public DelegatingExecutor(Object override, int kind) {
		this.kind = kind;
		this.override = override;
	}

	public DelegatingExecutor(Looper looper) {
		kind = 0;
		override = new zzg(looper);
	}

	public DelegatingExecutor(ExecutorService executorService) {
		kind = 2;
		override = executorService;
	}

	@Override
	public final void execute(Runnable runnable) {
		// kind must match the object given at construction, or the cast in its branch throws
		// ClassCastException; any kind outside 0 to 4 takes the default branch.
		switch (kind) {
			case 0 -> ((zzg)override).post(runnable);
			case 1 -> {
				Thread currentThread = Thread.currentThread();

				JobTask job = new JobTask(currentThread, runnable);
				((Executor) override).execute(job);
				// Checked right after the inner execute returns; a non-null failure is rethrown to
				// the caller of execute, otherwise the job's thread reference is cleared.
				WrappedException runtimeException = (WrappedException)job.failure;
				if(runtimeException != null){
					throw runtimeException;
				}else{
					job.thread = null;
				}

			}
			case 2 -> {
				final RunnableTask task = new RunnableTask(1, runnable);
				((ExecutorService) override).execute(task);
			}
			case 3 -> {
				((Handler) ((HandlerHolder) override).handler).post(runnable);
			}
			case 4 -> {
				zau handler = (zau) override;
				handler.post(runnable);
			}
			default -> ((TaskExecutorHolder) override).zzl().post(runnable);
		}
	}

}
