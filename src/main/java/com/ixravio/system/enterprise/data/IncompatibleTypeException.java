package com.ixravio.system.enterprise.data;

/**
 * Thrown by the accessors of an {@link Instance} when the declared type of an element does not
 * hold the value asked for or given, e.g. a string for a short or a number out of range.
 */
public class IncompatibleTypeException extends RuntimeException {
	private static final long serialVersionUID = -1757312370850924853L;

	public IncompatibleTypeException(String message) {
		super(message);
	}
}
