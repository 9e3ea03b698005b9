package com.ixravio.edc.framework.client.messaging;

import com.ixravio.system.i18n.util.ResourceAssistant;

/**
 * Exception that should be thrown if the endpoint should forward all incoming
 * request to another queue.
 */
@Deprecated
public class MessageDispatchForwardException extends MessageDispatchException {
    
    /**
     * auto generated
     */
    private static final long serialVersionUID = -6799849418580670855L;
    /**
     * the queue endpoint that the request messages should be forwarded to
     */
    private final String m_endpoint;
    /**
     * the transaction that should be used when forwarding the transactions
     */
    private final String m_transaction;

    /**
     * simple constructor.
     * 
     * @param _endpoint
     *            the endpoint to forward the requests to
     * @param _transaction
     *            the transaction to forward on the requests as
     */
    public MessageDispatchForwardException(String _endpoint, String _transaction) {
        // No message, cause or error code is set; the forwarding target is carried only by the two
        // fields.
        super();

        // ensure parameters are set
        if ((_endpoint == null) || (_endpoint.length() == 0)) {
            // Both values are checked before any field is set. Null or empty input fails with an
            // IllegalArgumentException carrying localized text, not with a
            // MessageDispatchException.
            throw new IllegalArgumentException(ResourceAssistant
                    .getString(MessageDispatchForwardException.class.getName() + ".error.nullEndpoint"));
        }
        // An empty transaction is rejected the same way as a null one.
        if ((_transaction == null) || (_transaction.length() == 0)) {
            throw new IllegalArgumentException(ResourceAssistant
                    .getString(MessageDispatchForwardException.class.getName() + ".error.nullTransaction"));
        }

        m_endpoint = _endpoint;
        m_transaction = _transaction;
    }

    /**
     * gets the endpoint to forward the requests to
     * 
     * @return the endpoint to forward the requests to
     */
    public String getEndpoint() {
        return m_endpoint;
    }

    /**
     * gets the transaction to forward on the requests as
     * 
     * @return the transaction to forward on the requests as
     */
    public String getTransaction() {
        return m_transaction;
    }
}
