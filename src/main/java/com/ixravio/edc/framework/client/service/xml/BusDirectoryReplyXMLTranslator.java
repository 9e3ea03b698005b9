/*
 * Converts a directory reply to an XML string and back. marshall writes a BusDirectoryReply root
 * holding the method type, the exception flag, optional error fields with the exception serialized
 * through XStream, and a ReturnValue whose shape depends on the method type. Parsing is driven by
 * the base class's SAX callbacks: every closing element reaches onValueParsed, which accumulates
 * values in instance fields. When the root element closes, the reply is built and passed to
 * setDeserializedObject, and the fields are reset. Because this state lives in fields, one
 * instance can parse only one document at a time.
 */
package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.directory.BusDirectoryEntry;
import com.ixravio.edc.framework.client.directory.BusDirectoryException;
import com.ixravio.edc.framework.client.service.BusDirectoryReply;
import com.ixravio.edc.framework.client.service.BusDirectoryRequest;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * Translator for {@link BusDirectoryReply} objects.
 */
@Deprecated
public class BusDirectoryReplyXMLTranslator extends AbstractXMLBusServiceTranslator {

    /**
     * The standard error handler for this class.
     */
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(BusDirectoryReplyXMLTranslator.class);

    /**
     * {@inheritDoc}
     */
    @Override
    public String marshall(Object _object) throws BusServiceException {
        // A null reply becomes an empty string, which the base serialize returns as is, without
        // adding an XML header.
        if (_object == null)
            return "";

        BusDirectoryReply reply = (BusDirectoryReply) _object;
        StringBuilder xml = new StringBuilder();

        xml.append("<BusDirectoryReply>");
        // The method type is written as a decimal int and read back with Integer.parseInt, so both
        // sides must use the same BusDirectoryRequest constants.
        xml.append("<MethodType>" + reply.getMethodType() + "</MethodType>");
        xml.append("<IsException>" + reply.isException() + "</IsException>");

        // The error fields are written only when an exception object is present. A reply whose
        // flag is true but has no exception makes the parser build one from a null message and
        // code 0.
        if (reply.getException() != null) {
            if (reply.getException().getMessage() != null) {
                xml.append("<ErrorMessage>" + XmlEscape.escape(reply.getException().getMessage()) + "</ErrorMessage>");
            }
            xml.append("<ErrorCode>" + reply.getException().getErrorCode() + "</ErrorCode>");

            // Failing to serialize the exception is only reported. The message and code written
            // above still let the parser rebuild an exception.
            try {
                String exString = CoreClientUtils.serializeXStream(reply.getException());
                // The CDATA section keeps the XStream output unescaped. The base class joins its
                // character chunks before onValueParsed sees it.
                xml.append("<Exception><![CDATA[" + exString + "]]></Exception>");
            } catch (Exception e) {
                ERROR.report(getKey(".error.marshalling"), e, new Object[]{e.getMessage()});
            }
        }

        // With a null return value, ReturnValue is omitted. The parser then falls back to its
        // defaults: Boolean.FALSE for boolean methods, an empty list for list methods, or null for
        // a lookup.
        if (reply.getReturnValue() != null) {
            xml.append("<ReturnValue>");
            switch (reply.getMethodType()) {
                // Method types not listed below produce an empty ReturnValue element.
                default:
                    break;
                // method types returning a boolean
                case BusDirectoryRequest.BUSDIR_METHOD_ISCONNECTED:
                case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_ISSUBDIRECTORYPRESENT: {
                    // String concatenation writes "true" or "false", which the parser reads back
                    // with Boolean.valueOf.
                    xml.append("<Boolean>" + reply.getReturnValue() + "</Boolean>");
                    break;
                }
                // method type returning a list of names
                case BusDirectoryRequest.BUSDIR_METHOD_GETSUBDIRECTORIES: {
                    // The cast is unchecked, so a list holding non-String items fails only inside
                    // the loop.
                    List<String> subDirs = (List<String>) reply.getReturnValue();
                    xml.append("<StringList>");
                    for (String subDir : subDirs) {
                        xml.append("<String>" + XmlEscape.escape(subDir) + "</String>");
                    }
                    xml.append("</StringList>");
                    break;
                }
                // method type returning a list of entries
                case BusDirectoryRequest.BUSDIR_METHOD_LOOKUPLIST: {
                    List<BusDirectoryEntry> entries = (List<BusDirectoryEntry>) reply.getReturnValue();
                    xml.append("<EntryList>");
                    for (BusDirectoryEntry entry : entries) {
                        xml.append("<Entry>");
                        xml.append("<Name>" + XmlEscape.escape(entry.getName()) + "</Name>");
                        String val = null;
                        // attempt to serialized the value object via XStream
                        try {
                            // Unlike the exception block above, a value that cannot be serialized
                            // aborts the whole marshall with a BusServiceException.
                            val = CoreClientUtils.serializeXStream(entry.getValue());
                        } catch (Exception e) {
                            ERROR.report(getKey(".error.marshalling"), e, new Object[]{e.getMessage()});
                            throw new BusServiceException(resource(".error.marshalling", e.getMessage()), e);
                        }
                        xml.append("<Value><![CDATA[" + val + "]]></Value>");
                        xml.append("</Entry>");
                    }
                    xml.append("</EntryList>");
                    break;
                }
                // method type returning a single value
                case BusDirectoryRequest.BUSDIR_METHOD_LOOKUP: {
                    String val = null;
                    // attempt to serialized the value object via XStream
                    try {
                        val = CoreClientUtils.serializeXStream(reply.getReturnValue());
                    } catch (Exception e) {
                        ERROR.report(getKey(".error.marshalling"), e, new Object[]{e.getMessage()});
                        throw new BusServiceException(resource(".error.marshalling", e.getMessage()), e);
                    }
                    xml.append("<Value><![CDATA[" + val + "]]></Value>");
                    break;
                }
            }

            xml.append("</ReturnValue>");
        }

        xml.append("</BusDirectoryReply>");

        return xml.toString();
    }

    /**
     * Temporary storage for a parsed boolean.
     */
    private Boolean bool = Boolean.FALSE;

    /**
     * Temporary storage for a list of strings.
     */
    private List<String> stringList = new ArrayList<String>();

    /**
     * Temporary storage for a list of {@link BusDirectoryEntry}s.
     */
    private List<BusDirectoryEntry> entryList = new ArrayList<BusDirectoryEntry>();

    /**
     * Temporary storage for a parsed entry name.
     */
    private String name;

    /**
     * Temporary storage for a parsed entry value.
     */
    private Object value;

    /**
     * Temporary storage for the parsed method type.
     */
    private int methodType;

    /**
     * Temporary storage for the parsed exception flag.
     */
    private boolean isException;

    /**
     * Temporary storage for a parsed exception.
     */
    private BusDirectoryException ex;

    /**
     * Temporary storage for the parsed exception error message.
     */
    private String errorMessage;

    /**
     * Temporary storage for the parsed exception error code.
     */
    private long errorCode;

    /**
     * {@inheritDoc}
     */
    @Override
    public void onValueParsed(String _name, String _value) {
        // Receives every closing element, including wrappers such as ReturnValue and StringList
        // and the status elements the base class already handled. Names that are not matched are
        // ignored, and all matching ignores case.
        if (_name.equalsIgnoreCase("MethodType")) {
            // A non-numeric value throws NumberFormatException out of the SAX callback. The base
            // deserialize catches it as an Exception and wraps it in a BusServiceException.
            methodType = Integer.parseInt(_value);
        } else if (_name.equalsIgnoreCase("String")) {
            // Strings are collected in document order, so the list keeps the order in which the
            // names were marshalled.
            stringList.add(_value);
        } else if (_name.equalsIgnoreCase("Name")) {
            // Name and Value are held until the enclosing Entry closes. For a single lookup, Value
            // alone becomes the return value.
            name = _value;
        } else if (_name.equalsIgnoreCase("Value")) {
            try {
                value = CoreClientUtils.deserializeXStream(_value);
            } catch (Exception e) {
                ERROR.report(getKey(".error.unmarshalling"), e, new Object[]{e.getMessage()});
                // IsException precedes ReturnValue in marshalled output, so a failure here
                // overrides the earlier false flag and turns the whole reply into an exception
                // reply.
                isException = true;
                errorMessage = resource(".error.unmarshalling", e.getMessage());
            }
        } else if (_name.equalsIgnoreCase("Entry")) {
            // Entry closes after its Name and Value. Clearing both afterwards keeps a following
            // entry that lacks one of them from inheriting the previous value.
            BusDirectoryEntry entry = new BusDirectoryEntry(name, value);
            entryList.add(entry);
            name = null;
            value = null;
        } else if (_name.equalsIgnoreCase("Boolean")) {
            bool = Boolean.valueOf(_value);
        } else if (_name.equalsIgnoreCase("IsException")) {
            // Any text other than "true" (ignoring case) gives false.
            isException = Boolean.valueOf(_value);
        } else if (_name.equalsIgnoreCase("ErrorMessage")) {
            errorMessage = _value;
        } else if (_name.equalsIgnoreCase("ErrorCode")) {
            try {
                // An invalid code leaves the previous value, which is 0 after a reset.
                errorCode = Long.parseLong(_value);
            } catch (NumberFormatException e) {
                // Ignore.
            }
        } else if (_name.equalsIgnoreCase("Exception")) {
            try {
                // If this fails, ex stays null and the root handler builds a plain exception from
                // the parsed message and code instead.
                ex = (BusDirectoryException) CoreClientUtils.deserializeXStream(_value);
            } catch (Exception e) {
                ERROR.report(getKey(".error.unmarshalling"), e, new Object[]{e.getMessage()});
            }
        } else if (_name.equalsIgnoreCase("BusDirectoryReply")) {
            // The root closes last, so every field for this document has been set by now.
            if (isException) {
                if (ex == null) {
                    // For example, an ErrorMessage of "boom" and an ErrorCode of 7 with no usable
                    // Exception element give new BusDirectoryException("boom", 7).
                    ex = new BusDirectoryException(errorMessage, errorCode);
                }
                BusDirectoryReply reply = null;
                try {
                    // If the constructor throws, reply stays null and null is stored, so the base
                    // deserialize returns null.
                    reply = new BusDirectoryReply(methodType, true, null, ex);
                } catch (BusDirectoryException e) {
                    ERROR.report(getKey(".error.unmarshalling"), e, new Object[]{e.getMessage()});
                }
                setDeserializedObject(reply);
            } else {
                Object retVal = null;
                // A method type not listed here leaves retVal null.
                switch (methodType) {
                    case BusDirectoryRequest.BUSDIR_METHOD_ISCONNECTED:
                    case BusDirectoryRequest.MUTABLEBUSDIR_METHOD_ISSUBDIRECTORYPRESENT: {
                        retVal = bool;
                        break;
                    }
                    case BusDirectoryRequest.BUSDIR_METHOD_GETSUBDIRECTORIES: {
                        retVal = stringList;
                        break;
                    }
                    case BusDirectoryRequest.BUSDIR_METHOD_LOOKUPLIST: {
                        retVal = entryList;
                        break;
                    }
                    case BusDirectoryRequest.BUSDIR_METHOD_LOOKUP: {
                        retVal = value;
                        break;
                    }
                }
                BusDirectoryReply reply = null;
                try {
                    reply = new BusDirectoryReply(methodType, false, retVal, null);
                } catch (BusDirectoryException e) {
                    ERROR.report(getKey(".error.unmarshalling"), e, new Object[]{e.getMessage()});
                }
                setDeserializedObject(reply);
            }
            // Clean up.
            methodType = 0;
            // These resets, with methodType above, are needed because the base resetServiceState
            // clears only its own fields. The lists are replaced rather than cleared, so the lists
            // just handed to the reply stay untouched.
            name = null;
            value = null;
            bool = Boolean.FALSE;
            stringList = new ArrayList<String>();
            entryList = new ArrayList<BusDirectoryEntry>();
            isException = false;
            ex = null;
            errorMessage = null;
            errorCode = 0L;
        }
    }

    /**
     * Convenience method to append the bundle name before the key.
     * 
     * @param _key
     *            The key to format.
     * @return The formatted key.
     */
    private static final String getKey(String _key) {
        // Keys are prefixed with this class's name, which keeps them separate from the base
        // class's message keys.
        return BusDirectoryReplyXMLTranslator.class.getName() + _key;
    }

    /**
     * Convenience method to fetch the resource for the specified key.
     * 
     * @param _key
     *            The key to lookup the resource with.
     * @return The found resource.
     */
    private static final String resource(String _key) {
        return ResourceAssistant.getString(getKey(_key));
    }

    /**
     * Convenience method to fetch the resource for the specified key with arguments.
     * 
     * @param _key
     *            The key to lookup the resource with.
     * @param _args
     *            The arguments to include in the resource.
     * @return The found resource.
     */
    private static final String resource(String _key, Object... _args) {
        // The looked-up pattern is filled by MessageFormat, with the first argument replacing {0}.
        return MessageFormat.format(resource(_key), _args);
    }
}
