package com.ixravio.management.measurement.comm.message.impl;

import com.ixravio.management.measurement.comm.message.ApiType;
import com.ixravio.management.measurement.comm.message.ErrorType;
import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageType;
import com.ixravio.management.measurement.comm.message.SequenceType;
import com.ixravio.management.measurement.impl.Util;
import com.ixravio.management.util.ClassLoaderUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * A message for providing package routing details.
 * 
 */
public class BasicMessage implements Message {

    /**
     * Constructor will create a message with default values.
     */
    public BasicMessage() {
        this.msg = null;
    }

    /**
     * Constructor wraps the message provided by intercepting the adapter type.
     *
     * @param src A source message.
     */
    public BasicMessage(final Message src) {
        this.msg = src;
    }

    /* (non-Javadoc)
     * @see com.ixravio.management.measurement.comm.message.Message#getApiType()
     */
    public ApiType getApiType() {
        return (this.msg == null) ? ApiType.API_JAVA : this.msg.getApiType();
    }

    /* (non-Javadoc)
     * @see com.ixravio.management.measurement.comm.message.Message#getVersion()
     */
    public int getVersion() {
        return (this.msg == null) ? BasicMessage.defaultVersion : this.msg.getVersion();
    }

    /* (non-Javadoc)
     * @see com.ixravio.management.measurement.comm.message.Message#getId()
     */
    public long getId() {
        return (this.msg == null) ? this.msgId : this.msg.getId();
    }

    /* (non-Javadoc)
     * @see com.ixravio.management.measurement.comm.message.Message#getBody()
     */
    public Object getBody() {
        return (this.msg == null) ? new byte[0] : this.msg.getBody();
    }

    /* (non-Javadoc)
     * @see com.ixravio.management.measurement.comm.message.Message#getErrorType()
     */
    public ErrorType getErrorType() {
        return (this.msg == null) ? ErrorType.ERROR_OK : this.msg.getErrorType();
    }

    /* (non-Javadoc)
     * @see com.ixravio.management.measurement.comm.message.Message#getMessageType()
     */
    public MessageType getMessageType() {
        return (this.msg == null) ? MessageType.MESSAGE_UNKNOWN : this.msg.getMessageType();
    }

    /* (non-Javadoc)
     * @see com.ixravio.management.measurement.comm.message.Message#getSequenceType()
     */
    public SequenceType getSequenceType() {
        return (this.msg == null) ? SequenceType.SEQ_UNKNOWN : this.msg.getSequenceType();
    }

    /**
     * Generates a new message id based on a sequence.
     *
     * @return A long value.
     */
    private static synchronized long generateId() {
        return BasicMessage.autoId++;
    }

    /**
     * Sequence for generating unique message IDs.
     */
    private static long autoId = 1;

    /**
     * The message id to use.
     */
    private final long msgId = BasicMessage.generateId();

    /**
     * A default version for the serialization interfaces.
     */
    private static int defaultVersion;
    static {
        InputStream stream = BasicMessage.class.getResourceAsStream("resources.properties");
        try {
            byte[] buffer = new byte[stream.available()];
            new DataInputStream(stream).readFully(buffer);
            String propStr = new String(buffer, "UTF-8");
            // the version is whatever follows the first '='
            String delims = "=";
            String version = propStr.substring(propStr.indexOf(delims.charAt(0)) + 1);
            if(version.equals("${project.version}")) {
                BasicMessage.defaultVersion = Integer.MAX_VALUE;
            } else {
                BasicMessage.defaultVersion = Util.computeVersion(ClassLoaderUtil.parseVersion(version));
            }
        } catch (IOException e) {
            BasicMessage.defaultVersion = Integer.MAX_VALUE;
        } finally {
            try {
                if(stream != null) {
                    stream.close();
                }
            } catch (IOException e) {
                // ignore all errors at this point
            }
        }
    }

    /**
     * A wrapped message.
     *
     * @serial
     */
    private final Message msg;
}
