package com.ixravio.cloud.common.health;

import java.util.SortedMap;
import java.util.TreeMap;

/**
 * Abstract registry for {@link HealthDiagnostic}s.
 *
 */
public abstract class AbstractHealthDiagnosticRegistry {

    /**
     * Gets a map of all of the health diagnostics registered.
     *
     * @return a map containing all of the registered health diagnostics
     */
    public SortedMap<String, HealthDiagnostic> getDiagnostics() {
        // The map is rebuilt from the current registry items on every call.
        return toMap(getRegistryItems());
    }

    /**
     * Converts the provided health diagnostics to a map.
     *
     * @param diagnostics
     *            the health diagnostics to add to the map
     * @return a map indexed by the health diagnostic's ID
     */
    private static SortedMap<String, HealthDiagnostic> toMap(final Iterable<? extends HealthDiagnostic> diagnostics) {
        final SortedMap<String, HealthDiagnostic> map = new TreeMap<>();
        for (final HealthDiagnostic diagnostic : diagnostics) {
            // With duplicate IDs, the later diagnostic replaces the earlier one. A null ID throws
            // NullPointerException from TreeMap.
            map.put(diagnostic.getId(), diagnostic);
        }
        return map;
    }

    /**
     * Gets all of the health diagnostic registry items.
     *
     * @return a collection containing all of the health diagnostics registered.
     */
    protected abstract Iterable<? extends HealthDiagnostic> getRegistryItems();
}
