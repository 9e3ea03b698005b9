package com.ixravio.system.instrument.logging;

/**
 * Wrapper entry point class for accessing the logging facility.
 * 
 */
public abstract class LoggerManager {
	
	/**
	 * The instance that will be returned in {@link #getManager()}.
	 */
	private static final LoggerManager INSTANCE = ServiceProviders.newLoggerManager();
	
	/**
	 * Gets an instance of {@link LoggerManager}.
	 * 
	 * @return An implementation of {@link LoggerManager} to use for logging.
	 * 
	 * @throws MissingLoggingServiceProviderError
	 *             If an implementation of {@link LoggerManager} cannot be found.
	 */
	public static LoggerManager getManager() {
		// A null instance is reported on each call instead of failing class loading. Callers that
		// never ask for a manager are unaffected.
		if (INSTANCE == null) {
			throw new MissingLoggingServiceProviderError(LoggerManager.class);
		}
		
		return INSTANCE;
	}
	
	/**
	 * Gets a new {@link Logger} based on <code>clazz</code>'s name.
	 * 
	 * @param clazz
	 *            The class to base this logger's name on.
	 * @return A new {@link Logger} based on <code>clazz</code>'s name.
	 * @throws NullPointerException
	 *             If <code>clazz</code> parameter is <code>null</code>.
	 */
	public Logger getLogger(Class<?> clazz) {
		if (clazz == null) {
			// Rejects null before getName() is called, giving the localized message.
			throw new NullPointerException(Messages.get("nullParameterClass"));
		}
		// The logger name is the binary class name, for example "pkg.Outer$Inner" for a nested
		// class.
		return getLogger(clazz.getName());
	}
	
	/**
	 * Gets an {@link Logger} object based on <code>name</code>.
	 * 
	 * @param name
	 *            The name to base the logger's name on.
	 * @return A new {@link Logger} based on <code>name</code>.
	 * @throws NullPointerException
	 *             If <code>name</code> parameter is <code>null</code>.
	 */
	public abstract Logger getLogger(String name);
}
