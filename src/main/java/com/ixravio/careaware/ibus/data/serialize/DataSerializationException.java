package com.ixravio.careaware.ibus.data.serialize;

/**
 * Thrown when a {@link DataSerializer} cannot encode or decode data.
 */
public class DataSerializationException extends Exception {

    private static final long serialVersionUID = 1L;

    public DataSerializationException(String message) {
        super(message);
    }

    public DataSerializationException(String message, Throwable cause) {
        super(message, cause);
    }
}
