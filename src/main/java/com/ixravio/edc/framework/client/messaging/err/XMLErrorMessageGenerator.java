package com.ixravio.edc.framework.client.messaging.err;

import com.ixravio.edc.core.util.XMLHelper;
import com.ixravio.edc.framework.client.messaging.ErrorMessageGenerator;

/**
 * This can be used to generate messages in the XML message format.<br>
 * To create an instance of the error handling payload use the static registry
 * key {@link ErrorMessageFactory#PAYLOAD_TYPE_REG_ENTRY} and set it to:
 * <tt>com.ixravio.edc.framework.client.messaging.err.XMLErrorMessageGenerator</tt>
 * 
 * @see ErrorMessageFactory
 * 
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public class XMLErrorMessageGenerator implements ErrorMessageGenerator {

	/**
	 * default constructor, can be used from the {@link ErrorMessageFactory}
	 */
	public XMLErrorMessageGenerator() {
		// default constructor
	}

	/**
	 * @return "ENCODING_XML"
	 */
	@Override
	public String getEncoding() {
		return "ENCODING_XML";
	}

	/**
	 * The goal is to generate a payload like this (after the XML document header):<br>
     * &lt;Reply&gt;&lt;Status&gt;&lt;Code&gt;0&lt;/Code&gt;
     * &lt;Description&gt;blabla&lt;/Description&gt;
     * &lt;TransactionStatus&gt;1&lt;/TransactionStatus&gt;
     * &lt;PayloadClass&gt;com.ixravio.edc.MyObject&lt;/PayloadClass&gt;&lt;/Status&gt;&lt;/Reply&gt;
     * which is a "Reply" element with only a "Status" sub-element.
     * 
     * @see ErrorMessageGenerator#generatePayload(short, String, long, String)
	 */
	@Override
	public Object generatePayload(short _status, String _detail, long _errorCode,
			String _payloadClass) {

		StringBuilder buf = new StringBuilder(XMLHelper.getXMLDocumentHeader());
		buf.append("<Reply><Status><Code>");
		buf.append(_errorCode);
		buf.append("</Code><Description>");
		// A null detail or class gives an empty element. Text values are escaped so markup
		// characters cannot break the document; the code and status are numbers and need none.
		buf.append(_detail == null ? "" : escapeXml(_detail));
		buf.append("</Description><TransactionStatus>");
		buf.append(_status);
		buf.append("</TransactionStatus><PayloadClass>");
		buf.append(_payloadClass == null ? "" : escapeXml(_payloadClass));
		buf.append("</PayloadClass></Status></Reply>");
		return buf.toString();
	}

	/** escapes the XML markup characters of a text value */
	private static String escapeXml(String _text) {
		// Capacity matches the input and grows as entities are added. For example, "a<b & c"
		// becomes "a&lt;b &amp; c".
		StringBuilder out = new StringBuilder(_text.length());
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
