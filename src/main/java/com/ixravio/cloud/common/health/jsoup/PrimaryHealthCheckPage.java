package com.ixravio.cloud.common.health.jsoup;

import com.ixravio.cloud.common.health.HealthCheck;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Node;

/**
 * The results of the primary dependencies for a service.
 * <p>
 * The structure of the {@link AbstractHealthCheckPage#createBodyContent() body} for the generated pages can be expanded in the following way.
 * The dependencies are listed only if there are any.
 * <pre>
 * &lt;body&gt;
 *      &lt;h1&gt;&lt;Primary Health Check&gt;&lt;/h1&gt;
 *      &lt;p&gt;...&lt;/p&gt;
 *      &lt;h2&gt;Dependencies&lt;/h2&gt;
 *      &lt;dl&gt;...&lt;/dl&gt;
 * &lt;/body&gt;
 * </pre>
 */
@SuppressWarnings("PMD.TooManyMethods")
public class PrimaryHealthCheckPage extends AbstractHealthCheckPage {
    private static final String TITLE = "Primary Health Check";
    private static final String DEPENDENCIES = "Dependencies";
    private Map<String, HealthCheck.Result> dependencyResults;


    /**
     * Creates an instance with the provided status and dependency health check results.
     *
     * @param success the overall success of the primary health checks
     * @param primaryDependencyResults the results of invoking all the primary dependency checks
     */
    PrimaryHealthCheckPage(boolean success, Map<String, HealthCheck.Result> primaryDependencyResults) {
        // The status paragraph shows success as supplied; it is not computed from the dependency
        // results.
        super(success);
        // A null map becomes an empty one, so the isEmpty() check in createBodyContent never sees
        // null. The unmodifiable wrapper is a view over the caller's map.
        this.dependencyResults = primaryDependencyResults == null ? Collections.<String, HealthCheck.Result>emptyMap()
                : Collections.unmodifiableMap(primaryDependencyResults);
    }


    /**
     * Obtains the checks that were performed on the primary dependencies of the service.
     * @return An immutable map of the checks that were performed
     */
    public Map<String, HealthCheck.Result> getPrimaryDependencies() {
        return dependencyResults;
    }

    /**
     * Returns the elements of the body of the page.
     * <p>
     * This includes the main heading for the page, the status of this health, and the primary dependency results. The
     * dependencies are listed only if they exist.
     * @return The body contents
     */
    @Override
    protected Node[] createBodyContent() {
        List<Node> elements = new ArrayList<>();

        elements.add(Elements.element("h1", TITLE));
        elements.add(createHealthCheckStatus());

        // The Dependencies heading and its dl are added only together and only when there are
        // results; the status paragraph is always present.
        if (!getPrimaryDependencies().isEmpty()) {
            elements.add(Elements.element("h2", DEPENDENCIES));
            elements.add(createHealthCheckResults(getPrimaryDependencies()));
        }

        return elements.toArray(new Node[elements.size()]);
    }

    @Override
    protected String getPageTitle() {
        return TITLE;
    }

    /**
     * Builds a {@link PrimaryHealthCheckPage}.
     */
    public static class Builder {
        private final boolean success;
        private Map<String, HealthCheck.Result> primaryDependencyResults;
        /**
         * Creates an instance with a status-flag value.
         *
         * @param success
         *         the flag indicating if the overall results of the checks are successful
         */
        public Builder(boolean success) {
            this.success = success;
        }
        /**
         * Initializes the health check with the specified {@code primaryDependencies}.
         *
         * @param primaryDependencies
         *         the results of checking and primary dependency checks
         * @return {@code this} instance
         */
        public Builder primaryDependencies(Map<String, HealthCheck.Result> primaryDependencies) {
            // Stored as given, null included; every build() call wraps this same map.
            this.primaryDependencyResults = primaryDependencies;
            return this;
        }


        /**
         * Constructs the page with the configuration provided by this instance.
         *
         * @return a non-{@code null} {@code PrimaryHealthCheckPage} instance
         */
        public PrimaryHealthCheckPage build() {
            return new PrimaryHealthCheckPage(success, primaryDependencyResults);
        }
    }
}
