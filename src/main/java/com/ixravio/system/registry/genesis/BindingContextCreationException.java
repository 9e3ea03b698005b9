package com.ixravio.system.registry.genesis;

/**
 * Thrown if a {@link Binding} cannot create its {@link BindingContext}(s).
 */
public class BindingContextCreationException extends Exception {

    private static final long serialVersionUID = 8849865384148204424L;

    /**
     * Creates an instance of this exception with the supplied message.
     * 
     * @param message
     *            the message
     */
    public BindingContextCreationException(final String message) {
        // Checked, so every caller of Binding.create must handle or declare it.
        // ClassLoaderConfBinding wraps resource-lookup IOExceptions through the cause constructor.
        super(message);
    }

    /**
     * Creates an instance of this exception with the supplied cause.
     * 
     * @param cause
     *            the cause
     */
    public BindingContextCreationException(final Throwable cause) {
        super(cause);
    }

    /**
     * Creates an instance of this exception with the supplied message and cause.
     * 
     * @param message
     *            the message
     * @param cause
     *            the cause
     */
    public BindingContextCreationException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
