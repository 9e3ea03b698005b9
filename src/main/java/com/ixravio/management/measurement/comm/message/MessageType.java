package com.ixravio.management.measurement.comm.message;

/**
 * A message type enumeration that categorizes the type of message.
 * 
 */
public class MessageType {

    /**
     * Constructor that provides the name and code to the message type.
     *
     * @param type A <code>short</code> value that represents the message type (see constants declared in class).
     * @param id A type id in the form of <code>String</code>
     */
    private MessageType(short type, String id) {
        this.value = type;
        this.name = id;
    }

    /**
     * Provides a utility method to get a message type object from a <code>short</code>.
     *
     * @param type A <code>short</code> value.
     * @return A message type object.
     */
    public static MessageType fromShort(short type) {
        if((type >= 0) && (type < MessageType.types.length)) {
            return MessageType.types[type];
        }

        return MessageType.MESSAGE_UNKNOWN;
    }

    /**
     * Provides the value to track the message type in a message.
     *
     * @return A <code>short</code> value.
     */
    public short getValue() {
        return this.value;
    }

    /**
     * Provides the name of the message type.
     *
     * @return A name in the form of <code>String</code> value.
     */
    public String getName() {
        return this.name;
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
        return ((obj instanceof MessageType) && (this.value == ((MessageType)obj).value));
    }

    /* (non-Javadoc)
     * @see java.lang.Object#toString()
     */
    public String toString() {
        return new StringBuffer("Message Type: ").append(this.name).toString();
    }

    /**
     * Request type to facilitate services for performance measurement.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_SERVICE_REQUEST = new MessageType((short)0, "Service Request");

    /**
     * Reply type to return response from services for performance measurement.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_SERVICE_REPLY = new MessageType((short)1, "Service Reply");

    /**
     * Request type for facilitating filter updates.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_FILTER_REQUEST = new MessageType((short)2, "Filter Request");

    /**
     * Reply type to return response from filter update requests.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_FILTER_REPLY = new MessageType((short)3, "Filter Reply");

    /**
     * Update type for facilitating filter updates to clients.
     */
    public static final MessageType MESSAGE_FILTER_DATAGRAM = new MessageType((short)4, "Filter Datagram");

    /**
     * Checkpoint update type for local performance measuring agents.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_CHECKPOINT_DATAGRAM = new MessageType((short)5, "Checkpoint Datagram");

    /**
     * Request type for facilitating statistics collection.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_STATS_REQUEST = new MessageType((short)6, "Stats Request");

    /**
     * Reply type to return response from statistics collection.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_STATS_REPLY = new MessageType((short)7, "Stats Reply");

    /**
     * Request type for facilitating information requests.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_INFO_REQUEST = new MessageType((short)8, "Info Request");

    /**
     * Reply type to return response from information requests.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_INFO_REPLY = new MessageType((short)9, "Info Reply");

    /**
     * Request type for facilitating checkpoint updates to clients.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_CHECKPOINT_REQUEST = new MessageType((short)10, "Checkpoint Request");

    /**
     * Update type for facilitating responses to the checkpoint updates.
     */
    public static final MessageType MESSAGE_CHECKPOINT_REPLY = new MessageType((short)11, "Checkpoint Reply");

    /**
     * Datagram type to return response from service for performance measurement.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_SERVICE_DATAGRAM = new MessageType((short)12, "Service Datagram");

    /**
     * Request type for facilitating filterdata updates.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_FILTERDATA_REQUEST = new MessageType((short)13, "Filterdata Request");

    /**
     * Reply type to return response from filterdata update requests.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_FILTERDATA_REPLY = new MessageType((short)14, "Filterdata Reply");

    /**
     * Update type for facilitating filterdata updates to clients.
     */
    public static final MessageType MESSAGE_FILTERDATA_DATAGRAM = new MessageType((short)15, "Filterdata Datagram");

    /**
     * Request type for facilitating minimum supported api level updates.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_MINIMUM_SUPPORTED_API_REQUEST = new MessageType((short)16, "MinimumSupportedapi Request");

    /**
     * Reply type to return response from MinimumSupportedapi update requests.
     *
     * @serial
     *
     */
    public static final MessageType MESSAGE_MINIMUM_SUPPORTED_API_REPLY = new MessageType((short)17, "MinimumSupportedapi Reply");

    /**
     * Update type for facilitating minimum supported api level updates to clients.
     */
    public static final MessageType MESSAGE_MINIMUM_SUPPORTED_API_DATAGRAM = new MessageType((short)18, "MinimumSupportedapi Datagram");

    /**
     * Message type representing an unknown type of message.
     *
     * @serial
     */
    public static final MessageType MESSAGE_UNKNOWN = new MessageType(Short.MAX_VALUE, "Unknown");

    /**
     * Array of message types held with the container for easy indexing.
     *
     * @serial
     */
    private static final MessageType[] types = {
                                                   MessageType.MESSAGE_SERVICE_REQUEST,
                                                   MessageType.MESSAGE_SERVICE_REPLY,
                                                   MessageType.MESSAGE_FILTER_REQUEST,
                                                   MessageType.MESSAGE_FILTER_REPLY,
                                                   MessageType.MESSAGE_FILTER_DATAGRAM,
                                                   MessageType.MESSAGE_CHECKPOINT_DATAGRAM,
                                                   MessageType.MESSAGE_STATS_REQUEST,
                                                   MessageType.MESSAGE_STATS_REPLY,
                                                   MessageType.MESSAGE_INFO_REQUEST,
                                                   MessageType.MESSAGE_INFO_REPLY,
                                                   MessageType.MESSAGE_CHECKPOINT_REQUEST,
                                                   MessageType.MESSAGE_CHECKPOINT_REPLY,
                                                   MessageType.MESSAGE_SERVICE_DATAGRAM,
                                                   MessageType.MESSAGE_FILTERDATA_REQUEST,
                                                   MessageType.MESSAGE_FILTERDATA_REPLY,
                                                   MessageType.MESSAGE_FILTERDATA_DATAGRAM,
                                                   MessageType.MESSAGE_MINIMUM_SUPPORTED_API_REQUEST,
                                                   MessageType.MESSAGE_MINIMUM_SUPPORTED_API_REPLY,
                                                   MessageType.MESSAGE_MINIMUM_SUPPORTED_API_DATAGRAM
                                               };

    /**
     * A numerical version for the message type.
     *
     * @serial
     */
    private final short value;

    /**
     * A name for the message type.
     *
     * @serial
     */
    private final String name;
}
