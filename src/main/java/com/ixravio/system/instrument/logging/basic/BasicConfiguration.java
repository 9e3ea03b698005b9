package com.ixravio.system.instrument.logging.basic;

import com.ixravio.system.util.io.IOAssistant;
import com.ixravio.system.util.lang.ClassAssistant;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Properties;
import java.util.StringTokenizer;

/**
 * Singleton that determines the configuration for the basic tracers, loggers, and error reporting
 */
class BasicConfiguration {

	/** The property name for the enabled names for tracing functionality. Used to setup the default values.
	 * Individual tracers can be enabled or disabled at runtime using the TracingMBean Interface. */
    private static final String TRACING_ENABLED_NAMES_PROP_NAME =
  ClassAssistant.getPackageName(BasicConfiguration.class) + ".tracing.enabled";
  
  /**
   * Property name for the base name of the resource bundle to be used to retrieve the log messages.
   */
  private static final String RESOURCE_BUNDLE_BASE_NAME_PROP_NAME =
  ClassAssistant.getPackageName(BasicConfiguration.class) + ".resourceBundleBaseName";
  
  /** Property name for flag indicating if location information should be captured */
    private static final String TRACING_LOG_LOCATION_INFO_PROP_NAME =
  ClassAssistant.getPackageName(BasicConfiguration.class) + ".tracing.logLocationInfo";
  
  /** Property name for flag indicating if location information should be captured */
    private static final String LOGGING_LOG_LOCATION_INFO_PROP_NAME =
  ClassAssistant.getPackageName(BasicConfiguration.class) + ".logging.logLocationInfo";
  
  /** Property name for flag indicating if location information should be captured */
    private static final String ERROR_REPORTING_LOG_LOCATION_INFO_PROP_NAME =
  ClassAssistant.getPackageName(BasicConfiguration.class) + ".errorReporting.logLocationInfo";

  /** The instance of the configuration. */
  static final BasicConfiguration INSTANCE = new BasicConfiguration();

  /**
   * Loaded once from the classpath file in the constructor and only read afterwards.
   */
  private Properties loggingBasicProperties;

  /**
   * Provides the initialization of the configuration.
   */
  private BasicConfiguration() {

    loggingBasicProperties = new Properties();
    
    InputStream inputStream = null;
    try {
      // If the resource is missing, the properties stay empty and every lookup falls back to
      // system properties and the getters' defaults.
      inputStream =
          getClass().getClassLoader().getResourceAsStream("properties/ixravio/logging-basic.properties");
      if (inputStream != null) {
        // A read failure keeps whatever entries were loaded before it. The stream is closed in
        // every case.
        loggingBasicProperties.load(inputStream);
      }
    } catch (IOException e) {
      //do nothing
    } finally {
      IOAssistant.closeQuietly(inputStream);
    }
  }

  /**
   * Returns the list of string names that are enabled for the tracing functionality. Used to setup
   * the default values. Individual tracers can be enabled or disabled at runtime using the
   * TracingMBean Interface.
   * 
   * @return The list of string names that are enabled for the tracing functionality.
   */
  List<String> getTracingEnabledNames() {
    String value = getPropertyValue(TRACING_ENABLED_NAMES_PROP_NAME);
    if (value == null) {
      return Collections.emptyList();
    }
    List<String> result = new ArrayList<String>();
    // Splits on single spaces only; for example, "a.b c" gives ["a.b", "c"]. Tabs or commas stay
    // inside a name, and a blank value yields an empty list.
    StringTokenizer st = new StringTokenizer(value, " ");
    while (st.hasMoreElements()) {
      result.add(st.nextToken());
    }
    return result;
  }

  /**
   * Returns a flag indicating if location information should be captured for the tracing
   * functionality.
   * 
   * @return The flag indicating if location information should be captured for the tracing
   *         functionality.
   */
  boolean isTracingLogLocationInfo() {
    String value = getPropertyValue(TRACING_LOG_LOCATION_INFO_PROP_NAME);
    if (value == null) {
      return false;
    }
    // Only "true", in any letter case, gives true; any other text gives false.
    return Boolean.parseBoolean(value);
  }

  /**
   * Returns a flag indicating if location information should be captured for the logging
   * functionality.
   * 
   * @return The flag indicating if location information should be captured for the logging
   *         functionality.
   */
  boolean isLoggingLogLocationInfo() {
    String value = getPropertyValue(LOGGING_LOG_LOCATION_INFO_PROP_NAME);
    if (value == null) {
      return false;
    }
    return Boolean.parseBoolean(value);
  }

  /**
   * Returns a flag indicating if location information should be captured for the error reporting
   * functionality.
   * 
   * @return The flag indicating if location information should be captured for the error reporting
   *         functionality.
   */
  boolean isErrorReportingLogLocationInfo() {
    String value = getPropertyValue(ERROR_REPORTING_LOG_LOCATION_INFO_PROP_NAME);
    if (value == null) {
      return false;
    }
    return Boolean.parseBoolean(value);
  }
  
  /**
   * Returns the base name to be used to retrieve the message from a given resource bundle.
   * @return The base name of the resource bundle to be used to retrieve the log messages.
   */
  String getResourceBundleBaseName() {
    String value = getPropertyValue(RESOURCE_BUNDLE_BASE_NAME_PROP_NAME);
    if (value == null) {
      // Default base name when neither a system property nor the file sets one.
      value = "com.ixravio.system.i18n.bundle.locales.ResourceBundle";
    }
    return value;
  }
  
  /**
   * Used to retrieve the value for a property associated to the given name.
   * 
   * @param propertyName The name of the property to get the value of.
   * 
   * @return The value associated with the given property name or null if the property does not
   *         exist.
   */
  private String getPropertyValue(String propertyName) {
    String value = null;
    // A system property overrides the file and is read on every call. The managers, however, read
    // their flags only once, when they are constructed.
    String systemValue = System.getProperty(propertyName);
    if (systemValue != null) {
      value = systemValue;
    }
    
    if (value == null) {
      // Getting value from resource file properties
      value = loggingBasicProperties.getProperty(propertyName);
    }
    return value;
  }

}
