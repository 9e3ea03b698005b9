package com.ixravio.cloud.common.health.jsoup;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Node;

/**
 * A base class for pages containing the results of health checks. The generated pages do not conform any specific
 * schema. The structure of the generated pages can be summarized as follows:
 *
 * <pre>
 * &lt;!DOCTYPE html&gt;
 * &lt;html&gt;
 *      &lt;head&gt;
 *          &lt;!-- HEAD ELEMENTS --&gt;
 *      &lt;/head&gt;
 *      &lt;body&gt;
 *          &lt;!-- BODY ELEMENTS --&gt;
 *      &lt;/body&gt;
 * &lt;/html&gt;
 * </pre>
 * <ul>
 *     <li>Head elements are added by subclasses via {@link #createHeadContent()}.</li>
 *     <li>Body elements are added by subclasses via {@link #createBodyContent()}.</li>
 * </ul>
 */
public abstract class AbstractPage implements Page {

    @Override
    public Document buildDocument() {
        // Parsing this shell makes jsoup supply the head and body elements, so head() and body()
        // below always have a target.
        Document document = Jsoup.parse("<!DOCTYPE html><html></html>");

        // Head content is appended before body content, and within each part nodes keep the order
        // of the array returned by the subclass.
        for (Node headContent : createHeadContent()) {
            document.head().appendChild(headContent);
        }

        for (Node bodyContent : createBodyContent()) {
            document.body().appendChild(bodyContent);
        }

        return document;
    }

    /**
     * Creates the head of the pages document.
     *
     * @return a {@code Node} array representing the head of the page document
     */
    protected abstract Node[] createHeadContent();

    /**
     * Creates the body of the pages document.
     *
     * @return a {@code Node} array representing the body of the page document
     */
    protected abstract Node[] createBodyContent();
}
