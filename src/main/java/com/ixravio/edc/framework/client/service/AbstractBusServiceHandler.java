/*
 * Turns incoming bus requests into calls on the subclass and turns the subclass's answer back into
 * a bus reply. registerTransactions fills m_transactions and registers this object with a
 * BusDelegate for those names. When a request arrives, either onRequestDispatched overload hands
 * it to dispatchRequestHelper. That method picks the encoding, looks up the transaction's
 * translators, deserializes the input, calls onHandleRequest, and serializes the result. Each
 * overload then checks that the serialized result has its own return type. A transaction can only
 * be dispatched after registerTransactions has put its name in the map.
 */
package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.EncodedRequestHandler;
import com.ixravio.edc.framework.client.messaging.MessageDispatchException;
import com.ixravio.edc.framework.client.messaging.RequestHandlerException;
import com.ixravio.edc.framework.client.service.srv.EmptyPayloadSRVTranslator;
import com.ixravio.edc.framework.client.service.xml.EmptyPayloadXMLTranslator;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * An abstract implementation of a {@link BusServiceHandler}.  Once a sub-class has been implemented, all that needs to execute is
 * the {@link BusServiceHandler#registerTransactions(List)} method, which registers this handler for the transactions through a {@link BusDelegate}.
 */
@Deprecated
public abstract class AbstractBusServiceHandler implements BusServiceHandler, EncodedRequestHandler
{
	private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(AbstractBusServiceHandler.class);
	
	/**
	 * Maps a transaction name to its TransactionTranslators; it is written by registerTransactions
	 * and read on every dispatch.
	 */
	protected final Map<String, TransactionTranslators> m_transactions = new HashMap<String, TransactionTranslators>();
	protected final String m_env;
	
	/**
	 * Creates an instance
	 * @param _env the bus environment
	 */
	public AbstractBusServiceHandler(String _env)
	{
		m_env = _env;
	}
	
	
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.service.BusServiceHandler#registerTransactions(java.util.List)
	 */
	@Override
	public void registerTransactions(List<TransactionTranslators> _transList) throws BusServiceException
	{
		// A null or empty list is reported and rejected before any delegate is created, so nothing
		// is registered.
		if(_transList== null || _transList.size() == 0)
		{
			ERROR.report(AbstractBusServiceHandler.class.getName()+".error.emptyTransactionList");
			throw new BusServiceException(resource(".error.emptyTransactionList"));
		}
		
		BusDelegate del = new BusDelegate(m_env);
		List<String> lst = new ArrayList<String>();
		for(TransactionTranslators trans : _transList )
		{
			// A later entry with the same transaction name replaces an earlier one in the map. The
			// name list still collects every entry in order.
			m_transactions.put(trans.getTransactionName(), trans);
			lst.add(trans.getTransactionName());
		}

		try
		{
			del.registerRequestHandler(this, lst );
		}
		catch (Throwable e)
		{
			ERROR.report(AbstractBusServiceHandler.class.getName()+".error.registerTrans", e, e.getMessage());
			throw new BusServiceException(resource(".error.registerTrans",e.getMessage()), e);
		}
		
	}

	/**
	 * Helper method for dispatching the request
	 * @param _trans the transaction
	 * @param _data the data
	 * @param _customParams the custom parameters
	 * @return the data to be returned
	 * @throws MessageDispatchException if an error occurs
	 */
	private Object dispatchRequestHelper(String _trans, Object _data, Map<String, ?> _customParams) throws MessageDispatchException
	{
		// Only a null value falls back to a default. A byte[] payload gets "ENCODING_SRV3" and
		// anything else gets "ENCODING_XML"; any other value, including an empty string, is used
		// as the lookup key unchanged.
		String encoding = (String) _customParams.get("PROTOCAL_ENCODING_PARAM");
		if (encoding == null)
		{
			if (_data instanceof byte[])
				encoding = "ENCODING_SRV3";
			else
				encoding = "ENCODING_XML";
		}

		// The status starts as SUCCESS and is passed to onHandleRequest, so the subclass can
		// change it before it is serialized into the reply.
		BusServiceStatus status = new BusServiceStatus(BusServiceStatus.SUCCESS, "SUCCESS", 0);

		// A name that registerTransactions never stored gives null here and ends the dispatch with
		// a MessageDispatchException.
		TransactionTranslators trans = m_transactions.get(_trans);
		if (trans == null)
		{
			ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.noTransFound", _trans);
			throw new MessageDispatchException(resource(".error.noTransFound", _trans));
		}

		Class<BusServiceTranslator> requestTranslatorClazz = trans.getTranslatorForRequestEncoding(encoding);
		if (requestTranslatorClazz == null)
		{
			ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.noEncodingFoundForTrans", _trans, encoding);
			throw new MessageDispatchException(resource(".error.noEncodingFoundForTrans", _trans, encoding));

		}

		BusServiceTranslator actualTranslator;
		Object unmarshalledObject = null;

		// Log error if cannot get translator class instance
		try
		{
			// A fresh translator is created for every request, so translators share no state
			// between calls. newInstance needs an accessible no-argument constructor, and any
			// failure is turned into a MessageDispatchException.
			actualTranslator = requestTranslatorClazz.newInstance();
		}
		catch (Throwable t)
		{
			ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.createTranslatorInstance", t, t.getMessage());
			throw new MessageDispatchException(resource(".error.createTranslatorInstance", t.getMessage()));
		}

		// Try to deserialize the input
		try
		{
			// initialize runs before deserialize. Any failure from either call is reported as a
			// deserialize failure.
			actualTranslator.initialize();
			unmarshalledObject = actualTranslator.deserialize(_data);
		}
		catch (Throwable e)
		{
			ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.failedDeserialize", e, e.getMessage());
			throw new MessageDispatchException(resource(".error.failedDeserialize", e.getMessage()));
		}

		// Check for null object
		if (unmarshalledObject == null)
		{
			// A null result from the translator is rejected, so onHandleRequest is never given a
			// null request object.
			ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.nullDeserializedObject");
			throw new MessageDispatchException(resource(".error.nullDeserializedObject"));
		}
		
		// Call the handler
		Object retObject = onHandleRequest(_trans, unmarshalledObject, status, _customParams);
		Object marshalledObject = null;
		// The request translator is cleared so the reply path below must set its own translator
		// before serializing.
		actualTranslator = null;
		
		// A null answer is replaced with an EmptyPayload. Its translator is chosen by the Java
		// type of the incoming data, not by the encoding, and no reply translator lookup is done.
		if (retObject == null)
		{
			retObject = new EmptyPayload();
			if (_data instanceof byte[])
				actualTranslator = new EmptyPayloadSRVTranslator();
			else
				actualTranslator = new EmptyPayloadXMLTranslator();
		}
		else
		{
			// Get a translator for the return object
			Class<BusServiceTranslator> replyTranslatorClazz = trans.getTranslatorForReplyEncoding(encoding);
			// The reply translator is looked up separately by the same encoding; a transaction may
			// have a request translator and still lack a reply one.
			if (replyTranslatorClazz == null)
			{
				ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.noEncodingFoundForTrans", _trans, encoding);
				throw new MessageDispatchException(resource(".error.noEncodingFoundForTrans", _trans, encoding));

			}
			// Try instantiate translator
			try
			{
				actualTranslator = replyTranslatorClazz.newInstance();
			}
			catch (Throwable t)
			{
				ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.createTranslatorInstance", t, t.getMessage());
				throw new MessageDispatchException(resource(".error.createTranslatorInstance", t.getMessage()));
			}

		}
		// The concrete class name of the reply is set on the status before serializing. For a null
		// answer it is the EmptyPayload class.
		status.setPayloadClass(retObject.getClass().getName());
		try
		{
			// The reply translator is initialized just before use, as the request translator was.
			actualTranslator.initialize();
			marshalledObject = actualTranslator.serialize(retObject, status);
		}
		catch (Throwable e)
		{
			ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.failedSerialize", e, e.getMessage());
			throw new MessageDispatchException(resource(".error.failedSerialize", e.getMessage()));
		}
		
		return marshalledObject;
	}
	
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.messaging.EncodedRequestHandler#onRequestDispatched(java.lang.String, java.lang.String, java.util.HashMap)
	 */
	@Override
	public String onRequestDispatched(String _trans, String _data, HashMap<String,?> _customParams) throws MessageDispatchException
	{
		// The String entry point needs the reply translator to produce a String. Any other result
		// type, for example a byte[], is reported and rejected.
		Object retObj = dispatchRequestHelper(_trans, _data, _customParams);
		
		if(!(retObj instanceof String))
		{
			ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.invalidStringObject");
			throw new MessageDispatchException(resource(".error.invalidStringObject"));
		}
		
		return (String)retObj;
	}
  
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.messaging.EncodedRequestHandler#onRequestDispatched(java.lang.String, byte[], java.util.Map)
	 */
	@Override
	public byte[] onRequestDispatched(String _trans, byte[] _data, Map<String, ?> _customParams) throws MessageDispatchException
	{
		// The byte[] entry point needs a byte[] from serialization. For instance, a String
		// produced by an XML translator would fail this check.
		Object retObj = dispatchRequestHelper(_trans, _data, _customParams);
			
		if(!(retObj instanceof byte []))
		{
			ERROR.report(AbstractBusServiceHandler.class.getName() + ".error.invalidByteObject");
			throw new MessageDispatchException(resource(".error.invalidByteObject"));
		}
	
		return  (byte[]) retObj;
		
	}
	
	/* (non-Javadoc)
	 * @see com.ixravio.edc.framework.client.service.BusServiceHandler#deregisterTransactions()
	 */
	@Override
	public void deregisterTransactions() throws BusServiceException
	{
		BusDelegate del = new BusDelegate(m_env);
		try
		{
			// Removes this handler from the delegate. The entries in m_transactions are left in
			// place.
			del.deregisterRequestHandler(this);
		}
		catch (RequestHandlerException e)
		{
			// Keeps the delegate's message, cause and error code on the rethrown exception.
			throw new BusServiceException(e.getMessage(), e, e.getErrorCode());
		}
	}
	
	/**
	 * Helper to get resource
	 * @param key - resource key
	 * @param args - MessageFormat args
	 * @return resource string
	 */
	private static String resource(String key, Object... args)
	{
	    // Looks up the pattern through the one-argument resource and formats it with
	    // MessageFormat, so argument i fills placeholder {i}.
	    return MessageFormat.format(resource(key), args);
	}

	/**
	 * Helper to get resource
	 * @param key - resource key
	 * @return resource string
	 */
	private static String resource(String key)
	{
		// The key is appended to the fully qualified class name, which is why every key passed
		// here starts with a dot.
		return ResourceAssistant.getString(AbstractBusServiceHandler.class.getName() + key);
	}
}
