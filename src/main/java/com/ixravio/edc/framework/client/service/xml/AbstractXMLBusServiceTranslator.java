package com.ixravio.edc.framework.client.service.xml;

import com.ixravio.edc.core.util.XMLHelper;
import com.ixravio.edc.core.util.XmlEscape;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.service.BusServiceStatus;
import com.ixravio.edc.framework.client.service.BusServiceTranslator;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.StringReader;
import java.text.MessageFormat;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.Attributes;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;
import org.xml.sax.SAXNotRecognizedException;
import org.xml.sax.SAXNotSupportedException;
import org.xml.sax.SAXParseException;
import org.xml.sax.helpers.DefaultHandler;

/**
 * This class is the base class for XML translators. It encapsulates the XML parser and common elements of all XML
 * translators.
 */
@Deprecated
public abstract class AbstractXMLBusServiceTranslator extends DefaultHandler implements BusServiceTranslator {

    /**
     * The standard error handler for this class.
     */
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(AbstractXMLBusServiceTranslator.class);

    /**
     * The standard tracer for this class.
     */
    private static final Tracer TRACER = TracerManager.getManager().getTracer(AbstractXMLBusServiceTranslator.class);

    /**
     * <b>WARNING</b>: This field should NEVER be used outside of
     * {@link AbstractXMLBusServiceTranslator#deserialize(Object)}. This field provides an in-progress value for the
     * deserialized object. It should only be used as a glue to convey this in-progress data through the SAX parser
     * callbacks. Additionally, every implementation of {@link #onValueParsed(String, String)} should also make calls to
     * {@link #setDeserializedObject(Object)} to pass this information up to
     * {@link AbstractXMLBusServiceTranslator#deserialize(Object)}.
     * <p>
     * Allowing the state of this field to linger inbetween calls to {@link #deserialize(Object)} will result in
     * undetermined behavior.
     */
    private Object m_deserializedObject;

    protected void setDeserializedObject(Object _obj) {
        this.m_deserializedObject = _obj;
    }

    /**
     * The status of the last service call.
     */
    private short m_serviceStatus = BusServiceStatus.SUCCESS;

    /**
     * The detailed status of last service call.
     */
    private String m_serviceDetail = "";

    /**
     * The error code of last service call.
     */
    private long m_errorCode = 0L;

    /**
     * The payload class name of the last result.
     */
    private String m_payloadClass = "";

    /**
     * The current service call payload.
     */
    private Object m_payload;

    /**
     * The current characters being parsed.
     */
    private final StringBuilder m_data = new StringBuilder();

    /**
     * The SAX parser factory for all XML translators.
     */
    private final SAXParserFactory m_saxFactory = SAXParserFactory.newInstance();

    /**
     * Constructor.
     * <p>
     * Configures the SAX parser factory.
     * </p>
     */
    public AbstractXMLBusServiceTranslator() {
        try {
            // Set all the required SAX configuration.
            this.m_saxFactory.setValidating(true);
            this.m_saxFactory.setFeature("http://xml.org/sax/features/validation", true);
            this.m_saxFactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
            this.m_saxFactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (SAXNotRecognizedException e) {
            ERROR.report(AbstractXMLBusServiceTranslator.class.getName() + ".error.saxNotRecognized", e, new Object[]{e.getMessage()});
        } catch (SAXNotSupportedException e) {
            ERROR.report(AbstractXMLBusServiceTranslator.class.getName() + ".error.saxNotSupported", e, new Object[]{e.getMessage()});
        } catch (ParserConfigurationException e) {
            ERROR.report(AbstractXMLBusServiceTranslator.class.getName() + ".error.parserConfiguration", e, new Object[]{e.getMessage()});
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public BusServiceStatus getServiceStatus() {
        return new BusServiceStatus(this.m_serviceStatus, this.m_serviceDetail, (int) this.m_errorCode, this.m_payloadClass);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setServicePayload(Object _obj) {
        this.m_payload = _obj;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object getServicePayload() {
        return this.m_payload;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void initialize() throws BusServiceException {

    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object serialize(Object _obj) throws BusServiceException {
        String data = marshall(_obj);
        if (data == null || data.length() == 0) {
            return data;
        } else if (data.startsWith("<?xml")) {
            return XMLHelper.encodeXML(data);
        } else {
            return XMLHelper.encodeXML(XMLHelper.getXMLDocumentHeader() + data);
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object serialize(Object _obj, BusServiceStatus _status) throws BusServiceException {
        StringBuilder xml = new StringBuilder(XMLHelper.getXMLDocumentHeader());

        xml.append("<Reply>");

        xml.append(marshallServiceStatusBlock(_status));

        String body = marshall(_obj);
        if (body != null) {
            int declEnd = body.indexOf("?>");
            if (body.startsWith("<?xml") && declEnd >= 0) {
                body = body.substring(declEnd + 2);
            }
            xml.append(body);
        }

        xml.append("</Reply>");

        return XMLHelper.encodeXML(xml.toString());
    }

    /**
     * Convenience method to marshall a service status block.
     * 
     * @param _status
     *            The service status to marshall.
     * @return The service status XML block.
     */
    private static String marshallServiceStatusBlock(BusServiceStatus _status) {
        StringBuilder retVal = new StringBuilder("<Status><Code>");
        if (_status != null) {
            retVal.append(_status.getErrorCode());
            retVal.append("</Code><Description>");
            retVal.append(XmlEscape.escape(_status.getDetail()));
            retVal.append("</Description><TransactionStatus>");
            retVal.append(_status.getStatus());
            retVal.append("</TransactionStatus></Status>");
        } else {
            retVal.append(0);
            retVal.append("</Code><Description>");
            retVal.append("Success");
            retVal.append("</Description><TransactionStatus>");
            retVal.append(0);
            retVal.append("</TransactionStatus></Status>");
        }
        return retVal.toString();
    }

    /**
     * Marshall the specified object to XML for the currently set payload.
     * 
     * @param _obj
     *            The object to marshall.
     * @return The generated XML.
     * @throws BusServiceException
     */
    public abstract String marshall(Object _obj) throws BusServiceException;

    /**
     * Resets out any in-progress service state that is stored for parsing.
     */
    public void resetServiceState() {
        this.m_serviceStatus = BusServiceStatus.SUCCESS;
        this.m_serviceDetail = "";
        this.m_errorCode = 0;
        this.m_payloadClass = "";
        this.m_deserializedObject = null;
        this.m_data.setLength(0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Object deserialize(Object _obj) throws BusServiceException {
        resetServiceState();

        Object retVal = null;
        String input = (String) _obj;

        // Setup the saxParser
        SAXParser parser;
        try {
            parser = this.m_saxFactory.newSAXParser();
        } catch (Exception e) {
            ERROR.report(AbstractXMLBusServiceTranslator.class.getName() + ".error.parseException", e, new Object[]{e.getMessage()});
            throw new BusServiceException(resource(".error.parseException", e.getMessage()), e);
        }

        try {

            StringReader reader = new StringReader(input);

            try {
                // Parse using the reader that was just created.
                parser.parse(new InputSource(reader), this);
            } catch (SAXParseException e) {
                if (isUTF8Problem(e.getMessage())) {
                    // try re-encoding to UTF-8
                    TRACER.trace("Encountered UTF-8 encoding error. Re-encoding and trying again.");
                    ByteArrayInputStream bytes = new ByteArrayInputStream(input.getBytes("UTF-8"));
                    resetServiceState();
                    parser.parse(bytes, this);
                } else {
                    // rethrow the parse exceptions
                    throw e;
                }
            } catch (IOException e) {
                if (isUTF8Problem(e.getMessage())) {
                    // try re-encoding to UTF-8
                    TRACER.trace("Encountered UTF-8 encoding error. Re-encoding and trying again.");
                    ByteArrayInputStream bytes = new ByteArrayInputStream(input.getBytes("UTF-8"));
                    resetServiceState();
                    parser.parse(bytes, this);
                } else {
                    // rethrow the exception
                    throw e;
                }
            } finally {
                // Close the reader, quietly.
                reader.close();
            }

            retVal = this.m_deserializedObject;
            if (retVal != null) {
                this.m_payloadClass = retVal.getClass().getName();
            }
            return retVal;

        } catch (Exception ie) {
            ERROR.report(AbstractXMLBusServiceTranslator.class.getName() + ".error.parseException", ie, new Object[]{ie.getMessage()});
            throw new BusServiceException(resource(".error.parseException", ie.getMessage()), ie);
        }
    }

    /**
     * This method returns true if the exception message mentions "UTF-8", in which case the input is re-encoded as
     * UTF-8 and parsed again.
     * 
     * @param message The message describing the exception.
     * @return <code>true</code> if the exception <b>may</b> have been caused by an invalid UTF-8 conversion. Otherwise, <code>false</code>.
     */
    private static boolean isUTF8Problem(final String message) {
        boolean contained = true;
        if (message.length() < 5)
            return false;
        final String target = "UTF-8";
        int targetLength = target.length();
        int start = 0;
        if (targetLength > 0) {
            if (targetLength + start > message.length()) {
                return false;
            }
            int firstIndex = 0;
            char firstChar = target.charAt(firstIndex);
            search : for (;;) {
                start = message.indexOf(firstChar, start);
                if (start == -1 || targetLength + start > message.length()) {
                    return false;
                }
                int messageIndex = start;
                int targetIndex = 0;
                for (;;) {
                    if (++targetIndex >= targetLength) {
                        break search;
                    }
                    messageIndex++;
                    if (message.charAt(messageIndex) != target.charAt(targetIndex)) {
                        break;
                    }
                }
                start++;
            }
        }
        return contained;
    }

    /**
     * A parsed value has been encountered.
     * 
     * @param _name
     *            The name of the value.
     * @param _value
     *            The value that was parsed.
     */
    public abstract void onValueParsed(String _name, String _value);

    /**
     * {@inheritDoc}
     */
    @Override
    public void characters(char[] ch, int start, int length) {
        this.m_data.append(ch, start, length);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        this.m_data.setLength(0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void endElement(String uri, String localName, String qname) throws SAXException {
        if (qname.compareToIgnoreCase("TransactionStatus") == 0) {
            try {
                this.m_serviceStatus = Short.parseShort(this.m_data.toString());
            } catch (NumberFormatException e) {
                // Ignore - default status is OK.
            }
        } else if (qname.compareToIgnoreCase("Description") == 0) {
            this.m_serviceDetail = this.m_data.toString();
        } else if (qname.compareTo("Code") == 0) {
            try {
                this.m_errorCode = Long.parseLong(this.m_data.toString());
            } catch (NumberFormatException e) {
                // Ignore - default status is OK, but registering an error
                // code is not.
            }
        }
        onValueParsed(qname, this.m_data.toString());
        this.m_data.setLength(0);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getEncoding() {
        return "ENCODING_XML";
    }

    /**
     * Convenience method to fetch the resource for the specified key.
     * 
     * @param key
     *            The key to lookup the resource with.
     * @return The found resource.
     */
    private static String resource(final String key, final Object... args) {
        String msg = ResourceAssistant.getString(AbstractXMLBusServiceTranslator.class.getName() + key);
        return MessageFormat.format(msg, args);
    }
}
