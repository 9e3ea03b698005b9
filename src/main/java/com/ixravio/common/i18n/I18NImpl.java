package com.ixravio.common.i18n;

import com.ixravio.system.exception.Verifier;
import com.ixravio.system.i18n.I18nContext;
import com.ixravio.system.i18n.bundle.ResourceBundle;
import com.ixravio.system.i18n.util.MessageFormatter;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;
import com.ixravio.system.instrument.logging.LoggingContext;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.util.lang.ClassAssistant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

/**
 * Instances are made through I18NFactory; every key they use is the owner's class name followed by
 * the caller's subKey.
 */
final class I18NImpl implements I18N {

	/**
	 * The owner invoking the class. Used as part of the key name in the resource bundle.
	 */
	private final Class<?> owner;

	/**
	 * The fully qualified name of owner invoking the class. Used as part of the key name in the resource bundle.
	 */
	private final String ownerFullyQualifiedName;

	/**
	 * A tracer instance.
	 */
	private Tracer tracer;

	/**
	 * A logger instance.
	 */
	private Logger logger;

	/**
	 * An error reporter instance.
	 */
	private ErrorReporter errorReporter;

	/**
	 * A list of possible implementations of the system-instrument APIs. Note that in practical and normal usage, only
	 * one of these would be expected to be present. If more than one present, it is quite possible that the logging
	 * events would be logged more than once -- one for each implementation that is present and available to the
	 * classpath.
	 */
	private final static List<String> systemInstrumentImplementations = Arrays.asList(
			"com.ixravio.careaware.system.instrument.logging.slf4j.Slf4jAssistant",
			"com.ixravio.system.instrument.logging.basic.BasicAssistant",
			"com.ixravio.system.instrument.logging.edc.EdcAssistant",
			"com.ixravio.system.instrument.logging.jdk.Assistant",
			"com.ixravio.system.instrument.logging.log4j.CustomLocationInfo",
			"com.ixravio.system.instrument.logging.slf4j.Slf4jAssistant");

	/**
	 * The list of implementations of the system-instrument APIs that were found. Under normal circumstances, this list
	 * would ideally contain only one entry.
	 */
	private final static List<String> foundValidImplementations = new ArrayList<String>(
			systemInstrumentImplementations.size());

	/**
	 * Static block used to find the available implementations and to register the ignored classes and inferred caller
	 * exclusions.
	 */
	static {
		// Find out how many implementations of system-instrument can be found in the system
		for (final String systemInstrumentImplementation : I18NImpl.systemInstrumentImplementations) {
			// A null result means the class is not on the classpath, so that implementation is not
			// counted.
			final Class<?> clazz = ClassAssistant.lookupClassQuietly(systemInstrumentImplementation);
			if (clazz != null) {
				foundValidImplementations.add(systemInstrumentImplementation);
			}
		}

		// These slf4j wrappers are excluded so that caller inference points past them to the code
		// that actually logged.
		final String[] ignoreClasses = { "com.ixravio.careaware.system.instrument.logging.slf4j.Slf4jErrorReporter",
				"com.ixravio.careaware.system.instrument.logging.slf4j.Slf4jLogger",
				"com.ixravio.careaware.system.instrument.logging.slf4j.Slf4jTracer" };

		// Register all the relevant classes to exclude here, so they aren't considered by the inferred caller
		LoggingContext.getInstance().registerIgnoreClass(ignoreClasses);
		// Without this, the inferred caller would be this class rather than the owner's code, and
		// the originating method and line would be lost.
		LoggingContext.getInstance().registerIgnoreClass(I18NImpl.class);
		// The resource bundle also infers its caller, so this class is excluded there for the same
		// reason.
		ResourceBundle.addInferredCallerExclusion(I18NImpl.class);
	}

	/**
	 * The only constructor, which is used by the I18NFactory class.
	 * 
	 * @param owner
	 *            the owner that is handing off responsibility to this class. This cannot be null.
	 */
	public I18NImpl(final Class<?> owner) {
		// The owner is checked before getName below dereferences it.
		Verifier.verifyNotNull(owner, "owner is null");
		this.owner = owner;
		this.ownerFullyQualifiedName = owner.getName();

		// This is only a warning on System.err, and construction still succeeds. The check runs in
		// every constructor, so the message repeats for each instance.
		if (foundValidImplementations.isEmpty()) {
			System.err.println(I18NImpl.class.getName() + ": Unable to find a valid implementation of the system-instrument APIs.");
		}

		if (foundValidImplementations.size() > 1) {
			System.err.println(I18NImpl.class.getName()
					+ ": found more than one com.ixravio.system.instrument logging library: " + foundValidImplementations.toString()
					+ ". This could cause duplicate logging.");
		}
	}

	@Override
	public Tracer getTracer() {
		// Fetched on first use and then kept for the life of this instance. The other two getters
		// follow the same pattern.
		if (tracer == null) {
			tracer = TracerManager.getManager().getTracer(owner);
		}
		return tracer;
	}

	@Override
	public Logger getLogger() {
		if (logger == null) {
			logger = LoggerManager.getManager().getLogger(owner);
		}
		return logger;
	}

	@Override
	public ErrorReporter getErrorReporter() {
		if (errorReporter == null) {
			errorReporter = ErrorReporterManager.getManager().getErrorReporter(owner);
		}
		return errorReporter;
	}

	@Override
	public String translate(final String subKey, final String text, final Object... arguments) {
		// The locale is read from I18nContext on every call, so a change to the context locale
		// applies to the next translation.
		return translate(subKey, text, I18nContext.getLocale(), arguments);
	}

	@Override
	public String translate(final String subKey, final String text, final Locale locale, final Object... arguments) {
		// Blank input throws here rather than falling back to text.
		Verifier.verifyNotBlank(subKey, "subKey is null, empty or blank");
		Verifier.verifyNotBlank(text, "text is null, empty or blank");

		final String fullyQualifiedResourceKey = getFullyQualifiedResourceKey(subKey);

		// A bundle value that is null or only whitespace counts as missing, and the given text is
		// used instead. Arguments are applied to whichever string is chosen.
		String i18nText = ResourceAssistant.getString(fullyQualifiedResourceKey, locale);
		// if the i18nText came up empty, default to the text parameter.
		i18nText = i18nText != null && !i18nText.trim().isEmpty() ? i18nText : text;

		// format any message that needs it.
		return MessageFormatter.formatMessage(i18nText, arguments);
	}

	@Override
	public void log(final String resourceKeyName, final String message, final Object... args) {
		// A null throwable is passed through; all validation happens in the four-argument form.
		log(resourceKeyName, message, null, args);
	}

	@Override
	public void log(final String resourceKeyName, final String message, final Throwable throwable, final Object... args) {
		Verifier.verifyNotBlank(resourceKeyName, "resourceKeyName is null, empty or blank");
		Verifier.verifyNotBlank(message, "message is null, empty or blank");

		final String fullyQualifiedResourceKey = getFullyQualifiedResourceKey(resourceKeyName);

		// The logger receives the fully qualified key, not translated text, together with the
		// unformatted arguments.
		getLogger().log(fullyQualifiedResourceKey, throwable, args);
	}

	@Override
	public void error(final String resourceKeyName, final String message, final Object... args) {
		error(resourceKeyName, message, null, args);
	}

	@Override
	public void error(final String resourceKeyName, final String message, final Throwable throwable, final Object... args) {
		Verifier.verifyNotBlank(resourceKeyName, "resourceKeyName is null, empty or blank");
		Verifier.verifyNotBlank(message, "message is null, empty or blank");

		final String fullyQualifiedResourceKey = getFullyQualifiedResourceKey(resourceKeyName);

		// As with log, the reporter gets the fully qualified key and the raw arguments.
		getErrorReporter().report(fullyQualifiedResourceKey, throwable, args);
	}

	@Override
	public void trace(final String message, final Object... args) {
		// No owner prefix is added; the message itself is used as the trace format.
		Verifier.verifyNotBlank(message, "message is null, empty or blank");

		getTracer().trace(message, args);
	}

	@Override
	public void trace(final String message, final Throwable throwable, final Object... args) {
		Verifier.verifyNotBlank(message, "message is null, empty or blank");

		getTracer().trace(message, throwable, args);
	}

	/**
	 * Constructs the fully qualified name of a given resource key name using the class name and the key name passed
	 * into this method. If the resourceKeyName starts with "." then no additional "." is inserted after the class name.
	 * 
	 * <pre>
	 * Example:
	 * The I18N instance is for `com.ixravio.job.example.ExampleLocale`
	 * `resourceKeyName` = "example.large.key"
	 * 
	 * The key would be
	 * "com.ixravio.job.example.ExampleLocale.example.large.key"
	 * 
	 * </pre>
	 * 
	 * @param resourceKeyName
	 *            A message key name relative to the class using this object instance.
	 * 
	 * @return The resourceKeyName, prefixed with the name of the class using this object instance.
	 */
	private String getFullyQualifiedResourceKey(String resourceKeyName) {
		// Only one leading dot is checked. For owner a.B, "x" and ".x" both give "a.B.x", but
		// "..x" gives "a.B..x". Callers have already rejected blank names.
		final StringBuilder fullyQualifiedKeyBuilder = new StringBuilder(ownerFullyQualifiedName);

		// if the name does not begin with a ".", insert the char. otherwise the name already begins with the separator.
		if (!resourceKeyName.startsWith(".")) {
			fullyQualifiedKeyBuilder.append(".");
		}
		fullyQualifiedKeyBuilder.append(resourceKeyName);

		return fullyQualifiedKeyBuilder.toString();
	}
}
