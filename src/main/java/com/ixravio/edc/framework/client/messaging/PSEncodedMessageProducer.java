package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.framework.client.connection.BusConnectionException;

import java.util.Map;

/**
 * This implements a Publish-Subscribe message producer that operates on raw
 * data and can pass custom parameters along with the message.
 * 
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public class PSEncodedMessageProducer extends PSMessageProducer {

	/**
	 * Create a message producer on the given _channel.
	 * 
	 * @param _channel
	 *            the channel to produce messages on
	 * @param _env
	 *            the environment in which the producer should be created
	 * @param _priority
	 *            the priority of the created producer
	 * @throws PSProducerException
	 *             if this producer couldn't be started on the given channel
	 */
	PSEncodedMessageProducer(String _channel, String _env, short _priority)
	        throws PSProducerException {
		// The base constructor throws unless the bus hands back an encoded producer, so m_producer
		// has the type these publish calls need.
		super(_channel, _env, _priority);
	}

	/**
	 * Publish a string message.
	 * 
	 * @param _data
	 *            the data to be published
	 * @param _customParams
	 *            may contain custom pass-through information
	 * @throws PSProducerException
	 *             will be thrown if the data couldn't be published
	 */
	public void publishData(String _data, Map<String, ?> _customParams) throws PSProducerException {

		// close() sets m_producer to null, so publishing on a closed producer fails here with a
		// resource message rather than a NullPointerException.
		if (m_producer == null) {
			throw new PSProducerException(resource(".error.nullProducer"));
		}

		try {
			m_producer.publishData(_data, _customParams);
		} catch (BusConnectionException busEx) {
			// The bus exception is kept as the cause, and its message is filled into the resource
			// text.
			throw new PSProducerException(resource(".error.publish", busEx.getMessage()), busEx);
		}
	}

	/**
	 * Publish a byte[] message.
	 * 
	 * @param _data
	 *            the data to be published
	 * @param _customParams
	 *            may contain custom pass-through information
	 * @throws PSProducerException
	 *             will be thrown if the data couldn't be published
	 */
	public void publishData(byte[] _data, Map<String, ?> _customParams) throws PSProducerException {

		if (m_producer == null) {
			throw new PSProducerException(resource(".error.nullProducer"));
		}

		try {
			m_producer.publishData(_data, _customParams);
		} catch (BusConnectionException busEx) {
			throw new PSProducerException(resource(".error.publish", busEx.getMessage()), busEx);
		}
	}
}
