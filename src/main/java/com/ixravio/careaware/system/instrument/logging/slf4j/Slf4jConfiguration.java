package com.ixravio.careaware.system.instrument.logging.slf4j;

import com.ixravio.system.util.lang.ClassAssistant;

import java.util.Properties;

import org.slf4j.LoggerFactory;

/**
 * The configuration for SLF4J
 */
class Slf4jConfiguration
{
    /** The package name */
    private static final String PACKAGE_NAME = ClassAssistant.getPackageName(Slf4jConfiguration.class);
    
    /** The name of the property holding the resource bundle base name */
    private static final String RESOURCE_BUNDLE_BASE_NAME_PROP_NAME = PACKAGE_NAME +
            ".resourceBundleBaseName";

    /** The singleton instance of the configuration */
    static final Slf4jConfiguration INSTANCE = new Slf4jConfiguration();
    
    /** The properties for logging SLF4J */
    private final Properties loggingSlf4jProperties;

    /**
     * Starts empty; it is consulted only when the system property is absent or cannot be read.
     */
    private Slf4jConfiguration()
    {
        this.loggingSlf4jProperties = new Properties();
    }

    /**
     * Gets the resource bundle base name
     * 
     * @return the resource bundle base name
     */
    String getResourceBundleBaseName()
    {
        String value = getPropertyValue(RESOURCE_BUNDLE_BASE_NAME_PROP_NAME);
        // The default is used only when neither the system property nor the local properties hold
        // a value.
        return value == null ? "com.ixravio.system.i18n.bundle.locales.ResourceBundle" : value;
    }

    /**
     * A utility method that gets a property value
     * 
     * @param propertyName
     *            The property name to retrieve the value for
     * @return The value if it exists, otherwise null
     */
    private String getPropertyValue(final String propertyName)
    {
        String systemValue = null;
        
        try
        {
            // A SecurityException leaves systemValue null, so the lookup falls back to the local
            // properties.
            systemValue = System.getProperty(propertyName);
        }
        catch (SecurityException e)
        {
            LoggerFactory.getLogger(getClass()).info("Unable to retrieve the System property [" + propertyName + "].", e);
        }
        
        // A system property always overrides the local properties, even when it is set to an empty
        // string.
        return systemValue != null ? systemValue : loggingSlf4jProperties.getProperty(propertyName);
    }
}
