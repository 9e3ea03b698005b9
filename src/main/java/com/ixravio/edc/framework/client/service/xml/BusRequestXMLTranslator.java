/*
 * Converts a BusRequest to and from XML. marshall writes the transaction, binding flag, optional
 * binding and endpoint, encoding, content, timeout and optional custom parameters. onValueParsed
 * gathers these element values into fields and creates the BusRequest when the BusRequest element
 * is reported. Content is interpreted through the previously parsed Encoding, custom parameters
 * are collected pair by pair, and request-level fields are then reset to their initial values for
 * the next request.
 */
package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.service.BusRequest;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.system.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class BusRequestXMLTranslator extends AbstractXMLBusServiceTranslator {

	@Override
	public String marshall(Object _obj) throws BusServiceException {
		if (_obj == null) {
			return "";
		}

		BusRequest req = (BusRequest) _obj;
		StringBuilder xml = new StringBuilder("<BusRequest>");

		xml.append("<Transaction>").append(XmlEscape.escape(req.getTransaction())).append("</Transaction>");
		// Always written, so a parsed request keeps the sender's flag instead of the true default.
		xml.append("<UseBinding>").append(req.useBinding()).append("</UseBinding>");
		if (req.getBinding() != null) {
			xml.append("<Binding>").append(XmlEscape.escape(req.getBinding())).append("</Binding>");
		}
		if (req.getEndpoint() != null) {
			xml.append("<Endpoint>").append(XmlEscape.escape(req.getEndpoint())).append("</Endpoint>");
		}
		xml.append("<Encoding>").append(XmlEscape.escape(req.getEncoding())).append("</Encoding>");
		if (req.getContent() != null) {
			if (req.getContent() instanceof String) {
				// A "]]>" inside the text is split across two CDATA sections. For example, "a]]>b"
				// is written as "a]]]]><![CDATA[>b" and reads back as "a]]>b".
				xml.append("<Content><![CDATA[").append(((String) req.getContent()).replace("]]>", "]]]]><![CDATA[>"))
						.append("]]></Content>");
			} else if (req.getContent() instanceof byte[]) {
				xml.append("<Content>")
						.append(new String(Base64.encodeData((byte[]) req.getContent()), Charset.forName("UTF-8")))
						.append("</Content>");
			}
		}
		// Always written. On parse, an unreadable number leaves timeout at its previous value,
		// which is 0 for a fresh request.
		xml.append("<Timeout>").append(req.getTimeout()).append("</Timeout>");

		// Write custom params (n-times)
		if (req.getCustomParams() != null) {
			xml.append("<CustomParams>");
			for (Map.Entry<String, Object> entry : req.getCustomParams().entrySet()) {
				xml.append("<CustomParam>");
				xml.append("<Name>").append(XmlEscape.escape(String.valueOf(entry.getKey()))).append("</Name>");
				// String.valueOf turns non-string values into text, so the parsed map holds only
				// strings and a null value arrives as "null".
				xml.append("<Value>").append(XmlEscape.escape(String.valueOf(entry.getValue()))).append("</Value>");
				xml.append("</CustomParam>");
			}
			xml.append("</CustomParams>");
		}

		xml.append("</BusRequest>");
		return xml.toString();
	}

	private String transaction;

	/**
	 * Defaults to true so that a missing UseBinding element yields true.
	 */
	private boolean useBinding = true;

	private String binding;

	private String endpoint;

	private String encoding;

	private Object content;

	private long timeout;

	private HashMap<String, String> customParams;

	private String name;

	private String value;

	@Override
	public void onValueParsed(String _name, String _value) {
		if (_name.equalsIgnoreCase("Transaction")) {
			transaction = _value;

		} else if (_name.equalsIgnoreCase("UseBinding")) {
			// Any text other than a case-insensitive "true" gives false.
			useBinding = Boolean.valueOf(_value);

		} else if (_name.equalsIgnoreCase("Binding")) {
			binding = _value;

		} else if (_name.equalsIgnoreCase("Endpoint")) {
			endpoint = _value;

		} else if (_name.equalsIgnoreCase("Encoding")) {
			encoding = _value;

		} else if (_name.equalsIgnoreCase("Content")) {
			// An empty or missing encoding falls back to ENCODING_XML, giving plain text, and
			// ENCODING_SRV3 gives decoded Base64 bytes. Other encodings leave content as it was.
			if (encoding == null || encoding.length() == 0) {
				encoding = "ENCODING_XML";
			}
			if (encoding.equalsIgnoreCase("ENCODING_XML")) {
				content = _value;
			} else if (encoding.equalsIgnoreCase("ENCODING_SRV3")) {
				content = Base64.decodeData(_value.getBytes(Charset.forName("UTF-8")));
			}

		} else if (_name.equalsIgnoreCase("Timeout")) {
			try {
				timeout = Long.parseLong(_value);
			} catch (NumberFormatException e) {
				// keep the current timeout
			}

		} else if (_name.equalsIgnoreCase("Name")) {
			name = _value;

		} else if (_name.equalsIgnoreCase("Value")) {
			value = _value;

		} else if (_name.equalsIgnoreCase("CustomParam")) {
			// Stores the pair seen since the last CustomParam, then clears it so each pair starts
			// empty.
			if (customParams == null) {
				customParams = new HashMap<String, String>();
			}
			customParams.put(name, value);
			name = null;
			value = null;

		} else if (_name.equalsIgnoreCase("CustomParams")) {
			// Ensures that an empty CustomParams element gives an empty map rather than null.
			if (customParams == null) {
				customParams = new HashMap<String, String>();
			}

		} else if (_name.equalsIgnoreCase("BusRequest")) {
			BusRequest request = new BusRequest(content, encoding, transaction, useBinding, binding, endpoint,
					timeout, customParams);
			setDeserializedObject(request);

			content = null;
			encoding = null;
			transaction = null;
			useBinding = true;
			binding = null;
			endpoint = null;
			// Restores the values the fields had before any element was parsed, matching the field
			// initialisers.
			timeout = 0l;
			customParams = null;
		}
	}

}
