package com.ixravio.edc.core.util;

/**
 * Helpers for the XML documents that the translators write.
 */
public class XMLHelper {

    private static final String XML_DOCUMENT_HEADER = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>";

    private XMLHelper() {
    }

    /**
     * @return the XML declaration that starts every document written by the translators
     */
    public static String getXMLDocumentHeader() {
        return XML_DOCUMENT_HEADER;
    }

    /**
     * Prepares a document for the wire: characters that XML 1.0 does not allow (control characters
     * other than tab, line feed and carriage return, unpaired surrogates, U+FFFE and U+FFFF) are
     * dropped, so that the receiving parser accepts the document. A null document stays null.
     */
    public static String encodeXML(String _xml) {
        if (_xml == null) {
            return null;
        }
        StringBuilder out = new StringBuilder(_xml.length());
        for (int i = 0; i < _xml.length(); i++) {
            char c = _xml.charAt(i);
            if (Character.isHighSurrogate(c) && i + 1 < _xml.length() && Character.isLowSurrogate(_xml.charAt(i + 1))) {
                out.append(c).append(_xml.charAt(++i));
            } else if (c == 0x9 || c == 0xA || c == 0xD || (c >= 0x20 && c <= 0xD7FF) || (c >= 0xE000 && c <= 0xFFFD)) {
                out.append(c);
            }
        }
        return out.toString();
    }
}
