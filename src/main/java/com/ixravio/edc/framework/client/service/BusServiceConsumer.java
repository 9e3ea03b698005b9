package com.ixravio.edc.framework.client.service;

import java.util.Map;

/**
 * Consumer interface on the powerstreet.
 * Powerstreet will use callback method onDataReceived to send data into this consumer.
 */


@Deprecated
public interface BusServiceConsumer
{

    /**
     * Returns the environment name.
     *
     * @return the environment name.
     */
    String getEnv();

    /**
     * Returns the channel name.
     *
     * @return the channel name.
     */
    String getChannel();

    /**
     * Is this consumer durable.
     *
     * @return true if durable consumer otherwise false.
     */
    boolean isDurable();

    /**
     * Is this consumer subscription name.
     *
     * @return subscription name.
     */
    String getSubscriptionName();

    /**
     * Close the PS consumer.
     *
     * @exception BusServiceException Thrown when an error occurs.
     */
    void close()
    throws BusServiceException;
    
    /**
     * Powerstreet uses this method as a callback in order to pass data into the consumer.
     * Correct the data will then be routed to the data according to the data attributes (TransName and Encoding)
     *
     * @param transactionName Name of the transaction that was executed.
     * @param data The data returned after the call, usually converted appropriately using the translator assigned by the encoding type.
     * @param customParams The custom params into the consumer.
     * @return returns the response code.
     * @exception BusServiceException Thrown when an error occurs.
     */
    int onDataReceived(final String transactionName, Object data, Map<String, ? > customParams)
    throws BusServiceException;

     /**
     * Add an entry in the translator's map.  BY ENCODING
     *
     * @param encoding The encoding name.
     * @param translatorClass The class of the translator
     */
    void addTranslator(String encoding, Class<? extends BusServiceTranslator> translatorClass);
}
