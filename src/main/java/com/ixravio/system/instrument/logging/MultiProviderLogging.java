package com.ixravio.system.instrument.logging;

import java.util.List;

/**
 * An implementation of {@link LoggerManager} that allows the use of children implementations of
 * {@link LoggerManager} which will be used with an implementation of {@link Logger} that will
 * delegate all of its method call to the underlying backing {@link Logger} objects.<br>
 * <br>
 * <b>Warning:</b> This shouldn't be used directly. It is meant for the case where more than one implementation of
 * {@link LoggerManager} is available.
 * 
 */
final class MultiProviderLogging extends LoggerManager {
	
	static {
		// Registers the nested wrapper when this class initializes, so logged locations point at
		// the wrapper's caller rather than the wrapper.
		LoggingContext.getInstance().registerIgnoreClass(MultiProviderLogger.class);
	}
	
	/**
	 * The {@link LoggerManager}s that will be used by {@link MultiProviderLogger}s.
	 */
	private final LoggerManager[] managers;
	
	/**
	 * A logger that simply delegates all the calls it receives to its internal list of loggers.<br>
	 * <br>
	 * <b>Warning:</b> There are a few things that if they were to change, this wrapper object could in certain instances
	 * not maintain the contract applied to the base {@link Logger} API.
	 * <ul>
	 * <li>If any of the children that have a nested list of child objects change in any way, this object will not
	 * perform the necessary copy to reflect that change.</li>
	 * <li>If the {@link LoggerManager} that provided the {@link Logger} objects wasn't concurrently
	 * accessible, this might not maintain the API's thread safety contract.</li>
	 * </ul>
	 * 
	 */
	protected static final class MultiProviderLogger implements Logger {
		
		/**
		 * The loggers that will be delegated to.
		 */
		private final Logger[] loggers;
		
		/**
		 * Creates a new {@link MultiProviderLogger} object.
		 * <p>
		 * Warning: It's assumed that <code>loggers</code> is not <code>null</code> and has a length of at least
		 * <code>1</code>.
		 * 
		 * @param loggers
		 *            The loggers that this will delegate to.
		 */
		MultiProviderLogger(Logger[] loggers) {
			// Enforced only with assertions enabled. Without them, a null array throws on first
			// use and an empty array drops every message.
			assert loggers != null;
			assert loggers.length != 0;
			// Not copied. Each getLogger call passes a newly built array, so nothing else holds
			// it.
			this.loggers = loggers;
		}
		
		@Override
		public void log(String resourceKey) {
			for (Logger logger : loggers) {
				// Loggers run in manager order. If one throws, the remaining loggers are not
				// called.
				logger.log(resourceKey);
			}
		}
		
		@Override
		public void log(String resourceKey, Object... arguments) {
			for (Logger logger : loggers) {
				// The arguments array is shared by all loggers, so changes made by one are visible
				// to the next.
				logger.log(resourceKey, arguments);
			}
		}
		
		@Override
		@Deprecated
		public void log(String resourceKey, Object[] arguments, Throwable t) {
			for (Logger logger : loggers) {
				logger.log(resourceKey, arguments, t);
			}
		}
		
		@Override
		public void log(String resourceKey, Throwable t) {
			for (Logger logger : loggers) {
				logger.log(resourceKey, t);
			}
		}
		
		@Override
		public void log(String resourceKey, Throwable t, Object... arguments) {
			for (Logger logger : loggers) {
				logger.log(resourceKey, t, arguments);
			}
		}
	}
	
	/**
	 * Creates a new {@link MultiProviderLogging} instance that will create instances of
	 * {@link MultiProviderLogger}.
	 * <p>
	 * Warning: It's assumed that the values contained within the list are not null and that the list contains at
	 * least one element.
	 * 
	 * @param providers
	 *            The providers that will be used when building new instances of {@link MultiProviderLogger}. Note that
	 *            the iteration order, will decide the oder of which underlying {@link Logger} objects will be called in
	 *            {@link MultiProviderLogger}.
	 */
	MultiProviderLogging(List<? extends LoggerManager> providers) {
		assert providers != null;
		assert providers.size() != 0;
		// The list is copied to an array, so later edits to it do not reach this manager.
		this.managers = providers.toArray(new LoggerManager[providers.size()]);
	}
	
	/**
	 * This will ask all the underlying managers for an instance of {@link Logger} object based on <code>name</code>
	 * and create an {@link MultiProviderLogger}.
	 */
	@Override
	public Logger getLogger(String name) {
		if (name == null) {
			// Rejects null before any child manager is asked.
			throw new NullPointerException(Messages.get("nullParameterName"));
		}
		
		Logger[] loggers = new Logger[managers.length];
		for (int i = 0; i < managers.length; i++) {
			// A new child logger set and wrapper are built on every call. Nothing is cached here.
			loggers[i] = managers[i].getLogger(name);
		}
		return new MultiProviderLogger(loggers);
	}
}
