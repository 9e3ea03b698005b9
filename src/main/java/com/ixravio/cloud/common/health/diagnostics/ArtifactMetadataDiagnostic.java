/*
 * Adapts an ArtifactMetadata object to the build diagnostic, feeding its name, version and build
 * time to the inherited details map and adding the build user.
 */
package com.ixravio.cloud.common.health.diagnostics;

import com.ixravio.cloud.common.health.internal.Objects;
import com.ixravio.cloud.common.metadata.version.ArtifactMetadata;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An implementation of a build diagnostic that utilizes the {@link ArtifactMetadata} to expose the build information.
 *
 */
public class ArtifactMetadataDiagnostic extends BuildDiagnostic {
    private final ArtifactMetadata artifactMetadata;

    public ArtifactMetadataDiagnostic(final ArtifactMetadata artifactMetadata) {
        this.artifactMetadata = Objects.requireNonNull(artifactMetadata, "artifactMetadata cannot be null");
    }

    @Override
    public String getId() {
        // The ID is the artifact name, not the shared build ID, so registries keyed by ID hold one
        // entry per artifact name.
        return artifactMetadata.getName();
    }

    @Override
    public String getName() {
        return artifactMetadata.getName();
    }

    @Override
    public String getArtifactName() {
        return artifactMetadata.getName();
    }

    @Override
    public String getBuildVersion() {
        return artifactMetadata.getVersion();
    }

    @Override
    public Date getBuildTimestamp() {
        return artifactMetadata.getBuildDateTime();
    }

    @Override
    public Map<String, ?> getDetails() {
        // The parent's map is unmodifiable, so it is copied; the copy keeps the parent's key
        // order, with Build User last.
        final Map<String, Object> details = new LinkedHashMap<>(super.getDetails());
        details.put("Build User", artifactMetadata.getBuildUser());
        return details;
    }
}
