package com.ixravio.system.instrument.logging;

import java.util.List;

/**
 * An implementation of {@link ErrorReporterManager} that allows the use of children implementations of
 * {@link ErrorReporterManager} which will be used with an implementation of {@link ErrorReporter} that will
 * delegate all of its method call to the underlying backing {@link ErrorReporter} objects.<br>
 * <br>
 * <b>Warning:</b> This shouldn't be used directly. It is meant for the case where more than one implementation of
 * {@link ErrorReporterManager} is available.
 * 
 */
final class MultiProviderErrorReporting extends ErrorReporterManager {
	
	static {
		// Runs once when this class initializes, before any reporter exists. The nested wrapper is
		// then skipped when the caller location is resolved, and the code that called it is
		// reported instead.
		LoggingContext.getInstance().registerIgnoreClass(MultiProviderErrorReporter.class);
	}
	
	/**
	 * The {@link ErrorReporterManager}s that will be used by {@link MultiProviderErrorReporter}s.
	 */
	private final ErrorReporterManager[] managers;
	
	/**
	 * An error reporter that simply delegates all the calls it receives to its internal list of error reporters.<br>
	 * <br>
	 * <b>Warning:</b> There are a few things that if they were to change, this wrapper object could in certain instances
	 * not maintain the contract applied to the base {@link ErrorReporter } API.
	 * <ul>
	 * <li>If any of the children that have a nested list of child objects change in any way, this object will not
	 * perform the necessary copy to reflect that change.</li>
	 * <li>If the {@link ErrorReporterManager} that provided the {@link ErrorReporter} objects wasn't concurrently
	 * accessible, this might not maintain the API's thread safety contract.</li>
	 * </ul>
	 * 
	 */
	protected static final class MultiProviderErrorReporter implements ErrorReporter {
		
		/**
		 * The error reporters that will be delegated to.
		 */
		private final ErrorReporter[] reporters;
		
		/**
		 * Creates a new {@link MultiProviderErrorReporter} object.
		 * <p>
		 * Warning: It's assumed that <code>reporters</code> is not <code>null</code> and has a length of at least
		 * <code>1</code>.
		 * 
		 * @param reporters
		 *            The error reporters that this will delegate to.
		 */
		MultiProviderErrorReporter(ErrorReporter[] reporters) {
			// Assertions run only with -ea. Otherwise a null array fails on the first report call,
			// and an empty one silently reports nothing.
			assert reporters != null;
			assert reporters.length != 0;
			// The array is kept without copying. getErrorReporter builds a new array per call, so
			// no two wrappers share one.
			this.reporters = reporters;
		}
		
		@Override
		public void report(String resourceKey) {
			for (ErrorReporter reporter : reporters) {
				// Reporters are called in manager order. An exception from one stops the ones
				// after it.
				reporter.report(resourceKey);
			}
		}
		
		@Override
		public void report(String resourceKey, Object... arguments) {
			for (ErrorReporter reporter : reporters) {
				// The same arguments array goes to every reporter, so a reporter that changes it
				// affects the later ones.
				reporter.report(resourceKey, arguments);
			}
		}
		
		@Override
		@Deprecated
		public void report(String resourceKey, Object[] arguments, Throwable t) {
			for (ErrorReporter reporter : reporters) {
				reporter.report(resourceKey, arguments, t);
			}
		}
		
		@Override
		public void report(String resourceKey, Throwable t) {
			for (ErrorReporter reporter : reporters) {
				reporter.report(resourceKey, t);
			}
		}
		
		@Override
		public void report(String resourceKey, Throwable t, Object... arguments) {
			for (ErrorReporter reporter : reporters) {
				reporter.report(resourceKey, t, arguments);
			}
		}
	}
	
	/**
	 * Creates a new {@link MultiProviderErrorReporting} instance that will create instances of
	 * {@link MultiProviderErrorReporter}.
	 * <p>
	 * Warning: It's assumed that the values contained within the list are not null and that the list contains at
	 * least one element.
	 * 
	 * @param providers
	 *            The providers that will be used when building new instances of {@link MultiProviderErrorReporter}.
	 *            Note that the iteration order, will decide the oder of which underlying {@link ErrorReporter} objects
	 *            will be called in {@link MultiProviderErrorReporter}.
	 */
	MultiProviderErrorReporting(List<? extends ErrorReporterManager> providers) {
		assert providers != null;
		assert providers.size() != 0;
		// Copied at construction, so later changes to the list are not seen.
		this.managers = providers.toArray(new ErrorReporterManager[providers.size()]);
	}
	
	/**
	 * This will ask all the underlying managers for an instance of {@link ErrorReporter} object based on
	 * <code>name</code> and create an {@link MultiProviderErrorReporter}.
	 */
	@Override
	public ErrorReporter getErrorReporter(String name) {
		// Checked up front so a null name never reaches any child manager.
		if (name == null) {
			throw new NullPointerException(Messages.get("nullParameterName"));
		}
		
		ErrorReporter[] reporters = new ErrorReporter[managers.length];
		for (int i = 0; i < managers.length; i++) {
			// A fresh reporter is requested from every child on each call, and a new wrapper is
			// returned each time.
			reporters[i] = managers[i].getErrorReporter(name);
		}
		return new MultiProviderErrorReporter(reporters);
	}
}
