package progress.message.jimpl.xmessage;

import javax.jms.JMSException;

import org.w3c.dom.Document;

import progress.message.jimpl.IXMessageFactory;
import progress.message.zclient.Envelope;

/**
 * This class implements a factory object for multipart and XML messages.
 */
public final class XMessageFactory implements IXMessageFactory
{
    /**
     * Create a multipart message.
     * @return A new multipart message .
     */
    public progress.message.jclient.MultipartMessage createMultipartMessage()
        throws JMSException
    {
        // Every call returns a new instance. Messages are never shared between callers.
        return new MultipartMessage();
    } // createMultipartMessage

    /**
     * Create a multipart message from the specified data.
     * @param envelope the base message to be converted to a MultipartMessage.
     * @return A new multipart message .
     */
    public progress.message.jclient.MultipartMessage createMultipartMessage(Envelope envelope)
        throws JMSException
    {
        // The envelope is handed to the constructor unchanged. Any conversion happens inside
        // MultipartMessage.
        return new MultipartMessage(envelope);
    } // createMultipartMessage
    
    /**
     * Create an XML message.
     * @return A new XML message.
     */
    public progress.message.jclient.XMLMessage createXMLMessage()
        throws JMSException
    {
        return new XMLMessage();
    } // createXMLMessage

    /**
     * Create an XML message with the specified text.
     * @param text the body of the message.
     * @return A new XML message.
     */
    public progress.message.jclient.XMLMessage createXMLMessage(String text)
        throws JMSException
    {
        XMLMessage msg = new XMLMessage();
        // The body is set after construction, so a failure in setText reaches the caller and no
        // message is returned.
        msg.setText(text);
        return msg;
    } // createXMLMessage

    /**
     * Create an XML message with the specified document.
     * @param aDocument the document to use as the body of this message.
     * @return A new XML message.
     */
    public progress.message.jclient.XMLMessage createXMLMessage(Document aDocument)
        throws JMSException
    {
        XMLMessage msg = new XMLMessage();
        // The document is stored as given rather than parsed. Any exception from setDocument
        // propagates before a message is returned.
        msg.setDocument(aDocument);
        return msg;
    } // createXMLMessage

    /**
     * Create an XML message from the specified data.
     * @param envelope the base message to be converted to an XMLMessage.
     * @return A new XML message.
     */
    public progress.message.jclient.XMLMessage createXMLMessage(Envelope envelope)
        throws JMSException
    {
        // This builds a new XMLMessage around an existing envelope, such as one received from the
        // network.
        return new XMLMessage(envelope);
    } // createXMLMessage

} // class XMessageFactory
