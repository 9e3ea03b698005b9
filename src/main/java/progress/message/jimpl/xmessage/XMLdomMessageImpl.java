package progress.message.jimpl.xmessage;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import javax.jms.JMSException;
import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.FactoryConfigurationError;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.Document;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

import progress.message.jimpl.JMSExceptionUtil;

/**
 * This class implements the functionality required for multipart messages that
 * are XML DOM documents.
 * <p>
 * Applications that employ this approach will be exchanging DOM trees
 * across the network. The entire DOM tree is serialized to an output stream
 * by the sender, and then de-serialized at the receiver.
 */
public class XMLdomMessageImpl implements XMLdomMessage
{
    /** XML DOM Document Object Model */
    private Document m_doc                          = null;

    /** Class name of the DOM factory for constructing a new DOM tree */
    private String       m_DocumentBuilderFactory          = null;

    private final String DEFAULT_DOM_PARSER                = "org.apache.xerces.jaxp.DocumentBuilderFactoryImpl";

    private boolean      m_namespaceAware;

    public XMLdomMessageImpl()
    {
        // not namespace aware by default
        m_namespaceAware  = false;
    }

    /**
     * Retrieve the contents of the message as a DOM Document tree. If the DOM
     * has not been constructed yet, an empty one will be created on behalf of
     * the caller.
     *
     * @exception JMSException Thrown if the DOM tree cannot be created in order
     *            to hold the message data
     */
    public Document getDocument() throws JMSException
    {
        // Built lazily and cached. Later calls return this same instance, so calling
        // setNamespaceAware() afterwards has no effect on it.
        if (m_doc != null)
        {
            // -- The DOM has already been constructed
            return m_doc;
        }

        // After this, getDocumentBuilderFactory() stays non-null until
        // setDocumentBuilderFactory(null) is called.
        if (getDocumentBuilderFactory() == null)
        {
            // -- Fall back to the default DOM parser
            setDocumentBuilderFactory(DEFAULT_DOM_PARSER);
        }

        try
        {
            DocumentBuilderFactory plugfactory = DocumentBuilderFactory.newInstance();
            
            // This must be set before newDocumentBuilder(), because the builder takes the
            // factory's settings when it is created.
            plugfactory.setNamespaceAware( m_namespaceAware );
            
            m_doc = plugfactory.newDocumentBuilder()
                .newDocument();
        }
        catch (ParserConfigurationException pce)
        {
            throw JMSExceptionUtil.createJMSException(pce.getMessage(), pce);
        }
        catch (FactoryConfigurationError fce)
        {
            // JAXP reports factory failures as Errors, not exceptions. Both kinds are turned into
            // JMSException so callers only handle the checked type.
            throw JMSExceptionUtil.createJMSException(fce.getMessage(),
                                               null);
        }
        catch (NoClassDefFoundError nc)
        {
            throw JMSExceptionUtil.createJMSException(nc.getMessage(), null);
        }

        return m_doc;
    }

    /**
     * Store an entire DOM tree.
     *
     * @param aDoc The topmost DOM node (Document)
     */
    public void setDocument(Document aDoc)
    {
        // -- Replace the current document
        m_doc = aDoc;
    }

    /**
     * Marshal the XML message to an output stream to prepare it for transmission
     * across a network connection. The message must have a parsed data section
     * prior to calling this method.
     *
     * @param out Output stream to write message data to
     *
     * @exception JMSException Thrown if the message data cannot be written to
     *            the specified output stream.
     */
    public void marshal(OutputStream out)
        throws JMSException
    {
        try
        {
            String  domString = XMLUtils.nodeToString(m_doc);
            // Encoded as UTF-8, the XML default, so parse() on the receiving side can decode the
            // raw bytes without being told a charset.
            out.write(domString.getBytes("UTF-8"));
            // Flushes so that a buffered wrapper passes the data on before the caller continues.
            out.flush();
        }
        catch (IOException e)
        {
            throw JMSExceptionUtil.createJMSException(e);
        }
    } // marshal

    /**
     * Parse the contents of an InputStream. The data from this stream is assumed
     * to be well-formed XML and will replace the message document object.
     *
     * @param in InputStream that will contain well-formed XML data to be parsed
     *           and built into a DOM structure.
     * @exception JMSException thrown if an error occurs while reading from the
     *            supplied InputStream.
     */
    public void parse(InputStream in)
        throws JMSException
    {
        if (getDocumentBuilderFactory() == null)
        {
            // -- Fall back to the default DOM parser
            setDocumentBuilderFactory(DEFAULT_DOM_PARSER);
        }

        try
        {
        	DocumentBuilderFactory plugfactory = DocumentBuilderFactory.newInstance();
            
            // This must be set before newDocumentBuilder(), as in getDocument().
            plugfactory.setNamespaceAware( m_namespaceAware );

            // -- Do not resolve external entities or DTDs from message data
            try
            {
                // These features only apply if they are set before the builder is made. A parser
                // that rejects them still goes on to parse the data.
                plugfactory.setFeature("http://xml.org/sax/features/external-general-entities", false);
                plugfactory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
                plugfactory.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            }
            catch (ParserConfigurationException ignored)
            {
                // -- Parser does not support these features
            }
        	
            DocumentBuilder builder = plugfactory.newDocumentBuilder();
            // m_doc is replaced only when parsing succeeds. On any failure the earlier document
            // stays in place.
            m_doc                   = builder.parse(new InputSource(in));
        }
        catch (SAXException saxe)
        {
            throw JMSExceptionUtil.createJMSException(saxe.getMessage(),
                                               saxe);
        }
        catch (ParserConfigurationException pce)
        {
            throw JMSExceptionUtil.createJMSException(pce.getMessage(),
                                               pce);
        }
        catch (FactoryConfigurationError fce)
        {
            throw JMSExceptionUtil.createJMSException(fce.getMessage(),
                                               null);
        }
        catch (NoClassDefFoundError nc)
        {
            throw JMSExceptionUtil.createJMSException(nc.getMessage(), null);
        }
        catch (IOException e)
        {
            throw JMSExceptionUtil.createJMSException(e);
        }
    } // parse

    /**
     * Retrieve the DOM parser that is to be used for this message. If no DOM
     * parser has been specified then the system itself will be interrogated
     * for its DOM parser.
     *
     * @return The DOM parser class name
     */
    public String getDocumentBuilderFactory()
    {
        // An explicitly set name always wins over the system property.
        if (m_DocumentBuilderFactory != null)
            return m_DocumentBuilderFactory;

        // The property value is cached here. If the property is unset, this caches null, so the
        // next call reads the property again.
        m_DocumentBuilderFactory = System.getProperty("javax.xml.parsers.DocumentBuilderFactory");
        return m_DocumentBuilderFactory;
    }

    /**
     * Set the DOM parser factory to be used for message body creation.
     *
     * @param classname The fully qualified name of the DocumentBuilderFactory
     *                  being used by the current system.
     */
    public void setDocumentBuilderFactory(String classname)
    {
        // Passing null clears the override, and the next getDocumentBuilderFactory() reads the
        // system property again.
        m_DocumentBuilderFactory = classname;
    }
    
    // Set this namespace aware.
    public void setNamespaceAware(boolean aware) {
    	// This only affects documents created or parsed after the call.
    	m_namespaceAware = aware;
    }
    
    // Find out if this aware of namespaces.
    public boolean isNamespaceAware() {
    	return m_namespaceAware;
    }
    
} // class XMLdomMessageImpl
