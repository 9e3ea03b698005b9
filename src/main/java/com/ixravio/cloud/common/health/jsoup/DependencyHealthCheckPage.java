package com.ixravio.cloud.common.health.jsoup;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.internal.Objects;

import java.util.Collections;

import org.jsoup.nodes.Node;

/**
 * A page showing the result of the health check for a single dependency.
 * <p>
 * The structure of the {@link AbstractHealthCheckPage#createBodyContent() body} for the generated pages can be
 * expanded in the following way:
 * <pre>
 * &lt;body&gt;
 *      &lt;h1&gt;&lt;Dependency Health Check&gt;&lt;/h1&gt;
 *      &lt;dl&gt;...&lt;/dl&gt;
 * &lt;/body&gt;
 * </pre>
 */
public class DependencyHealthCheckPage extends AbstractHealthCheckPage {
    private static final String TITLE = "Dependency Health Check";
    private final String name;
    private final HealthCheck.Result result;


    /**
     * Constructor that can be invoked from a builder.
     *
     * @param healthCheckName
     *            The name of the check that was performed
     * @param healthCheckResult
     *            The result of the check
     */
    DependencyHealthCheckPage(String healthCheckName, HealthCheck.Result healthCheckResult) {
        // The overall status follows the single result. healthCheckResult must be non-null here;
        // the Builder rejects null before this constructor runs.
        super(healthCheckResult.isHealthy());
        this.name = healthCheckName;
        this.result = healthCheckResult;
    }

    /**
     * Obtains the name associated with the check that was performed.
     * @return The name of the check
     */
    public String getHealthCheckName() {
        return name;
    }

    /**
     * Obtains the result of the health check.
     * @return The result of the check
     */
    public HealthCheck.Result getHealthCheckResult() {
        return result;
    }

    /**
     * Returns the elements of the body of the page.
     * <p>
     * This includes the main heading for the page and the results from the check that was performed.
     * @return The body contents
     */
    @Override
    protected Node[] createBodyContent() {
        // The name and result are wrapped in a one-entry map to reuse the shared dl rendering. No
        // separate status paragraph is added, since the dd in that list already shows Passed or
        // Failed.
        return new Node[]{
                Elements.element("h1", TITLE),
                createHealthCheckResults(Collections.singletonMap(getHealthCheckName(), getHealthCheckResult()))
        };
    }

    @Override
    protected String getPageTitle() {
        return TITLE;
    }

    /**
     * Builds a {@link DependencyHealthCheckPage}.
     */
    public static class Builder {
        private final String name;
        private final HealthCheck.Result result;

        /**
         * Creates an instance for a {@code healthCheckResult} that was produced by a check with the specified
         * {@code healthCheckName}.
         *
         * @param healthCheckName
         *         the name of the check that produced the results represented <b>cannot be {@code null}</b>
         * @param healthCheckResult
         *         the result of the check <b>cannot be {@code null}</b>
         * @throws IllegalArgumentException
         *         if {@code healthCheckName} or {@code healthCheckResult} is {@code null}.
         */
        public Builder(String healthCheckName, HealthCheck.Result healthCheckResult) {
            // Both arguments are checked when the builder is created, so the constructor's
            // isHealthy() call and the rendering never see null.
            this.name = Objects.requireNonNull(healthCheckName, "healthCheckName cannot be null");
            this.result = Objects.requireNonNull(healthCheckResult, "healthCheckResult cannot be null");
        }

        /**
         * Constructs the page.
         *
         * @return a non-{@code null} {@code DependencyHealthCheckPage} instance
         */
        public DependencyHealthCheckPage build() {
            return new DependencyHealthCheckPage(name, result);
        }
    }
}
