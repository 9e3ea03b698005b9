package com.ixravio.management.measurement.queue.impl;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.queue.PubSubQueue;
import com.ixravio.management.measurement.queue.Publisher;
import com.ixravio.management.measurement.queue.Subscriber;
import com.ixravio.management.measurement.util.JvmShutdown;
import com.ixravio.management.util.Scheduler;

import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.WeakHashMap;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * High level implementation of the publisher and subscriber queue.  Provides simplistic
 * feature set.
 *
 */
public class BasicPubSubQueue<T> implements PubSubQueue, Runnable {
    
    /**
     * JVM Shutdown handler for this queue that will trigger when the 
     * shutdown hook is called.
     */
    private class Shutdown implements JvmShutdown.ShutdownHook {
        
        /** the task to execute on shutdown **/
        private final Runnable task;
        
        /**
         * Instantiate an instance of the shutdown task
         * @param task to perform on shutdown
         */
        private Shutdown(Runnable task) {
            this.task = task;
        }
        
        /**
         * Runs while holding terminateSync, so it waits for any run() pass in progress. The task
         * runs a last pass before terminating is set; later run() calls return at once and
         * schedule nothing.
         */
        public void onMeasurementShutdown() {
            synchronized (terminateSync) {
                this.task.run();
                terminating = true;
            }
        }
    }

    /**
	 * Default Logger
	 */
    protected static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.queue");
    
    /**
     * This will hold a list of all registered publishers that are added using the 
     * <code>register</code> method.
     */
    private WeakHashMap<Publisher, Object> publishers = 
    	new WeakHashMap<Publisher, Object>();
    
    /**
     * This will hold a list of all registered subscribers that are added using the
     * <code>register</code> method.
     */
    private WeakHashMap<Subscriber, Object> subscribers = 
    	new WeakHashMap<Subscriber, Object>();
    
    /** Whether or not to notify when no data is available **/
    private final boolean notify;
    
    /**
     * Stores the frequency or rate of this type
     */
    private final long pollingFrequency;
    
    /**
     * Guards terminating and keeps run() and the shutdown hook from overlapping.
     */
    private final Object terminateSync = new Object();
    private final Class<T> type;
    /**
     * One zero-length array of type T, shared by every empty notification.
     */
    private final Object emptyArray;
    
    /**
	 * Set to true once shutdown called and never reset.
	 */
    private boolean terminating = false;
    /**
     * Whatever Scheduler.schedule returns. forceUpdate hands it back to cancelTaskIfNotRunning.
     */
    private Object thread;
    
    /**
     * Main constructor, creates an instance of a pub-sub queue and schedules it, invoking
     * queue as defined by argument
     * 
     * @param classType of type to deal with
     * @param pollMillis truncated to milliseconds, time between invocations of main queue
     * @param runShutdown true if a shutdown handler should be added
     * @param alwaysNotify as true means subscribers will also get sent a 0-length array when no other data is available
     */
    public BasicPubSubQueue(Class<T> classType, long pollMillis, boolean runShutdown, boolean alwaysNotify) {
        this.type=classType;
        this.pollingFrequency=pollMillis;
        this.notify=alwaysNotify;
        emptyArray = Array.newInstance(type, 0); // A reusable empty array for notification when required
        // The hook holds a strong reference to this queue.
        if (runShutdown) JvmShutdown.addShutdownHook(new Shutdown(this));
        // Only the first execution is scheduled here. Each run() schedules the next one, giving
        // the periodic flush.
        this.thread = Scheduler.schedule( this, this.pollingFrequency);
    }
    
    
    /**
     * Returns the type of data handled by this queue
     * @return classtype that is stored in queue
     */
    public Class<T> getDatatype() {
        return this.type;
    }
    
    /**
     * This will invoke the queue one time.
     */
    @SuppressWarnings("unchecked")
    protected void invoke() {
		//--------------------------------------------------------
		//	Create a new array of only Checkpoint objects to avoid
		//	ArrayStore exceptions from spawning over multiple loops
		//	therefore, we have put a synchronized block on publishers
		//	to prevent a register w/out other code during transition.
		//	alternatively, copy on write arrays should be considered
		//	as a simple solution.
		//--------------------------------------------------------
    	ArrayList<Publisher> tempPub;
		// Snapshot copies let register and unregister proceed while publishers and subscribers are
		// called without the map locks. Entries are weak keys, so a caller must keep its own
		// reference or the registration silently disappears.
		synchronized (publishers) { // needs a brief lock to ensure that array truly is snapshot
		    tempPub = new ArrayList<Publisher>(publishers.keySet());
		}
        ArrayList<Subscriber> tempSub;
		synchronized (subscribers) { // needs a brief lock to ensure that array truly is snapshot
		    tempSub = new ArrayList<Subscriber>(subscribers.keySet());    		    
		}
        logger.log(Level.FINE, "Preparing to retrieve data from publishers.");
        ArrayList<Object> compiledList = new ArrayList<Object>();
        Iterator<Publisher> pubIt = tempPub.iterator();
        while (pubIt.hasNext()) {
            Publisher pub = pubIt.next();
			synchronized (pub) { // Ensure publisher data is not queried lock multiple times
	            Object data = pub.getPublishableData(type);
	            // Lists and Object arrays are flattened element by element. A null result is
	            // skipped. Any other value, including a primitive array, becomes a single element.
	            if (data instanceof List) {
	                compiledList.addAll((List<?>)data);
	            } else if (data instanceof Object[]) {
	                compiledList.addAll(Arrays.asList((Object[])data));
	            } else if (data!=null) {
	                compiledList.add(data);
	            }
			}
        }            
        // Publishers are drained even when no subscriber is registered, and their data is then
        // dropped.
        if (compiledList.size()>0 && tempSub.size()>0) {
            // Convert to array, which may [and typically does] break if data is not of proper type
            logger.log(Level.FINE, "Preparing to update subscribers.");
            // Array.set throws IllegalArgumentException for an element that is not a T. That ends
            // the pass before any subscriber receives data.
            Object newArray = Array.newInstance(type, compiledList.size());
            for (int i=0; i<compiledList.size(); i++) {
                Array.set(newArray, i, compiledList.get(i));
            }
            Iterator<Subscriber> subIt = tempSub.iterator();
            while (subIt.hasNext()) {
                Subscriber sub = subIt.next();
				synchronized (sub) { // Ensure subscribers data is not queired lock multiple times 
					// Each subscriber gets its own (shallow) copy of the array; avoids potential dirty reads
					if (newArray instanceof Object[]) {
						// Each subscriber gets its own array, so one that overwrites slots does
						// not affect the others. The elements themselves are shared.
						sub.receive(((Object[])newArray).clone());
					} else { // assume safe as-is!
						// Reached only when type is a primitive class, where Array.newInstance
						// does not produce an Object array.
						sub.receive(newArray); // cannot clone generic objects
					}
				}
            }
        } else if (notify && tempSub.size()>0) {
            // Every subscriber gets the same emptyArray instance on each empty pass.
            Iterator<Subscriber> subIt = tempSub.iterator();
            while (subIt.hasNext()) {
                Subscriber sub = subIt.next();
				synchronized (sub) { // Ensure subscribers data is not queired lock multiple times 
				    // Empty array of proper type being notified of nothing
				    sub.receive(emptyArray);
				}
            }        	
        } else {
            logger.log(Level.FINE, "Data size empty and/or data subscribers to update.");
        }
        
    }
    
    /**
     * This will execute the publisher and subscriber queue on the executor thread.
     * This won't update until the previous one finishes if they are slow producers
     * and/or consumers.
     */
    public void run() {
        // Use a synchronized block to guarantee that all pending runs will terminate
        // after shutdown is called.  Basically ensures that no runs occur when shutdown
        // is called by a different thread until this one terminates.
        synchronized (this.terminateSync) {
            // Returning here also skips rescheduling, which ends the chain of executions.
            if (terminating) return; // no status so... just return
            // Could be problematic if queue blocks for some reason, but that would
            // be an inherent issue anyways ...
            logger.entering(this.getClass().getName(), "run");
    		// The pass runs before the next one is scheduled, so scheduled passes never overlap.
    		// The interval counts from the end of a pass.
    		invoke();
            // Once complete, set next iteration; allow force update to cancel if called
            synchronized (this) {
                //--------------------------------------------------------
                //	Rather than use a poller, this class will handle the
                //  scheduling of one execution of the pub/sub queue.  It
                //  can be scheduled such that instances are dependent on
                //  one another.
                //--------------------------------------------------------            
                this.thread = Scheduler.schedule(this, this.pollingFrequency);
            }
            logger.exiting(this.getClass().getName(), "run");
        }
        
    }
    
    /**
     * This will add the data subscriber to the PubSubQueue. Subscribers
     * will receive data during pending flush operations to the queue
     * @param subscriber to add
     */
    public void register(Subscriber subscriber) {
    	// Null is ignored. The map acts as a weak set, so registering twice has no further effect.
    	if (subscriber != null) { // brief lock must protect any array copy operations
    		synchronized (subscribers) {
    			subscribers.put(subscriber, null);
    		}
    	}
    }
    
    /**
     * This will add a publisher to the PubSubQueue
     * @param publisher to add
     */
    public void register(Publisher publisher) {
    	if (publisher != null) {
    		synchronized (publishers) {
    			publishers.put(publisher, null);
    		}
    	}
    }
    
    /**
     * This will remove a publisher from the PubSubQueue.
     * @param publisher to remove
     */
    public void unregister(Publisher publisher) {
    	if (publisher != null) {
    		synchronized (publishers) {
    			publishers.remove(publisher);
    		}
    	}
    }
    
    /**
     * This will remove a subscriber from the PubSubQueue.
     * @param subscriber to unregister
     */
    public void unregister(Subscriber subscriber) {
    	if (subscriber != null) {
    		synchronized (subscribers) {
    			subscribers.remove(subscriber);
    		}
    	}
	}

    /**
     * This will force the queue to be flushed.
     */
    public void forceUpdate() {
        // Synchronize on instance to act as the lock for this instance if and only if
        // thread is about to execute after prior sleep.
        synchronized (this) {
            // Reschedule for immediate execution depending on the cancellation result
            if (Scheduler.cancelTaskIfNotRunning(this.thread)!=0) {
                // An immediate execution is scheduled only when cancelTaskIfNotRunning returns
                // nonzero. That execution then reschedules at the normal interval.
                this.thread = Scheduler.schedule(this,0L);             
            };
        }
    }

    /**
     * Runs the queue once on the calling thread, unless the queue is terminating.
     */
    public void forceSerialUpdate() {
        // Locks this instead of terminateSync, so a pass here can overlap a scheduled pass inside
        // run().
        synchronized (this) {
            if (this.terminating) return; // do nothing once the queue has been shut down
            invoke(); // invoke queue, note that user thread will want to catch and/or handle runtime exceptions
        }
    }

    
    /**
     * Returns the frequency of this queue's flush
     * @return milliseconds for flushes
     */
    public long getFrequency() {
        // The value given to the constructor; no clamping is applied here.
        return pollingFrequency;
    }
}
