package com.ixravio.system.instrument.counting;

import com.ixravio.system.util.Disposable;
import com.ixravio.system.util.ServiceProviderLookupFacility;

import java.util.Collection;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A centralized place for creating and keeping track of all counters of a VM instance. After obtaining an instance of a class that extends <code>CounterManager</code> from the {@link #getManager()} factory method, the {@link #newCounter(String)} should be
 * called to create the counter. Once the counter is no longer needed, {@link Counter#destroy()} must be called.
 * <p>
 * The {@link CountingMBean} is registered on the platform <code>MBeanServer</code> when <code>CounterManager</code> is initialized.
 * 
 * 
 * @see CountingMBean
 */
public abstract class CounterManager {

   private static final Logger LOGGER = Logger.getLogger(CounterManager.class.getName());

   private static final CounterManager INSTANCE;

   static {
      // The manager is chosen once, when this class is initialized, and getManager returns that
      // same instance for as long as the class stays loaded.
      INSTANCE = createCounterManager();
   }

   /**
    * Get the manager that is responsible for counting
    * 
    * @return the manager that is responsible for counting
    */
   public static CounterManager getManager() {
      return INSTANCE;
   }

   /**
    * Set by the first logged call so the FINEST notice about gauges is written at most once; it is
    * never reset.
    */
   private static boolean GAUGE_LOGGED = false;

   /**
    * Default Constructor
    */
   protected CounterManager() {
      // do nothing
   }

   /**
    * Create a new counter.
    * 
    * @param name
    *           the name of the counter to create.
    * @return a counter object to access the counter's value
    * @throws AlreadyExistsException
    *            if a counter with the given name already exists
    */
   public abstract Counter newCounter(String name) throws AlreadyExistsException;

   /**
    * Register a gauge to this counter manager.
    * 
    * @param name
    *           the name of the <code>LongGauge</code>
    * @param gauge
    *           the long gauge to register
    * @return a disposable for removing the <code>LongGauge</code>
    * @throws AlreadyExistsException
    *            if a counter/gauge with the given name already exists
    */
   public Disposable registerLongGauge(String name, LongGauge gauge) throws AlreadyExistsException {
      // This base version does not track the gauge. The name is not checked, no
      // AlreadyExistsException is thrown, and the returned Disposable does nothing.
      if (!GAUGE_LOGGED && LOGGER.isLoggable(Level.FINEST)) {
         GAUGE_LOGGED = true;
         LOGGER.log(Level.FINEST, "The configured implementation [" + getClass().getName() + "] has not implemented the LongGauge capability");
      }
      return new Disposable() {
         @Override
         public void dispose() {
            // do nothing
         }
      };
   }

   /**
    * Get the counter reference for the provided name
    * 
    * @param name
    *           the name of the counter to retrieve
    * @return the <code>CounterReference</code> that is associated with the provided name. If the counter does not exist, then <code>null</code> is returned.
    */
   public abstract CounterReference getCounterReference(String name);

   /**
    * Find all counters that have names that match the provided regular expression. This is similar to the {@link #getCounterReference(String)} method, but provides the added advantage of also matching patterns.
    * 
    * @param regexp
    *           the regular expression for the names of the counters to match. See {@link java.util.regex.Pattern}
    * @return the references of all counters that match the provided regular expression.
    * @throws IllegalArgumentException
    *            if the provided regular expression has a syntax error
    */
   public abstract Collection<CounterReference> findCounters(String regexp);

   /**
    * Get the <code>MBean</code> that contains the current counts of all of the accessible counters.
    * 
    * @return the <code>MBean</code> that contains the current counts of all of the accessible counters.
    */
   public abstract CountingMBean getCountingMBean();

   /**
    * Shutdown the manager. This will attempt to destroy all of the counters that have {@link #newCounter(String) been created} with this manager. If this method doesn't get called, then the manager implementation should be aware that it may be consuming
    * some resources indefinitely.
    */
   public abstract void shutdown();

   /**
    * Create an implementation of a {@code CounterManager} that will be used by the {@link #getManager()}.
    * 
    * @return the new counter manager
    */
   private static CounterManager createCounterManager() {
      // This logger is bound to the message bundle, so the strings passed to log below are bundle
      // keys rather than literal text.
      Logger logger = Logger.getLogger(CounterManager.class.getName(), Messages.BUNDLE_NAME);
      CounterManager cm;
      try {
         // Only IllegalStateException from the lookup falls back to the default manager. Any other
         // exception escapes the static initializer, and the class then fails to initialize.
         cm = ServiceProviderLookupFacility.constructServiceProvider(CounterManager.class);
         logger.log(Level.FINE, "serviceProviderConstructed", cm.getClass().getName());
      }
      catch (IllegalStateException e) {
         // No service provider, so let's create the default
         cm = new DefaultCounterManager();
         logger.log(Level.FINE, "defaultServiceProviderConstructed", e.getMessage());
      }
      return cm;
   }
}
