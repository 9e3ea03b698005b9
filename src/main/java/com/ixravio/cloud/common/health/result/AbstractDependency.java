package com.ixravio.cloud.common.health.result;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The details shared by every kind of dependency result: ID, name, message of the check and,
 * for a dependency reached over HTTP, its type.
 */
public abstract class AbstractDependency {
    private final String id;
    private final String name;
    private final String message;
    private final HttpServiceType type;

    protected AbstractDependency(final Builder<?, ?> builder) {
        this.id = builder.id;
        this.name = builder.name;
        this.message = builder.message;
        this.type = builder.type;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getMessage() {
        return message;
    }

    public HttpServiceType getType() {
        return type;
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
     * Builds a dependency; each setter returns the concrete builder {@code B}.
     *
     * @param <T> the dependency built
     * @param <B> the concrete builder
     */
    public abstract static class Builder<T extends AbstractDependency, B extends Builder<T, B>> {
        private String id;
        private String name;
        private String message;
        private HttpServiceType type;

        public B withId(final String id) {
            this.id = id;
            return self();
        }

        public B withName(final String name) {
            this.name = name;
            return self();
        }

        public B withMessage(final String message) {
            this.message = message;
            return self();
        }

        public B withType(final HttpServiceType type) {
            this.type = type;
            return self();
        }

        public abstract T build();

        @SuppressWarnings("unchecked")
        protected B self() {
            return (B) this;
        }
    }
}
