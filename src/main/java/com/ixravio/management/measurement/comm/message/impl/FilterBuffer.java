package com.ixravio.management.measurement.comm.message.impl;

import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.SequenceBuffer;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.logging.Level;

/**
 * A buffer to encode filters using the Java object serialization technique.
 * 
 */
public class FilterBuffer extends SequenceBuffer {

    /**
     * Gets a filter from a source.
     * 
     * @param src
     *            A source object.
     * @return A serializable object.
     * 
     * @throws UnsupportedDataSource
     *             Thrown when the source object is not a supported instance.
     */
    public Object getObject(Object src) throws UnsupportedDataSource {
        try {
            if(src instanceof byte[]) {
                ByteArrayInputStream byteIn = new ByteArrayInputStream((byte[])src);
                return (new ObjectInputStream(byteIn)).readObject();
            } else if(src instanceof ObjectInputStream) {
                return ((ObjectInputStream)src).readObject();
            } else if(src instanceof InputStream) {
                return (new ObjectInputStream((InputStream)src)).readObject();
            } else {
                String error = new StringBuffer("Object (").append(src.toString()).append(") is not supported.").toString();
                throw new UnsupportedDataSource(logger, error);
            }
        } catch(IOException e) {
            throw new UnsupportedDataSource(logger, e);
        } catch(ClassNotFoundException e) {
            throw new UnsupportedDataSource(logger, e);
        }
    }

    /**
     * Provides a serialization process for an object.
     * 
     * @param obj
     *            An object to serialize.
     * @return A serialized array of bytes.
     * 
     * @throws InvalidSerializableObject
     *             Thrown when the object passed in cannot be serialized.
     */
    public byte[] serialize(Object obj) throws InvalidSerializableObject {
        try {
            ByteArrayOutputStream obyte = new ByteArrayOutputStream();
            ObjectOutputStream ostream = new ObjectOutputStream(obyte);
            ostream.writeObject(obj);
            return obyte.toByteArray();
        } catch (IOException e) {
            String error = new StringBuffer("Unable to produce byte[] of state data").toString();
            this.logger.logp(Level.FINE, this.getClass().getName(), "serialize", error, e);
            throw new InvalidSerializableObject(logger, error, e);
        }
    }
}
