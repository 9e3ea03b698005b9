package com.ixravio.cloud.common.health.jsoup;

import org.jsoup.nodes.Node;

/**
 * A page showing the overall availability status.
 * <p>
 * The structure of the {@link AbstractHealthCheckPage#createBodyContent() body} for the generated pages can be expanded in the following way:
 * <pre>
 * &lt;body&gt;
 *      &lt;h1&gt;&lt;Basic Availability Check&gt;&lt;/h1&gt;
 *      &lt;p&gt;...&lt;/p&gt;
 * &lt;/body&gt;
 * </pre>
 */
public class AvailabilityHealthCheckPage extends AbstractHealthCheckPage {
    private static final String TITLE = "Basic Availability Check";

    /**
     * Constructor that can be invoked from a builder.
     * @param success If this status should be successful
     */
    AvailabilityHealthCheckPage(boolean success) {
        // The status is taken exactly as given; nothing on this page checks any dependency.
        super(success);
    }

    /**
     * Returns the elements of the body of the page.
     * <p>
     * This includes the main heading for the page and the status of this health.
     * @return The body contents
     */
    @Override
    protected Node[] createBodyContent() {
        // Heading first, then the status paragraph. The heading uses the same constant as
        // getPageTitle so the head title and the h1 agree.
        return new Node[]{
                Elements.element("h1", TITLE),
                createHealthCheckStatus()
        };
    }

    @Override
    protected String getPageTitle() {
        return TITLE;
    }

    /**
     * Builds an {@link AvailabilityHealthCheckPage}.
     */
    public static class Builder {
        private final boolean success;


        /**
         * Creates an instance with a status-flag value.
         *
         * @param success
         *         the flag indicating if the result is successful
         */
        public Builder(boolean success) {
            this.success = success;
        }

        public AvailabilityHealthCheckPage build() {
            // Each call creates a new page carrying the same flag.
            return new AvailabilityHealthCheckPage(success);
        }
    }
}
