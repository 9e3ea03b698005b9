package com.ixravio.edc.framework.client.messaging;

/**
 * The Interface PSConsumerDispatcher. An object used to provide asynchronous
 * transport delivery of a message to a registered handler or class.
 */

@Deprecated
public interface PSConsumerDispatcher {

    /**
     * Adds a consumer to the dispatcher.
     * 
     * @param _consumer
     *            the consumer to be forwarded messages
     * @throws RequestHandlerException
     *             if an error occurs
     */
    public void addHandler(PSMessageConsumer _consumer) throws RequestHandlerException;
    
    /**
     * Removes the handler.
     * 
     * @param _channelName
     *            the channel name
     * @return the removed consumer
     * @throws RequestHandlerException
     *             the request handler exception
     * @deprecated use
     *             {@link com.ixravio.edc.framework.client.messaging.PSConsumerDispatcher#removeHandler(PSMessageConsumer)}
     */
    @Deprecated
    public PSMessageConsumer removeHandler(String _channelName) throws RequestHandlerException;

    /**
     * Removes the handler.
     * 
     * @param _consumer
     *            the message consumer that should be removed from
     *            receiving messages
     * @return true if the consumer has been removed
     * @throws RequestHandlerException
     *             if an error occurs
     */
    public boolean removeHandler(PSMessageConsumer _consumer) throws RequestHandlerException;
}
