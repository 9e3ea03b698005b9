package com.ixravio.common.i18n;

import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.Tracer;

import java.util.Locale;

/**
 * API to hide some of the complexities of creating an i18n enabled ResourceBundle and/or
 * the Edc logging and error reporting mechanisms. Therefore, hiding most of the complexities
 * and easing the on-boarding process for teams. <br>
 * 
 */
public interface I18N {

	/**
	 * Gets an instance of a trace logger.
	 * 
	 * @return The instance used to trace out log messages. Never <code>null</code>.
	 */
	public Tracer getTracer();

	/**
	 * Gets an instance of an output logger.
	 * 
	 * @return The instance used to record log messages. Never <code>null</code>.
	 */
	public Logger getLogger();

	/**
	 * Gets an instance used to record an error.
	 * 
	 * @return The instance used to report an error. Never <code>null</code>.
	 */
	public ErrorReporter getErrorReporter();

	/**
	 * This method performs the i18n translation of the text, using the context locale. The scheme used to name the key
	 * of the name pair look up in a resource bundle will always be "OWNER_CLASS_NAME"."subKey". The subKey must not be
	 * a blank String, but can contain any combination of characters. The optional arguments can be anything, such as
	 * String formats, key values, etc; basically anything that is a commonly used in a formatted text. Translation will
	 * be attempted using the default locale set in I18nContext. The text that is entered will be assumed to be in the
	 * default locale.
	 * 
	 * @param subKey
	 *            The partial name for the key in the translation name/value pair; this cannot be null, blank or empty.
	 *            The name of the key will follow along with the owner root class name. <b>For the given example, the
	 *            class name is "com.ixravio.foo.bar.FooBar"</b>.
	 *            <ul>
	 *            <li>e.g. for short (key alone) "com.ixravio.foo.bar.FooBar.short_message_key"</li>
	 *            <li>e.g. for medium (context sensitive) "com.ixravio.foo.bar.FooBar.foo.bar.medium_message_key"</li>
	 *            <li>e.g. for long (fully qualified) "com.ixravio.foo.bar.FooBar.com.ixravio.foo.bar.example.LongTest"</li>
	 *            </ul>
	 * 
	 * @param text
	 *            The text to use as the default message when the key cannot be found in the resource bundle. This cannot
	 *            be null, blank or empty. You should assume that this is English only.
	 * 
	 * @param arguments
	 *            The optional list of arguments can be anything, such as String formats, key values, etc; basically
	 *            anything that is a commonly used in a formatted text.
	 * 
	 * @return The translated text, otherwise the provided text parameter if one was not matched in the resource bundle.
	 *         Never <code>null</code>. Also, any parameters in the text will be replaced by the arguments.
	 */
	public String translate(String subKey, String text, Object... arguments);

	/**
	 * This method performs the i18n translation of the text, using a given locale. The scheme used to name the key of
	 * translation pair will always be "OWNER_CLASS_NAME"."subKey". The subKey must not be a blank String, but can
	 * contain any combination of characters. The optional arguments can be anything, such as String formats, key values,
	 * etc; basically anything that is a commonly used in a formatted text. The text that is entered will be assumed to
	 * be in the default locale.
	 * 
	 * @param subKey
	 *            The partial name for the key in the translation name/value pair; this cannot be null, blank or empty.
	 *            The name of the key will follow along with the owner root class name. <b>For the given example, the
	 *            class name is "com.ixravio.foo.bar.FooBar"</b>.
	 *            <ul>
	 *            <li>e.g. for short (key alone) "com.ixravio.foo.bar.FooBar.short_message_key"</li>
	 *            <li>e.g. for medium (context sensitive) "com.ixravio.foo.bar.FooBar.foo.bar.medium_message_key"</li>
	 *            <li>e.g. for long (fully qualified) "com.ixravio.foo.bar.FooBar.com.ixravio.foo.bar.example.LongTest"</li>
	 *            </ul>
	 * 
	 * @param text
	 *            The text to use as the default message when the key cannot be found in the resource bundle. This cannot
	 *            be null, blank or empty. You should assume that this is English only.
	 * 
	 * @param locale
	 *            The locale to use to get the resource bundle. This cannot be null.
	 * 
	 * @param arguments
	 *            The optional list of arguments can be anything, such as String formats, key values, etc; basically
	 *            anything that is a commonly used in a formatted text.
	 * 
	 * @return The translated text, otherwise the provided text parameter if one was not matched in the resource bundle.
	 *         Never <code>null</code>.
	 */
	public String translate(String subKey, String text, Locale locale, Object... arguments);

	/**
	 * This method records a message without a Throwable and is provided for ease of usage. It is essentially a
	 * passthrough method that calls {@link #log(String, String, Throwable, Object...)} and passes in <code>null</code>
	 * as the Throwable.<br>
	 * This method preserves the originating method, class name, line number, etc that were responsible for logging.
	 * 
	 * @param subKey
	 *            The partial name for the key in the translation name/value pair; this cannot be null, blank or empty.
	 *            The name of the key will follow along with the owner root class name. <b>For the given example, the
	 *            class name is "com.ixravio.careaware.util.etl.FooBar"</b>. Please see the examples below for an
	 *            explanation of subKey practical usage and naming schemes:
	 *            <ol>
	 *            <li>short (key alone) "com.ixravio.careaware.util.etl.FooBar.short_message_key"</li>
	 *            <li>medium (context sensitive) "com.ixravio.careaware.util.etl.FooBar.com.ixravio.long_message_key"</li>
	 *            <li>long (fully qualified) "com.ixravio.careaware.util.etl.FooBar.com.ixravio.careaware
	 *            .util.etl.BazBazChickenFeed.this_is_going_to_be_a_really_long_right_here_string"</li>
	 *            </ol>
	 * 
	 * @param message
	 *            The message text. This cannot be null, blank or empty. You should assume that this is English only.
	 * 
	 * @param args
	 *            The optional list of arguments can be anything, such as String formats, key values, etc; basically
	 *            anything that is a commonly used in a formatted text.
	 * @see #log(String, String, Throwable, Object...)
	 */
	public void log(String subKey, String message, Object... args);

	/**
	 * Logs/reports non-error problems and/or events of interest to administrators, including application start-up,
	 * shutdown and periodic progress indicators. This method simply gets the logger instantiated as part of the i18n
	 * class and calls it with no calling method/context hop. This method preserves the originating method, class name,
	 * line number, etc that were responsible for logging.
	 * 
	 * @param subKey
	 *            The partial name for the key in the translation name/value pair; this cannot be null, blank or empty.
	 *            The name of the key will follow along with the owner root class name. <b>For the given example, the
	 *            class name is "com.ixravio.careaware.util.etl.FooBar"</b>. Please see the examples below for an
	 *            explanation of subKey practical usage and naming schemes:
	 *            <ol>
	 *            <li>short (key alone) "com.ixravio.careaware.util.etl.FooBar.short_message_key"</li>
	 *            <li>medium (context sensitive) "com.ixravio.careaware.util.etl.FooBar.com.ixravio.long_message_key"</li>
	 *            <li>long (fully qualified) "com.ixravio.careaware.util.etl.FooBar.com.ixravio.careaware
	 *            .util.etl.BazBazChickenFeed.this_is_going_to_be_a_really_long_right_here_string"</li>
	 *            </ol>
	 * 
	 * @param message
	 *            The message text. This cannot be null, blank or empty. You should assume that this is English only.
	 * 
	 * @param throwable
	 *            The exception detail to record. This can be <code>null</code> when there is no reportable exception
	 *            to record.
	 * 
	 * @param args
	 *            The optional list of arguments can be anything, such as String formats, key values, etc; basically
	 *            anything that is a commonly used in a formatted text.
	 * 
	 * @see Logger#log(String, Throwable, Object...)
	 */
	public void log(String subKey, String message, Throwable throwable, Object... args);

	/**
	 * This method is used to record an error without a Throwable and is provided for ease of usage. It is essentially a
	 * passthrough method that calls {@link #error(String, String, Throwable, Object...)} and passes in
	 * <code>null</code> as the Throwable.<br>
	 * This method preserves the originating method, class name, line number, etc that were responsible for logging.
	 * 
	 * @param subKey
	 *            The partial name for the key in the translation name/value pair; this cannot be null, blank or empty.
	 *            The name of the key will follow along with the owner root class name.
	 * 
	 * @param message
	 *            The message text. This cannot be null, blank or empty. You should assume that this is English only.
	 * 
	 * @param args
	 *            The optional list of arguments can be anything, such as String formats, key values, etc; basically
	 *            anything that is a commonly used in a formatted text.
	 * 
	 * @see #error(String, String, Throwable, Object...)
	 */
	public void error(String subKey, String message, Object... args);

	/**
	 * Reports an unrecoverable problem (error). This method follows the same standards as
	 * {@link #log(String, String, Object...)} in terms of error naming and referencing values in the resource bundle.
	 * This method preserves the originating method, class name, line number, etc that were responsible for logging.
	 * 
	 * @param subKey
	 *            The partial name for the key in the translation name/value pair; this cannot be null, blank or empty.
	 *            The name of the key will follow along with the owner root class name.
	 * 
	 * @param message
	 *            The message text. This cannot be null, blank or empty. You should assume that this is English only.
	 * 
	 * @param throwable
	 *            The exception detail to record. This can be <code>null</code> when there is no reportable exception
	 *            to record.
	 * 
	 * @param args
	 *            The optional list of arguments can be anything, such as String formats, key values, etc; basically
	 *            anything that is a commonly used in a formatted text.
	 */
	public void error(String subKey, String message, Throwable throwable, Object... args);

	/**
	 * This method is the standard Tracer method {@link Tracer#trace(String, Object...)}. See the reference for
	 * {@link Tracer#trace(String, Object...)} for more information.
	 * 
	 * @param format
	 *            The message, or format of the message to be recorded
	 * @param args
	 *            The arguments to apply to the format.
	 */
	public void trace(String format, Object... args);

	/**
	 * This method is the standard Tracer method {@link Tracer#trace(String, Throwable, Object...)}. See the reference
	 * for {@link Tracer#trace(String, Throwable, Object...)} for more information.
	 * 
	 * @param format
	 *            The message, or format of the message to be recorded
	 * @param throwable
	 *            The throwable instance that was responsible for initiating the trace.
	 * @param args
	 *            The arguments to apply to the format.
	 */
	public void trace(String format, Throwable throwable, Object... args);

}
