package com.ixravio.cloud.common.metadata.version;

import java.util.Date;

/**
 * The name, version and build of an artifact, as reported by
 * {@link com.ixravio.cloud.common.health.diagnostics.ArtifactMetadataDiagnostic}.
 */
public interface ArtifactMetadata {

    String getName();

    String getVersion();

    Date getBuildDateTime();

    String getBuildUser();
}
