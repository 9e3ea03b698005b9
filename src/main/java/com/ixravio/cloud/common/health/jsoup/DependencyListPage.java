package com.ixravio.cloud.common.health.jsoup;

import com.ixravio.cloud.common.health.internal.Objects;

import java.net.URI;
import java.util.Collections;
import java.util.List;

import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * A page that contains a list of links to other pages.
 * <p>
 * The structure of the {@link AbstractHealthCheckPage#createBodyContent() body} for the generated pages can be
 * expanded in the following way:
 * <pre>
 * &lt;body&gt;
 *      &lt;h1&gt;&lt;Dependency Listing&gt;&lt;/h1&gt;
 *      &lt;ul&gt;
 *          &lt;li&gt;&lt;a href="uri"&gt;Dependency Name&lt;/a&gt;&lt;/li&gt;
 *          &lt;!-- Additional &lt;li&gt; elements for each dependency --&gt;
 *      &lt;/ul&gt;
 * &lt;/body&gt;
 * </pre>
 */
public class DependencyListPage extends AbstractHealthCheckPage {
    private static final String TITLE = "Dependency Listing";
    private static final String NO_DEPENDENCIES = "No dependencies.";
    private final List<Dependency> dependencies;


    /**
     * Creates a {@code ul} list of dependencies. If the provided {@code dependencies} is empty it will return a single
     * paragraph indicating that there are no dependencies.
     *
     * @param dependencies
     *          the list of dependencies to display
     *
     * @return a list or paragraph representing the dependencies
     */
    private static Node createList(List<Dependency> dependencies) {
        // An empty list renders a sentence instead of an empty ul. The list is never null here
        // because the constructor replaces null with an empty list.
        if (dependencies.isEmpty()) {
            return Elements.element("p", NO_DEPENDENCIES);
        } else {
            Element ul = Elements.element("ul");
            for (Dependency dependency : dependencies) {
                // Each entry becomes li containing a, with the URI's string form as href and the
                // name as link text. Both values are non-null because Dependency's constructor
                // rejects null.
                ul.appendChild(Elements.element("li",
                    Elements.element("a", dependency.getName(),
                        Elements.attr("href", dependency.getURI().toString()))));
            }
            return ul;
        }
    }

    /**
     * Constructor that can be invoked from a builder.
     *
     * @param dependencies The names and URIs to associate with the other pages
     */
    DependencyListPage(List<Dependency> dependencies) {
        // A null list becomes an empty one. The unmodifiable wrapper is a view, so later changes
        // to the caller's list still appear when the page is built.
        this.dependencies = dependencies == null ? Collections.<Dependency>emptyList()
                : Collections.unmodifiableList(dependencies);
    }

    /**
     * Obtains the dependencies.
     *
     * @return An immutable collection of the dependencies
     */
    public List<Dependency> getDependencies() {
        return dependencies;
    }

    /**
     * Returns the elements of the body of the page.
     * <p>
     * This includes the main heading for the page and links to the other pages that are available.
     * @return The body contents
     */
    @Override
    protected Node[] createBodyContent() {
        // No status paragraph is rendered, so the inherited success flag, always true through the
        // no-argument constructor, has no effect on this page.
        return new Node[]{
                Elements.element("h1", TITLE),
                createList(getDependencies())
        };
    }

    @Override
    protected String getPageTitle() {
        return TITLE;
    }

    /**
     * Builds a {@link DependencyListPage}.
     */
    public static class Builder {
        private List<Dependency> dependencies;

        /**
         * Initializes the check with the specified {@code dependencies}.
         *
         * @param dependencies
         *         the dependencies to associate with the check
         * @return {@code this} instance
         */
        public Builder dependencies(List<Dependency> dependencies) {
            // Stored as given; null is allowed and handled by the page constructor.
            this.dependencies = dependencies;
            return this;
        }

        /**
         * Constructs the page with the configuration provided by this instance.
         *
         * @return a non-{@code null} {@code DependencyListPage} instance
         */
        public DependencyListPage build() {
            return new DependencyListPage(dependencies);
        }
    }

    /**
     * A dependency that can be listed in the output document. The dependency has a name and the URI represents where the
     * page resides.
     */
    public static class Dependency {
        private final String name;
        private final URI uri;

        public Dependency(String name, URI uri) {
            // Rejecting null here lets createList use the name and URI without further checks.
            this.name = Objects.requireNonNull(name, "name cannot be null");
            this.uri = Objects.requireNonNull(uri, "uri cannot be null");
        }

        /**
         * Obtains the name of the dependency
         *
         * @return A non-{@code null} name
         */
        public String getName() {
            return name;
        }

        /**
         * Obtains the location of the dependency health check.
         *
         * @return A non-{@code null} URI
         */
        public URI getURI() {
            return uri;
        }
    }
}
