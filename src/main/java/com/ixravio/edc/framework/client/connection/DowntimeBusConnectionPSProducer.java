package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.persistence.PersistedMessage;
import com.ixravio.edc.framework.client.persistence.PersistentMessageStore;
import com.ixravio.edc.framework.client.persistence.PersistentMessageStoreException;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;

import java.util.Map;

/**
 * This is wrapper PSProducer that is returned back to callers when a downtime connection is active. It overrides the
 * publish methods to store the message to the passed in message store instead of publishing them to the bus.
 */
@Deprecated
public class DowntimeBusConnectionPSProducer implements BusConnectionPSEncodedProducer
{
    /**
     * Store failures are both reported here and rethrown, so a caller's publish fails just as a
     * bus publish failure would.
     */
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(
            DowntimeBusConnectionPSProducer.class);

    private final String m_env;
    private final String m_channel;
    private final short m_priority;
    private final PersistentMessageStore m_msgStore;

    /**
     * The environment is only returned by getEnv; stored messages record channel, priority, data
     * and custom params, not the environment.
     */
    DowntimeBusConnectionPSProducer(String _env, String _channel, short _priority, PersistentMessageStore _msgStore)
    {
        m_env = _env;
        m_channel = _channel;
        m_priority = _priority;
        m_msgStore = _msgStore;
    }

    @Override
    public String getEnv()
    {
        return m_env;
    }

    @Override
    public String getChannel()
    {
        return m_channel;
    }

    @Override
    public short getPriority()
    {
        return m_priority;
    }

    @Override
    public void close() throws BusConnectionException
    {
        // Nothing to close here; this producer holds no bus resources.
    }

    /**
     * In this case we store the string data in the message store instead of publishing it to the bus
     */
    @Override
    @Deprecated
    public void publishData(String _data) throws BusConnectionException
    {
        // The single-argument form stores the message with null custom params.
        publishData(_data, null);
    }

    /**
     * In this case we store the string data in the message store instead of publishing it to the bus
     */
    @Override
    public void publishData(String _data, Map<String, ?> _customParams) throws BusConnectionException
    {
        try
        {
            // A store failure is never swallowed: it is reported under the error key, then wrapped
            // in BusConnectionException with the original as cause.
            m_msgStore.put(new PersistedMessage(m_channel, m_priority, _data, _customParams));
        }
        catch (PersistentMessageStoreException e)
        {
            ERROR.report(getKey(".error.publish"), e);
            throw new BusConnectionException(resource(".error.publish"), e);
        }
    }

    /**
     * In this case we store the bytes in the message store instead of publishing it to the bus
     */
    @Override
    @Deprecated
    public void publishData(byte[] _data) throws BusConnectionException
    {
        publishData(_data, null);
    }

    /**
     * In this case we store the bytes in the message store instead of publishing it to the bus
     */
    @Override
    public void publishData(byte[] _data, Map<String, ?> _customParams) throws BusConnectionException
    {
        try
        {
            m_msgStore.put(new PersistedMessage(m_channel, m_priority, _data, _customParams));
        }
        catch (PersistentMessageStoreException e)
        {
            ERROR.report(getKey(".error.publish"), e);
            throw new BusConnectionException(resource(".error.publish"), e);
        }
    }

    /**
     * Prefixes the full class name, so ".error.publish" becomes
     * "com.ixravio.edc.framework.client.connection.DowntimeBusConnectionPSProducer.error.publish".
     */
    private static String getKey(String _key)
    {
        return DowntimeBusConnectionPSProducer.class.getName() + _key;
    }

    private static String resource(String _key)
    {
        // The same key is used for the error report and for the resource lookup of the exception
        // message.
        return ResourceAssistant.getString(getKey(_key));
    }
}
