package com.ixravio.system.instrument.diagnosticcontext;

import com.ixravio.system.util.ArrayMap;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Map;

/**
 * Default implementation of {@link DiagnosticContextManager}. This implementation is backed by thread local storage to
 * store the diagnostic contexts of a thread on a per thread basis.
 * 
 */
final class DefaultDiagnosticContextManager extends DiagnosticContextManager {
	
	/**
	 * Thread local storage of all the thread contexts managed by this class.
	 */
	private static final ThreadLocal<Storage> threadLocalStorage = new ThreadLocal<Storage>() {
		@Override
		protected Storage initialValue() {
			return new Storage();
		}
	};
	
	/**
	 * Storage class used to provide thread local storage information.
	 */
	private static final class Storage {
		
		/**
		 * The Map used to store the diagnostic context by the key the context was associated.
		 */
		private final Map<Object, DiagnosticContext> contexts;
		
		/**
		 * Creates a new {@link Storage} instance.
		 */
		Storage() {
			/*
			 * Usually only 1 or 2 contexts are expected, so a small initial capacity is used.
			 */
			contexts = new ArrayMap<Object, DiagnosticContext>(2);
		}
		
		/**
		 * Clears all the context information for this thread.
		 */
		void clear() {
			contexts.clear();
		}
		
		/**
		 * Gets all the contexts associated with this thread.
		 * 
		 * @return All the contexts associated with this thread.
		 */
		Collection<DiagnosticContext> getContexts() {
			// Copies the values so callers get a snapshot that later put or remove calls on this
			// thread do not change.
			return Collections.unmodifiableList(new ArrayList<DiagnosticContext>(contexts.values()));
		}
		
		/**
		 * Adds a new diagnostic context where the specified key is used to access the diagnostic context.
		 * 
		 * @param key
		 *            The key to associate the context by.
		 * @param context
		 *            The diagnostic context to be added.
		 */
		void put(Object key, DiagnosticContext context) {
			contexts.put(key, context);
		}
		
		/**
		 * Gets the diagnostic context associated by the specified key.
		 * 
		 * @param key
		 *            The key used to find the associated diagnostic context.
		 * @return The diagnostic context associated with the given key <i>or</i><code>null</code> if the key couldn't be
		 *         found.
		 */
		DiagnosticContext get(Object key) {
			return contexts.get(key);
		}
		
		/**
		 * Removes the given diagnostic context from this storage if it exists.
		 * 
		 * @param key
		 *            The key used to access the diagnostic context to be removed.
		 * @return The diagnostic context associated with the key that was removed or <code>null</code> if no diagnostic
		 *         context was associated with the given key.
		 */
		DiagnosticContext remove(Object key) {
			return contexts.remove(key);
		}
	}
	
	@Override
	public void clear() {
		// The entry is removed after clearing, so the thread keeps no Storage afterwards. The next
		// access builds a fresh one through initialValue().
		threadLocalStorage.get().clear();
		threadLocalStorage.remove();
	}
	
	@Override
	public Collection<DiagnosticContext> getContexts() {
		// On a thread that never stored a context, get() creates a Storage. Removing it again when
		// nothing is stored keeps idle threads from holding an empty Storage.
		Collection<DiagnosticContext> contexts = threadLocalStorage.get().getContexts();
		if (contexts.isEmpty()) {
			threadLocalStorage.remove();
		}
		return contexts;
	}
	
	@Override
	public void put(Object key, DiagnosticContext context) {
		threadLocalStorage.get().put(key, context);
	}
	
	@Override
	public DiagnosticContext get(Object key) {
		// A null key returns before the thread-local is touched, so no Storage is created for it.
		if (key == null) {
			return null;
		}
		
		return threadLocalStorage.get().get(key);
	}
	
	@Override
	public DiagnosticContext remove(Object key) {
		if (key == null) {
			return null;
		}
		
		Storage storage = threadLocalStorage.get();
		DiagnosticContext context = storage.remove(key);
		// The entry is dropped once the last context is gone, matching clear(). The emptiness test
		// copies the values only to check their count.
		if (storage.getContexts().isEmpty()) {
			threadLocalStorage.remove();
		}
		return context;
	}
}
