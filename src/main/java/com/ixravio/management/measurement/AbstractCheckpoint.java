package com.ixravio.management.measurement;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.file.MeasurementPropertyManager;
import com.ixravio.management.measurement.impl.DefaultPrincipalProvider;
import com.ixravio.management.measurement.impl.ThreadIDDelegate;
import com.ixravio.management.measurement.impl.TimeDelegate;
import com.ixravio.management.util.ServiceLookup;
import com.ixravio.management.util.ServiceLookupException;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;

/**
 * Base class that provides the some basic fields for subclasses. This class is
 * not specific to any file format.
 * 
 */
public abstract class AbstractCheckpoint implements Checkpoint {

  /** 
   * The logger for this framework.
   */
  private static final Logger logger = ManagementLogger
      .getLogger(MeasurementManager.class.getPackage().getName());

  /**
   * the client IP Address
   */
  protected byte[] clientIP;

  /**
   * the client computer name
   */
  protected String clientName;

  /**
   * This variable stores the identifier of the application or process that
   * contains the event. The name can be user defined or determined by the name
   * reported by the operating system.
   */
  protected String applicationName;

  /**
   * Child classes can use this field to return the local IP Address of this
   * node.
   */
  protected static byte[] nodeIP;

  /**
   * Child classes can use this field to return the local host name of this
   * node.
   */
  protected static String nodeName;

  /**
   * Child classes can use the currently logged in user Principals.
   */
  protected String[] userPrincipals;

  /**
   * This variable stores the PrincipalProvider that identifies the current
   * subject.
   */
  protected static PrincipalProvider principalProvider = null;

  /**
   * Child classes can use this field to access the user name that is currently
   * logged in to the operating system of the computer running the application.
   */
  protected static final String osUserName = MeasurementPropertyManager
      .getInstance().get("user.name");

  /**
   * the subject
   */
  protected Subject subject;

  /**
   * the thread ID
   */
  protected String threadID;

  /**
   * the time delegate 
   */
  protected static final TimeDelegate timeDelegate = TimeDelegate.getInstance();

  /**
   * the offset of the delegate
   */
  protected long offset = timeDelegate.getOffset();
  
  /**
   * Static Initializer for AbstractCheckpoint that grabs the
   * nodeIP and attempts to load the principal provider to be used
   */
  static {
      // Node address and name are resolved once per class load and shared by every checkpoint in
      // the process.
      try {
        InetAddress localHost = InetAddress.getLocalHost();
        nodeIP = localHost.getAddress();
        nodeName = localHost.getCanonicalHostName();
      } catch (UnknownHostException e) {
        logger.log(Level.FINE, "Unable to resolve local-host address.", e);
        // If the local host cannot be resolved, a four-byte zero address and an empty name are
        // stored, so the node fields are never left null by this block.
        nodeIP = new byte[] {0, 0, 0, 0};
        nodeName = "";
      }
      
      // The lookup first uses the class loader of the PrincipalProvider interface. If that fails,
      // it retries with the single-argument lookup. A failure of both is logged at FINE and is not
      // an error.
      Class classProvider = null;
      try {
        classProvider = ServiceLookup.lookup(PrincipalProvider.class,
            PrincipalProvider.class.getClassLoader());
      } catch (ServiceLookupException sle) {
        try {
          classProvider = ServiceLookup.lookup(PrincipalProvider.class);
        } catch (ServiceLookupException sle1) {
          logger.logp(Level.FINE, "AbstractCheckpoint", "static",
              "No PrincipalProvider implementations located.");
        }
      }
      try {
        if (classProvider != null) {
          principalProvider = (PrincipalProvider) classProvider.newInstance();
        }
      } catch (InstantiationException ie) {
        // classProvider is non-null here because newInstance is only reached after the null check.
        String error = new StringBuffer(
            "Could not instantiate PrincipalProvider class (").append(
            classProvider.getName()).append(')').toString();
        logger.logp(Level.FINE, "AbstractCheckpoint", "static", error, ie);
      } catch (IllegalAccessException iae) {
        String error = new StringBuffer(
            "Could not initialize/access PrincipalProvider class (").append(
            classProvider.getName()).append(')').toString();
        logger.logp(Level.FINE, "AbstractCheckpoint", "static", error, iae);
      } finally {
        // Runs on every path, so principalProvider is never null after class initialization.
        // DefaultPrincipalProvider is used when no implementation was found or it could not be
        // created.
        principalProvider = (principalProvider == null) ? new DefaultPrincipalProvider()
            : principalProvider;
      } 
  }

  /**
   * Constructs the AbstractCheckpoint and populates the special values (the ones that always 
   * have the same value during a given execution (possibly with many checkpoints referencing 
   * the same value);
   */
  protected AbstractCheckpoint() {
    // These values are captured when the checkpoint is constructed. They describe the thread and
    // client at creation time, not at upload time.
    applicationName = MeasurementManager.getApplicationName();
    ClientDelegate clientDelegate = MeasurementManager.getClientDelegate();
    clientIP = clientDelegate.getClientIp();
    clientName = clientDelegate.getClientName();
    threadID = ThreadIDDelegate.getThreadID();
    String[] principals = principalProvider.getUserPrincipals();
    // A null from the provider is stored as an empty array, so getUserPrincipals never returns
    // null for these instances.
    userPrincipals = (principals == null) ? new String[0] : principals;
  }

  /**
   * Returns the applicationName associated with this <code>Checkpoint</code>.
   * 
   * @return the applicationName associated with this <code>Checkpoint</code>.
   */
  public String getApplicationName() {
    return applicationName;
  }

  /**
   * Returns the IP address of the client application calling the
   * <code>Checkpoint</code>.
   * 
   * @return the IP address of the client application calling the
   *         <code>Checkpoint</code>.
   */
  public byte[] getClientIP() {
    // Returns a copy so callers cannot change the stored address bytes.
    if (clientIP!=null) return clientIP.clone();
    else return clientIP;
  }

  /**
   * Returns the name of the client application calling the
   * <code>Checkpoint</code>.
   * 
   * @return the name of the client application calling the
   *         <code>Checkpoint</code>.
   */
  public String getClientName() {
    return clientName;
  }

  /**
   * Returns the local ip address.
   * 
   * @return the local ip address.
   */
  public byte[] getNodeIP() {
    // Returns a copy, because nodeIP is static and shared by all instances.
    if (nodeIP!=null) return nodeIP.clone();
    else return nodeIP;
  }

  /**
   * Gets the node name.
   * 
   * @return the name of the node.
   */
  public String getNodeName() {
    return nodeName;
  }

  /**
   * Gets the clock offset
   * 
   * @return the clock offset
   */
  public long getOffset() {
    // Holds the time delegate's offset read when this instance was created.
    return offset;
  }

  /**
   * Returns the userName of the owner of the process running the
   * <code>Checkpoint</code>.
   * 
   * @return the userName of the owner of the process running the
   *         <code>Checkpoint</code>.
   */
  public String getOSUserName() {
    return osUserName;
  }

  /**
   * Returns the process identification number that uniquely identifies the
   * currently running process.
   * 
   * @return the process identification number that uniquely identifies the
   *         currently running process.
   */
  public String getPid() {
    // Every checkpoint in the process reports the same value. It is "-1" when the measurement API
    // is disabled.
    return MeasurementManager.PROCESS_ID;
  }

  /**
   * Returns the time that the currently running process started.
   * 
   * @return the time that the currently running process started.
   */
  public Date getProcessStartTime() {
    return timeDelegate.getStartDate();
  }

  /**
   * Returns the thread identification number that uniquely identifies the
   * thread that is running when a <code>Checkpoint</code> is called.
   * 
   * @return the thread identification number that uniquely identifies the
   *         thread that is running when a <code>Checkpoint</code> is called.
   */
  public String getTid() {
    return threadID;
  }

  /**
   * Grabs the user principals.
   * 
   * @return the user principals
   */
  public String[] getUserPrincipals() {
    return userPrincipals;
  }

}
