package com.ixravio.system.instrument.diagnosticcontext;

import java.text.MessageFormat;
import java.util.Arrays;
import java.util.ResourceBundle;
import java.util.logging.Level;

/**
 * Messages that are used by error classes in this API
 * 
 */
class Messages {
	
	/**
	 * The name of the bundle containing messages for this class.
	 */
	static final String BUNDLE_NAME = "com.ixravio.system.instrument.diagnosticcontext.messages";
	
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
		// The bundle is looked up on every call. A missing bundle yields an error string instead
		// of an exception, so callers building exception messages do not fail here.
		ResourceBundle rb = getResourceBundle();
		if (rb == null) {
			return toErrorString(key, arguments);
		}
		
		String message;
		try {
			// A missing key is logged only at FINEST, and the caller still gets a usable "!key!"
			// string.
			message = rb.getString(key);
		} catch (Exception e) {
			java.util.logging.Logger logger = java.util.logging.Logger.getLogger(Messages.class.getName());
			logger.log(Level.FINEST, e.toString(), e);
			return toErrorString(key, arguments);
		}
		
		// Without arguments the raw text is returned unformatted, so quotes and braces in it stay
		// literal.
		if (arguments == null || arguments.length == 0) {
			return message;
		}
		
		try {
			return MessageFormat.format(message, arguments);
		} catch (Exception e) {
			java.util.logging.Logger logger = java.util.logging.Logger.getLogger(Messages.class.getName());
			logger.log(Level.FINEST, e.toString(), e);
			// Here the error string embeds the message pattern rather than the key, since the key
			// resolved but formatting failed.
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
		// For example, key "nullParameterKey" with arguments {"a", 1} gives "!nullParameterKey!
		// [a, 1]", and with no arguments gives "!nullParameterKey!".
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
