package com.ixravio.system.instrument.logging.basic;

import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;

/**
 * Basic implementation of a logger's manager. The implementation creates and returns a new logger
 * based on a provided name.
 */
public class BasicLoggerManager extends LoggerManager {

  /** The flag indicating the logging should log location information */
  private final boolean logLocationInfo;

  /**
   * Creates a new basic logger manager.
   */
  public BasicLoggerManager() {
    // Read once here; all loggers from this manager share the value.
    logLocationInfo = BasicConfiguration.INSTANCE.isLoggingLogLocationInfo();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Logger getLogger(String name) {
    if (name == null) {
      throw new NullPointerException("Name of the logger cannot be null");
    }

    if (name.length() == 0) {
      throw new IllegalArgumentException("Name of the logger cannot be empty");
    }

    // There is no caching; each call returns a new logger for the name.
    return new BasicLogger(name, logLocationInfo);
  }

}
