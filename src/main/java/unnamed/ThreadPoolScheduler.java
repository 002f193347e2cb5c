/*
 * RunnerScheduler that runs child statements on a fixed pool sized to the processor count.
 * finished() then waits for them all.
 */
package unnamed;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import org.junit.runners.model.RunnerScheduler;

final class ThreadPoolScheduler implements RunnerScheduler {
  private final ExecutorService executor = Executors.newFixedThreadPool(Runtime.getRuntime().availableProcessors());

  public final void schedule(Runnable childStatement) {
    executor.submit(childStatement);
  }

  public final void finished() {
    try {
      executor.shutdown();
      // Shutdown lets queued children finish, and the wait is effectively unbounded; an interrupt
      // prints its trace and returns without waiting further.
      executor.awaitTermination(Long.MAX_VALUE, TimeUnit.NANOSECONDS);
    } catch (InterruptedException exc) {
      exc.printStackTrace(System.err);
    }
  }
}
