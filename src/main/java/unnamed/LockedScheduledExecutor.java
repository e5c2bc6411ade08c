/*
 * Wraps one ScheduledThreadPoolExecutor behind a lock so the delegate can be replaced. Every
 * ExecutorService call goes through the lock to the current delegate. updateCorePoolSize is the
 * only method that swaps in a new delegate, and only when the old one is shut down; it then sizes
 * the core pool from the provider's entry count. close shuts down and waits, moving to shutdownNow
 * on the first interrupt. All delegates share one thread factory and each gets a RejectionHandler.
 */
package unnamed;

import java.util.Collection;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.ForkJoinPool;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public final class LockedScheduledExecutor implements Executor, ScheduledExecutorService, AutoCloseable {

   /**
    * One factory is shared by every instance and by each replacement delegate.
    */
   public static final NamedThreadFactory THREAD_FACTORY = new NamedThreadFactory((byte) 0);
   /**
    * executor is reassigned only while this lock is held, and each forwarding method reads it
    * under the same lock.
    */
   public final Object lock = new Object();
   /**
    * Not final, because updateCorePoolSize replaces a shut-down delegate.
    */
   public ScheduledThreadPoolExecutor executor;


   public LockedScheduledExecutor() {
      ScheduledThreadPoolExecutor executor = new ScheduledThreadPoolExecutor(1, THREAD_FACTORY);
      // With keep-alive 0, threads above the core size end as soon as they go idle.
      executor.setKeepAliveTime(0L, TimeUnit.MILLISECONDS);
      executor.setRejectedExecutionHandler(new RejectionHandler());
      this.executor = executor;
   }

   public final void updateCorePoolSize(PoolSizeProvider provider) {
      provider.getClass();
      ScheduledThreadPoolExecutor executor;
      synchronized (this.lock) {
         executor = this.executor;
         // A shut-down pool cannot be restarted, so a new one with the same setup takes its place;
         // a pool still running is kept.
         if (executor.isShutdown()) {
            executor = new ScheduledThreadPoolExecutor(1, THREAD_FACTORY);
            executor.setKeepAliveTime(0L, TimeUnit.MILLISECONDS);
            executor.setRejectedExecutionHandler(new RejectionHandler());
            this.executor = executor;
         }

         executor = this.executor;
      }

      // The entry count becomes the core size with a floor of 1: zero entries give 1, five give 5.
      // This runs outside the lock on the delegate read above.
      int coreSize = provider.getEntries().size();
      executor.setCorePoolSize(Math.max(1, coreSize));
   }

   @Override
   public final boolean awaitTermination(long timeout, TimeUnit unit) throws InterruptedException {
      ScheduledThreadPoolExecutor executor;
      synchronized (this.lock) {
         // Only the read is locked: a running task may still call this wrapper during the wait.
         executor = this.executor;
      }
      return executor.awaitTermination(timeout, unit);
   }

   @Override
   public final void close() {
      if ((Executor) this != ForkJoinPool.commonPool()) {
         // An already terminated delegate makes close return at once.
         boolean terminated = this.isTerminated();
         if (!terminated) {
            this.shutdown();
            boolean interrupted = false;

            while (true) {
               try {
                  // Each wait lasts up to a day and the loop repeats until the delegate reports
                  // terminated, so close blocks until every task has ended.
                  terminated = this.awaitTermination(1L, TimeUnit.DAYS);
                  if (terminated) {
                     break;
                  }
                  continue;
               } catch (InterruptedException e) {
                  // Only the first interrupt calls shutdownNow to cancel running tasks; later
                  // interrupts are ignored and the wait goes on.
                  if (interrupted) {
                     continue;
                  }

                  this.shutdownNow();
                  interrupted = true;
                  continue;
               }
            }

            if (interrupted) {
               // The interrupt status the loop absorbed is restored for the caller.
               Thread.currentThread().interrupt();
            }
         }
      }

   }

   @Override
   public final void execute(Runnable runnable) {
      // getClass() acts as a null check, so a null runnable throws NullPointerException before the
      // lock is taken.
      runnable.getClass();
      synchronized (this.lock) {
         // Submitting under the lock keeps it from interleaving with the swap in
         // updateCorePoolSize. A task sent to a shut-down delegate goes to its RejectionHandler.
         this.executor.execute(runnable);
      }
   }

   @Override
   public final List invokeAll(Collection collection) throws InterruptedException {
      synchronized (this.lock) {
         // This holds the lock until all tasks finish.
         return this.executor.invokeAll(collection);
      }
   }

   @Override
   public final Object invokeAny(Collection collection) throws InterruptedException, ExecutionException {
      synchronized (this.lock) {
         // Like invokeAll, this holds the lock until one task succeeds or all fail, and every
         // other call on this wrapper waits meanwhile.
         return this.executor.invokeAny(collection);
      }
   }

   @Override
   public final boolean isShutdown() {
      synchronized (this.lock) {
         return this.executor.isShutdown();
      }
   }

   @Override
   public final boolean isTerminated() {
      synchronized (this.lock) {
         return this.executor.isTerminated();
      }
   }

   @Override
   public final ScheduledFuture schedule(Runnable runnable, long delay, TimeUnit unit) {
      synchronized (this.lock) {
         // The returned future belongs to the current delegate; a later replacement does not carry
         // it over.
         return this.executor.schedule(runnable, delay, unit);
      }
   }

   @Override
   public final ScheduledFuture scheduleAtFixedRate(Runnable runnable, long initialDelay, long period, TimeUnit unit) {
      synchronized (this.lock) {
         return this.executor.scheduleAtFixedRate(runnable, initialDelay, period, unit);
      }
   }

   @Override
   public final ScheduledFuture scheduleWithFixedDelay(Runnable runnable, long initialDelay, long delay, TimeUnit unit) {
      synchronized (this.lock) {
         return this.executor.scheduleWithFixedDelay(runnable, initialDelay, delay, unit);
      }
   }

   @Override
   public final void shutdown() {
      synchronized (this.lock) {
         // Only the current delegate stops; a later updateCorePoolSize call brings up a fresh one.
         this.executor.shutdown();
      }
   }

   @Override
   public final List shutdownNow() {
      synchronized (this.lock) {
         // Returns the tasks of the current delegate that never started.
         return this.executor.shutdownNow();
      }
   }

   @Override
   public final Future submit(Callable callable) {
      synchronized (this.lock) {
         return this.executor.submit(callable);
      }
   }

   @Override
   public final List invokeAll(Collection collection, long timeout, TimeUnit unit) throws InterruptedException {
      synchronized (this.lock) {
         // The lock is held for up to the given timeout while the tasks run.
         return this.executor.invokeAll(collection, timeout, unit);
      }
   }

   @Override
   public final Object invokeAny(Collection collection, long timeout, TimeUnit unit) throws InterruptedException, ExecutionException, TimeoutException {
      synchronized (this.lock) {
         return this.executor.invokeAny(collection, timeout, unit);
      }
   }

   @Override
   public final ScheduledFuture schedule(Callable callable, long delay, TimeUnit unit) {
      synchronized (this.lock) {
         return this.executor.schedule(callable, delay, unit);
      }
   }

   @Override
   public final Future submit(Runnable runnable, Object result) {
      synchronized (this.lock) {
         return this.executor.submit(runnable, result);
      }
   }

   @Override
   public final Future submit(Runnable runnable) {
      synchronized (this.lock) {
         return this.executor.submit(runnable);
      }
   }
}
