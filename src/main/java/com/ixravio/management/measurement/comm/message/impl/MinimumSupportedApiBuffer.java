/*
 * Encodes a single String through SequenceBuffer.bufferString and decodes a byte[] back with
 * DataInputStream.readUTF. Inputs of other types are rejected in both directions.
 */
package com.ixravio.management.measurement.comm.message.impl;

import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.SequenceBuffer;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.logging.Level;

public class MinimumSupportedApiBuffer extends SequenceBuffer {

  @Override
  public byte[] serialize(final Object obj) throws InvalidSerializableObject {
     if (!(obj instanceof String)) {
        throw new InvalidSerializableObject(logger, "Must be " + String.class.getName());
     }
     DataOutputStream dataOut = null;
     try {
        final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
        dataOut = new DataOutputStream(byteOut);
        // The encoding is done by bufferString; getObject expects a two-byte length followed by
        // modified UTF-8, as readUTF reads it.
        bufferString(dataOut, obj.toString());
        return byteOut.toByteArray();
     } catch (IOException e) {
        logger.logp(Level.FINE, getClass().getName(), "serialize",
                "Encoding Exception", e);
        throw new InvalidSerializableObject(logger, e);
     } finally {
        try {
           if (dataOut != null) {
              dataOut.close();
           }
        } catch (IOException ex) {
        }
     }
  }

  @Override
  public Object getObject(final Object src) throws UnsupportedDataSource {
     if (src instanceof byte[]) {
        try {
           final ByteArrayInputStream byteIn = new ByteArrayInputStream((byte[]) src);
           final DataInputStream dataIn = new DataInputStream(byteIn);

           // An empty array skips the read and falls through to the not-supported error below, as
           // do inputs that are not a byte[].
           if (dataIn.available() > 0) {
              return dataIn.readUTF();
           }
        } catch (IOException e) {
           // A length prefix longer than the remaining bytes makes readUTF throw, and that is
           // rethrown as UnsupportedDataSource.
           throw new UnsupportedDataSource(logger, e);
        }
     }
     final String error = new StringBuffer("Object (").append(src.toString()).append(") is not supported.").toString();

     throw new UnsupportedDataSource(logger, error);
  }
}
