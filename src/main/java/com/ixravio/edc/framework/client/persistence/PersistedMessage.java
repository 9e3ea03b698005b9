package com.ixravio.edc.framework.client.persistence;

import java.util.Map;

/**
  *
  * Represents a persisted message.
  */
@Deprecated
public class PersistedMessage
{

  /**
   * A value representing a data type that is a text message
   */
  public static final byte DATA_TYPE_TEXT = 0;

  /**
   * A value representing a data type that is a byte array
   */
  public static final byte DATA_TYPE_BYTES = 1;

  /**
   * The id of a persisted message.
   */
  private final String messageId;

  /**
   * The name of the channel to which the message is published.
   */
  private final String channel;

  /**
   * The priority of the message.
   */
  private final short priority;

  /**
   * The data type of the message. Valid values as defined by DATA_TYPE_XXXX constants.
   */
  private final byte dataType;

  /**
   * The encoded data of the message.
   */
  private final Object data;

  /**
   * Custom message parameters relevant to a particular implementation.
   */
  private final Map<String, ?> customParams;

  /**
   * Create an instance of <code>PersistedMessage</code> with an empty message id.
   *
   * @param _channel The target channel to which message is published.
   * @param _priority The priority of the message.
   * @param _data The encoded data of the message. Should either be String or byte[].
   * @param _customParams Any custom message parameters relevant to a particular implementation. May be null.
   */
  public PersistedMessage(String _channel, short _priority, Object _data, Map<String, ?> _customParams)
  {
    // Public callers always get an empty message id. Only package code can supply an explicit id.
    this("", _channel, _priority, _data, _customParams);
  }

  /**
    * Package-private constructor taking an explicit message id.
    * The data type is determined by the _data type: byte[] is bytes, anything else is text.
    *
    * @param _messageId The id of a persisted message.
    * @param _channel The target channel to which message is published.
    * @param _priority The priority of the message.
    * @param _data The encoded data of the message. May either be String or byte[].
    * @param _customParams Any custom message parameters relevant to a particular implementation. May be null.
    */
  PersistedMessage(String _messageId, String _channel, short _priority, Object _data, Map<String, ?> _customParams)
  {
    // No argument is checked or copied. Null values and the caller's own map instance are stored
    // as given.
    messageId = _messageId;
    channel = _channel;
    priority = _priority;
    data = _data;
    customParams = _customParams;

    // Derived from the runtime type: byte[] gives DATA_TYPE_BYTES, while a String, any other type
    // or null gives DATA_TYPE_TEXT.
    this.dataType = _data instanceof byte[] ? DATA_TYPE_BYTES : DATA_TYPE_TEXT;
  }

  /**
   * @return The id of the message to be persisted.
   */
  public String getMessageId()
  {
    return messageId;
  }

  /**
   * @return The target channel to which message is published.
   */
  public String getChannel()
  {
    return channel;
  }

  /**
   * @return The priority of the message to be persisted.
   */
  public short getPriority()
  {
    return priority;
  }

  /**
   * @return The data type of the message to be persisted.
   */
  public byte getDataType()
  {
    return dataType;
  }

  /**
   * @return The encoded data of the message. May be either String or byte[].
   */
  public Object getData()
  {
    return data;
  }

  /**
   * @return The custom parameters relevant to the message to be persisted.
   */
  @SuppressWarnings("unchecked")
  public Map<String, Object> getCustomParams()
  {
    // The cast only changes the static type. The same map instance as passed in, possibly null, is
    // returned.
    return (Map<String, Object>) customParams;
  }
}
