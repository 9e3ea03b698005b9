package com.ixravio.icommand.executor;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.system.exception.Verifier;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

/**
 *
 * Provides various utility methods for dealing with an ExecutorService
 */
public class ExecutorServiceAssistant {
  /**
   * The timeout bounds only the graceful wait. No wait follows shutdownNow.
   */
  private final long awaitTerminationTimeout;
  private final TimeUnit awaitTerminationUnits;

  private static final I18N i18n = I18NFactory.createI18N(ExecutorServiceAssistant.class);

  /**
   * Constructs the ExecutorServiceAssistant
   *
   * @param awaitTerminationTimeout The amount of time to spend waiting for tasks to terminate.
   * @param awaitTerminationUnits The units of awaitTerminationTimeout.
   */
  public ExecutorServiceAssistant(long awaitTerminationTimeout, TimeUnit awaitTerminationUnits) {
    this.awaitTerminationTimeout = awaitTerminationTimeout;
    this.awaitTerminationUnits = awaitTerminationUnits;
  }

  /**
   * Shuts down the specified {@link ExecutorService} and waits for up to the timeout specified for the thread to terminate. After
   * the timeout if the thread is not terminated an attempt will be made to force the thread to shutdown through
   * {@link ExecutorService#shutdownNow()}. If this fails a trace message will be logged that all tasks were not terminated.
   *
   * @param executorService The executor service to shutdown.
   * @param executorServiceName The name for the executorService that should be used for logging.
   * @throws InterruptedException if interrupted while waiting for termination
   */
  public void shutdownExecutorSevice(ExecutorService executorService, String executorServiceName) throws InterruptedException {
    Verifier.verifyNotNull(executorService, "executorService is null");
    i18n.trace("Shutting down the {0}...", new Object[] {executorServiceName});

    // shutdown refuses new tasks but lets queued and running ones finish.
    executorService.shutdown();
    i18n.trace("Waiting for the {0} to terminate...", new Object[] {executorServiceName});
    // The boolean result is ignored and isTerminated is checked instead. If the wait is
    // interrupted, InterruptedException propagates and shutdownNow is never attempted.
    executorService.awaitTermination(awaitTerminationTimeout, awaitTerminationUnits);

    if (executorService.isTerminated()) {
      i18n.trace("{0} successfully terminated", new Object[] {executorServiceName});
    } else {
      i18n.trace("The {0} appears to be hanging, attempting to force shutdown", new Object[] {executorServiceName});

      // shutdownNow interrupts running tasks and drops queued ones. isTerminated is read at once
      // with no further wait, so tasks still reacting to the interrupt are reported as not
      // terminated.
      executorService.shutdownNow();
      if (executorService.isTerminated()) {
        i18n.trace("{0} successfully terminated", new Object[] {executorServiceName});
      } else {
        i18n.trace("{0} failed to shutdown successfully: Not all tasks were terminted.", new Object[] {executorServiceName});
      }
    }
  }
}
