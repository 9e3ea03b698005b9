package com.ixravio.management.measurement.comm;

import com.ixravio.management.measurement.MeasurementException;

import java.util.logging.Logger;

/**
 * An exception thrown when there is a problem communicating with the
 * Measurement Server.
 */
public class CommunicationException extends MeasurementException {

    /**
	 * Version for serialization
	 */
	private static final long serialVersionUID = 4777858589394368393L;

	/**
     * Constructs a new {@code CommunicationException} with the specified
     * cause logged by the given logger.
     * @param logger The logger to log with.
     * @param cause The cause for this Exception.
     */
    public CommunicationException(Logger logger, Throwable cause) {
        super(logger, cause);
    }

    /**
     * Constructs a new {@code CommunicationException} with the specified
     * message.
     * @param message The exception message.
     * @param cause The cause for this Exception.
     */
    public CommunicationException(String message, Throwable cause) {
        super(message, cause);
    }

    /**
     * Constructs a new {@code CommunicationException} with the specified
     * message logged by the given logger.
     * @param message The exception message.
     * @param cause The cause for this Exception.
     */
    public CommunicationException(Logger logger, String message, Throwable cause) {
        super(logger, message, cause);
    }

    /**
     * Constructs a new {@code CommunicationException} with the specified
     * message logged by the given logger.
     * @param message The message to log.
     */
    public CommunicationException(Logger logger, String message) {
        super(logger, message);
    }
}
