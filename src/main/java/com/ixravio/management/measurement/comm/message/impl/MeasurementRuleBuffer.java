package com.ixravio.management.measurement.comm.message.impl;

import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.SequenceBuffer;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.BufferUnderflowException;
import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.logging.Level;

/**
 * Implied format:
 *   [sizeof serialized classes][serialized classes]{[sizeof serialized states][serialized states]}
 * Expected construct to deserialize:
 *   [sizeof serialized classes][serialized classes][sizeof serialized states][serialized {remaining states}]
 */
public class MeasurementRuleBuffer extends SequenceBuffer {
  /**
   * Expected encoding position of the java version.
   */
  private static final int VERSION_BYTE_POS = 8;
  /**
   * Class file major version written into each serialized class (Java 1.5).
   */
  private static final int JAVA_VERSION = 49;

  
  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.management.measurement.comm.message.SequenceBuffer#getObject(java.lang.Object)
   */
  @Override
  public Object getObject(final Object src) throws UnsupportedDataSource {

    // Verify that input is byte[]
    if (!(src instanceof byte[])) {
      final String error = new StringBuffer("Object (")
          .append(src.toString()).append(") is not supported.").toString();
      logger.logp(Level.INFO, this.getClass().getName(),
          "getObject", error);
      throw new UnsupportedDataSource(logger, error);
    }

    byte[] classBuf = null;
    byte[] stateBuf = null;

    // Parse Buffer
    try {

      final ByteBuffer buf = ByteBuffer.wrap((byte[])src);

      // Retrieve size of serialized classes
      final int extractedClassSize = buf.getInt();

      if (extractedClassSize < 1) {
        final String error = "First four bytes must specify size of serialized classes";
        logger.logp(Level.CONFIG, this.getClass().getName(), "getObject",
            error);
        throw new UnsupportedDataSource(logger, error);
      }

      // Get serialized class
      classBuf = new byte[extractedClassSize];
      buf.get(classBuf);

      // Is there any state data
      if (buf.hasRemaining()) {

        // Read the number of bytes to represent the serialized states
        final int extractedStateSize = buf.getInt();

        // Verify extract size
        if (extractedStateSize < 0) {
          final String error = "Incorrect \"sizeof\" encoding for serialized state-data.";
          logger.logp(Level.CONFIG, this.getClass().getName(), "getObject", error);
          throw new UnsupportedDataSource(logger, error);
        }

        // Retrieve data
        stateBuf = new byte[extractedStateSize];

        if (extractedStateSize > 0) {
          buf.get(stateBuf);
        }
      }

    } catch (final BufferUnderflowException e) {
      // Error occurred from parsing
      final String error = "Improper format of serialized data: [sizeof serialized classes],[serialized classes],{[sizeof serialized states],[serialized states]}";
      logger.logp(Level.CONFIG, this.getClass().getName(), "getObject", error);
      throw new UnsupportedDataSource(logger, error);
    } catch (final Throwable t) {
      // Handle any other error
      logger.logp(Level.CONFIG, this.getClass().getName(), "getObject", t.getMessage());
      throw new UnsupportedDataSource(logger, t);
    }

    try {

      // Construct the measurement loader
      final MeasurementLoader loader = new MeasurementLoader(this.getClass().getClassLoader(),
          classBuf);

      // If there is state available
      if ((stateBuf != null) && (stateBuf.length > 0)) {

        // Create stream from state
        final ByteArrayInputStream byteIn = new ByteArrayInputStream(stateBuf);
        final ObjectInputStream stream = loader.getObjectStream(byteIn);

        // Attempt to construct object
        return stream.readObject();

      } else {
        // Load target class
        final Class ruleClass = loader.loadOuterClass();
        return ruleClass.newInstance();
      }

    } catch (final ClassNotFoundException e) {
      logger.logp(Level.INFO, MeasurementRuleBuffer.class.getName(), "getObject", "Error instantiating rule.", e);
      throw new UnsupportedDataSource(logger, e);
    } catch (final InstantiationException e) {
      logger.logp(Level.INFO, MeasurementRuleBuffer.class.getName(), "getObject", "Error instantiating rule.", e);
      throw new UnsupportedDataSource(logger, e);
    } catch (final IllegalAccessException e) {
      logger.logp(Level.INFO, MeasurementRuleBuffer.class.getName(), "getObject", "Error instantiating rule.", e);
      throw new UnsupportedDataSource(logger, e);
    } catch (final IOException e) {
      logger.logp(Level.INFO, MeasurementRuleBuffer.class.getName(), "getObject", "Error instantiating rule.", e);
      throw new UnsupportedDataSource(logger, e);
    }
  }

  /**
   * Retrieve the given class(es) as an array of bytes.
   *
   * @param classArray
   * @return byte[] of the given classes
   * @throws InvalidSerializableObject
   */
  private byte[] serializeClass(final Class[] classArray) throws InvalidSerializableObject {

    // List of classes to extract
    final ArrayList byteList = new ArrayList();

    // Extract the byte[] contents of each class
    for (int i = 0; i < classArray.length; i++) {
      InputStream stream = null;
      // Retrieve now (these are used in a follow up exception)
      final String className = classArray[i].getName();
      final String fileName = className.substring(className.lastIndexOf(46) + 1) + ".class";
      try {
        stream = classArray[i].getResourceAsStream(fileName);

        // Success
        if (stream != null) {

          final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
          final DataOutputStream dataOutStream = new DataOutputStream(byteOut);
          final ByteArrayOutputStream fileOut = new ByteArrayOutputStream();
          final byte[] chunk = new byte[4096];
          for (int size = stream.read(chunk); size != -1; size = stream.read(chunk)) {
            fileOut.write(chunk, 0, size);
          }
          final byte[] buf = fileOut.toByteArray();
          if (buf.length > 0) {

            // Force the major version byte to 49 (java 1.5)
            if (buf != null && buf.length >= VERSION_BYTE_POS) {
              buf[VERSION_BYTE_POS - 1] = JAVA_VERSION;
            }

            // Write contents of file
            dataOutStream.writeUTF(className);
            dataOutStream.writeInt(buf.length);
            dataOutStream.write(buf);
          }

          // Store contents for later
          byteList.add(byteOut.toByteArray());

        } else {

          final String error = new StringBuffer("Unable to locate (")
              .append(fileName).toString();
          logger.logp(Level.FINE,
              this.getClass().getName(), "serialize", error);
        }

      } catch (final IOException e) {
        final String error = new StringBuffer("Unable to extract contents: ")
            .append(className).toString();
        logger.logp(Level.FINE, this.getClass().getName(), "serialize", error, e);

      } finally {
        try {
          if (stream != null) {
            stream.close();
          }
        } catch (final IOException e) {
          /* ignore */
        }
      }
    }

    // Was the class contained within the class file? If not, create an error
    if (byteList.size() == 0) {
      final String error = new StringBuffer("Unable to produce byte[] of class files").toString();
      logger.logp(Level.INFO, this.getClass().getName(), "serialize", error);
      throw new InvalidSerializableObject(logger, error);
    }

    // If the classes were discovered, serialize and return them
    try {

      final ByteArrayOutputStream byteResult = new ByteArrayOutputStream();
      for (int i = 0; i < byteList.size(); i++) {
        final byte[] classBuf = (byte[]) byteList.get(i);
        byteResult.write(classBuf);
      }

      return byteResult.toByteArray();

    } catch (final IOException e) {
      final String error = new StringBuffer("Unable to produce byte[] of class files").toString();
      logger.logp(Level.FINE, this.getClass().getName(), "serialize", error, e);
      throw new InvalidSerializableObject(logger, error, e);
    }
  }

  /**
   * Retrieve the given states as an serialized byte[].
   *
   * @param array
   * @throws InvalidSerializableObject
   */
  private byte[] serializeState(final Object[] array) throws InvalidSerializableObject {

    // Convert Object to byte[]
    try {

      final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
      final ObjectOutputStream objOut = new ObjectOutputStream(byteOut);
      for (int i = 0; i < array.length; i++) {
        try {
          objOut.writeObject(array[i]);
        } catch (final IOException e) {
          final String error = new StringBuffer("Unable to produce byte[] of state data: ")
              .append(array[i].toString()).toString();
          logger.logp(Level.FINE, this.getClass().getName(), "serialize", error, e);
          throw new InvalidSerializableObject(logger, error, e);
        }
      }

      return byteOut.toByteArray();

    } catch (final IOException e) {
      final String error = new StringBuffer("Unable to produce byte[] of state data").toString();
      logger.logp(Level.FINE, this.getClass().getName(), "serialize", error, e);
      throw new InvalidSerializableObject(logger, error, e);
    }
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.management.measurement.comm.message.SequenceBuffer#serialize(java.lang.Object)
   */
  @Override
  public byte[] serialize(final Object obj) throws InvalidSerializableObject {

    // Reject null
    if (obj == null) {
      final String error = "Object must be non-null";
      logger.logp(Level.FINE, this.getClass().getName(), "serialize", error);
      throw new InvalidSerializableObject(logger, error);
    }

    byte[] serialBuf = null;

    // Pivot off of Class[] or Object[]
    if (obj instanceof Class) {
      serialBuf = this.serializeClass(new Class[] {(Class)obj});
    } else if (obj instanceof Class[]) {
      serialBuf = this.serializeClass((Class[])obj);
    } else if (obj instanceof Object[]) {
      serialBuf = this.serializeState((Object[])obj);
    } else {
      serialBuf = this.serializeState(new Object[] {obj});
    }

    // Prefix the serialized objects with their length
    final ByteBuffer buf = ByteBuffer.allocate(serialBuf.length + 4);
    buf.putInt(serialBuf.length);
    buf.put(serialBuf);

    return buf.array();
  }

  /**
   * Joins serialized class and serialized state data into a single array.
   *
   * A users of this convenience method still retain the responsibility of
   * having data in correct sequence.
   *
   * Per class definition:
   *   [sizeof serialized classes][serialized classes]{[sizeof serialized states][serialized states]}
   *
   * @param serializedClass - Serialized class or null
   * @param serializedStates - Serialized states or null (if sending a complete object, as opposed to components)
   * @return byte[] representing the concatenated array
   */
  public static byte[] join(final byte[] serializedClass, final byte[] serializedStates) {
    // Verify and return
    if (serializedClass == null || serializedClass.length == 0) {
      return serializedStates;
    } else if (serializedStates == null || serializedStates.length == 0) {
      return serializedClass;
    }

    // Concatenate both arrays
    final ByteBuffer buf = ByteBuffer.allocate(serializedClass.length + serializedStates.length);

    buf.put(serializedClass);
    buf.put(serializedStates);

    return buf.array();
  }

  /**
   * Create a byte[] containing a serialized class and serializable states.
   *
   * @param classArray
   * @param stateArray
   * @return byte[]
   * @throws InvalidSerializableObject
   */
  public byte[] serialize(final Class[] classArray, final Object[] stateArray) throws InvalidSerializableObject {

    if (classArray == null) {
      final String error = "Class[] must be non-null";
      logger.logp(Level.FINE, this.getClass().getName(), "serialize", error);
      throw new InvalidSerializableObject(logger, error);
    }

    final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
    final DataOutputStream dataOut = new DataOutputStream(byteOut);

    try {

      // Write Class
      final byte[] classBuf = this.serializeClass(classArray);

      // Write
      dataOut.writeInt(classBuf.length);
      dataOut.write(classBuf);

      // Write the State (if it exists/has data);
      if (stateArray != null && stateArray.length > 0) {
        final byte[] stateBuf = this.serializeState(stateArray);
        dataOut.writeInt(stateBuf.length);
        dataOut.write(stateBuf);
      } else {
        dataOut.writeInt(0);
      }

      return byteOut.toByteArray();

    } catch (final IOException e) {
      final String error = new StringBuffer("Unable to produce byte[].").toString();
      logger.logp(Level.FINE, this.getClass().getName(), "serialize", error, e);
      throw new InvalidSerializableObject(logger, error, e);
    }
  }
}
