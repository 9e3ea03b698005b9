package com.ixravio.system.instrument.counting;

/**
 * Provides a way to remotely access counter information about the system using JMX.
 * 
 */
public interface CountingMBean {

   /**
    * Get the names of all the counters that are currently accessible for this counting mbean.
    * 
    * @return an array of counters names that are accessible. If no counters exist, then an empty array is returned.
    */
   public String[] getCounterNames();

   /**
    * Find all counters that have names that match the provided regular expression. This is similar to the {@link #getCounterValue(String)} method, but provides the added advantage of also matching patterns.
    * 
    * @param regexp
    *           the regular expression for the names of the counters to match. See {@link java.util.regex.Pattern}
    * @return the names of all counters that match the provided regular expression.
    */
   public String[] findCounterNames(String regexp);

   /**
    * Get the value of the counter that is associated with the provided name. Unlike using the {@link CounterReference} to get the value, this method will provide the value of any counter that matches the given name. However, if it doesn't match, then it
    * will be zero. Also, if a counter is destroyed, then it will not have its last value associated with it and will just be zero.
    * 
    * @param counterName
    *           the name of the counter to get the value of
    * @return the value of the counter that matches the provided name. If the counter doesn't exist, then it will be 0.
    * @throws NullPointerException
    *            if <code>counterName</code> is <code>null</code>
    */
   public long getCounterValue(String counterName);

   /**
    * Get the values of the counters that have the provided names. This may be more efficient than repeately calling {@link #getCounterValue(String)} for a single counter. When using the array of returned values, the values of the counters will be at the
    * same index as the provided names array.
    * 
    * @param counterNames
    *           the names of the counters to get values for
    * @return the values for the counters. The array returned will be the same size as the input array, and the values will be at the same index as the respective names
    * @throws NullPointerException
    *            if <code>counterNames</code> is <code>null</code>
    * @see #getCounterValue(String)
    */
   public long[] getCounterValues(String... counterNames);

}
