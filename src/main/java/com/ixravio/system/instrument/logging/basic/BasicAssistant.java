package com.ixravio.system.instrument.logging.basic;

import com.ixravio.system.instrument.diagnosticcontext.DiagnosticContextManager;
import com.ixravio.system.instrument.logging.Tracers;
import com.ixravio.system.util.lang.ClassAssistant;

import java.io.PrintStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.text.DateFormat;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.MissingResourceException;
import java.util.ResourceBundle;
import java.util.Set;

/**
 * Base assistant used for the basic logging, error reporting, and tracing
 * facilities.
 */
class BasicAssistant {

  /** The formatter used to create the date/time in the output. */
  private static final DateFormat dateTimeFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss");

  /** The resource bundle to retrieve the message a resource key is to be mapped to. */
  private static final ResourceBundle bundle;

  /** The name of the logging implementation classes. */
  private static Set<String> loggingSet = new HashSet<>(7);

  static {
    // Class names treated as part of the logging layer when the caller's frame is searched for
    // location info. Names given as strings are matched without those classes being loaded here.
    loggingSet.add(BasicErrorReporter.class.getName());
    loggingSet.add(BasicLogger.class.getName());
    loggingSet.add(BasicTracer.class.getName());
    loggingSet.add(Tracers.class.getName());
    loggingSet.add("com.ixravio.system.instrument.logging.MultiProviderTracing$MultiProviderTracer");
    loggingSet
        .add("com.ixravio.system.instrument.logging.MultiProviderLogging$MultiProviderLogger");
    loggingSet
        .add("com.ixravio.system.instrument.logging.MultiProviderErrorReporting$MultiProviderErrorReporter");
  }

  static {
    ResourceBundle bundleLocal;
    try {
      // Looked up once at class load with the default locale. If the bundle is missing, bundle
      // stays null and every resource-key message becomes a MISSING RESOURCE BUNDLE error text.
      bundleLocal = ResourceBundle.getBundle(BasicConfiguration.INSTANCE.getResourceBundleBaseName());

      /*
       * If the bundle comes from I-18N, reflectively register the classes of this instrumentation
       * layer as exclusions of the inferred calling class used for resource bundle lookups.
       */
      final String RESOURCE_BUNDLE_CLASS_NAME = "com.ixravio.system.i18n.bundle.ResourceBundle";
      final String BUNDLE_CLASS_NAME = bundleLocal.getClass().getName();
      // The bundle class and its registration method are reached only through reflection. If the
      // class is not found, registration is skipped.
      if (BUNDLE_CLASS_NAME.startsWith("com.ixravio.system.i18n.bundle")) {
        Class<?> resourceBundleClass =
            ClassAssistant
                .lookupClassQuietly(RESOURCE_BUNDLE_CLASS_NAME, BasicAssistant.class.getClassLoader());
        if (resourceBundleClass != null) {
          try {
            Method addInferredCallerExclusion =
                resourceBundleClass.getMethod("addInferredCallerExclusion", Class.class);
            addInferredCallerExclusion.invoke(null, BasicAssistant.class);
            addInferredCallerExclusion.invoke(null, BasicTracer.class);
            addInferredCallerExclusion.invoke(null, BasicLogger.class);
            addInferredCallerExclusion.invoke(null, BasicErrorReporter.class);
          } catch (NoSuchMethodException nsme) {
            // ignored; the exclusions are optional
          } catch (IllegalAccessException iae) {
            // ignored; the exclusions are optional
          } catch (InvocationTargetException ite) {
            // ignored; the exclusions are optional
          }
        }
      }
    } catch (MissingResourceException mre) {
      bundleLocal = null;
    }

    bundle = bundleLocal;
  }

  /**
   * Writes a message to the provided {@link PrintStream}.
   * 
   * @param stream The {@link PrintStream} to write the message to.
   * @param name The name of the tracer, logger, or error reporter.
   * @param level The level of the message, such as TRACE, LOG, etc.
   * @param msgOrResKey The message or resource key the message will be retrieved for based on the
   *        {@code isResourceKey} flag.
   * @param isResourceKey Flag indicating whether the {@code msgOrResKey} is a resource key or not.
   * @param logLocationInfo Flag indicating if the location information should be logged
   * @param t The throwable to be captured and written to the provided {@link PrintStream}.
   * @param args Extra arguments associated to the message.
   * 
   * @throws NullPointerException If {@code stream} is null
   */
  static void writeMessage(PrintStream stream, String name, String level, String msgOrResKey,
      boolean isResourceKey, boolean logLocationInfo, Throwable t, Object... args) {
    // Holding the stream's lock keeps the lines of one record together among threads writing to
    // the same stream through this method.
    synchronized (stream) {
      stream.print('[');
      // SimpleDateFormat keeps mutable state and is not thread-safe, so the shared instance is
      // used under its own lock.
      synchronized (dateTimeFormat) {
        stream.print(dateTimeFormat.format(new Date()));
      }
      // The header has the form "[<date>T<time>] [LOG] [main] [orders]", followed by indented "+"
      // lines.
      stream.print("] [");
      stream.print(level);
      stream.print("] [");
      stream.print(Thread.currentThread().getName());
      stream.print("] [");
      stream.print(name);
      stream.println(']');
      stream.print("  + Message: ");
      stream.println(formatMessage(msgOrResKey, isResourceKey, args));

      if (logLocationInfo) {
        stream.print("  + Location Info: ");
        // Prints "null" when no caller frame outside the logging classes is found.
        stream.println(getLocationInfo());
      }

      // Prints one line per diagnostic text, in the order the collection returns them.
      Collection<String> texts = DiagnosticContextManager.getManager().getDiagnosticTexts();
      if (!texts.isEmpty()) {
        for (String text : texts) {
          stream.print("  + Diagnostic Text: ");
          stream.println(text);
        }
      }
      if (t != null) {
        stream.print("  + Throwable: ");
        t.printStackTrace(stream);
      }
    }
  }

  /**
   * Formats the message based on the provided parameters. If {@code isResourceKey} is true, then
   * {@code msgOrResKey} is used to get a corresponding message from the resource bundle. If
   * {@code args} is not null, then it is used to format either the returned message from resource
   * bundle or the {@code msgOrResKey} when {@code isResourceKey} flag is false.
   * 
   * @param msgOrResKey The message or resource key used to generate the resulting message.
   * @param isResourceKey Flag indicating whether {@code msgOrResKey} is a resource key or not.
   * @param args Extra arguments associated to the message.
   * 
   * @return The formatted message or an error message when the message could not be formatted.
   */
  private static String formatMessage(String msgOrResKey, boolean isResourceKey, Object... args) {
    String message;
    if (isResourceKey) {
      if (bundle == null) {
        return buildError("MISSING RESOURCE BUNDLE", msgOrResKey, isResourceKey, args);
      }

      try {
        message = bundle.getString(msgOrResKey);
      } catch (MissingResourceException mre) {
        return buildError("MISSING RESOURCE", msgOrResKey, isResourceKey, args);
      }

      assert message != null;
    } else {
      message = msgOrResKey;
    }

    // With no arguments the text is returned untouched, so quotes and braces are not processed.
    // With arguments, MessageFormat quoting rules apply; for example, "Count {0}" with [3] gives
    // "Count 3".
    if (args == null || args.length == 0) {
      return message;
    } else {
      try {
        return MessageFormat.format(message, args);
      } catch (Exception x) {
        // Any exception from an invalid pattern becomes error text instead of escaping the logging
        // call. The looked-up text is shown here, not the key.
        return buildError("MESSAGE FORMAT FAILURE", message, isResourceKey, args);
      }
    }
  }

  /**
   * Used to generate an error message when a resource could not be mapped to or the formatting of
   * the message failed.
   * 
   * @param prefix The prefix used to indicate a particular error condition.
   * @param msgOrResKey The message or resource key used to generate the resulting message.
   * @param isResourceKey Flag indicating whether {@code msgOrResKey} is a resource key or not.
   * @param args Extra arguments associated to the message.
   * 
   * @return The formatted error message.
   */
  private static String buildError(String prefix, String msgOrResKey, boolean isResourceKey,
      Object... args) {
    // For example, prefix "MISSING RESOURCE", key "k" and args [1] give "{ERROR - MISSING
    // RESOURCE}{RESOURCE KEY - k}{ARGUMENTS - [1]}".
    StringBuilder builder = new StringBuilder(512);

    builder.append("{ERROR - ");
    builder.append(prefix);
    builder.append("}{");

    if (isResourceKey) {
      builder.append("RESOURCE KEY - ");
    } else {
      builder.append("MESSAGE - ");
    }

    builder.append(msgOrResKey);
    builder.append('}');

    // The arguments part is left out only when args is null; an empty array still shows "[]".
    if (args != null) {
      builder.append("{ARGUMENTS - ");
      builder.append(Arrays.toString(args));
      builder.append('}');
    }

    return builder.toString();
  }

  /**
   * Attempt to get location information based on the current stack
   * 
   * @return information based on the current stack, null if not present.
   */
  private static String getLocationInfo() {
    // Attempt to use StackTrace to pull location information
    StackTraceElement[] stack = Thread.currentThread().getStackTrace();

    // Find an entry in the stack trace that is not part of this logging implementation.
    // If one is found, then that is the location of where the logging instance is.
    // So when the first non-logging class is found, return the StackTrace element for that class.
    boolean logClassFound = false;
    // The stack starts with Thread.getStackTrace and this class's own frames, which are not in
    // loggingSet. They are skipped because no logging class has been seen yet. The first frame
    // after a logging class that is not itself one is the caller.
    for (StackTraceElement ste : stack) {
      String steClassName = ste.getClassName();
      if (loggingSet.contains(steClassName)) {
        logClassFound = true;
      } else {
        if (logClassFound) {
          return ste.toString();
        }
      }
    }

    return null;
  }

  /**
   * Constructor marked private to prevent instantiation.
   */
  private BasicAssistant() {
  }

}
