package com.ixravio.system.instrument.logging.basic;

import com.ixravio.system.instrument.logging.Tracer;

/**
 * Basic tracer implementation used to print tracing messages for debugging.
 */
class BasicTracer implements Tracer {

  /** The name associated to the tracer. */
  private final String name;
  
  /** The flag indicating if location information should be logged */
  private final boolean logLocationInfo;

  /** Flag indicating whether the tracer should report or not. */
  private volatile boolean enabled;

  /**
   * Creates a new basic tracer associated to a name.
   * 
   * @param name The name associated to the tracer.
   * @param logLocationInfo The flag indicating whether location information should be logged
   */
  BasicTracer(String name, boolean logLocationInfo) {
    this.name = name;
    this.logLocationInfo = logLocationInfo;
  }

  /**
   * Sets the flag indicating whether the tracer should report or not.
   * 
   * @param enabled The flag indicating whether the tracer should report or not.
   */
  void setEnabled(boolean enabled) {
    // Written by the manager, possibly from an MBean thread, and read without a lock by tracing
    // threads. The field is volatile so the change is seen. It stays false until the manager's
    // entity sets it.
    this.enabled = enabled;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public boolean isEnabled() {
    return enabled;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void trace(String message) {
    trace(message, (Throwable) null, (Object[]) null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void trace(String message, Object... args) {
    trace(message, (Throwable) null, args);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void trace(String message, Throwable t) {
    trace(message, t, (Object[]) null);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  @Deprecated
  public void trace(String message, Object[] args, Throwable t) {
    trace(message, t, args);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void trace(String message, Throwable t, Object... args) {
    // The null check comes first, so a null message throws even when the tracer is disabled.
    if (message == null) {
      throw new NullPointerException("The message parameter is null.");
    }

    if (!enabled) {
      return;
    }

    // Unlike the logger and reporter, the message is literal text rather than a resource key. It
    // is still run through MessageFormat when args are given.
    BasicAssistant.writeMessage(System.out, name, "TRACE", message, false, logLocationInfo, t, args);
  }

}
