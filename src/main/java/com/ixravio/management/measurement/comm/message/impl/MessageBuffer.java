/*
 * Encodes a Message into a binary frame and decodes such frames back into a read-only Message.
 * serialize turns the body into bytes: a byte[] body is used as is, and any other body, or each
 * element of an Object[] body, goes through the SequenceBuffer of the message's own sequence type.
 * encodeMessage then writes the header fields, the length-prefixed error description and the
 * length-prefixed body. extractMessage reads the same fields in the same order, so the two methods
 * must change together. getMessage runs both steps, and getObject decodes from either an
 * InputStream or a byte[].
 */
package com.ixravio.management.measurement.comm.message.impl;

import com.ixravio.management.measurement.comm.message.ApiType;
import com.ixravio.management.measurement.comm.message.ErrorType;
import com.ixravio.management.measurement.comm.message.InvalidSerializableObject;
import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageType;
import com.ixravio.management.measurement.comm.message.SequenceBuffer;
import com.ixravio.management.measurement.comm.message.SequenceType;
import com.ixravio.management.measurement.comm.message.UnsupportedDataSource;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.util.logging.Level;

public class MessageBuffer extends SequenceBuffer {

  /**
   * Given a DataInputStream, construct a Message object with the expected
   * content.
   * 
   * @param dataIn
   * @return the decoded message
   * @throws IOException
   */
  private Message extractMessage(final DataInputStream dataIn)
      throws IOException {

    // Read first content
    final long id = dataIn.readLong();
    // The fields are read in the order encodeMessage writes them: 8-byte id, 2-byte message type,
    // 4-byte version, 1-byte API type, 2-byte sequence type and 4-byte error code, which makes 21
    // fixed bytes. With 5 bytes of error text and a 10-byte body the frame is 21 + 4 + 5 + 4 + 10
    // = 44 bytes.
    final short tranType = dataIn.readShort();
    final int version = dataIn.readInt();
    final byte apiType = dataIn.readByte();
    final short seqType = dataIn.readShort();
    final int errorCode = dataIn.readInt();

    // Read and adjust
    final int errLen = dataIn.readInt();
    // A negative length is treated as zero and no bytes are read. The error text is read only to
    // move the stream to the body length that follows it.
    final int errSize = errLen < 0 ? 0 : errLen;
    final byte[] errorDesc = new byte[errSize];
    if (errLen > 0) {
      dataIn.readFully(errorDesc);
    }

    // Read and adjust
    final int bodyLen = dataIn.readInt();
    // A negative body length also becomes zero, and readFully of an empty array consumes nothing.
    final int bodySize = bodyLen < 0 ? 0 : bodyLen;

    final byte[] body = new byte[bodySize];
    dataIn.readFully(body);

    // Return new accessor
    return new Message() {

      // The anonymous Message keeps the raw values and converts them to their types on each getter
      // call.
      public ApiType getApiType() {
        return ApiType.fromByte(apiType);
      }

      // The array decoded above is returned itself, so changes made by a caller show in later
      // calls.
      public Object getBody() {
        return body;
      }

      public ErrorType getErrorType() {
        return ErrorType.fromInt(errorCode);
      }

      public long getId() {
        return id;
      }

      public int getVersion() {
        return version;
      }

      public MessageType getMessageType() {
        return MessageType.fromShort(tranType);
      }

      public SequenceType getSequenceType() {
        return SequenceType.fromShort(seqType);
      }
    };
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.management.measurement.comm.message.SequenceBuffer#serialize(java.lang.Object)
   */
  @Override
  public byte[] serialize(final Object obj) throws InvalidSerializableObject {

    // Verify consistent type
    if (!(obj instanceof Message)) {
      final String error = new StringBuffer("Object (").append(
          obj.toString()).append("must be of type (").append(
          Message.class.getName()).append(")").toString();
      logger.logp(Level.FINE, this.getClass().getName(), "serialize", error);
      throw new InvalidSerializableObject(logger, error);
    }

    final Message src = (Message) obj;

    // Get the body type
    final Object body = src.getBody();
    
    // The message's sequence type decides which SequenceBuffer encodes each body element.
    final SequenceBuffer seqBuffer = src.getSequenceType().getBuffer();
    final ByteArrayOutputStream byteOut = new ByteArrayOutputStream();
    DataOutputStream dataOut = null;
    byte[] bodyBuf = null;

    // Encode the message
    // Determine how to proceed
    // If this is a contstructed message, stuff is as-is and uses default
    // buffer to populate
    ErrorType errType = src.getErrorType();

    // A byte[] body is written unchanged. A null body leaves bodyBuf null, which encodeMessage
    // writes as a zero length.
    if (body instanceof byte[]) {
      bodyBuf = (byte[]) body;
    } else if (body != null) {

      // Support iteration of multiple objects
      final ByteArrayOutputStream byteOutStream = new ByteArrayOutputStream();

      Object[] array = null;

      if (body instanceof Object[]) {
        array = (Object[]) body;
      } else {
        array = new Object[] { body };
      }

      // The encoded elements are appended one after another, and nothing between them is added
      // here.
      for (int i = 0; i < array.length; i++) {
        try {
          // Build from given body
          byteOutStream.write(seqBuffer.serialize(array[i]));

        } catch (final InvalidSerializableObject e) {

          // Mark as serializable exception
          logger.logp(Level.FINE, this.getClass().getName(), "serialize",
              "Message body cannot be serialized (" + src.toString() + ")", e);
          // A failed element is left out of the body and the loop goes on, so the message is still
          // sent with the remaining elements and a non-serial error type.
          errType = ErrorType.ERROR_NON_SERIAL;

        } catch (final IOException e) {

          // Mark as serializable exception
          logger.logp(Level.FINE, this.getClass().getName(), "serialize",
              "Message body cannot be serialized (" + src.toString() + ")", e);
          errType = ErrorType.ERROR_NON_SERIAL;
        }
      }
      bodyBuf = byteOutStream.toByteArray();
    }

    try {
      
      // Write header
      dataOut = new DataOutputStream(byteOut);
      // errType is passed instead of src.getErrorType(), so a serialization failure above reaches
      // the encoded header.
      this.encodeMessage(dataOut, src.getId(), src
          .getMessageType(), src.getVersion(), src.getApiType(), src
          .getSequenceType(), errType, bodyBuf);

      return byteOut.toByteArray();

    } catch (final IOException e) {
      logger.logp(Level.FINE, this.getClass().getName(), "serialize",
          "Unable to encode message", e);
      throw new InvalidSerializableObject(logger, e);
    }
  }

  /**
   * Write a message to the outBuffer.
   * 
   * @param outBuffer
   * @param id
   * @param msgType
   * @param ver
   * @param apiType
   * @param seqType
   * @param errType
   * @param bodyBuf
   * @throws IOException
   */
  private void encodeMessage(final DataOutputStream outBuffer, final long id,
      final MessageType msgType, final int ver, final ApiType apiType,
      final SequenceType seqType, final ErrorType errType,
      final byte[] bodyBuf) throws IOException {

    // Check/verify error text
    byte[] errBytes = null;
    // If the description cannot be encoded, a zero error length is written instead of failing the
    // whole message.
    boolean hasError = false;
    try {
      errBytes = errType.getDescription().getBytes("UTF-8");
    } catch (final UnsupportedEncodingException e) {
      logger.log(Level.FINE, "Unable to decode with UTF-8", e);
      hasError = true;
    }

    // Write to parent // 8
    outBuffer.writeLong(id);

    // 2
    outBuffer.writeShort(msgType.getValue());

    // 4
    outBuffer.writeInt(ver);

    // 1
    outBuffer.write(apiType.getValue());

    // 2
    outBuffer.writeShort(seqType.getValue());

    // 4
    outBuffer.writeInt(errType.getValue());

    // 4+#
    if (hasError || errBytes == null) {
      outBuffer.writeInt(0);
    } else {
      outBuffer.writeInt(errBytes.length);
      outBuffer.write(errBytes);
    }

    // 4+#
    final int arrayLen = bodyBuf != null ? bodyBuf.length : 0;
    // Body length is written before the bytes, and a null or empty body writes only the zero
    // length.
    outBuffer.writeInt(arrayLen);
    if (arrayLen > 0) {
      outBuffer.write(bodyBuf);
    }
  }

  /**
   * Round trip: the returned Message always carries a byte[] body and the error type as adjusted
   * by serialize.
   */
  public Message getMessage(final Message src)
      throws InvalidSerializableObject, IOException {
    final byte[] serialBuf = this.serialize(src);
    final DataInputStream dataIn = new DataInputStream(
        new ByteArrayInputStream(serialBuf));
    return extractMessage(dataIn);
  }

  /*
   * (non-Javadoc)
   * 
   * @see com.ixravio.management.measurement.comm.message.SequenceBuffer#getObject(java.lang.Object)
   */
  @Override
  public Object getObject(final Object src) throws UnsupportedDataSource {
    try {
      if (src instanceof InputStream) {
        // The stream is read from its current position for exactly one frame and is not closed, so
        // further frames can follow on it.
        return this.extractMessage(new DataInputStream((InputStream) src));
      }

      if (!(src instanceof byte[])) {
        final String error = new StringBuffer("Object (").append(
            src.toString()).append(") is not supported.").toString();
        throw new UnsupportedDataSource(logger, error);
      }

      // Construct DataInputStream from buffer
      final DataInputStream dataIn = new DataInputStream(
          new ByteArrayInputStream((byte[]) src));
      // A truncated array makes DataInputStream throw an IOException, which is rethrown below as
      // UnsupportedDataSource.
      return this.extractMessage(dataIn);

    } catch (final IOException e) {
      final String error = "Error parsing data source.";
      logger.logp(Level.FINE, this.getClass().getName(), "getObject", error);
      throw new UnsupportedDataSource(logger, error, e);
    }
  }
}
