/*
 * Converts a BusPublish to and from XML. marshall writes channel, priority, encoding, content and
 * optional custom parameters. onValueParsed accumulates element values into fields, builds the
 * BusPublish when its element is reported and then resets. String content goes into CDATA and byte
 * content into Base64 text, while parsing chooses between text and decoded bytes from the Encoding
 * value, so Encoding must be reported before Content.
 */
package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.service.BusPublish;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.system.util.Base64;

import java.nio.charset.Charset;
import java.util.HashMap;
import java.util.Map;

@Deprecated
public class BusPublishXMLTranslator extends AbstractXMLBusServiceTranslator {

	@Override
	public String marshall(Object _obj) throws BusServiceException {
		if (_obj == null) {
			return "";
		}

		BusPublish pub = (BusPublish) _obj;
		StringBuilder xml = new StringBuilder("<BusPublish>");

		xml.append("<Channel>").append(XmlEscape.escape(pub.getChannel())).append("</Channel>");
		xml.append("<Priority>").append(pub.getPriority()).append("</Priority>");
		xml.append("<Encoding>").append(XmlEscape.escape(pub.getEncoding())).append("</Encoding>");

		if (pub.getContent() != null) {
			if (pub.getContent() instanceof String) {
				// A literal "]]>" cannot appear inside CDATA, so it is split across two sections.
				// For example, "a]]>b" is written as "a]]]]><![CDATA[>b", which a parser joins
				// back into "a]]>b".
				xml.append("<Content><![CDATA[").append(((String) pub.getContent()).replace("]]>", "]]]]><![CDATA[>")).append("]]></Content>");
			} else if (pub.getContent() instanceof byte[]) {
				// Bytes are Base64-encoded and carried as UTF-8 text. Content of any other type is
				// skipped, leaving no Content element.
				xml.append("<Content>")
						.append(new String(Base64.encodeData((byte[]) pub.getContent()), Charset.forName("UTF-8")))
						.append("</Content>");
			}
		}

		if (pub.getCustomParams() != null) {
			xml.append("<CustomParams>");
			for (Map.Entry<String, Object> entry : pub.getCustomParams().entrySet()) {
				xml.append("<CustomParam>");
				xml.append("<Name>").append(XmlEscape.escape(String.valueOf(entry.getKey()))).append("</Name>");
				// Keys and values are written with String.valueOf, so a null becomes the text
				// "null" and every value comes back as a String.
				xml.append("<Value>").append(XmlEscape.escape(String.valueOf(entry.getValue()))).append("</Value>");
				xml.append("</CustomParam>");
			}
			xml.append("</CustomParams>");
		}

		xml.append("</BusPublish>");
		return xml.toString();
	}

	private String channel;

	/**
	 * Default used when Priority is absent or not a valid short.
	 */
	private short priority = 1;

	private String encoding;

	private Object content;

	private HashMap<String, String> customParams;

	private String name;

	private String value;

	@Override
	public void onValueParsed(String _name, String _value) {
		if (_name.equalsIgnoreCase("Channel")) {
			channel = _value;

		} else if (_name.equalsIgnoreCase("Priority")) {
			try {
				priority = Short.parseShort(_value);
			} catch (NumberFormatException e) {
				// keep the current priority
			}

		} else if (_name.equalsIgnoreCase("Encoding")) {
			encoding = _value;

		} else if (_name.equalsIgnoreCase("Content")) {
			// A missing or empty encoding is treated as ENCODING_XML, so content arrives as plain
			// text. An encoding other than the two recognised ones leaves content unchanged.
			if (encoding == null || encoding.length() == 0) {
				encoding = "ENCODING_XML";
			}
			if (encoding.equalsIgnoreCase("ENCODING_XML")) {
				content = _value;
			} else if (encoding.equalsIgnoreCase("ENCODING_SRV3")) {
				content = Base64.decodeData(_value.getBytes(Charset.forName("UTF-8")));
			}

		} else if (_name.equalsIgnoreCase("Name")) {
			name = _value;

		} else if (_name.equalsIgnoreCase("Value")) {
			value = _value;

		} else if (_name.equalsIgnoreCase("CustomParam")) {
			// Each CustomParam stores the Name/Value pair seen since the previous one, then clears
			// them so that a missing Name or Value in the next pair becomes null.
			if (customParams == null) {
				customParams = new HashMap<String, String>();
			}
			customParams.put(name, value);
			name = null;
			value = null;

		} else if (_name.equalsIgnoreCase("CustomParams")) {
			// An empty CustomParams element still yields an empty map, unlike an absent element,
			// which leaves null.
			if (customParams == null) {
				customParams = new HashMap<String, String>();
			}

		} else if (_name.equalsIgnoreCase("BusPublish")) {
			BusPublish pub = new BusPublish(channel, priority, encoding, content, customParams);
			setDeserializedObject(pub);

			channel = null;
			priority = 1;
			encoding = null;
			content = null;
			customParams = null;
		}
	}

}
