/*
 * Holds the result of one dependency's check: the ID, name, message and type shared through
 * AbstractDependency, plus a primary flag, and it can only be made through the nested Builder.
 */
package com.ixravio.cloud.common.health.result;

/**
 * The result of the health check of one dependency.
 */
public class DependencyHealthCheck extends AbstractDependency implements Result {
    private final boolean primary;

    private DependencyHealthCheck(final Builder builder) {
        super(builder);
        this.primary = builder.primary;
    }

    public boolean isPrimary() {
        return primary;
    }

    /**
     * Builds {@link DependencyHealthCheck}.
     */
    public static class Builder extends AbstractDependency.Builder<DependencyHealthCheck, Builder> {
        /**
         * Starts false, so a check built without calling withPrimary counts as not primary.
         */
        private boolean primary;

        public Builder withPrimary(final boolean primary) {
            this.primary = primary;
            return this;
        }

        @Override
        public DependencyHealthCheck build() {
            return new DependencyHealthCheck(this);
        }
    }
}
