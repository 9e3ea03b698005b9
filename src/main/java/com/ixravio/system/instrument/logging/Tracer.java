package com.ixravio.system.instrument.logging;

/**
 * Tracers are used for verbose logging that is specific to the areas they trace.
 * <p>
 * Typical use of this API would require the user to check isEnabled() before calling trace().
 */
public interface Tracer {
    void trace(String message);

    void trace(String message, Throwable throwable);

    void trace(String message, Object... args);

    void trace(String message, Throwable throwable, Object... args);

    /**
     * This form takes the arguments before the throwable. The varargs overload with the throwable
     * first takes the same inputs.
     */
    @Deprecated
    void trace(String message, Object[] args, Throwable throwable);

    boolean isEnabled();
}
