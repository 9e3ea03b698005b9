/*
 * Converts a BusReply, an encoding plus content, to and from XML. marshall writes String content
 * as CDATA and byte content as Base64. onValueParsed stores Encoding, interprets Content according
 * to it, then builds the reply when BusReply is reported and clears both fields.
 */
package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.service.BusReply;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.system.util.Base64;

import java.nio.charset.Charset;

@Deprecated
public class BusReplyXMLTranslator extends AbstractXMLBusServiceTranslator {

	@Override
	public String marshall(Object _obj) throws BusServiceException {
		if (_obj == null) {
			return "";
		}

		BusReply reply = (BusReply) _obj;
		StringBuilder xml = new StringBuilder("<BusReply>");
		xml.append("<Encoding>").append(XmlEscape.escape(reply.getEncoding())).append("</Encoding>");

		if (reply.getContent() != null) {
			if (reply.getContent() instanceof String) {
				// Splits any "]]>" across two CDATA sections so the text survives; for example,
				// "x]]>y" is parsed back unchanged.
				xml.append("<Content><![CDATA[").append(((String) reply.getContent()).replace("]]>", "]]]]><![CDATA[>")).append("]]></Content>");
			} else if (reply.getContent() instanceof byte[]) {
				xml.append("<Content>")
						.append(new String(Base64.encodeData((byte[]) reply.getContent()), Charset.forName("UTF-8")))
						.append("</Content>");
			}
		}

		xml.append("</BusReply>");
		return xml.toString();
	}

	private String encoding;

	private Object content;

	@Override
	public void onValueParsed(String _name, String _value) {
		if (_name.equalsIgnoreCase("Encoding")) {
			encoding = _value;

		} else if (_name.equalsIgnoreCase("Content")) {
			// An absent or empty encoding means plain text, and ENCODING_SRV3 decodes Base64 into
			// bytes. Any other value leaves content unset.
			if (encoding == null || encoding.length() == 0) {
				encoding = "ENCODING_XML";
			}
			if (encoding.equalsIgnoreCase("ENCODING_XML")) {
				content = _value;
			} else if (encoding.equalsIgnoreCase("ENCODING_SRV3")) {
				content = Base64.decodeData(_value.getBytes(Charset.forName("UTF-8")));
			}

		} else if (_name.equalsIgnoreCase("BusReply")) {
			BusReply reply = new BusReply(encoding, content);
			setDeserializedObject(reply);

			content = null;
			encoding = null;
		}
	}

}
