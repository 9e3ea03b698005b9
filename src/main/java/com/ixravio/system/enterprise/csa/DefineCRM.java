package com.ixravio.system.enterprise.csa;

import com.ixravio.system.util.lang.EqualityAssistant;
import com.ixravio.system.util.lang.HashAssistant;

import java.util.Arrays;

/**
 * Node for a defcrm entry with its id, service, protocol, method and steps. The steps are held
 * sorted by step id.
 */
public class DefineCRM extends AbstractCSANode {
  /**
   * A step of the CRM, ordered by its step id.
   */
  public static class Step implements Comparable {
    /**
     * A null step id makes sorting throw NullPointerException, because compareTo dereferences it.
     */
    private String stepId;

    private String filename;

    /**
     * @param stepId
     *          the step id.
     * @param filename
     *          the file name of the step.
     */
    public Step(String stepId, String filename) {
      super();
      this.stepId = stepId;
      this.filename = filename;
    }

    /**
     * @return the stepId
     */
    public String getStepId() {
      return stepId;
    }

    /**
     * @return the filename
     */
    public String getFilename() {
      return filename;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
      if (this == obj) {
        return true;
      } else if (!(obj instanceof Step)) {
        return false;
      }
      Step that = (Step) obj;
      if (EqualityAssistant.notEqual(this.stepId,
          that.stepId)) {
        return false;
      }
      return EqualityAssistant.equal(this.filename, that.filename);
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
      return HashAssistant.hash(2, 5, new Object[] {
          this.stepId, this.filename });
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.lang.Object#toString()
     */
    public String toString() {
      // Renders as id ("file"). For example, 10 ("a.ccl") with the file name in quotes.
      StringBuffer buffer = new StringBuffer();
      buffer.append(stepId);
      buffer.append(" (\"");
      buffer.append(filename);
      buffer.append("\")");

      return buffer.toString();
    }

    public int compareTo(Object o) {
      Step that = (Step) o;
      // String order, not numeric: step "10" sorts before "9". Steps with equal ids but different
      // file names compare as 0 while not being equal.
      return this.stepId.compareTo(that.stepId);
    }
  }

  private final String id;

  private final String service;

  private final String protocol;

  private final String method;

  private final Step[] steps;

  /**
   * @param id
   *          the CRM id.
   * @param service
   *          the service.
   * @param protocol
   *          the protocol.
   * @param method
   *          the method.
   * @param steps
   *          the steps; a sorted copy is kept.
   */
  public DefineCRM(String id, String service, String protocol, String method,
      Step[] steps) {
    this.id = id;
    this.service = service;
    this.protocol = protocol;
    this.method = method;
    // Cloning before sorting leaves the caller's array in its original order. A null steps array
    // throws NullPointerException. Sorting makes equality independent of input order, so the same
    // steps given in any order build equal nodes.
    this.steps = steps.clone();
    Arrays.sort(this.steps);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getNodeType()
   */
  public int getNodeType() {
    return CSANode.DEFCRM;
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.system.enterprise.csa.AbstractCSANode#getId()
   */
  public String getId() {
    return id;
  }

  /**
   * @return the steps
   */
  public Step[] getSteps() {
    // Returns a copy, so callers cannot reorder the internal sorted array.
    return steps.clone();
  }

  /**
   * @return the method
   */
  public String getMethod() {
    return method;
  }

  /**
   * @return the protocol
   */
  public String getProtocol() {
    return protocol;
  }

  /**
   * @return the service
   */
  public String getService() {
    return service;
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#equals(java.lang.Object)
   */
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    } else if (!(obj instanceof DefineCRM)) {
      return false;
    }

    DefineCRM that = (DefineCRM) obj;
    if (EqualityAssistant.notEqual(this.id, that.id)) {
      return false;
    } else if (EqualityAssistant.notEqual(this.service, that.service)) {
      return false;
    } else if (EqualityAssistant.notEqual(this.method, that.method)) {
      return false;
    } else if (EqualityAssistant.notEqual(this.protocol, that.protocol)) {
      return false;
    }

    // Element-wise comparison that relies on both arrays having been sorted in the constructor.
    return Arrays.equals(this.steps, that.steps);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#hashCode()
   */
  public int hashCode() {
    return HashAssistant.hash(3, 7, new Object[] { this.id, this.service,
        this.protocol, this.method, this.steps });
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.Object#toString()
   */
  public String toString() {
    StringBuffer buffer = new StringBuffer();
    buffer.append("defcrm ");
    buffer.append(this.id);
    // The service is quoted, while protocol and method print bare. The steps follow on one line,
    // separated by ", ". For example: steps = 1 ("a"), 2 ("b").
    buffer.append("\n\tservice = \"");
    buffer.append(this.service);
    buffer.append("\"\n\tprotocol = ");
    buffer.append(this.protocol);
    buffer.append("\n\tmethod = ");
    buffer.append(this.method);
    buffer.append("\n\tsteps = ");
    for (int i = 0, size = this.steps.length; i < size; i++) {
      buffer.append(this.steps[i]);

      if (i + 1 < size) {
        buffer.append(", ");
      }
    }

    return buffer.toString();
  }
}
