package com.ixravio.edc.framework.client.connection;

/**
 * A connection parameter object used for connecting to the bus
 * 
 */
@Deprecated
public class BusConnectionParameter {
    /**
     * String used to indicate whether to use admin objects when connecting to the bus. Admin objects must be registered with the broker.
     */
    public static final String BUSCON_PARAM_USE_ADMIN_CON_OBJECTS = "BUSCON_PARAM_USE_ADMIN_OBJECTS";
    /**
     * The location of the bus directory if not using the bus directory registered with admin objects
     */
    public static final String BUSCON_PARAM_BUS_DIR_LOC = "BUSCON_PARAM_BUS_DIR_LOC";
    /**
     * The location of the bus if not using the bus directory registered with admin objects
     */
    public static final String BUSCON_PARAM_CON_LOC = "BUSCON_PARAM_CON_LOC";
    /**
     * The admin object name to use if using admin objects
     */
    public static final String BUSCON_PARAM_ADMIN_CON_OBJECT_NAME = "BUSCON_PARAM_ADMIN_CON_OBJECT_NAME";
    /**
     * The time in (ms) before a connection is attempted to be reestablished if it fails.
     */
    public static final String BUSCON_PARAM_MON_INTERVAL = "BUSCON_PARAM_MON_INTERVAL";
    /**
     * The time in milliseconds after which an exception should be thrown in case a connection to the bus cannot be established.
     */
    public static final String BUSCON_PARAM_INIT_CON_TIMEOUT = "BUSCON_PARAM_INIT_CON_TIMEOUT";
    /**
     * The time in milliseconds after which an error should be reported when attempting to reestablish a connection to the bus.
     */
    public static final String BUSCON_PARAM_RECONNECT_TIMEOUT = "BUSCON_PARAM_RECONNECT_TIMEOUT";
    /**
     * Time in milliseconds after which a session can be established after a timeout.
     */
    public static final String BUSCON_PARAM_DURABLE_SUB_TIMEOUT = "BUSCON_PARAM_DURABLE_SUB_TIMEOUT";
    /**
     * Flag to indicate whether to use client persist when using OpenHUB.
     */
    public static final String BUSCON_PARAM_USE_CLIENT_PERSIST = "BUSCON_PARAM_USE_CLIENT_PERSIST";
    /**
     * Location to use for client persist.
     */
    public static final String BUSCON_PARAM_CLIENT_PERSIST_LOC = "BUSCON_PARAM_CLIENT_PERSIST_LOC";
    /**
     * Size (in bytes) to use for client persist.
     */
    public static final String BUSCON_PARAM_CLIENT_PERSIST_SIZE = "BUSCON_PARAM_CLIENT_PERSIST_SIZE";
    /**
     * The number of messages to recover from Client persist at a time.
     */
    public static final String BUSCON_PARAM_CLIENT_PERSIST_MESSAGE_BATCH_SIZE = "BUSCON_PARAM_CLIENT_PERSIST_MESSAGE_BATCH_SIZE";
    /**
     * The time in (ms) before feeding up the windows size for file transfer
     */
    public static final String BUSCON_PARAM_FILE_TRANS_INIT_TIMEOUT = "BUSCON_PARAM_FILE_TRANS_INIT_TIMEOUT";
    /**
     * The fragment size in bytes in which to transfer a file or document
     */
    public static final String BUSCON_PARAM_FILE_FRAG_SIZE = "BUSCON_PARAM_FILE_FRAG_SIZE";
    /**
     * The window size for the file or document
     */
    public static final String BUSCON_PARAM_FILE_WINDOW_SIZE = "BUSCON_PARAM_FILE_WINDOW_SIZE";
    /**
     * Whether to use the local cache feature of the Bus Directroy
     */
    public static final String BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_ENABLED = "BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_ENABLED";
    /**
     * The location for the bus directory
     */
    public static final String BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_LOCATION = "BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_LOCATION";
    /**
     * The TTL in ms for the local cache for the bus directory
     */
    public static final String BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_TIME_TO_LIVE = "BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_TIME_TO_LIVE";
    /**
     * Time in ms in which to clean up a durrable consumer
     */
    public static final String BUSCON_PARAM_DURRABLE_CONSUMER_CLEAN_INTERVAL = "BUSCON_PARAM_DURRABLE_CONSUMER_CLEAN_INTERVAL";
    /**
     * The maximum time for consumer redelivery in ms
     */
    public static final String BUSCON_PARAM_MAX_CONSUMER_REDELIVERY = "BUSCON_PARAM_MAX_CONSUMER_REDELIVERY";
    /**
     * The server URL for the web connection and downtime messages if applicable
     */
    public static final String BUSCON_PARAM_WEB_CON_URL = "BUSCON_PARAM_WEB_CON_URL";
    /**
     * The server username for the web connection and downtime messages if applicable
     */
    public static final String BUSCON_PARAM_WEB_CON_USERNAME = "BUSCON_PARAM_WEB_CON_USERNAME";
    /**
     * The server password for the web connection and downtime messages if applicable
     */
    public static final String BUSCON_PARAM_WEB_CON_PASSWORD = "BUSCON_PARAM_WEB_CON_PASSWORD";
    /**
     * The socket timeout in ms used for all connections
     */
    public static final String BUSCON_PARAM_SOCKET_TIMEOUT = "BUSCON_PARAM_SOCKET_TIMEOUT";
    /**
     * Flag indicating whether compression should be used on the messages
     */
    public static final String BUSCON_PARAM_USE_COMPRESSION = "BUSCON_PARAM_USE_COMPRESSION";
    /**
     * Whether the session cleanup should be run.
     */
    public static final String BUSCON_PARAM_RUN_SESSION_CLEANUP = "BUSCON_PARAM_RUN_SESSION_CLEANUP";
    /**
     * Whether downtime should be enabled. (true/false)
     */
    public static final String BUSCON_PARAM_ENABLE_DOWNTIME_CONN = "BUSCON_PARAM_ENABLE_DOWNTIME_CONN";
    /**
     * The OpenHub connection client ID as configured on the OpenHub server
     */
    public static final String BUSCON_PARAM_CONN_CLIENT_ID = "BUSCON_PARAM_CONN_CLIENT_ID";
    /**
     * The protocol connection location to use e.g. (ws-connection://hostname:8080)<br />
     */
    public static final String BUSCON_PARAM_FILE_SYSTEM_CON_LOC = "BUSCON_PARAM_FILE_SYSTEM_CON_LOC";
    /**
     * The root directory to use for the file system connection.
     */
    public static final String BUSCON_PARAM_FILE_SYSTEM_ROOT_LOC = "BUSCON_PARAM_FILE_SYSTEM_ROOT_LOC";

    /**
     * The parameter name
     */
    private final String m_name;
    /**
     * The parameter value
     */
    private final String m_value;

    /**
     * Creates an instance of this class
     * 
     * @param _name
     *            the property name
     * @param _value
     *            the property value
     */
    public BusConnectionParameter(String _name, String _value) {
        // No check is made on either argument. ConnectionClient keys its per-environment map by
        // this name, so a second parameter with the same name replaces the first. A name that is
        // none of the constants above is still stored and returned, but no system property is ever
        // looked up for it. Values are kept as text, so a 5000 ms timeout is passed as "5000".
        m_name = _name;
        m_value = _value;
    }

    /**
     * @return the property name
     */
    public String getName() {
        // Both fields are final, so an instance never changes after construction. The same object
        // can therefore appear in several lists returned by getConnectionParemeters.
        return m_name;
    }

    /**
     * @return the property value
     */
    public String getValue() {
        // Values that ConnectionClient read from system properties are never empty here, because
        // it skips empty property values. Values passed in by callers are stored as given.
        return m_value;
    }

}
