package com.ixravio.management.measurement.queue;

/**
 * Interface definition for a PubSubQueue, implements the publisher and subscriber model;
 * 
 * Publishers and Subscribers can register themselves and will be notified at some interval
 * of pending data.
 * 
 */
public interface PubSubQueue {
    
    /**
     * Registers a Publisher
     * @param publisher provides data
     */
    public void register(Publisher publisher);
    
    
    /**
     * Registers a Subscriber
     * @param subscriber that receives data
     */
    public void register(Subscriber subscriber);
    
    /**
     * Unregisters a publisher
     * @param pub to remove
     */
    public void unregister(Publisher pub);    
    
    /**
     * This will remove the specified subscriber from the queue
     * @param sub to unregister
     */
    public void unregister(Subscriber sub);

    /**
     * This will force the queue to be flushed of all data on the next pass.
     */
    public void forceUpdate();
    
}
