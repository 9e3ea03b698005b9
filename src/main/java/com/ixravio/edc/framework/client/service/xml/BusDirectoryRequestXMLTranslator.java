/*
 * Converts a BusDirectoryRequest to and from a small XML form. marshall writes the method type
 * and, for that method, its positional parameters as String, String2, String3, Boolean, Name and
 * Value elements. onValueParsed stores each reported element value in a field and rebuilds the
 * request when the BusDirectoryRequest element itself is reported. Parsing relies on every child
 * element being reported before the enclosing BusDirectoryRequest, because the switch there reads
 * whatever the earlier callbacks stored. Entry values travel as XStream-serialized text inside
 * CDATA, and the fields are cleared after each request so one instance can parse several in turn.
 */
package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.directory.BusDirectoryEntry;
import com.ixravio.edc.framework.client.directory.BusDirectoryException;
import com.ixravio.edc.framework.client.service.BusDirectoryRequest;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.text.MessageFormat;

@Deprecated
public class BusDirectoryRequestXMLTranslator extends AbstractXMLBusServiceTranslator {

	/**
	 * Shared reporter for marshalling and unmarshalling failures; its message keys come from
	 * getKey.
	 */
	private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(
			BusDirectoryRequestXMLTranslator.class);

	/**
	 * Parse state from here on: each field holds the latest value seen for its element until the
	 * request element is reported and everything is reset.
	 */
	private int methodType;

	private String firstString;

	private String secondString;

	private String thirdString;

	private String name;

	private Object value;

	/**
	 * Set when the Value element cannot be deserialized; it makes the whole request come out null
	 * rather than carry an entry without its value.
	 */
	private boolean valueFailed;

	@Override
	public String marshall(Object _obj) throws BusServiceException {
		// Null input yields an empty string, not an empty element.
		if (_obj == null) {
			return "";
		}

		BusDirectoryRequest req = (BusDirectoryRequest) _obj;
		StringBuilder xml = new StringBuilder("<BusDirectoryRequest>");

		xml.append("<MethodType>").append(req.getMethodType()).append("</MethodType>");

		// Params are written only for a non-null array, and the method type alone decides which
		// indexes are read and how they are tagged. The array must therefore match the layout that
		// onValueParsed rebuilds for the same method.
		if (req.getParamaters() != null) {
			xml.append("<Params>");
			Object[] busDirParams = req.getParamaters();

			// Index 0 is always written as String; index 1 becomes String2, Boolean or an entry;
			// index 2 becomes String3. Null string parameters are omitted and come back as null
			// when parsed.
			switch (req.getMethodType()) {
				case BusDirectoryRequest.BUSDIR_METHOD_CONNECT:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					break;
				case BusDirectoryRequest.BUSDIR_METHOD_GETSUBDIRECTORIES:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					// The Boolean is written without a null check. A null parameter appends the
					// text "null", which Boolean.valueOf parses back as false.
					xml.append("<Boolean>").append(busDirParams[1]).append("</Boolean>");
					break;
				case BusDirectoryRequest.BUSDIR_METHOD_LOOKUPLIST:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					break;
				case BusDirectoryRequest.BUSDIR_METHOD_LOOKUP:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					if (busDirParams[1] != null) {
						xml.append("<String2>").append(XmlEscape.escape((String) busDirParams[1])).append("</String2>");
					}
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEENTRY:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					// Index 1 is a BusDirectoryEntry here. Its name is escaped as text, while its
					// value is serialized with XStream so that any object can round-trip.
					BusDirectoryEntry entry = (BusDirectoryEntry) busDirParams[1];
					if (entry.getName() != null) {
						xml.append("<Name>").append(XmlEscape.escape(entry.getName())).append("</Name>");
					}
					if (entry.getValue() != null) {
						String val;
						try {
							val = CoreClientUtils.serializeXStream(entry.getValue());
						} catch (Exception e) {
							ERROR.report(getKey(".error.marshalling"), e, e.getMessage());
							throw new BusServiceException(resource(".error.marshalling", e.getMessage()), e);
						}
						// CDATA keeps the serialized markup from being parsed as child elements of
						// Value.
						xml.append("<Value><![CDATA[").append(val).append("]]></Value>");
					}
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEPATH:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEPATHFROMPATH:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					if (busDirParams[1] != null) {
						xml.append("<String2>").append(XmlEscape.escape((String) busDirParams[1])).append("</String2>");
					}
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_DELETEENTRY:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					if (busDirParams[1] != null) {
						xml.append("<String2>").append(XmlEscape.escape((String) busDirParams[1])).append("</String2>");
					}
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_DELETEPATH:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					xml.append("<Boolean>").append(busDirParams[1]).append("</Boolean>");
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_ISSUBDIRECTORYPRESENT:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_RENAMEENTRY:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					if (busDirParams[1] != null) {
						xml.append("<String2>").append(XmlEscape.escape((String) busDirParams[1])).append("</String2>");
					}
					if (busDirParams[2] != null) {
						xml.append("<String3>").append(XmlEscape.escape((String) busDirParams[2])).append("</String3>");
					}
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_UPDATEENTRYVALUE:
					if (busDirParams[0] != null) {
						xml.append("<String>").append(XmlEscape.escape((String) busDirParams[0])).append("</String>");
					}
					BusDirectoryEntry entry2 = (BusDirectoryEntry) busDirParams[1];
					if (entry2.getName() != null) {
						xml.append("<Name>").append(XmlEscape.escape(entry2.getName())).append("</Name>");
					}
					if (entry2.getValue() != null) {
						String val2;
						try {
							val2 = CoreClientUtils.serializeXStream(entry2.getValue());
						} catch (Exception e) {
							ERROR.report(getKey(".error.marshalling"), e, e.getMessage());
							throw new BusServiceException(resource(".error.marshalling", e.getMessage()), e);
						}
						xml.append("<Value><![CDATA[").append(val2).append("]]></Value>");
					}
					break;
				// Unknown method types still produce an empty Params element.
				default:
					break;
			}

			xml.append("</Params>");
		}

		xml.append("</BusDirectoryRequest>");
		return xml.toString();
	}

	/**
	 * Defaults to FALSE so that a missing Boolean element yields false.
	 */
	private Boolean bool = Boolean.FALSE;

	/**
	 * Stays null when no Params element was seen and becomes an empty array when one was. The
	 * method switch below replaces it for every known method type.
	 */
	private Object[] params;

	@Override
	public void onValueParsed(String _name, String _value) {
		// Element names are matched case-insensitively.
		if (_name.equalsIgnoreCase("MethodType")) {
			// A non-numeric MethodType throws NumberFormatException out of this callback.
			methodType = Integer.parseInt(_value);

		} else if (_name.equalsIgnoreCase("String")) {
			firstString = _value;

		} else if (_name.equalsIgnoreCase("String2")) {
			secondString = _value;

		} else if (_name.equalsIgnoreCase("String3")) {
			thirdString = _value;

		} else if (_name.equalsIgnoreCase("Name")) {
			name = _value;

		} else if (_name.equalsIgnoreCase("Value")) {
			try {
				// Deserialization errors do not propagate; they are logged and recorded in
				// valueFailed so the final request can be dropped.
				value = CoreClientUtils.deserializeXStream(_value);
			} catch (Exception e) {
				ERROR.report(getKey(".error.unmarshalling"), e, e.getMessage());
				valueFailed = true;
			}

		} else if (_name.equalsIgnoreCase("Boolean")) {
			bool = Boolean.valueOf(_value);

		} else if (_name.equalsIgnoreCase("Params")) {
			// Params is reported after its children, so this only marks that the element existed.
			// For an unknown method type the request is then built with this empty array instead
			// of null.
			params = new Object[0];

		} else if (_name.equalsIgnoreCase("BusDirectoryRequest")) {

			// Rebuilds the positional array with exactly the indexes marshall writes for the same
			// method. For example, RENAMEENTRY yields {String, String2, String3}, and the entry
			// methods pair String with a new BusDirectoryEntry built from Name and Value.
			switch (methodType) {
				case BusDirectoryRequest.BUSDIR_METHOD_CONNECT:
					params = new Object[1];
					params[0] = firstString;
					break;
				case BusDirectoryRequest.BUSDIR_METHOD_GETSUBDIRECTORIES:
					params = new Object[2];
					params[0] = firstString;
					params[1] = bool;
					break;
				case BusDirectoryRequest.BUSDIR_METHOD_LOOKUPLIST:
					params = new Object[1];
					params[0] = firstString;
					break;
				case BusDirectoryRequest.BUSDIR_METHOD_LOOKUP:
					params = new Object[2];
					params[0] = firstString;
					params[1] = secondString;
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEENTRY:
					params = new Object[2];
					params[0] = firstString;
					params[1] = new BusDirectoryEntry(name, value);
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEPATH:
					params = new Object[1];
					params[0] = firstString;
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_CREATEPATHFROMPATH:
					params = new Object[2];
					params[0] = firstString;
					params[1] = secondString;
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_DELETEENTRY:
					params = new Object[2];
					params[0] = firstString;
					params[1] = secondString;
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_DELETEPATH:
					params = new Object[2];
					params[0] = firstString;
					params[1] = bool;
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_ISSUBDIRECTORYPRESENT:
					params = new Object[1];
					params[0] = firstString;
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_RENAMEENTRY:
					params = new Object[3];
					params[0] = firstString;
					params[1] = secondString;
					params[2] = thirdString;
					break;
				case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_UPDATEENTRYVALUE:
					params = new Object[2];
					params[0] = firstString;
					params[1] = new BusDirectoryEntry(name, value);
					break;
				default:
					break;
			}

			BusDirectoryRequest req = null;
			try {
				// A failed Value gives null. Otherwise the constructor may reject the method and
				// parameter combination with BusDirectoryException, which is logged and also
				// leaves null as the deserialized object.
				req = valueFailed ? null : new BusDirectoryRequest(methodType, params);
			} catch (BusDirectoryException e) {
				ERROR.report(getKey(".error.unmarshalling"), e, e.getMessage());
			}
			setDeserializedObject(req);
			// Resets every field to its initial value so leftovers from this request cannot leak
			// into the next one parsed by this instance.
			methodType = 0;
			firstString = null;
			secondString = null;
			thirdString = null;
			name = null;
			value = null;
			valueFailed = false;
			bool = Boolean.FALSE;
			params = null;
		}
	}

	/**
	 * Prefixes a key suffix with the full class name; for example, ".error.marshalling" becomes
	 * this class's qualified name followed by ".error.marshalling".
	 */
	private static final String getKey(String _key) {
		return BusDirectoryRequestXMLTranslator.class.getName() + _key;
	}

	/**
	 * Looks up the localized message for the class-qualified key.
	 */
	private static final String resource(String _key) {
		return ResourceAssistant.getString(getKey(_key));
	}

	/**
	 * Formats the localized pattern with MessageFormat, so placeholders such as {0} are filled
	 * from the arguments in order.
	 */
	private static final String resource(String _key, Object... _args) {
		return MessageFormat.format(resource(_key), _args);
	}

}
