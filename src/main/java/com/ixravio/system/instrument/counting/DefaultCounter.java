package com.ixravio.system.instrument.counting;

import java.util.concurrent.atomic.AtomicLong;

/**
 * Default implementation of {@link Counter} and {@link LongGauge}, backed by an <code>AtomicLong</code>.
 * 
 */
class DefaultCounter implements Counter, LongGauge {

   private final String name;
   private final DefaultCounterManager manager;
   /**
    * AtomicLong supplies the thread safety Counter requires, and no lock is held across calls.
    * Sums wrap silently on overflow, as with plain long arithmetic.
    */
   private final AtomicLong value;

   /**
    * Constructor
    * 
    * @param name
    *           the name of the counter
    * @param manager
    *           the manager this counter is associated with
    */
   DefaultCounter(String name, DefaultCounterManager manager) {
      this.name = name;
      this.manager = manager;
      value = new AtomicLong();
   }

   @Override
   public String getName() {
      return name;
   }

   @Override
   public long getValue() {
      return value.get();
   }

   @Override
   public void setValue(long value) {
      this.value.set(value);
   }

   @Override
   public void destroy() {
      // Removes only this counter's own entry, so a later counter under the same name stays.
      manager.destroyCounter(this);
   }

   @Override
   public void decrement() {
      value.decrementAndGet();
   }

   @Override
   public void decrement(long amount) {
      value.addAndGet(-amount);
   }

   @Override
   public void increment() {
      value.incrementAndGet();
   }

   @Override
   public void increment(long amount) {
      value.addAndGet(amount);
   }

   @Override
   public String toString() {
      StringBuilder buffer = new StringBuilder();
      buffer.append("DefaultCounter[name=");
      buffer.append(name);
      buffer.append(",value=");
      buffer.append(value.get());
      buffer.append(']');
      return buffer.toString();
   }

}
