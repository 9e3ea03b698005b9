package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.BusDelegateException;
import com.ixravio.edc.framework.client.messaging.PSEncodedMessageProducer;
import com.ixravio.edc.framework.client.messaging.PSProducerException;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Default Producer interface to powerstreet.
 */
@Deprecated
class DefaultBusServiceProducer
implements BusServiceProducer
{
    private static final ErrorReporter ERROR =
            ErrorReporterManager.getManager().getErrorReporter(DefaultBusServiceProducer.class);
    private final PSEncodedMessageProducer m_producer;
    private final BusServiceTranslator m_translator;

    /**
     * Default constructor.
     *
     * @param _env Environment name, if provided must match SW logical name.
     * @param _channel Name of the channel to publish data on.
     * @param _priority Priority level as defined by SW let.
     * @param _translator Object which handles the marshalling of data into a String or byte[]. This value cannot be null!
     * @throws BusServiceException Thrown when an error occurs.
     */
    public DefaultBusServiceProducer(final String _env, final String _channel, final short _priority,
                              final BusServiceTranslator _translator)
    throws BusServiceException
    {
        // Initialized once here, not per publish. A null translator fails with
        // NullPointerException before any broker work.
        m_translator = _translator;
        m_translator.initialize();
        try
        {
            // This delegate is used only to create the producer. close() builds a fresh one from
            // the producer's environment.
            BusDelegate del = new BusDelegate(_env);
            m_producer = del.createEncodedPSProducer(_channel, _priority);
        }
        catch (BusDelegateException e)
        {
            // Keeps the delegate's message and error code unchanged.
            throw new BusServiceException(e.getMessage(), e, e.getErrorCode());
        }
    }

    /**
     * Get the environment name.
     *
     * @return The environment name.
     */
    public String getEnv()
    {
        return (m_producer.getEvn());
    }

    /**
     * Get the channel name.
     *
     * @return The channel name.
     */
    public String getChannel()
    {
        return (m_producer.getChannel());
    }

    /**
     * Get the priority of the PS producer.
     *
     * @return The priority of the PS producer.
     */
    public short getPriority()
    {
        return (m_producer.getPriority());
    }

    /**
     * Close the PS temp producer.
     *
     * @throws BusServiceException Thrown when an error occurs.
     */
    public void close()
    throws BusServiceException
    {
        try
        {
            // Deletion goes through a new delegate built from the producer's environment; a
            // failure is wrapped with the delegate's code.
            BusDelegate del = new BusDelegate(m_producer.getEvn());
            del.deletePSProducer(m_producer);
        }
        catch (BusDelegateException e)
        {
            throw new BusServiceException(e.getMessage(), e, e.getErrorCode());
        }
    }

    /**
     * This function sends the request to the remote service.
     *
     * @param _data The data to be passed into the remote service enclosed in the request.
     * @throws BusServiceException Thrown when an error occurs.
     */
    public void produce(final Object _data)
    throws BusServiceException
    {
        // A fresh map is made for each publish, so the encoding and payload class of one message
        // never carry into the next. The caller, by contrast, reuses its own map across calls.
        Map<String, Object> m_customParams = new HashMap<String, Object>();

        // Ensure that the request property is defined.
        m_translator.setServicePayload(_data);

        // Convert the data into a String or byte[]
        Object objToSend = m_translator.serialize(m_translator.getServicePayload());
        // The payload just set is serialized; a null result fails with code 31 and nothing is
        // published.
        if (objToSend == null)
        {
            ERROR.report(DefaultBusServiceProducer.class.getName() + ".error.nullMarshalledObject");
            throw new BusServiceException(resource(".error.nullMarshalledObject"), 31);
        }

        String stringToSend = null;
        byte[] bytesToSend = null;
        // Exactly one of the two ends up non-null; any other wire type fails with code 32 before
        // publishing.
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
            ERROR.report(DefaultBusServiceProducer.class.getName() + ".error.unknownWireFormat",
                                              new Object[] {objToSend.getClass().getName()});
            throw new BusServiceException(resource(".error.unknownWireFormat",
                                          objToSend.getClass().getName()),32);
        }

        // Set the encoding type for the message in the custom parameters passed in.
        if (m_translator.getEncoding() == null || m_translator.getEncoding().length() == 0)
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
            // The translator's encoding, when present, always overrides the inferred XML/SRV3
            // default.
            m_customParams.put("PROTOCAL_ENCODING_PARAM", m_translator.getEncoding());
        }

        // The payload class comes from _data itself. A null payload leaves the key out entirely,
        // unlike the encoding, which is always set.
        if (_data != null)
        {
            m_customParams.put("PARAM_PAYLOAD_CLASS", _data.getClass().getName());
        }
        
        // Send the marshalled data to the psproducer.
        try
        {
            if (stringToSend != null)
                m_producer.publishData(stringToSend, m_customParams);
            else
                m_producer.publishData(bytesToSend, m_customParams);
        }
        catch (PSProducerException e)
        {
            // Publish failures keep the producer exception's message and code; nothing is written
            // to the error log here.
            throw new BusServiceException(e.getMessage(), e, e.getErrorCode());
        }
    }
    
    /**
     * Method to retrieve a string from a resource bundle using a supplied key.
     *
     * @param key The resource key to retrieve.
     * @return The resource string.
     */
    private static String resource(String key)
    {
        return (ResourceAssistant.getString(DefaultBusServiceProducer.class.getName() + key ));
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
        return (MessageFormat.format(resource(key),args));
    }
}
