package com.ixravio.system.instrument.counting;

import com.ixravio.system.management.MBeans;
import com.ixravio.system.management.Registration;
import com.ixravio.system.util.Disposable;

import java.lang.ref.ReferenceQueue;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;
import java.util.logging.Level;
import java.util.logging.Logger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.management.NotCompliantMBeanException;
import javax.management.ObjectName;

/**
 * Default implementation of the {@link CounterManager}.
 * 
 */
class DefaultCounterManager extends CounterManager {

   /**
    * A DefaultCounterObjectReference lands here once its DefaultCounter is collected;
    * clearStaleRefs drains the queue.
    */
   final ReferenceQueue<DefaultCounter> queue = new ReferenceQueue<DefaultCounter>();
   /**
    * Maps a name to either a weak DefaultCounterObjectReference or a LongGaugeWrapper that holds
    * its gauge strongly. Only the former is ever enqueued.
    */
   final ConcurrentMap<String, ToLongGauge> counterRefs = new ConcurrentHashMap<String, ToLongGauge>();

   private final CountingMBean mbean;
   private final Registration registration;

   /**
    * Register the MBean to the platform <code>MBeanServer</code>
    * 
    * @param mbean
    *           the <code>MBean</code> to register
    * @return the registration handle, or <code>null</code> if registration fails
    */
   private static Registration registerMBean(CountingMBean mbean) {
      try {
         ObjectName mbeanName = ObjectName.getInstance("com.ixravio.system.instrument.counting:type=Counting");
         return MBeans.register(mbean, mbeanName);
      }
      catch (Throwable t) {
         Logger logger = Logger.getLogger("com.ixravio.system.instrument.counting", "com.ixravio.system.instrument.counting.messages");
         logger.log(Level.WARNING, "mbeanRegisterFailure", t);
         return null;
      }
   }

   /**
    * Constructor
    */
   DefaultCounterManager() {
      this(true);
   }

   /**
    * Constructor
    * 
    * @param registerMBean
    *           <code>true</code> to register the MBean, or <code>false</code> to not register the mbean.
    */
   DefaultCounterManager(boolean registerMBean) {
      try {
         // This escapes before the constructor finishes. Counting only stores it here and uses it
         // on later calls.
         mbean = new Counting(this);
      }
      catch (NotCompliantMBeanException e) {
         throw new AssertionError(e); // Should not happen
      }
      if (registerMBean) {
         registration = registerMBean(mbean);
      }
      else {
         registration = null;
      }
   }

   /**
    * Clears references that have no counter associated with them.
    */
   void clearStaleRefs() {
      Object ref;
      while ((ref = queue.poll()) != null) {
         // Only DefaultCounterObjectReference instances are created with this queue, so the cast
         // holds.
         DefaultCounterObjectReference obj = (DefaultCounterObjectReference) ref;
         // We cannot just blindly remove the entry from the map. It is possible that in the process of looping, that a new counter
         // with the same name could have been created. The remove where we provide the value will ensure the correct entry is removed
         counterRefs.remove(obj.getName(), obj);
      }
   }

   /**
    * Destroy the provided counter.
    * 
    * @param counter
    *           the counter to destroy
    */
   void destroyCounter(DefaultCounter counter) {
      // Removes only the entry of this counter, so a later counter registered under the same name
      // stays in place. Calling clear() afterwards stops the weak reference from reaching the
      // queue later.
      String name = counter.getName();
      ToLongGauge ref = counterRefs.get(name);
      if (ref != null && ref.getLongGauge() == counter && counterRefs.remove(name, ref)) {
         // Clearing the reference will prevent it from being enqueued
         ref.clear();
      }
   }

   @Override
   public Counter newCounter(String name) throws AlreadyExistsException {
      if (name == null) {
         throw new NullPointerException(Messages.get("nullParameterName"));
      }
      // The counter is built before inserting, so putIfAbsent can claim the name in one atomic
      // step.
      DefaultCounter counter = new DefaultCounter(name, this);
      DefaultCounterObjectReference ref = new DefaultCounterObjectReference(counter, queue);
      ToLongGauge existing = counterRefs.putIfAbsent(name, ref);
      if (existing != null) {
         // Clear out ref before it is enqueued
         ref.clear();
         // A live referent means a true duplicate. A null referent means the old counter was
         // collected but its entry not yet purged.
         if (existing.getLongGauge() != null) {
            throw new AlreadyExistsException(name);
         }
         // the counter object must have gone away, let's remove this and try again
         counterRefs.remove(name, existing);
         return newCounter(name);
      }
      // Only a weak reference is stored, so the caller must keep this counter reachable. Once it
      // is collected, the name frees up and lookups read 0.
      return counter;
   }

   @Override
   public Disposable registerLongGauge(final String name, LongGauge gauge) throws AlreadyExistsException {
      if (name == null) {
         throw new NullPointerException(Messages.get("nullParameterName"));
      }
      if (gauge == null) {
         throw new NullPointerException(Messages.get("nullParameterGauge"));
      }
      // The wrapper holds the gauge strongly, so it stays registered until disposed or until
      // shutdown.
      final LongGaugeWrapper wrapper = new LongGaugeWrapper(name, gauge);
      ToLongGauge existing = counterRefs.putIfAbsent(name, wrapper);
      if (existing != null) {
         if (existing.getLongGauge() != null) {
            throw new AlreadyExistsException(name);
         }
         // the LongGauge object must have go away, let's remove this and try again
         counterRefs.remove(name, existing);
         return registerLongGauge(name, gauge);
      }
      return new Disposable() {
         @Override
         public void dispose() {
            // Removes only this gauge's own entry, so a later entry registered under the same name
            // stays in place.
            counterRefs.remove(name, wrapper);
            wrapper.clear();
         }
      };
   }

   @Override
   public CounterReference getCounterReference(String name) {
      clearStaleRefs();
      ToLongGauge ref = counterRefs.get(name);
      if (ref == null) {
         return null;
      }
      // A DefaultCounterObjectReference yields a new reference object on each call, while a
      // LongGaugeWrapper returns itself.
      return ref.toReference();
   }

   @Override
   public Collection<CounterReference> findCounters(String regexp) {
      if (regexp == null) {
         throw new NullPointerException(Messages.get("nullParameterRegExp"));
      }
      Pattern pattern;
      try {
         pattern = Pattern.compile(regexp);
      }
      catch (PatternSyntaxException e) {
         throw (IllegalArgumentException) new IllegalArgumentException(e.getDescription()).initCause(e);
      }
      clearStaleRefs();
      List<CounterReference> matches = null;
      for (Map.Entry<String, ToLongGauge> entry : counterRefs.entrySet()) {
         String name = entry.getKey();
         Matcher m = pattern.matcher(name);
         if (m.matches()) {
            if (matches == null) {
               matches = new ArrayList<CounterReference>();
            }
            matches.add(entry.getValue().toReference());
         }
      }
      if (matches == null) {
         // Returns an empty set when nothing matches. Otherwise it returns a mutable list in map
         // iteration order, not sorted.
         return Collections.emptySet();
      }
      return matches;
   }

   @Override
   public CountingMBean getCountingMBean() {
      return mbean;
   }

   @Override
   public void shutdown() {
      // getCounterNames purges stale refs first. Each removed entry is cleared so no weak
      // reference is enqueued afterwards.
      for (String name : mbean.getCounterNames()) {
         ToLongGauge ref = counterRefs.remove(name);
         if (ref != null) {
            ref.clear();
         }
      }
      counterRefs.clear();
      if (registration != null) {
         registration.unregister();
      }
   }

   /**
    * An entry of the counter map that can return a {@link LongGauge} or a {@link CounterReference}
    */
   static interface ToLongGauge {
      /**
       * Get the {@link LongGauge} that is represented by this entry.
       * 
       * @return the {@link LongGauge} that is represented by this entry. If it is no longer accessible, then <code>null</code> is returned
       */
      public LongGauge getLongGauge();

      /**
       * Clear any reference to the counter. This will make the implementation be removable and for the counter to be garbage collected. The implementation should ensure that it is not added to the {@link DefaultCounterManager#queue reference queue}.
       */
      public void clear();

      /**
       * Get a counter reference for this counter.
       * 
       * @return a counter reference for this counter
       */
      public CounterReference toReference();
   }

   private static final class LongGaugeWrapper implements ToLongGauge, CounterReference {

      private final String name;
      /**
       * volatile so a clear() on one thread is seen by getValue on others, which then throw
       * DestroyedException.
       */
      private volatile LongGauge gauge;

      public LongGaugeWrapper(String name, LongGauge gauge) {
         this.name = name;
         this.gauge = gauge;
      }

      @Override
      public LongGauge getLongGauge() {
         return gauge;
      }

      @Override
      public String getName() {
         return name;
      }

      @Override
      public long getValue() throws DestroyedException {
         // Read once into a local so a concurrent clear cannot null the field between the check
         // and the call.
         LongGauge localGauge = gauge;
         if (localGauge == null) {
            throw new DestroyedException(name);
         }
         return localGauge.getValue();
      }

      @Override
      public CounterReference toReference() {
         return this;
      }

      @Override
      public void clear() {
         gauge = null;
      }

   }
}
