package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.BusDelegateException;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Default bus service interface for sending calls to remote methods.
 */
@Deprecated
class DefaultBusServiceCaller
implements BusServiceCaller
{
    private final String m_env;
    private final String m_transactionName;
    private final String m_binding;
    private final String m_endpoint;
    private final long m_timeout;
    private final HashMap< String, Object > m_customParams;
    private final BusServiceTranslator m_requestTranslator;
    private final BusServiceTranslator m_replyTranslator;
    private static final ErrorReporter ERROR =
            ErrorReporterManager.getManager().getErrorReporter(DefaultBusServiceCaller.class);

    /**
     * Default constructor.
     *
     * @param _env Environment name, if provided must match SW logical name.
     * @param _transactionName The service transaction name.
     * @param _binding The binding to send the message to. Must be non-null and non-empty when _endpoint is null/zero length.
     * @param _endpoint Service endpoint (the logical name of the remote machine as translated by the routing algorithm). Must be
     *            non-null and non-empty when _binding is null/zero length.
     * @param _timeout The number of seconds to wait for a reply; also the value used for the TTL on the request.
     * @param _customParams Supports custom paramters to be sent to the powerstreet. May be null, in which case an empty list of parameters
     *            will be used when calling the remote service.
     * @param _requestTranslator Object which handles the marshalling of data (arguments for the remote method) into a String or byte[].
     *            This value cannot be null!
     * @param _replyTranslator Object which handles the de-marshalling of data (return value from the remote method) from a String or byte[].
     *            This value cannot be null!
     */
    @SuppressWarnings("unchecked")
    DefaultBusServiceCaller(final String _env, final String _transactionName,
            final String _binding, final String _endpoint, final long _timeout,
            final Map< String, ? > _customParams,
            final BusServiceTranslator _requestTranslator,
            final BusServiceTranslator _replyTranslator)
    {
        m_env = _env;
        m_transactionName = _transactionName;
        m_binding = _binding;
        m_endpoint = _endpoint;
        m_timeout = _timeout;
        // Custom params are normalised into a HashMap. Null becomes a new empty map and other Map
        // types are copied. A HashMap is kept as the same instance, so the entries put by call()
        // also appear in the map the caller passed in.
        if (_customParams == null)
            m_customParams = new HashMap< String, Object >();
        else if (! (_customParams instanceof HashMap)) 
            m_customParams = new HashMap< String, Object>(_customParams);
        else 
            m_customParams = (HashMap< String, Object >) _customParams;
        m_requestTranslator = _requestTranslator;
        m_replyTranslator = _replyTranslator;
    }

    /**
     * Returns the environment name.
     *
     * @return the environment name.
     */
    public String getEnv()
    {
        return m_env;
    }

    /**
     * Returns the service transaction name.
     *
     * @return the service transaction name.
     */
    public String getTransactionName()
    {
        return m_transactionName;
    }

    /**
     * Returns the binding. May return a null value if an endpoint name was used to create an instance of this caller.
     *
     * @return the binding.
     */
    public String getBinding()
    {
        return m_binding;
    }

    /**
     * Returns the service endpoint. May return a null value if a binding name was used to create an instance of this caller.
     *
     * @return the service endpoint.
     */
    public String getEndpoint()
    {
        return m_endpoint;
    }

    /**
     * This function calls the remote service.
     *
     * @return The data returned after the call, usually converted appropriately using the translator, if available
     * @exception BusServiceException Thrown when an error occurs.
     */
    public Object call()
    throws BusServiceException
    {
        // Exactly one of binding and endpoint must be non-empty. Both set (here) or neither set
        // (below) fails with code 30 before any translator work.
        if (m_binding != null && m_binding.length() > 0 &&
            m_endpoint != null && m_endpoint.length() > 0)
        {
            // The log receives the raw resource key, while the exception carries the text resolved
            // from the bundle.
            ERROR.report(DefaultBusServiceCaller.class.getName() + ".error.illegalCallerState");
            throw new BusServiceException(resource(".error.illegalCallerState"),30);
        }

        if ((m_binding == null || m_binding.length() == 0) &&
            (m_endpoint == null || m_endpoint.length() == 0))
        {
            ERROR.report(DefaultBusServiceCaller.class.getName() + ".error.illegalCallerState");
            throw new BusServiceException(resource(".error.illegalCallerState"),30);
        }

        // Translators are checked at call time because the factory and constructor accept nulls.
        if (m_requestTranslator == null || m_replyTranslator == null)
        {
            ERROR.report(DefaultBusServiceCaller.class.getName() + ".error.nullTranslator");
            throw new BusServiceException(resource(".error.nullTranslator"),30);
        }

        // Both translators are initialized on every call before serialization, and the reply
        // translator is initialized again after the send.
        m_requestTranslator.initialize();
        m_replyTranslator.initialize();
        
        // Convert the data into a String or byte[]
        Object objToSend = m_requestTranslator.serialize(m_requestTranslator.getServicePayload());
        // The payload is read from the request translator itself, so it must be set there before
        // call(). A null serialization result fails with code 31 before the delegate is created.
        if (objToSend == null)
        {
            ERROR.report(DefaultBusServiceCaller.class.getName() + ".error.nullMarshalledObject");
            throw new BusServiceException(resource(".error.nullMarshalledObject"), 31);
        }

        // A new delegate is created for each call from the environment name.
        BusDelegate delegate = new BusDelegate(m_env);
        String stringToSend = null;
        byte[] bytesToSend = null;
        Object transReply = null;
        // Exactly one of stringToSend and bytesToSend ends up non-null. Later branches test only
        // stringToSend to pick the String or byte[] overload. Any other type fails with code 32.
        if (objToSend instanceof String)
        {
            stringToSend = (String) objToSend;
        }
        else if (objToSend instanceof byte[])
        {
            bytesToSend = (byte[]) objToSend;
        }
        else
        {
            ERROR.report(DefaultBusServiceCaller.class.getName() + ".error.unknownWireFormat",
                                              new Object[] {objToSend.getClass().getName()});
            throw new BusServiceException(resource(".error.unknownWireFormat",
                                          objToSend.getClass().getName()),32);
        }

        // Set the encoding type for the message in the custom parameters passed in.
        if (m_requestTranslator.getEncoding() == null || m_requestTranslator.getEncoding().length() == 0)
        {
            // Assume that message encoding is XML if the message body is a String;
            // otherwise use SRV3 if the message body is a byte[].
            if (stringToSend != null)
                m_customParams.put("PROTOCAL_ENCODING_PARAM", "ENCODING_XML");
            else
                m_customParams.put("PROTOCAL_ENCODING_PARAM", "ENCODING_SRV3");
        }
        else
        {
            // The translator's own encoding replaces any existing value under this key in the
            // custom params.
            m_customParams.put("PROTOCAL_ENCODING_PARAM", m_requestTranslator.getEncoding());
        }

        // Set the class name of the data for the payload in the custom parameters passed in.
        boolean payloadClassAdded = false;
        if (m_requestTranslator.getServicePayload() != null && ! m_customParams.containsKey("PARAM_PAYLOAD_CLASS"))
        {
            m_customParams.put("PARAM_PAYLOAD_CLASS", m_requestTranslator.getServicePayload().getClass().getName());
            payloadClassAdded = true;
        }

        // Send the marshalled data to the remote service.
        try
        {
            // Binding routing takes precedence. The endpoint path runs only when the binding is
            // empty, which the checks above guarantee means the endpoint is set.
            if (m_binding != null && m_binding.length() > 0)
            {
                if (stringToSend != null)
                {
                    transReply = delegate.executeRRTransaction(stringToSend, m_binding,
                                                               m_transactionName, m_timeout,
                                                               m_customParams);
                }
                else
                {
                    transReply = delegate.executeRRTransaction(bytesToSend, m_binding,
                                                               m_transactionName, m_timeout,
                                                               m_customParams);
                }
            }
            else
            {
                if (stringToSend != null)
                    transReply = delegate.executeRRTransactionToEndpoint(stringToSend, m_transactionName,
                                                                         m_timeout, m_customParams, m_endpoint);
                else
                    transReply = delegate.executeRRTransactionToEndpoint(bytesToSend, m_transactionName,
                                                                         m_timeout, m_customParams, m_endpoint);
            }
        }
        catch (BusDelegateException e)
        {
            // Delegate failures keep the delegate's own error code and are not logged here.
            throw new BusServiceException(resource(".error.callerExecutionError",
                                        e.getMessage()), e, e.getErrorCode());
        }
        catch (Throwable t)
        {
            // Any other Throwable, Errors included, is logged and wrapped with code 17.
            ERROR.report(DefaultBusServiceCaller.class.getName() + ".error.callerExecutionError", t,
                                              new Object[] {t.getMessage()});
            throw new BusServiceException(resource(".error.callerExecutionError",
                                        t.getMessage()), t, 17);
        }
        finally
        {
            // The payload class is set per call, so drop it again if this call added it.
            if (payloadClassAdded)
                m_customParams.remove("PARAM_PAYLOAD_CLASS");
        }

        // Initialized a second time right before deserializing. transReply is passed on as
        // returned, even if it is null.
        m_replyTranslator.initialize();
        
        // Convert the returned data into a java Object.
        Object retVal = m_replyTranslator.deserialize(transReply);

        return retVal;
    }

    /**
     * Get the status resulting from the execution of the call.
     *
     * @return The status for this call.
     */
    public BusServiceStatus getServiceStatus()
    {
        // Read from the reply translator, so this reflects a call's outcome only after call() has
        // deserialized a reply.
        return (m_replyTranslator.getServiceStatus());
    }

    /**
     * Method to retrieve a string from a resource bundle using a supplied key.
     *
     * @param key The resource key to retrieve.
     * @return The resource string.
     */
    private static String resource(String key)
    {
        return (ResourceAssistant.getString(DefaultBusServiceCaller.class.getName() + key ));
    }
    
    /**
     * Method to retrieve a string from a resource bundle using a supplied key, done with arguments to allow substution within string.
     *
     * @param key The resource key to retrieve, using substitutions to allow passing of arguments.
     * @param args The optional arguments to include.
     * @return The resource string.
     */
    private static String resource(String key, Object ... args)
    {
        // The key suffix is appended to this class name before lookup, and args fill placeholders
        // such as {0}. As with any MessageFormat pattern, single quotes in the resource text act
        // as quoting.
        return (MessageFormat.format(resource(key),args));
    }
}
