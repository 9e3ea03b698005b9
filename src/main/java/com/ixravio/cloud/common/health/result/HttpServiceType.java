/*
 * Holds the check detail for a dependency reached over HTTP: an outer value wrapping one
 * HttpService, which pairs the checked URI with the status it answered. Both classes are immutable
 * and are made only through their nested builders, whose setters return the builder for chaining.
 * Equality, hash and text are derived from the fields by reflection.
 */
package com.ixravio.cloud.common.health.result;

import java.net.URI;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;
import org.apache.commons.lang3.builder.ToStringBuilder;
import org.apache.commons.lang3.builder.ToStringStyle;

/**
 * The type of a dependency that is reached over HTTP.
 */
public class HttpServiceType {
    private final HttpService httpService;

    /**
     * Reads the builder's field once at construction, so changing or reusing the builder
     * afterwards does not alter this object.
     */
    private HttpServiceType(final Builder builder) {
        this.httpService = builder.httpService;
    }

    public HttpService getHttpService() {
        return httpService;
    }

    @Override
    public boolean equals(final Object obj) {
        // Compares every field by reflection, so a field added to the class takes part without
        // editing this method; hashCode works from the same fields, keeping the two consistent.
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
     * Builds {@link HttpServiceType}.
     */
    public static class Builder {
        private HttpService httpService;

        public Builder withHttpService(final HttpService httpService) {
            this.httpService = httpService;
            return this;
        }

        public HttpServiceType build() {
            return new HttpServiceType(this);
        }
    }

    /**
     * The URL checked and, when the check reached it, the HTTP status it answered.
     */
    public static class HttpService {
        private final URI url;
        private final Integer status;

        private HttpService(final Builder builder) {
            this.url = builder.url;
            this.status = builder.status;
        }

        public URI getUrl() {
            return url;
        }

        public Integer getStatus() {
            return status;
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
         * Builds {@link HttpService}.
         */
        public static class Builder {
            private URI url;
            private Integer status;

            public Builder withUrl(final URI url) {
                this.url = url;
                return this;
            }

            /**
             * The int is boxed into the Integer field; if this is never called, status stays null,
             * the case of a check that got no HTTP answer.
             */
            public Builder withStatus(final int status) {
                this.status = status;
                return this;
            }

            public HttpService build() {
                return new HttpService(this);
            }
        }
    }
}
