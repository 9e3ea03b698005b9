package com.ixravio.system.instrument.diagnosticcontext;

import com.ixravio.system.util.ServiceProviderLookupFacility;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Interface for managing diagnostic contexts (<i>see {@link DiagnosticContext} for more information</i>). The role of
 * the manager is to allow the user to push information onto a thread's context list as well as pop the information
 * off.<br>
 * <br>
 * Diagnostic contexts are a way of adding additional information to an exception as it goes through the application
 * boundary.
 * 
 * 
 * @see DiagnosticContext
 */
public abstract class DiagnosticContextManager {
	
	/**
	 * The global instance of DiagnosticContextManager.
	 */
	private static final DiagnosticContextManager INSTANCE;
	static {
		Logger logger = Logger.getLogger(DiagnosticContextManager.class.getName(),
		        "com.ixravio.system.instrument.diagnosticcontext.messages");
		
		DiagnosticContextManager instance;
		try {
			// Only IllegalStateException falls back to the default manager. Any other exception
			// escapes the static initializer, and class initialization fails. Every later use of
			// this class then throws NoClassDefFoundError.
			instance = ServiceProviderLookupFacility.constructServiceProvider(DiagnosticContextManager.class);
			// The logger was created with the message bundle, so "serviceProviderConstructed" is a
			// bundle key and the class name is its argument.
			logger.log(Level.FINE, "serviceProviderConstructed", instance.getClass().getName());
		} catch (IllegalStateException e) {
			instance = new DefaultDiagnosticContextManager();
			logger.log(Level.FINE, "defaultServiceProviderConstructed", e.getMessage());
		}
		// Both paths assign a non-null instance, because line 200 would already fail on null. That
		// is what makes getManager() never return null.
		INSTANCE = instance;
	}
	
	/**
	 * Gets the global instance of DiagnosticContextManager, this instance will never be <code>null</code>.
	 * 
	 * @return The global instance of DiagnosticContextManager.
	 */
	public static DiagnosticContextManager getManager() {
		return INSTANCE;
	}
	
	/**
	 * Protected constructor so that only subclasses can create instances of this class.
	 */
	protected DiagnosticContextManager() {
	}
	
	/**
	 * Adds a new diagnostic context for this thread. If there is already a diagnostic context associated with the
	 * given key this call will replace it with the given diagnostic context.
	 * 
	 * @param key
	 *            The key to associate the context by.
	 * @param dc
	 *            The diagnostic context to be added.
	 */
	public abstract void put(Object key, DiagnosticContext dc);
	
	/**
	 * Gets the diagnostic context associated with the given key. This method is guaranteed to either return the same
	 * instance that was added or <code>null</code> if the diagnostic context wasn't added with the given key.
	 * <p>
	 * Implementation note: The default implementation is at the mercy of {@link #remove(Object) remove} to comply with
	 * the contract set forth above.
	 * 
	 * @param key
	 *            The key used to find the associated diagnostic context.
	 * @return The diagnostic context associated with the given key <i>or</i><code>null</code> if the key couldn't be
	 *         found.
	 */
	public DiagnosticContext get(Object key) {
		// A null key returns before remove and put run, so a null key never reaches a subclass.
		if (key == null) {
			return null;
		}
		
		//Remove to guarantee that we return the correct DiagnosticContext
		DiagnosticContext dc = remove(key);
		//Put the context back as to not change the state of the DiagnosticContextManager
		if (dc != null) {
			put(key, dc);
		}
		return dc;
	}
	
	/**
	 * Removes the given diagnostic context from this manager if it exists.
	 * 
	 * @param key
	 *            The key used to access the diagnostic context to be removed. If this value is <code>null</code> then
	 *            <code>null</code> will be returned.
	 * @return The diagnostic context associated with the key that was removed or <code>null</code> if no diagnostic
	 *         context was associated with the given key.
	 */
	public abstract DiagnosticContext remove(Object key);
	
	/**
	 * A bulk operation that clears all the diagnostic contexts available for the current thread.
	 */
	public abstract void clear();
	
	/**
	 * Gets all the diagnostic contexts managed by this manager. If there is no diagnostic context associated with the
	 * current thread an empty collection will be returned.
	 * <p>
	 * This call should be regarded as a heavyweight operation in the sense that there can be other implementations that
	 * could be less efficient then others. Users of this method should be aware that this call <i>should</i> be used
	 * sparingly.
	 * 
	 * @return All the diagnostic contexts associated with this thread.
	 */
	public abstract Collection<DiagnosticContext> getContexts();
	
	/**
	 * Gets the texts from the list of diagnostic contexts associated with this thread. The ordering is based on the
	 * order returned by {@link #getContexts()}.
	 * <p>
	 * This call should be regarded as a heavyweight operation in the sense that there can be other implementations that
	 * could be less efficient then others. Users of this method should be aware that this call <i>should</i> be used
	 * sparingly.
	 * <p>
	 * Implementation note: The default implementation is at the mercy of {@link #getContexts()} to comply with the
	 * ordering contract.
	 * 
	 * @deprecated Please use {@link #getDiagnosticTexts()} instead of this method.
	 * 
	 * @return The diagnostic information from all the stored diagnostic contexts in the order returned by
	 *         {@link #getContexts()}.
	 */
	@Deprecated
	public Collection<String> getDiagnositcTexts() {
		// Deprecated misspelled alias; it has the same behaviour and ordering as
		// getDiagnosticTexts().
		return getDiagnosticTexts();
	}
	
	/**
	 * Gets the texts from the list of diagnostic contexts associated with this thread. The ordering is based on the
	 * order returned by {@link #getContexts()}.
	 * <p>
	 * This call should be regarded as a heavyweight operation in the sense that there can be other implementations that
	 * could be less efficient then others. Users of this method should be aware that this call <i>should</i> be used
	 * sparingly.
	 * <p>
	 * Implementation note: The default implementation is at the mercy of {@link #getContexts()} to comply with the
	 * ordering contract.
	 * 
	 * @return The diagnostic information from all the stored diagnostic contexts in the order returned by
	 *         {@link #getContexts()}.
	 */
	public Collection<String> getDiagnosticTexts() {
		Collection<DiagnosticContext> contexts = getContexts();
		if (contexts.isEmpty()) {
			// Returns the shared immutable empty list without allocating a new one.
			return Collections.emptyList();
		}
		
		List<String> result = new ArrayList<String>(contexts.size());
		// Null entries are skipped, so the result can hold fewer texts than contexts.size(). Order
		// follows getContexts().
		for (DiagnosticContext dc : contexts) {
			//Skip null contexts
			if (dc != null) {
				result.add(dc.getDiagnosticText());
			}
		}
		// Wrapped so callers cannot change the list.
		return Collections.unmodifiableList(result);
	}
}
