package com.ixravio.edc.framework.client.service;

import com.ixravio.system.i18n.util.ResourceAssistant;

/**
 * Class to be used for sending replies from a {@link BusServiceHandler}.
 */
@Deprecated
public class BusReply
{
    /**
     * Chosen once at construction and never changed; the value is never null, since a missing
     * encoding is either inferred or rejected.
     */
    private final String m_encoding;
    private final Object m_content;

    /**
     * Constructor.
     *
     * @param _encoding The encoding type of the reply message body. If this value is passed in as
     *            null or zero length, then it is assumed that if the message body is a {@link String} then the XML encoding type will be
     *            used. Otherwise, the Srv3 encoding type will be used.
     * @param _content The message body. If its encoding type is Srv3, then it must be of type byte[]; if its encoding type is XML, then it
     *            must be of type {@link String}.
     * @throws IllegalArgumentException Thrown when the supplied encoding value is null or empty and the content is neither XML (String) or Srv3
     *             (byte[]) encoded.
     */
    public BusReply(final String _encoding, final Object _content)
    throws IllegalArgumentException
    {
        m_content = _content;

        // An explicit encoding is kept as given, even if it does not match the content type. Only
        // a null or empty encoding is inferred: String content gives "ENCODING_XML" and byte[]
        // gives "ENCODING_SRV3". Null content with no encoding is rejected.
        if (_encoding != null && _encoding.length() != 0)
            m_encoding = _encoding;
        else if (m_content instanceof String)
            m_encoding = "ENCODING_XML";
        else if (m_content instanceof byte[])
            m_encoding = "ENCODING_SRV3";
        else
            throw new IllegalArgumentException(ResourceAssistant.getString(BusReply.class.getName()
                    + ".error.invalidEncoding"));
    }

    /**
     * Get the encoding type to use.
     *
     * @return The encoding type.
     */
    public String getEncoding()
    {
        return (m_encoding);
    }

    /**
     * Return the content to send.
     *
     * @return The message content.
     */
    public Object getContent()
    {
        return (m_content);
    }
}
