package com.ixravio.cloud.common.health.jsoup;

import org.jsoup.nodes.Document;

/**
 * A page that can be rendered as an HTML document.
 */
public interface Page {

    /**
     * Constructs a page document from the current state of an instance and returns the page as a document.
     *
     * @return a non-{@code null} reference to an HTML document representing the pages contents
     */
    Document buildDocument();
}
