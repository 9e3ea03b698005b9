package com.ixravio.management.measurement;

import java.util.Date;
import java.util.Map;

/**
 * 
 * The <code>FilterCheckpoint</code> class is used to test if the checkpoint event 
 * should be filtered in (record).
 * 
 * 
 */
class FilterCheckpoint implements Checkpoint {
  /**
   * the project name
   */
  String projectName;
  /**
   * the class name
   */
  String className;
  /**
   * the event name
   */
  String eventName;
  /**
   * the sub-event name
   */
  String subEventName;

  /**
   * Returns the applicationName associated with this <code>Checkpoint</code>.
   * 
   * @return the applicationName associated with this <code>Checkpoint</code>.
   */
  public String getApplicationName() {
    // Only the four filter fields carry data on this type. The other getters return null or 0.
    return null;
  }

  /**
   * Returns the className associated with this <code>Checkpoint</code>.
   * 
   * @return the className associated with this <code>Checkpoint</code>.
   */
  public String getClassName() {
    // isMeasurementFiltered writes the filter fields while holding this object's monitor, because
    // pool slots are reused across threads.
    return className;
  }

  /**
   * Returns the IP address of the client application calling the
   * <code>Checkpoint</code>.
   * 
   * @return the IP address of the client application calling the
   *         <code>Checkpoint</code>.
   */
  public byte[] getClientIP() {
    return null;
  }

  /**
   * Returns the name of the client application calling the
   * <code>Checkpoint</code>.
   * 
   * @return the name of the client application calling the
   *         <code>Checkpoint</code>.
   */
  public String getClientName() {
    return null;
  }

  /**
   * Returns the eventName associated with this <code>Checkpoint</code>.
   * 
   * @return the eventName associated with this <code>Checkpoint</code>.
   */
  public String getEventName() {
    return eventName;
  }

  /**
   * Returns the metaData associated with this <code>Checkpoint</code>.
   * 
   * @return the metaData associated with this <code>Checkpoint</code>.
   */
  public Map<?, ?> getMetaData() {
    // Returns null rather than an empty map.
    return null;
  }

  /**
   * Returns the IP address of the local machine where a <code>Checkpoint</code>
   * is called.
   * 
   * @return the IP address of the local machine where a <code>Checkpoint</code>
   *         is called.
   */
  public byte[] getNodeIP() {
    return null;
  }

  /**
   * Gets the node name.
   * 
   * @return the name of the node.
   */
  public String getNodeName() {
    return null;
  }

  /**
   * Returns the userName of the owner of the process running the
   * <code>Checkpoint</code>.
   * 
   * @return the userName of the owner of the process running the
   *         <code>Checkpoint</code>.
   */
  public String getOSUserName() {
    return null;
  }

  /**
   * Gets the clock offset
   * 
   * @return the clock offset
   */
  public long getOffset() {
    // No clock offset is kept, so this returns 0.
    return 0;
  }

  /**
   * Returns the process identification number that uniquely identifies the
   * currently running process.
   * 
   * @return the process identification number that uniquely identifies the
   *         currently running process.
   */
  public String getPid() {
    return null;
  }

  /**
   * Returns the time that the currently running process started.
   * 
   * @return the time that the currently running process started.
   */
  public Date getProcessStartTime() {
    return null;
  }

  /**
   * Returns the projectName associated with this <code>Checkpoint</code>.
   * 
   * @return the projectName associated with this <code>Checkpoint</code>.
   */
  public String getProjectName() {
    return projectName;
  }

  /**
   * Returns the subeventName associated with this <code>Checkpoint</code>.
   * 
   * @return the subeventName associated with this <code>Checkpoint</code>.
   */
  public String getSubeventName() {
    // Holds whatever sub-event was last passed to isMeasurementFiltered. The checkpoint methods
    // without a sub-event pass "".
    return subEventName;
  }

  /**
   * Returns the thread identification number that uniquely identifies the
   * thread that is running when a <code>Checkpoint</code> is called.
   * 
   * @return the thread identification number that uniquely identifies the
   *         thread that is running when a <code>Checkpoint</code> is called.
   */
  public String getTid() {
    return null;
  }

  /**
   * Grabs the user principals.
   * 
   * @return the user principals.
   */
  public String[] getUserPrincipals() {
    // Returns null rather than an empty array.
    return null;
  }

}
