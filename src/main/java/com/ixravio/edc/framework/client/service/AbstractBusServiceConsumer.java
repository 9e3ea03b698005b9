package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.framework.client.messaging.AbstractIBusMessageConsumer;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.BusDelegateException;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * AbstractBusServiceConsumer a {@link BusServiceConsumer} abstract base which is meant to be extended in order
 * to listen for messages on the bus.  Note:  on construction an internal {@link AbstractIBusMessageConsumer}
 * is registered through a {@link BusDelegate} for the given environment.
 */
@Deprecated
public abstract class AbstractBusServiceConsumer implements BusServiceConsumer
{
	/**
	 * Shared by all instances; reports failures from message handling, which never throws to the
	 * bus.
	 */
	private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(AbstractBusServiceConsumer.class);
	private static final Logger LOG = LoggerManager.getManager().getLogger(AbstractBusServiceConsumer.class);
	
	private final String m_env;
	private final String m_channel;
	private final boolean m_durable;
	private final boolean m_shared;
	private final boolean m_messageOrder;
	private final String m_subscriptionName;
	private final Consumer m_consumer;
	/**
	 * Translator specs keyed by non-empty encoding. A later entry with the same encoding replaces
	 * the earlier one.
	 */
	private final Map<String, ConsumerTranslator> m_translatorsClasses = new HashMap<String, ConsumerTranslator >();
	/**
	 * Initialized translator instances, created lazily on the first message for each encoding and
	 * reused after that.
	 */
	private final Map<String, BusServiceTranslator> m_actualTranslators = new HashMap<String, BusServiceTranslator>();
	
	/**
	 * Contructs a new {@link AbstractBusServiceConsumer} instance whose subscription is shared if it is durable
	 * @param _env the Bus environment 
	 * @param _channel the Bus channel
	 * @param _durable true, if the subscription should be durable; otherwise false
	 * @param _subName the subscription name
	 * @throws BusServiceException if an error occurs
	 */
	public AbstractBusServiceConsumer(String _env, String _channel, boolean _durable, String _subName, List<ConsumerTranslator> _translators) throws BusServiceException
	{
		// Sharing follows durability and message order is off, so a durable subscription here is
		// always shared.
		this(_env, _channel, _durable, _durable, false, _subName, _translators);
	}
	
	/**
	 * Contructs a new {@link AbstractBusServiceConsumer} instance with a non-ordinal subscription
	 * @param _env the Bus environment 
	 * @param _channel the Bus channel
	 * @param _durable true, if the subscription should be durable; otherwise false
	 * @param _shared true, if the subscription is a shared subscription; otherwise false
	 * @param _subName the subscription name
	 * @throws BusServiceException if an error occurs
	 */
	public AbstractBusServiceConsumer(String _env, String _channel, boolean _durable, boolean _shared, String _subName, List<ConsumerTranslator> _translators) throws BusServiceException
	{
		this(_env, _channel, _durable, _shared, false, _subName, _translators);
	}
	
	/**
	 * Contructs a new {@link AbstractBusServiceConsumer} with an optional maintained message order
	 * @param _env the Bus environment 
	 * @param _channel the Bus channel
	 * @param _durable true, if the subscription should be durable; otherwise false
	 * @param _shared true, if the subscription is a shared subscription; otherwise false
	 * @param _maintainMessageOrder true, if the order of the messages should be maintained; otherwise false
	 * @param _subName the subscription name
	 * @param _translators an initial starting collection of {@link ConsumerTranslator}. If null is provided, it is ignored.
	 * @throws BusServiceException if an error occurs
	 */
	public AbstractBusServiceConsumer(String _env, String _channel, boolean _durable, boolean _shared, boolean _maintainMessageOrder, String _subName, List<ConsumerTranslator> _translators) throws BusServiceException
	{
		m_env = _env;
		m_channel = _channel;
		m_durable = _durable;
		m_shared = _shared;
		m_messageOrder = _maintainMessageOrder;
		m_subscriptionName = _subName;
		// A null list is ignored. Translators whose encoding is null or empty are skipped without
		// error.
		if(_translators!= null)
		{
			for(ConsumerTranslator conTrans : _translators)
			{
				if(conTrans.getEncoding() != null && conTrans.getEncoding().length()>0)
					m_translatorsClasses.put(conTrans.getEncoding(), conTrans);
				
			}
		}
		// Must come after every field is set: the Consumer constructor reads m_channel, m_durable,
		// m_shared, m_subscriptionName and m_messageOrder from this instance.
		m_consumer = new Consumer();
		BusDelegate del = new BusDelegate(m_env);
		try
		{
			// Registration happens inside the constructor, so messages can arrive before a
			// subclass constructor has finished.
			del.registerPSConsumer(m_consumer);
		}
		catch (BusDelegateException e)
		{
			// Keeps the delegate's error code so callers can tell registration failures apart.
			throw new BusServiceException(e.getMessage(), e, e.getErrorCode());
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.service.ServiceComponent#getEnv()
	 */
	@Override
	public String getEnv()
	{
		return m_env;
	}
	
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.service.BusServiceConsumer#isDurable()
	 */
	@Override
	public boolean isDurable()
	{
		return m_durable;
	}
	
	/**
	 * Determines if the underlying subscription is an shared subscription
	 * @return true if shared subscription; false if not a shared subscription
	 */
	public boolean isShared()
	{
		return m_shared;
	}
	
	/**
	 * Determines if the consumer maintains the order of the messages.
	 * @return true, if messages will attempted to be received in the order they were sent; otherwise false
	 */
	public boolean isFIFO()
	{
		return m_messageOrder;
	}
	
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.service.BusServiceConsumer#getSubscriptionName()
	 */
	@Override
	public String getSubscriptionName()
	{
		return m_subscriptionName;
	}
	
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.service.BusServiceConsumer#getChannel()
	 */
	@Override
	public String getChannel()
	{
		return m_channel;
	}

	/**
	 * Common path for both payload types. Every failure is reported and 0 is returned; nothing is
	 * thrown back to the bus.
	 */
	private int onDataReceivedHelper(String _channel, Object _data, Map<String, ?> _customParams)
	{
		String encoding = (String)_customParams.get("PROTOCAL_ENCODING_PARAM");
		// A missing or empty encoding falls back to the payload type: byte[] means "ENCODING_SRV3"
		// and anything else means "ENCODING_XML".
		if (encoding == null || encoding.length() == 0)
		{
			if (_data instanceof byte[])
				encoding = "ENCODING_SRV3";
			else
				encoding = "ENCODING_XML";
		}
		
		// Once an instance is cached, a later addTranslator for the same encoding does not replace
		// it until close clears the cache.
		BusServiceTranslator actualTranslator = m_actualTranslators.get(encoding);
		if(actualTranslator==null)
		{
			ConsumerTranslator trans = m_translatorsClasses.get(encoding);
			if(trans == null)
			{
				// With no translator for the encoding, the message is logged and dropped.
				LOG.log(AbstractBusServiceConsumer.class.getName()+".error.noTranslator", _channel, encoding);
				return 0;
			}
			try
			{
				actualTranslator = (BusServiceTranslator)trans.getTranslatorClass().newInstance();
				actualTranslator.initialize();
				// The instance is cached only after initialize succeeds, so a failed creation is
				// tried again on the next message.
				m_actualTranslators.put(encoding, actualTranslator);
			}
			catch(Throwable t)
			{
				ERROR.report(AbstractBusServiceConsumer.class.getName()+".error.failedCreateTranslatorWEX", t, _channel, encoding, t.getMessage());
				return 0;
			}
		}
		Object unmarshalledObject;
		try
		{
			unmarshalledObject = actualTranslator.deserialize(_data);
		}
		catch(Throwable t)
		{
			ERROR.report(AbstractBusServiceConsumer.class.getName()+".error.failedDeserialize", t, t.getMessage());
			return 0;
		}
		try
		{
			// Exceptions from the subclass handler are reported and turned into 0.
			return onDataReceived(_channel , unmarshalledObject, _customParams);
		}
		catch(Throwable e)
		{
			ERROR.report(AbstractBusServiceConsumer.class.getName()+".error.failedToProcess", e, _channel, e.getMessage());
			return 0;
		}
	}
	
	/**
	 * Translator maps are cleared in finally, so they are emptied even when deregistration fails.
	 */
	@Override
	public void close() throws BusServiceException
	{
		BusDelegate del = new BusDelegate(m_env);
		try
		{
			del.deregisterPSConsumer(m_consumer);
		}
		catch (BusDelegateException e)
		{
			throw new BusServiceException(e.getMessage(), e, e.getErrorCode());
		}
		finally
		{
			m_translatorsClasses.clear();
			m_actualTranslators.clear();
		}
	}
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.service.BusServiceConsumer#addTranslator(java.lang.String, java.lang.Class)
	 */
	@Override
	public void addTranslator(String _encoding, Class<? extends BusServiceTranslator> _trans)
	{
		// A null or empty encoding is ignored silently. The class is not instantiated here; that
		// happens on first use.
		if(_encoding != null && _encoding.length()>0)
		{
			ConsumerTranslator trans = new ConsumerTranslator(_encoding, _trans);
			m_translatorsClasses.put(_encoding, trans);
		}
	}
	
	/**
	 * Inner class so it can read the outer fields. Both payload overloads go through
	 * onDataReceivedHelper.
	 */
	private class Consumer extends AbstractIBusMessageConsumer
	{
		Consumer()
		{
			super(m_channel, m_durable, m_shared, m_subscriptionName, m_messageOrder);
		}
		
		@Override
		public int onDataReceived(String _channel, byte[] _data, Map<String, ?> _customParams)
		{
			return onDataReceivedHelper(_channel, _data, _customParams);
		}
		
		@Override
		public int onDataReceived(String _channel, String _data, Map<String, ?> _customParams)
		{
			return onDataReceivedHelper(_channel, _data, _customParams);
		}
		
	}
}
