package com.ixravio.cloud.common.health.jsoup;

import org.jsoup.nodes.Attribute;
import org.jsoup.nodes.Element;
import org.jsoup.nodes.Node;

/**
 * Convenience methods for creating {@link org.jsoup.nodes.Element HTML elements}.
 */
@SuppressWarnings("JavadocMethod")
class Elements {

    /**
     * Creates an {@code Attribute} instance with the specified name and text.
     *
     * @param attributeName
     *         the name of the attribute
     * @param attributeText
     *         the text for the attribute
     * @return a non-{@code null} {@code Attribute} instance
     */
    static Attribute attr(String attributeName, String attributeText) {
        // Only a holder for the name and value; element() copies both onto the new element.
        return new Attribute(attributeName, attributeText);
    }

    /**
     * Creates an HTML element with the specified name and attributes.
     *
     * @param tagName
     *         the HTML tag-name
     * @param attributes
     *         the attributes, if any, to associate with the element
     * @return a non-{@code null} {@code Element} instance
     */
    @SuppressWarnings("UnnecessaryFullyQualifiedName")
    static Element element(String tagName, Attribute... attributes) {
        // The cast selects the Node overload; a bare null would be ambiguous between the String
        // and Node overloads.
        return element(tagName, (Node) null, attributes);
    }

    /**
     * Creates an HTML element with the specified name, text, and attributes.
     *
     * @param tagName
     *         the HTML tag-name
     * @param text
     *         the text for the HTML element; a {@code null} text leaves the element empty
     * @param attributes
     *         the attributes, if any, to associate with the element
     * @return a non-{@code null} {@code Element} instance
     */
    @SuppressWarnings("UnnecessaryFullyQualifiedName")
    static Element element(String tagName, String text, Attribute... attributes) {
        // The text is added as a text node, so markup in names or messages is escaped when
        // rendered. Null text leaves the element without children.
        Element element = element(tagName, (Node) null, attributes);
        if (text != null) {
            element.text(text);
        }
        return element;
    }

    /**
     * Creates an HTML element with the specified name, child node, and attributes.
     *
     * @param tagName
     *         the HTML tag-name
     * @param childNode
     *         the child node to store in the element
     * @param attributes
     *         the attributes, if any, to associate with the element
     * @return a non-{@code null} {@code Element} instance
     */
    @SuppressWarnings("UnnecessaryFullyQualifiedName")
    static Element element(String tagName, Node childNode, Attribute... attributes) {
        // Attributes are applied in the order given, so a repeated name keeps the last value.
        Element element = new Element(org.jsoup.parser.Tag.valueOf(tagName), "");
        if (childNode != null) {
            element.appendChild(childNode);
        }
        for (Attribute attribute : attributes) {
            element.attr(attribute.getKey(), attribute.getValue());
        }
        return element;
    }
}
