package com.ixravio.management.measurement.file;

import com.ixravio.management.configuration.JVMConfiguration;
import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.MeasurementPropertySource;
import com.ixravio.management.util.ServiceLookup;
import com.ixravio.management.util.ServiceLookupException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Measurement property manager.  Currently, this implementation is backed by a
 * HashMap.
 *
 */
public class MeasurementPropertyManager {
    /** Name of the java user property */
    public static final String JAVA_USER_NAME = "user.name";

    /** Name of the java user.dir system property */
    public static final String JAVA_USER_DIR = "user.dir";

    /** Name of the java user.home system property */
    public static final String JAVA_USER_HOME = "user.home";

    /** Default for filter key instances */
    public static final String RTMS_FILTERKEY_INSTANCES_DEFAULT = "1000";

    /** Default for timeout for looking up metric rules */
    public static final String RTMS_RULE_RETRIEVAL_TIMEOUT_DEFAULT = "15000";

    /** Default for interval for repetitive logger */
    public static final String RTMS_REPETITIVE_LOGGER_INTERVAL_DEFAULT = "3600000";

    /** Default checkpoint memory limit when flushing to file */
    public static final int CHECKPOINT_LIMIT_DEFAULT = 200;

    /** Default checkpoint file flush frequency in seconds */
    public static final int CHECKPOINT_FREQ_SECS_DEFAULT = 30;

    /** Indicates whether JNI is enabled; true is enabled, false is disabled */
    public static final Boolean JNI_ENABLED_DEFAULT = Boolean.FALSE;

    /** Default Checkpoint discard limit */
    public static final double CHECKPOINT_DISCARD_LIMIT_DEFAULT = 0.0d;

    /** Default timeout for closing the connection to the server. */
    public static final int CONNECTION_SERVER_TIMEOUT_DEFAULT = 10;

    /** Default timeout for terminating a connection thread */
    public static final int CONNECTION_THREAD_TIMEOUT_DEFAULT = 120;

    /** Default LDAP timeout */
    public static final int CONNECTION_LDAP_TIMEOUT_DEFAULT = 30 * 60;

    /** Default indicates if the measurement is disabled; true is disabled, false is enabled */
    public static final Boolean INIT_DISABLED_DEFAULT = Boolean.FALSE;

    /** Default indicates that LDAP is disabled; true is disabled, false is enabled */
    public static final Boolean LDAP_DISABLED_DEFAULT = Boolean.FALSE;

    /** Indicates if addresses should be randomized when connecting. */
    public static final Boolean CONNECTION_RANDOMIZE_URLS_DEFAULT = Boolean.FALSE;

    /** Default checkpoint file size in megabytes */
    public static final int CHECKPOINT_FILE_SIZEMB_DEFAULT = 0;

    /** Default Connection Port */
    public static final int CONNECTION_SERVER_PORT_DEFAULT = 3829;

    /** Default application name */
    public static final String DEFAULT_APPLICATION_NAME = "unknown";

    /** Logger */
    private static final Logger logger = ManagementLogger.getLogger( "com.ixravio.management.measurement.file" );

    /** Singleton instance */
    private static MeasurementPropertyManager singleton = null;

    /**
     * @return the singleton instance.
     */
    public synchronized static MeasurementPropertyManager getInstance() {
        // The first call builds the instance and reads every override source once. System
        // properties changed later are not seen unless set through put.
        if ( singleton == null ) {
            singleton = new MeasurementPropertyManager();
        }

        return singleton;
    }

    /** Map of measurement property values */
    private final Map< String, Object > measurementProperties = new HashMap<String, Object>();

    /** Set of supported JVM override properties */
    private final Set< String > overrideProperties = new HashSet<String>();

    /** Maps old properties to new property names */
    private final Map< String, String > deprecatedMap = new HashMap<String, String>();

    /** Maps new properties to old property names */
    private final Map< String, String > nonDeprecatedMap = new HashMap<String, String>();

    /**
     * Default constructor
     */
    protected MeasurementPropertyManager() {
        // Create the map of deprecated and the non-deprecated properties.
        deprecatedMap.put( "rtms.checkpoint.flush_freq",
            "com.ixravio.management.measurement.flush" );
        deprecatedMap.put( "rtms.checkpoint.file_limit",
            "com.ixravio.management.measurement.size" );
        deprecatedMap.put( "rtms.checkpoint.flush_limit",
            "com.ixravio.management.measurement.checkpoints.memory" );
        deprecatedMap.put( "rtms.jni.enabled",
            "com.ixravio.management.measurement.jni.enabled" );

        // Create the map of non-deprecated and the deprecated properties.
        nonDeprecatedMap.put( "com.ixravio.management.measurement.flush",
            "rtms.checkpoint.flush_freq" );
        nonDeprecatedMap.put( "com.ixravio.management.measurement.size",
            "rtms.checkpoint.file_limit" );
        nonDeprecatedMap.put( "com.ixravio.management.measurement.checkpoints.memory",
            "rtms.checkpoint.flush_limit" );
        nonDeprecatedMap.put( "com.ixravio.management.measurement.jni.enabled",
            "rtms.jni.enabled" );

        // Properties that can be overridden are here
        // The map holds the default which is overridden by
        // properties whose names match the ones listed below

        overrideProperties.add( "rtms.checkpoint.flush_discard" );
        overrideProperties.add( "rtms.checkpoint.flush_limit" );
        overrideProperties.add( "rtms.checkpoint.file_limit" );
        overrideProperties.add( "rtms.checkpoint.flush_freq" );
        overrideProperties.add( "rtms.jni.enabled" );
        overrideProperties.add( "rtms.connection.enterprise" );
        overrideProperties.add( JAVA_USER_DIR );
        overrideProperties.add( JAVA_USER_NAME );
        overrideProperties.add( JAVA_USER_HOME );
        overrideProperties.add( "rtms.connection.timeout_server" );
        overrideProperties.add( "rtms.connection.timeout_thread" );
        overrideProperties.add( "rtms.checkpoint.disable" );
        overrideProperties.add( "com.ixravio.system.instrument.measurement.rtms4.disabled" );
        overrideProperties.add( "rtms.connection.init_disabled" );
        overrideProperties.add( "rtms.connection.timeout_ldap" );
        overrideProperties.add( "rtms.connection.ldap_disabled" );
        overrideProperties.add( "rtms.connection.addresses" );
        overrideProperties.add( "rtms.connection.addresses_random" );
        overrideProperties.add( "rtms.repetitive.logger.interval.millis" );
        overrideProperties.add( "rtms.rule.retrieve.timeout" );
        overrideProperties.add( "rtms.filterkey.instances" );
        overrideProperties.add( "rtms.checkpoint.prop.application" );

        // This must run last, because it iterates overrideProperties and translates names through
        // both maps filled above.
        loadProperties();
    }

    /**
     * Loads the measurement properties with their default values and overrides
     * them with the values from an external MeasurementPropertySource or the
     * system properties that match the entries in overrideProperties.
     */
    private void loadProperties() {
        // This is the same lock that get and put take. put is called while it is held, which works
        // because Java monitors are reentrant.
        synchronized( measurementProperties ) {
            // The default constant values for checkpoints
            measurementProperties.put( "rtms.checkpoint.flush_freq", String.valueOf( CHECKPOINT_FREQ_SECS_DEFAULT ) );
            measurementProperties.put( "rtms.checkpoint.file_limit", String.valueOf( CHECKPOINT_FILE_SIZEMB_DEFAULT ) );
            measurementProperties.put( "rtms.jni.enabled", String.valueOf( JNI_ENABLED_DEFAULT ) );
            measurementProperties.put( "rtms.checkpoint.flush_limit", String.valueOf( CHECKPOINT_LIMIT_DEFAULT ) );
            measurementProperties.put( "rtms.checkpoint.flush_discard", String.valueOf( CHECKPOINT_DISCARD_LIMIT_DEFAULT ) );

            // The default constant values for connection
            measurementProperties.put( "rtms.connection.enterprise", "" );
            measurementProperties.put( "rtms.connection.timeout_server", String.valueOf( CONNECTION_SERVER_TIMEOUT_DEFAULT ) );
            measurementProperties.put( "rtms.connection.timeout_thread", String.valueOf( CONNECTION_THREAD_TIMEOUT_DEFAULT ) );
            measurementProperties.put( "rtms.connection.init_disabled", String.valueOf( INIT_DISABLED_DEFAULT ) );
            // 30 * 60 gives 1800.
            measurementProperties.put( "rtms.connection.timeout_ldap", String.valueOf( CONNECTION_LDAP_TIMEOUT_DEFAULT ) );
            measurementProperties.put( "rtms.connection.ldap_disabled", String.valueOf( LDAP_DISABLED_DEFAULT ) );
            // The port is not in overrideProperties, so neither an external source nor a system
            // property replaces it here; only put can change it.
            measurementProperties.put( "rtms.connection.port", String.valueOf( CONNECTION_SERVER_PORT_DEFAULT ) );
            measurementProperties.put( "rtms.connection.addresses", "" );
            measurementProperties.put( "rtms.connection.addresses_random", String.valueOf( CONNECTION_RANDOMIZE_URLS_DEFAULT ) );

            // Agent/Client configuration settings
            measurementProperties.put( "rtms.repetitive.logger.interval.millis",
                    String.valueOf( RTMS_REPETITIVE_LOGGER_INTERVAL_DEFAULT ) );
            measurementProperties.put( "rtms.rule.retrieve.timeout",
                    String.valueOf( RTMS_RULE_RETRIEVAL_TIMEOUT_DEFAULT ) );
            measurementProperties.put( "rtms.filterkey.instances",
                    String.valueOf( RTMS_FILTERKEY_INSTANCES_DEFAULT ) );
            measurementProperties.put( "rtms.checkpoint.prop.application", DEFAULT_APPLICATION_NAME );

            // The default constant values for System properties
            measurementProperties.put( JAVA_USER_DIR, "" );
            measurementProperties.put( JAVA_USER_NAME, "" );
            measurementProperties.put( JAVA_USER_HOME, "" );

            // Grab property implementations available to load
            Map<String, Object> externalProperties = loadPropertySpi();

            // Get current system properties
            Map<String, String> systemProps = systemProperties();

            // refresh the properties.
            for( String key : overrideProperties ) {
                // Precedence per key: external source under the key, then external source under
                // the name deprecatedMap maps it to, then system settings under the key, then
                // system settings under that mapped name; otherwise the default stays. Keys absent
                // from deprecatedMap map to null, so for them only the first and third checks can
                // match.
                Object externalNonDeprecatedValue = externalProperties.get( key );
                Object externalDeprecatedValue = externalProperties.get( deprecatedMap.get( key ) );
                String deprecatedKey = deprecatedMap.get( key );

                // Only String values count here; any other type falls through to the system
                // settings and stays in externalProperties.
                if ( externalNonDeprecatedValue instanceof String ) {
                    put( key, ( String ) externalNonDeprecatedValue );
                    // Removing the entry keeps the later loop from also copying it into the system
                    // properties.
                    externalProperties.remove( key );
                } else if ( externalDeprecatedValue instanceof String ) {
                    // put translates the mapped name back through nonDeprecatedMap, so the value
                    // lands under key. For example, a value for
                    // com.ixravio.management.measurement.flush is stored as
                    // rtms.checkpoint.flush_freq.
                    put( deprecatedKey, ( String ) externalDeprecatedValue );
                    externalProperties.remove( deprecatedKey );
                } else if ( systemProps.containsKey( key ) ) {
                    put( key, systemProps.get( key ) );
                } else if ( systemProps.containsKey( deprecatedKey ) ) {
                    put( deprecatedKey, systemProps.get( deprecatedKey ) );
                } else {
                    StringBuffer msg = new StringBuffer( key ).append( " = " ).append( measurementProperties.get( key ) );
                    // Nothing overrode the key, so the default now in the map is logged instead.
                    logger.logp( Level.FINE, getClass().getName(), "refresh",msg.toString() );
                }
            }

            // Add the remaining external properties as system properties
            for ( Map.Entry<String, Object> entry : externalProperties.entrySet() ) {
                // Every external entry not consumed above becomes a JVM-wide system property,
                // converted with toString and visible to all code in the process.
                System.setProperty( entry.getKey(), entry.getValue().toString() );
            }
        }
    }

    @SuppressWarnings( "unchecked" )
    private Map<String, Object> loadPropertySpi() {
        Class<?> propertyClass = null;
        Map<String, Object> externalProperties = new HashMap<String, Object>();

        // First try loading with the class loader of MeasurementPropertySource.
        try {
            // The lookup through this interface's own class loader is tried first; the default
            // lookup runs only if that throws.
            propertyClass = ServiceLookup.lookup( MeasurementPropertySource.class, MeasurementPropertySource.class.getClassLoader() );
        } catch( ServiceLookupException sle ) {
            // could not locate one using the MeasurementPropertySource class loader,
            // so fall back to the default lookup.
            try {
                propertyClass = ServiceLookup.lookup( MeasurementPropertySource.class );
            } catch( ServiceLookupException sle1 ) {
                logger.logp( Level.FINE, this.getClass().getName(), "MeasurementPropertyManager", "No MeasurementPropertySource implementations located." );
            }
        }

        if ( propertyClass != null ) {
            try {
                // newInstance needs an accessible no-argument constructor. Instantiation and
                // access failures are logged at FINE only and leave the map empty, so defaults and
                // system settings apply. Exceptions thrown by the source's constructor or
                // getProperties are not caught here.
                externalProperties.putAll( ( ( Class<MeasurementPropertySource> ) propertyClass ).newInstance().getProperties() );
            } catch( InstantiationException ie ) {
                String error = new StringBuffer( "Could not instantiate MeasurementPropertySource class (" ).append( propertyClass.getName() ).append( ')' ).toString();
                logger.logp( java.util.logging.Level.FINE, this.getClass().getName(), "MeasurementPropertyManager", error, ie );
            } catch( IllegalAccessException iae ) {
                String error = new StringBuffer( "Could not initialize/access MeasurementPropertySource class (" ).append( propertyClass.getName() ).append( ')' ).toString();
                logger.logp( java.util.logging.Level.FINE, this.getClass().getName(), "MeasurementPropertyManager", error, iae );
            }
        }
        return externalProperties;
    }

    private Map<String, String> systemProperties() {
        // Incorporate overriding JVM parameters by checking each system setting
        Map<String, String> results = new HashMap<String, String>();
        // Both old and new names are searched, so a setting given under either is found. Names
        // repeated across the lists are simply looked up again.
        List<String> searchList = new ArrayList<String>( overrideProperties );
        searchList.addAll( nonDeprecatedMap.values() );
        searchList.addAll( deprecatedMap.values() );
        for ( String prop : searchList ) {
            // check configuration file, LESS PRECEDENT THAN JVM PARAMETER OR SYSTEM SETTING
            String jvmConfig = JVMConfiguration.getString( prop );
            // The configuration-file value goes in first so that a system property for the same
            // name, read next, overwrites it.
            if ( jvmConfig != null ) {
                results.put( prop, jvmConfig );
            }
            // check JVM parameter, MORE PRECEDENT THAN JVM CONFIGURATION
            Object value = System.getProperty( prop );
            if ( value instanceof String ) {
                results.put( prop, ( String ) value );
            }
        }
        return results;
    }

    /**
     * @param key
     * @return the associated value with the specified key or null
     * if the key is not present.
     */
    public String get( String key ) {
        synchronized( measurementProperties ) {
            // Either name of a mapped pair reads the same slot:
            // get("com.ixravio.management.measurement.flush") returns the value stored under
            // rtms.checkpoint.flush_freq. Values are always Strings, since only Strings are ever
            // stored.
            String nonDepKey = nonDeprecatedMap.get( key );
            if ( nonDepKey != null ) {
                return ( String ) measurementProperties.get( nonDepKey );
            }
            return ( String ) measurementProperties.get( key );
        }
    }

    /**
     * Stores the property, mapping it through nonDeprecatedMap when needed,
     * and logs the new (key, value) pair to the debug log.
     */
    public void put( String key, String value ) {
        synchronized( measurementProperties ) {
            // Writing under either name of a mapped pair replaces the single stored value, so the
            // two names cannot hold different values.
            String nonDepKey = nonDeprecatedMap.get( key );
            if ( nonDepKey != null ) {
                measurementProperties.put( nonDepKey, value );
            } else {
                measurementProperties.put( key, value );
            }
            StringBuffer msg = new StringBuffer().append( key ).append( " = " ).append( value );
            logger.logp( java.util.logging.Level.FINE, this.getClass().getName(),
                    "refresh", msg.toString() );
        }
    }

    /**
     * Only text equal to "true", ignoring case, yields true; a missing key or any other text
     * yields false. This locks the instance and then, through get, the property map.
     */
    public synchronized boolean getBooleanValue( String key ) {
        Object value = get( key );
        if ( value instanceof String ) {
            return Boolean.valueOf( ( String ) value ).booleanValue();
        }

        return false;
    }

}
