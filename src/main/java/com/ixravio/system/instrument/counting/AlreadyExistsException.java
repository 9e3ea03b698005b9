package com.ixravio.system.instrument.counting;

/**
 * An exception thrown to indicate that an attempt was made to create a new counter when one with the same name already exists.
 * 
 */
public class AlreadyExistsException extends RuntimeException {

   private static final long serialVersionUID = -9120381309589100757L;

   private final String counterName;

   /**
    * Constructor
    * 
    * @param counterName
    *           the name of the counter that already exists
    */
   public AlreadyExistsException(String counterName) {
      // The message comes from the bundle key "AlreadyExistsException" formatted with the name; if
      // the bundle or key is missing it becomes "!AlreadyExistsException! [name]".
      super(Messages.get("AlreadyExistsException", counterName));
      this.counterName = counterName;
   }

   /**
    * Get the name of the counter that already exists
    * 
    * @return the name of the counter that already exists
    */
   public String getCounterName() {
      return counterName;
   }
}
