package com.ixravio.management.measurement.queue;

/**
 * Interface meant to receive any data sent to the publisher/subscriber queue
 * implementation.
 * 
 */
public interface Subscriber {
    
    /**
     * Receives data objects when "some frequency" of time has expired.
     * @param data receives what it is registered for (type enforced by queue, default is Object)
     */
    public void receive(Object data);
}
