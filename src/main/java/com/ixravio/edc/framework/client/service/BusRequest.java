package com.ixravio.edc.framework.client.service;

import com.ixravio.system.i18n.util.ResourceAssistant;

import java.util.HashMap;

/**
 * Class to be used sending requests from a {@link BusServiceCaller}.
 */
@Deprecated
public class BusRequest
{
    private final Object m_content;
    private final String m_encoding;
    private final String m_transaction;
    private final boolean m_useBinding;
    private final String m_binding;
    private final String m_endpoint;
    private final long m_timeout;
    private final HashMap<String, ?> m_customParams;

    /**
     * Constructor.
     *
     * @param _content The message body. If its encoding type is Srv3, then it must be of type byte[]; if its encoding type is XML, then it
     *            must be of type {@link String}.
     * @param _encoding The encoding type to use. If this value is passed in as
     *            null or zero length, then it is assumed that if the message body is a {@link String} then the XML encoding type will be
     *            used. Otherwise, the Srv3 encoding type will be used.
     * @param _transaction The transaction to be executed.
     * @param _useBinding If <b>true</b>, the request will be sent to the endpoint associated with the provided binding value; if
     *            <b>false</b>, the request will be routed to the supplied endpoint.
     * @param _binding The binding through which to route the request. Must be non-null and non-empty when the _useBinding parameter is
     *            <b>true</b>.
     * @param _endpoint The service endpoint. Must be non-null and non-empty when the _useBinding parameter is <b>false</b>. This is the service
     *            endpoint as accepted by the broker routing mechanism.
     * @param _timeout The number of seconds to wait for a reply; the value is also used as the expiration TTL on the request.
     *            A value &lt; zero is stored as zero.
     * @param _customParams Supports custom paramters to be sent to the server.
     * @throws IllegalArgumentException Thrown when either:<br />
     *             <ul>
     *             <li>transaction is null or empty.</li>
     *             <li>Supplied encoding value is null or empty and the content is neither XML (String) or Srv3 (byte[]) encoded.</li>
     *             <li>_useBinding is <b>true</b> and binding is null or length == 0.</li>
     *             <li>_useBinding is <b>false</b> and endpoint is null or length == 0.</li>
     *             </ul>
     */
    public BusRequest(final Object _content, final String _encoding, final String _transaction, final boolean _useBinding,
            final String _binding, final String _endpoint, final long _timeout, final HashMap<String, ?> _customParams)
    throws IllegalArgumentException
    {   
        // The transaction is checked first, so a null or empty name fails with invalidTransaction
        // before the binding, endpoint or encoding is looked at.
        if (_transaction != null && _transaction.length() !=0)
        {
            // Only the route chosen by _useBinding is required. The other value may be null or
            // empty and is still stored as given, so getBinding or getEndpoint can return it
            // unchanged.
            if (_useBinding && (_binding == null || _binding.length() == 0))
            {
                throw new IllegalArgumentException(ResourceAssistant.getString(BusRequest.class.getName()
                        + ".error.invalidBinding"));
            }

            if (!_useBinding && (_endpoint == null || _endpoint.length() == 0))
            {
                throw new IllegalArgumentException(ResourceAssistant.getString(BusRequest.class.getName()
                        + ".error.invalidEndpoint"));
            }

            m_content = _content;
            m_transaction = _transaction;
            m_useBinding = _useBinding;
            m_binding = _binding;
            m_endpoint = _endpoint;
            // The map is stored as the same instance and may be null; getCustomParams returns this
            // reference, not a copy.
            m_customParams = _customParams;
            // Negative timeouts are clamped to zero; for example -5 becomes 0, while 30 stays 30.
            if (_timeout < 0)
                m_timeout = 0;
            else
                m_timeout = _timeout;

            // Encoding is resolved the same way as in BusReply. An explicit value wins; otherwise
            // String content means "ENCODING_XML" and byte[] means "ENCODING_SRV3". Any other
            // content, null included, is rejected after all other fields are set.
            if (_encoding != null && _encoding.length() != 0)
                m_encoding = _encoding;
            else if (m_content instanceof String)
                m_encoding = "ENCODING_XML";
            else if (m_content instanceof byte[])
                m_encoding = "ENCODING_SRV3";
            else
            {
                throw new IllegalArgumentException(ResourceAssistant.getString(BusRequest.class.getName()
                        + ".error.invalidEncoding"));
            }

        }
        else
        {
            throw new IllegalArgumentException(ResourceAssistant.getString(BusRequest.class.getName()
                    + ".error.invalidTransaction"));
        }
    }

    /**
     * Get whether or not binding use is to be used for the request.
     *
     * @return Whether or not binding use is to be used for the request.
     */
    public boolean useBinding()
    {
        return (m_useBinding);
    }

    /**
     * Get the name of the transaction to be executed.
     *
     * @return The transaction name.
     */
    public String getTransaction()
    {
        return (m_transaction);
    }

    /**
     * Get the binding to use for sending the request.
     *
     * @return The binding to use.
     */
    public String getBinding()
    {
        return (m_binding);
    }

    /**
     * Get the service endpoint used to route the request.
     *
     * @return The service endpoint.
     */
    public String getEndpoint()
    {
        return (m_endpoint);
    }

    /**
     * Get the time to wait in seconds for the reply before giving up.
     *
     * @return The number of seconds to wait for a reply before giving up.
     */
    public long getTimeout()
    {
        return (m_timeout);
    }

    /**
     * Get the list of custom parameters to be passed to the broker.
     *
     * @return The list of custom parameters.
     */
    @SuppressWarnings("unchecked")
    public HashMap<String, Object> getCustomParams()
    {
        // The unchecked cast only changes the static type. The result is the same map given to the
        // constructor, or null if none was given.
        return (HashMap<String, Object>) (m_customParams);
    }

    /**
     * Get the message body encoding type.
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
