package com.ixravio.system.enterprise.data;

/**
 * Thrown by the accessors of an {@link Instance} when its struct declares no element of the
 * given name.
 */
public class ElementNotFoundException extends RuntimeException {
	private static final long serialVersionUID = 4607216351542210513L;

	public ElementNotFoundException(String message) {
		super(message);
	}
}
