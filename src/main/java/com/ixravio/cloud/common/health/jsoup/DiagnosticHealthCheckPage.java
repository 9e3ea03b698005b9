package com.ixravio.cloud.common.health.jsoup;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.HealthDiagnostic;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * A page showing the results of both the primary and ancillary dependency health checks as well as the details of
 * any diagnostics.
 * <p>
 * The structure of the {@link AbstractHealthCheckPage#createBodyContent() body} for the generated pages can be expanded in
 * the following way.
 * <pre>
 * &lt;body&gt;
 *      &lt;h1&gt;&lt;Diagnostic Health&gt;&lt;/h1&gt;
 *      &lt;p&gt;...&lt;/p&gt;
 *      &lt;h2&gt;Primary Dependencies&lt;/h2&gt;
 *      &lt;dl&gt;...&lt;/dl&gt;
 *      &lt;h2&gt;Ancillary Dependencies&lt;/h2&gt;
 *      &lt;dl&gt;...&lt;/dl&gt;
 *      &lt;h2&gt;Diagnostics&lt;/h2&gt;
 *      &lt;h3&gt;&lt;Zookeeper&gt;&lt;/h3&gt;
 *      &lt;dl&gt;...&lt;/dl&gt;
 *      &lt;h3&gt;&lt;EC2&gt;&lt;/h3&gt;
 *      &lt;dl&gt;...&lt;/dl&gt;
 * &lt;/body&gt;
 * </pre>
 */
public class DiagnosticHealthCheckPage extends AbstractHealthCheckPage {
    private static final String TITLE = "Diagnostic Health";
    private static final String PRIMARY_DEPENDENCIES = "Primary Dependencies";
    private static final String ANCILLARY_DEPENDENCIES = "Ancillary Dependencies";
    private static final String DIAGNOSTICS = "Diagnostics";
    private final Map<String, HealthCheck.Result> primaryDependencyResults;
    private final Map<String, HealthCheck.Result> ancillaryDependencyResults;
    private final List<HealthDiagnostic> diagnostics;


    /**
     * Constructor that can be invoked from a builder.
     *
     * @param ancillaryDependencyResults the results of invoking all the ancillary dependency checks
     * @param diagnostics Any non-health related details that can be reported
     * @param primaryDependencyResults the results of invoking all the primary dependency checks
     * @param success Indicates if the primary dependencies are successful
     */
    DiagnosticHealthCheckPage(boolean success,
            Map<String, HealthCheck.Result> primaryDependencyResults,
            Map<String, HealthCheck.Result> ancillaryDependencyResults,
            List<HealthDiagnostic> diagnostics) {
        // The status paragraph shows success as supplied; it is not computed from the dependency
        // maps.
        super(success);
        // Null maps or a null list become empty collections, so the isEmpty() checks in
        // createBodyContent never see null. The unmodifiable wrappers are views, so later changes
        // to the caller's collections still show.
        this.primaryDependencyResults = primaryDependencyResults == null ? Collections.<String, HealthCheck.Result>emptyMap()
                : Collections.unmodifiableMap(primaryDependencyResults);
        this.ancillaryDependencyResults = ancillaryDependencyResults == null  ? Collections.<String, HealthCheck.Result>emptyMap()
                : Collections.unmodifiableMap(ancillaryDependencyResults);
        this.diagnostics = diagnostics == null ? Collections.<HealthDiagnostic>emptyList()
                : Collections.unmodifiableList(diagnostics);
    }


    /**
     * Obtains the checks that were performed on the ancillary dependencies of the service.
     * @return An immutable map of the checks that were performed
     */
    public Map<String, HealthCheck.Result> getAncillaryDependencies() {
        return ancillaryDependencyResults;
    }


    /**
     * Obtains the diagnostic checks that were performed.
     * @return An immutable list of diagnostic results
     */
    public List<HealthDiagnostic> getDiagnostics() {
        return diagnostics;
    }


    /**
     * Obtains the checks that were performed on the primary dependencies of the service.
     * @return An immutable map of the checks that were performed
     */
    public Map<String, HealthCheck.Result> getPrimaryDependencies() {
        return primaryDependencyResults;
    }

    /**
     * Returns the elements of the body of the page.
     * <p>
     * This includes the main heading for the page, the status of this health, and the results of the dependency health checks and the
     * diagnostics. The dependencies are shown only if they have entries and the diagnostics are shown only if they have entries.
     * @return The body contents
     */
    @Override
    protected Node[] createBodyContent() {
        // Section order is fixed: heading, status, primary, ancillary, diagnostics. An empty
        // section is left out together with its h2.
        List<Node> elements = new ArrayList<>();

        elements.add(Elements.element("h1", TITLE));
        elements.add(createHealthCheckStatus());

        if (!getPrimaryDependencies().isEmpty()) {
            elements.add(Elements.element("h2", PRIMARY_DEPENDENCIES));
            elements.add(createHealthCheckResults(getPrimaryDependencies()));
        }

        if (!getAncillaryDependencies().isEmpty()) {
            elements.add(Elements.element("h2", ANCILLARY_DEPENDENCIES));
            elements.add(createHealthCheckResults(getAncillaryDependencies()));
        }

        if (!getDiagnostics().isEmpty()) {
            elements.add(Elements.element("h2", DIAGNOSTICS));
            // addAll is used because each diagnostic contributes an h3 and possibly a dl.
            elements.addAll(createDiagnostics(getDiagnostics()));
        }

        return elements.toArray(new Node[elements.size()]);
    }

    @Override
    protected String getPageTitle() {
        return TITLE;
    }

    /**
     * Creates the list of diagnostics.
     * @param diagnostics The list of diagnostics that will be shown
     * @return A collection of nodes representing the diagnostics displayed
     */
    private static List<Node> createDiagnostics(Collection<HealthDiagnostic> diagnostics) {
        // Each diagnostic gets an h3 with its name. getDetails() must be non-null; an empty map
        // produces the heading alone.
        List<Node> elements = new ArrayList<>();
        for (HealthDiagnostic diagnostic : diagnostics) {
            elements.add(Elements.element("h3", diagnostic.getName()));
            if (!diagnostic.getDetails().isEmpty()) {
                elements.add(createDiagnosticDetails(diagnostic.getDetails()));
            }
        }
        return elements;
    }

    /**
     * Creates the contents of the diagnostic.  Nested maps will be traversed and have details stored with them.  All other
     * elements will have the {@code toString} results printed.  Collections will be traversed and have their results
     * stored directly
     *
     * @param details The details to process
     * @return A node representing the detail description to append to the document
     */
    static Node createDiagnosticDetails(Map<? extends Object, ?> details) {
        // Recurses for nested maps, so the nesting depth of the dl output equals the nesting depth
        // of the details. Entries follow the map's iteration order.
        Element dl = Elements.element("dl");
        for (Map.Entry<? extends Object, ?> detail : details.entrySet()) {
            // A null key gives an empty dt, because element() leaves the element empty for null
            // text.
            dl.appendChild(Elements.element("dt", safeGet(detail.getKey())));
            Object value = detail.getValue();
            // A map value becomes a single dd holding a nested dl.
            if (value instanceof Map) {
                dl.appendChild(Elements.element("dd", createDiagnosticDetails((Map<? extends Object, ?>) value)));
            } else if (value instanceof Collection) {
                // Each element gets its own dd under the one dt, and an empty collection leaves
                // the dt with no dd. Elements are converted with toString and never recursed into,
                // even when they are maps.
                for (Object o : (Collection<?>) value) {
                    dl.appendChild(Elements.element("dd", safeGet(o)));
                }
            } else if (value instanceof Date) {
                dl.appendChild(Elements.element("dd", DateFormatter.format((Date) value)));
            } else if (value instanceof Calendar) {
                // A Calendar is reduced to its Date so both kinds are formatted the same way.
                dl.appendChild(Elements.element("dd", DateFormatter.format(((Calendar) value).getTime())));
            } else {
                // Every other value, null included, goes through safeGet; a null value gives an
                // empty dd.
                dl.appendChild(Elements.element("dd", safeGet(value)));
            }
        }
        return dl;
    }

    /**
     * Obtains the value of the specified object without causing an exception.  If the object is {@code null}, {@code null}
     * will be returned. Otherwise {@code object.toString()} will be invoked.
     *
     * @param object the object to get the value of
     *
     * @return {@code null} if the {@code object} is {@code null}; {@code object.toString()} otherwise
     */
    private static String safeGet(Object object) {
        // The null result is passed on to element(), which then leaves the element empty instead
        // of throwing.
        return object == null ? null : object.toString();
    }

    /**
     * Builds a {@link DiagnosticHealthCheckPage}.
     */
    public static class Builder {
        private final boolean success;
        private Map<String, HealthCheck.Result> primaryDependencyResults;
        private Map<String, HealthCheck.Result> ancillaryDependencyResults;
        private List<HealthDiagnostic> diagnostics;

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
         * Initializes the health check with the specified {@code ancillaryDependencies}.
         *
         * @param ancillaryDependencies
         *         the results of checking and ancillary dependency checks
         * @return {@code this} instance
         */
        public Builder ancillaryDependencies(Map<String, HealthCheck.Result> ancillaryDependencies) {
            this.ancillaryDependencyResults = ancillaryDependencies;
            return this;
        }

        /**
         * Initializes the health check with the specified {@code diagnostics}.
         *
         * @param diagnostics
         *         the diagnostics to associate with the health check
         * @return {@code this} instance
         */
        public Builder diagnostics(List<HealthDiagnostic> diagnostics) {
            this.diagnostics = diagnostics;
            return this;
        }

        /**
         * Initializes the health check with the specified {@code primaryDependencies}.
         *
         * @param primaryDependencies
         *         the results of checking and primary dependency checks
         * @return {@code this} instance
         */
        public Builder primaryDependencies(Map<String, HealthCheck.Result> primaryDependencies) {
            this.primaryDependencyResults = primaryDependencies;
            return this;
        }

        /**
         * Constructs the page with the configuration provided by this instance.
         *
         * @return a non-{@code null} {@code DiagnosticHealthCheckPage} instance
         */
        public DiagnosticHealthCheckPage build() {
            // The collections are handed over as given; the page constructor replaces null and
            // wraps them.
            return new DiagnosticHealthCheckPage(success, primaryDependencyResults, ancillaryDependencyResults, diagnostics);
        }
    }
}
