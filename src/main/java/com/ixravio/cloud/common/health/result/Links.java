/*
 * Holds one link, self, as an immutable value built through the nested Builder; equality, hash and
 * text come from its field by reflection.
 */
package com.ixravio.cloud.common.health.result;

import java.net.URI;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * Links of a result; {@code self} points at the dependency's own health check.
 */
public class Links {
    private final URI self;

    /**
     * Reads the builder once, so later builder calls do not affect this instance.
     */
    private Links(final Builder builder) {
        this.self = builder.self;
    }

    public URI getSelf() {
        return self;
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
     * Builds {@link Links}.
     */
    public static class Builder {
        private URI self;

        /**
         * Returns this builder for chaining; a second call replaces the earlier URI, and leaving
         * it out builds Links with a null self.
         */
        public Builder withSelf(final URI self) {
            this.self = self;
            return this;
        }

        public Links build() {
            return new Links(this);
        }
    }
}
