package com.ixravio.edc.framework.client.messaging;

import java.util.Map;

/**
 * This interface defines how you can get access to the message data that is received by a
 * <code>PSMessageConsumer</code> and specify the result of processing the message. To create a
 * publish-/subscribe-based message consumer, you implement this interface and register the
 * implementation using an
 * {@link com.ixravio.edc.framework.client.messaging.impl.ActivationSpec deployment descriptor}.<br>
 * In addition to the handshake between you application class implementing this interface and the
 * connection manager, the message bus adapter will decide how many
 * times the consumer will try to process the message until the message will be considered 'dead'
 * and will be discarded. This is an optional step and the returned values can be ignored, the
 * default processing result will be {@link PSEncodedMessageConsumer#PROCESS_SUCCESSFUL}.
 *
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public interface PSEncodedMessageConsumer extends PSMessageConsumer {
    /** the message was processed successfully */
	public static final int PROCESS_SUCCESSFUL = 0;
    /** the message could not be processed and should be resent. */
	public static final int PROCESS_FAIL_REDELIVER = 1;
    /** the message couldn't be processed and should be permanently discarded. */
	public static final int PROCESS_FAIL_DISCARD = 2 ;

	/**
	 * This key can be used to pass the delivery count of a message in the custom parameters.
	 */
	public static final String DELIVERY_COUNT_KEY = "CUSTOM_PARAM_DELIVERY_COUNT";
    /** this key can be used to pass the original timestamp when the message was first published. */
	public static final String MESSAGE_TIMESTAMP_KEY = "CUSTOM_PARAM_MESSAGE_PUBLISH_TIMESTAMP";

	/**
	 * Method hooking up the received message for "offline" processing. Implement this method and use
	 * the information to perform your application specific processing. The data will be passed in as either a byte[]
	 * or as a String encoded depending on what was sent by the producer.
	 * @param _channel
	 *            the name of the channel the message was sent on
	 * @param _data
	 *            the received message body
	 * @param _customParams
	 *            may contain custom pass-through information
	 * @return The processing result.
	 */
	public int onDataReceived(String _channel, byte[] _data, Map<String, ?> _customParams);

	/**
	 * Method hooking up the received message for "offline" processing. Implement this method and use
	 * the information to perform your application specific processing. The data will be passed in as either a byte[]
	 * or as a String encoded depending on what was sent by the producer.
	 * @param _channel
	 *            the name of the channel the message was sent on
	 * @param _data
	 *            the received message body
	 * @param _customParams
	 *            may contain custom pass-through information
	 * @return The processing result.
	 */
	public int onDataReceived(String _channel, String _data, Map<String, ?> _customParams);
}
