package com.ixravio.system.instrument.logging;

import com.ixravio.system.exception.Verifier;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Class to provide a way to manage logging information about the currently executing class.<br>
 * <br>
 * This class is used to manage all the internal logging wrapper classes. It doesn't actually do any of the logging
 * and is only used to determine what caller location to report, by skipping the registered wrapper classes on the
 * current stack.
 * 
 */
public final class LoggingContext {
	
	/**
	 * The static instance of {@link LoggingContext}.
	 */
	private static final LoggingContext INSTANCE = new LoggingContext();
	
	/**
	 * A set of class names that will be ignored when looking up the relevant logger location.
	 * <p>
	 * Reads are not synchronized and writes are synchronized. The set is never modified after it has been published;
	 * writers always replace the reference with a new copy.
	 */
	private volatile Set<String> ignoreClassNames;
	
	/**
	 * Creates a new {@link LoggingContext}.
	 */
	private LoggingContext() {
		// Starts as an immutable empty set so readers never need a null check.
		ignoreClassNames = Collections.emptySet();
	}
	
	/**
	 * Gets the single instance of {@link LoggingContext}.
	 * 
	 * @return The single instance of {@link LoggingContext}.
	 */
	public static LoggingContext getInstance() {
		return INSTANCE;
	}
	
	/**
	 * Registers the specified classes to ignore when making any logging entries. If logging occurs within
	 * <code>clazzes</code> the location that will be reported will be the location that called <code>clazzes</code>.
	 * <p>
	 * This can be called multiple times to register different classes.
	 * 
	 * @param clazzes
	 *            All the classes that should be ignored, when registering a new entry.
	 */
	public synchronized void registerIgnoreClass(Class<?>... clazzes) {
		// Synchronized so two registrations cannot both copy the same old set and lose one
		// another's names. Reads stay unsynchronized.
		Verifier.verifyNotEmpty(clazzes, "clazzes is empty or null");
		
		//Current read only keys
		Set<String> copy = createCopyOfClassNames(clazzes.length);
		for (int i = 0; i < clazzes.length; i++) {
			// If a check throws part way, the partly filled copy is discarded and the published
			// set is unchanged.
			Verifier.verifyNotNull(clazzes[i], "class in array is null");
			copy.add(clazzes[i].getName());
		}
		//Happens-before write
		ignoreClassNames = copy;
	}
	
	/**
	 * Registers the specified class names to ignore when making any logging entries. If logging occurs within a class
	 * with one of <code>classNames</code> the location that will be reported will be the location that called that
	 * class.
	 * <p>
	 * This can be called multiple times to register different classes.
	 * 
	 * @param classNames
	 *            All the class names that should be ignored, when registering a new entry.
	 */
	public synchronized void registerIgnoreClass(String... classNames) {
		Verifier.verifyNotEmpty(classNames, "classNames is null");
		
		//Current read only keys
		Set<String> copy = createCopyOfClassNames(classNames.length);
		for (int i = 0; i < classNames.length; i++) {
			// Each name is checked before it is added. A failure leaves the published set as it
			// was.
			Verifier.verifyNotEmpty(classNames[i], "class name in array is empty or null");
			copy.add(classNames[i]);
		}
		//Happens-before write
		ignoreClassNames = copy;
	}
	
	/**
	 * Creates a copy of <code>ignoreClassNames</code> with enough extra room to add <code>toAdd</code> more values
	 * without having to worry about that causing a resize.
	 * 
	 * @param toAdd
	 *            The number of elements to add to <code>ignoreClassNames</code>.
	 * @return A modifiable copy of <code>ignoreClassNames</code>.
	 */
	private Set<String> createCopyOfClassNames(int toAdd) {
		Set<String> localNames = ignoreClassNames;
		
		//Size the set so that adding toAdd entries won't trigger a resize
		Set<String> copy = new HashSet<String>((int) ((localNames.size() + toAdd) / .75F) + 1, .75F);
		copy.addAll(localNames);
		
		return copy;
	}
	
	/**
	 * Gets the {@link StackTraceElement} information containing what we consider the location needed for the reporting
	 * tools of this API.
	 * 
	 * @return The first {@link StackTraceElement} after a frame of an ignored class, or <code>null</code> if there is
	 *         none.
	 */
	public StackTraceElement getRelevantLoggerLocation() {
		StackTraceElement[] stack = Thread.currentThread().getStackTrace();
		boolean logClassFound = false;
		
		//Read array
		Set<String> localNames = ignoreClassNames;
		//Index at one, since we know 0 is getStackTrace
		for (int i = 1; i < stack.length; i++) {
			StackTraceElement ste = stack[i];
			String steClassName = ste.getClassName();
			// Frames above the first ignored class, including this method, are skipped. A run of
			// ignored frames, such as one wrapper calling another, is skipped as a whole. The
			// first frame after it is returned.
			if (localNames.contains(steClassName)) {
				logClassFound = true;
			} else if (logClassFound) {
				return ste;
			}
		}
		// Null when no ignored class is on the stack, or when nothing follows the last ignored
		// frame.
		return null;
	}
}
