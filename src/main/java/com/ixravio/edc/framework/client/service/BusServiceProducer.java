package com.ixravio.edc.framework.client.service;

/**
 * Producer interface on the powerstreet.
 */
@Deprecated
public interface BusServiceProducer
{
    /**
     * Get the environment name.
     *
     * @return the environment name.
     */
    String getEnv();

    /**
     * Get the channel name.
     *
     * @return the channel name.
     */
    String getChannel();

    /**
     * Get the priority of the PS producer.
     *
     * @return the priority of the PS producer.
     */
    short getPriority();

    /**
     * This function executes the request with the remote service.
     *
     * @param _data The data to be passed into the remote service.
     * @exception BusServiceException Thrown when an error occurs.
     */
    void produce(final Object _data)
    throws BusServiceException;

    /**
     * Close the PS temp producer.
     *
     * @exception BusServiceException Thrown when an error occurs.
     */
    void close()
    throws BusServiceException;
}
