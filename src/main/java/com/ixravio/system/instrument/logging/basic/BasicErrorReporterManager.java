package com.ixravio.system.instrument.logging.basic;

import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

/**
 * Basic implementation of an error reporter's manager. The implementation creates and returns a new
 * error reporter based on a provided name.
 */
public class BasicErrorReporterManager extends ErrorReporterManager {

  /** The flag indicating the logging should log location information */
  private final boolean logLocationInfo;

  /**
   * Creates a new basic error reporter manager.
   */
  public BasicErrorReporterManager() {
    // Read once per manager, so every reporter from this manager shares this value.
    logLocationInfo = BasicConfiguration.INSTANCE.isErrorReportingLogLocationInfo();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public ErrorReporter getErrorReporter(String name) {
    if (name == null) {
      throw new NullPointerException("The error reporter name provided cannot be null.");
    }

    if (name.length() == 0) {
      throw new IllegalArgumentException("The error reporter name cannot be empty.");
    }

    // Each call returns a new reporter. Reporters hold only a name and a flag, so two reporters
    // for the same name behave alike.
    return new BasicErrorReporter(name, logLocationInfo);
  }

}
