package com.ixravio.cloud.common.health;

import com.google.common.base.Predicate;
import com.google.common.collect.Maps;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Abstract registry for {@link HealthCheck}s intended to allow access to the health check dependencies.
 *
 */
public abstract class AbstractHealthCheckRegistry {

    /**
     * Gets a map of all of the primary health check dependencies registered.
     *
     * @return primary health check dependencies
     */
    public SortedMap<String, HealthCheck> getPrimaryDependencies() {
        // Guava's SortedMap overload of filterValues returns a filtered view, but the map under it
        // is rebuilt on every call, so each call reflects the registry items at that moment.
        return Maps.filterValues(getAllDependencies(), HealthCheckPredicate.PRIMARY);
    }

    /**
     * Gets a map of all of the ancillary health check dependencies registered.
     *
     * @return ancillary health check dependencies
     */
    public SortedMap<String, HealthCheck> getAncillaryDependencies() {
        return Maps.filterValues(getAllDependencies(), HealthCheckPredicate.ANCILLARY);
    }

    /**
     * Gets a map containing all of the health checks that have been registered.
     *
     * @return a map containing all of the registered health checks
     */
    public SortedMap<String, HealthCheck> getAllDependencies() {
        // Nothing is cached: getRegistryItems() is iterated again on every call, so the backing
        // iterable must support repeated iteration.
        return toMap(getRegistryItems());
    }

    /**
     * Converts the provided health checks to a map.
     *
     * @param healthChecks
     *            the health checks to add to the map
     * @return a map indexed by the health check's ID
     */
    private static SortedMap<String, HealthCheck> toMap(final Iterable<? extends HealthCheck> healthChecks) {
        final SortedMap<String, HealthCheck> map = new TreeMap<>();
        for (final HealthCheck healthCheck : healthChecks) {
            // With duplicate IDs, the last health check in iteration order replaces the earlier
            // ones. A null ID throws NullPointerException, because TreeMap orders keys naturally.
            map.put(healthCheck.getId(), healthCheck);
        }
        return map;
    }

    /**
     * Gets all of the health check registry items.
     *
     * @return a collection containing all of the healths checks registered.
     */
    protected abstract Iterable<? extends HealthCheck> getRegistryItems();

    /**
     * Predicate for filtering health checks based on their type.
     *
     */
    private static class HealthCheckPredicate implements Predicate<HealthCheck> { //NOSONAR

        /**
         * Constant for filtering health check dependencies by primary.
         */
        static final Predicate<HealthCheck> PRIMARY = new HealthCheckPredicate(HealthCheck.Type.PRIMARY);

        /**
         * Constant for filtering health check dependencies by ancillary.
         */
        static final Predicate<HealthCheck> ANCILLARY = new HealthCheckPredicate(HealthCheck.Type.ANCILLARY);

        private final HealthCheck.Type type;

        private HealthCheckPredicate(final HealthCheck.Type type) {
            this.type = type;
        }

        @Override
        public boolean apply(final HealthCheck healthCheck) {
            // A null health check never matches, so it is left out of both the primary and the
            // ancillary maps.
            return healthCheck != null && healthCheck.getType() == type;
        }
    }
}
