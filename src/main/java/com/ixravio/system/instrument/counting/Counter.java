package com.ixravio.system.instrument.counting;

/**
 * A long value that may be incremented and is randomly accessible. Implementations must guarantee that the increment, decrement, and get methods
 * are thread safe. It is a programmer error for multiple instances of a <code>Counter</code> to map to the same underlying counter value.
 * 
 */
public interface Counter {

   /**
    * Get the name of this counter. If possible, it is recommended that the create methods of the {@link Counters} class are used to construct counters.
    * 
    * @return the name of this counter
    */
   public String getName();

   /**
    * Get the value of the counter. This method is thread safe
    * 
    * @return the value of the counter
    */
   public long getValue();

   /**
    * Set the value of the counter. This method is thread safe
    * 
    * @param value
    *           the value to set the counter
    */
   public void setValue(long value);

   /**
    * Decrement the value of the counter by one. This method is thread safe.
    */
   public void decrement();

   /**
    * Decrement the value of the counter by the provided amount. This method is thread safe.
    * 
    * @param amount
    *           the amount to decrement the value by. Should be a positive number, otherwise it will actually cause the counter to
    *           increment
    */
   public void decrement(long amount);

   /**
    * Increment the value of the counter by one. This method is thread safe.
    */
   public void increment();

   /**
    * Increment the value of the counter by the provided amount. This method is thread safe.
    * 
    * @param amount
    *           the amount to increment the value by. Should be a positive number, otherwise it will actually cause the counter to
    *           decrement
    */
   public void increment(long amount);

   /**
    * Destroy this counter. If the creation of long term counters is an issue, then once the counter is no longer needed, this method must be called. This will release the counter for garbage collection. This method is thread safe. However, it will generally
    * be a programmer logic error, if multiple instances of <code>Counter</code> think they represent the same underlying counter and one of them attempts to destroy the counter.
    */
   public void destroy();
}
