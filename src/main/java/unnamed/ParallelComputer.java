/*
 * JUnit Computer that gives every ParentRunner it builds its own ThreadPoolScheduler, so that
 * runner's children run concurrently. Instances come only from create().
 */
package unnamed;

import org.junit.runner.Computer;
import org.junit.runner.Runner;
import org.junit.runners.ParentRunner;
import org.junit.runners.model.InitializationError;
import org.junit.runners.model.RunnerBuilder;

public final class ParallelComputer extends Computer {
  private ParallelComputer() {}

  public static Computer create() {
    return new ParallelComputer();
  }

  public final Runner getSuite(RunnerBuilder builder, Class[] classes) throws InitializationError {
    return super.getSuite(builder, classes);
  }

  protected final Runner getRunner(RunnerBuilder builder, Class testClass)
      throws Throwable {
    Runner runner = super.getRunner(builder, testClass);
    // Other runners are returned unchanged and run their children sequentially.
    if (runner instanceof ParentRunner) {
      ((ParentRunner) runner).setScheduler(new ThreadPoolScheduler());
    }
    return runner;
  }
}
