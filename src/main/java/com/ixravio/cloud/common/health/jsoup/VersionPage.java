package com.ixravio.cloud.common.health.jsoup;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * A representation of the version information for a service, including the name of the service, the version, and the
 * date and time the build was performed.
 * <p>
 * The structure of the {@link AbstractHealthCheckPage#createBodyContent() body} for the generated page can be expanded in the following way
 * if the {@code buildDateTime} was provided:
 * <pre>
 * &lt;body&gt;
 *      &lt;h1&gt;&lt;Version Information&gt;&lt;/h1&gt;
 *      &lt;dl&gt;
 *          &lt;dt&gt;Artifact Name&lt;/dt&gt;
 *          &lt;dd&gt;&lt;artifact name&gt;&lt;/dd&gt;
 *          &lt;dt&gt;Version&lt;/dt&gt;
 *          &lt;dd&gt;&lt;version&gt;&lt;/dd&gt;
 *          &lt;dt&gt;Build Timestamp&lt;/dt&gt;
 *          &lt;dd&gt;&lt;build date time&gt;&lt;/dd&gt;
 *      &lt;/dl&gt;
 * &lt;/body&gt;
 * </pre>
 */
public class VersionPage extends AbstractHealthCheckPage {
    private static final String TITLE = "Version Information";
    private static final String ARTIFACT_NAME = "Artifact Name";
    private static final String VERSION = "Version";
    private static final String BUILD_DATE_TIME = "Build Timestamp";
    private final String artifactName;
    private final String version;
    private final Date buildDateTime;


    /**
     * Constructs an instance using data in a builder.
     *
     * @param artifactName
     *            The name of the service
     * @param version
     *            The version string for the service
     * @param buildDateTime
     *            The date/time when the service was compiled
     */
    VersionPage(String artifactName, String version, Date buildDateTime) {
        // The Date is stored without copying; the Builder, the only caller shown, already passes
        // its own copy.
        this.artifactName = artifactName;
        this.version = version;
        this.buildDateTime = buildDateTime;
    }


    /**
     * Obtains the name of the artifact.
     *
     * @return The name of the artifact
     */
    public String getArtifactName() {
        return artifactName;
    }


    /**
     * Obtains the version of the artifact.
     *
     * @return The version of the artifact
     */
    public String getVersion() {
        return version;
    }

    /**
     * Obtains the build date/time
     * @return A date instance indicating when the build was
     * performed. Null is returned if there was no date
     */
    public Date getBuildDateTime() {
        // Returns a copy because Date is mutable, so changing the returned value does not alter
        // the page.
        return buildDateTime == null ? null : new Date(buildDateTime.getTime());
    }

    @Override
    protected String getPageTitle() {
        return TITLE;
    }

    /**
     * Returns the elements of the body of the page.
     * <p>
     * This includes the main heading for the page, the artifact name, the version, and if provided, the build date/time.
     * @return The body contents
     */
    @Override
    protected Node[] createBodyContent() {
        List<Node> elements = new ArrayList<>();
        // No status paragraph is rendered, so the inherited success flag, always true here, has no
        // effect on this page.
        elements.add(Elements.element("h1", TITLE));

        Element dl = Elements.element("dl");
        dl.appendChild(Elements.element("dt", ARTIFACT_NAME));
        // The name and version rows are always present, and both values are non-null when the page
        // comes from the Builder.
        dl.appendChild(Elements.element("dd", artifactName));

        dl.appendChild(Elements.element("dt", VERSION));
        dl.appendChild(Elements.element("dd", version));

        // The Build Timestamp row, both dt and dd, is left out entirely when no date was set.
        if (buildDateTime != null) {
            dl.appendChild(Elements.element("dt", BUILD_DATE_TIME));
            dl.appendChild(Elements.element("dd", DateFormatter.format(buildDateTime)));
        }
        elements.add(dl);

        return elements.toArray(new Node[elements.size()]);
    }

    /**
     * Builds a {@link VersionPage}.
     */
    public static class Builder {
        private final String artifactName;
        private final String version;
        private Date buildDateTime;


        /**
         * Constructs a builder that initializes its
         * fields to the specified values.
         *
         * @param artifactName
         *            The name of the artifact, this cannot be {@code null}
         * @param version
         *            The version of the artifact, this cannot be {@code null}
         * @throws IllegalArgumentException
         *            If the artifact name or version argument is null
         */
        public Builder(String artifactName, String version) {
            // Null is rejected here with IllegalArgumentException, as the other page builders do
            // through Objects.requireNonNull.
            if (artifactName == null) {
                throw new IllegalArgumentException("artifactName cannot be null");
            }
            if (version == null) {
                throw new IllegalArgumentException("version cannot be null");
            }
            this.artifactName = artifactName;
            this.version = version;
        }


        /**
         * Defines the build date/time
         * @param buildDateTime The date/time for when the build was performed
         * @return this
         */
        public Builder buildDateTime(Date buildDateTime) {
            // Copied on the way in so later changes to the caller's Date do not reach the page.
            this.buildDateTime = buildDateTime == null ? null : new Date(buildDateTime.getTime());
            return this;
        }


        /**
         * The entry for the page.
         *
         * @return A new instance of {@link VersionPage}
         */
        public VersionPage build() {
            return new VersionPage(artifactName, version, buildDateTime);
        }
    }
}
