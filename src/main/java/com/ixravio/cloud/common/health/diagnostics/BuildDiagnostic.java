/*
 * Builds a build-information diagnostic from hook methods: subclasses must supply the version and
 * timestamp and may override the group ID, artifact ID and artifact name, which default to null.
 */
package com.ixravio.cloud.common.health.diagnostics;

import com.ixravio.cloud.common.health.HealthDiagnostic;

import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Abstract implementation of a {@link HealthDiagnostic} to encapsulate the name and basic build metadata.
 *
 */
public abstract class BuildDiagnostic implements HealthDiagnostic {
    /**
     * Default ID and display name returned by getId and getName; subclasses may override both.
     */
    public static final String ID = "build";
    public static final String NAME = "Build Information";

    @Override
    public String getId() {
        return ID;
    }

    @Override
    public String getName() {
        return NAME;
    }

    @Override
    public Map<String, ?> getDetails() {
        // A LinkedHashMap keeps entries in the order added below, and addDetail skips nulls, so
        // hooks left at their null default add no entry.
        final Map<String, Object> details = new LinkedHashMap<>();
        addDetail(details, "Group ID", getGroupId());
        addDetail(details, "Artifact ID", getArtifactId());
        addDetail(details, "Artifact Name", getArtifactName());
        addDetail(details, "Build Version", getBuildVersion());
        addDetail(details, "Build Time", getBuildTimestamp());
        // The result is read-only, so callers must copy it to add entries.
        return Collections.unmodifiableMap(details);
    }

    public String getGroupId() {
        return null;
    }

    public String getArtifactId() {
        return null;
    }

    public String getArtifactName() {
        return null;
    }

    public abstract String getBuildVersion();

    public abstract Date getBuildTimestamp();

    private static void addDetail(final Map<String, Object> details, final String name, final Object value) {
        if (value != null) {
            details.put(name, value);
        }
    }
}
