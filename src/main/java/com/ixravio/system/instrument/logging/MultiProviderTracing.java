package com.ixravio.system.instrument.logging;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * An implementation of {@link TracerManager} that allows the use of children implementations of
 * {@link TracerManager} which will be used with an implementation of {@link Tracer} that will delegate all of
 * its method call to the underlying backing {@link Tracer} objects.<br>
 * <br>
 * <b>Warning:</b> This shouldn't be used directly. It is meant for the case where more than one implementation of
 * {@link TracerManager} is available.
 * 
 */
final class MultiProviderTracing extends TracerManager implements TracingMBean {
	
	static {
		// Runs when this class initializes, so locations reported through the wrapper resolve to
		// the code that called it.
		LoggingContext.getInstance().registerIgnoreClass(MultiProviderTracer.class);
	}
	
	/**
	 * The {@link TracerManager}s that will be used by {@link MultiProviderTracer}s.
	 */
	private final TracerManager[] managers;
	
	/**
	 * A tracer that simply delegates all the calls it receives to its internal list of tracers.<br>
	 * <br>
	 * <b>Warning:</b> There are a few things that if they were to change, this wrapper object could in certain instances
	 * not maintain the contract applied to the base {@link Tracer} API.
	 * <ul>
	 * <li>If any of the children that have a nested list of child objects change in any way, this object will not
	 * perform the necessary copy to reflect that change.</li>
	 * <li>If the {@link TracerManager} that provided the {@link Tracer} objects wasn't concurrently
	 * accessible, this might not maintain the API's thread safety contract.</li>
	 * </ul>
	 * 
	 */
	protected static final class MultiProviderTracer implements Tracer {
		
		/**
		 * The tracers that will be delegated to.
		 */
		private final Tracer[] tracers;
		
		/**
		 * Creates a new {@link MultiProviderTracer} object.
		 * <p>
		 * Warning: It's assumed that <code>tracers</code> is not <code>null</code> and has a length of at least
		 * <code>1</code>.
		 * 
		 * @param tracers
		 *            The tracers that this will delegate to.
		 */
		MultiProviderTracer(Tracer[] tracers) {
			// Checked only under -ea. A null array fails on first call, and an empty one makes
			// isEnabled() return false and drops all traces.
			assert tracers != null;
			assert tracers.length != 0;
			// Kept as given, because getTracer always passes a newly built array.
			this.tracers = tracers;
		}
		
		@Override
		public boolean isEnabled() {
			// True if any child tracer is enabled, stopping at the first one. A caller guarding on
			// this may then trace to disabled tracers too.
			for (Tracer tracer : tracers) {
				if (tracer.isEnabled()) {
					return true;
				}
			}
			return false;
		}
		
		@Override
		public void trace(String message) {
			for (Tracer tracer : tracers) {
				// Every tracer receives the call whatever its own enabled state, in manager order.
				// An exception stops the rest.
				tracer.trace(message);
			}
		}
		
		@Override
		public void trace(String message, Object... arguments) {
			for (Tracer tracer : tracers) {
				// One arguments array is shared across all tracers.
				tracer.trace(message, arguments);
			}
		}
		
		@Override
		@Deprecated
		public void trace(String message, Object[] arguments, Throwable t) {
			for (Tracer tracer : tracers) {
				tracer.trace(message, arguments, t);
			}
		}
		
		@Override
		public void trace(String message, Throwable t) {
			for (Tracer tracer : tracers) {
				tracer.trace(message, t);
			}
		}
		
		@Override
		public void trace(String message, Throwable t, Object... arguments) {
			for (Tracer tracer : tracers) {
				tracer.trace(message, t, arguments);
			}
		}
	}
	
	/**
	 * Creates a new {@link MultiProviderTracing} instance that will create instances of
	 * {@link MultiProviderTracer}.
	 * <p>
	 * Warning: It's assumed that the values contained within the list are not null and that the list contains at
	 * least one element.
	 * 
	 * @param providers
	 *            The providers that will be used when building new instances of {@link MultiProviderTracer}. Note that
	 *            the iteration order, will decide the oder of which underlying {@link Tracer} objects will be called
	 *            in {@link MultiProviderTracer}.
	 */
	MultiProviderTracing(List<? extends TracerManager> providers) {
		assert providers != null;
		assert providers.size() != 0;
		// Copied at construction. Later list changes are not reflected.
		this.managers = providers.toArray(new TracerManager[providers.size()]);
	}
	
	/**
	 * This will ask all the underlying managers for an instance of {@link Tracer} object based on <code>name</code>
	 * and create an {@link MultiProviderTracer}.
	 */
	@Override
	public Tracer getTracer(String name) {
		if (name == null) {
			// Checked before any child manager is called.
			throw new NullPointerException(Messages.get("nullParameterName"));
		}
		
		Tracer[] tracers = new Tracer[managers.length];
		for (int i = 0; i < managers.length; i++) {
			// A new wrapper over freshly requested child tracers is built on every call.
			tracers[i] = managers[i].getTracer(name);
		}
		return new MultiProviderTracer(tracers);
	}
	
	/**
	 * This returns <code>this</code>, which delegates to the MBeans of all underlying managers.
	 */
	@Override
	public TracingMBean getTracingMBean() {
		// Returns this manager, so MBean operations fan out to each child's own MBean.
		return this;
	}
	
	@Override
	public void enableTracers(String tracerName) {
		for (TracerManager m : managers) {
			// Applied to children in order. If one child throws, the later children are left
			// unchanged.
			TracingMBean mb = m.getTracingMBean();
			if (mb != null) {
				mb.enableTracers(tracerName);
			}
		}
	}
	
	@Override
	public void disableTracers(String tracerName) {
		for (TracerManager m : managers) {
			TracingMBean mb = m.getTracingMBean();
			if (mb != null) {
				mb.disableTracers(tracerName);
			}
		}
	}
	
	@Override
	public String[] getTracerNames() {
		// The HashSet merges a name reported by several managers into a single entry. The returned
		// order is unspecified.
		Set<String> result = new HashSet<String>();
		for (TracerManager m : managers) {
			TracingMBean mb = m.getTracingMBean();
			if (mb == null) {
				continue;
			}
			String[] tn = mb.getTracerNames();
			for (String n : tn) {
				result.add(n);
			}
		}
		return result.toArray(new String[result.size()]);
	}
	
	@Override
	public String[] getEnabledTracerNames() {
		// A name enabled in any child is listed, even if another child has it disabled.
		Set<String> result = new HashSet<String>();
		for (TracerManager m : managers) {
			TracingMBean mb = m.getTracingMBean();
			if (mb == null) {
				continue;
			}
			String[] tn = mb.getEnabledTracerNames();
			for (String n : tn) {
				result.add(n);
			}
		}
		return result.toArray(new String[result.size()]);
	}
}
