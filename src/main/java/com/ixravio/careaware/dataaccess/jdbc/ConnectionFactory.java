package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.utils.cache.LastAccessCache;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.system.util.ServiceProviderLookupFacility;
import com.ixravio.system.util.lang.ClassAssistant;
import com.codahale.metrics.MetricRegistry;
import com.codahale.metrics.health.HealthCheckRegistry;
import com.zaxxer.hikari.HikariConfig;
import com.zaxxer.hikari.HikariDataSource;
import com.zaxxer.hikari.util.UtilityElf;

import java.io.Closeable;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.SQLException;
import java.sql.Wrapper;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.ReentrantLock;

import javax.sql.DataSource;

public final class ConnectionFactory {
    private static final I18N i18n = I18NFactory.createI18N(ConnectionFactory.class);

    /**
     * Configuration parameter for the minimum number of the JDBC pool size
     * {@value #CONFIG_PARAMETER_POOL_MIN_SIZE}
     */
    public static final String CONFIG_PARAMETER_POOL_MIN_SIZE = "ibus.container.jdbc.pool.size.min";

    /**
     * Configuration parameter for the maximum number of the JDBC pool size
     * {@value #CONFIG_PARAMETER_POOL_MAX_SIZE}
     */
    public static final String CONFIG_PARAMETER_POOL_MAX_SIZE = "ibus.container.jdbc.pool.size.max";

    /**
     * Configuration parameter to determine if we want an error report when a connection pool is not configured
     * {@value #CONFIG_PARAMETER_POOL_LOG_ERROR}
     */
    public static final String CONFIG_PARAMETER_POOL_LOG_ERROR = "ibus.container.jdbc.pool.log.error";

    /**
     * Configuration parameter for the time taken to get a connection
     * {@value #CONFIG_PARAMETER_POOL_ACQUIRE_TIMEOUT}
     */
    public static final String CONFIG_PARAMETER_POOL_ACQUIRE_TIMEOUT = "ibus.container.jdbc.pool.aquire";

    /**
     * Configuration parameter for idle time before a connection is removed {@value #CONFIG_PARAMETER_POOL_IDLE_TIMEOUT}
     */
    public static final String CONFIG_PARAMETER_POOL_IDLE_TIMEOUT = "ibus.container.jdbc.pool.idle.timeout";

    /**
     * Configuration parameter for the maximum lifetime of a connection {@value #CONFIG_PARAMETER_POOL_MAX_LIFE_TIME}
     */
    public static final String CONFIG_PARAMETER_POOL_MAX_LIFE_TIME = "ibus.container.jdbc.pool.maxLifetime";

    /**
     * Configuration parameter for detecting pool leaks {@value #CONFIG_PARAMETER_POOL_LEAK_TIMEOUT}
     */
    public static final String CONFIG_PARAMETER_POOL_LEAK_TIMEOUT = "ibus.container.jdbc.pool.leak.timeout";

    /**
     * Configuration parameter to disable the auto shutdown {@value #CONFIG_PARAMETER_POOL_DISABLE_AUTOSHUTDOWN}
     */
    public static final String CONFIG_PARAMETER_POOL_DISABLE_AUTOSHUTDOWN = "ibus.container.jdbc.pool.autoShutdown.disable";

    /**
     * Configuration parameter for metric timeout {@value #CONFIG_PARAMETER_POOL_HEALTHCHECK_METRIC_TIME}
     */
    public static final String CONFIG_PARAMETER_POOL_HEALTHCHECK_METRIC_TIME = "ibus.container.jdbc.pool.metricThreshold";

    /**
     * Configuration parameter for jdbc pool health check interval {@value #CONFIG_PARAMETER_POOL_INTERVAL}
     */
    public static final String CONFIG_PARAMETER_POOL_INTERVAL = "ibus.container.jdbc.pool.interval";

    /**
     * System property to skip the ready to be master check
     */
    public static final String CONFIG_PARAMETER_SKIP_READY_CHECK = "ibus.jdbc.readyCheck.skip";

    /**
     * System property to skip the recent master check
     */
    public static final String CONFIG_PARAMETER_SKIP_RECENT_MASTER_CHECK = "ibus.jdbc.recentMasterCheck.skip";

    /**
     * System property to skip the less behind server check
     */
    public static final String CONFIG_PARAMETER_SKIP_REPLICATION_DELAY_CHECK = "ibus.jdbc.replicationDelayCheck.skip";

    /**
     * System property to skip the popularity check
     */
    public static final String CONFIG_PARAMETER_SKIP_POPULARITY_CHECK = "ibus.jdbc.popularityCheck.skip";

    /**
     * System property to set the difference threshold between connections popularity
     */
    public static final String CONFIG_PARAMETER_SKIP_POPULARITY_DIFFERENCE_THRESHOLD = "ibus.jdbc.popularityCheck.threshold";

    /**
     * Order matters: the first provider whose validConnectionString accepts a string claims it.
     * The list is filled only during static initialization.
     */
    private static final List<JDBCConnection> connectionProviders = new LinkedList<>();

    /**
     * urlCache maps a connection string to its parsed URLs. connectorCache maps each URL to the
     * provider class that parsed it.
     */
    private static final Map<String, String[]> urlCache = new LastAccessCache<>(16);
    private static final Map<String, Class<? extends JDBCConnection>> connectorCache =
            new LastAccessCache<>(32);
    private static final Map<String, String> replDDCache = new LastAccessCache<>(16);
    /**
     * Maps a super URL to its instance id. An id is stored even when it does not match the lookup,
     * so later getURLforId calls skip connecting.
     */
    private static final Map<String, Integer> instanceIdCache = new LastAccessCache<>(32);

    /**
     * Popularity counts must differ by at least this much before they decide the order, for
     * example 30 vs 50 with the default of 20.
     */
    private static final int DEFAULT_POPULARITY_DIFFERENCE = 20;

    /**
     * Every access shown, whether read, insert, remove or clear, holds POOL_LOCK.
     */
    private static final Map<String, HikariDataSource> POOL_MAP = new HashMap<>();
    private static final Map<String, ScheduledFuture<?>> HEALTH_TASKS = new HashMap<>();
    private static final ReentrantLock POOL_LOCK = new ReentrantLock();

    /**
     * The replication heartbeat of each connection string that data sources were made for. It
     * runs only for a string of several URLs, and stops with the pools at shutdown.
     */
    private static final Map<String, DBConnectionManager> CONNECTION_MANAGERS = new HashMap<>();

    static final Integer ibusJdbcMonitorPoolSize = Integer.getInteger("ibus.jdbc.monitorPoolSize", 3);
    /**
     * Shared by every pool's health check. The thread count comes from the system property
     * ibus.jdbc.monitorPoolSize, with a default of 3.
     */
    static ScheduledExecutorService poolHealthCheckExecutor =
            Executors.newScheduledThreadPool(ibusJdbcMonitorPoolSize,
                    IBusUtils.daemonThreadFactory("ibusMonitorJdbc"));

    static {
        // Providers are found by service lookup and each is instantiated once. A provider that
        // fails to instantiate is logged and skipped. If none load, class initialization fails and
        // every later use of this class fails too.
        try {
            Class<?>[] connectionProviderClasses =
                    ServiceProviderLookupFacility.lookupServiceProviders(JDBCConnection.class,
                            JDBCConnection.class.getClassLoader());
            if (connectionProviderClasses == null || connectionProviderClasses.length == 0) {
                throw new RuntimeException(
                        i18n.translate("ERROR.noProviders", "No providers found"));
            }

            for (Class<?> connectionProviderClass : connectionProviderClasses) {
                try {
                    JDBCConnection connector = ClassAssistant.instantiateClass(
                            (Class<? extends JDBCConnection>) connectionProviderClass);
                    connectionProviders.add(connector);
                    i18n.trace("Loaded Database Driver: {0}", connector.getClass().getName());
                } catch (Throwable t) {
                    i18n.error("ERROR.instantiateDriver", "Error instantiating Driver {0}", t,
                            connectionProviderClass);
                }
            }

            if (connectionProviders.isEmpty()) {
                throw new RuntimeException(
                        i18n.translate("ERROR.noProviders", "No providers found"));
            }
        } catch (Throwable t) {
            throw new RuntimeException(
                    i18n.translate("ERROR.loadingDriver", "Error loading driver"), t);
        }
    }

    /**
     * The disable flag is read when the hook runs, not at class load, so it can be set at any time
     * before shutdown.
     */
    @SuppressWarnings("ThreadPriorityCheck")
    static final Thread SHUTDOWN_THREAD = IBusUtils.newThread(() -> {
        if (Boolean.getBoolean(ConnectionFactory.CONFIG_PARAMETER_POOL_DISABLE_AUTOSHUTDOWN)) {
            return;
        }

        // Pools are closed on a separate thread and awaited for at most 10 s, so a hanging close
        // cannot hold up JVM exit longer than that. The executor is given up to 5 s to stop.
        Thread t1 = IBusUtils.newThread(() -> {
            stopConnectionManagers();
            closeAllIBusPooledDataSources();
            IBusUtils.shutdownExecutor(poolHealthCheckExecutor, 5, TimeUnit.SECONDS);
        }, "iBus JDBC Framework Connection Pool Disconnect Thread");

        t1.start();

        try {
            t1.join(TimeUnit.SECONDS.toMillis(10));
        } catch (InterruptedException e) {
            i18n.trace("Interrupted during shutdown", e);
            // Restores the interrupt status that join cleared.
            Thread.currentThread().interrupt();
        }
    }, "ConnectionFactory Shutdown Hook");

    static {
        // Static initializers run in textual order, so SHUTDOWN_THREAD is already assigned when it
        // is registered here. addShutdownHook throws IllegalStateException once the JVM is
        // shutting down.
        try {
            Runtime.getRuntime().addShutdownHook(SHUTDOWN_THREAD);
        } catch (IllegalStateException e) {
            // might be shutting down already!
        }
    }

    private ConnectionFactory() {
        // Utility class
    }

    /**
     * Calculates the number of instances specified for the given {@link DataAccessConfig}.
     * 
     * @param config
     *            - The {@link DataAccessConfig} for which to calculate the instance count.
     * @return The instance count.
     * @throws IllegalArgumentException
     *             - If {@code config} is {@code null}.
     */
    public static int getInstanceCount(DataAccessConfig config) {
        // A null config is rejected. Every other failure, checked or not, is rethrown as a
        // RuntimeException.
        if (config == null) {
            throw new IllegalArgumentException(
                    i18n.translate("ERROR.nullConfig", "DataAccessConfig must not be null."));
        }

        try {
            String[] urls = getUrlsFromConnectionString(config.getConnectionString());
            return urls.length;
        } catch (Throwable t) {
            throw new RuntimeException(
                    i18n.translate("ERROR", "Error: {0}", t.getLocalizedMessage()), t);
        }
    }

    /**
     * Creates a {@link ManagedInstanceConnection}.
     * 
     * @param config
     *            - The connection configuration.
     * @param dataAccessClass
     *            - A {@link Class} representing the DataAccess object. This is used to determine the data_def value
     *            to use with repstatus table.
     * @param instanceNumber
     *            - The instance number.
     * @return The {@link ManagedInstanceConnection}.
     */
    public static ManagedInstanceConnection getManagedInstanceConnection(DataAccessConfig config,
            Class<?> dataAccessClass, int instanceNumber) {
        i18n.trace("Creating ManagedInstanceConnection");
        // This writes into the caller's config parameters before the data source is built, so the
        // data source sees the instance number.
        config.getParameters().put("instanceId", instanceNumber);

        DataSource dataSource = getIBusDataSource(config,
                new DBSchemaDef.Builder().dataDef(dataAccessClass).build(),
                ManagedInstanceConnection.class);

        return new ManagedInstanceConnection(dataSource, config, dataAccessClass, instanceNumber);
    }

    /**
     * Used to return a {@link ManagedWriteConnection} for the given {@link DataAccessConfig}.
     *
     * @param config - The {@link DataAccessConfig} to use when calculating the connection properties.
     * @param dataAccessClass - A {@link Class} representing the DataAccess object. This is used to determine the data_def value
     *                        to use with repstatus table.
     * @return {@link ManagedWriteConnection}
     * @throws CareAwareDataAccessException If an error occurs.
     */
    public static ManagedWriteConnection getManagedWriteConnection(DataAccessConfig config, Class<?> dataAccessClass) throws CareAwareDataAccessException {
        return getManagedWriteConnection(config, new DBSchemaDef.Builder().dataDef(dataAccessClass).build());
    }

    /**
     * Used to return a {@link ManagedWriteConnection} for the given {@link DataAccessConfig}.
     *
     * @param config - The {@link DataAccessConfig} to use when calculating the connection properties.
     * @param dataDef - A string representing the DataAccess object name. This is used to determine the data_def value
     *                        to use with repstatus table.
     * @return {@link ManagedWriteConnection}
     * @throws CareAwareDataAccessException If an error occurs.
     */
    public static ManagedWriteConnection getManagedWriteConnection(DataAccessConfig config, String dataDef) throws CareAwareDataAccessException {
        return getManagedWriteConnection(config, new DBSchemaDef.Builder().dataDef(dataDef).build());
    }

    /**
     * Used to return a {@link ManagedWriteConnection} for the given {@link DataAccessConfig}.
     * 
     * @param config
     *            - The {@link DataAccessConfig} to use when calculating the connection properties.
     * @return {@link ManagedWriteConnection}
     * @throws CareAwareDataAccessException
     *             If an error occurs.
     */
    public static ManagedWriteConnection getManagedWriteConnection(DataAccessConfig config,
            DBSchemaDef schemaDef) throws CareAwareDataAccessException {
        i18n.trace("Creating ManagedWriteConnection");
        DataSource dataSource = getIBusDataSource(config, schemaDef, ManagedWriteConnection.class);

        // Uses the same isPooled test as getIBusDataSource, so the pooled wrapper type always
        // matches how the data source was built.
        if (isPooled(config)) {
            return new PooledManagedWriteConnection(dataSource, config, schemaDef);
        } else {
            return new ManagedWriteConnection(dataSource, config, schemaDef);
        }
    }

    /**
     * Used to return a {@link ManagedReadConnection} for the given {@link DataAccessConfig}.
     *
     * @param config - The {@link DataAccessConfig} to use when calculating the connection properties.
     * @param dataAccessClass - A {@link Class} representing the DataAccess object. This is used to determine the data_def value
     *                        to use with repstatus table.
     * @return The {@link ManagedReadConnection}
     * @throws CareAwareDataAccessException If an error occurs.
     */
    public static ManagedReadConnection getManagedReadConnection(DataAccessConfig config, Class<?> dataAccessClass) throws CareAwareDataAccessException {
        return getManagedReadConnection(config, new DBSchemaDef.Builder().dataDef(dataAccessClass).build());
    }

    /**
     * Used to return a {@link ManagedReadConnection} for the given {@link DataAccessConfig}.
     * 
     * @param config
     *            - The {@link DataAccessConfig} to use when calculating the connection properties.
     * @return The {@link ManagedReadConnection}
     * @throws CareAwareDataAccessException
     *             If an error occurs.
     */
    public static ManagedReadConnection getManagedReadConnection(final DataAccessConfig config,
            DBSchemaDef schemaDef) throws CareAwareDataAccessException {
        i18n.trace("Creating ManagedReadConnection");

        DataSource dataSource = getIBusDataSource(config, schemaDef, ManagedReadConnection.class);

        if (isPooled(config)) {
            return new PooledManagedReadConnection(dataSource, config, schemaDef);
        } else {
            return new ManagedReadConnection(dataSource, config, schemaDef);
        }
    }

    /**
     * Used to return a {@link DirectReadConnection} for the given {@link DataAccessConfig}.
     * 
     * @param config
     *            - The {@link DataAccessConfig}
     * @return The {@link DirectReadConnection}
     * @throws CareAwareDataAccessException
     *             If an error occurs.
     */
    public static DirectReadConnection getDirectReadConnection(final DataAccessConfig config)
            throws CareAwareDataAccessException {
        i18n.trace("Creating DirectReadConnection");
        DataSource dataSource = getIBusDataSource(config, null, DirectReadConnection.class);
        if (isPooled(config)) {
            return new PooledDirectReadConnection(dataSource, config);
        } else {
            return new DirectReadConnection(dataSource, config);
        }
    }

    /**
     * Provides a set of JDBC URLs based on the provided {@code connectionString}.
     * 
     * @param connectionString
     *            - The connection string
     * @return A {@link String}[] containing all of the JDBC URLs.
     * @throws CareAwareDataAccessException
     *             If an error occurs.
     */
    static String[] getUrlsFromConnectionString(String connectionString)
            throws CareAwareDataAccessException {
        // The returned array is the cached instance, so callers must not modify it. Each parsed
        // URL is also recorded in connectorCache, so getConnectionProvider(url) need not probe the
        // providers again.
        String[] urls = urlCache.get(connectionString);
        if (urls == null) {
            for (JDBCConnection connector : connectionProviders) {
                if (connector.validConnectionString(connectionString)) {
                    urls = connector.parseConnectionString(connectionString);
                    urlCache.put(connectionString, urls);

                    for (String url : urls) {
                        connectorCache.put(url, connector.getClass());
                    }

                    break;
                }
            }
        }

        // Reached when no provider accepts the string. The string is masked before it goes into
        // the message.
        if (urls == null) {
            throw new CareAwareDataAccessException(i18n.translate("ERROR.noProvidersFor",
                    "No providers found for {0}.", JDBCUtils.maskConnectionURL(connectionString)));
        }

        return urls;
    }

    /**
     * Returns a {@link JDBCConnection} for the given {@code url}.
     * 
     * @param url
     *            - The JDBC URL.
     * @param config
     *            - The connection configuration.
     * @return The {@link JDBCConnection}
     * @throws CareAwareDataAccessException
     *             If an error occurs.
     */
    static JDBCConnection getConnection(String url, DataAccessConfig config)
            throws CareAwareDataAccessException {
        // Each call creates a new JDBCConnection instance. config may be null, as it is from
        // getURLforId, in which case the connection is not marked standalone.
        JDBCConnection connection = getConnectionProvider(url);

        String userURL = connection.getDBUserURL(url, null, config);
        try {
            connection.initialize(userURL, url);
            connection.setStandalone(isStandalone(config));
        } catch (SQLException e) {
            throw new CareAwareDataAccessException(
                    i18n.translate("ERROR.initConn", "Unable to Initialize Connection"), e);
        }

        return connection;
    }

    /**
     * Standalone means the connection string resolves to exactly one URL. A null config or a parse
     * error counts as not standalone.
     */
    private static boolean isStandalone(DataAccessConfig config) {
        boolean standalone = false;

        try {
            if (config != null) {
                String[] urls = getUrlsFromConnectionString(config.getConnectionString());
                standalone = (urls.length == 1);
            }
        } catch (CareAwareDataAccessException e) {
            // Ignore error.
        }

        return standalone;
    }

    /**
     * Returns a {@link JDBCConnection} for the given {@link DataAccessConfig}.
     * 
     * @param config
     *            - The {@link DataAccessConfig}
     * @return The {@link JDBCConnection}
     * @throws CareAwareDataAccessException
     *             If an error occurs.
     * @throws IllegalArgumentException
     *             If {@code config} is {@code null}.
     */
    static JDBCConnection getConnectionProvider(DataAccessConfig config)
            throws CareAwareDataAccessException {
        if (config == null) {
            throw new IllegalArgumentException(
                    i18n.translate("ERROR.nullConfig", "DataAccessConfig must not be null."));
        }

        String[] urls = getUrlsFromConnectionString(config.getConnectionString());
        if (urls[0] != null) {
            return getConnectionProvider(urls[0]);
        }

        return null;
    }

    /**
     * Returns a {@link JDBCConnection} for the given {@code url}.
     * 
     * @param url
     *            - The JDBC URL.
     * @return The {@link JDBCConnection}
     * @throws CareAwareDataAccessException
     *             If an error occurs.
     */
    private static JDBCConnection getConnectionProvider(String url)
            throws CareAwareDataAccessException {
        Class<? extends JDBCConnection> connector = connectorCache.get(url);
        if (connector == null) {
            for (JDBCConnection trialConnector : connectionProviders) {
                if (trialConnector.validConnectionString(url)) {
                    connector = trialConnector.getClass();
                    connectorCache.put(url, connector);
                    break;
                }
            }

            if (connector == null) {
                throw new CareAwareDataAccessException(i18n.translate("ERROR.noProvidersFor",
                        "No providers found for {0}.", JDBCUtils.maskConnectionURL(url)));
            }
        }

        // A new instance is created on every call, even when the class comes from the cache.
        return ClassAssistant.instantiateClass(connector);
    }

    /**
     * Returns the {@link DataAccessConfig} URL representing the master.
     * 
     * @param superURLs
     *            - An array of URLs representing all master and replicas.
     * @param config
     *            - The {@link DataAccessConfig}
     * @return The master URL.
     * @deprecated This is the original method used to determine the master. This will never return the host that will be
     *             failed to in the event of a future failover.
     */
    @Deprecated
    public static String getCurrentMaster(String[] superURLs, DataAccessConfig config) {
        // Every connection opened while searching is closed in the finally block. A missing master
        // raises a RuntimeException.
        LinkedList<JDBCConnection> connections = new LinkedList<>();

        String master;
        try {
            master = getMaster(superURLs, connections, config);
            if (master != null) {
                return master;
            }

            throw new RuntimeException(i18n.translate("ERROR.getMaster", "Unable to obtain master."));
        } finally {
            JDBCUtils.close(connections.toArray());
        }
    }

    /**
     * Returns the {@link DataAccessConfig} URL representing the master.
     * 
     * @param superURLs
     *            - An array of URLs representing all master and replicas.
     * @param connections
     *            - A {@link LinkedList} of {@link JDBCConnection}s representing healthy connections.
     * @param config
     *            - The {@link DataAccessConfig}
     * @return The master URL.
     */
    private static String getMaster(String[] superURLs, LinkedList<JDBCConnection> connections,
            DataAccessConfig config) {
        // A single URL is returned without connecting at all.
        if (superURLs.length == 1) {
            return superURLs[0];
        }

        // URLs are tried in order. Each opened connection goes into the caller's list, which the
        // caller must close; getPrimaryCandidate also ranks these connections.
        for (String url : superURLs) {
            JDBCConnection connection;
            try {
                connection = getConnection(url, config);
                connections.add(connection);

                JDBCUtilities utils = connection.getJDBCUtilites();
                if (utils.isCurrentMaster(connection)) {
                    return url;
                }

                // We have connected to a passive server. Lookup the current master.
                i18n.trace("Current connection is not master. Getting current master ID.");
                int masterId = utils.getCurrentMasterId(connection);
                // -1 means the master id is unknown, so the next URL is tried.
                if (masterId == JDBCConnection.INVALID_ID) {
                    continue;
                }

                String masterUrl = getURLforId(masterId, superURLs);
                if (masterUrl == null) {
                    continue;
                }

                JDBCConnection masterConnection = null;
                try {
                    // The master is opened only to confirm that it is reachable and is closed at
                    // once. If it cannot be opened, the catch below logs the error against the
                    // outer URL and the loop moves on.
                    masterConnection = getConnection(masterUrl, config);
                } finally {
                    JDBCUtils.close(masterConnection);
                }

                return masterUrl;
            } catch (CareAwareDataAccessException e) {
                i18n.log("ERROR.conn", "Error with connection to {0}", e,
                        JDBCUtils.maskConnectionURL(url));
            } catch (Throwable t) {
                i18n.error("ERROR", "Error: {0}", t, t.getLocalizedMessage());
            }
        }

        return null;
    }

    /**
     * Returns the {@link DataAccessConfig} URL representing the best candidate for master.
     * 
     * @param superURLs
     *            - An array of URLs representing all master and replicas.
     * @param config
     *            - The {@link DataAccessConfig}
     * @return The master URL.
     */
    static String getPrimaryCandidate(String[] superURLs, DataAccessConfig config) {
        // Fallback order: a master found by getMaster; otherwise the first URL when nothing could
        // be opened; otherwise the single reachable URL; otherwise the best-ranked reachable URL.
        // An empty URL array raises a RuntimeException.
        LinkedList<JDBCConnection> connections = new LinkedList<>();

        String master;
        try {
            master = getMaster(superURLs, connections, config);
            if (master != null) {
                return master;
            }

            i18n.trace("getMaster() failed to return a master.");
            if (connections.isEmpty()) {
                if (superURLs.length != 0) {
                    i18n.trace("No connections found. Selecting first connection URL as master.");
                    return superURLs[0];
                } else {
                    i18n.trace("No Connection URLs found!");
                    throw new RuntimeException(
                            i18n.translate("ERROR.getMaster", "Unable to obtain master."));
                }
            } else if (connections.size() == 1) {
                JDBCConnection candidate = connections.get(0);
                i18n.trace(
                        "Selected {0} as best candidate for master, as it was the only option that could be used to open a connection.",
                        JDBCUtils.maskConnectionURL(candidate.getSuperURL()));
                return candidate.getSuperURL();
            } else {
                i18n.trace("Comparing connection options to select best fit for master.");
                // Sort evaluates the readyToBeMaster, replication delay, last replication id server id,
                // connection popularity and instance id of each URL.
                Collections.sort(connections, new Comparator<JDBCConnection>() {

                    // A negative result sorts conn1 first, and index 0 is chosen. Each comparison
                    // queries both servers again and rereads the skip properties, so sorting n
                    // connections costs several round trips per server.
                    @Override
                    public int compare(JDBCConnection conn1, JDBCConnection conn2) {
                        if (conn1 == conn2) {
                            return 0;
                        }
                        // Get data elements for conn1 to use for comparison
                        boolean conn1Ready = false;
                        // These defaults rank a server whose queries failed as not ready, furthest
                        // behind, least popular and with an invalid id.
                        int conn1Behind = Integer.MAX_VALUE;
                        int conn1Id = JDBCConnection.INVALID_ID;
                        int conn1HeartbeatMaster = JDBCConnection.INVALID_ID;
                        int conn1NumberOfConnections = 0;
                        String conn1HostNameOnly;

                        // If readyToBecomeMaster throws, the id and replication delay stay at
                        // their defaults (-1 and Integer.MAX_VALUE) even if those queries would
                        // have succeeded.
                        try {
                            conn1Ready = conn1.getJDBCUtilites().readyToBecomeMaster(conn1);
                            conn1Id = conn1.getInstanceId();
                            conn1Behind = conn1.getJDBCUtilites().getReplicationDelay(conn1);
                        } catch (Exception e) {
                            i18n.trace("URL: {0}", JDBCUtils.maskConnectionURL(conn1.getURL()), e);
                        }

                        try {
                            conn1NumberOfConnections = conn1.getJDBCUtilites().getConnectionPopularity(conn1);
                        } catch (Exception e) {
                            i18n.trace("URL: {0}", JDBCUtils.maskConnectionURL(conn1.getURL()), e);
                        }

                        try {
                            conn1HeartbeatMaster = conn1.getJDBCUtilites().getMostRecentMasterId(conn1);
                        } catch (Exception e) {
                            i18n.trace("URL: {0}", JDBCUtils.maskConnectionURL(conn1.getURL()), e);
                        }

                        try {
                            conn1HostNameOnly = conn1.getHostName();
                        } catch (CareAwareDataAccessException e) {
                            i18n.trace("Error getting hostname for URL: {0}", JDBCUtils.maskConnectionURL(conn1.getURL()), e);
                            conn1HostNameOnly = conn1.getURL();
                        }

                       // Get the data elements for conn2 to use for comparison
                        boolean conn2Ready = false;
                        int conn2Behind = Integer.MAX_VALUE;
                        int conn2Id = JDBCConnection.INVALID_ID;
                        int conn2HeartbeatMaster = JDBCConnection.INVALID_ID;
                        int conn2NumberOfConnections = 0;
                        String conn2HostNameOnly;

                        try {
                            conn2Ready = conn2.getJDBCUtilites().readyToBecomeMaster(conn2);
                            conn2Id = conn2.getInstanceId();
                            conn2Behind = conn2.getJDBCUtilites().getReplicationDelay(conn2);
                        } catch (Exception e) {
                            i18n.trace("URL: {0}", JDBCUtils.maskConnectionURL(conn2.getURL()), e);
                        }

                        try {
                            conn2NumberOfConnections = conn2.getJDBCUtilites().getConnectionPopularity(conn2);
                        } catch (Exception e) {
                            i18n.trace("URL: {0}", JDBCUtils.maskConnectionURL(conn2.getURL()), e);
                        }

                        try {
                            conn2HeartbeatMaster = conn2.getJDBCUtilites().getMostRecentMasterId(conn2);
                        } catch (Exception e) {
                            i18n.trace("URL: {0}", JDBCUtils.maskConnectionURL(conn2.getURL()), e);
                        }

                        try {
                            conn2HostNameOnly = conn2.getHostName();
                        } catch (CareAwareDataAccessException e) {
                            i18n.trace("Error getting hostname for URL: {0}", JDBCUtils.maskConnectionURL(conn2.getURL()), e);
                            conn2HostNameOnly = conn2.getURL();
                        }

                        // Compare conn1 and conn2 to determine the preferred fit for master
                        if (!Boolean.getBoolean(CONFIG_PARAMETER_SKIP_READY_CHECK) &&
                                conn1Ready != conn2Ready) {
                            // Favor the server that passes the ready to become master check
                            if (conn2Ready) {
                                i18n.trace("Placing {0} above {1}, as {1} is not ready", conn2HostNameOnly, conn1HostNameOnly);
                                return 1;
                            } else {
                                i18n.trace("Placing {0} above {1}, as {1} is not ready", conn1HostNameOnly, conn2HostNameOnly);
                                return -1;
                            }
                        } else if (!Boolean.getBoolean(CONFIG_PARAMETER_SKIP_REPLICATION_DELAY_CHECK) &&
                                conn1Behind != conn2Behind) {
                            // Favor the server that is "less behind"
                            if (conn2Behind < conn1Behind) {
                                i18n.trace("{0} is less behind", conn2HostNameOnly);
                                return 1;
                            } else {
                                i18n.trace("{0} is less behind", conn1HostNameOnly);
                                return -1;
                            }
                        } else if (!Boolean.getBoolean(CONFIG_PARAMETER_SKIP_RECENT_MASTER_CHECK) &&
                                conn1HeartbeatMaster == conn2HeartbeatMaster) {
                            // If the Id on one of the servers does not match but they both have the
                            //  same recent heartbeat master server_id, favor the server where the ids match
                            if (conn2Id == conn2HeartbeatMaster) {
                                i18n.trace("{0} is heartbeat master on both sides", conn2HostNameOnly);
                                return 1;
                            } else if (conn1Id == conn1HeartbeatMaster) {
                                i18n.trace("{0} is heartbeat master on both sides", conn1HostNameOnly);
                                return -1;
                            } else {
                                i18n.trace(
                                        "{0} and {1} both have a heartbeated master server id of {2} in the replication.status table, but neither {0} nor {1} have that id number.",
                                        conn1HostNameOnly,
                                        conn2HostNameOnly,
                                        conn1HeartbeatMaster);
                            }
                        }

                        if (!Boolean.getBoolean(CONFIG_PARAMETER_SKIP_POPULARITY_CHECK) &&
                                conn1NumberOfConnections != conn2NumberOfConnections) {
                            // Favor the most popular server
                            int differenceThreshold = Integer.getInteger(CONFIG_PARAMETER_SKIP_POPULARITY_DIFFERENCE_THRESHOLD, ConnectionFactory.DEFAULT_POPULARITY_DIFFERENCE);
                            // Example with the default threshold of 20: 30 vs 55 sorts the server
                            // with 55 first, while 30 vs 45 falls through to the instance id
                            // check.
                            if (conn2NumberOfConnections >= conn1NumberOfConnections + differenceThreshold) {
                                i18n.trace("{0} is more popular", conn2HostNameOnly);
                                return 1;
                            } else if (conn1NumberOfConnections >= conn2NumberOfConnections + differenceThreshold) {
                                i18n.trace("{0} is more popular", conn1HostNameOnly);
                                return -1;
                            } else {
                                i18n.trace("Connection Popularity difference between {0} and {1} does not meet the popularity difference threshold of {2}.",
                                        conn1HostNameOnly, conn2HostNameOnly, differenceThreshold);
                            }
                        }

                        // A lower instance id wins, and -1 always sorts last. Equal ids leave the
                        // two servers unordered.
                        if (conn1Id != conn2Id) {
                            if (conn1Id == JDBCConnection.INVALID_ID) {
                                i18n.trace("{0} is an invalid connection", conn1HostNameOnly);
                                return 1;
                            }
                            if (conn2Id == JDBCConnection.INVALID_ID) {
                                i18n.trace("{0} is an invalid connection", conn2HostNameOnly);
                                return -1;
                            }
                            if (conn2Id < conn1Id) {
                                i18n.trace("{0} has a lower ID", conn2HostNameOnly);
                                return 1;
                            } else {
                                i18n.trace("{0} has a lower ID", conn1HostNameOnly);
                                return -1;
                            }
                        }

                        i18n.trace("The connection Comparator was unable to determine a better fit for master: URL1: {0} URL2: {1}", conn1HostNameOnly, conn2HostNameOnly);
                        return 0;
                    }
                });

                // All connections, including the chosen one, are closed in the finally block; only
                // the super URL is returned.
                JDBCConnection candidate = connections.get(0);
                i18n.trace("Selected {0} from {1} option(s) as best candidate for master.",
                        JDBCUtils.maskConnectionURL(candidate.getSuperURL()),
                        connections.size());
                return candidate.getSuperURL();
            }
        } finally {
            JDBCUtils.close(connections.toArray());
        }
    }

    /**
     * Returns the {@link DataAccessConfig} URL representing the passive server, or the current master if no passive server can
     * be found.
     * 
     * @param superURLs
     *            - An array of URLs representing all master and replicas.
     * @param config
     *            - The {@link DataAccessConfig}
     * @return The passive server URL.
     */
    static String getSecondaryCandidate(String[] superURLs, DataAccessConfig config) {
        // With a single URL, the secondary is the same as the master.
        if (superURLs.length == 1) {
            // If using a virtual master only, return the same as master.
            return superURLs[0];
        }

        JDBCConnection connection = null;
        JDBCConnection secondaryConnection = null;
        LinkedList<JDBCConnection> connections = new LinkedList<>();
        try {
            // Check for passive server.
            for (String url : superURLs) {
                try {
                    connection = getConnection(url, config);
                    connections.add(connection);

                    JDBCUtilities utils = connection.getJDBCUtilites();
                    // A server that reports itself as secondary is returned directly. Otherwise
                    // its reported secondary id is mapped to a URL and opened to confirm it before
                    // being returned.
                    if (utils.isCurrentSecondary(connection)) {
                        return url;
                    }

                    // Check to see if this is passive
                    int passiveId = utils.getCurrentSecondaryId(connection);
                    if (passiveId != JDBCConnection.INVALID_ID) {
                        String passiveUrl = getURLforId(passiveId, superURLs);
                        if (passiveUrl != null) {
                            secondaryConnection = getConnection(passiveUrl, config);
                            return passiveUrl;
                        }
                    }
                } catch (CareAwareDataAccessException e) {
                    i18n.log("ERROR.conn", "Error with connection to {0}", e,
                            JDBCUtils.maskConnectionURL(url));
                } catch (Throwable t) {
                    i18n.error("ERROR", "Error: {0}", t, t.getLocalizedMessage());
                }
            }

            // Passive not found, check for master.
            String masterURL = null;
            // If no passive server is found, any reachable server that is not master is returned.
            // Only when all reachable servers are master is the master URL returned.
            for (JDBCConnection conn : connections) {
                try {
                    if (!conn.getJDBCUtilites().isCurrentMaster(conn)) {
                        return conn.getSuperURL();
                    }

                    // Found the master. Hold for later.
                    masterURL = conn.getSuperURL();
                } catch (CareAwareDataAccessException e) {
                    // Ignore error. Try next connection.
                }
            }

            // We didn't find a passive server, but we may have found a master.
            if (masterURL != null) {
                return masterURL;
            }

            throw new RuntimeException(i18n.translate("ERROR.getPassive", "Unable to obtain passive."));
        } finally {
            JDBCUtils.close(connection, secondaryConnection);
            JDBCUtils.close(connections.toArray());
        }
    }

    /**
     * Returns one of the URLs based on the {@code id}.
     * 
     * @param id
     *            - The target id.
     * @param superURLs
     *            - The list of URLs to search.
     * @return The URL having the given {@code id}.
     */
    private static String getURLforId(int id, String[] superURLs) {
        // Cached ids are compared by value. Uncached URLs are opened with a null config, and the
        // finally block closes that connection even when continue skips to the next URL.
        for (String superUrl : superURLs) {
            if (instanceIdCache.containsKey(superUrl)) {
                Integer mappedId = instanceIdCache.get(superUrl);
                if (mappedId.equals(id)) {
                    return superUrl;
                }
            } else {
                JDBCConnection connection = null;
                try {
                    try {
                        connection = getConnection(superUrl, null);

                        int urlId = connection.getInstanceId();
                        instanceIdCache.put(superUrl, urlId);

                        if (urlId != id) {
                            continue;
                        }

                        return superUrl;
                    } catch (CareAwareDataAccessException e) {
                        // A URL whose id cannot be read is logged and skipped, and nothing is
                        // cached for it.
                        i18n.log("LOG.errorInstanceId", "Error getting instance id for {0}.", e,
                                JDBCUtils.maskConnectionURL(superUrl));
                    }
                } finally {
                    JDBCUtils.close(connection);
                }
            }
        }

        return null;
    }

    /**
     * Deduces the data_def value for the repstatus table based on the provided url.
     * 
     * @param connectionString
     *            - The JDBC url to provide as input.
     * @return The data_def value.
     * @throws CareAwareDataAccessException
     *             If an error occurs.
     */
    public static String getReplicationDataDef(String connectionString)
            throws CareAwareDataAccessException {
        // Caches the value per connection string. The first provider that accepts the string
        // supplies it, and no match raises the exception below.
        String repDataDef = replDDCache.get(connectionString);
        if (repDataDef == null) {
            for (JDBCConnection connector : connectionProviders) {
                if (connector.validConnectionString(connectionString)) {
                    repDataDef = connector.getReplicationDataDef();
                    replDDCache.put(connectionString, repDataDef);
                    break;
                }
            }
        }

        if (repDataDef == null) {
            throw new CareAwareDataAccessException(i18n.translate("ERROR.noProvidersFor",
                    "No providers found for {0}.", JDBCUtils.maskConnectionURL(connectionString)));
        }

        return repDataDef;
    }

    static DataSource getIBusDataSource(DataAccessConfig config, DBSchemaDef schemaDef,
            Class<? extends ManagedConnection> managedConnectionClass) {

        DataSource dataSource;

        startConnectionManager(config);
        boolean pooled = isPooled(config);
        String poolName = ConnectionFactoryHelper.buildPoolName(config, managedConnectionClass);

        // Lookup and creation run under one lock, so concurrent callers with the same pool name
        // share a single HikariDataSource. The pool is keyed by poolName only; schemaDef does not
        // take part in the key.
        if (pooled) {
            POOL_LOCK.lock();
            try {
                dataSource = POOL_MAP.get(poolName);

                if (dataSource == null) {
                    dataSource = createDataSource(managedConnectionClass, config);

                    dataSource = wrapWithMode(dataSource, managedConnectionClass);
                    dataSource = wrapWithHikari(dataSource, config, managedConnectionClass, poolName);

                    // add this into the pool map
                    POOL_MAP.put(poolName, (HikariDataSource) dataSource);
                    i18n.trace("New pool {0} added to the cache.", poolName);
                }
            } finally {
                POOL_LOCK.unlock();
            }
        } else {
            dataSource = createDataSource(managedConnectionClass, config);

            dataSource = wrapWithMode(dataSource, managedConnectionClass);
        }

        // Schema wrapping is applied outside the lock and on every call. Each caller gets its own
        // schemaDef layer over the shared pool.
        dataSource = wrapWithSchemaManagement(dataSource, schemaDef, config,
                managedConnectionClass);

        // Layering for a pooled source, from inside out: base source, read/write mode, Hikari,
        // schema, then transaction plus close-intercepting proxy. Unpooled sources skip Hikari and
        // the last two layers.
        if (pooled) {
            // pool it!
            dataSource = wrapPooled(dataSource, poolName);
        }


        return dataSource;
    }

    /**
     * Starts the replication heartbeat of the config's connection string, once per string.
     */
    private static void startConnectionManager(DataAccessConfig config) {
        synchronized (CONNECTION_MANAGERS) {
            if (!CONNECTION_MANAGERS.containsKey(config.getConnectionString())) {
                try {
                    DBConnectionManager manager = new DBConnectionManager(config, 30, TimeUnit.SECONDS);
                    manager.start();
                    CONNECTION_MANAGERS.put(config.getConnectionString(), manager);
                } catch (CareAwareDataAccessException | RuntimeException e) {
                    i18n.error("ERROR.connectionManager", "Unable to start the connection manager of {0}", e,
                            JDBCUtils.maskConnectionURL(config.getConnectionString()));
                }
            }
        }
    }

    private static void stopConnectionManagers() {
        synchronized (CONNECTION_MANAGERS) {
            for (DBConnectionManager manager : CONNECTION_MANAGERS.values()) {
                try {
                    manager.stop();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
            CONNECTION_MANAGERS.clear();
        }
    }

    private static DataSource createDataSource(Class<? extends ManagedConnection> managedConnectionClass, DataAccessConfig config) {
        // A read connection goes to the master when the connection string resolves to exactly one
        // URL. Otherwise reads use the secondary source.
        if (ManagedWriteConnection.class.equals(managedConnectionClass) ||
                (ManagedReadConnection.class.equals(managedConnectionClass) && isStandalone(config))) {
            return new IBusMasterDataSource().setConfig(config).env(config.getEnvironment());
        } else if (ManagedReadConnection.class.equals(managedConnectionClass)) {
            return new IBusSecondaryDataSource().setConfig(config).env(config.getEnvironment());
        } else if (DirectReadConnection.class.equals(managedConnectionClass)) {
            return new IBusDirectDataSource().setConfig(config).env(config.getEnvironment());
        } else if (ManagedInstanceConnection.class.equals(managedConnectionClass)) {
            return new IBusInstanceDataSource().setConfig(config).env(config.getEnvironment())
                    .setInstance((Integer) config.getParameters().getOrDefault("instanceId", 0));
        }
        // Only the four managed connection classes map to a source; any other class yields null
        // here.
        return null;
    }

    private static DataSource wrapWithMode(DataSource dataSource, Class<? extends ManagedConnection> managedConnectionClass) {
        // Instance connections use the same write-mode wrapper as write connections. Every other
        // class is wrapped for reading.
        if (ManagedWriteConnection.class.equals(managedConnectionClass) || ManagedInstanceConnection.class.equals(managedConnectionClass)) {
            return new IBusWriteDataSource().dataSource(dataSource);
        } else {
            return new IBusReadDataSource().dataSource(dataSource);
        }
    }


    private static DataSource wrapWithSchemaManagement(DataSource dataSource, DBSchemaDef schemaDef, DataAccessConfig config,
                                                       Class<? extends ManagedConnection> managedConnectionClass) {
        // Only write and read connections get schema handling. Direct and instance connections
        // pass through unchanged, and direct reads supply a null schemaDef.
        if (ManagedWriteConnection.class.equals(managedConnectionClass)) {
            return new IBusUpdateSchemaDataSource().dataSource(dataSource)
                    .schemaDef(schemaDef).setJdbcConnectionString(config.getConnectionString());
        } else if (ManagedReadConnection.class.equals(managedConnectionClass)) {
            return new IBusProperSchemaDataSource().dataSource(dataSource).schemaDef(schemaDef);
        } else {
            return dataSource;
        }
    }

    private static DataSource wrapPooled(DataSource dataSource, String poolName) {
        dataSource = new IBusDataTransactionDataSource().setDataSource(dataSource);
        // The proxy exposes both DataSource and Closeable, so callers can close a pooled source
        // without knowing its concrete type.
        dataSource = (DataSource) Proxy.newProxyInstance(JDBCConnection.class.getClassLoader(),
                new Class<?>[] { DataSource.class, Closeable.class }, new CloseInterceptor(dataSource, poolName));
        return dataSource;
    }

    private static DataSource wrapWithHikari(DataSource dataSource, DataAccessConfig config,
                                             Class<? extends ManagedConnection> managedConnectionClass, String poolName) {
        HikariConfig hikariConfig = new HikariConfig();

        // start the pool without an initial connection attempt
        hikariConfig.setInitializationFailTimeout(-1);
        hikariConfig.setRegisterMbeans(true);

        hikariConfig.setDataSource(dataSource);
        // Read and direct-read pools are auto-commit and read-only. Write and instance pools are
        // neither, so their callers must commit.
        boolean isAutoCommit = ManagedReadConnection.class.equals(managedConnectionClass) || DirectReadConnection.class.equals(managedConnectionClass);
        hikariConfig.setAutoCommit(isAutoCommit);
        hikariConfig.setReadOnly(isAutoCommit);

        //this is a minimum number of idle connections in the pool
        String min = getProperty(config, CONFIG_PARAMETER_POOL_MIN_SIZE);
        // Defaults when a property is not given: minimum idle 1, maximum 5, acquire timeout 30,000
        // ms, idle timeout 1,800,000 ms (30 min) and max lifetime 2,700,000 ms (45 min). Property
        // values are taken as milliseconds.
        hikariConfig.setMinimumIdle(IBusUtils.parseInt(min, 1));

        //this is a maximum number of connections in the pool
        String max = getProperty(config, CONFIG_PARAMETER_POOL_MAX_SIZE);
        // Pooling is only reached when this property is non-blank (see isPooled). The fallback of
        // 5 applies only when IBusUtils.parseInt does not use the given value.
        hikariConfig.setMaximumPoolSize(IBusUtils.parseInt(max, 5));

        //this is a time to get connection
        String timeout = getProperty(config, CONFIG_PARAMETER_POOL_ACQUIRE_TIMEOUT);
        hikariConfig.setConnectionTimeout(IBusUtils.parseLong(timeout, TimeUnit.SECONDS.toMillis(30)));

        //this is a time before an idle connection is removed from the pool
        String idleTime = getProperty(config, CONFIG_PARAMETER_POOL_IDLE_TIMEOUT);
        hikariConfig.setIdleTimeout(IBusUtils.parseLong(idleTime, TimeUnit.MINUTES.toMillis(30)));

        // this is a maximum lifetime of a connection in the pool
        String maxLifetime = getProperty(config, CONFIG_PARAMETER_POOL_MAX_LIFE_TIME);
        hikariConfig.setMaxLifetime(IBusUtils.parseLong(maxLifetime, TimeUnit.MINUTES.toMillis(45)));

        String leakTime = getProperty(config, CONFIG_PARAMETER_POOL_LEAK_TIMEOUT);
        // A threshold of 0 leaves leak detection off.
        hikariConfig.setLeakDetectionThreshold(IBusUtils.parseLong(leakTime, 0)); //by default set to zero - so no leak detection

        hikariConfig.setPoolName(poolName);

        // Registries are attached to the config before the HikariDataSource is built from it.
        setMetricRegistry(hikariConfig, config);
        i18n.log("wrapWithPooledDataSourceHikari", "Created new Hikari datasource "
                + "PoolName={0} MinimumIdle={1} MaximumPoolSize={2} ConnectionTimeout={3} IdleTimeout={4} MaxLifetime={5}",
                hikariConfig.getPoolName(),
                hikariConfig.getMinimumIdle(),
                hikariConfig.getMaximumPoolSize(),
                hikariConfig.getConnectionTimeout(),
                hikariConfig.getIdleTimeout(),
                hikariConfig.getMaxLifetime());

        return new HikariDataSource(hikariConfig);
    }

    /**
     * This method will assign a MeterRegistry object to the hikariConfig, or a MetricRegistry object.
     *
     * @param hikariConfig
     *            - The {@link HikariConfig} to set the registry.
     */
    private static void setMetricRegistry(HikariConfig hikariConfig, DataAccessConfig config) {
        try {
            // All pools share one registry bound under "DatasourcesMeterRegistry". The first pool
            // binds a new Codahale MetricRegistry, and later pools reuse whatever object is bound
            // there.
            Object metricRegistry = ObjectLoader.DEFAULT.lookupByName("DatasourcesMeterRegistry");
            if (metricRegistry != null) {
                hikariConfig.setMetricRegistry(metricRegistry);

                // The type is checked by class name. A health check is added only when the bound
                // registry is a Codahale MetricRegistry.
                if (UtilityElf.safeIsAssignableFrom(metricRegistry, "com.codahale.metrics.MetricRegistry")) {
                    // if it's a registry with health check support, then register a health check
                    setHealthCheck(hikariConfig, config);
                }
            } else {
                // no registry bound yet, so bind an instance of Codahale MetricRegistry as metric registry for HikariCP
                metricRegistry = new MetricRegistry();
                hikariConfig.setMetricRegistry(metricRegistry);
                ObjectLoader.DEFAULT.bindToName("DatasourcesMeterRegistry", metricRegistry);
                setHealthCheck(hikariConfig, config);
            }
        } catch (Exception e) {
            // Any failure here is logged only, and the pool is still created without metrics.
            i18n.error("ERROR.metric.registry.assign", "Could not assign metric registry to hikari config.", e);
        }
    }

    /**
     * Creates a health check registry and assigns it to the hikari config.
     * The health check registry is used to report any unpredictable behavior of JDBC connections.
     *
     * @param hikariConfig
     *            - The {@link HikariConfig} to set the health check registry.
     */
    private static void setHealthCheck(HikariConfig hikariConfig, DataAccessConfig config) {
        // Each pool gets its own HealthCheckRegistry and its own repeating task on the shared
        // executor. The first run starts immediately.
        HealthCheckRegistry healthRegistry = new HealthCheckRegistry();
        hikariConfig.setHealthCheckRegistry(healthRegistry);

        String metricThreshold = getProperty(config, CONFIG_PARAMETER_POOL_HEALTHCHECK_METRIC_TIME);
        hikariConfig.addHealthCheckProperty("expected99thPercentileMs",
            !(IBusUtils.isEmpty(metricThreshold)) ? metricThreshold : "1000");

        // The interval is read only from a system property, not from config parameters, and is in
        // milliseconds. The default is 60,000 ms.
        HEALTH_TASKS.put(hikariConfig.getPoolName(), poolHealthCheckExecutor.scheduleAtFixedRate(() -> JDBCPoolMonitor.executePoolHealthCheck(healthRegistry, hikariConfig.getPoolName()),
            0, Long.getLong(CONFIG_PARAMETER_POOL_INTERVAL, TimeUnit.MINUTES.toMillis(1)), TimeUnit.MILLISECONDS));
    }

    /**
     * Returns a flag indicating if a JDBC pool is required based on the given {@code config}.
     * 
     * @param config
     *            - The {@link DataAccessConfig} to evaluate.
     * @return {@code true} if the configuration requires a JDBC pool.
     */
    public static boolean isPooled(DataAccessConfig config) {
        // Pooling is decided only by whether a maximum pool size is set, either as a system
        // property or as a config parameter.
        String poolSize = getProperty(config, CONFIG_PARAMETER_POOL_MAX_SIZE);

        //logs error if the pool size is not configured and the check is enabled
        if (Boolean.getBoolean(CONFIG_PARAMETER_POOL_LOG_ERROR) && IBusUtils.isBlank(poolSize)) {
            i18n.error("error.unpooled", "WARNING: JDBC connection is being created without JDBC pooling enabled. This could result in threading issues, if it is not desired state");
        }
        return (!IBusUtils.isBlank(poolSize));
    }

    private static String getProperty(DataAccessConfig config, String property) {
        // A non-blank system property takes precedence over the config parameter. A config
        // parameter that is not a String fails the cast.
        String value = System.getProperty(property, "");

        if (IBusUtils.isBlank(value)) {
            value = (String) config.getParameters().get(property);
        }

        i18n.trace("JDBC property {0} is set to {1}", property, value);

        return value;
    }

    /**
     * Close all known pools
     */
    public static void closeAllIBusPooledDataSources() {
        // Every pool is closed under the lock and the map is cleared. A failure closing one pool
        // is logged and the rest are still closed. Data sources already handed out keep their
        // reference to the closed pool; only later calls get new pools.
        POOL_LOCK.lock();
        try {
            i18n.log("close.all.pools", "Closing all JDBC connection pools");

            for (HikariDataSource dataSource : POOL_MAP.values()) {
                try {
                    dataSource.close();
                } catch (Exception e) {
                    i18n.error("ERROR.closePool", "Error closing pool", e);
                }
            }
            POOL_MAP.clear();
            for (ScheduledFuture<?> task : HEALTH_TASKS.values()) {
                task.cancel(false);
            }
            HEALTH_TASKS.clear();
        } finally {
            POOL_LOCK.unlock();
        }
    }

    /**
     * Modify pool sizes
     *
     * @param poolSize
     *            - The new pool size to use.
     */
    public static void updatePoolSizes(int poolSize) {
        // Only the maximum size of existing pools changes. Minimum idle is unchanged, and pools
        // created afterwards still read the configured maximum.
        POOL_LOCK.lock();
        try {
            i18n.log("update.all.pools", "Updating all JDBC connection pools to new size: {0}", poolSize);

            for (HikariDataSource dataSource : POOL_MAP.values()) {
                try {
                    dataSource.setMaximumPoolSize(poolSize);
                } catch (Exception e) {
                    i18n.error("error.updating.pool", "Failed to update pool", e);
                }
            }
        } finally {
            POOL_LOCK.unlock();
        }
    }

    /**
     * Invocation handler for the proxy built in wrapPooled. Close calls evict the pool from
     * POOL_MAP; every other call is delegated to the wrapped transaction data source.
     */
    static class CloseInterceptor implements InvocationHandler {
        DataSource instance;
        String poolName;


        public CloseInterceptor(DataSource iBusPooledDataSource, String poolName) {
            this.instance = iBusPooledDataSource;
            this.poolName = poolName;
        }

        @Override
        public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
            String methodName = method.getName();
            Class<?> declaringClass = method.getDeclaringClass();

            // Proxies dispatch only equals, hashCode and toString from Object to this handler.
            // Equality and hash use the proxy's identity, so two proxies over the same pool are
            // never equal.
            if (Object.class.equals(declaringClass)) {
                if ("equals".equals(methodName)) {
                    return proxy == args[0];
                } else if ("hashCode".equals(methodName)) {
                    return System.identityHashCode(proxy);
                } else if ("toString".equals(methodName)) {
                    return "ConnectionFactory proxy " + System.identityHashCode(proxy) + " with handler " + this;
                }

                return null;
            } else if (Wrapper.class.equals(declaringClass)) {
                // unwrap(Closeable) returns the proxy itself, and isWrapperFor(Closeable) is true.
                // A caller closing through the unwrapped object therefore still passes through
                // this handler and evicts the pool entry.
                if ("unwrap".equals(methodName) && Closeable.class.equals(args[0])) {
                    return proxy;
                } else if ("isWrapperFor".equals(methodName) && Closeable.class.equals(args[0])) {
                    return true;
                }
            }

            // Closing removes poolName from POOL_MAP under POOL_LOCK. The next getIBusDataSource
            // call for the same pool name builds a new Hikari pool rather than reusing this one.
            if ("close".equals(methodName)) {
                // means that caller requested to close this datasource, that also means that the pool (if it presents)
                //  should safely close too
                POOL_LOCK.lock();
                try {
                    POOL_MAP.remove(poolName);
                    ScheduledFuture<?> task = HEALTH_TASKS.remove(poolName);
                    if (task != null) {
                        task.cancel(false);
                    }
                    i18n.trace("Pool {0} removed tfrom the cache.", poolName);
                } finally {
                    POOL_LOCK.unlock();
                }

                // When the wrapped instance can be unwrapped to Closeable, it is closed here and
                // the call returns. The close is not also forwarded through method.invoke below.
                if (instance.isWrapperFor(Closeable.class)) {
                    Closeable closeable = instance.unwrap(Closeable.class);
                    closeable.close();
                    return null;
                }
            }

            try {
                return method.invoke(instance, args);
            } catch (IllegalAccessException e) {
                // Reflective access failures are rethrown unchecked because the proxied interfaces
                // do not declare them.
                throw new RuntimeException(e);
            } catch (InvocationTargetException e) {
                // Rethrows the exception the target method threw rather than the reflective
                // wrapper, so callers see the original exception, such as a SQLException.
                if (e.getCause() == null) {
                    throw e.getTargetException();
                } else {
                    throw e.getCause();
                }
            }
        }

    }
}
