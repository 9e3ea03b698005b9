package com.ixravio.system.instrument.counting;

/**
 * Reference to an implemenation of {@link DefaultCounter}. This reference will allow counter's that are already associated with the {@link DefaultCounterManager#counterRefs} map to be removed from the map, given they are no longer in use.
 * However, the value of the counter will still be accessible.
 * 
 */
class DefaultCounterReference implements CounterReference {

   /**
    * Holds only the weak reference, so keeping this object does not keep the counter alive. After
    * collection or destroy, getValue throws DestroyedException.
    */
   private final DefaultCounterObjectReference ref;

   /**
    * Constructor
    * 
    * @param ref
    *           the reference to the underlying {@link DefaultCounter}
    */
   DefaultCounterReference(DefaultCounterObjectReference ref) {
      this.ref = ref;
   }

   @Override
   public String getName() {
      return ref.getName();
   }

   @Override
   public long getValue() throws DestroyedException {
      Counter counter = ref.getLongGauge();
      if (counter == null) {
         throw new DestroyedException(ref.getName());
      }
      return counter.getValue();
   }

}
