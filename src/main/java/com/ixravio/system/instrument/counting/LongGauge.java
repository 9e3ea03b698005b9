package com.ixravio.system.instrument.counting;

/**
 * An instantaneous snapshot of an implementation.
 * 
 */
public interface LongGauge {

   /**
    * Get the value of the gauge. This value must be valid at the time this method is called.
    * <p>
    * Objects that implement this interface ideally should not have any locking mechanisms implemented on the get method. It is possible that a thread will miss a value change.
    * </p>
    * 
    * @return the value of the gauge.
    */
   public long getValue();
}
