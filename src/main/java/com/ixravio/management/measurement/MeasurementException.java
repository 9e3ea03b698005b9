package com.ixravio.management.measurement;

import com.ixravio.management.exception.ManagementException;

import java.util.logging.Logger;

/**
 * Exception thrown by the Measurement Checkpoint API if one of it's internal, non-runtime exceptions 
 * occurs. This is a catch-all for encapsulating all checked exceptions circumvented by the nature
 * of the checkpoint API.
 * 
 * 
 *
 */
public class MeasurementException extends ManagementException {

  /**
   * The unique version identifier used for serialization.
   */
  private static final long serialVersionUID = -6912032122279307565L;

  /**
   * Constructs the <code>MeasurementException</code> with the specified cause,
   * and also logs the specified exception to the specified logger.
   * 
   * @param logger
   *            the logger to log error.
   * @param cause
   *            the cause of the exception
   */
  public MeasurementException(Logger logger, Throwable cause) {
    // Passes the logger and cause to ManagementException.
    super(logger, cause);
  }

  /**
   * Constructs the <code>MeasurementException</code> with the specified detail 
   * message and cause.
   * 
   * @param message
   *            the detail message.
   * @param cause
   *            the cause of the exception
   */
  public MeasurementException(String message, Throwable cause) {
    // This constructor takes no logger.
    super(message, cause);
  }

  /**
   * Constructs the <code>MeasurementException</code> with the specified detail 
   * message and cause, and also logs the specified exception to the 
   * specified logger.
   * 
   * @param logger
   *            the logger to log error.
   * @param message
   *            the detail message.
   * @param cause
   *            the cause of the exception
   */
  public MeasurementException(Logger logger, String message, Throwable cause) {
    // Passes logger, message and cause to ManagementException.
    super(logger, message, cause);
  }

  /**
   * Constructs the <code>MeasurementException</code> with the specified detail 
   * message, and also logs the specified exception to the 
   * specified logger.
   * 
   * @param logger
   *            the logger to log error.
   * @param message
   *            the detail message.
   */
  public MeasurementException(Logger logger, String message) {
    // This constructor takes no cause.
    super(logger, message);
  }

}
