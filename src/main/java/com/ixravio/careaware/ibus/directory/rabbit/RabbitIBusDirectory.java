package com.ixravio.careaware.ibus.directory.rabbit;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationPathContext;
import com.ixravio.careaware.datamodel.configuration.query.ModifyPrincipal;
import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.AbstractIBusConnection;
import com.ixravio.careaware.ibus.connection.impl.InternalUtils;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitIBusConnection;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.SharedInstance;
import com.ixravio.careaware.ibus.directory.IBusDirectory;
import com.ixravio.careaware.ibus.directory.IBusDirectoryException;
import com.ixravio.careaware.services.serviceproxy.configuration.ConfigurationServiceProxy;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PostConstruct;
import javax.annotation.PreDestroy;

/**
 * <p>
 * The Bus Directory implementation used for Rabbit Connections. Directories and entries are stored through the configuration service.
 * </p>
 *
 */
@SharedInstance("environment")
public class RabbitIBusDirectory extends IBusDirectory {
    /** List of directory entries in a ContextData */
    public static final ContextKey<List<ContextData>> BUS_DIR_ENTRIES = ContextKey.of("busdirectory.entries");
    /** Entry name in a ContextData */
    public static final ContextKey<String> ENTRY_NAME = ContextKey.of("busdirectory.entry.name");
    /** Entry value in a ContextData */
    public static final ContextKey<Object> ENTRY_VALUE = ContextKey.of("busdirectory.entry.value");
    /** The configuration service type ID for bus directories */
    public static final String BUS_DIR_TYPE_ID = "BUS_DIRECTORY";

    private static final I18N I18N = I18NFactory.createI18N(RabbitIBusDirectory.class);
    /** The principal we will use for all configuration save operations across the bus */
    static final ModifyPrincipal PRINCIPAL = new ModifyPrincipal(RabbitIBusDirectory.class.getSimpleName());

    private final ObjectLoader loader;

    /**
     * Null until a connect succeeds. Before that, the internal methods fail, and those failures
     * are caught as exceptions.
     */
    private ConfigurationServiceProxy proxy;

    /**
     * Set only when the local store is enabled and the connection is a RabbitIBusConnection.
     */
    private RabbitIBusConnection rabbitConn;

    /**
     * Volatile because the reconnect thread writes it while other threads read it.
     */
    private volatile boolean isConnected;

    /** The thread used for auto-reconnect */
    private final ReconnectThread reconnectThread = new ReconnectThread();

    /**
     * <p>
     * Creates a Bus Directory for the given environment with the local store enabled
     * </p>
     *
     * @param environment
     *            The environment this Rabbit Bus Directory is connecting to
     * @param loader
     *            The ObjectLoader used to obtain the configuration service proxy
     */
    public RabbitIBusDirectory(@Environment String environment, ObjectLoader loader) {
        super(environment, true);
        this.loader = loader;
    }

    /**
     * Connects the Bus Directory as an initial (non-reconnect) attempt
     */
    @PostConstruct
    void connect() throws IBusDirectoryException {
        connect(false);
    }

    /**
     * <p>
     * The private connect method that marks whether or not this is a re-connect attempt
     * </p>
     *
     * @param isReconnect
     *            If this is a reconnect attempt after an initial failed connect
     */
    private void connect(boolean isReconnect) throws IBusDirectoryException {
        I18N.log("log.connect", "Attempting to establish a bus directory connection to RabbitMQ environment={0}", env);
        try {
            // The downtime check comes after connecting, so a connection that comes back in
            // downtime still counts as a failed connect.
            IBusConnection busConn = AbstractIBusConnection.unwrapConnection(ConnectionManager.connect(env));
            if (ConnectionManager.isInDowntime(env)) {
                throw new IBusConnectionException(I18N.translate("error.inDowntime", "RabbitIBusConnection is in downtime mode for environment={0}", env));
            }
            // rabbitConn is needed only for the local-store fallback in isReconnecting(). Without
            // the local store, any connection type is accepted.
            if (localStoreEnabled) {
                if (busConn instanceof RabbitIBusConnection) {
                    rabbitConn = (RabbitIBusConnection) busConn;
                } else {
                    throw new IBusConnectionException(I18N.translate("error.wrongImpl", "Failed to get a RabbitIBusConnection for environment={0}",
                                                                     env));
                }
            }
            // The proxy is assigned before the volatile isConnected write, so any thread that sees
            // isConnected as true also sees this proxy.
            proxy = loader.get(ConfigurationServiceProxy.class);
            isConnected = true;
            I18N.log("log.connected", "Successfully established a bus directory connection to RabbitMQ environment={0}", env);
        } catch (Exception e) {
            // Only a first attempt with the local store enabled swallows the failure, so
            // construction still succeeds and reads can fall back to the local store. A failed
            // reconnect rethrows, which the reconnect task ignores before trying again.
            if (localStoreEnabled && !isReconnect) {
                I18N.error("error.failConnectUseLocal", "Failed to connect to RabbitMQ bus directory. Using local store cache and " +
                        "attempting reconnection in the background.", e);
                reconnectThread.start();

            } else {
                I18N.trace("Failed to connect to RabbitMQ bus directory.", e);
                throw new IBusDirectoryException(I18N.translate("error.failConnect", "Failed to connect to RabbitMQ bus directory."), e);
            }
        }
    }

    /**
     * <p>
     * Cleans up the Bus Directory. It stops any reconnect attempts and marks the directory as disconnected
     * </p>
     */
    @PreDestroy
    void disconnect() {
        // Stopping first keeps a running reconnect from setting isConnected back to true after
        // this method returns.
        reconnectThread.stop();
        isConnected = false;
    }

    @Override
    public boolean isInDowntime() {
        // This stays true from construction until a connect attempt succeeds, and becomes true
        // again after disconnect().
        return !isConnected;
    }

    @Override
    protected boolean internalIsDir(String path) throws IBusDirectoryException {
        // An empty path or "/" is the root, which always counts as a directory.
        if (IBusUtils.isEmpty(path) || "/".equals(path)) {
            return true;
        }

        try {
            ConfigurationPath configPath = new ConfigurationPath(BUS_DIR_TYPE_ID, path);
            // Existence is decided by a case-insensitive match among the parent's sub-paths. Any
            // failure, including a proxy that was never set, reports false instead of throwing.
            for (ConfigurationPath subPath : proxy.listSubPaths(configPath.getParentPath())) {
                if (subPath.getPath().equalsIgnoreCase(configPath.getPath())) {
                    return true;
                }
            }
        } catch (Exception e) {
            return false;
        }
        return false;
    }

    @Override
    protected void internalCreateDir(String path) throws IBusDirectoryException {
        try {
            ConfigurationPath lookupPath = new ConfigurationPath(BUS_DIR_TYPE_ID, path);

            // Get the path to see if it exists
            ConfigurationPathContext configPath = proxy.getConfiguration(lookupPath, true);
            // A result whose path differs from the requested one, ignoring case, is treated as not
            // existing.
            if (configPath != null && configPath.getPath().equalsIgnoreCase(lookupPath.getPath())) {
                // Already exists, so we're done
                return;
            }

            // Doesn't exist, need to create it
            configPath = new ConfigurationPathContext(BUS_DIR_TYPE_ID, path, new ContextData());
            // A new directory is stored with an empty ContextData and no entry list.
            // internalSetEntry creates the list on first use.
            proxy.saveConfiguration(configPath, PRINCIPAL);
        } catch (Exception e) {
            throw new IBusDirectoryException(I18N.translate("error.createDir", "Error creating directory={0}", path), e);
        }
    }

    @Override
    protected void internalDeleteDir(String path) throws IBusDirectoryException {
        try {
            ConfigurationPath lookupPath = new ConfigurationPath(BUS_DIR_TYPE_ID, path);

            // Traverse through parent's paths to look for this path
            boolean pathExists = false;
            // Deleting a path that is not found is a no-op rather than an error.
            for (ConfigurationPath subPath : proxy.listSubPaths(lookupPath.getParentPath())) {
                // Found a child path that matches the path we're looking for
                if (subPath.getPath().equalsIgnoreCase(lookupPath.getPath())) {
                    pathExists = true;
                    break;
                }
            }

            // This path does not exist, so we're done
            if (!pathExists) {
                return;
            }

            // The path exists, so we delete it for real now
            proxy.deletePath(lookupPath, PRINCIPAL);
        } catch (Exception e) {
            throw new IBusDirectoryException(I18N.translate("error.deleteDir", "Error deleting directory={0}", path), e);
        }
    }

    @Override
    protected List<String> internalListSubDirs(String path) throws IBusDirectoryException {
        try {
            List<String> subDirs = new ArrayList<>();
            ConfigurationPath lookupPath = new ConfigurationPath(BUS_DIR_TYPE_ID, path);

            List<ConfigurationPath> paths = proxy.listSubPaths(lookupPath);

            for (ConfigurationPath p : paths) {
                // Only the last name segment of each sub-path is returned, not the full path.
                subDirs.add(p.getName());
            }

            return subDirs;
        } catch (Exception e) {
            // If we're using a local store and the error is due to reconnecting, use local store to list sub dirs
            if (localStoreEnabled && isReconnecting()) {
                I18N.log("log.listSubDirLocalStore", "Error loading sub directories for path={0}. Pulling from local store instead.",
                        e, path);
                return localListSubDirs(path);
            }
            throw new IBusDirectoryException(I18N.translate("error.listSubDir", "Error loading sub directories for path={0}", path), e);
        }
    }

    @Override
    protected boolean internalSetEntry(String path, String entry, Object value) throws IBusDirectoryException {
        try {
            ConfigurationPath lookupPath = new ConfigurationPath(BUS_DIR_TYPE_ID, path);
            ConfigurationPathContext config = proxy.getConfiguration(lookupPath, true);

            // This exception is thrown inside the try, so callers receive it wrapped as the cause
            // of the error.setEntry exception.
            if (config == null || !config.getPath().equalsIgnoreCase(lookupPath.getPath())) {
                throw new IBusDirectoryException(I18N.translate("error.noPath", "Path={0} could not be found in the directory.", path));
            }

            // The entry list may be missing on a directory created empty, so it is created before
            // the first entry is added.
            if (config.getConfiguration() == null || config.getConfiguration().get(BUS_DIR_ENTRIES) == null) {
                ContextData data = new ContextData();
                data.put(BUS_DIR_ENTRIES, new ArrayList<ContextData>());
                config.setConfiguration(data);
            }

            boolean isNew = true;
            // Every entry whose name matches ignoring case is removed, and the new one is appended
            // at the end. For example, [A, b, B] set with "b" becomes [A, b], the entry moves to
            // the end, and the method returns false.
            Iterator<ContextData> iter = config.getConfiguration().get(BUS_DIR_ENTRIES).iterator();

            while (iter.hasNext()) {
                ContextData data = iter.next();
                if (entry.equalsIgnoreCase(data.get(ENTRY_NAME))) {
                    iter.remove();
                    isNew = false;
                }
            }

            ContextData newEntry = new ContextData();
            newEntry.put(ENTRY_NAME, entry);
            newEntry.put(ENTRY_VALUE, value);
            config.getConfiguration().get(BUS_DIR_ENTRIES).add(newEntry);
            // The whole configuration for the path is saved, not only the changed entry.
            proxy.saveConfiguration(config, PRINCIPAL);
            return isNew;

        } catch (Exception e) {
            throw new IBusDirectoryException(I18N.translate("error.setEntry", "Error setting entry={0} at path={1}", entry, path), e);
        }
    }

    @Override
    protected boolean internalDeleteEntry(String path, String entry) throws IBusDirectoryException {
        try {
            ConfigurationPath lookupPath = new ConfigurationPath(BUS_DIR_TYPE_ID, path);
            ConfigurationPathContext config = proxy.getConfiguration(lookupPath, true);
            if (config == null || !config.getPath().equalsIgnoreCase(lookupPath.getPath())) {
                // If the path does not exist, the entry cannot exist
                return false;
            }

            // If the path has no configuration or no entries, so the entry could not exist
            if (config.getConfiguration() == null || config.getConfiguration().get(BUS_DIR_ENTRIES) == null) {
                return false;
            }

            // Traverse through all entries to look for the one to be deleted
            for (ContextData data : config.getConfiguration().get(BUS_DIR_ENTRIES)) {

                // Found the entry to be deleted, so we remove it and save
                if (entry.equalsIgnoreCase(data.get(ENTRY_NAME))) {
                    // Removing inside the for-each loop is only safe because the method returns
                    // right after. Only the first matching entry is removed.
                    config.getConfiguration().get(BUS_DIR_ENTRIES).remove(data);
                    proxy.saveConfiguration(config, PRINCIPAL);
                    return true;
                }
            }

            return false;
        } catch (Exception e) {
            throw new IBusDirectoryException(I18N.translate("error.deleteEntry", "Error deleting entry={0} at path={1}", entry, path), e);
        }
    }

    @Override
    protected Object internalGetEntry(String path, String entry) throws IBusDirectoryException {
        try {
            ConfigurationPath lookupPath = new ConfigurationPath(BUS_DIR_TYPE_ID, path);
            ConfigurationPathContext configPath = proxy.getConfiguration(lookupPath, true);
            if (configPath == null || configPath.getConfiguration() == null ||
                !configPath.getPath().equalsIgnoreCase(lookupPath.getPath())) {
                // A missing path, missing configuration or missing entry all return null, the same
                // as an entry whose stored value is null.
                return null;
            }

            // If names repeat ignoring case, the first match wins.
            List<ContextData> entries = configPath.getConfiguration().get(BUS_DIR_ENTRIES, Collections.<ContextData> emptyList());
            for (ContextData data : entries) {
                if (entry.equalsIgnoreCase(data.get(ENTRY_NAME))) {
                    return data.get(ENTRY_VALUE);
                }
            }
            return null;
        } catch (Exception e) {
            // If we're using a local store and the error is due to reconnecting, use local store to get the entry
            if (localStoreEnabled && isReconnecting()) {
                I18N.log("log.getEntryLocalStore", "Error getting entry={0} on path={1}. Pulling from local store instead.",
                        e, entry, path);
                return localGetEntry(path, entry);
            }
            throw new IBusDirectoryException(I18N.translate("error.getEntry", "Error getting entry={0} on path={1}", entry, path), e);
        }
    }

    @Override
    protected Map<String, Object> internalListEntries(String path) throws IBusDirectoryException {
        try {
            // LinkedHashMap keeps the stored entry order. Names that differ only in case become
            // separate keys, and an exact repeat overwrites the earlier value.
            Map<String, Object> entries = new LinkedHashMap<>();
            ConfigurationPath lookupPath = new ConfigurationPath(BUS_DIR_TYPE_ID, path);
            ConfigurationPathContext configPath = proxy.getConfiguration(lookupPath, true);
            if (configPath == null || configPath.getConfiguration() == null ||
                !configPath.getPath().equalsIgnoreCase(lookupPath.getPath())) {
                return entries;
            }

            for (ContextData entry : configPath.getConfiguration().get(BUS_DIR_ENTRIES, Collections.<ContextData> emptyList())) {
                entries.put(entry.get(ENTRY_NAME), entry.get(ENTRY_VALUE));
            }

            return entries;
        } catch (Exception e) {
            // If we're using a local store and the error is due to reconnecting, use local store to list entries
            if (localStoreEnabled && isReconnecting()) {
                I18N.log("log.listEntriesLocalStore", "Error listing entries on path={0}. Pulling from local store instead.",
                        e, path);
                return localListEntries(path);
            }
            throw new IBusDirectoryException(I18N.translate("error.listEntries", "Error listing entries on path={0}", path), e);
        }
    }

    /**
     * Checks to see if the bus directory is reconnecting
     *
     * @return Whether or not the publisher connection is reconnecting
     */
    private boolean isReconnecting() {
        try {
            // Only the publisher connection is consulted. When rabbitConn is null (local store
            // disabled or never connected), this is false and no local-store fallback happens.
            return rabbitConn != null && rabbitConn.getPubConnection().isReconnecting();
        } catch (IBusConnectionException e) {
            I18N.trace("Error determing isReconnect(). assume it is.", e);
            // An error is treated as reconnecting, so callers fall back to the local store instead
            // of failing.
            return true;
        }
    }

    /**
     * The private thread used to reconnect the Bus Directory in the background after an initial failed connect
     *
     */
    private class ReconnectThread implements Runnable {

        private ScheduledExecutorService executor;

        @Override
        public void run() {
            // Holding the lock makes stop() wait for a running attempt, and an attempt that
            // starts after stop() sees the cleared executor and does nothing.
            synchronized (this) {
                if (executor == null) {
                    return;
                }
                try {
                    // A failed attempt throws out of connect(true), so shutdown is reached only after
                    // a successful reconnect. Catching every exception here matters because
                    // scheduleWithFixedDelay cancels all later runs once a run throws.
                    connect(true);
                    executor.shutdown();
                } catch (Exception e) {
                    // Ignore all errors here so we continue executing
                }
            }
        }

        /**
         * Starts a reconnect thread. Note that this does nothing if the reconnect thread is already running
         */
        synchronized void start() {
            // After a successful reconnect the executor is shut down but the field stays set, so
            // start() will not schedule again until stop() clears it.
            if (executor == null) {
                executor = Executors.newSingleThreadScheduledExecutor(InternalUtils.nonContextualThreadFactory(
                        "RabbitIBusDirectory Reconnect Thread - " + env));
                // The first attempt runs 10 seconds after start, and each retry runs 10 seconds
                // after the previous attempt ends.
                executor.scheduleWithFixedDelay(this, 10, 10, TimeUnit.SECONDS);
            }
        }

        /**
         * Stops the reconnect thread and shuts down its executor
         */
        synchronized void stop() {
            IBusUtils.shutdownExecutor(executor, 0, TimeUnit.MILLISECONDS);
            // Clearing the field lets a later start() create a fresh executor.
            executor = null;
        }
    }
}
