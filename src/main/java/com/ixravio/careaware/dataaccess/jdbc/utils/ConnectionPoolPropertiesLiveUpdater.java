/*
 * Compares two snapshots of a tenant's config and pushes any changed JDBC pool settings into the
 * running HikariCP pools through their JMX PoolConfig MBeans. update passes a pair of ContextMaps,
 * one per snapshot, to updatePool twice: once for the datasource-named pools and once for the
 * short-name pools. Each pair comes from one of two extractors that read different service-config
 * keys but store them under the same generic keys. updatePool finds every matching pool MBean and
 * writes each setting whose value is present in the new map and differs from the old. Errors are
 * logged and never thrown to the caller.
 */
package com.ixravio.careaware.dataaccess.jdbc.utils;

import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.ibus.tenant.TenantConfig;
import com.ixravio.ibus.tenant.TenantConfigConstants;
import com.zaxxer.hikari.HikariConfigMXBean;

import java.lang.management.ManagementFactory;
import java.util.Set;

import javax.management.JMX;
import javax.management.MBeanServer;
import javax.management.ObjectInstance;
import javax.management.ObjectName;

/**
 * Live-updates the JDBC Pool properties based on the current-next snapshots of TenantConfig.
 *
 */
public class ConnectionPoolPropertiesLiveUpdater {

    /**
     * Shared by all static methods for the "no pool found" and error log entries and for a trace
     * line per setting applied.
     */
    private static final I18N i18n = I18NFactory.createI18N(ConnectionPoolPropertiesLiveUpdater.class);

    /**
     * Applies the pool property changes between two snapshots of the tenant config.
     * @param oldConfig the current state of the tenant config. Can be null.
     * @param newConfig the next state of the tenant config. Can be null.
     */
    public static void update(final TenantConfig oldConfig, final TenantConfig newConfig) {
        // Without both snapshots there is nothing to compare, so a null on either side applies no
        // change at all.
        if (oldConfig == null || newConfig == null) {
            return;
        }

        // Runs only when the datasource name is the same in both snapshots; if it changed, these
        // pools get no update here, since there would be no stable pool name to target.
        if (IBusUtils.equal(oldConfig.getDatasourceName(), newConfig.getDatasourceName())) {
            updatePool(newConfig.getDatasourceName(), getCareAwareDatabaseConfig(oldConfig),
                    getCareAwareDatabaseConfig(newConfig));
        }

        // Independent of the block above, so one call can update two pool groups: one named after
        // the datasource and one named after the tenant short name.
        if (IBusUtils.equal(oldConfig.getShortName(), newConfig.getShortName())) {
            updatePool(oldConfig.getShortName(), getMillenniumDatabaseConfig(oldConfig),
                    getMillenniumDatabaseConfig(newConfig));
        }
    }

    /**
     * Applies the changes to all HikariPool configs whose name matches that of the specified datasource.
     * @param datasourceName name of the datasource. Ex. careaware
     * @param oldDatabaseConfig current state of the database config
     * @param newDatabaseConfig the next state of the database config
     */
    private static void updatePool(final String datasourceName,
            final ContextMap oldDatabaseConfig, final ContextMap newDatabaseConfig) {
        // A blank name, or a null map from an extractor because a snapshot had no service config,
        // makes this a no-op.
        if (IBusUtils.isBlank(datasourceName)
                || oldDatabaseConfig == null || newDatabaseConfig == null) {
            return;
        }

        // One try covers the pattern build, the query and every setter, so an exception on one
        // pool also leaves the pools after it in the loop unchanged.
        try {
            // Only pools registered in the JVM's platform MBean server can be found and changed
            // here.
            final MBeanServer mBeanServer = ManagementFactory.getPlatformMBeanServer();
            // The value is a JMX pattern: "*" matches any text, so for datasourceName "careaware"
            // every pool registered as "ibus_<anything>_careaware" is updated, not just one. Pool
            // names hold the datasource name in lower case (ConnectionFactoryHelper.buildPoolName).
            // A name with characters not allowed in an ObjectName makes this constructor throw,
            // which the catch below logs.
            final ObjectName poolNamePattern = new ObjectName("com.zaxxer.hikari:type=PoolConfig (ibus_*_"
                    + datasourceName.toLowerCase() + ")");

            // A null query expression means every MBean whose name matches the pattern is
            // returned, with no further filtering.
            final Set<ObjectInstance> poolConfigs = mBeanServer.queryMBeans(poolNamePattern, null);
            if (poolConfigs.isEmpty()) {
                // The logged pattern uses the name as given, while the query used it in lower
                // case.
                i18n.log("LOG.noPoolFound", "Pool name pattern '{0}' doesn't match any pool.",
                        "com.zaxxer.hikari:type=PoolConfig (ibus_*_" + datasourceName + ")");
                return; // nothing to do.
            }

            for (final ObjectInstance poolConfig : poolConfigs) {
                // Each setter on this proxy becomes a JMX attribute write on the live pool config,
                // so changes take effect without rebuilding the pool.
                final HikariConfigMXBean poolConfigProxy = JMX
                        .newMXBeanProxy(mBeanServer, poolConfig.getObjectName(), HikariConfigMXBean.class);
                // A setting is written only when the new value is non-null and differs from the
                // old one. Old "10" and new "20" calls setMaximumPoolSize(20); "20" to "20" is
                // skipped; a value removed in the new snapshot leaves the pool's current size
                // alone. A non-numeric value throws NumberFormatException, which the catch below
                // logs.
                if (newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_SIZE_MAX) != null && !IBusUtils
                        .equal(oldDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_SIZE_MAX),
                                newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_SIZE_MAX))) {
                    i18n.trace("Setting MaximumPoolSize to {0}",
                            newDatabaseConfig.<String>get(TenantConfigConstants.JDBC_POOL_SIZE_MAX));
                    poolConfigProxy.setMaximumPoolSize(Integer.parseInt(
                            newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_SIZE_MAX)));
                }

                // Same rule as above; the minimum-size key drives HikariCP's minimum idle count.
                if (newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_SIZE_MIN) != null && !IBusUtils
                        .equal(oldDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_SIZE_MIN),
                                newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_SIZE_MIN))) {
                    i18n.trace("Setting MinimumIdle to {0}",
                            newDatabaseConfig.<String>get(TenantConfigConstants.JDBC_POOL_SIZE_MIN));
                    poolConfigProxy.setMinimumIdle(Integer.parseInt(
                            newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_SIZE_MIN)));
                }

                // Timeout values are parsed as long, since HikariCP takes them in milliseconds as
                // long values.
                if (newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_AQUIRE) != null
                        && !IBusUtils.equal(oldDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_AQUIRE),
                        newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_AQUIRE))) {
                    i18n.trace("Setting ConnectionTimeout to {0}",
                            newDatabaseConfig.<String>get(TenantConfigConstants.JDBC_POOL_AQUIRE));
                    poolConfigProxy.setConnectionTimeout(Long.parseLong(
                            newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_AQUIRE)));
                }

                // Same compare-then-set rule, here for how long a connection may stay idle.
                if (newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT) != null
                        && !IBusUtils.equal(oldDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT),
                        newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT))) {
                    i18n.trace("Setting IdleTimeout to {0}",
                            newDatabaseConfig.<String>get(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT));
                    poolConfigProxy.setIdleTimeout(Long.parseLong(
                            newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT)));
                }

                // Same compare-then-set rule for the maximum connection lifetime.
                if (newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_MAXLIFETIME) != null
                        && !IBusUtils.equal(oldDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_MAXLIFETIME),
                        newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_MAXLIFETIME))) {
                    i18n.trace("Setting to MaxLifetime {0}",
                            newDatabaseConfig.<String>get(TenantConfigConstants.JDBC_POOL_MAXLIFETIME));
                    poolConfigProxy.setMaxLifetime(Long.parseLong(
                            newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_MAXLIFETIME)));
                }

                // Same compare-then-set rule for the leak-detection threshold.
                if (newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT) != null
                        && !IBusUtils.equal(oldDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT),
                        newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT))) {
                    i18n.trace("Setting LeakDetectionThreshold to {0}",
                            newDatabaseConfig.<String>get(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT));
                    // Long.valueOf is unboxed to long for the setter, so it behaves like
                    // Long.parseLong above.
                    poolConfigProxy.setLeakDetectionThreshold(Long.valueOf(
                            newDatabaseConfig.get(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT)));
                }

            }

        } catch (final Exception e) {
            // The exception is logged and swallowed, so a failed pool update never stops the
            // caller that passed the config snapshots.
            i18n.log("LOG.errorUpdatePool", "Error updating existing HikariCP pools config properties:", e);
        }
    }

    /**
     * Gets the Care Aware jdbc pool connection properties for the specified snapshot of the TenantConfig.
     * Returns null if the tenantConfig has no service config.
     * @param tenantConfig the tenantConfig
     */
    private static ContextMap getCareAwareDatabaseConfig(final TenantConfig tenantConfig) {
        // A missing service config gives null, which updatePool reads as nothing to apply.
        if (tenantConfig.getServiceConfig() == null) {
            return null;
        }

        // Values are copied under the generic JDBC_POOL_* keys that updatePool reads. The
        // datasource-name entry is copied too, though updatePool does not read it. Keys absent
        // from the service config come out null and are skipped later.
        return ContextMap.newBuilder()
                .put(TenantConfigConstants.JDBC_POOL_DATASOURCENAME, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_DATASOURCENAME))
                .put(TenantConfigConstants.JDBC_POOL_SIZE_MAX, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_SIZE_MAX))
                .put(TenantConfigConstants.JDBC_POOL_SIZE_MIN, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_SIZE_MIN))
                .put(TenantConfigConstants.JDBC_POOL_AQUIRE, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_AQUIRE))
                .put(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT))
                .put(TenantConfigConstants.JDBC_POOL_MAXLIFETIME, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_MAXLIFETIME))
                .put(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT))
                .build();

    }

    /**
     * Gets the millennium jdbc pool connection properties for the specified snapshot of the TenantConfig.
     * Returns null if the tenantConfig has no service config.
     * @param tenantConfig the tenantConfig
     */
    private static ContextMap getMillenniumDatabaseConfig(final TenantConfig tenantConfig) {
        if (tenantConfig.getServiceConfig() == null) {
            return null;
        }

        // Reads the _MILL keys but stores them under the same generic keys as the Care Aware
        // extractor, which lets one updatePool serve both sets of pools.
        return ContextMap.newBuilder()
                .put(TenantConfigConstants.JDBC_POOL_DATASOURCENAME, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_DATASOURCENAME_MILL))
                .put(TenantConfigConstants.JDBC_POOL_SIZE_MAX, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_SIZE_MAX_MILL))
                .put(TenantConfigConstants.JDBC_POOL_SIZE_MIN, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_SIZE_MIN_MILL))
                .put(TenantConfigConstants.JDBC_POOL_AQUIRE, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_AQUIRE_MILL))
                .put(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_IDLETIMEOUT_MILL))
                .put(TenantConfigConstants.JDBC_POOL_MAXLIFETIME, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_MAXLIFETIME_MILL))
                .put(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT, tenantConfig
                        .getServiceConfig().get(TenantConfigConstants.JDBC_POOL_LEAK_TIMEOUT_MILL))
                .build();
    }

}
