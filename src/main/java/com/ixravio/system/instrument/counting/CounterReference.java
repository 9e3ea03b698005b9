package com.ixravio.system.instrument.counting;

/**
 * A reference to a counter.
 * 
 */
public interface CounterReference {

   /**
    * Get the name of the counter
    * 
    * @return the name of the counter
    */
   public String getName();

   /**
    * Get the current value of the counter
    * 
    * @return the current value of the counter
    * @throws DestroyedException
    *            if the counter this reference was associated with has already been destroyed
    */
   public long getValue() throws DestroyedException;
}
