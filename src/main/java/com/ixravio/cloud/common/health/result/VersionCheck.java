/*
 * Reports the artifact name, version and build time of the service as an immutable Result made
 * through the nested Builder. The build time is a mutable Date, so it is copied on the way in and
 * again on the way out. Equality, hash and text come from the fields by reflection.
 */
package com.ixravio.cloud.common.health.result;

import java.util.Date;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The artifact name, version and build time of the service.
 */
public class VersionCheck implements Result {
    private final String artifactName;
    private final String version;
    private final Date buildDateTime;

    private VersionCheck(final Builder builder) {
        this.artifactName = builder.artifactName;
        this.version = builder.version;
        // Copied here because the builder keeps the caller's Date as given; without the copy, a
        // later setTime on that Date would change this result.
        this.buildDateTime = copy(builder.buildDateTime);
    }

    public String getArtifactName() {
        return artifactName;
    }

    public String getVersion() {
        return version;
    }

    /**
     * Returns a new Date on each call: for a stored time of 1000 ms, calling setTime(0) on the
     * returned object leaves the next call still at 1000.
     */
    public Date getBuildDateTime() {
        return copy(buildDateTime);
    }

    static Date copy(final Date date) {
        return date == null ? null : new Date(date.getTime());
    }

    @Override
    public boolean equals(final Object obj) {
        return EqualsBuilder.reflectionEquals(this, obj);
    }

    @Override
    public int hashCode() {
        return HashCodeBuilder.reflectionHashCode(this);
    }

    @Override
    public String toString() {
        return ToStringBuilder.reflectionToString(this, ToStringStyle.SHORT_PREFIX_STYLE);
    }

    /**
     * Builds {@link VersionCheck}.
     */
    public static class Builder {
        private String artifactName;
        private String version;
        private Date buildDateTime;

        public Builder withArtifactName(final String artifactName) {
            this.artifactName = artifactName;
            return this;
        }

        public Builder withVersion(final String version) {
            this.version = version;
            return this;
        }

        public Builder withBuildDateTime(final Date buildDateTime) {
            this.buildDateTime = buildDateTime;
            return this;
        }

        public VersionCheck build() {
            return new VersionCheck(this);
        }
    }
}
