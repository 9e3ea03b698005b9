package com.ixravio.careaware.system.instrument.logging.slf4j;

import com.ixravio.system.util.lang.ClassAssistant;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.MessageFormat;
import java.util.Arrays;
import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A utility class holding the shared logic for the SLF4J loggers, tracers and error reporters.
 */
public class Slf4jAssistant
{
	/** The logger instance */
	private static final Logger logger = LoggerFactory.getLogger(Slf4jAssistant.class);
    
    /** The resource bundle instance */
    private static final ResourceBundle bundle;
	
	/** The names of the SLF4J logging implementation classes */
    private static Set<String> loggingSet = new HashSet<String>(4);

	static {
		// loggingSet must be declared above this block, since static initializers run in textual
		// order; otherwise the set would still be null here.
		loggingSet.add(Slf4jErrorReporter.class.getName());
		loggingSet.add(Slf4jLogger.class.getName());
        loggingSet.add(Slf4jTracer.class.getName());
        
        // A local variable is used so the final field bundle is assigned exactly once, after both
        // the success path and the missing-bundle path.
        ResourceBundle bundleLocal;
        
        try
        {    
            // The base name is read once, here, so changing the property later does not reload the
            // bundle. A missing bundle is caught below rather than failing class initialization.
            bundleLocal = ResourceBundle.getBundle(Slf4jConfiguration.INSTANCE.getResourceBundleBaseName());
            // Caller exclusions are registered only for bundles from that package, and only
            // through reflection, so this class has no compile-time tie to that bundle class.
            if (bundleLocal.getClass().getName().startsWith("com.ixravio.system.i18n.bundle"))
            {
                // A null result skips the registration and keeps the bundle already loaded.
                Class<?> resourceBundleClass = ClassAssistant.lookupClassQuietly("com.ixravio.system.i18n.bundle.ResourceBundle", Slf4jAssistant.class.getClassLoader());
                if (resourceBundleClass != null)
                {
                    try
                    {
                        // invoke is called with a null target, so only a static method fits. Each
                        // of the three exceptions is swallowed; if one invoke fails, classes
                        // registered before it stay registered.
                        Method method = resourceBundleClass.getMethod("addInferredCallerExclusion", Class.class);
                        
                        method.invoke(null, Slf4jAssistant.class);
                        method.invoke(null, Slf4jTracer.class);
                        method.invoke(null, Slf4jLogger.class);
                        method.invoke(null, Slf4jErrorReporter.class);
                    }
                    catch (NoSuchMethodException e)
                    {
                        // Caller exclusions are optional, so ignore the failure
                    }
                    catch (IllegalAccessException e)
                    {
                        // Caller exclusions are optional, so ignore the failure
                    }
                    catch (InvocationTargetException e)
                    {
                        // Caller exclusions are optional, so ignore the failure
                    }
                }
            }
        }
        catch (MissingResourceException e)
        {
            // The explicit null keeps bundleLocal definitely assigned. Every resource-key message
            // then becomes a MISSING RESOURCE BUNDLE error string instead of throwing.
            bundleLocal = null;
            // logger is declared above this block, so it is already set here; moving that field
            // below the static block would make this line throw NullPointerException.
            logger.warn("The configured resource bundle is missing. resourceBundleBaseName = " +
                    Slf4jConfiguration.INSTANCE.getResourceBundleBaseName(), e);
        }
        
        bundle = bundleLocal;
	}

	
	/**
	 * Constructor is hidden because this is a utility class
	 */
	private Slf4jAssistant() {
	}

	/**
	 * Writes a message to the review log.
	 * 
	 * @param logger
	 *            The logger associated with the message.
	 * @param level
	 *            The log level.
	 * @param msgOrResKey
	 *            Either the static English-text message or the resource key that identifies the message.
	 * @param isResourceKey
	 *            <code>true</code> if the {@code msgOrResKey} is a resource key; <code>false</code> if it is English
	 *            text.
	 * @param t
	 *            An optional throwable, or <code>null</code>
	 * @param args
	 *            The argument that goes with the message.
	 */
	private static void writeMessage(final Logger logger, final Level level, final String msgOrResKey,
			final boolean isResourceKey, final Throwable t, final Object... args) {
		// Switch on the log level.
		switch (level) {
			// The trace level.
			case TRACE:
				// Check to see if the logger is enabled.
				if (logger.isDebugEnabled() || logger.isTraceEnabled()) {
					// Log a debug message by building log string.
					logger.debug(buildLogString(msgOrResKey, isResourceKey, args), t);
				}
				break;
				
				// The error level.
			case ERROR:
				// Check to see if the logger is enabled.
				if (logger.isErrorEnabled()) {
					// Log a error message by building log string.
					logger.error(buildLogString(msgOrResKey, isResourceKey, args), t);
				}
				break;
				
				// The default level, which is INFO.
			default:
				// Check to see if the logger is enabled.
				if (logger.isInfoEnabled()) {
					// Log a info message by building log string.
					logger.info(buildLogString(msgOrResKey, isResourceKey, args), t);
				}
				break;
				
		}
		
	}

	/**
	 * Loads the specified message, using the resource bundle if a resource key is used.
	 * 
	 * @param msgOrResKey
	 *            Either the static English-text message or the resource key that identifies the message.
	 * @param isResourceKey
	 *            <code>true</code> if the {@code msgOrResKey} is a resource key; <code>false</code> if it is English
	 *            text.
	 * @param args
	 *            The arguments to be used in the formatting of the message.
	 * @return The generated string.
	 */
	static String buildLogString(final String msgOrResKey, final boolean isResourceKey, final Object... args) {
		// Create a string builder that will hold the text of the log message.
		StringBuilder builder = new StringBuilder(msgOrResKey.length());

		// Format the desired message and add it to the builder.
		builder.append(formatMessage(msgOrResKey, isResourceKey, args));

		// Return the result of the method
		return builder.toString();
	}

	/**
	 * Writes a trace message to the review log at the DEBUG level.
	 * 
	 * @param logger
	 *            The logger associated with the trace message.
	 * @param msg
	 *            The english form of the trace message.
	 * @param t
	 *            An optional throwable, or <code>null</code>
	 * @param args
	 *            The argument that goes with the trace message.
	 */
	static void trace(final Logger logger, final String msg, final Throwable t, final Object... args) {
		// Write the message to the logger and indicate it is not a resource key.
		writeMessage(logger, Level.TRACE, msg, false, t, args);
	}

	/**
	 * Writes an event message to the log at the INFO level.
	 * 
	 * @param logger
	 *            The logger associated with the review message.
	 * @param resKey
	 *            The resource key identifying the review message.
	 * @param t
	 *            An optional throwable, or <code>null</code>
	 * @param args
	 *            The argument that goes with the review message.
	 */
	static void log(final Logger logger, final String resKey, final Throwable t, final Object... args) {
		// Write the message to the logger and indicate it is a resource key.
		writeMessage(logger, Level.INFO, resKey, true, t, args);
	}

	/**
	 * Writes an error message to the log at the ERROR level.
	 * 
	 * @param logger
	 *            The logger associated with the error message.
	 * @param resKey
	 *            The resource key identifying the error message.
	 * @param t
	 *            An optional throwable, or <code>null</code>
	 * @param args
	 *            The argument that goes with the error message.
	 */
	static void report(final Logger logger, final String resKey, final Throwable t, final Object... args) {
		// Write the message to the logger and indicate it is a resource key.
		writeMessage(logger, Level.ERROR, resKey, true, t, args);
	}

	/**
	 * Resolves the message if it is a resource key and formats it with the arguments.
	 * 
	 * @param msgOrResKey
	 *            Either the static English-text message or the resource key that identifies the message.
	 * @param isResourceKey
	 *            <code>true</code> if the {@code msgOrResKey} is a resource key; <code>false</code> if it is English
	 *            text.
	 * @param args
	 *            The arguments to be used in the formatting of the message.
	 * @return The formatted message.
	 */
	private static String formatMessage(final String msgOrResKey, final boolean isResourceKey, final Object... args) {
		// This is the message that will be formatted.
		String message;

		// Check if the message is a Resource Key.
		if (isResourceKey) {
			// In the event the resource bundle wasn't configured, indicate a message is not available.
			if (bundle == null) {
				// With no bundle, the key and arguments are still logged, wrapped as an error
				// string, so callers never see an exception from this path.
				return buildError("MISSING RESOURCE BUNDLE", msgOrResKey, isResourceKey, args);
			}

			// Try to find the Resource based on the Key.
			try {
				// A null key would throw NullPointerException here; the public log and report
				// methods reject null before reaching this.
				message = bundle.getString(msgOrResKey);
			}
			// If the resource cannot be found then build an error.
			catch (MissingResourceException e) {
				// Only log the specifics about the missing resource if debug is enabled.
				if (logger.isDebugEnabled()) {
					// Details go only to this class's own logger at DEBUG; the caller's log still
					// receives the MISSING RESOURCE string.
					logger.debug("A resource is missing. resourceKey = " + msgOrResKey + ", bundle = "
							+ bundle.toString(), e);
				}

				// Create an error.
				return buildError("MISSING RESOURCE", msgOrResKey, isResourceKey, args);
			}

			// The message should never be null.
			assert message != null;
		}
		// Since the message isn't a resource key, just use it.
		else {
			// Plain text goes through the same MessageFormat step as resolved bundle text whenever
			// arguments are given.
			message = msgOrResKey;
		}

		// If no arguments are defined, then there is no need to format the message.
		if ((args == null) || (args.length == 0)) {
			// Without arguments the text is returned raw, so braces and apostrophes stay literal.
			// With arguments MessageFormat applies: "count {0}" with 5 gives "count 5", but an
			// apostrophe starts quoting, so "it's {0}" gives "its {0}".
			return message;
		}

		// Wrap this with a try-catch statement to provide more detail in the logs in the event of an error.
		try {
			// Format the message with the arguments.
			return MessageFormat.format(message, args);
		}
		// Catch a general exception in the event a runtime exception is thrown.
		catch (Exception x) {
			// Only log the specifics about the formatting failure if debug is enabled.
			if (logger.isDebugEnabled()) {
				// Malformed patterns such as "{x}" throw IllegalArgumentException. The error below
				// carries the key when isResourceKey is true, and the plain text otherwise.
				logger.debug("An error occurred while formatting a message. resourceKey = " + msgOrResKey
						+ ", message = " + message + ", arguments = " + Arrays.toString(args), x);
			}

			// Create an error.
			return buildError("MESSAGE FORMAT FAILURE", msgOrResKey, isResourceKey, args);
		}
	}

	/**
	 * Builds the error message as an alternative in the event of a failure.
	 * 
	 * @param prefix
	 *            The failure prefix to apply to the message.
	 * @param msgOrResKey
	 *            The message or the resource key being used.
	 * @param isResourceKey
	 *            If the {@code msgOrResKey} value is a resource key.
	 * @param args
	 *            The optional arguments associated with the message.
	 * @return The message that describes the error condition.
	 */
	private static String buildError(String prefix, String msgOrResKey, boolean isResourceKey, Object... args) {
		// Default the size of the builder in estimate of the max chars that will be used.
		StringBuilder builder = new StringBuilder(512);

		// Add the error category prefix.
		builder.append("{ERROR - ");
		// Example: prefix MISSING RESOURCE, key app.title and args [7] give {ERROR - MISSING
		// RESOURCE}{RESOURCE KEY - app.title}{ARGUMENTS - [7]}.
		builder.append(prefix);

		// Append the message identifier, which will be a resource key or the actual message.
		builder.append("}{");
		if (isResourceKey) {
			builder.append("RESOURCE KEY - ");
		} else {
			builder.append("MESSAGE - ");
		}
		builder.append(msgOrResKey);

		// Add the arguments at the end of the message.
		builder.append('}');
		// A null args array omits the ARGUMENTS section, while an empty array still adds
		// {ARGUMENTS - []}.
		if (args != null) {
			builder.append("{ARGUMENTS - ");
			builder.append(Arrays.toString(args));
			builder.append('}');
		}

		// Convert the contents of the builder to a String.
		return builder.toString();
	}
}
