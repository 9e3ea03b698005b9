/*
 * Keeps an encrypted, gzip-compressed file cache of configuration types and paths, with one cache
 * object per cleaned environment name, stored in a ConfigStore folder under the configured
 * location plus a tenant subdirectory when a tenant key is set. The writers putConfigurations and
 * putSearchConfigurations store each type as a TYPE file and each path as a CONFIGURATION file
 * under its key. They then delete cached paths that were requested but not returned. The readers
 * getConfigurationsRaw and searchConfigurationsRaw load the type first, then the paths, touching
 * each file they read. A scheduled cleaner deletes files older than the configured age and removes
 * directories of environments with no open instance. Instances come from getCache and are released
 * by closeCache; both lock the class, which also guards the instance map the cleaner reads.
 */
package com.ixravio.careaware.services.serviceproxy.configuration.impl;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.context.schema.ConfigurationSchema;
import com.ixravio.careaware.datamodel.configuration.query.ConfigCondition;
import com.ixravio.careaware.datamodel.configuration.query.ConfigurationQuery;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;
import com.ixravio.careaware.encryption.Cypher;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.edc.framework.client.connection.ConnectionClient;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.FileUtils;
import org.apache.commons.io.IOUtils;

/**
 * The public read and write methods are synchronized, so calls on one environment's cache run one
 * at a time.
 */
final class ConfigurationCacheImpl {
    /**
     * Kept as a double so fractional day counts in the time-to-live parameter scale exactly, e.g.
     * 0.5 days gives 43,200,000 ms.
     */
    private static final double DAY_IN_MILLIS = 1.0d * 24 * 60 * 60 * 1000;//days to milliseconds

    /**
     * Lower bound on the delay the cleaner returns, so a file due to expire in 5 seconds still
     * schedules the next run 60,000 ms later rather than almost at once.
     */
    private static final long minCleanupThreadInterval = 1 * 60 * 1000; //At least 1 minute delay between cache cleaning tasks.

    private static final class LengthComparator implements Comparator<String> {//Order longer to shorter

        /**
         * Null strings count as length -1 and sort after every non-null string; e.g. "T/a/b"
         * (length 5) sorts before "T/a" (length 3). Ties fall back to case-insensitive order so
         * distinct paths of equal length stay separate in a TreeSet, though strings differing only
         * in case compare equal.
         */
        public int compare(String s1, String s2) {
            int s1Length = s1 == null ? -1 : s1.length();
            int s2Length = s2 == null ? -1 : s2.length();
            int diff = s2Length - s1Length;
            if (diff == 0)
                return String.CASE_INSENSITIVE_ORDER.compare(s1, s2);//for consistency with equals
            else
                return diff;
        }
    }

    /** The delay before the first config cache clean-up run */
    private static long initialCleanupDelay = 30 * 60 * 1000;

    /**
     * Passed to every Cypher encrypt and decrypt call here, so files are read back with the same
     * value they were written with.
     */
    private static final int ENCRYPTION_METHOD = 2;

    /**
     * The configuration cache files stored. One will be maintained per environment.
     */
    private static final Map<String, ConfigurationCacheImpl> instances = new HashMap<String, ConfigurationCacheImpl>();

    private static final I18N I18N = I18NFactory.createI18N(ConfigurationCacheImpl.class);

    /**
     * Cleaned environment name; it names the cache directory, keys the instances map and starts
     * every encryption key.
     */
    final private String env;
    /**
     * Base directory for this environment; getFileLocation adds the tenant subdirectory on each
     * call.
     */
    final private String fileLocation;
    final private long defaultExpiration = 604800000L;
    /**
     * Age in milliseconds after which the cleaner deletes a file; 0 means no cleaner or executor
     * is created.
     */
    final private long expirationAge;
    /**
     * Single daemon thread that runs cleaner; left null when expirationAge is 0.
     */
    private ScheduledThreadPoolExecutor executor;
    private Runnable cleaner;
    final private Comparator<? super String> lengthComparator = new LengthComparator();//ordering longer to shorter
    /**
     * Set when the time-to-live parameter is negative; the cleaner then reschedules itself after
     * each run instead of running once.
     */
    private boolean continualPurge = false;

    /**
     * Obtains a specific instance of {@link ConfigurationCacheImpl} for the provided environment.
     *
     * @param environment The environment for which to retrieve the configuration cache.
     * @return A configuration cache for the provided environment.
     */
    static synchronized ConfigurationCacheImpl getCache(String environment) {
        // The map key is the cleaned name, while the connection parameters below are looked up
        // with the name as passed in.
        String cleanEnv = ConfigurationProxyUtils.cleanEnvironment(environment);
        // Under the class lock, this yields one instance, and so one cleaner thread, per cleaned
        // environment; later calls return the existing instance without rereading its parameters.
        return instances.computeIfAbsent(cleanEnv, ce -> {
            String location = ConnectionClient.getConnectionParemeters(environment,
                    "BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_LOCATION");
            String timeToLive = ConnectionClient.getConnectionParemeters(environment,
                    "BUSCON_PARAM_BUS_DIRECTORY_LOCAL_STORE_TIME_TO_LIVE");
            return new ConfigurationCacheImpl(ce, location, timeToLive);
        });
    }

    static synchronized void closeCache(String environment) {
        environment = ConfigurationProxyUtils.cleanEnvironment(environment);
        // Once removed, this environment's directory looks abandoned to the cleaners of other open
        // caches, which may then delete it.
        ConfigurationCacheImpl instance = instances.remove(environment);
        if (instance != null) {
            // Stops the cleaner thread; cached files stay on disk until expired or removed as
            // abandoned.
            instance.close();
        }
    }

    private ConfigurationCacheImpl(final String environment, String location, String timeToLive) {
        this.env = ConfigurationProxyUtils.cleanEnvironment(environment);
        // A null or empty location falls back to the working directory ".".
        if (location == null || location.length() == 0) {
            location = ".";
        }
        location += File.separator + "ConfigStore" + File.separator + this.env;
        fileLocation = location;

        //Create the cache directory if it does not exist:
        try {
            // forceMkdir also creates missing parents; a failure is only logged, so the instance
            // is still built and later writes report their own errors.
            FileUtils.forceMkdir(new File(fileLocation));
        } catch (IOException e) {
            I18N.error("error.createCache", "Unable to create configuaration cache at: {0}.", e, fileLocation);
        }

        //Initialize time to live.  Default to a weeks worth of time.
        double ageMillis = 7 * DAY_IN_MILLIS;
        // The parameter is a count of days and may be fractional; null or unparsable text keeps
        // the 7-day default of 604,800,000 ms.
        try {
            if (timeToLive != null)
                ageMillis = Double.parseDouble(timeToLive) * DAY_IN_MILLIS;
        } catch (NumberFormatException e) {
            ageMillis = 7 * DAY_IN_MILLIS;
        }
        // The sign selects the mode: "-2" gives continual mode with 172,800,000 ms, while "2"
        // gives a single run with the same age.
        if (ageMillis < 0) {
            continualPurge = true;//Negative means keep scanning and cleaning...
            ageMillis = -1.0 * ageMillis;
            I18N.log("log.cleanCont", "Configuration Cache clean-up thread is in continual mode.");
        } else {
            I18N.log("log.cleanOnce", "Configuration Cache clean-up thread is in run once mode.");
        }
        // The cast drops fractions of a millisecond, so "0", or a day count below one millisecond,
        // yields 0 and disables clean-up entirely.
        expirationAge = (long) ageMillis;
        if (expirationAge == 0) {
            I18N.log("log.cleanDisabled", "Configuration Cache clean-up has been disabled.");
        } else {
            I18N.trace("Configuration Cache clean-up thread expiration age {0} milliseconds.", expirationAge);

            // Each run first removes abandoned sibling environment directories. It then expires
            // old files in this environment's tree and, in continual mode, uses the returned delay
            // for the next run.
            cleaner = new Runnable() {
                public void run() {
                    I18N.trace("Configuration Cache clean-up thread for {0} starting.", ConfigurationCacheImpl.this.env);
                    // Used when expireCache throws: the catch returns, but the finally still
                    // reschedules with this full age in continual mode.
                    long nextExpirationDelay = ConfigurationCacheImpl.this.expirationAge;//default to a constant in case of failure.
                    try {
                        deleteAbandonedCaches();
                        nextExpirationDelay = expireCache(new File(ConfigurationCacheImpl.this.fileLocation),
                                ConfigurationCacheImpl.this.expirationAge);
                    } catch (Exception e) {
                        I18N.error("error.clean",
                                "Unexpected error in Configuration Cache clean-up thread for {0}.", e,
                                env);
                        return;
                    } finally {//even if a problem occurs, reschedule the task
                        // In run-once mode nothing is rescheduled, so the cleaner runs a single
                        // time, initialCleanupDelay after construction.
                        if (ConfigurationCacheImpl.this.continualPurge) {
                            ConfigurationCacheImpl.this.executor.schedule(ConfigurationCacheImpl.this.cleaner,
                                    nextExpirationDelay, TimeUnit.MILLISECONDS);
                            I18N.trace(
                                    "Configuration Cache clean-up thread for {0} ended.  Next run in {1} milliseconds.",
                                    ConfigurationCacheImpl.this.env, nextExpirationDelay);
                        }
                    }
                }

                /**
                 * Deletes sibling cache directories that do not belong to a currently open cache instance.
                 */
                private void deleteAbandonedCaches() {
                    try {
                        // Lists every directory in the shared ConfigStore folder, so all
                        // environments are checked, not only this one.
                        File[] cacheDirs = new File(ConfigurationCacheImpl.this.fileLocation).getParentFile().listFiles();
                        for (File cacheDir : cacheDirs) {
                            if (cacheDir.isDirectory()) {
                                // Holds the same class lock as getCache and closeCache, so no
                                // cache for that name can be created between the check and the
                                // delete.
                                synchronized (ConfigurationCacheImpl.class) {
                                    //make sure another cache hasn't started for this location.
                                    if(!instances.containsKey(cacheDir.getName())) {
                                        // Directory names are compared with the cleaned
                                        // environment keys; the deletion is recursive and ignores
                                        // failures.
                                        FileUtils.deleteQuietly(cacheDir);
                                        I18N.trace("Expiring from abandoned cache {0}.",
                                                cacheDir);
                                    }
                                }
                            }
                        }
                    } catch (Exception e) {
                        I18N.error("error.cleanAbandoned",
                                "Unexpected error cleaning abandoned config caches next to {0}.", e,
                                ConfigurationCacheImpl.this.fileLocation);
                    }
                }

                // Walks the tree depth first, deleting files whose time since last modification
                // has reached the age. It returns the smallest remaining time to expiry among kept
                // files, clamped to at least one minute. A directory left empty is removed, which
                // can include this environment's root. E.g. with a 7-day age, a file 6 d 23 h 59
                // min 30 s old has 30,000 ms left, so the result becomes 60,000 ms. With no files
                // left, the result is the full age.
                private long expireCache(File directory, long experationAge) {
                    long nextRun = experationAge;
                    if (directory.exists() && directory.isDirectory()) {
                        File[] children = directory.listFiles();

                        for (File child : children) {
                            if (child.exists()) {
                                if (child.isDirectory()) {
                                    //Handles recursion through the cache directory.
                                    long subNext = expireCache(child, experationAge);
                                    if (subNext < nextRun) {
                                        nextRun = subNext;
                                    }
                                } else {
                                    //Deletes old cache files.
                                    long lastModified = child.lastModified();
                                    // Reads touch the files they use, so this measures time since
                                    // last use rather than since creation.
                                    long age = System.currentTimeMillis() - lastModified;
                                    long timeToExpiration = experationAge - age;
                                    if (timeToExpiration <= 0) {
                                        I18N.trace("Expiring from {0} cache {1} age: {2}",
                                                env, child.getPath(), age);
                                        FileUtils.deleteQuietly(child);
                                    } else {
                                        if (timeToExpiration < nextRun) {
                                            nextRun = timeToExpiration;
                                        }
                                    }
                                }
                            }
                        }
                        //delete empty directories
                        if (directory.listFiles().length == 0) {
                            I18N.trace("Expiring from {0} cache {1}",
                                    env, directory.getPath());
                            FileUtils.deleteQuietly(directory);
                        }
                    }
                    return nextRun < minCleanupThreadInterval ? minCleanupThreadInterval : nextRun;
                }
            };
            executor = new ScheduledThreadPoolExecutor(1, IBusUtils.daemonThreadFactory("configurationCacheExecutorPool-thread-"));
            // Delayed runs still queued when the executor shuts down are dropped instead of
            // running later.
            executor.setExecuteExistingDelayedTasksAfterShutdownPolicy(false);
            // The first run comes 30 minutes after construction, whatever the configured age.
            executor.schedule(cleaner, initialCleanupDelay, TimeUnit.MILLISECONDS);
        }
    }

    private void close() {
        // Any delayed cleaner run still queued is dropped here, because of the policy set when the
        // executor was built.
        IBusUtils.shutdownExecutor(executor, 1, TimeUnit.SECONDS);
    }

    static boolean searchQuerySupportsCaching(ConfigurationQuery query) {
        // The getClass comparison excludes subclasses, so only an exact ConfigTypeCondition can be
        // stored or served; a null condition is rejected.
        return query.condition != null && query.condition.getClass() == ConfigCondition.ConfigTypeCondition.class;
    }

    /**
     * Stores what was retrieved, then deletes cached entries for requested paths (and their
     * ancestors) that the source did not return, so removed configurations are not served later. A
     * null loadClass defaults to ConfigurationSchema.
     */
    synchronized void putConfigurations(List<? extends ConfigurationPath> requested, List<ConfigurationPathRaw> retrieved, Class<?> loadClass) {
        if (loadClass == null) {
            loadClass = ConfigurationSchema.class;
        }
        putConfigurationsRaw(retrieved, loadClass, false);
        purgeOldConfigPaths(requested, retrieved);
    }

    synchronized void putSearchConfigurations(ConfigurationQuery query,
                                              List<ConfigurationPathRaw> retrieved, Class<?> loadClass) {
        if (!searchQuerySupportsCaching(query)) {
            return;//not supported...
        }
        if (loadClass == null) {
            loadClass = ConfigurationSchema.class;
        }
        // Passing true also writes a _SEARCHED marker for each type, which searchConfigurationsRaw
        // requires before answering from the cache.
        putConfigurationsRaw(retrieved, loadClass, true);

        // Reads back everything the cache now holds for these types, including paths stored by
        // earlier calls. It treats that as the requested set, so cached paths missing from this
        // search result are purged.
        List<ConfigurationPathRaw> requested = searchConfigurationsRaw(query, loadClass);
        purgeOldConfigPaths(requested, retrieved);
    }

    /**
     * Purges cached configurations that were requested, but not retrieved.
     *
     * @param requested The requested configurations.
     * @param retrieved The retrieved configurations.
     */
    private void purgeOldConfigPaths(List<? extends ConfigurationPath> requested, List<ConfigurationPathRaw> retrieved) {
        // getKeys adds every ancestor key, so ancestors of returned paths fall in retrievedPaths
        // and survive removeAll. E.g. if a path and its sibling were requested but only the first
        // came back, just the sibling's key, plus any of its ancestors the two do not share, is
        // left to purge.
        Set<String> paths = ConfigurationCacheImpl.getKeys(requested);
        Set<String> retrievedPaths = ConfigurationCacheImpl.getKeys(retrieved);
        paths.removeAll(retrievedPaths);
        // Longest keys come first, so deeper paths are emptied and removed before their ancestors'
        // emptiness is checked.
        TreeSet<String> sortedSet = new TreeSet<String>(lengthComparator);
        sortedSet.addAll(paths);
        for (String path : sortedSet) {
            try {
                I18N.trace("Purging from cache {0}:{1}", env, path);
                String cleanedPath = ConfigurationProxyUtils.clean(path);
                // getFileLocation includes the tenant directory, so only the current tenant's
                // entries are purged.
                File directory = new File(getFileLocation() + File.separator + cleanedPath);
                if (directory.exists() && directory.isDirectory()) {
                    File[] files = directory.listFiles();
                    if(files != null) {
                        int fileCount = files.length;
                        for (int i = 0; i < files.length; i++) {
                            File file = files[i];
                            // Only plain files, such as the TYPE, CONFIGURATION and _SEARCHED
                            // files, are deleted; subdirectories holding child paths are kept.
                            if (file.isFile()) {
                                FileUtils.deleteQuietly(file);
                                fileCount--;
                            }
                        }
                        // The directory goes only when nothing remains, so a path whose children
                        // are still cached keeps its directory. The fresh listFiles check also
                        // catches files that deleteQuietly failed to remove, since fileCount drops
                        // regardless.
                        if (fileCount == 0 && directory.listFiles().length == 0) {
                            FileUtils.deleteQuietly(directory);
                        }
                    }
                }
            } catch (Exception e) {
                // A failure on one path is logged and the loop continues with the rest.
                I18N.error("error.purge", "Unable to purge {0}:{1} from cache.", e, env, path);
            }
        }
    }

    /**
     * Returns what the cache can serve, possibly fewer entries than requested and an empty list
     * when nothing is cached; order follows first occurrence in paths.
     */
    synchronized List<ConfigurationPathRaw> getConfigurationsRaw(List<ConfigurationPath> paths, Class<?> loadClass) {
        if (loadClass == null) {
            loadClass = ConfigurationSchema.class;
        }
        /*
         * This algorithm takes advantage of the structure of the key: it pulls first
         * the types and then the paths.
         */
        Map<String, ConfigurationTypeRaw> typeMap = new LinkedHashMap<String, ConfigurationTypeRaw>();
        // This first pass loads each distinct type once; a path whose type file is missing or
        // unreadable gets no result in the second pass.
        for (ConfigurationPath path : paths) {
            try {
                String typeID = path.getTypeID();
                if (!typeMap.containsKey(typeID)) {
                    //Pull the type from the cache.
                    String keySuffix = getTypeKeySuffix(path);
                    // Environment plus relative suffix, matching the key putConfigurationsRaw used
                    // when the type was written.
                    String encryptionKey = env + File.separator + keySuffix;
                    File typeFile = new File(getFileLocation() + File.separator + keySuffix);
                    if (typeFile.exists() && typeFile.isFile()) {
                        String encryptedType = FileUtils.readFileToString(typeFile, StandardCharsets.UTF_8);
                        // Touched before decrypting, so a file that then fails to decode still has
                        // its expiry reset.
                        FileUtils.touch(typeFile);//reset the clock with respect to the file expiring
                        byte[] bytes = Cypher.decrypt(encryptionKey.getBytes(StandardCharsets.UTF_8), encryptedType, ENCRYPTION_METHOD);
                        bytes = decompress(bytes);
                        ConfigurationTypeRaw type = (ConfigurationTypeRaw) ConfigurationProxyUtils.deserialize(new String(bytes, StandardCharsets.UTF_8), loadClass);
                        typeMap.put(typeID, type);
                    }
                }
            } catch (Exception e) {
                I18N.error("error.getType", "Unable to get type for environment: {0} path: {1} from cache."
                        , e, env, path);
            }
        }
        Map<String, ConfigurationPathRaw> pathMap = new LinkedHashMap<String, ConfigurationPathRaw>();
        for (ConfigurationPath path : paths) {
            I18N.trace("Attempting to retrieve configuration for environment: {0} path: {1} from cache."
                    , env, path);
            // Skipped when an earlier path with the same key already produced a result, or when
            // its type was not loaded.
            if (!pathMap.containsKey(path.getKey()) && typeMap.containsKey(path.getTypeID())) {
                try {
                    ConfigurationPathRaw config = getConfig(typeMap.get(path.getTypeID()), path);
                    if (config != null) {
                        I18N.log("log.retrieveConfig", "Retrieved configuration for environment: {0} path: {1} from cache."
                                , env, path);
                        // Stored under the found configuration's key, which is an ancestor's key
                        // when getConfig fell back to a parent.
                        pathMap.put(config.getKey(), config);
                    }
                } catch (Exception e) {
                    I18N.error("error.getConfig", "Unable to get configuration for environment: {0} path: {1} from cache."
                            , e, env, path);
                }
            }
        }
        //Return configurations and possibly partial configurations
        return new ArrayList<ConfigurationPathRaw>(pathMap.values());
    }

    /**
     * For each type id in the condition that has both TYPE and _SEARCHED files, returns every
     * configuration cached beneath that type's directory. Ids lacking either file are skipped
     * silently, so the result may cover only some of the requested types.
     */
    synchronized List<ConfigurationPathRaw> searchConfigurationsRaw(ConfigurationQuery query,
                                                                    Class<?> loadClass) {
        if (!searchQuerySupportsCaching(query)) {
            return IBusUtils.emptyList();//not supported...
        }
        if (loadClass == null) {
            loadClass = ConfigurationSchema.class;
        }
        /*
         * This algorithm takes advantage of the structure of the key.  Stores the search type,
         * so that all configurations can be pulled.
         */
        Map<String, ConfigurationTypeRaw> typeMap = new LinkedHashMap<String, ConfigurationTypeRaw>();
        for (String typeID : ((ConfigCondition.ConfigTypeCondition) query.condition).ids) {
            try {
                if (!typeMap.containsKey(typeID)) {
                    //Pull the type from the cache.
                    String keySuffix = getTypeKeySuffix(typeID);
                    File typeFile = new File(getFileLocation() + File.separator + keySuffix);
                    File searchedTypeFile = new File(getFileLocation() + File.separator + keySuffix + "_SEARCHED");
                    // The marker comes only from putSearchConfigurations, so a type cached through
                    // direct path lookups alone, which may hold only some of its paths, is not
                    // used to answer a search.
                    if (typeFile.isFile() && searchedTypeFile.isFile()) {
                        //Touch both files to reset their expiration.
                        FileUtils.touch(typeFile);
                        FileUtils.touch(searchedTypeFile);
                        String encryptedType = FileUtils.readFileToString(typeFile, StandardCharsets.UTF_8);
                        String encryptionKey = env + File.separator + keySuffix;
                        byte[] bytes = Cypher.decrypt(encryptionKey.getBytes(StandardCharsets.UTF_8), encryptedType, ENCRYPTION_METHOD);
                        bytes = decompress(bytes);
                        ConfigurationTypeRaw type = (ConfigurationTypeRaw) ConfigurationProxyUtils.deserialize(new String(bytes, StandardCharsets.UTF_8), loadClass);
                        typeMap.put(typeID, type);
                    }
                }
            } catch (Exception e) {
                I18N.error("error.getConfigType", "Unable to get type for environment: {0} type: {1} from cache."
                        , e, env, typeID);
            }
        }

        Map<String, ConfigurationPathRaw> pathMap = new LinkedHashMap<String, ConfigurationPathRaw>();
        for (ConfigurationTypeRaw type : typeMap.values()) {
            try {
                I18N.trace("Attempting to retrieve configuration paths for environment: {0} type: {1} from cache."
                        , env, type);
                //Get the type directory:
                File typeDir = new File(getFileLocation() + File.separator + ConfigurationProxyUtils.clean(type.getTypeID()));
                // Every subdirectory below the type directory is treated as a candidate
                // configuration path.
                if (typeDir.isDirectory()) {
                    //Recursive search through directories
                    File[] list = typeDir.listFiles();
                    if (list != null && list.length > 0) {
                        searchConfigs(pathMap, type, list, null);
                    }
                }
            } catch (Exception e) {
                I18N.error("error.getConfigFromCache", "Unable to get configuration for environment: {0} type: {1} from cache."
                        , e, env, type.getTypeID());
            }
        }
        return new ArrayList<ConfigurationPathRaw>(pathMap.values());
    }

    /**
     * Reads the path's CONFIGURATION file. If it is absent, walks up through parent paths until
     * one has a file or getParentPath returns null, and returns null in that case. A fallback
     * result carries the ancestor's own path and content as decoded from its file.
     */
    private ConfigurationPathRaw getConfig(ConfigurationTypeRaw type, ConfigurationPath path) throws IOException, CareAwareException {
        ConfigurationPathRaw rawConfig = null;
        String keySuffix = getConfigurationKeySuffix(path);
        String encryptionKey = env + File.separator + keySuffix;

        File configFile = new File(getFileLocation() + File.separator + keySuffix);
        if (configFile.exists() && configFile.isFile()) {
            String encryptedConfig = FileUtils.readFileToString(configFile, StandardCharsets.UTF_8);
            FileUtils.touch(configFile);//Here I am touching the file so
            //as to reset the clock with respect to the file expiring
            rawConfig = encryptedToConfiguration(type, encryptionKey, encryptedConfig);
        } else {
            //Fall back to the parent path
            ConfigurationPath parent = path.getParentPath();
            if (parent != null) {
                rawConfig = getConfig(type, parent);
            }
        }
        return rawConfig;
    }

    /**
     * Recursively collects the cached configurations found under the given files.
     *
     * @param pathMap        The list of paths found in this search.
     * @param type           The type searched.
     * @param files          The files to be examined right here.
     * @param configPathParent The parent of these files.
     * @throws IOException
     * @throws CareAwareException
     */
    private void searchConfigs(Map<String, ConfigurationPathRaw> pathMap,
                               ConfigurationTypeRaw type, File[] files, String configPathParent) throws IOException, CareAwareException {
        // Each subdirectory name is appended to the parent path with "/", e.g. directories a then
        // b give path "a/b". Through getConfig's fallback, a directory without its own file yields
        // its nearest cached ancestor, stored once under that ancestor's key. Plain files are
        // ignored, and recursion into children continues whether or not a configuration was found.
        for (File file : files) {
            if (file.isDirectory()) {
                ConfigurationPath path = new ConfigurationPath(type, (IBusUtils.isEmpty(configPathParent) ? "" : configPathParent + "/") + file.getName());
                if (!pathMap.containsKey(path.getKey())) {
                    ConfigurationPathRaw config = getConfig(type, path);
                    if (config != null) {
                        I18N.log("log.retrieveConfig", "Retrieved configuration for environment: {0} path: {1} from cache."
                                , env, path);
                        pathMap.put(config.getKey(), config);
                    }
                }

                File[] children = file.listFiles();
                if (children != null && children.length > 0) {
                    searchConfigs(pathMap,
                            type, children, path.getPath());
                }
            }
        }
    }

    /**
     * Writes each distinct type once, keeping the first type object seen for each id, then writes
     * every path, overwriting existing files. A failure on one entry is logged and the rest are
     * still written, so a path file can exist without its type file; readers then skip that path.
     */
    private void putConfigurationsRaw(List<ConfigurationPathRaw> paths, Class<?> loadClass, boolean isSearch) {
        Map<String, ConfigurationTypeRaw> types = new LinkedHashMap<String, ConfigurationTypeRaw>();
        for (ConfigurationPathRaw path : paths) {
            if (!types.containsKey(path.getTypeID())) {
                types.put(path.getTypeID(), path.getType());
            }
        }
        //build a cache of types:
        for (ConfigurationTypeRaw type : types.values()) {
            try {
                String keySuffix = getTypeKeySuffix(type.getTypeID());
                String serialized = ConfigurationProxyUtils.serialize(type, loadClass);
                // Type files are serialized, compressed and encrypted as a whole, while path files
                // use the binary layout built by configurationToEncrypted.
                byte[] compressed = compress(serialized.getBytes(StandardCharsets.UTF_8));
                String cleanedKey = env + File.separator + keySuffix;
                String encrypted = Cypher.encrypt(cleanedKey.getBytes(StandardCharsets.UTF_8), compressed, ENCRYPTION_METHOD);
                File file = new File(getFileLocation() + File.separator + keySuffix);
                // writeStringToFile creates missing parent directories, so the directory tree
                // follows the key suffix.
                FileUtils.writeStringToFile(file, encrypted, StandardCharsets.UTF_8);
                if (isSearch) {
                    File searchFile = new File(getFileLocation() + File.separator + keySuffix + "_SEARCHED");
                    FileUtils.writeStringToFile(searchFile, "true", StandardCharsets.UTF_8);
                }
            } catch (Exception e) {
                I18N.error("error.cacheConfig", "Unable to cache configuration for {0}:{1}.", e, env, type.getTypeID());
            }
        }
        //Build a cache of configurations:
        for (ConfigurationPathRaw path : paths) {
            try {
                String keySuffix = getConfigurationKeySuffix(path);
                String cleanedKey = env + File.separator + keySuffix;
                // The version goes in as an XML comment before the content. A null configuration
                // is appended as the text "null", e.g. version 3 gives "<!--version=3-->null",
                // which encryptedToConfiguration decodes back to version 3 with a null
                // configuration.
                StringBuilder versionXmlConfigurationBuilder = new StringBuilder("<!--version=")
                        .append(path.getVersion())
                        .append("-->")
                        .append(path.getConfiguration());
                String encrypted = configurationToEncrypted(cleanedKey, path.getPath(), versionXmlConfigurationBuilder.toString());
                File file = new File(getFileLocation() + File.separator + keySuffix);
                FileUtils.writeStringToFile(file, encrypted, StandardCharsets.UTF_8);
                I18N.trace("Cached configuration for {0}:{1}."
                        , env, path.getKey());
            } catch (Exception e) {
                I18N.error("error.cacheConfig", "Unable to cache configuration for {0}:{1}."
                        , e, env, path.getKey());
            }
        }
    }

    private String getFileLocation() {
        // Evaluated on each call, so one instance reads and writes under whichever tenant
        // TenantContext reports at that moment; with no tenant key it is the environment directory
        // itself.
        return fileLocation + (IBusUtils.isEmpty(TenantContext.getKey()) ? "" : File.separator + TenantContext.getKey());
    }

    private static String getTypeKeySuffix(ConfigurationPath path) {
        return ConfigurationProxyUtils.clean(path.getTypeID() + File.separator + "TYPE");
    }

    /**
     * Gives the same suffix as the path-based overload for the same type id, so a type written by
     * id is found again by path.
     */
    private static String getTypeKeySuffix(String typeId) {
        return ConfigurationProxyUtils.clean(typeId + File.separator + "TYPE");
    }

    private static String getConfigurationKeySuffix(ConfigurationPath path) {
        // Suffix relative to getFileLocation; it is also the tail of the file's encryption key.
        return ConfigurationProxyUtils.clean(path.getKey() + File.separator + "CONFIGURATION");
    }

    /**
     * @return A set of keys where this set specifies all of the parent paths of the provided configurations.
     */
    private static Set<String> getKeys(List<? extends ConfigurationPath> paths) {
        // The LinkedHashSet drops keys shared by several paths, such as a common parent, while
        // keeping first-seen order; each walk stops when getParentPath returns null.
        Set<String> set = new LinkedHashSet<String>();
        for (ConfigurationPath path : paths) {
            set.add(path.getKey());
            ConfigurationPath parent = path.getParentPath();
            while (parent != null) {
                set.add(parent.getKey());
                parent = parent.getParentPath();
            }
        }
        return set;
    }

    /**
     * Packs path and value into one buffer, compresses it and encrypts it under the given key;
     * encryptedToConfiguration undoes these steps in reverse order.
     */
    private static String configurationToEncrypted(String key, String path, String value)
            throws CareAwareException, IOException {
        byte valueIsNull = (byte) (value == null ? 0 : 1);
        byte[] valueBytes = value == null ? new byte[0] : value.getBytes(StandardCharsets.UTF_8);
        byte[] pathBytes = path.getBytes(StandardCharsets.UTF_8);
        byte[] keyBytes = key.getBytes(StandardCharsets.UTF_8);
        // Layout: a 4-byte big-endian path length, one flag byte (1 for a non-null value), the
        // path bytes, then the value bytes. The 5 is the int plus the flag, so a 3-byte path with
        // a 10-byte value takes 4 + 1 + 3 + 10 = 18 bytes.
        ByteBuffer buffer =
                ByteBuffer.allocate(5 + pathBytes.length + valueBytes.length)
                        .putInt(pathBytes.length)
                        .put(valueIsNull)
                        .put(pathBytes)
                        .put(valueBytes);
        byte[] compressed = compress(buffer.array());
        return Cypher.encrypt(keyBytes,compressed,ENCRYPTION_METHOD);
    }

    private static ConfigurationPathRaw encryptedToConfiguration(ConfigurationTypeRaw type, String encryptionKey,
                                                                 String encryptedConfiguration)
            throws CareAwareException, IOException {
        byte[] bytes = Cypher.decrypt(encryptionKey.getBytes(StandardCharsets.UTF_8),
                encryptedConfiguration, ENCRYPTION_METHOD);
        bytes = decompress(bytes);
        ByteBuffer wrap = ByteBuffer.wrap(bytes);
        // The absolute offsets 0, 4 and 5 follow the layout written by configurationToEncrypted;
        // the stored path length decides where the value starts.
        int keysize = wrap.getInt(0);
        wrap.position(4);
        boolean configIsNull = wrap.get() == 0;

        byte[] keyBytes = new byte[keysize];
        wrap.position(5);
        wrap.get(keyBytes, 0, keysize);
        String path = new String(keyBytes, StandardCharsets.UTF_8);
        int version = 0;
        String config = null;
        if (!configIsNull) {
            // The value is everything after the header and path: 18 bytes in total with a 3-byte
            // path leaves 10.
            int configsize = (bytes.length - 5 - keysize);
            byte[] configBytes = new byte[configsize];
            wrap.get(configBytes, 0, configsize);
            config = new String(configBytes, StandardCharsets.UTF_8);
            version = parseVersionFromXmlConfiguration(config);
            // Removes every version marker, so callers see only the configuration text.
            config = config.replaceAll("<!--version=\\d+-->", "");
            if (config.equals("null")) {
                config = null;
            }

        }
        // An entry flagged null comes back with a null configuration and version 0.
        ConfigurationPathRaw configPath = new ConfigurationPathRaw(type, path, config);
        configPath.setVersion(version);
        return configPath;
    }

    /**
     * Takes the first marker in the text; a missing marker or any exception gives 0.
     */
    private static int parseVersionFromXmlConfiguration(String config) {
        try {
            //<!--version=X-->[config]
            Pattern patternToMatch = Pattern.compile("<!--version=(\\d+)-->");
            Matcher matches = patternToMatch.matcher(config);
            if (!matches.find()) {
                return 0;
            }
            return IBusUtils.parseInt(matches.group(1), 0);
        } catch(Exception e) {
            I18N.error("error.parseVersion", "Unable to parse version from configuaration cache.", e);
        }
        return 0;
    }

    private static byte[] compress(byte[] input) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        // Closing the gzip stream writes the remaining compressed data and trailer; reading bos
        // before close would give truncated output.
        GZIPOutputStream gz = new GZIPOutputStream(bos);
        gz.write(input);
        gz.close();
        return bos.toByteArray();
    }

    private static byte[] decompress(byte[] input) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The stream is closed after copying; corrupt or non-gzip input throws IOException, which
        // every caller catches and logs per entry.
        try (GZIPInputStream in = new GZIPInputStream(new ByteArrayInputStream(input))) {
            IOUtils.copy(in, out);
        }
        return out.toByteArray();
    }

}
