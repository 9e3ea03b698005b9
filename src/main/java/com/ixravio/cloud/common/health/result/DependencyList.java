/*
 * Holds the list of dependencies as a result built in two levels: DependencyList.Builder takes a
 * list of Dependency objects, and each Dependency is made by Dependency.Builder from an ID, a name
 * and its Links. Both classes have private constructors, so their builders are the only way to
 * make them. Both compare, hash and print themselves by reflection over their fields.
 */
package com.ixravio.cloud.common.health.result;

import java.util.Collections;
import java.util.List;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The list of all dependencies, each with the link to its own check.
 */
public class DependencyList implements Result {
    private final List<Dependency> dependencies;

    private DependencyList(final Builder builder) {
        // Wraps the builder's list in a read-only view rather than copying it, so callers of
        // getDependencies cannot change it; a list that was never set leaves the field null rather
        // than empty.
        this.dependencies = builder.dependencies == null ? null : Collections.unmodifiableList(builder.dependencies);
    }

    public List<Dependency> getDependencies() {
        return dependencies;
    }

    @Override
    public boolean equals(final Object obj) {
        // Reflection compares the one field with List.equals, so two lists are equal when their
        // dependencies are equal element by element, in the same order, by Dependency's own
        // reflective equals.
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
     * Builds {@link DependencyList}.
     */
    public static class Builder {
        private List<Dependency> dependencies;

        /**
         * Keeps the list passed in as it is; the read-only wrapping happens only in build.
         */
        public Builder withDependencies(final List<Dependency> dependencies) {
            this.dependencies = dependencies;
            return this;
        }

        public DependencyList build() {
            return new DependencyList(this);
        }
    }

    /**
     * A listed dependency.
     */
    public static class Dependency {
        private final String id;
        private final String name;
        private final Links links;

        /**
         * Takes the three builder fields as they stand; none of them is required, so any may be
         * null.
         */
        private Dependency(final Builder builder) {
            this.id = builder.id;
            this.name = builder.name;
            this.links = builder.links;
        }

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public Links getLinks() {
            return links;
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
         * Builds {@link Dependency}.
         */
        public static class Builder {
            private String id;
            private String name;
            private Links links;

            public Builder withId(final String id) {
                this.id = id;
                return this;
            }

            public Builder withName(final String name) {
                this.name = name;
                return this;
            }

            public Builder withLinks(final Links links) {
                this.links = links;
                return this;
            }

            /**
             * Each call makes a new Dependency from the builder's current fields, so one builder
             * can make several.
             */
            public Dependency build() {
                return new Dependency(this);
            }
        }
    }
}
