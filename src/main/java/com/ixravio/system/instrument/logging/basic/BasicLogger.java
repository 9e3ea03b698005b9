package com.ixravio.system.instrument.logging.basic;

import com.ixravio.system.instrument.logging.Logger;

/**
 * Basic logging implementation used to print log messages for debugging and runtime monitoring.
 */
class BasicLogger implements Logger {

  /** The name associated to the logger. */
  private final String name;
  
  /** The flag indicating if location information should be captured */
  private final boolean logLocationInfo;

  /**
   * Creates a new basic logger associated to a name.
   * 
   * @param name The name associated to the logger.
   * @param logLocationInfo The flag indicating whether location information should be logged
   */
  BasicLogger(String name, boolean logLocationInfo) {
    this.name = name;
    this.logLocationInfo = logLocationInfo;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void log(String resourceKey) {
    // The casts select the (String, Throwable, Object...) overload; passing bare nulls would make
    // the call ambiguous.
    log(resourceKey, (Throwable) null, (Object[]) null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void log(String resourceKey, Object... args) {
    log(resourceKey, (Throwable) null, args);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void log(String resourceKey, Throwable t) {
    log(resourceKey, t, (Object[]) null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Deprecated
  public void log(String resourceKey, Object[] args, Throwable t) {
    log(resourceKey, t, args);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void log(String resourceKey, Throwable t, Object... args) {
    // A null key is rejected here, before it reaches the bundle lookup.
    if (resourceKey == null) {
      throw new NullPointerException("The resource key parameter is null.");
    }

    // Logs go to System.out with level LOG. A key missing from the bundle prints error text
    // instead of failing.
    BasicAssistant.writeMessage(System.out, name, "LOG", resourceKey, true, logLocationInfo, t, args);
  }

}
