package com.ixravio.system.instrument.counting;

/**
 * Collection of static {@link Counter counters} that can be utilized for instrumentation.
 * 
 */
public final class Counters {

   /**
    * A "null" <code>Counter</code> implementation. This is a special counter implementation that will do nothing for the write methods and always return 0 for the read methods.
    */
   public static final Counter NULL_COUNTER = new NullCounter();

   /**
    * A reference for the {@link #NULL_COUNTER null counter}.
    */
   public static final CounterReference NULL_COUNTER_REFERENCE = new NullCounterReference();

   /**
    * Holds no state, so the single shared NULL_COUNTER can be handed to any number of callers.
    * Writes are ignored, getValue is always 0 and destroy has no effect.
    */
   private static final class NullCounter implements Counter {

      /**
       * Constructor
       */
      NullCounter() {
         // do nothing
      }

      @Override
      public String getName() {
         return "NULL_COUNTER";
      }

      @Override
      public long getValue() {
         return 0L;
      }

      @Override
      public void increment() {
         // do nothing
      }

      @Override
      public void increment(long amount) {
         // do nothing
      }

      @Override
      public void setValue(long value) {
         // do nothing
      }

      @Override
      public void decrement() {
         // do nothing
      }

      @Override
      public void decrement(long amount) {
         // do nothing
      }

      @Override
      public void destroy() {
         // do nothing
      }
   };

   /**
    * Never throws DestroyedException; the value is always 0.
    */
   private static final class NullCounterReference implements CounterReference {

      /**
       * Constructor
       */
      NullCounterReference() {
         // do nothing
      }

      @Override
      public String getName() {
         return "NULL_COUNTER_REFERENCE";
      }

      @Override
      public long getValue() throws DestroyedException {
         return 0L;
      }
   }

   /**
    * Create a new counter using the provided clazz and parts.
    * 
    * @param clazz
    *           the class associated with the counter
    * @param parts
    *           part of the name of the counter that is associated with the clazz
    * @return the created counter
    * @throws NullPointerException
    *            if any of the parameters are <code>null</code>
    * @throws AlreadyExistsException
    *            if a counter already exists with the given clazz and parts
    */
   public static Counter newCounter(Class<?> clazz, String... parts) throws AlreadyExistsException {
      // The name is built before the manager is consulted, so a null clazz or bad parts fail
      // without creating or registering anything.
      return CounterManager.getManager().newCounter(createName(clazz, parts));
   }

   /**
    * Create a counter using the provided parts. The parts provided will be joined together using the period ('.') character to create the name that will be supplied to {@link CounterManager#newCounter(String)}
    * 
    * @param parts
    *           part of the name of the counter that is associated with the clazz
    * @return the created counter
    * @throws NullPointerException
    *            if <code>parts</code> is <code>null</code>
    * @throws IllegalArgumentException
    *            if <code>parts</code> length is 0
    * @throws AlreadyExistsException
    *            if a counter already exists with the given clazz and parts
    */
   public static Counter newCounter(String... parts) throws AlreadyExistsException {
      return CounterManager.getManager().newCounter(createName(parts));
   }

   /**
    * Create the name of the counter that will be associated with the provided clazz.
    * 
    * @param clazz
    *           the class that represents the counters name
    * @param parts
    *           part of the name of the counter that is associated with the clazz
    * @return the name of the counter
    * @throws NullPointerException
    *            if <code>clazz</code> or <code>parts</code> are <code>null</code>
    * @throws IllegalArgumentException
    *            if <code>parts</code> length is 0
    */
   public static String createName(Class<?> clazz, String... parts) {
      if (clazz == null) {
         throw new NullPointerException(Messages.get("nullParameterClazz"));
      }
      // The class name is the first segment. Example: clazz com.example.Foo with parts "a", "b"
      // gives "com.example.Foo.a.b".
      return clazz.getName() + "." + createName(parts);
   }

   /**
    * Create a counter name using the provided parts. The parts provided will be joined together using the period ('.') character to create the name.
    * 
    * @param parts
    *           part of the name of the counter that is associated with the clazz
    * @return the name of the counter
    * @throws NullPointerException
    *            if <code>parts</code> is <code>null</code>
    * @throws IllegalArgumentException
    *            if <code>parts</code> length is 0
    */
   public static String createName(String... parts) {
      if (parts == null) {
         throw new NullPointerException(Messages.get("nullParameterParts"));
      }
      if (parts.length == 0) {
         throw new IllegalArgumentException(Messages.get("emptyParameterParts"));
      }

      StringBuilder buffer = new StringBuilder();
      // The separator goes only between parts, so there is no leading or trailing period:
      // {"a","b","c"} gives "a.b.c" and a single part is returned unchanged. A null element is
      // appended as "null", and an empty part yields adjacent periods, e.g. {"a","","b"} gives
      // "a..b".
      for (int i = 0; i < parts.length; i++) {
         buffer.append(parts[i]);
         if (i + 1 < parts.length) {
            buffer.append('.');
         }
      }
      return buffer.toString();
   }

   /**
    * Default Constructor
    */
   private Counters() {
      // do nothing
   }
}
