/*
 * Publishes data on one bus channel through an encoded producer that is created in the constructor
 * and used by every publish. Objects are serialized by the marshaller, while strings and byte
 * arrays are sent as given, with a default encoding when none is supplied. Every path goes through
 * publishHelper, which attaches the encoding and, for objects, the payload class name under the
 * same param keys that the client bindings' consumers read. close deletes the producer and clears
 * it, after which each publish fails with error 208.
 */
package com.ixravio.careaware.core.bindings.impl.mdbus;

import com.ixravio.careaware.core.bindings.CareAwareBindingException;
import com.ixravio.careaware.core.bindings.ServiceMessagePublisher2;
import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.core.bindings.marshalling.impl.xml.MDBusServiceMarshaller;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.edc.framework.client.messaging.BusDelegateException;
import com.ixravio.edc.framework.client.messaging.PSEncodedMessageProducer;
import com.ixravio.edc.framework.client.messaging.PSProducerException;
import com.ixravio.system.i18n.util.ResourceAssistant;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

class MDBusServiceMessagePublisher implements ServiceMessagePublisher2 {

    private static final String PARAM_PAYLOAD_CLASS = "PARAM_PAYLOAD_CLASS";

    private final String m_channel;
    private final String m_env;
    private final short m_priority;
    private PSEncodedMessageProducer m_producer;
    private final MDBusServiceMarshaller m_marsh = new MDBusServiceMarshaller();

    /**
     * Constructs a Service Message Publisher for the specified channel and
     * bus environment
     *
     * @param _channel
     * @param _env
     * @param _priority
     * @throws CareAwareBindingException
     */
    public MDBusServiceMessagePublisher(final String _channel, final String _env, final short _priority) throws CareAwareBindingException {
        m_channel = _channel;
        m_env = _env;
        m_priority = _priority;
        try {
            // A failure here is thrown as error 207, so no publisher exists without a producer.
            m_producer = new BusDelegate(m_env).createEncodedPSProducer(_channel, _priority);
        } catch (final BusDelegateException ex) {
            throw new CareAwareBindingException(resource(".error.createProdWEX", ex.getMessage()), ex, 207L);
        }
    }

    @Override
    @Deprecated
    public void publishData(final Object _data, final Class<?> _clazz) throws CareAwareBindingException {
        publishData(_data, _clazz, "ENCODING_XML");
    }

    @Override
    public void publishData(final Object _data, final Class<?> _clazz, final String _encoding) throws CareAwareBindingException {
        try {
            // Serialized by the data's runtime class, while the class name sent to receivers comes
            // from _clazz.
            final Object transData = m_marsh.serialize(_data, _data.getClass(), _encoding);
            publishHelper(transData, _encoding, _clazz);
        } catch (final CareAwareMarshallingExecption e) {
            throw new CareAwareBindingException(resource(".error.publishData", e.getMessage()), e, e.getErrorCode());
        } catch (final CareAwareBindingException e) {
            // Rethrown as is so that publishHelper's own codes (208, 209) are not rewrapped as 209
            // by the catch below.
            throw e;
        } catch (final Throwable t) {
            throw new CareAwareBindingException(resource(".error.publishData", t.getMessage()), t, 209L);
        }
    }

    @Override
    @Deprecated
    public void publishData(final String _data) throws CareAwareBindingException {
        publishData(_data, "ENCODING_UTF8");
    }

    @Override
    public void publishData(final String _data, final String _encoding) throws CareAwareBindingException {
        // Null, empty or whitespace-only encodings become "ENCODING_UTF8".
        final String encoding = ((_encoding == null) || (_encoding.trim().length() == 0)) ? "ENCODING_UTF8" : _encoding;
        publishHelper(_data, encoding, null);
    }

    @Override
    public void publishData(final byte[] _data, final String _encoding) throws CareAwareBindingException {
        // Null, empty or whitespace-only encodings become "ENCODING_RAW_BINARY".
        final String encoding = ((_encoding == null) || (_encoding.trim().length() == 0)) ? "ENCODING_RAW_BINARY"
                : _encoding;
        publishHelper(_data, encoding, null);
    }

    private void publishHelper(final Object _data, final String _encoding, final Class<?> _dataClazz)
            throws CareAwareBindingException {
        // The producer is null only after a successful close, so this refuses publishing on a
        // closed publisher.
        if (m_producer == null) {
            throw new CareAwareBindingException(resource(".error.prodNotInit"), 208L);
        }
        try {
            final Map<String, Object> customParams = new HashMap<String, Object>();
            customParams.put("PROTOCAL_ENCODING_PARAM", _encoding);
            if (_dataClazz != null) {
                customParams.put(PARAM_PAYLOAD_CLASS, _dataClazz.getName());
            }
            // Strings use the text overload; anything else is cast to byte[], which holds for the
            // serializer output and the byte[] overload.
            if (_data instanceof String) {
                m_producer.publishData((String)_data, customParams);
            } else {
                m_producer.publishData((byte[])_data, customParams);
            }
        } catch (final PSProducerException busEx) {
            throw new CareAwareBindingException(resource(".error.publishData", busEx.getMessage()), busEx, 209L);
        }

    }

    @Override
    public void close() throws CareAwareBindingException {
        try {
            new BusDelegate(m_env).deletePSProducer(m_producer);
            // Cleared only after deletion succeeds; on failure the producer is kept and error 210
            // is thrown, so close can be called again.
            m_producer = null;

        } catch (final Throwable t) {
            throw new CareAwareBindingException(resource(".error.closePub", t.getMessage()), t, 210L);
        }
    }

    @Override
    public String getChannel() {
        return m_channel;
    }

    @Override
    public String getEvn() {
        return m_env;
    }

    @Override
    public short getPriority() {
        return m_priority;
    }

    private static String resource(final String key) {
        // Keys are this class's fully qualified name followed by the suffix, looked up through
        // ResourceAssistant.
        return ResourceAssistant.getString(MDBusServiceMessagePublisher.class.getName() + key);
    }

    private static String resource(final String key, final Object... args) {
        return MessageFormat.format(resource(key), args);
    }

}
