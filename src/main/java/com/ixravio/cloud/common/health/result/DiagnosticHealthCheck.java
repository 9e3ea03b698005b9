/*
 * Holds the full diagnostic report as objects made only through builders: a Server with host and
 * startup time, a Build with time, version, artifact name and extra strings, a map of named
 * extension maps, and a list of Dependency results. Each class has a private constructor reached
 * through its nested Builder, and each compares, hashes and prints itself by reflection over its
 * fields. Dates pass through VersionCheck.copy both when stored and when returned. Maps and lists
 * are kept as read-only views, and null stays null.
 */
package com.ixravio.cloud.common.health.result;

import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The full diagnostic result: the server and build details, the other diagnostics as extensions
 * and the results of all dependency checks.
 */
public class DiagnosticHealthCheck implements Result {
    private final Server server;
    private final Build build;
    /**
     * Maps the name of each extra diagnostic to its own map of values, whose value type is left
     * open.
     */
    private final Map<String, Map<String, ?>> extensions;
    private final List<Dependency> dependencies;

    /**
     * Server and build are stored as given; extensions and dependencies get read-only wrappers,
     * and an unset map or list stays null rather than becoming empty.
     */
    private DiagnosticHealthCheck(final Builder builder) {
        this.server = builder.server;
        this.build = builder.build;
        this.extensions = builder.extensions == null ? null : Collections.unmodifiableMap(builder.extensions);
        this.dependencies = builder.dependencies == null ? null : Collections.unmodifiableList(builder.dependencies);
    }

    public Server getServer() {
        return server;
    }

    public Build getBuild() {
        return build;
    }

    /**
     * Only the outer map is read-only; the inner maps are not wrapped, so they can be changed just
     * as the maps given to the builder can.
     */
    public Map<String, Map<String, ?>> getExtensions() {
        return extensions;
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    @Override
    public boolean equals(final Object obj) {
        // Reflection compares all four fields with their own equals, so two reports are equal only
        // when server, build, extensions and dependencies all match.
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
     * Builds {@link DiagnosticHealthCheck}.
     */
    public static class Builder {
        private Server server;
        private Build build;
        private Map<String, Map<String, ?>> extensions;
        private List<Dependency> dependencies;

        public Builder withServer(final Server server) {
            this.server = server;
            return this;
        }

        public Builder withBuild(final Build build) {
            this.build = build;
            return this;
        }

        public Builder withExtensions(final Map<String, Map<String, ?>> extensions) {
            this.extensions = extensions;
            return this;
        }

        public Builder withDependencies(final List<Dependency> dependencies) {
            this.dependencies = dependencies;
            return this;
        }

        /**
         * Nothing is checked here: any part left unset, even all four, gives a report with that
         * part null.
         */
        public DiagnosticHealthCheck build() {
            return new DiagnosticHealthCheck(this);
        }
    }

    /**
     * A dependency: whether it is healthy and primary, and the link to its own check.
     */
    public static class Dependency extends AbstractDependency {
        /**
         * Equality, hash code and text come from the reflective methods of AbstractDependency,
         * which also read the fields of this subclass, so healthy, primary and links all take part
         * in them.
         */
        private final boolean healthy;
        private final boolean primary;
        private final Links links;

        /**
         * Passes the builder up first, so AbstractDependency reads ID, name, message and type from
         * the same builder; the three fields of this class are then taken from it.
         */
        private Dependency(final Builder builder) {
            super(builder);
            this.healthy = builder.healthy;
            this.primary = builder.primary;
            this.links = builder.links;
        }

        public boolean isHealthy() {
            return healthy;
        }

        public boolean isPrimary() {
            return primary;
        }

        public Links getLinks() {
            return links;
        }

        /**
         * Builds {@link Dependency}.
         */
        public static class Builder extends AbstractDependency.Builder<Dependency, Builder> {
            /**
             * Starts false, like primary, so a dependency built without withHealthy reports itself
             * as unhealthy.
             */
            private boolean healthy;
            private boolean primary;
            private Links links;

            public Builder withHealthy(final boolean healthy) {
                this.healthy = healthy;
                return this;
            }

            public Builder withPrimary(final boolean primary) {
                this.primary = primary;
                return this;
            }

            public Builder withLinks(final Links links) {
                this.links = links;
                return this;
            }

            /**
             * The generic Builder fixes T to Dependency and B to this class, so inherited setters
             * such as withId return this Builder and chain on to withHealthy or withLinks before
             * build.
             */
            @Override
            public Dependency build() {
                return new Dependency(this);
            }
        }
    }

    /**
     * The host the service runs on and when it started.
     */
    public static class Server {
        private final String hostName;
        private final Date startupDateTime;

        private Server(final Builder builder) {
            this.hostName = builder.hostName;
            // The date goes through VersionCheck.copy here, and getStartupDateTime sends it
            // through the same method on the way out.
            this.startupDateTime = VersionCheck.copy(builder.startupDateTime);
        }

        public String getHostName() {
            return hostName;
        }

        public Date getStartupDateTime() {
            return VersionCheck.copy(startupDateTime);
        }

        /**
         * Compares host name and startup time by reflection; the Date is compared with
         * Date.equals, that is by its millisecond value.
         */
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
         * Builds {@link Server}.
         */
        public static class Builder {
            private String hostName;
            private Date startupDateTime;

            public Builder withHostName(final String hostName) {
                this.hostName = hostName;
                return this;
            }

            public Builder withStartupDateTime(final Date startupDateTime) {
                this.startupDateTime = startupDateTime;
                return this;
            }

            public Server build() {
                return new Server(this);
            }
        }
    }

    /**
     * The build of the service; the extensions hold its group and artifact IDs.
     */
    public static class Build {
        private final Date buildDateTime;
        private final String version;
        private final String artifactName;
        private final Map<String, String> extensions;

        private Build(final Builder builder) {
            this.buildDateTime = VersionCheck.copy(builder.buildDateTime);
            this.version = builder.version;
            this.artifactName = builder.artifactName;
            // Wraps the map read-only and keeps null when none was given; because every value is a
            // String, nothing in it can be changed through getExtensions.
            this.extensions = builder.extensions == null ? null : Collections.unmodifiableMap(builder.extensions);
        }

        public Date getBuildDateTime() {
            return VersionCheck.copy(buildDateTime);
        }

        public String getVersion() {
            return version;
        }

        public String getArtifactName() {
            return artifactName;
        }

        public Map<String, String> getExtensions() {
            return extensions;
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
         * Builds {@link Build}.
         */
        public static class Builder {
            private Date buildDateTime;
            private String version;
            private String artifactName;
            private Map<String, String> extensions;

            /**
             * Keeps the Date as given; it passes through VersionCheck.copy only when build runs
             * the Build constructor.
             */
            public Builder withBuildDateTime(final Date buildDateTime) {
                this.buildDateTime = buildDateTime;
                return this;
            }

            public Builder withVersion(final String version) {
                this.version = version;
                return this;
            }

            public Builder withArtifactName(final String artifactName) {
                this.artifactName = artifactName;
                return this;
            }

            public Builder withExtensions(final Map<String, String> extensions) {
                this.extensions = extensions;
                return this;
            }

            /**
             * Each call makes a new Build from the current fields, so the builder can be changed
             * and used again.
             */
            public Build build() {
                return new Build(this);
            }
        }
    }
}
