package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;

import java.sql.SQLException;
import java.util.IdentityHashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

/**
 * Base class for all DataSource implementations that relies on knowing the correct schema.
 * 
 * @param <T>
 *            recursive generic type allowing subclasses to return themselves from all setters
 */
public abstract class IBusSchemaDataSource<T extends IBusSchemaDataSource<T>> extends IBusDataSource<T> {
    /**
     * System property to force update checking per instance
     */
    static final String PROP_USE_PER_INSTANCE = "com.ixravio.careaware.dataaccess.jdbc.update.perInstance";
    /**
     * System property to force update checking per JVM
     */
    public static final String PROP_USE_PER_JVM = "com.ixravio.careaware.dataaccess.jdbc.update.schema.check.force.perJVM";

    /**
     * This map is static, so every instance shares it. The static block and the setters below may
     * replace it, which discards all recorded state.
     */
    private static SchemaUpdateMap schemaStateMap = new PerTenantStateMap();

    protected DBSchemaDef schemaDef;
    private String jdbcConnectionString;

    static { // In tests, use state per instance by default
        // Per-instance state is used under JUnit or when PROP_USE_PER_INSTANCE is "true".
        // PROP_USE_PER_JVM set to "true" overrides both and keeps per-JVM state.
        if ((isRunningInTestFramework() || Boolean.getBoolean(PROP_USE_PER_INSTANCE))
            && !Boolean.getBoolean(PROP_USE_PER_JVM)) {
            schemaStateMap = new PerDataSourceStateMap();
        }
    }

    /**
     * @return the schemaDef
     */
    public DBSchemaDef getSchemaDef() {
        return schemaDef;
    }

    /**
     * @param schemaDef
     *            the schemaDef to set
     */
    @SuppressWarnings("unchecked")
    public T schemaDef(DBSchemaDef schemaDef) {
        this.schemaDef = schemaDef;
        return (T) this;
    }

    /**
     * Returns the connection string for this datasource. This can be set explicitly if the string can't be extracted
     * from an underlying DataSource.
     * 
     * @return the connection string
     */
    public String getJdbcConnectionString() {
        // An explicitly set string takes precedence over the lookup below.
        if (jdbcConnectionString != null) {
            return jdbcConnectionString;
        }
        try {
            // The wrapped source must unwrap to an IBusConfigDataSource. Otherwise the
            // SQLException is rethrown unchecked.
            IBusConfigDataSource<?> ds = dataSource.unwrap(IBusConfigDataSource.class);
            return ds.config.getConnectionString();
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @param jdbcConnectionString
     *            the jdbcConnectionString to set
     */
    @SuppressWarnings("unchecked")
    public T setJdbcConnectionString(String jdbcConnectionString) {
        this.jdbcConnectionString = jdbcConnectionString;
        return (T) this;
    }

    /**
     * Waits up to the specified period of time for this instance to be updated to the correct schema. This will return
     * immediately in the case that an update has already occurred. If no update has occurred and the timeout is 0, then
     * this will return false immediately without waiting. Note: there is no guarantee to the caller that when this
     * returns true a back to back request for a connection will be serviced with a connection to the correct schema.
     * 
     * @param timeout
     *            how long to wait before returning a result
     * @param unit
     *            the unit that timeout is expressed in
     * @return true if an update is known to have occurred, false if the specified waiting period lapsed without an
     *         update having occurred.
     * @throws InterruptedException
     *             if the current thread is interrupted
     */
    public boolean awaitUpdate(long timeout, TimeUnit unit) throws InterruptedException {
        UpdateState state = getUpdateState();
        return schemaStateMap.awaitUpdate(state, timeout, unit);
    }

    /**
     * Returns the update state for the current TetnantContext in the current datasource
     * 
     * @return the update state for the current TetnantContext in the current datasource
     */
    UpdateState getUpdateState() {
        // A null tenant key becomes an empty string, so calls without a tenant all share one key.
        String tenantKey = TenantContext.getKey() == null ? "" : TenantContext.getKey();
        String dbName = schemaDef.getDatabaseName();
        String conString = getJdbcConnectionString();
        // The tenant key and database name are each prefixed with their length, so distinct
        // combinations give distinct keys. For example, tenant "t1", database "db" and string "s"
        // give "2:t12:dbs".
        String schemaKey = tenantKey.length() + ":" + tenantKey
            + (dbName == null ? "-" : dbName.length() + ":" + dbName) + conString;
        return schemaStateMap.state(this, schemaKey);
    }

    /**
     * Tracks the state of an update for the purpose of awaiting an update
     */
    static class UpdateState {
        private final Lock lock = new ReentrantLock();
        private final Condition condition = lock.newCondition();
        /**
         * This flag only ever goes from false to true. Nothing resets it, apart from clearing the
         * map, which drops the whole state.
         */
        private boolean updated;

        /**
         * @return true if an update has been performed
         */
        public boolean isUpdated() {
            return updated;
        }

        /**
         * Marks that an update has been performed
         */
        public void markUpdated() {
            // Callers must hold lock(). signalAll on a ReentrantLock condition throws
            // IllegalMonitorStateException otherwise.
            updated = true;
            condition.signalAll();
        }

        /**
         * Locks this state
         */
        public void lock() {
            lock.lock();
        }

        /**
         * Unlocks this state
         */
        public void unlock() {
            lock.unlock();
        }

        /**
         * Causes the current thread to wait until this state is signalled, or the specified waiting time elapses.
         * 
         * @param nanosTimeout
         *            the maximum time to wait in nanoseconds
         * @return an estimate of the nanosTimeout value minus the time spent waiting upon return from this method
         * @throws InterruptedException
         *             if the current thread is interrupted
         */
        public long awaitNanos(long nanosTimeout) throws InterruptedException {
            // The lock must be held. A result of 0 or less means the full timeout elapsed.
            return condition.awaitNanos(nanosTimeout);
        }
    }

    /**
     * Contract for implementations of UpdateState library
     */
    interface SchemaUpdateMap {
        /**
         * Returns the UpdateState for the specified dataSource/schemaKey
         * 
         * @param dataSource
         *            the data source to which the state relates
         * @param schemaKey
         *            the schema key of the datasource
         * @return the UpdateState for the specified dataSource/schemaKey
         */
        UpdateState state(IBusSchemaDataSource<?> dataSource, String schemaKey);

        /**
         * Waits for the specified state to be updated
         * 
         * @param state
         *            the state to await
         * @param timeout
         *            how long to wait before returning a result
         * @param unit
         *            the unit that timeout is expressed in
         * @return true if an update is known to have occurred, false if the specified waiting period lapsed without an
         *         update having occurred.
         * @throws InterruptedException
         *             if the current thread is interrupted
         */
        boolean awaitUpdate(UpdateState state, long timeout, TimeUnit unit) throws InterruptedException;

        /**
         * Clears the map of state
         */
        void clear();
    }

    /**
     * Implementation of the {@link SchemaUpdateMap} interface which tracks state per JVM, keyed by schema key.
     */
    static class PerTenantStateMap implements SchemaUpdateMap {
        /**
         * Entries are removed only by clear, so the same key keeps returning the same UpdateState
         * object.
         */
        private final Map<String, UpdateState> states = new LinkedHashMap<String, UpdateState>();

        @Override
        public synchronized UpdateState state(IBusSchemaDataSource<?> dataSource, String schemaKey) {
            UpdateState state = states.get(schemaKey);
            if (state == null) {
                state = new UpdateState();
                states.put(schemaKey, state);
            }
            return state;
        }

        @Override
        public boolean awaitUpdate(UpdateState state, long timeout, TimeUnit unit) throws InterruptedException {
            // A timeout of 0 or less yields nanos <= 0, so the result is false at once unless the
            // state is already updated, which is checked first.
            long nanos = unit.toNanos(timeout);
            state.lock();
            try {
                // The loop rechecks the flag after every wake-up, including spurious ones, and
                // carries the remaining nanoseconds forward.
                for (;;) {
                    if (state.isUpdated()) {
                        return true;
                    }
                    if (nanos <= 0) {
                        return false;
                    }
                    nanos = state.awaitNanos(nanos);
                }
            } finally {
                state.unlock();
            }
        }

        @Override
        public synchronized void clear() {
            // After clearing, state creates fresh, non-updated entries. Threads already waiting
            // keep their old state objects.
            states.clear();
        }
    }

    /**
     * Implementation of the {@link SchemaUpdateMap} interface which tracks the state per datasource instance. Awaiting
     * an update always returns true immediately.
     */
    static class PerDataSourceStateMap implements SchemaUpdateMap {
        /**
         * The map compares by identity, so two data sources that are equal still get separate
         * states. Each entry holds its data source until clear.
         */
        private final Map<IBusSchemaDataSource<?>, PerTenantStateMap> states = new IdentityHashMap<IBusSchemaDataSource<?>, PerTenantStateMap>();

        @Override
        public synchronized UpdateState state(IBusSchemaDataSource<?> dataSource, String schemaKey) {
            PerTenantStateMap perTenant = states.get(dataSource);
            if (perTenant == null) {
                perTenant = new PerTenantStateMap();
                states.put(dataSource, perTenant);
            }
            // The schema key is still distinguished within one data source instance.
            return perTenant.state(dataSource, schemaKey);
        }

        @Override
        public boolean awaitUpdate(UpdateState state, long timeout, TimeUnit unit) throws InterruptedException {
            // This never blocks and returns true even when no update has been marked.
            return true;
        }

        @Override
        public synchronized void clear() {
            states.clear();
        }
    }

    private static boolean isRunningInTestFramework() {
        // Only the stack of the thread initializing the class is scanned. It matches JUnit 3
        // frames (junit.framework) and later frames (org.junit).
        for (StackTraceElement element : new Throwable().getStackTrace()) {
            if (element.getClassName().startsWith("junit.framework.")
                || element.getClassName().startsWith("org.junit.")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Sets the library to track the state per JVM
     */
    static void setStatePerJVM() {
        // This replaces the shared map, so every state recorded before the call is dropped.
        schemaStateMap = new PerTenantStateMap();
    }

    /**
     * Sets the library to track state per datasource
     */
    static void setStatePerInstance() {
        // This replaces the shared map, so every state recorded before the call is dropped.
        schemaStateMap = new PerDataSourceStateMap();
    }

    /**
     * Clears the state in the state map
     */
    static void clearState() {
        schemaStateMap.clear();
    }
}
