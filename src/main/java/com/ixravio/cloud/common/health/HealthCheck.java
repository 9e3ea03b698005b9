package com.ixravio.cloud.common.health;

/**
 * A check of one dependency of a service, listed by a {@link HealthCheckRegistry}.
 */
public interface HealthCheck {

    /**
     * @return the ID of the check, unique within its registry
     */
    String getId();

    /**
     * @return the name shown for the check
     */
    String getName();

    /**
     * @return whether the service needs the dependency to work ({@link Type#PRIMARY}) or not
     */
    Type getType();

    /**
     * Performs the check.
     *
     * @return the result of the check
     */
    Result check();

    /**
     * The kinds of dependency.
     */
    enum Type {
        PRIMARY,
        ANCILLARY
    }

    /**
     * The result of a check: healthy or not, with an optional message.
     */
    class Result {
        private final boolean healthy;
        private final String message;

        protected Result(final boolean healthy, final String message) {
            this.healthy = healthy;
            this.message = message;
        }

        public static Result healthy() {
            return new Result(true, null);
        }

        public static Result healthy(final String message) {
            return new Result(true, message);
        }

        public static Result unhealthy() {
            return new Result(false, null);
        }

        public static Result unhealthy(final String message) {
            return new Result(false, message);
        }

        public boolean isHealthy() {
            return healthy;
        }

        public String getMessage() {
            return message;
        }

        @Override
        public String toString() {
            return new StringBuilder(this.getClass().getSimpleName())
                    .append("[healthy=")
                    .append(this.isHealthy())
                    .append(", message=")
                    .append(this.getMessage())
                    .append("]")
                    .toString();
        }
    }
}
