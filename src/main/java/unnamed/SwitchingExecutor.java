/*
 * Executor whose behaviour is fixed by type: 0 hands each runnable to ArchTaskExecutor's shared IO
 * thread executor, and any other value runs it at once on the calling thread.
 */
package unnamed;

import java.util.concurrent.Executor;
import androidx.arch.core.executor.ArchTaskExecutor;

public final class SwitchingExecutor implements Executor {
    public final int type;

    public SwitchingExecutor(int type) {
        this.type = type;
    }

    @Override
    public final void execute(Runnable runnable) {
        switch (this.type) {
            case 0:
                ArchTaskExecutor.getIOThreadExecutor().execute(runnable);
                return;
            default:
                runnable.run();
                return;
        }
    }
}
