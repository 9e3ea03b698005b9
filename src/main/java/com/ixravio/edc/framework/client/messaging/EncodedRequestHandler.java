package com.ixravio.edc.framework.client.messaging;

import java.util.Map;

/**
 * An extension of the RequestHandler interface to be used for
 * request/reply scenarios where the payload encoding is specified
 */
@Deprecated
public interface EncodedRequestHandler extends RequestHandler {

    /**
     * Called when a request has arrived on for a registered transaction.
     * 
     * @param _trans
     *            the transaction
     * @param _content
     *            the request content
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * @return the reply to send back to the requestor or null for none
     * @throws MessageDispatchException
     *             if a general exception occurs handling the request
     */
    public byte[] onRequestDispatched(String _trans, byte[] _content, Map<String, ?> _customParams)
            throws MessageDispatchException;
}
