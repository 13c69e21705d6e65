/*
 * ThreadPoolExecutor that can be resized to a fixed thread count, closed with try-with-resources,
 * and wraps each submitted runnable in an XE0 future before executing it.
 */
package unnamed;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public final class ResizableThreadPool extends ThreadPoolExecutor implements AutoCloseable {
   /**
    * Setting core and maximum to the same value fixes the pool at that many threads.
    */
   public final void setPoolSize(int size) {
      this.setCorePoolSize(size);
      this.setMaximumPoolSize(size);
   }

   /**
    * Shuts down, then blocks until every task finishes, waiting again in one-day steps. The first
    * interrupt escalates to shutdownNow. The interrupt flag is restored after waiting ends so
    * callers still see it.
    */
   public final void close() {
      if ((Object) this != ForkJoinPool.commonPool()) {
         boolean terminated = this.isTerminated();
         if (!terminated) {
            this.shutdown();
            boolean interrupted = false;

            while (!terminated) {
               try {
                  terminated = this.awaitTermination(1L, TimeUnit.DAYS);
               } catch (InterruptedException e) {
                  if (!interrupted) {
                     this.shutdownNow();
                     interrupted = true;
                  }
               }
            }

            if (interrupted) {
               Thread.currentThread().interrupt();
            }
         }
      }

   }

   public final Future submit(Runnable task) {
      // The runnable is cast to Aj, so a task of any other type fails with ClassCastException
      // before anything is queued.
      XE0 future = new XE0((Aj) task);
      this.execute(future);
      return future;
   }

   public ResizableThreadPool(int corePoolSize, int maximumPoolSize, long keepAliveTime, TimeUnit unit, BlockingQueue workQueue, ThreadFactory threadFactory) {
      super(corePoolSize, maximumPoolSize, keepAliveTime, unit, workQueue, threadFactory);
   }
}
