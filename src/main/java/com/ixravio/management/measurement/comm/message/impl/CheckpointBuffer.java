/*
 * Converts checkpoints to and from a flat binary record built with the length-prefixed helpers of
 * SequenceBuffer. serialize writes ten strings, two longs, two byte arrays, a string array and a
 * map in a fixed order. extractCheckpoint reads them back in that same order and repeats while the
 * stream reports bytes available, so one source may hold several records back to back. getObject
 * wraps a byte array or stream in a DataInputStream and returns an array of checkpoints. The field
 * order in the two methods must match exactly, because a change in one shifts every later read in
 * the other.
 */
package com.ixravio.management.measurement.comm.message.impl;

import com.ixravio.management.measurement.Checkpoint;
import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.SequenceBuffer;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;
import java.util.logging.Level;

/**
 * A buffer to serialize checkpoints.
 * 
 */
public class CheckpointBuffer extends SequenceBuffer {

    /**
     * Converts the array of buffered checkpoints from the input stream to array
     * of checkpoints.
     *
     * @param dataIn A buffer of concatenated checkpoints.
     * @return An array of checkpoints.
     *
     * @throws IOException Thrown when an error occurs while trying to extract
     *            checkpoints fom the input stream.
     * @see Checkpoint
     * @see #serialize(Object)
     */
    private Checkpoint[] extractCheckpoint(DataInputStream dataIn) throws IOException {
        ArrayList<Checkpoint> results = new ArrayList<Checkpoint>();
        // For a byte array source, available() is the count of unread bytes, so concatenated
        // records are read one after another and an empty array yields an empty result array.
        while(dataIn.available() > 0) {
            // A null string was written as "" by bufferString, so it comes back as an empty
            // string, not null; intern lets equal names across records share one instance.
            final String applicationName = dataIn.readUTF().intern();
            final String projectName = dataIn.readUTF().intern();
            final String className = dataIn.readUTF().intern();
            final String eventName = dataIn.readUTF().intern();
            final String subEventName = dataIn.readUTF().intern();
            final String nodeName = dataIn.readUTF().intern();
            final String clientName = dataIn.readUTF().intern();
            final String osUserName = dataIn.readUTF().intern();
            final String pid = dataIn.readUTF().intern();
            final String tid = dataIn.readUTF().intern();
            // Offset and then process start time, the latter stored as milliseconds since the
            // epoch, matching the two writeLong calls in serialize.
            final long offset = dataIn.readLong();
            final Date processStartTime = new Date(dataIn.readLong());
            // A null IP was written with length 0, so it comes back as a zero-length array rather
            // than null.
            final byte[] nodeIp = SequenceBuffer.extractByteArray(dataIn);
            final byte[] clientIp = SequenceBuffer.extractByteArray(dataIn);
            // Null and empty principal arrays both come back as an empty array, and an empty map
            // comes back as Collections.EMPTY_MAP.
            final String[] userPrincipals = SequenceBuffer.extractStringArray(dataIn);
            final Map metaData = SequenceBuffer.extractMap(dataIn);
            // The anonymous checkpoint captures the final locals of this pass, so its getters hand
            // out the same array and map instances that were read.
            results.add(new Checkpoint() {
                public String getApplicationName() {
                    return applicationName;
                }

                public String getClassName() {
                    return className;
                }

                public byte[] getClientIP() {
                    return clientIp;
                }

                public String getClientName() {
                    return clientName;
                }

                public String getEventName() {
                    return eventName;
                }

                public Map getMetaData() {
                    return metaData;
                }

                public byte[] getNodeIP() {
                    return nodeIp;
                }

                public String getNodeName() {
                    return nodeName;
                }

                public String getOSUserName() {
                    return osUserName;
                }

                public long getOffset() {
                    return offset;
                }

                public String getPid() {
                    return pid;
                }

                public Date getProcessStartTime() {
                    return processStartTime;
                }

                public String getProjectName() {
                    return projectName;
                }

                public String getSubeventName() {
                    return subEventName;
                }

                public String getTid() {
                    return tid;
                }

                public String[] getUserPrincipals() {
                    return userPrincipals;
                }
            });
        }
        // The stream is closed even when the caller passed it in through getObject, so it cannot
        // be read again afterwards.
        dataIn.close();
        return results.toArray(new Checkpoint[results.size()]);
    }

    /**
     * Converts the checkpoint object to array of bytes.
     * 
     * @param obj
     *            An object to serialize.
     * @return A serialized array of bytes.
     * 
     * @throws InvalidSerializableObject
     *             Thrown when the object passed in cannot be serialized.
     */
    public byte[] serialize(Object obj) throws InvalidSerializableObject {
        // A null argument also fails the instanceof test and is rejected here.
        if(!(obj instanceof Checkpoint)) {
            throw new InvalidSerializableObject(logger, "Must be " + Checkpoint.class.getName());
        }
        ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        DataOutputStream dataOut = new DataOutputStream(byteOut);
        try {
            Checkpoint checkpoint = (Checkpoint)obj;
            SequenceBuffer.bufferString(dataOut, checkpoint.getApplicationName());
            SequenceBuffer.bufferString(dataOut, checkpoint.getProjectName());
            SequenceBuffer.bufferString(dataOut, checkpoint.getClassName());
            SequenceBuffer.bufferString(dataOut, checkpoint.getEventName());
            SequenceBuffer.bufferString(dataOut, checkpoint.getSubeventName());
            SequenceBuffer.bufferString(dataOut, checkpoint.getNodeName());
            SequenceBuffer.bufferString(dataOut, checkpoint.getClientName());
            SequenceBuffer.bufferString(dataOut, checkpoint.getOSUserName());
            SequenceBuffer.bufferString(dataOut, checkpoint.getPid());
            SequenceBuffer.bufferString(dataOut, checkpoint.getTid());
            dataOut.writeLong(checkpoint.getOffset());
            // getProcessStartTime must not return null; a null there throws NullPointerException,
            // which the IOException handler below does not catch.
            dataOut.writeLong(checkpoint.getProcessStartTime().getTime());
            SequenceBuffer.bufferByteArray(dataOut, checkpoint.getNodeIP());
            SequenceBuffer.bufferByteArray(dataOut, checkpoint.getClientIP());
            SequenceBuffer.bufferStringArray(dataOut, checkpoint.getUserPrincipals());
            SequenceBuffer.bufferMap(dataOut, checkpoint.getMetaData());
            // The bytes are taken before the finally block closes dataOut; DataOutputStream writes
            // each value straight through to byteOut, so nothing is lost.
            return byteOut.toByteArray();
        } catch (IOException e) { // in case serialization wasn't performed properly
            // The cause is logged at FINE and then wrapped, so callers see only
            // InvalidSerializableObject.
            this.logger.logp(Level.FINE, this.getClass().getName(), "serialize", "Encoding Exception", e);
            throw new InvalidSerializableObject(logger, e);
        } finally {
            if(dataOut != null) {
                try {
                    dataOut.close();
                } catch (IOException e) {
                    // ignored
                }
            }
        }
    }

    /**
     * Gets array of checkpoints from a source.
     * 
     * @param src
     *            A source object.
     * @return An array of checkpoints.
     * 
     * @throws UnsupportedDataSource
     *             Thrown when the source object is not a supported instance.
     */
    public Object getObject(Object src) throws UnsupportedDataSource {
        try {
            if(src instanceof byte[]) {
                ByteArrayInputStream byteIn = new ByteArrayInputStream((byte[])src);
                return this.extractCheckpoint(new DataInputStream(byteIn));
            } else if(src instanceof DataInputStream) {
                return this.extractCheckpoint((DataInputStream)src);
            } else if(src instanceof InputStream) {
                return this.extractCheckpoint(new DataInputStream((InputStream)src));
            } else {
                String error = new StringBuffer("Object (").append(src.toString()).append(") is not supported.").toString();
                throw new UnsupportedDataSource(logger, error);
            }
        } catch(IOException e) {
            // Read failures, such as an EOFException from a truncated record or a negative length
            // from extractByteArray, are wrapped as UnsupportedDataSource.
            throw new UnsupportedDataSource(logger, e);
        }
    }
}
