package com.ixravio.management.measurement.comm.message.impl;

import com.ixravio.management.logging.ManagementLogger;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectStreamClass;
import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * Support custom loading of classes and executing serialized instances. The 
 * strategy used here is similar to other class loader mechanisms where the 
 * outer class type is loaded then any "supporting" (or inner) classes are
 * loaded upon instantiation (which occurs naturally per 
 * ObjectInputStream.resolveClass(...).
 *
 */
public class MeasurementLoader extends ClassLoader {

  // Logger
  private static final Logger logger =
      ManagementLogger.getLogger("com.ixravio.management.measurement.comm.message");

  /**
   * Custom ObjectInputStream that uses MeasurementLoader for Class loading.
   * 
   */
  private static final class ObjectInputStreamWithLoader extends ObjectInputStream {

    // Class Loader
    private final ClassLoader loader;

    /**
     * Construct a stream that resolves classes through the given loader.
     */
    ObjectInputStreamWithLoader(final InputStream in, final ClassLoader cl)
        throws IOException {
      super(in);
      this.loader = cl;
    }

    /*
     * (non-Javadoc)
     * 
     * @see java.io.ObjectInputStream#resolveClass(java.io.ObjectStreamClass)
     */
    @Override
    protected Class resolveClass(ObjectStreamClass classDesc)
        throws ClassNotFoundException {
      return Class.forName(classDesc.getName(), false, this.loader);
    }

  }

  // Internal class mapping { className => byteArrClass }
  private final Map classMap;

  // Outer Class
  private String outerClass = null;

  /**
   * Default constructor using a byte[] containing the following: - First
   * InnerClass: UTF, {intLength,{byteArrClass}} - ... { UTF,
   * {intLength,{byteArrClass}} }
   */
  public MeasurementLoader(final ClassLoader parent, final byte[] src) {
    super(parent);
    this.classMap = new HashMap();

    try {
      final DataInputStream dataStream = new DataInputStream(new ByteArrayInputStream(src));

      while (dataStream.available() > 0) {
        // If outerclass has not been discovered, record
        final String className = dataStream.readUTF();
        if (this.outerClass == null) {
          this.outerClass = className;
        }

        final int classSize = dataStream.readInt();
        final byte[] classBuf = new byte[classSize];
        dataStream.readFully(classBuf);
        this.classMap.put(className, classBuf);
      }
    } catch (final IOException e) {
      logger.logp(Level.FINE, this.getClass().getName(), "RuleLoader",
          "Unable to populate internal Class map", e);
      throw new IllegalArgumentException("Unable to populate internal Class map", e);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.ClassLoader#findClass(java.lang.String)
   */
  @Override
  protected Class findClass(final String name) throws ClassNotFoundException {
    final Object obj = this.classMap.get(name);
    if (obj == null) {
      super.findClass(name);
    }
    if (obj != null) {
      final byte[] buf = (byte[]) obj;
      return defineClass(buf, 0, buf.length);
    }
    return null;
  }

  /**
   * Load the "outer" class.
   * 
   * @return Outer class
   * @throws ClassNotFoundException
   */
  public Class loadOuterClass() throws ClassNotFoundException {
    return findClass(this.outerClass);
  }

  /*
   * (non-Javadoc)
   * 
   * @see java.lang.ClassLoader#loadClass(java.lang.String, boolean)
   */
  @Override
  protected synchronized Class loadClass(final String name,
      final boolean resolve) throws ClassNotFoundException {
    Class c = findLoadedClass(name);

    if (c == null) {
      try {
        c = findClass(name);
        // If error, hierarchically execute (this can be dependent on primary
        // parent)
      } catch (final ClassNotFoundException e) {
        c = super.loadClass(name, resolve);
      }
    }
    return c;
  }

  /**
   * Construct an instance of the custom ObjectInputSTream.
   * 
   * @return ObjectInputStream
   * @throws IOException
   */
  public ObjectInputStream getObjectStream(final InputStream stream)
      throws IOException {
    return new ObjectInputStreamWithLoader(stream, this);
  }
}
