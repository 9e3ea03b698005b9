package com.ixravio.careaware.ibus.core.concurrent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The named thread pools of the framework, each configured by the system properties
 * {@code ibus.executor.<group>.<name>.poolSize}, {@code .keepAliveTime} (seconds),
 * {@code .poolCapacity} and {@code .shared}. A shared pool (the default) is made once and handed to
 * every caller; otherwise each call makes its own pool.
 */
public final class SharedExecutorService {

    private static final Logger log = LoggerFactory.getLogger(SharedExecutorService.class);

    private static final int DEFAULT_POOL_SIZE = 10;
    private static final long DEFAULT_KEEP_ALIVE_SECONDS = 60;

    private static final Map<String, List<ScalingThreadPoolExecutor>> POOLS = new ConcurrentHashMap<>();

    private SharedExecutorService() {
    }

    /**
     * The pool of the group and name.
     */
    public static ExecutorService get(String group, String name) {
        String key = group + '.' + name;
        List<ScalingThreadPoolExecutor> pools = POOLS.computeIfAbsent(key, k -> new CopyOnWriteArrayList<>());
        synchronized (pools) {
            boolean shared = Boolean.parseBoolean(System.getProperty(property(key, "shared"), "true"));
            if (shared && !pools.isEmpty()) {
                return pools.get(0);
            }
            ScalingThreadPoolExecutor pool = new ScalingThreadPoolExecutor(
                    Integer.getInteger(property(key, "poolSize"), DEFAULT_POOL_SIZE),
                    Long.getLong(property(key, "keepAliveTime"), DEFAULT_KEEP_ALIVE_SECONDS), TimeUnit.SECONDS,
                    Integer.getInteger(property(key, "poolCapacity"), Integer.MAX_VALUE), "ibus-" + key);
            pools.add(pool);
            return pool;
        }
    }

    private static String property(String key, String setting) {
        return "ibus.executor." + key + '.' + setting;
    }

    public static final class Advanced {

        private Advanced() {
        }

        /**
         * Applies the current pool size and keep-alive properties of the group and name to its
         * existing pools. A capacity change applies to pools made afterwards only.
         */
        public static void update(String group, String name) {
            String key = group + '.' + name;
            List<ScalingThreadPoolExecutor> pools = POOLS.get(key);
            if (pools == null) {
                return;
            }
            Integer poolSize = Integer.getInteger(property(key, "poolSize"));
            Long keepAlive = Long.getLong(property(key, "keepAliveTime"));
            for (ScalingThreadPoolExecutor pool : new ArrayList<>(pools)) {
                if (poolSize != null && poolSize > 0) {
                    pool.setMaximumPoolSize(poolSize);
                }
                if (keepAlive != null && keepAlive > 0) {
                    pool.setKeepAliveTime(keepAlive, TimeUnit.SECONDS);
                }
                log.info("Updated executor {}: poolSize={}, keepAliveTime={}s", key, pool.getMaximumPoolSize(),
                        pool.getKeepAliveTime(TimeUnit.SECONDS));
            }
        }
    }
}
