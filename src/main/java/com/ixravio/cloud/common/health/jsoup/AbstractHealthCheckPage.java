package com.ixravio.cloud.common.health.jsoup;

import com.ixravio.cloud.common.health.HealthCheck;

import java.util.Map;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A base class for pages containing the results of health checks. The generated pages do not conform to any specific
 * schema. The structure of the generated pages can be summarized as follows:
 *
 * <pre>
 * &lt;!DOCTYPE html&gt;
 * &lt;html&gt;
 * 	&lt;head&gt;
 * 		&lt;title&gt;<em>&lt;Health Check Page Title&gt;</em>&lt;/title&gt;
 * 	&lt;/head&gt;
 * 	&lt;body&gt;
 * 		&lt;h1&gt;<em>&lt;Health Check Page Title&gt;</em>&lt;/h1&gt;
 *
 * 		&lt;p role="status" title="Health Check Status" style="color: green;"&gt;Passed&lt;/p&gt;
 * 		&lt;dl&gt;
 * 			&lt;!-- Health Check Result --&gt;
 * 			&lt;dt&gt;<em>&lt;Health Check Name&gt;</em>&lt;/dt&gt;
 * 			&lt;dd style="color: red;"&gt;Failed&lt;/dd&gt;
 * 			&lt;dd&gt;<em>&lt;Health Check Message&gt;</em>&lt;/dd&gt;
 *
 * 			&lt;!-- Additional Health Check Results --&gt;
 *
 * 		&lt;/dl&gt;
 * 	&lt;/body&gt;
 * &lt;/html&gt;
 * </pre>
 * <ul>
 *     <li>The {@code &lt;&lt;Health Check Page Title&gt;&gt;} refers to the title of the page, specific to the type of health page
 *     rendered. The expectation is the title provided in the {@code head} element of the document will match the title provided
 *     in the main heading ({@code h1}) elements.</li>
 *     <li>The {@code &lt;p&gt;} element identifies the status of the health check associated with this page. The
 *     content of the {@code &lt;p&gt;} element will be {@code Failed} when {@link #isSuccess() isSuccess} is
 *     {@code false} and {@code Passed} otherwise. The color of the text will be <em>red</em> when
 *     {@link #isSuccess() isSuccess} is {@code false} and {@code green} otherwise.</li>
 *     <li>Each {@code &lt;dt&gt;} element within the {@code &lt;dl&gt;} identifies the name of an individual health
 *     check as provided via the keys in the map provided to {@link #createHealthCheckResults(Map)}.</li>
 *     <li>The first {@code &lt;dd&gt;} element under each {@code &lt;dt&gt;} is used to identify the status of the individual
 *     health check. The content of the {@code &lt;dd&gt;} element will be {@code Failed} when
 *     {@link HealthCheck.Result#isHealthy() healthCheckResult.isHealthy} is {@code false} and {@code Passed} otherwise.
 *     The color of the text will be <em>red</em> when {@link HealthCheck.Result#isHealthy() healthCheckResult.isHealthy} is
 *     {@code false} and {@code green} otherwise.</li>
 *     <li>The second {@code &lt;dd&gt;} element under each {@code &lt;dt&gt;}, present only when the result has a
 *     message, contains the message produced by the health check.</li>
 * </ul>
 */
public abstract class AbstractHealthCheckPage extends AbstractPage {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractHealthCheckPage.class);
    private static final String HEALTH_CHECK_TITLE = "Health Check Status";
    private static final String PASSED = "Passed";
    private static final String FAILED = "Failed";
    private final boolean success;

    /**
     * Used for both the page status and each per-check status, so a pass is always shown in green
     * and a failure always in red.
     */
    private static Attribute createResultStyleAttribute(boolean success) {
        return Elements.attr("style", success ? "color: green;" : "color: red;");
    }

    /**
     * Kept in step with createResultStyleAttribute so the text and the color of a status always
     * agree.
     */
    private static String createResultTextNode(boolean success) {
        return success ? PASSED : FAILED;
    }

    /**
     * Constructs an instance with a successful-status.
     */
    public AbstractHealthCheckPage() {
        // Pages that never render a status paragraph get this default of true.
        this(true);
    }

    /**
     * Constructs an instance with the provided status-flag.
     *
     * @param success
     *         {@code true} if this instance should have a successful status.
     */
    public AbstractHealthCheckPage(boolean success) {
        this.success = success;
    }

    /**
     * Returns the status-flag, indicating if this health is good.
     *
     * @return {@code true} if this health            is successful; {@code false} otherwise
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * Creates a {@code Node} representing the results of zero or more health checks.
     *
     * @param healthCheckResults
     *         the health check names and corresponding results
     * @return a {@code dl} element containing the provided results; the {@code dl} element is empty if
     * the provided {@code healthCheckResults} is {@code null} or empty.
     */
    @SuppressWarnings({"PMD.GuardLogStatementJavaUtil", "PMD.GuardLogStatement"})
    protected Node createHealthCheckResults(Map<String, HealthCheck.Result> healthCheckResults) {
        // Returns an empty dl rather than null when there is nothing to show, so callers can
        // append the result without checking it.
        Element dl = Elements.<Element>element("dl");
        if (healthCheckResults != null) {
            // Entries appear in the map's iteration order, so an ordered map gives a stable
            // layout. For {"db": a healthy result with message "ok"} the output is dt db, then dd
            // Passed in green, then dd ok.
            for (Map.Entry<String, HealthCheck.Result> entry : healthCheckResults.entrySet()) {
                // An entry with a null name or a null result is skipped rather than rendered, so
                // one incomplete entry never aborts the whole list.
                if (entry.getKey() != null && entry.getValue() != null) {
                    Element dt = Elements.element("dt", entry.getKey());
                    dl.appendChild(dt);
                    HealthCheck.Result result = entry.getValue();
                    boolean resultSuccess = result.isHealthy();
                    dl.appendChild(Elements.element("dd",
                        createResultTextNode(resultSuccess), createResultStyleAttribute(resultSuccess)));
                    // The message dd is optional, so a reader of the page cannot assume that two
                    // dd elements follow every dt.
                    if (result.getMessage() != null) {
                        dl.appendChild(Elements.element("dd", result.getMessage()));
                    }
                } else {
                    // Skipped entries are reported only at trace level and leave no mark on the
                    // page.
                    LOGGER.trace("An entry with key {} and value {} was seen, but will be ignored because one or both are null.",
                        entry.getKey(), entry.getValue());
                }
            }
        }
        return dl;
    }

    /**
     * Creates a {@code Node} representing the status of this health check.
     *
     * @return a {@code p} element indicating the status of this health check.
     */
    protected Node createHealthCheckStatus() {
        // The role and title attributes let clients find the overall status without relying on its
        // position in the body.
        return Elements.element("p",
            createResultTextNode(success), createResultStyleAttribute(success),
            Elements.attr("role", "status"), Elements.attr("title", HEALTH_CHECK_TITLE));
    }

    /**
     * Creates the head elements for the page.  Default is a title element.
     *
     * @see #getPageTitle
     */
    @Override
    protected Node[] createHeadContent() {
        // getPageTitle is called here, during buildDocument, rather than in a constructor, so
        // subclass fields are already set. Subclasses return the same constant for their h1, which
        // keeps the head title and the main heading equal.
        return new Node[]{Elements.element("title", getPageTitle())};
    }

    /**
     * Returns the title of the page.
     * @return the title for this page
     */
    protected abstract String getPageTitle();
}
