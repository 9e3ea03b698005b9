package com.ixravio.system.instrument.logging;

/**
 * Wrapper for reporting error messages.
 * 
 * 
 * @see ErrorReporterManager
 */
public interface ErrorReporter {
	
	/**
	 * Logs the error message.
	 * 
	 * @param resourceKey
	 *            The key to determine the error message.
	 */
	public void report(String resourceKey);
	
	/**
	 * Logs the error message, filling it with the provided data ({@link MessageFormat ordering in the message}).
	 * 
	 * @param resourceKey
	 *            The key to determine the error message.
	 * @param arguments
	 *            The arguments to be placed within the error message (the ordering follows {@link MessageFormat}). This
	 *            can be <code>null</code> or empty if the error message has no arguments.
	 */
	public void report(String resourceKey, Object... arguments);
	
	//Don't change the ordering, as it always puts t last
	/**
	 * Logs the error message, filling it with the provided data ({@link MessageFormat ordering in the message}), using
	 * the given {@link Throwable} as information why an error occurred.
	 * 
	 * @param resourceKey
	 *            The key to determine the error message.
	 * @param arguments
	 *            The arguments to be placed within the error message (the ordering follows {@link MessageFormat}). This
	 *            can be <code>null</code> or <i>empty</i> if the error message has no arguments.
	 * @param t
	 *            The {@link Throwable} that details the reason this error occurred. This can be <code>null</code> if no
	 *            information will be provided on this call.
	 * 
	 * @deprecated Please migrate to {@link #report(String, Throwable, Object...)} instead of this method.
	 */
	@Deprecated
	public void report(String resourceKey, Object[] arguments, Throwable t);
	
	//Don't change the ordering, it always puts t first
	/**
	 * Logs the error message, filling it with the provided data ({@link MessageFormat ordering in the message}), using
	 * the given {@link Throwable} as information why an error occurred.
	 * 
	 * @param resourceKey
	 *            The key to determine the error message.
	 * @param t
	 *            The {@link Throwable} that details the reason this error occurred. This can be <code>null</code> if no
	 *            information will be provided on this call.
	 * @param arguments
	 *            The arguments to be placed within the error message (the ordering follows {@link MessageFormat}). This
	 *            can be <code>null</code> or <i>empty</i> if the error message has no arguments.
	 */
	public void report(String resourceKey, Throwable t, Object... arguments);
	
	/**
	 * Logs the error message, using the given {@link Throwable} as information why an error occurred.
	 * 
	 * @param resourceKey
	 *            The key to determine the error message.
	 * @param t
	 *            The {@link Throwable} that details the reason this error occurred. This can be <code>null</code> if no
	 *            information will be provided on this call.
	 */
	public void report(String resourceKey, Throwable t);
}
