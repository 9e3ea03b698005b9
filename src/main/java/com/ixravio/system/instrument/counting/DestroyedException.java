package com.ixravio.system.instrument.counting;

/**
 * Exception thrown when a {@link CounterReference} has been destroy and its underlying {@link Counter counter} value is not accessible any more.
 * 
 */
public class DestroyedException extends Exception {

   private static final long serialVersionUID = -4238436142711208190L;

   private final String counterName;

   /**
    * Constructor
    * 
    * @param counterName
    *           the name of the counter that has been destroyed
    */
   public DestroyedException(String counterName) {
      // Checked, unlike AlreadyExistsException, so callers of CounterReference.getValue must
      // handle a counter vanishing between lookup and read.
      super(Messages.get("DestroyedException", counterName));
      this.counterName = counterName;
   }

   /**
    * Get the name of the counter that has been destroyed
    * 
    * @return the name of the counter that has been destroyed
    */
   public String getCounterName() {
      return counterName;
   }
}
