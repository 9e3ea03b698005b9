package com.ixravio.careaware.core.bindings.impl.mdbus;

import com.ixravio.careaware.core.bindings.CareAwareBindingException;
import com.ixravio.careaware.core.bindings.ServiceBindings;
import com.ixravio.careaware.core.bindings.ServiceMessagePublisher;
import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.core.bindings.marshalling.impl.xml.MDBusServiceMarshaller;
import com.ixravio.careaware.core.messages.EmptyPayload;
import com.ixravio.careaware.core.messages.ServiceReplyMessage;
import com.ixravio.careaware.core.messages.ServiceTransactionStatus;
import com.ixravio.careaware.service.CareAwareServiceException;
import com.ixravio.careaware.service.Service;
import com.ixravio.careaware.service.ServiceConfig;
import com.ixravio.careaware.service.ServiceHandlerInfo;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.EncodedRequestHandler;
import com.ixravio.edc.framework.client.messaging.MessageDispatchException;
import com.ixravio.edc.framework.client.messaging.RequestHandlerException;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Class MDBusServiceBindings
 * 
 * Represents a MDBus implementation for bindings.
 */
public class MDBusServiceBindings implements ServiceBindings, EncodedRequestHandler
{
	/**
	 * Prefix of the request listener conduit name. The full name is this prefix plus the service
	 * name, and the same name is used to create the conduit in attach and to delete it in unbind.
	 */
	private static final String CAREAWARE_SERVICE = "CAREAWARE_SERVICE.";
	/**
	 * Prefix of each transaction name. Service "Orders" with method "get" gives
	 * "CAREAWARE_SERVICE_METHOD_REQUEST.Orders.get", which is also the key handleRequest looks up
	 * in m_transactionHandlerMap.
	 */
	private static final String CAREAWARE_SERVICE_METHOD_REQUEST = "CAREAWARE_SERVICE_METHOD_REQUEST.";
	private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(MDBusServiceBindings.class);
	
	protected Service m_service;
	protected ServiceConfig m_serviceConfig;
	
	/**
	 * MDBus transaction to method handler map.
	 */
	protected final Map<String, ServiceHandlerInfo> m_transactionHandlerMap = new HashMap<String, ServiceHandlerInfo>();
	

	/**
	 * Connect to binding for given environment
	 * 
	 * @param _env
	 * @throws CareAwareBindingException
	 */
	private static synchronized void connectBinding(String _env) throws CareAwareBindingException 
	{
			// Static synchronized, so connects from every instance are serialized on the class
			// lock. A failure surfaces as error code 200.
			try 
			{
				ConnectionClient.connect(_env);
			} catch (BusConnectionException e) {
				ERROR.report(MDBusServiceBindings.class.getName() + ".error.ErrorConnecting", e, e.getMessage());
				throw new CareAwareBindingException(resource(".error.ErrorConnecting", e.getMessage()), e, 200L);
			}
	}
	

	/**
	 * see {@link ServiceBindings#bind(Service, ServiceConfig)}
	 */
	public void bind(Service _service, ServiceConfig _config) throws CareAwareBindingException 
	{
		ServiceHandlerInfo[] infos;
		m_service = _service;
		m_serviceConfig = _config;
		
		try
		{
			// Handlers are fetched before connecting, so a failure here opens no bus connection.
			// Any exception is wrapped.
			infos = m_service.getHandlers();
		}
		catch (Exception e)
		{
			throw new CareAwareBindingException(e);
		}
		// The connection is made before attach builds a BusDelegate for the same environment.
		connectBinding(m_serviceConfig.getEnvironment());
		
		/*
		 * Attach the service, passing in the NMD service name and 
		 * handler information.
		 */
		attach(infos);		
	}

	/**
	 * Perform the service attachment.
	 * 
	 * @param _handlers Service (handlers) that will do our work.
	 * @throws CareAwareBindingException if problem attaching service to binding
	 */
	private void attach(ServiceHandlerInfo[] _handlers) throws CareAwareBindingException 
	{
		// register with NMD a unique request listener conduit name as well as the transaction name for each service operations
		List<String> transactionNames = new ArrayList<String>();
		BusDelegate del = new BusDelegate(m_serviceConfig.getEnvironment());
		// A null handler array is treated as empty. No transactions are registered, but the
		// conduit is still created.
		for(int i = 0; (_handlers != null) && (i < _handlers.length); i++) 
		{
			ServiceHandlerInfo handler = _handlers[i];
			String transName = CAREAWARE_SERVICE_METHOD_REQUEST + m_serviceConfig.getServiceName() + "." + handler.getMethodName();
			// Two handlers with the same method name map to the same transaction name, and binding
			// fails with code 203.
			if (transactionNames.contains(transName))
			{
				// if duplicate transnames found, throw error
				ERROR.report(MDBusServiceBindings.class.getName() + ".error.duplicateTrans", transName);
				throw new CareAwareBindingException(resource(".error.duplicateTrans", transName), 203L);
			}
			transactionNames.add(transName);
			
			//put transaction-service infor into hashmap so MDBus can call service when it receives a transaction
			this.m_transactionHandlerMap.put(transName, handler);
		}
	
		// try to bind transactions to MDBus
		try
		{
			// Registration is skipped when there are no transactions.
			if (transactionNames.size() > 0)
			{
				del.registerRequestHandler(this, transactionNames);
			}
		}
		catch (RequestHandlerException e)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.FailedToBindTrans", e, m_serviceConfig.getServiceName(), e.getMessage());
			throw new CareAwareBindingException(resource(".error.FailedToBindTrans", m_serviceConfig.getServiceName(), e.getMessage()), e, 203L);
		}
	
		// try to bind service to MDBus
		try 
		{
			// The same CAREAWARE_SERVICE.<service> name fills both name positions. unbind passes
			// the identical pair to delete it. A failure here is code 202, distinct from 203 for
			// transaction registration.
			del.createRequestListenerConduit(CAREAWARE_SERVICE + m_serviceConfig.getServiceName(), true, true, CAREAWARE_SERVICE + m_serviceConfig.getServiceName());
		} 
		catch (RequestHandlerException e) 
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.FailedToBind", e, m_serviceConfig.getServiceName(), e.getMessage());
			if (transactionNames.size() > 0)
			{
				try
				{
					del.deregisterRequestHandler(this);
				}
				catch (RequestHandlerException e2)
				{
					ERROR.report(MDBusServiceBindings.class.getName() + ".error.FailedToUnbind", e2, m_serviceConfig.getServiceName(), e2.getMessage());
				}
			}
			m_transactionHandlerMap.clear();
			throw new CareAwareBindingException(resource(".error.FailedToBind", m_serviceConfig.getServiceName(), e.getMessage()), e, 202L);
		}
	}

	/**
	 * see {@link ServiceBindings#unbind()}
	 */
	public void unbind() throws CareAwareBindingException 
	{
		BusDelegate del = new BusDelegate(m_serviceConfig.getEnvironment());
		// Records whether the conduit was deleted. If deletion failed, deregistration is still
		// tried in the catch. If deletion succeeded and deregistration failed, no retry is made.
		boolean deletedConduitSuccessfully = false;
		try
		{
			del.deleteRequestListenerConduit(CAREAWARE_SERVICE + m_serviceConfig.getServiceName(), CAREAWARE_SERVICE + m_serviceConfig.getServiceName());
			deletedConduitSuccessfully = true;
			del.deregisterRequestHandler(this);
		}
		catch (RequestHandlerException e)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.FailedToUnbind", e, m_service.getServerConfig().getServiceName(), e.getMessage());
			if (!deletedConduitSuccessfully)
			{
				try
				{
					del.deregisterRequestHandler(this);
				}
				catch(RequestHandlerException e2)
				{
					ERROR.report(MDBusServiceBindings.class.getName() + ".error.FailedToUnbind", e2, m_service.getServerConfig().getServiceName(), e2.getMessage());
				}
			}
			// Thrown with code 204 whichever step failed.
			throw new CareAwareBindingException(resource(".error.FailedToUnbind", m_service.getServerConfig().getServiceName(), e.getMessage()), e, 204L);
		}
		finally
		{
			// Cleared even when unbinding fails, so later dispatches answer with error code 4 (no
			// handler).
			m_transactionHandlerMap.clear();
		}
	}
	
	
	/**
	 * Handle a message passed via NMD.  This is the message handler for 
	 * any request targeted for the service attached to this bindings
	 * object.  
	 *  
	 * @param _trans The transaction for this message
	 * @param _data Payload for this message
	 * @param _customParams
	 * @return Serialized ServiceReplyMessage 
	 */
	private Object handleRequest(String _trans, Object _data, Map<String, ?> _customParams)
	{
		// Never throws to the bus; every failure becomes a marshalled error reply with status 1.
		// Codes: 2 empty transaction or payload, 4 unknown transaction, 5 request type mismatch, 8
		// service threw, 9 null reply, 10 reply type mismatch, 204 request not deserializable, 205
		// reply not serializable. Marshalling and service exceptions pass on their own codes.
		ServiceReplyMessage replyMessage = new ServiceReplyMessage();
		
		
		// Starts as success (status 0, code 0). execute may change it, and status 1 is checked
		// after the call.
		ServiceTransactionStatus status = new ServiceTransactionStatus(ServiceTransactionStatus.SUCCESS,"Success",0);
		Object repString = null;
		
		// Requires non-null _customParams. A missing or empty encoding falls back to ENCODING_XML.
		String encoding = (String)_customParams.get("PROTOCAL_ENCODING_PARAM");
		if (encoding == null || encoding.length()==0)
			encoding = "ENCODING_XML";
		
		// make sure we have a legitimate transaction
		if (_trans == null || _trans.length() == 0) 
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.transNameEmpty");
			return createErrorMessage(2, ServiceTransactionStatus.ERROR, resource(".error.transNameEmpty"),encoding);
		}
		
		// check and deserialize payload
		if (_data == null) 
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.reqPaylaodEmpty");
			return createErrorMessage(2, ServiceTransactionStatus.ERROR, resource(".error.reqPaylaodEmpty"),encoding);
		}
		// A payload that is not a String is cast to byte[]. An empty value of either type is
		// rejected.
		if(_data instanceof String)
		{
			if(((String)_data).length()==0)
			{
				ERROR.report(MDBusServiceBindings.class.getName() + ".error.reqPaylaodEmpty");
				return createErrorMessage(2, ServiceTransactionStatus.ERROR, resource(".error.reqPaylaodEmpty"),encoding);
			}
		}else{
			byte[] payload = (byte[])_data;
			if(payload.length==0)
			{
				ERROR.report(MDBusServiceBindings.class.getName() + ".error.reqPaylaodEmpty");
				return createErrorMessage(2, ServiceTransactionStatus.ERROR, resource(".error.reqPaylaodEmpty"),encoding);
			}
		}
		
		// find out the service handler associated with this transaction 
		ServiceHandlerInfo handler = m_transactionHandlerMap.get(_trans);
		// Also reached after unbind has cleared the map.
		if (handler == null) 
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.noTransHandler", _trans);
			return createErrorMessage(4, ServiceTransactionStatus.ERROR, resource(".error.noTransHandler", _trans),encoding);
		}
		
		Object request = null;
		Object reply = null;
		MDBusServiceMarshaller marsh = new MDBusServiceMarshaller();
		try
		{
			request = marsh.deserialize(_data, handler.getRequestClass(), encoding);
		}
		catch (CareAwareMarshallingExecption e)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.deserRequestWithPayload", _trans, e.getMessage(),_data, e);
		    return createErrorMessage((int) e.getErrorCode(), ServiceTransactionStatus.ERROR, resource(".error.deserRequest", _trans, e.getMessage()),encoding);
		}
		catch (Throwable t)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.deserRequest", _trans, t.getMessage(), t);
		    return createErrorMessage(204, ServiceTransactionStatus.ERROR, resource(".error.deserRequest", _trans, t.getMessage()),encoding);
		}
		
		// isInstance is false for null, so a null deserialized request also yields code 5.
		if (!handler.getRequestClass().isInstance(request))
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.reqTypeMatch", _trans);
			return createErrorMessage(5, ServiceTransactionStatus.ERROR, resource(".error.reqTypeMatch", _trans),encoding);
		}
		
		// send to service to process the message
		try 
		{
			reply = m_service.execute(handler.getMethodName(), request, status);
		}
		catch (CareAwareServiceException e)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.executeTrans", e, _trans, e.getMessage());
		    return createErrorMessage((int) e.getErrorCode(), ServiceTransactionStatus.ERROR, resource(".error.executeTrans", _trans, e.getMessage()),encoding);
		}
		catch (Throwable t) 
		{
 		    ERROR.report(MDBusServiceBindings.class.getName() + ".error.executeTrans", t, _trans, t.getMessage());
		    return createErrorMessage(8, ServiceTransactionStatus.ERROR, resource(".error.executeTrans", _trans, t.getMessage()),encoding);
		}
		
		// A failure status set by the service wins over any reply. Its code and detail are passed
		// through unformatted.
		if(status.getStatus()==ServiceTransactionStatus.ERROR)
		{
			return createErrorMessage(status.getErrorCode(),ServiceTransactionStatus.ERROR,status.getDetail(),encoding);
		}
		
		// Checked before the type test so a null reply gets its own code 9 instead of 10.
		if (reply == null)
		{
 		    ERROR.report(MDBusServiceBindings.class.getName() + ".error.nullReply", _trans);
		    return createErrorMessage(9, ServiceTransactionStatus.ERROR, resource(".error.nullReply", _trans),encoding);
		}

		if (!handler.getReplyClass().isInstance(reply))
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.repTypeMatch", _trans);
		    return createErrorMessage(10, ServiceTransactionStatus.ERROR, resource(".error.repTypeMatch", _trans),encoding);
		}

		try
		{
		    replyMessage.setPayload(reply);
		    replyMessage.setStatus(status);
		    try
		    {
		    	// The marshaller is new per request, so this setting affects only this reply.
		    	if(handler.isNoReferences())
		    		marsh.setNoReferences(true);
		    }
	    	catch(NoSuchMethodError ex)
	    	{
	    		// marshallers without setNoReferences are tolerated
	    	}
		    catch (CareAwareMarshallingExecption e) {
		    
		    }
		    
			// The reply carries the status the service left, which is known here not to be 1.
			repString = marsh.serialize(replyMessage, replyMessage.getClass(), encoding);

		}
		catch (CareAwareMarshallingExecption e)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.deserReply", _trans, e.getMessage());
		    return createErrorMessage((int) e.getErrorCode(), ServiceTransactionStatus.ERROR, resource(".error.deserReply", _trans, e.getMessage()),encoding);
		}
		catch (Throwable t)
		{ 
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.deserReply", t, _trans, t.getMessage());
		    return createErrorMessage(205, ServiceTransactionStatus.ERROR, resource(".error.deserReply", _trans, t.getMessage()),encoding);
		}

		// A null serialization result is reported as code 205, like a serialization failure.
		if (repString == null)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.serPayloadNull", _trans);
		    return createErrorMessage(205, ServiceTransactionStatus.ERROR, resource(".error.serPayloadNull", _trans),encoding);
		}
		
		return repString;
	}

	/**
	 * called by BusDispatcher to dispatch a byte array message
	 * 
	 * @see com.ixravio.edc.framework.client.messaging.EncodedRequestHandler#onRequestDispatched(java.lang.String,
	 *      byte[], java.util.Map)
	 */
	@Deprecated()
	public byte[] onRequestDispatched(String _trans, byte[] _data, Map<String, ?> _customParams)
					throws MessageDispatchException
	{

		// The result is cast to the payload type, so the marshaller output for the encoding must
		// be byte[] here. A null from createErrorMessage passes through.
		return (byte[]) handleRequest(_trans, _data, _customParams);
	}
	
	/**
	 * called by BusDispatcher to dispatch a String message
	 * 
	 * @see com.ixravio.edc.framework.client.messaging.RequestHandler#onRequestDispatched(java.lang.String,
	 *      java.lang.String, java.util.HashMap)
	 */
	
	@Deprecated()
	public String onRequestDispatched(String _trans, String _data, HashMap<String, ?> _customParams) 
					throws MessageDispatchException
	{
		// Same rule as the byte[] variant: the output must be a String.
		return (String) handleRequest(_trans, _data, _customParams);
	}
	
	/**
	 * Create an error message that contains the error information about the status of Serice processing
	 * of this message.  This will construct a ServiceReplyMessage and marshall it in the given encoding
	 * so NMD can use it for headers.
	 * 
	 * @param _errorCode Service specific error code - 0 is good, non zero is bad
	 * @param _status 0 = success, 1 = failure
	 * @param _desc Detailed description of failure (optional)
	 * @return Marshalled ServiceReplyMessage, or null if marshalling failed
	 */
	protected Object createErrorMessage(int _errorCode, int _status, String _desc, String _encoding)
	{
		
		// Same ENCODING_XML fallback as handleRequest, so direct callers may pass null.
		String encoding = _encoding;
		if (encoding == null || encoding.length()==0)
			encoding = "ENCODING_XML";
		
		MDBusServiceMarshaller marsh = new MDBusServiceMarshaller();
		Object retVal = null;
		ServiceTransactionStatus transStatus = new ServiceTransactionStatus((short)_status, _desc, _errorCode);
		// An EmptyPayload is attached so an error reply still carries a payload object.
		ServiceReplyMessage replyMessage = new ServiceReplyMessage(transStatus, new EmptyPayload());
		try
		{
			retVal = marsh.serialize(replyMessage, replyMessage.getClass(), encoding);
		}
		catch (CareAwareMarshallingExecption e)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.MarshallErrorMessage", e, e.getMessage());
		}
		catch (Throwable t)
		{
			ERROR.report(MDBusServiceBindings.class.getName() + ".error.MarshallErrorMessage", t, t.getMessage());
		}
		
		// Null when marshalling fails. handleRequest returns this value unchanged to the bus.
		return retVal;
	}	
	
	/**
	 * see {@link ServiceBindings#createMessagePublisher(String, short)}
	 */
	public ServiceMessagePublisher createMessagePublisher(String _channel, short _priority) throws CareAwareBindingException 
	{
		ServiceMessagePublisher retVal = null;
		
		try 
		{
			// A new publisher is built on every call. Its binding errors are rewrapped keeping the
			// original error code.
			retVal = new MDBusServiceMessagePublisher(_channel, m_serviceConfig.getEnvironment(), _priority);
		} 
		catch (CareAwareBindingException ex)
		{
			throw new CareAwareBindingException(resource(".error.createProd", ex.getMessage()), ex, ex.getErrorCode());
		}
		return retVal;
	}

	/**
	 * see {@link ServiceBindings#createServiceMessagePublisher(String, short)}
	 */
	public ServiceMessagePublisher createServiceMessagePublisher(String _channel, short _priority) throws CareAwareBindingException 
	{
		/*
		 * The channel name is used in the conduit name on the NMD bus.  It is
		 * the service name prefixed with CAREAWARE_SERVICE, followed by
		 * _DATA_POST and the given channel.
		 */
		String serviceChannel = CAREAWARE_SERVICE + m_serviceConfig.getServiceName() + "_DATA_POST." + _channel;
		// Service "Orders" and channel "alerts" give conduit
		// "CAREAWARE_SERVICE.Orders_DATA_POST.alerts".
		return createMessagePublisher(serviceChannel, _priority);
	}
	
	/**
	 * see {@link ServiceBindings#destroyMessagePublisher(ServiceMessagePublisher)}
	 */
	public void destroyMessagePublisher(ServiceMessagePublisher _publisher) throws CareAwareBindingException 
	{
		try 
		{
			// The close error is rewrapped with a localized message but keeps its original error
			// code.
			_publisher.close();
		} 
		catch (CareAwareBindingException ex)
		{
			throw new CareAwareBindingException(resource(".error.closeProd", ex.getMessage()), ex, ex.getErrorCode());
		}
	}
	
	/**
	 * 
	 * @param _clazz Class to load
	 * @throws CareAwareBindingException
	 */
	@Deprecated  // use loadCustomClassSerializer(_clazz, _encoding)
	public void loadCustomClassSerializer(Class<?> _clazz) throws CareAwareBindingException
	{
		loadCustomClassSerializer(_clazz, "ENCODING_XML");
	}
	
	/**
	 * 
	 * @param _clazz Class to load
	 * @throws CareAwareBindingException
	 */
	@Deprecated  // use loadCustomClassDeserializer(_clazz, _encoding)
	public void loadCustomClassDeserializer(Class<?> _clazz) throws CareAwareBindingException
	{
		loadCustomClassDeserializer(_clazz, "ENCODING_XML");
	}
	
	
	public void loadCustomClassSerializer(Class<?> _clazz, String _encoding) throws CareAwareBindingException
	{
		MDBusServiceMarshaller marsh = new MDBusServiceMarshaller();
		try
		{
			marsh.loadCustomClassSerializer(_clazz, _encoding);
		}
		catch(CareAwareMarshallingExecption ex)
		{
			// Marshalling errors surface as binding errors with the same message and code.
			throw new CareAwareBindingException(ex.getMessage(), ex, ex.getErrorCode());
		}
	}
	
	public void loadCustomClassDeserializer(Class<?> _clazz, String _encoding) throws CareAwareBindingException
	{
		MDBusServiceMarshaller marsh = new MDBusServiceMarshaller();
		try
		{
			marsh.loadCustomClassDeserializer(_clazz, _encoding);
		}
		catch(CareAwareMarshallingExecption ex)
		{
			throw new CareAwareBindingException(ex.getMessage(), ex, ex.getErrorCode());
		}
	}
	
	/**
	 * 
	 * @param _key
	 * @return
	 */
	private static String resource(String _key) 
	{
		// The key is appended to the full class name: ".error.transNameEmpty" becomes
		// "com.ixravio.careaware.core.bindings.impl.mdbus.MDBusServiceBindings.error.transNameEmpty".
		return ResourceAssistant.getString(MDBusServiceBindings.class.getName() + _key);
	}

	private static String resource(String _key, Object... _parms) 
	{
		// Arguments fill {0}, {1}, … in order, and single quotes in the text are MessageFormat
		// escapes. A call with only a key binds to the non-varargs overload and is not formatted.
		return MessageFormat.format(resource(_key), _parms);
	}
}
