package com.ixravio.management.measurement.comm.message;

import com.ixravio.management.measurement.comm.message.impl.CheckpointBuffer;
import com.ixravio.management.measurement.comm.message.impl.FilterBuffer;
import com.ixravio.management.measurement.comm.message.impl.MeasurementRuleBuffer;
import com.ixravio.management.measurement.comm.message.impl.MessageBuffer;
import com.ixravio.management.measurement.comm.message.impl.MinimumSupportedApiBuffer;

/**
 * A sequence type enumeration that categorizes the encoding of a message.
 * 
 */
public class SequenceType {

    /**
     * Constructor that provides the name and code to the sequence type.
     *
     * @param type A <code>short</code> value that represents the sequence type (see constants declared in class).
     * @param id A type id in the form of <code>String</code>.
     * @param seqBuf A sequence buffer for handling the types of sequences passed between communications agents.
     */
    private SequenceType(short type, String id, SequenceBuffer seqBuf) {
        this.value = type;
        this.name = id;
        this.buffer = seqBuf;
    }

    /**
     * Provides a utility method to get a sequence type object from a <code>short</code>.
     *
     * @param type A <code>short</code> value.
     * @return A sequence type object.
     */
    public static SequenceType fromShort(short type) {
        if((type >= 0) && (type < SequenceType.types.length)) {
            return SequenceType.types[type];
        }

        return SequenceType.SEQ_UNKNOWN;
    }

    /**
     * Provides the value to track the sequence type in a message.
     *
     * @return A <code>short</code> value.
     */
    public short getValue() {
        return this.value;
    }

    /**
     * Provides the name of the sequence type.
     *
     * @return A name in the form of <code>String</code> value.
     */
    public String getName() {
        return this.name;
    }

    /**
     * Provides the sequence buffer to handle the sequence types.
     * 
     * @return A sequence buffer.
     */
    public SequenceBuffer getBuffer() {
        return this.buffer;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    public int hashCode() {
        return this.name.hashCode() + value;
    }

    /* (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    public boolean equals(Object obj) {
        return ((obj instanceof SequenceType) && (this.value == ((SequenceType)obj).value));
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new StringBuffer("Sequence Type: ").append(this.name).toString();
    }

    /**
     * Default type used when an object is sent through sequence buffers.
     */
    public static final SequenceType SEQ_MESSAGE = new SequenceType((short)0, "Message", new MessageBuffer());

    /**
     * Type used when checkpoints are sent through sequence buffers.
     */
    public static final SequenceType SEQ_CHECKPOINT = new SequenceType((short)1, "Checkpoint", new CheckpointBuffer());

    /**
     * Type used when rules or activators are sent through
     * sequence buffers.
     */
    public static final SequenceType SEQ_RULE = new SequenceType((short)2, "Rule", new MeasurementRuleBuffer());

    /**
     * Type used when filters are sent through sequence
     * buffers.
     */
    public static final SequenceType SEQ_FILTER = new SequenceType((short)3, "Filter", new FilterBuffer());

    /**
     * Type used when minimum supported api levels are sent through
     * sequence buffers.
     */
    public static final SequenceType SEQ_MINIMUM_SUPPORTED_API = new SequenceType((short)4, "MinimumSupportedApi", new MinimumSupportedApiBuffer());

    /**
     * Type used when the type cannot be recognized by the available definitions.
     */
    public static final SequenceType SEQ_UNKNOWN = new SequenceType(Short.MAX_VALUE, "Unknown", new SequenceBuffer() {

        public byte[] serialize(Object obj) throws InvalidSerializableObject {
            // prepare the message
            String error = new StringBuffer("The buffer (").append(this.getClass().getName()).append(") has no support for serializing data.").toString();
            // inform that serialization is not supported
            throw new InvalidSerializableObject(logger, error);
        }

        public Object getObject(Object src) throws UnsupportedDataSource {
            // prepare the message
            String error = new StringBuffer("The buffer (").append(this.getClass().getName()).append(") has no support for retrieving serialized data.").toString();
            // inform message sequence type is not supported
            throw new UnsupportedDataSource(logger, error);
        }
    });

    /**
     * An array of available sequence types.
     *
     * @serial
     */
    private final static SequenceType[] types = {
                                                    SequenceType.SEQ_MESSAGE,
                                                    SequenceType.SEQ_CHECKPOINT,
                                                    SequenceType.SEQ_RULE,
                                                    SequenceType.SEQ_FILTER,
                                                    SequenceType.SEQ_MINIMUM_SUPPORTED_API
                                                };

    /**
     * A numerical version for the sequence type.
     *
     * @serial
     */
    private final short value;

    /**
     * A name for the sequence type.
     *
     * @serial
     */
    private final String name;

    /**
     * Sequence encoder and decoder for each of the supported sequence types.
     *
     */
    private final SequenceBuffer buffer;
}
