package com.ixravio.system.instrument.logging.basic;

import com.ixravio.system.instrument.logging.ErrorReporter;

/**
 * Basic error reporting implementation used to print error messages for reporting conditions.
 */
class BasicErrorReporter implements ErrorReporter {

  /** The name associated to the error reporter. */
  private final String name;
  
  /** The flag indicating if location information should be logged */
  private final boolean logLocationInfo;

  /**
   * Creates a new basic error reporter associated to a name with a flag indicating if the location
   * information should be captured.
   * 
   * @param name The name associated to the error reporter.
   * @param logLocationInfo The flag indicating whether location information should be logged
   */
  BasicErrorReporter(String name, boolean logLocationInfo) {
    this.name = name;
    this.logLocationInfo = logLocationInfo;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void report(String resourceKey) {
    // The casts select the (String, Throwable, Object...) overload; passing bare nulls would make
    // the call ambiguous.
    report(resourceKey, (Throwable) null, (Object[]) null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void report(String resourceKey, Object... args) {
    report(resourceKey, (Throwable) null, args);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void report(String resourceKey, Throwable t) {
    report(resourceKey, t, (Object[]) null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Deprecated
  public void report(String resourceKey, Object[] args, Throwable t) {
    // Deprecated argument order; forwards the same values to the main overload.
    report(resourceKey, t, args);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void report(String resourceKey, Throwable t, Object... args) {
    // A null key is rejected here, before it reaches the bundle lookup.
    if (resourceKey == null) {
      throw new NullPointerException("The resource key parameter is null.");
    }

    // Errors go to System.err with level ERROR, and the key is resolved through the resource
    // bundle.
    BasicAssistant.writeMessage(System.err, name, "ERROR", resourceKey, true, logLocationInfo, t, args);
  }

}
