/*
 * Reports the health of the primary dependencies as a Result: a list of Dependency entries, each
 * adding a healthy flag and Links to what AbstractDependency holds. Values are immutable once
 * built; each build hands its builder to a private constructor that reads the builder's fields.
 * Dependency.Builder extends the generic AbstractDependency.Builder, typed on Dependency and on
 * itself, and overrides build.
 */
package com.ixravio.cloud.common.health.result;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The result of the health checks of the primary dependencies.
 */
public class PrimaryHealthCheck implements Result {
    private final List<Dependency> dependencies;

    private PrimaryHealthCheck(final Builder builder) {
        // Wraps the builder's list in a read-only view without copying it: callers cannot change
        // the list through the getter, but changes later made to the list that was passed in show
        // through. A null list stays null, and an empty one gives an empty view.
        this.dependencies = builder.dependencies == null ? null : Collections.unmodifiableList(builder.dependencies);
    }

    public List<Dependency> getDependencies() {
        return dependencies;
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
     * Builds {@link PrimaryHealthCheck}.
     */
    public static class Builder {
        private List<Dependency> dependencies;

        public Builder withDependencies(final List<Dependency> dependencies) {
            this.dependencies = dependencies;
            return this;
        }

        public PrimaryHealthCheck build() {
            return new PrimaryHealthCheck(this);
        }
    }

    /**
     * A primary dependency: whether it is healthy and the link to its own check.
     */
    public static class Dependency extends AbstractDependency {
        private final boolean healthy;
        private final Links links;

        private Dependency(final Builder builder) {
            // Passes the same builder to AbstractDependency's constructor before the two fields
            // here are set.
            super(builder);
            this.healthy = builder.healthy;
            this.links = builder.links;
        }

        public boolean isHealthy() {
            return healthy;
        }

        public Links getLinks() {
            return links;
        }

        /**
         * Builds {@link Dependency}.
         */
        public static class Builder extends AbstractDependency.Builder<Dependency, Builder> {
            /**
             * A primitive, so a dependency built without withHealthy reports false.
             */
            private boolean healthy;
            private Links links;

            public Builder withHealthy(final boolean healthy) {
                this.healthy = healthy;
                return this;
            }

            public Builder withLinks(final Links links) {
                this.links = links;
                return this;
            }

            @Override
            public Dependency build() {
                return new Dependency(this);
            }
        }
    }
}
