package com.ixravio.edc.framework.client.messaging;

/**
 * Extension interface for SPI (Service provider interface) message
 * consumers.
 */
@Deprecated
public interface IBusMessageConsumer extends PSEncodedMessageConsumer {

    /**
     * determines if the channel is subscribed to with shared attribute.
     * 
     * @return true if the queue should be setup as a shared queue
     */
    public boolean isShared();

    /**
     * determines if the channel is subscribed to with FIFO attribute.
     * 
     * @return true if the queue should be setup using FIFO
     */
    public boolean isFIFO();
}
