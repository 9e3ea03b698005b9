package com.ixravio.management.measurement.queue;

/**
 * Defines the 'publisher' interface for customers who want their data to be consumed.  This
 * is also a simple Callback interface, so no method is provided to associate a publisher with
 * a PubSubQueue; they are explicitly matched up with the queue's register method.
 * 
 */
public interface Publisher {
    
    /**
     * Returns any data provided by publisher to main data queue
     * @param type the class type being queried for
     * @return outbound data, can be null, can be an array object or any object
     */
    public Object getPublishableData(Class type);
}
