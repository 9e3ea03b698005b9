package com.ixravio.management.measurement;

import com.ixravio.management.exception.Verifier;
import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.comm.MeasurementServer;
import com.ixravio.management.measurement.file.MeasurementPropertyManager;
import com.ixravio.management.measurement.impl.DefaultClientDelegateImpl;
import com.ixravio.management.measurement.impl.SimpleCheckpoint;
import com.ixravio.management.measurement.impl.TimerImpl;
import com.ixravio.management.measurement.queue.PubSubQueue;
import com.ixravio.management.measurement.queue.Publisher;
import com.ixravio.management.measurement.queue.QueueFactory;
import com.ixravio.management.measurement.queue.Subscriber;
import com.ixravio.management.util.ServiceLookup;
import com.ixravio.management.util.ServiceLookupException;

import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicLong;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * <p>
 * MeasurementManager provides the basic operations for creating and recording
 * data described by the <code>Checkpoint</code> interface.
 * </p>
 * 
 * <p>
 * This class should be used as a convenience for developers to simplify the use
 * of measurement.
 * </P>
 * 
 * <UL>
 * 
 * <br/>
 * <br/>
 * <LI>
 * <button onclick="runCust('.code1');">New Checkpoint</button> <br/>
 * The <i>checkpoint</i> method is normally called to mark when significant
 * events happen in an application.
 * 
 * <div class="code1"><pre>MeasurementManager.checkpoint("Servlet", 
 *     this.getClass().getSimpleName(), "doGet", "testGetAfterSendRedirect");</pre>
 * </div>
 * 
 * <br/>
 * <LI>
 * <button onclick="runCust('.code2');">New Checkpoint with Meta Data</button>
 * <br/>
 * An application could attach additional pieces of information about an event
 * by passing in a meta data map.
 * 
 * <div class="code2">
 * <pre>Map<String, String> metaData = new HashMap<String, String>();
 * metaData.put("isLoggedIn", Boolean.toString(arg1));
 * MeasurementManager.checkpoint("Servlet",
 * this.getClass().getSimpleName(), "service", "MetaDataCheckpoint", metaData);
 * </pre>
 * </div>
 * 
 * <br/>
 * <LI>
 * <button onclick="runCust('.code3');">New Timer</button> <br/>
 * This <i>createTimer</i> method starts when <code>Timer.start()</code> is
 * called and stops when <code>Timer.stop()</code> is called.
 * 
 * <div class="code3"><pre>Timer timer =
 * MeasurementManager.createTimer("Servlet", this.getClass()
 *   .getSimpleName(), "doGet");
 * // business logic
 * // stop the timer and submit the timed data
 * timer.stop();
 * </pre>
 * </div>
 * 
 * <br/>
 * <LI>
 * <button onclick="runCust('.code4');">New Running Timer</button> <br/>
 * The <i>createRunningTimer</i> method creates a timer that is already started.
 * 
 * <div class="code4"><pre>Timer timer =
 * MeasurementManager.createRunningTimer("Servlet", this
 *   .getClass().getSimpleName(), "doGet");
 * // business logic
 * // stop the timer and submit the timed data
 * timer.stop();
 * </pre>
 * </div>
 * 
 * <br/>
 * <LI>
 * <button onclick="runCust('.code5');">New Conversation Timer</button> <br/>
 * The <i>createDialogTimer</i> method starts when <code>Timer.start()
 * </code> is called and stops when <code>Timer.stop()</code> is called. Calling
 * the <code>Timer.fail()</code> method marks the Timer as failed.
 * 
 * <div class="code5"><pre>Timer timer =
 * MeasurementManager.createDialogTimer("Servlet", this
 *   .getClass().getSimpleName(), "doGet");
 * // business logic
 * // stop the timer as failed and submit the timed data
 * timer.fail();
 * </pre>
 * </div>
 * 
 * <br/>
 * <LI>
 * <button onclick="runCust('.code6');">New Running Conversation Timer</button><br/>
 * The <i>createRunningDialogTimer</i> method creates a timer that is
 * already started.
 * 
 * <div class="code6"><pre>Timer timer =
 * MeasurementManager.createRunningDialogTimer("Servlet", this
 *   .getClass().getSimpleName(), "doGet");
 * // business logic
 * // stop the timer as failed and submit the timed data
 * timer.fail();
 * </pre>
 * </div>
 * </UL>
 * 
 * <p>
 * Unless specified otherwise, all checkpoint, timer and other measurement
 * classes that are associated with a null or empty threadID (via reflection)
 * will be tracked by the threadID of the currently executing thread on the
 * respective server API.
 * </p>
 * 
 */
public final class MeasurementManager {

  /** the logger for this framework **/
  private static final Logger logger = ManagementLogger
      .getLogger(MeasurementManager.class.getPackage().getName());

  /**
   * The name of the property that allows you to set the
   * flush-frequency of the measurement collector to upload data to the RTMS
   * measurement collector
   */
  public static final String PROP_FLUSH_FREQ = "com.ixravio.management.measurement.flush";

  /**
   * The name of the property that allows you to set the 
   * frequency of how many "quality checks" have to pass before
   * a flush is triggered.
   */
  public static final String PROP_RTMS_CHECKPOINT_FREQ = "rtms.checkpoint.flush_freq";

  /**
   * The name of the property that allows you to set the 
   * maximum size of a file saved to disk. Writing
   * of new checkpoints to disk doesn't occur when 
   * this limit is reached.
   */
  public static final String PROP_FILE_CHECKPOINT_SIZE = "com.ixravio.management.measurement.size";

  /**
   * The name of the property that allows you to set the 
   * maximum size of a file saved to disk. Writing
   * of new checkpoints to disk doesn't occur when 
   * this limit is reached.
   */
  public static final String PROP_RTMS_CHECKPOINT_FILE = "rtms.checkpoint.file_limit";

  /**
   * The name of the property that allows you to enabled/disable 
   * the usage of the JNI RTMS-specifc API calls. If disabled, only
   * OMM-based measurement calls are usable
   */
  public static final String PROP_MEASUREMENT_JNI_ENABLED = "com.ixravio.management.measurement.jni.enabled";

  /**
   * The name of the property that allows you to enabled/disable 
   * the usage of the JNI RTMS-specifc API calls. If disabled, only
   * OMM-based measurement calls are usable
   */
  public static final String PROP_JNI_ENABLED = "rtms.jni.enabled";

  /**
   * The name of the property that allows you to set the 
   * maximum number of Checkpoints that are logged before
   * a flush is triggered.
   */
  public static final String PROP_MEASUREMENT_CHECKPOINTS_MEMORY_LIMIT = "com.ixravio.management.measurement.checkpoints.memory";

  /**
   * The name of the property that allows you to set the 
   * maximum number of Checkpoints that are logged before
   * a flush is triggered.
   */
  public static final String PROP_RTMS_CHECKPOINT_LIMIT = "rtms.checkpoint.flush_limit";

  /**
   * The name of the property that allows you to set the 
   * discard factor applied to the checkpoint flush limit.
   */
  public static final String PROP_RTMS_CHECKPOINT_DISCARD = "rtms.checkpoint.flush_discard";

  /**
   * The name of the property that allows you to set how long (in milliseconds)
   * Checkpoints should not be accepted before reconnecting.
   */
  public static final String PROP_MEASUREMENT_CONN_FREQ = "com.ixravio.management.measurement.conn.freq";

  /**
   * The name of the property that allows you to toggle measurement generation
   * in OMM
   */
  public static final String PROP_RTMS_CHECKPOINT_DISABLE = "rtms.checkpoint.disable";

  /**
   * The name of the property that allows you to toggle measurement generation
   * in OMM
   */
  public static final String PROP_M2RTMS4_DISABLE = "com.ixravio.system.instrument.measurement.rtms4.disabled";

  /**
   * The name of the property that allows you to toggle RTMS operations to an
   * Enterprise-wide configuration.
   */
  public static final String PROP_RTMS_ENTERPRISE = "rtms.connection.enterprise";

  /**
   * The name of the property that allows you to set how long RTMS will block an
   * RTMS server
   */
  public static final String PROP_RTMS_CONN_TIMEOUT_SERVER = "rtms.connection.timeout_server";
  /**
   * The name of the property that allows you to set the default applicationName 
   */
  public static final String PROP_RTMS_APPLICATION_NAME = "rtms.checkpoint.prop.application";

  /**
   * The name of the property that allows you to set how long RTMS will wait for
   * remote sockets to timeout
   */
  public static final String PROP_RTMS_CONN_TIMEOUT_THREAD = "rtms.connection.timeout_thread";

  /**
   * The name of the property that allows you to set how long RTMS will wait for
   * TCP connections to connect
   */
  public static final String PROP_RTMS_CONN_LDAP_TIMEOUT = "rtms.connection.timeout_ldap";

  /**
   * The name of the property that allows you to enable/disable URL address
   * randomization
   */
  public static final String PROP_RANDOMIZE_URL_CONNECTION = "rtms.connection.addresses_random";

  /**
   * This name of the property that allows you to disable Collector feed 
   * initializations.
   */
  public static final String PROP_RTMS_CONN_INIT_DISABLED = "rtms.connection.init_disabled";

  /**
   * This name of the property that allows you to disable Collector
   * registrations with the MIP entity
   */
  public static final String PROP_RTMS_CONN_LDAP_DISABLE = "rtms.connection.ldap_disabled";

  /**
   * This name of the property that allows you to set the limit at
   * which new instances of the Filterkey will no longer be reproduced.
   */
  public static final String PROP_RTMS_FILTERKEY_INSTANCES = "rtms.filterkey.instances";

  /**
   * This name of the property that allows you to set the proxied port number
   * where stateless measurement proxies are listening. This is a legacy property
   * replaced by rtms.connection.addresses.
   */
  @Deprecated
  public static final String PROP_RTMS_CONN_PORT = "rtms.connection.port";

  /**
   * This name of the property that allows you to set the proxied address for 
   * stateless measurement proxies.
   */
  public static final String PROP_RTMS_CONN_ADDRESSES = "rtms.connection.addresses";

  /**
   * This name of the property that allows you to set the frequency in which 
   * repetitive logger levels will be logged.
   */
  public static final String PROP_RTMS_REPETITIVE_LOGGER_INTERVAL_MILLIS = "rtms.repetitive.logger.interval.millis";
  
  
   /**
   * This name of the property that allows you to set the max time to wait for M2M Rule retrieval.
   */
  public static final String PROP_RTMS_RULE_RETRIVE_TIMEOUT_MILLIS = "rtms.rule.retrieve.timeout";

  /**
   * This static string provides a unique identification number for processes
   * through Measurement Instrumentation. It is generated when this class is
   * initially loaded, and will be used for checkpoints, timings, and object
   * tracking.
   */
  public static String PROCESS_ID;

  /**
   * Stores checkpoints before their upload.
   */
  private static final ConcurrentLinkedQueue<Checkpoint> submitCheckpoints = new ConcurrentLinkedQueue<Checkpoint>();

  /**
   * empty meta data
   */
  private static final Map emptyMap = Collections.EMPTY_MAP;

  /**
   * Flag to enable/disable measurement checkpoints generation
   */
  public static final AtomicBoolean apiDisable = new AtomicBoolean(false);

  /**
   * The stored application name. Defaults to "unknown".
   */
  private static volatile String applicationName = "unknown";

  /**
   * the default client delegate
   */
  private static ClientDelegate clientDelegate = new DefaultClientDelegateImpl();

  /**
   * the OMM queue
   */
  private static PubSubQueue queue = QueueFactory.getCheckpointQueue();

  /**
   * List of subscribers loaded from SPI
   */
  private static final List<Subscriber> spiSubscribers = new ArrayList<Subscriber>();

  /**
   * Instance of the filter checkpoint object pool
   */
  private static final FilterCheckpointObjectPool filterCheckpointObjectPool = FilterCheckpointObjectPool
      .getInstance();

  /** the number of queued checkpoints that triggers a flush **/
  private static int MEMORY_LIMIT = 0;
  
  /** the discard factor for the memory limit rate **/
  private static double DISCARD_LIMIT = (double) 0;
  
  /** the discard limit is enabled **/
  private static boolean DISCARD_LIMIT_ENABLED = false; 

  /**
   * Counts checkpoints added to submitCheckpoints and not yet drained. It is incremented only
   * after the add, so it never runs ahead of the queue while one publisher drains.
   */
  private static AtomicLong listSize = new AtomicLong(0);
  /**
   * The special publisher that polls the submitCheckpoints queue to obtain
   * the latest values. Registered with the SubPubQueue separately when 
   * measurement is enabled.
   */
  private static final Publisher publisher = new Publisher() {

    // Drains exactly the number of checkpoints counted on entry. Items added during the drain stay
    // queued for the next publish.
    public Object getPublishableData(Class dataType) {
      long delta = listSize.get();
      LinkedList<Checkpoint> publishedList = new LinkedList<Checkpoint>();

      for(int i = 0; i < delta; ++i) {
         Checkpoint cp = submitCheckpoints.poll();
         publishedList.add(cp);
      }
      
      // Subtracts only the drained count, keeping increments made while the loop ran.
      listSize.addAndGet(delta * -1);
      return publishedList;
    }

  };

  /**
   * Static initializer, in order to load the measurement server for checkpoint
   * collection. This ensures that edge cases (such as servlets and ejbs
   * requiring proper epoch time alignment) are addressed.
   */
  static {

    MeasurementPropertyManager propMgr = MeasurementPropertyManager
        .getInstance();
    // Either property disables the whole API. When disabled, no server or subscribers are
    // registered, MEMORY_LIMIT stays 0 and PROCESS_ID is "-1".
    apiDisable.set(propMgr.getBooleanValue(PROP_M2RTMS4_DISABLE)
        || propMgr.getBooleanValue(PROP_RTMS_CHECKPOINT_DISABLE));

    if (!apiDisable.get()) {

      MeasurementServer measurementServer = MeasurementServer.getInstance();

      // Registration happens only when enabled, so a disabled process never feeds the queue.
      queue.register(measurementServer);
      queue.register(publisher);

      // Both SPI loaders fall back quietly. With no implementations found, the default client
      // delegate and no extra subscribers are used.
      loadClientDelegateSpi();
      loadSubscriberSpi();

      final int defaultCheckpointBufferLimit = 200;
      // Starts at the previous value, 0, so the finally block can tell whether the effective limit
      // differs from what was read.
      int retrievedLimit = MEMORY_LIMIT;
      
      try {
        // A missing or non-numeric value throws NumberFormatException and selects 200. Values
        // below 50 are raised to 50, so "10" becomes 50.
        retrievedLimit = Integer.parseInt((propMgr.get(PROP_RTMS_CHECKPOINT_LIMIT)));
        
        final int MIN_MEMORY_LIMIT = 50;
        MEMORY_LIMIT = (retrievedLimit < MIN_MEMORY_LIMIT) ? MIN_MEMORY_LIMIT : retrievedLimit;
        
      } catch (NumberFormatException e) {
        logger.logp(Level.INFO, "MeasurementManager", "run()",
            "Invalid Checkpoint Memory Limit property value", e);
        
        MEMORY_LIMIT = defaultCheckpointBufferLimit;
      } finally {
        // Writes the effective limit back when it differs from the parsed value. After a parse
        // failure, 0 differs from 200, so "200" is stored.
        if(retrievedLimit != MEMORY_LIMIT)
          propMgr.put(PROP_RTMS_CHECKPOINT_LIMIT, String.valueOf(MEMORY_LIMIT));
      }
      
      
      final double defaultDiscardFactor = 0;
      double discardFactor = DISCARD_LIMIT;
      
      try {
        // The factor is an exponent on MEMORY_LIMIT in addCheckpoint. A missing or non-numeric
        // value leaves it at 0.
        discardFactor = Double.parseDouble((propMgr.get(PROP_RTMS_CHECKPOINT_DISCARD)));
        
        // DISCARD_LIMIT takes the factor only when it is above 0. Discarding is enabled whenever
        // the parsed factor is not 0.
        DISCARD_LIMIT = (discardFactor > DISCARD_LIMIT) ? discardFactor : DISCARD_LIMIT;
        DISCARD_LIMIT_ENABLED = (discardFactor != defaultDiscardFactor);
      } catch (NumberFormatException e) {
        logger.logp(Level.INFO, "MeasurementManager", "run()",
            "Invalid Checkpoint Discard Factor property value", e);
        
        DISCARD_LIMIT = defaultDiscardFactor;
      } finally {
        // After a parse failure, discardFactor still equals DISCARD_LIMIT (0), so nothing is
        // written back.
        if(discardFactor != DISCARD_LIMIT)
          propMgr.put(PROP_RTMS_CHECKPOINT_DISCARD, String.valueOf(DISCARD_LIMIT));
      }
      
      Random random;
      // Falls back to java.util.Random if SecureRandom cannot be constructed.
      try {
        random = new SecureRandom();
      } catch (Throwable t) {
        random = new Random();
      }

      // Long.toHexString drops leading zeros, so each word has 1 to 16 hex digits.
      String word1 = Long.toHexString(random.nextLong());
      String word2 = Long.toHexString(random.nextLong());

      StringBuffer pid = new StringBuffer(32);
      // Left-pads each word to 16 digits, making PROCESS_ID exactly 32 hex characters. For
      // example, "abc" gets 13 leading zeros.
      pid.append("0000000000000000".substring(word1.length())).append(word1);
      pid.append("0000000000000000".substring(word2.length())).append(word2);

      PROCESS_ID = pid.toString();
    } else {
      PROCESS_ID = "-1";
    }

    // Runs in both branches. setApplicationName does nothing when the API is disabled, so the name
    // then stays "unknown".
    setApplicationName(propMgr.get(PROP_RTMS_APPLICATION_NAME));

  }

  /**
   * Loads the client delegate SPI
   */
  private static void loadClientDelegateSpi() {
    // look up a ClientDelegate implementation; if found it replaces
    // the default client delegate
    Class propertyClass = null;
    // Same two-step lookup as for principal providers. First the interface's class loader is
    // tried, then the single-argument lookup.
    try {
      propertyClass = ServiceLookup.lookup(ClientDelegate.class,
          ClientDelegate.class.getClassLoader());
    } catch (ServiceLookupException sle) {
      try {
        propertyClass = ServiceLookup.lookup(ClientDelegate.class);
      } catch (ServiceLookupException sle1) {
        // no implementation could be located. This is okay
        logger.logp(Level.FINE, "MeasurementManager", "loadClientDelegateSpi",
            "No ClientDelegate implementations located.");
      }
    }
    // an implementation was found, instantiate it
    if (propertyClass != null) {
      try {
        // If instantiation fails, the failure is logged at FINE and the default delegate is kept.
        clientDelegate = (ClientDelegate) propertyClass.newInstance();
      } catch (InstantiationException ie) {
        String error = new StringBuffer(
            "Could not instantiate ClientDelegate class (").append(
            propertyClass.getName()).append(')').toString();
        logger.logp(Level.FINE, "MeasurementManager", "loadClientDelegateSpi",
            error, ie);
      } catch (IllegalAccessException iae) {
        String error = new StringBuffer(
            "Could not initialize/access ClientDelegate class (").append(
            propertyClass.getName()).append(')').toString();
        logger.logp(Level.FINE, "MeasurementManager", "loadClientDelegateSpi",
            error, iae);
      }
    }
  }

  /**
   * Loads the subscriber SPI
   */
  private static void loadSubscriberSpi() {
    Class[] subscriberClasses = null;
    try {
      // Lists every Subscriber implementation, not just the first one found.
      subscriberClasses = ServiceLookup.listAll(Subscriber.class,
          Subscriber.class.getClassLoader());
    } catch (ServiceLookupException sle) {
      try {
        subscriberClasses = ServiceLookup.listAll(Subscriber.class);
      } catch (ServiceLookupException sle1) {
        logger.logp(Level.FINE, "MeasurementManager", "loadSubscriberSpi",
            "No Subscriber implementations located.");
      }
    }

    // implementations were found, instantiate and register each one
    if (subscriberClasses != null) {
      for (int i = 0; i < subscriberClasses.length; i++) {
        Class subscriberClass = subscriberClasses[i];
        try {
          // Each class is instantiated on its own, so one failure skips only that subscriber.
          Subscriber sub = (Subscriber) subscriberClass.newInstance();
          // Kept in spiSubscribers as well as registered on the queue.
          spiSubscribers.add(sub);
          queue.register(sub);
        } catch (InstantiationException ie) {
          String error = new StringBuffer(
              "Could not instantiate Subscriber class (").append(
              subscriberClass.getName()).append(')').toString();
          logger.logp(Level.FINE, "MeasurementManager", "run()", error, ie);
        } catch (IllegalAccessException iae) {
          String error = new StringBuffer(
              "Could not initialize/access Subscriber class (").append(
              subscriberClass.getName()).append(')').toString();
          logger.logp(Level.FINE, "MeasurementManager", "run()", error, iae);
        }
      }
    }
  }

  /**
   * <p>
   * Creates a <b>non-running</b> <code>Timer</code>.
   * <code>createTimer(project, class, event)</code> is equivalent to:
   * </p>
   * 
   * <pre>
   * Timer timer = new Timer(project, class, event);
   * </pre>
   * 
   * @param projectName
   *            The name of the project that the <code>Timer</code> is
   *            associated with.
   * @param className
   *            The name of the class that the <code>Timer</code> is
   *            associated with.
   * @param event
   *            The name of the event that the <code>Timer</code> is
   *            associated with.
   * 
   * @return A <b>non-running</b> <code>Timer</code> using the specified
   *         project, class, and event.
   * 
   * @throws NullPointerException -
   *             if one of the parameters was null.
   */
  public static Timer createTimer(String projectName, String className,
      String event) {
    return new TimerImpl(projectName, className, event);
  }

  /**
   * <p>
   * Creates a <b>running</b> <code>Timer</code>.
   * <code>createRunningTimer(project, class, event)</code> is equivalent to:
   * </p>
   * 
   * <pre>
   * Timer timer = new Timer(project, class, event);
   * timer.start();
   * </pre>
   * 
   * @param projectName
   *            The name of the project that the <code>Timer</code> is
   *            associated with.
   * @param className
   *            The name of the class that the <code>Timer</code> is
   *            associated with.
   * @param event
   *            The name of the event that the <code>Timer</code> is
   *            associated with.
   * 
   * @return A <b>running</b> <code>Timer</code> using the specified project,
   *         class, and event.
   * 
   * @throws NullPointerException -
   *             if one of the parameters was null.
   */
  public static Timer createRunningTimer(String projectName, String className,
      String event) {
    Timer timer = new TimerImpl(projectName, className, event);
    // Started before it is returned, so timing begins inside this call.
    timer.start();

    return timer;
  }

  /**
   * <p>
   * Creates a <b>non-running</b> <code>Timer</code>.
   * <code>createDialogTimer(project, class, event)</code> is equivalent to:
   * </p>
   * 
   * <pre>
   * Timer timer = new Timer(project, class, event);
   * </pre>
   * 
   * @param projectName
   *            The name of the project that the <code>Timer</code> is
   *            associated with.
   * @param className
   *            The name of the class that the <code>Timer</code> is
   *            associated with.
   * @param event
   *            The name of the event that the <code>Timer</code> is
   *            associated with.
   * 
   * @return A <b>non-running</b> <code>Timer</code> using the specified
   *         projectName, className, and event.
   * 
   * @throws NullPointerException -
   *             if one of the parameters was null.
   */
  public static Timer createDialogTimer(String projectName, String className,
      String event) {
    // Builds the same TimerImpl as createTimer. The dialog name makes no difference in this
    // method.
    return new TimerImpl(projectName, className, event);
  }

  /**
   * <p>
   * Creates a <b>running</b> <code>Timer</code>.
   * <code>createRunningDialogTimer(project, class, event)</code> is equivalent to:
   * </p>
   * 
   * <pre>
   * Timer timer = new Timer(project, class, event);
   * timer.start();
   * </pre>
   * 
   * @param projectName
   *            The name of the project that the <code>Timer</code> is
   *            associated with.
   * @param className
   *            The name of the class that the <code>Timer</code> is
   *            associated with.
   * @param event
   *            The name of the event that the <code>Timer</code> is
   *            associated with.
   * 
   * @return A <b>running</b> <code>Timer</code> using the specified projectName,
   *         className, and event.
   * 
   * @throws NullPointerException -
   *             if one of the parameters was null.
   */
  public static Timer createRunningDialogTimer(String projectName,
      String className, String event) {
    Timer timer = new TimerImpl(projectName, className, event);
    timer.start();

    return timer;
  }

  /**
   * A simple checkpoint with no checkpoint properties. This is identical to:
   * <code>checkpoint(project, class, event, "", emptyMap);</code>. 
   * 
   * @param projectName
   *            Name of the project executing the checkpoint.
   * @param className
   *            Class containing the event that occurred.
   * @param eventName
   *            Name of the event.
   */

  public static void checkpoint(String projectName, String className,
      String eventName) {
    // checkpointing is filtered against the module level.
    if (!apiDisable.get()
        && !isMeasurementFiltered(projectName, className, eventName, "")) {
      // apiDisable is checked first, so a disabled API skips both the filter lookup and checkpoint
      // construction. The empty sub-event is used for the filter and for the checkpoint.
      addCheckpoint(new SimpleCheckpoint(projectName, className, eventName, "",
          emptyMap, true));
    }
  }

  /**
   * Checkpoints with this signature require a map of properties associated
   * with the event.
   * 
   * @param projectName
   *            Name of the project executing the checkpoint.
   * @param className
   *            Class containing the event that occurred.
   * @param eventName
   *            Name of the event.
   * @param properties
   *            Map containing the properties of this event to store with in the
   *            checkpoint. Must be of type {@link java.lang.String} and
   *            {@link java.lang.String}.
   */
  public static void checkpoint(String projectName, String className,
      String eventName, Map properties) {
    // checkpointing is filtered against the module level.
    if (!apiDisable.get()
        && !isMeasurementFiltered(projectName, className, eventName, "")) {
      // properties is passed through as given. This method does not check it for null.
      addCheckpoint(new SimpleCheckpoint(projectName, className, eventName,
          "", properties, true));
    }
  }

  /**
   * Checkpoints with this signature require a map of properties associated
   * with the event.
   * 
   * @param projectName
   *            Name of the project executing the checkpoint.
   * @param className
   *            Class containing the event that occurred.
   * @param eventName
   *            Name of the event.
   * @param subEventName
   *            Sub-event qualifying this event.
   * @param properties
   *            Map containing the properties of this event to store with in the
   *            checkpoint. Must be of type {@link java.lang.String} and
   *            {@link java.lang.String}.
   */
  public static void checkpoint(String projectName, String className,
      String eventName, String subEventName, Map properties) {
    // checkpointing is filtered against the module level.
    if (!apiDisable.get()
        && !isMeasurementFiltered(projectName, className, eventName,
            subEventName)) {
      addCheckpoint(new SimpleCheckpoint(projectName, className, eventName,
          subEventName, properties, true));
    }
  }

  /**
   * Checkpoints with this signature require a sub-event value. Sub-events should be used in
   * cases where an event exists and you want to modify its name based on
   * specific input. For example, a request to app-service containing a
   * transactionID should have the sub-event param incorporate the ID as a
   * Measurement log identifier. Meta-data can be accomplished through
   * exceptions, or through Checkpoint API constructs.
   * 
   * @param projectName
   *            Name of the project executing the checkpoint.
   * @param className
   *            Class containing the event that occurred.
   * @param eventName
   *            Name of the event.
   * @param subEventName
   *            Sub-event qualifying this event.
   */
  public static void checkpoint(String projectName, String className,
      String eventName, String subEventName) {
    // checkpointing is filtered against the module level.
    if (!apiDisable.get()
        && !isMeasurementFiltered(projectName, className, eventName,
            subEventName)) {
      addCheckpoint(new SimpleCheckpoint(projectName, className, eventName,
          subEventName, emptyMap, true));
    }
  }

  /**
   * Returns the application name that has been
   * assigned to the application class.
   * 
   * @return application name that has been
   * assigned to application.
   */
  public static String getApplicationName() {
    return applicationName;
  }

  /**
   * Adds a checkpoint to the queue of checkpoints awaiting upload. A flush of
   * the queue is forced once the memory limit is reached.
   * 
   * NOTE: This does not call any filtering and assumes the user has checked if that is 
   * bypassed.
   * 
   * @param checkpoint checkpoint that the user wants to submit.
   */
  public static void addCheckpoint(Checkpoint checkpoint) {
    // get the checkpoint and add it to the list
    if (checkpoint != null) {
      // do a check for a disabled RTMS checkpoint.
      if (!apiDisable.get()) {
        // Snapshot of the queued count. When discarding is enabled, a checkpoint is kept only
        // while size < MEMORY_LIMIT^DISCARD_LIMIT. With a limit of 200 and a factor of 0.5 the
        // threshold is about 14.1, so at most 15 are queued and later ones are dropped.
        long size = listSize.get();

        // in the case of discard enabled, check
        // for given threshold 
        if(!DISCARD_LIMIT_ENABLED 
            || size < Math.pow(MEMORY_LIMIT, DISCARD_LIMIT)) {
          
          // calls to queue can cause double-polls
          // and double checks... but that's okay
          submitCheckpoints.add(checkpoint);
          
          // get updated size
          size = listSize.incrementAndGet();
        }
        
        // Forces a flush once the queue reaches MEMORY_LIMIT. A dropped checkpoint still reaches
        // this check with the older size. Concurrent callers may each force an update.
        if(size >= MEMORY_LIMIT) {
          queue.forceUpdate(); }
      }
    }
  }

  /**
   * Sets the application name to be sent with all checkpoints. This value must
   * be non-null.
   * 
   * @param applicationName
   *            User-specified application name.
   */
  public static void setApplicationName(String applicationName) {
    MeasurementPropertyManager propMgr = MeasurementPropertyManager
        .getInstance();
    if (!apiDisable.get()) {
      // A null argument is rejected even when the property value is used instead.
      Verifier.verifyNotNull(applicationName);
      // The argument is applied only when the property reads exactly "unknown". Otherwise the
      // property value becomes the application name.
      if ("unknown".equals(propMgr.get(PROP_RTMS_APPLICATION_NAME))) {
        MeasurementManager.applicationName = applicationName;
      } else {
        MeasurementManager.applicationName = propMgr
            .get(PROP_RTMS_APPLICATION_NAME);
      }
    }
  }

  /**
   * Returns the current ClientDelegate used to find the client's name and
   * client's IP.
   * 
   * @return the current ClientDelegate used to find the client's name and
   *         client's IP.
   */
  public static ClientDelegate getClientDelegate() {
    return clientDelegate;
  }

  /**
   * <p>
   * Returns if measurement of any module/project is <code>enabled</code> or
   * <code>disabled</code>
   * 
   * @return the true if any of the modules/projects are being instrumented by
   *         RTMS
   */
  public static boolean isMeasurementEnabled() {
    if (apiDisable.get()) {
      return false;
    } else {
      // Enabled only when the API is on and the measurement server is not blocking through its
      // filter.
      return !MeasurementServer.getInstance().isFilterBlocking();
    }

  }

  /**
   * <p>
   * Returns if measurement of the module is <code>filtered</code> or
   * <code>enabled</code>
   * 
   * @param projectName
   *            Name of the project executing the checkpoint.
   * @param className
   *            Class containing the event that occurred.
   * @param eventName
   *            Name of the event.
   * @param subEventName
   *            Sub-event qualifying this event.
   * @return the true if the event is filtered out by RTMS
   */
  public static boolean isMeasurementFiltered(String projectName,
      String className, String eventName, String subEventName) {

    if (apiDisable.get()) {
      // A disabled API treats every event as filtered out.
      return true;
    }
    // check out a reusable filter checkpoint from the pool
    FilterCheckpoint filterCheckpoint = filterCheckpointObjectPool.checkOut();
    // Pool slots are reused round-robin by all threads. Holding the slot's monitor keeps the four
    // writes and the filter check together, so another thread using the same slot cannot overwrite
    // them in between.
    synchronized (filterCheckpoint) {
      // set the sub-checkpoint data
      filterCheckpoint.eventName = eventName;
      filterCheckpoint.projectName = projectName;
      filterCheckpoint.subEventName = subEventName;
      filterCheckpoint.className = className;
      // verify the checkpoint doesn't fall within filter values
      return MeasurementServer.getInstance().isCheckpointFiltered(
          filterCheckpoint);
    }
  }

}
