package com.ixravio.cloud.common.health;

import java.net.URI;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * An {@link HealthCheck} for ensuring various http endpoints return a successful response.
 *
 */
public interface UriHealthCheck extends HealthCheck {

    /**
     * Gets the URI for the site being monitored.
     *
     * @return the URI for the site being monitored.
     */
    URI getURI();

    /**
     * The return type is narrowed from HealthCheck.Result, so callers can read the status code
     * without a cast.
     */
    @Override
    Result check();

    /**
     * The result of a Url health check.
     *
     */
    public static class Result extends HealthCheck.Result {
        /**
         * This holds the HTTP status code of the response. AbstractUriHealthCheck stores 0 when no
         * response was received.
         */
        private final int status;

        /**
         * Creates a new instance of {@link Result} for use by the subclasses.
         *
         * @param healthy
         *            if the component is healthy
         * @param status
         *            the status code of the response
         * @param message
         *            a message indicating the current state
         * @throws IllegalArgumentException
         *             if <code>message</code> is null or empty if <code>healthy</code> is false
         */
        protected Result(final boolean healthy, final int status, final String message) {
            // The message is passed to the parent unchanged, and the parent applies its own
            // checks.
            super(healthy, message);
            this.status = status;
        }

        /**
         * Creates a new instance of {@link Result} which indicates the component is healthy.
         *
         * @param status
         *            the status code of the response
         * @return a healthy {@link Result} instance
         */
        public static Result healthy(final int status) {
            return new Result(true, status, null);
        }

        /**
         * Creates a new instance of {@link Result} which indicates the component is healthy.
         *
         * @param status
         *            the status code of the response
         * @param message
         *            a message indicating the current state
         * @return a healthy {@link Result} instance
         * @throws IllegalArgumentException
         *             if <code>message</code> is null or empty
         */
        public static Result healthy(final int status, final String message) {
            return new Result(true, status, message);
        }

        /**
         * Creates a new instance of {@link Result} which indicates the component is unhealthy.
         *
         * @param status
         *            the status code of the response
         * @return a unhealthy {@link Result} instance
         */
        public static Result unhealthy(final int status) {
            return new Result(false, status, null);
        }

        /**
         * Creates a new instance of {@link Result} which indicates the component is unhealthy.
         *
         * @param status
         *            the status code of the response
         * @param message
         *            a message indicating the current state
         * @return a unhealthy {@link Result} instance
         * @throws IllegalArgumentException
         *             if <code>message</code> is null or empty
         */
        public static Result unhealthy(final int status, final String message) {
            return new Result(false, status, message);
        }

        /**
         * Gets the status code of the URI check.
         *
         * @return the status code of the URI check
         */
        public int getStatus() {
            return status;
        }

        @Override
        public String toString() {
            // For example, this produces "Result[healthy=true, message=Status Code: 200,
            // status=200]". A subclass shows its own simple name instead.
            return new StringBuilder(this.getClass().getSimpleName())
                    .append("[healthy=")
                    .append(this.isHealthy())
                    .append(", message=")
                    .append(this.getMessage())
                    .append(", status=")
                    .append(this.getStatus())
                    .append("]")
                    .toString();
        }

        @Override
        public boolean equals(final Object obj) {
            // This is a reflective comparison of all non-transient fields, including inherited
            // ones. The healthy flag, the message and the status must all match.
            return EqualsBuilder.reflectionEquals(this, obj);
        }

        @Override
        public int hashCode() {
            // The hash code is reflective like equals, so the two stay consistent when fields are
            // added.
            return HashCodeBuilder.reflectionHashCode(this);
        }
    }
}
