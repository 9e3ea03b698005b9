package com.ixravio.system.instrument.logging;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
 * Messages that are used by error classes in this API
 * 
 */
final class Messages {
	
	/**
	 * The name of the bundle containing messages for this class.
	 */
	static final String BUNDLE_NAME = "com.ixravio.system.instrument.logging.messages";
	
	/**
	 * Gets the logger that will be utilized by this class.
	 * 
	 * @return The logger used to be able to display errors or warnings.
	 */
	static java.util.logging.Logger logger() {
		// Logger.getLogger returns the same named logger on each call. It throws
		// IllegalArgumentException if that logger was already given a different bundle name.
		return java.util.logging.Logger.getLogger("com.ixravio.system.instrument.logging", BUNDLE_NAME);
	}
	
	/**
	 * Creates a formatted message by getting the raw message and formatting the message.
	 * 
	 * @param key
	 *            The key of the message.
	 * @param arguments
	 *            The arguments that will be inserted into the message. This can be null if the message has no arguments
	 *            to be formatted.
	 * 
	 * @return The final message after formatting with arguments or an error message if the message or format was
	 *         invalid.
	 */
	static String get(String key, Object... arguments) {
		// A bundle that cannot be loaded produces an error string, never an exception. Error paths
		// that build messages cannot fail here.
		ResourceBundle rb = getResourceBundle();
		if (rb == null) {
			return toErrorString(key, arguments);
		}
		
		String message;
		try {
			// Missing keys fall back to "!key!". The cause is logged only at FINEST, so it is
			// normally invisible.
			message = rb.getString(key);
		} catch (Exception e) {
			java.util.logging.Logger logger = java.util.logging.Logger.getLogger(Messages.class.getName());
			logger.log(Level.FINEST, e.toString(), e);
			return toErrorString(key, arguments);
		}
		
		// Skipping MessageFormat when there are no arguments keeps apostrophes and braces in the
		// text exactly as written.
		if (arguments == null || arguments.length == 0) {
			return message;
		}
		
		try {
			// MessageFormat treats a single quote as an escape. For example, a pattern "x {0}"
			// with argument 5 gives "x 5".
			return MessageFormat.format(message, arguments);
		} catch (Exception e) {
			java.util.logging.Logger logger = java.util.logging.Logger.getLogger(Messages.class.getName());
			logger.log(Level.FINEST, e.toString(), e);
			// Falls back using the resolved pattern rather than the key, since only formatting
			// failed.
			return toErrorString(message, arguments);
		}
	}
	
	/**
	 * Gets the appropriate {@link ResourceBundle} for loading messages for this class.
	 * 
	 * @return The resource bundle for this class or <code>null</code> if it couldn't be loaded.
	 */
	private static ResourceBundle getResourceBundle() {
		try {
			return ResourceBundle.getBundle(BUNDLE_NAME);
		} catch (Exception e) {
			java.util.logging.Logger logger = java.util.logging.Logger.getLogger(Messages.class.getName());
			logger.log(Level.FINEST, e.toString(), e);
			return null;
		}
	}
	
	/**
	 * Creates an error string to display that there was an error with the message.
	 * 
	 * @param key
	 *            The key to display.
	 * @param arguments
	 *            The arguments that were attempted to be formatted into the message.
	 * @return A string that provides information as to what error may have caused issues with the message.
	 */
	private static String toErrorString(String key, Object... arguments) {
		// For example, key "k" with arguments {Integer.valueOf(2)} gives "!k! [2]". Null or empty
		// arguments give "!k!".
		StringBuilder buffer = new StringBuilder();
		buffer.append('!');
		buffer.append(key);
		buffer.append('!');
		if (arguments != null && arguments.length > 0) {
			buffer.append(' ');
			buffer.append(Arrays.toString(arguments));
		}
		return buffer.toString();
	}
}
