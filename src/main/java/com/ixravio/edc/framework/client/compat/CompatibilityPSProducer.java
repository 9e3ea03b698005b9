/*
 * Publishes on one environment's channel through the IBus connection of its
 * CompatibilityBusConnection. String messages go out as UTF-8 payloads and byte arrays as raw
 * payloads. Each publish copies the custom properties onto the message and adds the producer's
 * priority as a property. Publishing fails once close has been called.
 */
package com.ixravio.edc.framework.client.compat;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;
import com.ixravio.careaware.ibus.connection.impl.IBusPayload;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.connection.BusConnectionPSEncodedProducer;

import java.util.Map;

/**
 * The publish/subscribe producer of the COMPATIBILITY connection type: publishes on an IBus
 * channel with the producer's priority and the custom parameters as message properties.
 */
@Deprecated
public class CompatibilityPSProducer implements BusConnectionPSEncodedProducer {

    private final CompatibilityBusConnection m_connection;

    private final String m_env;

    private final String m_channel;

    private final short m_priority;

    /**
     * close only sets this flag, so later publishes fail while the owning connection is left
     * untouched.
     */
    private volatile boolean m_closed;

    CompatibilityPSProducer(CompatibilityBusConnection _connection, String _env, String _channel, short _priority) {
        m_connection = _connection;
        m_env = _env;
        m_channel = _channel;
        m_priority = _priority;
    }

    @Override
    public String getEnv() {
        return m_env;
    }

    @Override
    public String getChannel() {
        return m_channel;
    }

    @Override
    public short getPriority() {
        return m_priority;
    }

    @Override
    @Deprecated
    public void publishData(String _message) throws BusConnectionException {
        publishData(_message, null);
    }

    @Override
    @Deprecated
    public void publishData(byte[] _message) throws BusConnectionException {
        publishData(_message, null);
    }

    @Override
    public void publishData(String _message, Map<String, ?> _properties) throws BusConnectionException {
        // The string is turned into bytes by the connection and tagged as UTF-8, so receivers can
        // tell it from a raw byte payload.
        publish(CompatibilityBusConnection.toBytes(_message), AbstractPayload.UTF8, _properties);
    }

    @Override
    public void publishData(byte[] _message, Map<String, ?> _properties) throws BusConnectionException {
        publish(_message, AbstractPayload.RAW_BYTES, _properties);
    }

    private void publish(byte[] _payload, String _encoding, Map<String, ?> _properties) throws BusConnectionException {
        if (m_closed) {
            throw new BusConnectionException(CompatibilityBusConnection.resource(".error.producerClosed", m_channel));
        }
        IBusMessage.Builder builder = new IBusMessage.Builder(m_channel).payload(_payload, _encoding);
        CompatibilityBusConnection.addProperties(builder, _properties);
        // The priority travels as a decimal string, for example 4 becomes "4", and is added after
        // the custom properties.
        builder.property(IBusPayload.PRIORITY, String.valueOf(m_priority));
        try {
            // The IBus connection is fetched from the owning connection on each publish rather
            // than kept in this producer.
            m_connection.getIBusConnection().publish(builder.build());
        } catch (IBusConnectionException e) {
            throw new BusConnectionException(CompatibilityBusConnection.resource(".error.publish", m_channel, e.getMessage()), e);
        }
    }

    @Override
    public void close() throws BusConnectionException {
        m_closed = true;
    }
}
