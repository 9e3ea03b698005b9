package com.ixravio.system.instrument.logging;

/**
 * Wrapper entry point class for accessing the error reporting facility.
 * 
 */
public abstract class ErrorReporterManager {
	
	/**
	 * The instance that will be returned in {@link #getManager()}.
	 */
	private static final ErrorReporterManager INSTANCE = ServiceProviders.newErrorReporterManager();
	
	/**
	 * Gets an instance of {@link ErrorReporterManager}.
	 * 
	 * @return An implementation of {@link ErrorReporterManager} to use for logging.
	 * 
	 * @throws MissingLoggingServiceProviderError
	 *             If an implementation of {@link ErrorReporterManager} cannot be found.
	 */
	public static ErrorReporterManager getManager() {
		// The null check happens on each call rather than during static initialization. The class
		// therefore loads even when no provider was found, and only getManager() throws.
		if (INSTANCE == null) {
			throw new MissingLoggingServiceProviderError(ErrorReporterManager.class);
		}
		
		return INSTANCE;
	}
	
	/**
	 * Gets a new {@link ErrorReporter} based on <code>clazz</code>'s name.
	 * 
	 * @param clazz
	 *            The class to base this logger's name on.
	 * @return A new {@link ErrorReporter} based on <code>clazz</code>'s name.
	 * @throws NullPointerException
	 *             If <code>clazz</code> parameter is <code>null</code>.
	 */
	public ErrorReporter getErrorReporter(Class<?> clazz) {
		// Checked here so a null class gets the localized message rather than a bare
		// NullPointerException from getName().
		if (clazz == null) {
			throw new NullPointerException(Messages.get("nullParameterClass"));
		}
		// Uses the binary class name, so a nested class Outer.Inner is named "Outer$Inner".
		return getErrorReporter(clazz.getName());
	}
	
	/**
	 * Gets an {@link ErrorReporter} object based on <code>name</code>.
	 * 
	 * @param name
	 *            The name to base the logger's name on.
	 * @return A new {@link ErrorReporter} based on <code>name</code>.
	 * @throws NullPointerException
	 *             If <code>name</code> parameter is <code>null</code>.
	 */
	public abstract ErrorReporter getErrorReporter(String name);
}
