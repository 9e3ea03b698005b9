package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.framework.client.connection.BusConnection;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.connection.BusConnectionManager;
import com.ixravio.edc.framework.client.connection.BusConnectionPSEncodedProducer;
import com.ixravio.edc.framework.client.connection.BusConnectionPSProducer;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.system.i18n.util.ResourceAssistant;

import java.text.MessageFormat;

/**
 * This implements a producer side interface for Publish-Subscribe.
 * 
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public class PSMessageProducer {

	/** the channel to produce messages on */
	protected final String m_channel;

	/** the environment */
	protected final String m_env;

	/** the priority */
	protected final short m_priority;

	/** the internal producer */
	protected BusConnectionPSEncodedProducer m_producer;

	/** the bus connection */
	protected BusConnection m_busCon;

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
	PSMessageProducer(String _channel, String _env, short _priority) throws PSProducerException {
		super();
		m_channel = _channel;
		m_env = _env;
		m_priority = _priority;

		BusConnectionManager busMan;
		try {
			busMan = ConnectionClient.getConnectionManager(_env);
		} catch (BusConnectionException e) {
			throw new PSProducerException(resource(".error.noBusConnManager"), e);
		}

		try {
			m_busCon = busMan.getConnection();
			// A manager may return no connection; that is treated as a failure before
			// createPSProducer is called on it.
			if (m_busCon == null) {
                throw new PSProducerException(resource(".error.noBusConn"));
			}

			// get the producer
	        BusConnectionPSProducer produ = m_busCon.createPSProducer(_channel, _priority);
	        // m_producer is typed as the encoded producer, which the subclass uses to pass custom
	        // parameters. instanceof is false for null, so a null producer is rejected here too.
	        if (!(produ instanceof BusConnectionPSEncodedProducer)) {
	            if (produ != null) {
	                m_busCon.deletePSProducer(produ);
	            }
	            throw new PSProducerException(resource(".error.DeprecatedMessageProducer"));
	        }
			m_producer = (BusConnectionPSEncodedProducer) produ;
		} catch (BusConnectionException ex) {
			// The PSProducerExceptions thrown above are not BusConnectionExceptions, so they pass
			// through this catch without being wrapped again.
			throw new PSProducerException(resource(".error.create", ex.getMessage()), ex);
		}
	}

	/**
	 * Publish a string message.
	 * 
	 * @param _data
	 *            the data to be published
	 * @throws PSProducerException
	 *             will be thrown if the data couldn't be published
	 * 
	 * @deprecated (MDBUS) use {@link PSEncodedMessageProducer#publishData(String, java.util.Map)} with
	 *             a null value for <code>_customParams</code>
	 */
	@Deprecated
	public void publishData(String _data) throws PSProducerException {

		if (m_producer == null) {
			throw new PSProducerException(resource(".error.nullProducer"));
		}

		try {
			m_producer.publishData(_data);
		} catch (BusConnectionException busEx) {
			throw new PSProducerException(resource(".error.publish", busEx.getMessage()), busEx);
		}
	}

	/**
	 * Publish a byte[] message.
	 * 
	 * @param _data
	 *            the data to be published
	 * @throws PSProducerException
	 *             will be thrown if the data couldn't be published
	 * @deprecated (MDBUS) use {@link PSEncodedMessageProducer#publishData(byte[], java.util.Map)} with
	 *             a null value for <code>_customParams</code>
	 */
	@Deprecated
	public void publishData(byte[] _data) throws PSProducerException {

		if (m_producer == null) {
			throw new PSProducerException(resource(".error.nullProducer"));
		}

		try {
			m_producer.publishData(_data);
		} catch (BusConnectionException busEx) {
			throw new PSProducerException(resource(".error.publish", busEx.getMessage()), busEx);
		}
	}

	/**
	 * Get the channel this producer sends messages on.
	 * 
	 * @return the channel
	 */
	public String getChannel() {
		return m_channel;
	}

	/**
	 * Get the environment this producer is in.
	 * 
	 * @return the environment
	 */
	public String getEvn() {
		return m_env;
	}

	/**
	 * The priority of this producer
	 * 
	 * @return the priority
	 */
	public short getPriority() {
		return m_priority;
	}

	/**
	 * Closes this producer by removing it from the bus connection.
	 * 
	 * @throws PSProducerException
	 *             if the producer could not be closed
	 */
	void close() throws PSProducerException {
		if (m_busCon == null) {
			return; // if no connection, consider it closed
		}

		try {
			m_busCon.deletePSProducer(m_producer);
		} catch (BusConnectionException ex) {
			throw new PSProducerException(resource(".error.failedClose", ex.getMessage()), ex);
		} finally {
			// Both fields are cleared even when the delete fails. A failed close still leaves the
			// producer closed, a second close returns at once, and later publishes fail with the
			// null-producer error.
			m_busCon = null;
			m_producer = null;
		}
	}

	/** to get a resource key */
	protected static final String resource(String key) {
		// The key is appended to this class's fixed name, so subclasses share the same entries:
		// ".error.create" becomes
		// "com.ixravio.edc.framework.client.messaging.PSMessageProducer.error.create".
		return ResourceAssistant.getString(PSMessageProducer.class.getName() + key);
	}

	/** to get a resource key & format it with arguments */
	protected static final String resource(String key, Object... args) {
		// A call with no arguments binds to the single-argument overload, not this one. Here
		// MessageFormat fills {0}, {1}… from args in order.
		return MessageFormat.format(resource(key), args);
	}

}
