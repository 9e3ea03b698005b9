package com.ixravio.edc.core.util;

/**
 * Escapes text for use as XML character data or attribute values.
 */
public class XmlEscape {

    private XmlEscape() {
    }

    /**
     * Replaces the five XML special characters by their entity references. A null text gives "".
     */
    public static String escape(String _text) {
        if (_text == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(_text.length() + 16);
        for (int i = 0; i < _text.length(); i++) {
            char c = _text.charAt(i);
            switch (c) {
            case '&':
                out.append("&amp;");
                break;
            case '<':
                out.append("&lt;");
                break;
            case '>':
                out.append("&gt;");
                break;
            case '"':
                out.append("&quot;");
                break;
            case '\'':
                out.append("&apos;");
                break;
            default:
                out.append(c);
            }
        }
        return out.toString();
    }
}
