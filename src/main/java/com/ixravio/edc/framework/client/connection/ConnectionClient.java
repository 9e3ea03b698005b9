package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Client used for connection to an OpenHUB server. Users of this client will be able to manage the
 * OpenHUB connection based on the context that is provided.
 * 
 * 
 */
@Deprecated
public class ConnectionClient {
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(
            ConnectionClient.class);
    private static final Logger LOG = LoggerManager.getManager().getLogger(ConnectionClient.class);

    /** Guards creation and registration of the connection manager for an environment. */
    private static final Object CONNECT_LOCK = new Object();

    /**
     * Maps each BusConnectionParameter constant to the system property that can supply it. A
     * parameter missing from this map can never come from the JVM, and a caller's value for it is
     * always accepted.
     */
    private static final Map<String, String> m_jvmParams;

    static {
        // Filled once during class initialization and only read afterwards. A new parameter needs
        // an entry here and a matching initParam call in initParams.
        m_jvmParams = new HashMap<String, String>();

        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_ADMIN_CON_OBJECT_NAME, "com.ixravio.edc.conn.adminObjName");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_BUS_DIR_LOC, "com.ixravio.edc.conn.busDirLoc");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_ENABLED,
                "com.ixravio.edc.conn.busDirStoreEnabled");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_LOCATION,
                "com.ixravio.edc.conn.busDirStoreLoc");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_TIME_TO_LIVE,
                "com.ixravio.edc.conn.busDirStoreTTL");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_CLIENT_PERSIST_LOC, "com.ixravio.edc.conn.clientPersistLoc");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_CON_LOC, "com.ixravio.edc.conn.conLocation");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_DURABLE_SUB_TIMEOUT, "com.ixravio.edc.conn.durrableSubTTL");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_FILE_FRAG_SIZE, "com.ixravio.edc.conn.ftrans.fragSize");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_FILE_TRANS_INIT_TIMEOUT,
                "com.ixravio.edc.conn.ftrans.initTimeout");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_FILE_WINDOW_SIZE, "com.ixravio.edc.conn.ftrans.windowSize");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_INIT_CON_TIMEOUT, "com.ixravio.edc.conn.initTimeout");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_RECONNECT_TIMEOUT, "com.ixravio.edc.conn.reconnectTimeout");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_MON_INTERVAL, "com.ixravio.edc.conn.monInterval");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_USE_ADMIN_CON_OBJECTS, "com.ixravio.edc.conn.useAdminObj");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_USE_CLIENT_PERSIST, "com.ixravio.edc.conn.useClientPersist");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_CLIENT_PERSIST_SIZE, "com.ixravio.edc.conn.clientPersistSize");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_CLIENT_PERSIST_MESSAGE_BATCH_SIZE,
                "com.ixravio.edc.conn.clientPersistMsgBatchSize");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_DURRABLE_CONSUMER_CLEAN_INTERVAL,
                "com.ixravio.edc.conn.durConsCleanInterval");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_MAX_CONSUMER_REDELIVERY,
                "com.ixravio.edc.conn.maxConsumerRedilvery");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_WEB_CON_URL, "com.ixravio.edc.conn.webConURL");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_WEB_CON_USERNAME, "com.ixravio.edc.conn.webConUsername");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_WEB_CON_PASSWORD, "com.ixravio.edc.conn.webConPassword");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_SOCKET_TIMEOUT, "com.ixravio.edc.conn.socketTimeout");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_USE_COMPRESSION, "com.ixravio.edc.conn.useCompression");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_RUN_SESSION_CLEANUP,
                "com.ixravio.edc.conn.runSessionCleanup");
        m_jvmParams.put(
                BusConnectionParameter.BUSCON_PARAM_ENABLE_DOWNTIME_CONN,
                "com.ixravio.edc.conn.downtime.enable");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_CONN_CLIENT_ID, "com.ixravio.edc.conn.sonic.clientID");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_FILE_SYSTEM_CON_LOC,
                "com.ixravio.edc.conn.busfilesystem.conLoc");
        m_jvmParams.put(BusConnectionParameter.BUSCON_PARAM_FILE_SYSTEM_ROOT_LOC,
                "com.ixravio.edc.conn.busfilesystem.rootLoc");

    }

    /**
     * True if the property is set to a non-empty value under any of three names: the exact base
     * name, the exact env-suffixed name, or the env-suffixed name in any letter case. For env
     * "prod", "com.ixravio.edc.conn.initTimeout" also matches
     * "com.ixravio.edc.conn.initTimeout.prod" and "...INITTIMEOUT.PROD". Only the suffixed name is
     * compared case-insensitively.
     */
    private static boolean isJVMParamSet(String _param, String _env) {
        String jvmArg = m_jvmParams.get(_param);
        if (jvmArg != null && jvmArg.length() > 0) {
            String value = System.getProperty(jvmArg);
            if (value != null && value.length() > 0) {
                return true;

            }

            // now lets try the environment specific suffix
            jvmArg += "." + _env;
            value = System.getProperty(jvmArg);
            if (value != null && value.length() > 0) {
                return true;
            }

            // Linear scan of all property names, so that a suffix written in a different case is
            // still found.
            Iterator<String> allProps = System.getProperties().stringPropertyNames().iterator();
            String param = null;
            while (allProps.hasNext()) {
                param = allProps.next();
                if (jvmArg.equalsIgnoreCase(param)) {
                    value = System.getProperty(param);
                    if (value != null && value.length() > 0) {
                        return true;
                    }
                }
            }
        }

        return false;

    }

    /**
     * Precedence is: env-suffixed name exactly, then env-suffixed name in any case, then the base
     * name exactly. An empty value counts as unset. Nothing is put when no value is found, so an
     * entry already in the map is kept.
     */
    private static void initParam(Map<String, BusConnectionParameter> _map, String _param, String _env) {
        String jvmArg = m_jvmParams.get(_param);
        if (jvmArg != null && jvmArg.length() > 0) {
            String value = null;
            String jvmArgEnv = jvmArg + "." + _env;
            value = System.getProperty(jvmArgEnv);
            if (value == null || value.length() == 0) {
                Iterator<String> allProps = System.getProperties().stringPropertyNames().iterator();
                String param = null;
                while (allProps.hasNext()) {
                    param = allProps.next();
                    if (jvmArgEnv.equalsIgnoreCase(param)) {
                        value = System.getProperty(param);
                        if (value != null && value.length() > 0) {
                            // Only a non-empty match ends the scan. A case-variant set to an empty
                            // string does not hide a later one.
                            break;
                        }
                    }
                }
            }

            if (value == null || value.length() == 0) {
                value = System.getProperty(jvmArg);
            }
            if (value != null && value.length() > 0) {
                _map.put(_param, new BusConnectionParameter(_param, value));
            }
        }
    }

    /**
     * Builds the map for an environment from system properties only. It is registered under
     * CONTEXT_BUS_CON_PARAMS before it is filled, and any earlier map for the environment is
     * replaced. Callers use it only when the context has none.
     */
    private static Map<String, BusConnectionParameter> initParams(String _env) {
        Map<String, BusConnectionParameter> retVal = new HashMap<String, BusConnectionParameter>();
        EDCContextManager.setContext(_env, "CONTEXT_BUS_CON_PARAMS", retVal);

        // initialize any parameters from the JVM
        String envWoMetadata = EnvironmentUtils.getBaseName(_env);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_ADMIN_CON_OBJECT_NAME, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_BUS_DIR_LOC, envWoMetadata);
        initParam(
                retVal,
                BusConnectionParameter.BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_ENABLED,
                envWoMetadata);
        initParam(
                retVal,
                BusConnectionParameter.BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_LOCATION,
                envWoMetadata);
        initParam(
                retVal,
                BusConnectionParameter.BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_TIME_TO_LIVE,
                envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_CLIENT_PERSIST_LOC, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_CON_LOC, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_DURABLE_SUB_TIMEOUT, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_FILE_FRAG_SIZE, envWoMetadata);
        initParam(
                retVal,
                BusConnectionParameter.BUSCON_PARAM_FILE_TRANS_INIT_TIMEOUT,
                envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_FILE_WINDOW_SIZE, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_INIT_CON_TIMEOUT, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_RECONNECT_TIMEOUT, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_MON_INTERVAL, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_USE_ADMIN_CON_OBJECTS, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_USE_CLIENT_PERSIST, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_CLIENT_PERSIST_SIZE, envWoMetadata);
        initParam(
                retVal,
                BusConnectionParameter.BUSCON_PARAM_CLIENT_PERSIST_MESSAGE_BATCH_SIZE,
                envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_DURRABLE_CONSUMER_CLEAN_INTERVAL, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_MAX_CONSUMER_REDELIVERY, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_WEB_CON_URL, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_WEB_CON_USERNAME, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_WEB_CON_PASSWORD, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_SOCKET_TIMEOUT, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_USE_COMPRESSION, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_RUN_SESSION_CLEANUP, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_ENABLE_DOWNTIME_CONN, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_CONN_CLIENT_ID, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_FILE_SYSTEM_CON_LOC, envWoMetadata);
        initParam(retVal, BusConnectionParameter.BUSCON_PARAM_FILE_SYSTEM_ROOT_LOC, envWoMetadata);
        return retVal;
    }

    /**
     * Called only from the synchronized public setters. A JVM property wins: if one is set for
     * this name, the caller's value is dropped without notice. The suffix checked here is the
     * base name of the environment, as in initParams. A null parameter fails at getName.
     */
    private static void setParam(String _env, BusConnectionParameter _param) {
        @SuppressWarnings("unchecked")
        Map<String, BusConnectionParameter> map = (Map<String, BusConnectionParameter>) EDCContextManager
                .getContext(_env, "CONTEXT_BUS_CON_PARAMS");
        if (map == null) {
            map = initParams(_env);
        }

        if (!isJVMParamSet(_param.getName(), EnvironmentUtils.getBaseName(_env))) {
            map.put(_param.getName(), _param);
        }
    }

    /**
     * Sets the bus connection parameters to use to make the connection. If a parameter is set to use
     * the JVM parameters it will take the JVM parameters before using the passed in values./br> The
     * following is the list of JVM options that can be set:</br> <li>com.ixravio.edc.conn.adminObjName</li> <li>com.ixravio.edc.conn.busDirLoc</li> <li>
     * com.ixravio.edc.conn.busDirStoreEnabled</li> <li>com.ixravio.edc.conn.busDirStoreLoc</li> <li>com.ixravio.edc
     * .conn.busDirStoreTTL</li> <li>com.ixravio.edc.conn.clientPersistLoc</li> <li>com.ixravio.edc.conn.conLocation</li> <li
     * >com.ixravio.edc.conn.durrableSubTTL</li> <li>com.ixravio.edc.conn.ftrans.fragSize</li> <li>com.ixravio.edc.conn
     * .ftrans.initTimeout</li> <li>com.ixravio.edc.conn.ftrans.windowSize</li> <li>com.ixravio.edc.conn.initTimeout</li> <li>com.ixravio.edc
     * .conn.reconnectTimeout</li> <li>com.ixravio.edc.conn.monInterval</li> <li>com.ixravio.edc.conn.useAdminObj</li> <li>
     * com.ixravio.edc.conn.useClientPersist</li> <li>com.ixravio.edc.conn.clientPersistSize</li> <li>com.ixravio.edc.conn.clientPersistMsgBatchSize</li> <li
     * >com.ixravio.edc.conn.durConsCleanInterval</li> <li>com.ixravio.edc.conn.maxConsumerRedilvery</li> </br>
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * @param _params
     *            list of BusConectionParameter objects where the name is a constant in
     *            BusConnectionParameter class and value is the value that should be set for that
     *            parameter.
     * 
     * @throws BusConnectionException
     */
    public static synchronized void setConnectionParameters(String _env, List<BusConnectionParameter> _params)
            throws BusConnectionException {
        // An existing connection manager only causes a log entry. The parameters are still stored
        // below.
        if (EDCContextManager.getContext(_env, "CONTEXT_BUS_CONNECTION_MANAGER") != null) {
            LOG.log(ConnectionClient.class.getName() + ".error.conExists", new Object[] { _env });
        }

        // Applied in list order, so for a repeated name the last one in the list wins unless a JVM
        // property overrides it.
        for (BusConnectionParameter param : _params) {
            setParam(_env, param);
        }

    }

    /**
     * sets the bus connection parameters to use to make the connection. If a parameter is set to use
     * the JVM parameters it will take the JVM parameters before using the passed in values. * </br> The
     * following is the list of JVM options that can be set:</br> <li>com.ixravio.edc.conn.adminObjName</li> <li>com.ixravio.edc.conn.busDirLoc</li> <li>
     * com.ixravio.edc.conn.busDirStoreEnabled</li> <li>com.ixravio.edc.conn.busDirStoreLoc</li> <li>com.ixravio.edc
     * .conn.busDirStoreTTL</li> <li>com.ixravio.edc.conn.clientPersistLoc</li> <li>com.ixravio.edc.conn.conLocation</li> <li
     * >com.ixravio.edc.conn.durrableSubTTL</li> <li>com.ixravio.edc.conn.ftrans.fragSize</li> <li>com.ixravio.edc.conn
     * .ftrans.initTimeout</li> <li>com.ixravio.edc.conn.ftrans.windowSize</li> <li>com.ixravio.edc.conn.initTimeout</li> <li>com.ixravio.edc
     * .conn.reconnectTimeout</li> <li>com.ixravio.edc.conn.monInterval</li> <li>com.ixravio.edc.conn.useAdminObj</li> <li>
     * com.ixravio.edc.conn.useClientPersist</li> <li>com.ixravio.edc.conn.clientPersistSize</li> <li>com.ixravio.edc.conn.clientPersistMsgBatchSize</li> <li
     * >com.ixravio.edc.conn.durConsCleanInterval</li> <li>com.ixravio.edc.conn.maxConsumerRedilvery</li> </br>
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * @param _param
     *            the BusConectionParameter object where the name is a constant in
     *            BusConnectionParameter class and value is the value that should be set for that
     *            parameter.
     * 
     * @throws BusConnectionException
     */
    public static synchronized void setConnectionParameter(String _env, BusConnectionParameter _param)
            throws BusConnectionException {
        // As above: only logged, and the parameter is still stored.
        if (EDCContextManager.getContext(_env, "CONTEXT_BUS_CONNECTION_MANAGER") != null) {
            LOG.log(ConnectionClient.class.getName() + ".error.conExists", new Object[] { _env });
        }

        setParam(_env, _param);
    }

    /**
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * @return the list of the connection parameters to use for connecting to the given environment
     */
    public static synchronized List<BusConnectionParameter> getConnectionParemeters(String _env) {
        // The first read for an environment builds the map from system properties.
        @SuppressWarnings("unchecked")
        Map<String, BusConnectionParameter> existingList = (Map<String, BusConnectionParameter>) EDCContextManager
                .getContext(_env, "CONTEXT_BUS_CON_PARAMS");
        if (existingList == null) {
            existingList = initParams(_env);
        }

        // Returns a new list, so changing it does not touch the stored map. The order follows
        // HashMap iteration and is unspecified.
        return new ArrayList<BusConnectionParameter>(existingList.values());
    }

    /**
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * @param _param
     *            the bus parameter to retrieve form the list of bus connection parameters.
     * @return the value of the given parameter _param
     */
    public static synchronized String getConnectionParemeters(String _env, String _param) {

        @SuppressWarnings("unchecked")
        Map<String, BusConnectionParameter> existingList = (Map<String, BusConnectionParameter>) EDCContextManager
                .getContext(_env, "CONTEXT_BUS_CON_PARAMS");
        if (existingList == null) {
            existingList = initParams(_env);
        }

        String retVal = null;

        // Returns null both for a name that was never set and for an unknown name.
        BusConnectionParameter param = existingList.get(_param);
        if (param != null) {
            retVal = param.getValue();
        }

        return retVal;

    }

    /**
     * Connect to the OpenHUB using the settings associated with the passed in environment
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * 
     * @throws BusConnectionException
     */
    public static void connect(String _env) throws BusConnectionException {
        synchronized (CONNECT_LOCK) {
        // make sure that a connection has not already been created
        if (EDCContextManager.getContext(_env, "CONTEXT_BUS_CONNECTION_MANAGER") == null) {
            // create a new connection manager and store it in the context
            BusConnectionManager conMgr = new BusConnectionManager(_env);
            // The manager is stored only after connect() returns true. After a failed attempt
            // there is no context entry, so a later call tries again. If a manager already exists,
            // this method returns without doing anything.
            if (!conMgr.connect()) {
                throw new BusConnectionException(resource(".error.failedToConnect"));
            }

            EDCContextManager.setContext(_env, "CONTEXT_BUS_CONNECTION_MANAGER", conMgr);
        }
        }
    }

    /**
     * creates a connection manager that will support downtime connections. If this call errors
     * for some reason an exception will be thrown. otherwise the state of the connection
     * will be returned. No sessions can be established if the connection is in downtime.
     * 
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * @param _listener
     *            a listener that will be notified once the downtime handler can establish a
     *            connection to the bus
     * @return flag indicating {@code true} if the connection is in uptime or after recovering from
     *         downtime. {@code false} indicates that the connection is still downed.
     * @throws BusConnectionException
     */
    public static boolean connectWithDowntimeSupport(String _env, DowntimeConnectionStatusListener _listener)
            throws BusConnectionException {
        synchronized (CONNECT_LOCK) {
        BusConnectionManager conMgr = (BusConnectionManager) EDCContextManager.getContext(
                _env,
                "CONTEXT_BUS_CONNECTION_MANAGER");
        if (conMgr == null) {
            // there is no connection manager so create a downtime connection manager
            conMgr = new DowntimeBusConnectionManager(_env, _listener);
            // Unlike connect, the manager is stored even when it starts in downtime. Later calls
            // then report its uptime state instead of creating another manager.
            boolean inUptime = conMgr.connect();
            EDCContextManager.setContext(_env, "CONTEXT_BUS_CONNECTION_MANAGER", conMgr);
            return inUptime;
        } else if (conMgr instanceof DowntimeBusConnectionManager) {
            // there is already a downtime connection manager. Just return its state
            return ((DowntimeBusConnectionManager) conMgr).isInUptime();
        } else {
            // there is already a valid connection manager in place. Nothing to do
            return true;
        }
        }
    }

    /**
     * checks the state of the connection. The environment must have
     * been connected to downtime support through the
     * {@link #connectWithDowntimeSupport(String, DowntimeConnectionStatusListener)} call or it will
     * never be in downtime.
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * @return {@code true} if the connection is in downtime and no sessions can be established.
     * @throws BusConnectionException
     */
    public static boolean isInDowntime(String _env) throws BusConnectionException {
        BusConnectionManager conMgr = (BusConnectionManager) EDCContextManager.getContext(
                _env,
                "CONTEXT_BUS_CONNECTION_MANAGER");
        if (conMgr == null) {
            // Error code 14 means no manager is registered for this environment. The same code is
            // used by disconnect and getConnectionManager.
            throw new BusConnectionException(resource(".error.conNoExists", _env), 14L);
        } else if (conMgr instanceof DowntimeBusConnectionManager) {
            // A manager created by connect is never in downtime, so only the downtime manager can
            // return true.
            return !((DowntimeBusConnectionManager) conMgr).isInUptime();
        } else {
            // there is no downtime connection manager in place. Nothing to do
            return false;
        }
    }

    /**
     * Disconnects the current OpenHUB connection for the given passed in environment.
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * @throws BusConnectionException
     */
    public static void disconnect(String _env) throws BusConnectionException {
        BusConnectionManager busCon = (BusConnectionManager) EDCContextManager.getContext(
                _env,
                "CONTEXT_BUS_CONNECTION_MANAGER");
        if (busCon == null) {
            ERROR.report(ConnectionClient.class.getName() + ".error.conNoExists", new Object[] { _env });
            throw new BusConnectionException(resource(".error.conNoExists", _env), 14L);
        }

        // The context entry is removed even if disconnect throws, so a later connect always
        // creates a new manager.
        try {
            busCon.disconnect();
        } finally {
            EDCContextManager.removeContext(_env, "CONTEXT_BUS_CONNECTION_MANAGER");
        }
    }

    /**
     * 
     * @param _env
     *            a unique environment used for connecting to a single connection. This will
     *            be the simple unique escape name of an OpenHUB connection, such as
     *            app.internal.open_hub
     * @return the connection manager object stored for this environment
     * @throws BusConnectionException
     */
    public static BusConnectionManager getConnectionManager(String _env) throws BusConnectionException {
        BusConnectionManager busCon = (BusConnectionManager) EDCContextManager.getContext(
                _env,
                "CONTEXT_BUS_CONNECTION_MANAGER");
        if (busCon == null) {
            ERROR.report(ConnectionClient.class.getName() + ".error.conNoExists", new Object[] { _env });
            throw new BusConnectionException(resource(".error.conNoExists", _env), 14L);
        }

        return busCon;
    }

    /**
     * This single-argument form is chosen over the varargs overload when no arguments are given,
     * so the text is returned without MessageFormat processing.
     */
    private static String resource(String key) {
        return ResourceAssistant.getString(ConnectionClient.class.getName() + key);
    }

    /**
     * MessageFormat treats single quotes in the resource text as quoting, so a literal apostrophe
     * must be written as two.
     */
    private static String resource(String key, Object... args) {
        return MessageFormat.format(resource(key), args);
    }

}
