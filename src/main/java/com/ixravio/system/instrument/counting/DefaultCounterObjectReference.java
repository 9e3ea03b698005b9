package com.ixravio.system.instrument.counting;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.WeakReference;

/**
 * A {@link WeakReference} directly to an implementation of {@link DefaultCounter}. When all references to the counter instance are gone, then this will be added to the
 * {@link DefaultCounterManager#queue reference queue} and removed from the counter reference map.
 * 
 */
class DefaultCounterObjectReference extends WeakReference<DefaultCounter> implements DefaultCounterManager.ToLongGauge {

   /**
    * Copied at construction because get() returns null once the counter is collected.
    * clearStaleRefs still needs the name to remove the map entry.
    */
   private final String name;

   /**
    * Constructor
    * 
    * @param counter
    *           the <code>DefaultCounter</code> this reference will refer to
    * @param queue
    *           the reference queue that will hold the reference when the reference needs to be removed from {@link DefaultCounterManager#counterRefs} map.
    */
   DefaultCounterObjectReference(DefaultCounter counter, ReferenceQueue<DefaultCounter> queue) {
      super(counter, queue);
      name = counter.getName();
   }

   /**
    * Get the name of the counter object associated with this reference
    * 
    * @return the name of the counter object associated with this reference
    */
   String getName() {
      return name;
   }

   @Override
   public DefaultCounter getLongGauge() {
      return get();
   }

   @Override
   public CounterReference toReference() {
      return new DefaultCounterReference(this);
   }
}
