package com.ixravio.cloud.common.health;

import java.util.Map;

/**
 * Simple abstraction for exposing diagnostic type information for an artifact.
 *
 * <p>
 * Note: the implemented diagnostic's <code>getName()</code> and <code>getId()</code> methods must return unique
 * values.
 * </p>
 *
 */
public interface HealthDiagnostic {

    /**
     * Gets the ID for the diagnostic.
     *
     * @return the diagnostic ID
     */
    String getId();

    /**
     * Gets the diagnostic name.
     *
     * @return the name of the diagnostic
     */
    String getName();

    /**
     * Gets details for the diagnostic.
     *
     * @return a map of details for the diagnostic
     */
    Map<String, ?> getDetails();
}
