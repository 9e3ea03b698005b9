package com.ixravio.system.instrument.logging;

/**
 * Error that is thrown when the {@link LoggerManager} or
 * {@link ErrorReporterManager} service provider cannot be found on the path.
 * 
 */
public class MissingLoggingServiceProviderError extends Error {
	
	/**
	 * The UID of this serializable class.
	 */
	private static final long serialVersionUID = -2095697023232571161L;
	
	/**
	 * The class that there wasn't a service provider for.
	 */
	private final Class<?> loggingServiceClass;
	
	/**
	 * Creates a new {@link MissingLoggingServiceProviderError}.
	 * 
	 * @param loggingServiceClass
	 *            The class that there wasn't a service provider for.
	 */
	public MissingLoggingServiceProviderError(Class<?> loggingServiceClass) {
		// Messages.get does not throw for a missing bundle or key. Without the bundle the message
		// reads "!MissingLoggingServiceProviderError! [class
		// com.ixravio.system.instrument.logging.LoggerManager]".
		super(Messages.get("MissingLoggingServiceProviderError", loggingServiceClass));
		this.loggingServiceClass = loggingServiceClass;
	}
	
	/**
	 * Gets the class that there wasn't a service provider for.
	 * 
	 * @return The class that there wasn't a service provider for.
	 */
	public Class<?> getLoggingServiceClass() {
		return loggingServiceClass;
	}
}
