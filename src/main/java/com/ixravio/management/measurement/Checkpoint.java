package com.ixravio.management.measurement;

import java.util.Date;
import java.util.Map;

/**
 * <p>
 * The <code>Checkpoint</code> interface defines a logical point in time within
 * an application. Each implementation of a <code>Checkpoint</code> must have
 * the following <b>fields</b>:
 * </p>
 * 
 * <UL>
 * <LI>
 * <code>applicationName</code>. The name of the application running at the time
 * the <code>Checkpoint</code> was taken. This field is user defined and may be
 * set to the process name reported by the operating system.
 * <LI>
 * <code>clientIP</code>. The IP Address of the client application calling the
 * <code>Checkpoint</code>. This field must contain the lookup information of
 * the client as being a IP Address.
 * <LI>
 * <code>clientName</code>. The computer name of the client application calling
 * the <code>Checkpoint</code>.This field must contain the lookup information of
 * the client as being a host name.
 * <LI>
 * <code>className</code>. The name of the class in which the event occurred in
 * your application.
 * <LI>
 * <code>eventName</code>. The name of the event that occurred in your
 * application.
 * <LI>
 * <code>metaData</code>. A set of <code>name-value</code> pairs that describe
 * the event. The names and values can be anything.
 * <LI>
 * <code>nodeIP</code>. The local IP Address where the
 * <code>Checkpoint takes place.</code>
 * <LI>
 * <code>nodeName</code>. The local computer name where the
 * <code>Checkpoint takes place.</code>
 * <LI>
 * <code>offset</code>. The number of minutes the collection node is positioned
 * away from GMT, measured in +/- minutes.
 * <LI>
 * <code>osUserName</code>. The username for the logged in user as reported by
 * the operating system of the server running the application. If the username
 * cannot be determined, the string <code>unknown<code> should be specified as the first part of the: 
 * <code>domain\\unknown</code> 
 * <LI>
 * <code>pid</code>. The process identification number that uniquely identifies
 * the currently running process.
 * <LI>
 * <code>processStartTime</code>. The time that the currently running process
 * started.
 * <LI>
 * <code>projectName</code>. The name of the project defined in your application
 * that contains the event. This name is user defined.
 * <LI>
 * <code>subeventName</code>. The name of a sub event within the event that
 * occurred in your application. This is an optional value that can be used to
 * differentiate a portions of the event, such as processing time and call.
 * <LI>
 * <code>tid</code>. The thread identification number that uniquely identifies
 * the thread running when event occurred in your application.
 * <LI>
 * <code>timestamp</code>. The current time when the event occurred in your
 * application.
 * </UL>
 * 
 * 
 */
public interface Checkpoint {

  /**
   * Returns the applicationName associated with this <code>Checkpoint</code>.
   * 
   * @return the applicationName associated with this <code>Checkpoint</code>.
   */
  public String getApplicationName();

  /**
   * Returns the projectName associated with this <code>Checkpoint</code>.
   * 
   * @return the projectName associated with this <code>Checkpoint</code>.
   */
  public String getProjectName();

  /**
   * Returns the className associated with this <code>Checkpoint</code>.
   * 
   * @return the className associated with this <code>Checkpoint</code>.
   */
  public String getClassName();

  /**
   * Returns the eventName associated with this <code>Checkpoint</code>.
   * 
   * @return the eventName associated with this <code>Checkpoint</code>.
   */
  public String getEventName();

  /**
   * Returns the subeventName associated with this <code>Checkpoint</code>.
   * 
   * @return the subeventName associated with this <code>Checkpoint</code>.
   */
  public String getSubeventName();
  
  /**
   * Gets the node name.
   * 
   * @return the name of the node.
   */
  public String getNodeName();
  
  /**
   * Returns the IP address of the local machine where a <code>Checkpoint</code>
   * is called.
   * 
   * @return the IP address of the local machine where a <code>Checkpoint</code>
   *         is called.
   */
  public byte[] getNodeIP();

  /**
   * Returns the name of the client application calling the
   * <code>Checkpoint</code>.
   * 
   * @return the name of the client application calling the
   *         <code>Checkpoint</code>.
   */
  public String getClientName();

  /**
   * Returns the IP address of the client application calling the
   * <code>Checkpoint</code>.
   * 
   * @return the IP address of the client application calling the
   *         <code>Checkpoint</code>.
   */
  public byte[] getClientIP();

  /**
   * Returns the userName of the owner of the process running the
   * <code>Checkpoint</code>.
   * 
   * @return the userName of the owner of the process running the
   *         <code>Checkpoint</code>.
   */
  public String getOSUserName();

  /**
   * Grabs the user principals.
   * 
   * @return the user principals.
   */
  public String[] getUserPrincipals();

  /**
   * Returns the process identification number that uniquely identifies the
   * currently running process.
   * 
   * @return the process identification number that uniquely identifies the
   *         currently running process.
   */
  public String getPid();

  /**
   * Returns the time that the currently running process started.
   * 
   * @return the time that the currently running process started.
   */
  public Date getProcessStartTime();

  /**
   * Returns the thread identification number that uniquely identifies the
   * thread that is running when a <code>Checkpoint</code> is called.
   * 
   * @return the thread identification number that uniquely identifies the
   *         thread that is running when a <code>Checkpoint</code> is called.
   */
  public String getTid();

  /**
   * Gets the clock offset
   * 
   * @return the clock offset
   */
  public long getOffset();

  /**
   * Returns the metaData associated with this <code>Checkpoint</code>.
   * 
   * @return the metaData associated with this <code>Checkpoint</code>.
   */
  public Map getMetaData();

}
