package com.ixravio.system.instrument.logging.basic;

import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;
import com.ixravio.system.instrument.logging.TracingMBean;
import com.ixravio.system.util.lang.ClassAssistant;

import java.lang.management.ManagementFactory;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.management.JMException;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.StandardMBean;

/**
 * Basic implementation of a tracer's manager. The implementation creates and returns a new tracer
 * based on a provided name.
 */
public class BasicTracerManager extends TracerManager implements TracingMBean {

  /** Synchronization lock used to allow thread safe updates to tracer settings */
  private final Object lock = new byte[0];

  /** The root of the management entity tree. */
  private final TracerManagementEntity rootEntity = new TracerManagementEntity(null, false);

  /**
   * The map that stores all the tracers. A map is chosen as the target type to ensure that only one
   * tracer is created for an individual name passed into the getTracer method.
   */
  private final Map<String, BasicTracer> tracers;
 
  /** The flag indicating the tracer should log location information */
  private final boolean logLocationInfo; 
  
  /** The result of registering this instance as an MBean, or null. */
  private final Object registration;

  /**
   * Creates a new basic tracer manager.
   */
  public BasicTracerManager() {
    // Builds the tree from the configured names. Missing intermediate nodes are created disabled,
    // and only the listed node and its existing subtree are enabled. For example, "com.a com"
    // enables com.a, then enables com, which cascades to com.a again.
    List<String> enabledList = BasicConfiguration.INSTANCE.getTracingEnabledNames();
    for (String element : enabledList) {
      ArrayList<String> names = parseName(element);
      TracerManagementEntity current = rootEntity;
      int size = names.size();
      for (int i = 0; i < size; i++) {
        String e = names.get(i);
        TracerManagementEntity child = current.lookupByName(e);
        if (child == null) {
          child = new TracerManagementEntity(e, false);
          current.addChild(child);
        }
        current = child;
      }
      if (current != null) {
        current.setEnabled(true);
      }
    }
    tracers = new HashMap<String, BasicTracer>();
    logLocationInfo = BasicConfiguration.INSTANCE.isTracingLogLocationInfo();
    // Kept last so that MBean calls arriving after registration find tracers and logLocationInfo
    // already set.
    registration = registerMBean();
  }

  /**
   * Registers the instance as an MBean.
   * <p>The name of this MBean is <code>com.ixravio.system.instrument.logging:type=Tracing,impl=com.ixravio.system.instrument.logging.basic</code>.</p>
   * <p>If the {@code com.ixravio.system.management.MBeans} class is available, its {@code register}
   * method is used and its result returned. Otherwise the instance is registered with the platform
   * MBeanServer and null is returned.</p>
   * 
   * @return The result of the {@code MBeans} registration, or null.
   */
  private Object registerMBean() {
    try {
      // The StandardMBean exposes only the TracingMBean interface of this instance.
      StandardMBean mbean = new StandardMBean(this, TracingMBean.class);

      ObjectName objectName =
          ObjectName
              .getInstance("com.ixravio.system.instrument.logging:type=Tracing,impl=com.ixravio.system.instrument.logging.basic");

      Class<?> mbeansClass =
          ClassAssistant.lookupClassQuietly("com.ixravio.system.management.MBeans",
              getClass().getClassLoader());
      if (mbeansClass != null) {
        try {
          Method register =
              mbeansClass.getMethod("register", Object.class, ObjectName.class);
          // If register itself throws, the failure is written out and the platform server is not
          // tried. A missing method, wrong arguments or an access failure fall back to the
          // platform server.
          return register.invoke(null, mbean, objectName);
        } catch (InvocationTargetException ite) {
          BasicAssistant.writeMessage(System.out, getClass().getName(), "TRACE",
              "Unable to register the Basic TracingMBean with the MBeans class.", false, false, ite);
          return null;
        } catch (NoSuchMethodException nsme) {
          // fall through to the platform MBeanServer
        } catch (IllegalArgumentException iae) {
          // fall through to the platform MBeanServer
        } catch (IllegalAccessException iae) {
          // fall through to the platform MBeanServer
        }
      }

      // Register directly with the platform MBeanServer.
      MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
      // A second manager in the same JVM gets InstanceAlreadyExistsException here. It is a
      // JMException, so it is only written out and construction still succeeds.
      mbeanServer.registerMBean(mbean, objectName);
      return null;
    } catch (JMException jme) {
      BasicAssistant.writeMessage(System.out, getClass().getName(), "TRACE",
          "Unable to register the Basic TracingMBean.", false, false, jme);
      return null;
    }
  }

  /**
   * Return the {@link TracerManagementEntity} associated with the provided name. If it is not
   * found, then one will be created and returned.
   * 
   * @param fullyQualifiedName The name of the entity to be retrieved.
   * @return The entity associated with the provided name.
   */
  private TracerManagementEntity getEntity(String fullyQualifiedName) {
    // A null or empty name parses to no segments, so the root is returned.
    ArrayList<String> parsedName = parseName(fullyQualifiedName);
    TracerManagementEntity current = rootEntity;
    int size = parsedName.size();
    for (int i = 0; i < size; i++) {
      String e = parsedName.get(i);
      TracerManagementEntity child = current.lookupByName(e);
      if (child == null) {
        // New nodes copy the parent's status, so a name created under an enabled prefix starts
        // enabled. For example, after enabling "com.x", getEntity("com.x.Foo") creates Foo
        // enabled.
        child = new TracerManagementEntity(e, current.isEnabled());
        current.addChild(child);
      }
      current = child;
    }
    return current;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public Tracer getTracer(String name) {
    if (name == null) {
      throw new NullPointerException("The name of tracer cannot be null");
    }

    if (name.length() == 0) {
      throw new IllegalArgumentException("The name cannot be empty");
    }

    // The lookup, tree linking and put share one lock, so concurrent calls for the same name get
    // one tracer, and it has its initial status before it is returned.
    synchronized (lock) {
      BasicTracer tracer = tracers.get(name);
      if (tracer == null) {
        tracer = new BasicTracer(name, logLocationInfo);
        TracerManagementEntity tme = getEntity(name);
        // setTracer copies the node's status into the new tracer.
        tme.setTracer(tracer);
        tracers.put(name, tracer);
      }
      return tracer;
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public TracingMBean getTracingMBean() {
    return this;
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void enableTracers(String tracerName) {
    synchronized (lock) {
      // Creates the path if it is absent, so enabling a prefix before any tracer exists also
      // applies to tracers created under it later. A null or empty name resolves to the root and
      // changes every node.
      TracerManagementEntity tme = getEntity(tracerName);
      tme.setEnabled(true);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void disableTracers(String tracerName) {
    synchronized (lock) {
      TracerManagementEntity tme = getEntity(tracerName);
      // Cascades to all descendants, overriding statuses that were set on them individually.
      tme.setEnabled(false);
    }
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String[] getTracerNames() {
    Collection<String> names;
    synchronized (lock) {
      // Copied under the lock; the array is then built from the copy outside it.
      names = new ArrayList<String>(tracers.keySet());
    }
    return names.toArray(new String[names.size()]);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public String[] getEnabledTracerNames() {
    List<String> list = new ArrayList<String>();
    synchronized (lock) {
      for (String tracerName : tracers.keySet()) {
        // Reports each tracer's own flag, which the tree keeps in step with the tracer's node.
        if (tracers.get(tracerName).isEnabled()) {
          list.add(tracerName);
        }
      }
    }

    return list.toArray(new String[list.size()]);
  }

  /**
   * Parses the provided fully qualified name and returns the list of strings that make up the fully
   * qualified name. The fully qualified name will be split based on the ".".
   * 
   * @param fullyQualifiedName The name to be parsed.
   * @return The parsed fully qualified name.
   */
  private static ArrayList<String> parseName(String fullyQualifiedName) {
    ArrayList<String> names = new ArrayList<String>();
    if (fullyQualifiedName == null) {
      return names;
    }
    int size = fullyQualifiedName.length();
    if (size == 0) {
      return names;
    }

    int beginIdx = 0;
    for (int i = 0; i < size; i++) {
      // For example, "a.b.c" gives [a, b, c], "a..b" gives [a, "", b] and "a." gives [a, ""].
      // Empty segments become tree nodes like any other.
      if ('.' == fullyQualifiedName.charAt(i)) {
        names.add(fullyQualifiedName.substring(beginIdx, i));
        beginIdx = i + 1;
      }
    }

    names.add(fullyQualifiedName.substring(beginIdx, size));

    return names;
  }

  /**
   * Node of the tree of dot-separated tracer names. Each node keeps an enabled status, the tracer
   * of its full name if one was created, and its child nodes.
   */
  private static class TracerManagementEntity {

    private final String name;
    private boolean enabled;
    private BasicTracer tracer;
    private Map<String, TracerManagementEntity> children;

    /**
     * Constructor used to creates a new management entity with the given name and a default status
     * of enabled or disabled.
     * 
     * @param name The name the management entity will be associated to.
     * @param enabled The flag indicating if the functionality of the entity is enabled/disabled.
     */
    TracerManagementEntity(String name, boolean enabled) {
      this.name = name;
      this.enabled = enabled;
    }

    /**
     * Provides access to the name associated to this management entity.
     * 
     * @return The name associated to this management entity.
     */
    String getName() {
      return name;
    }

    /**
     * Flag that indicates if the functionality the entity manages is disabled or enabled. When a
     * tracer is linked, its status is used.
     * 
     * @return The flag indicating if the functionality is enabled or disabled.
     */
    boolean isEnabled() {
      // When a tracer is linked, its flag is the status reported.
      return tracer != null ? tracer.isEnabled() : enabled;
    }

    /**
     * Sets the entities enabled functionality status. If the entity has a link to a tracer, then it
     * is set as well and then applied to its progeny as well recursively.
     * 
     * @param enabled The flag indicates if the functionality is to be enabled or disabled.
     */
    void setEnabled(boolean enabled) {
      // Applies to the whole subtree, depth-first; siblings and ancestors are left untouched.
      this.enabled = enabled;
      if (tracer != null) {
        tracer.setEnabled(enabled);
      }

      if (children != null) {
        for (TracerManagementEntity tme : children.values()) {
          tme.setEnabled(enabled);
        }
      }
    }

    /**
     * Sets the tracer associated to the entity. This call also applies the current isEnabled status
     * to the provided tracer.
     * 
     * @param tracer The tracer to be associated to the entity.
     */
    void setTracer(BasicTracer tracer) {
      this.tracer = tracer;
      // Uses this node's own field, which getEntity set from the parent's status when the node was
      // created.
      this.tracer.setEnabled(enabled);
    }

    /**
     * Used to retrieve the child entity enclosed based on a provided name.
     * 
     * @param name The name used to find the corresponding entity for.
     * @return The child entity based on the provided name or null when no child matches the name.
     */
    TracerManagementEntity lookupByName(String name) {
      if (children == null) {
        return null;
      }

      return children.get(name);
    }

    /**
     * Add the provided {@link TracerManagementEntity} to encapsulate it as a child.
     * 
     * @param tme The entity to encapsulate as a child.
     */
    void addChild(TracerManagementEntity tme) {
      if (children == null) {
        // Created lazily, so leaves keep a null map.
        children = new HashMap<String, TracerManagementEntity>();
      }

      // Children are keyed by segment name. A second child with the same name would replace the
      // first, but callers add a child only after lookupByName returned null.
      children.put(tme.getName(), tme);
    }
  }
}
