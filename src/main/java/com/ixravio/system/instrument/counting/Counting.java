/*
 * Exposes the counters of a DefaultCounterManager over JMX by reading its shared counterRefs map
 * directly. Each query first calls manager.clearStaleRefs() so that entries whose counter was
 * garbage collected are dropped from the map. Name lists are copied into a TreeSet, so they come
 * back sorted, and a name that is missing or whose counter is gone reads as 0. The getDescription,
 * getImpact and getParameterName overrides supply the text and parameter names for the MBeanInfo
 * that StandardMBean builds from CountingMBean.
 */
package com.ixravio.system.instrument.counting;

import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.NotCompliantMBeanException;
import javax.management.StandardMBean;

/**
 * <code>StandardMBean</code> implementation of the <code>Counting</code> <code>MBean</code> interface.
 * 
 */
final class Counting extends StandardMBean implements CountingMBean {

   /**
    * Shared with the manager; this class reads its package-level counterRefs map and relies on its
    * clearStaleRefs() for cleanup.
    */
   private final DefaultCounterManager manager;

   /**
    * Constructor
    * 
    * @param manager
    *           the counter manager whose counters this <code>MBean</code> will provide access to
    * @throws NotCompliantMBeanException
    *            should not happen
    */
   Counting(DefaultCounterManager manager) throws NotCompliantMBeanException {
      // StandardMBean checks that this instance implements CountingMBean and introspects that
      // interface to build the attributes and operations.
      super(CountingMBean.class);
      this.manager = manager;
   }

   @Override
   public String[] getCounterNames() {
      manager.clearStaleRefs();
      Set<String> keys = manager.counterRefs.keySet();
      // The TreeSet copy both sorts the names and snapshots a key set that other threads may be
      // changing, e.g. keys {"b","a"} give ["a","b"].
      Set<String> sortedKeyCopy = new TreeSet<String>(keys);
      return sortedKeyCopy.toArray(new String[sortedKeyCopy.size()]);
   }

   @Override
   public long getCounterValue(String counterName) {
      if (counterName == null) {
         throw new NullPointerException(Messages.get("nullParameterName"));
      }
      manager.clearStaleRefs();
      return getValue(counterName);
   }

   @Override
   public long[] getCounterValues(String... counterNames) {
      if (counterNames == null) {
         throw new NullPointerException(Messages.get("nullParameterNames"));
      }
      // Stale entries are purged once before the loop rather than once per name.
      manager.clearStaleRefs();
      // The result has one slot per requested name in the same order, so duplicates are looked up
      // twice and unknown names yield 0.
      long[] result = new long[counterNames.length];
      for (int i = 0; i < counterNames.length; i++) {
         result[i] = getValue(counterNames[i]);
      }
      return result;
   }

   private long getValue(String name) {
      DefaultCounterManager.ToLongGauge ref = manager.counterRefs.get(name);
      // No entry under this name, so the counter never existed or was destroyed.
      if (ref == null) {
         return 0L;
      }
      LongGauge counter = ref.getLongGauge();
      // The entry is still in the map but its weak reference or gauge wrapper has already been
      // cleared, so it counts as gone.
      if (counter == null) {
         return 0L;
      }
      return counter.getValue();
   }

   @Override
   public String[] findCounterNames(String regexp) {
      if (regexp == null) {
         throw new NullPointerException(Messages.get("nullParameterRegExp"));
      }
      Pattern pattern;
      try {
         pattern = Pattern.compile(regexp);
      }
      catch (PatternSyntaxException e) {
         // Rethrows as IllegalArgumentException with the syntax error as its cause, matching the
         // findCounters contract.
         throw (IllegalArgumentException) new IllegalArgumentException(e.getDescription()).initCause(e);
      }
      manager.clearStaleRefs();
      // Created only on the first match, so when nothing matches an empty array is returned
      // without allocating a set.
      SortedSet<String> matches = null;
      for (String name : manager.counterRefs.keySet()) {
         Matcher matcher = pattern.matcher(name);
         // matches() must cover the whole name, so pattern "foo" misses "a.foo.b" while ".*foo.*"
         // matches it.
         if (matcher.matches()) {
            if (matches == null) {
               matches = new TreeSet<String>();
            }
            matches.add(name);
         }
      }
      return matches == null ? new String[0] : matches.toArray(new String[matches.size()]);
   }

   @Override
   protected String getDescription(MBeanInfo info) {
      return "The management interface for the counting system";
   }

   @Override
   protected String getDescription(MBeanAttributeInfo info) {
      // CountingMBean has one attribute, CounterNames, which comes from getCounterNames(); the
      // assert only checks this when assertions are enabled.
      assert "CounterNames".equals(info.getName());
      return "The names of all currently accessible counters";
   }

   @Override
   protected String getDescription(MBeanOperationInfo info) {
      String opName = info.getName();
      if ("findCounterNames".equals(opName)) {
         return "Find the names of all currently accessible counters that match the provided regular expression pattern";
      }
      if ("getCounterValue".equals(opName)) {
         return "Get the value of the counter associated with the provided name, or 0 if no counter exists with this name";
      }
      assert "getCounterValues".equals(opName);
      return "Get the values of the counters associated with the provided names. The array returned will be the same size as the input array, and the values will be at the same index as the respective names. If any of the counters doesn't exist, then the returned value will be 0 for that counter.";
   }

   @Override
   protected String getDescription(MBeanOperationInfo op, MBeanParameterInfo param, int sequence) {
      // Every operation takes a single parameter, so the operation name alone picks the text and
      // sequence is ignored.
      String opName = op.getName();
      if ("findCounterNames".equals(opName)) {
         return "The regular expression pattern";
      }
      if ("getCounterValue".equals(opName)) {
         return "The name of the counter";
      }
      assert "getCounterValues".equals(opName);
      return "The names of the counters";
   }

   @Override
   protected int getImpact(MBeanOperationInfo info) {
      // Considering that the MBean is opaque (i.e., the counter impl could do anything), we cannot consider any operations that are non-INFO
      // Next best thing is to say that all of the operations on this MBean are INFO, so that it is completely embedded
      // This makes it as if it is a simple indicator similar to those operations implemented in the JVM.
      String opName = info.getName();
      assert "findCounterNames".equals(opName) || "getCounterValue".equals(opName) || "getCounterValues".equals(opName);
      return MBeanOperationInfo.INFO;
   }

   @Override
   protected String getParameterName(MBeanOperationInfo op, MBeanParameterInfo param, int sequence) {
      // Replaces the introspected parameter names with the Java parameter names, chosen by
      // operation name because each operation has exactly one parameter.
      String opName = op.getName();
      if ("findCounterNames".equals(opName)) {
         return "regexp";
      }
      if ("getCounterValue".equals(opName)) {
         return "counterName";
      }
      assert "getCounterValues".equals(opName);
      return "counterNames";
   }

}
