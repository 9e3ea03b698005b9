/*
 * Presents several bus connections as one: publishing fans out to a primary and to every secondary
 * connection, while consuming, request/reply, status, properties and listener calls go to the
 * primary alone. connect and disconnect only toggle a flag on this wrapper. connect must run
 * before createPSProducer, and it records the environment name that initRRReceive later uses as
 * the context key. Each producer handed out is tracked in a set under the object lock, so
 * disconnect can close them all and deletePSProducer can close one and drop it from the set.
 */
package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.messaging.PSMessageConsumer;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * This is a wrapper connection that delegates most method calls to a primary connection and creates producers that
 * publish to the primary connection and a list of secondary connections.
 */
@Deprecated
public class MultiBusConnection implements BusConnection
{
    /**
     * Environment name given to connect; not final because it is set after construction, and it
     * stays null until connect is called.
     */
    private String m_env;

    private final BusConnection m_primaryConn;
    private final String m_primaryEnv;
    /**
     * Assigned as passed in, not copied, and handed to every producer created here, so all
     * producers share this one list.
     */
    private final List<BusConnection> m_secondaryConns;
    private final List<String> m_secondaryEnvs;

    /**
     * Producers created and not yet deleted; read and changed only inside synchronized methods, so
     * disconnect sees every producer made by createPSProducer.
     */
    private final Set<MultiBusConnectionPSProducer> m_producers = new HashSet<MultiBusConnectionPSProducer>();

    /**
     * Volatile because connect writes it without taking the lock, while createPSProducer reads it
     * under the lock.
     */
    private volatile boolean m_connected = false;

    MultiBusConnection(BusConnection _primaryConn, String _primaryEnv, List<BusConnection> _secondaryConns,
            List<String> _secondaryEnvs)
    {
        m_primaryConn = _primaryConn;
        m_primaryEnv = _primaryEnv;
        m_secondaryConns = _secondaryConns;
        m_secondaryEnvs = _secondaryEnvs;
    }

    public BusConnection getPrimaryConn()
    {
        return m_primaryConn;
    }

    public String getPrimaryEnv()
    {
        return m_primaryEnv;
    }

    public List<BusConnection> getSecondaryConns()
    {
        // Returns a copy, so callers cannot add or remove entries in the list shared with the
        // producers.
        return new ArrayList<BusConnection>(m_secondaryConns);
    }

    public List<String> getSecondaryEnvs()
    {
        return new ArrayList<String>(m_secondaryEnvs);
    }

    @Override
    public boolean connect(String _env) throws BusConnectionException
    {
        // Must be set before initRRReceive, which uses it as the environment under which the
        // primary's dispatcher is stored.
        m_env = _env;
        m_connected = true;

        // Only marks this wrapper as connected; the wrapped connections are not connected here.
        return true;
    }

    @Override
    public synchronized void disconnect() throws BusConnectionException
    {
        // Cleared before the producers are closed, so any createPSProducer call that follows fails
        // with the notConnected message.
        m_connected = false;

        // First close all the producers.
        for (MultiBusConnectionPSProducer prod : m_producers)
        {
            // Each producer deletes its primary and secondary producers through their own
            // connections, as MultiBusConnectionPSProducer.close shows.
            CoreClientUtils.closeProducerSilent(prod);
        }
        m_producers.clear();
    }

    @Override
    public synchronized MultiBusConnectionPSProducer createPSProducer(String _channel, short _priority) throws BusConnectionException
    {
        // For example, calling createPSProducer before connect, or after disconnect, throws with
        // the notConnected resource message and creates nothing.
        if (!m_connected)
        {
            throw new BusConnectionException(ResourceAssistant.getString(MultiBusConnection.class.getName()
                    + ".error.notConnected"));
        }

        // The new producer creates one underlying producer on the primary and on each secondary
        // connection. If any of these fails, the constructor throws and nothing is added to the
        // set.
        MultiBusConnectionPSProducer retVal = new MultiBusConnectionPSProducer(m_primaryConn, m_secondaryConns,
                _channel, _priority);
        m_producers.add(retVal);

        return retVal;
    }

    @Override
    public synchronized void deletePSProducer(BusConnectionPSProducer _producer) throws BusConnectionException
    {
        CoreClientUtils.closeProducerSilent(_producer);
        // Removing a producer that is not in the set, such as one created elsewhere, leaves the
        // set unchanged after the producer is closed.
        m_producers.remove(_producer);
    }

    @Override
    public int getConnectionStatus()
    {
        // Status reflects only the primary connection; a secondary that is down does not change
        // it.
        return m_primaryConn.getConnectionStatus();
    }

    @Override
    public Map<String, String> getConnectionProperties()
    {
        return m_primaryConn.getConnectionProperties();
    }

    @Override
    public void setConListener(ConnectionStatusListener _listener)
    {
        m_primaryConn.setConListener(_listener);
    }

    @Override
    public void registerPSConsumer(String _channel, PSMessageConsumer _consumer) throws BusConnectionException
    {
        m_primaryConn.registerPSConsumer(_channel, _consumer);
    }

    @Override
    @Deprecated
    public void deregisterPSConsumer(String _channel) throws BusConnectionException
    {
        m_primaryConn.deregisterPSConsumer(_channel);
    }

    @Override
    public void deregisterPSConsumer(PSMessageConsumer _consumer) throws BusConnectionException
    {
        m_primaryConn.deregisterPSConsumer(_consumer);
    }

    @Override
    public void initRRReceive() throws BusConnectionException
    {
        // The primary is set up first, so its dispatcher exists in its own context before it is
        // copied.
        m_primaryConn.initRRReceive();

        // We need to set the request dispatcher from the primary connection to be used for request/reply within the
        // system context for our environment.
        Object dispatcher = EDCContextManager.getContext(m_primaryEnv, "CONTEXT_REQUEST_HANDLER_DISPATCHER");
        // Copies the primary's dispatcher into the context under this wrapper's environment name,
        // so request/reply lookups under that name reach the primary's dispatcher. Before connect,
        // that environment name is null.
        EDCContextManager.setContext(m_env, "CONTEXT_REQUEST_HANDLER_DISPATCHER", dispatcher);
    }

    @Override
    public void createRequestListenerConduit(String _name) throws BusConnectionException
    {
        m_primaryConn.createRequestListenerConduit(_name);
        // Calls initRRReceive after the conduit is made, so the primary's receive setup runs again
        // and the dispatcher copy into this environment is refreshed.
        initRRReceive();
    }

    @Override
    public void createRequestListenerConduit(String _name, boolean _shared, boolean _durable, String _subscriptionName)
            throws BusConnectionException
    {
        m_primaryConn.createRequestListenerConduit(_name, _shared, _durable, _subscriptionName);
        initRRReceive();
    }

    @Override
    public void deleteRequestListenerConduit(String _name) throws BusConnectionException
    {
        m_primaryConn.deleteRequestListenerConduit(_name);
    }

    @Override
    public void deleteRequestListenerConduit(String _name, String _subscription) throws BusConnectionException
    {
        m_primaryConn.deleteRequestListenerConduit(_name, _subscription);
    }

    @Override
    public String performRequestReply(String _content, String _binding, String _trans,
            HashMap<String, ?> _customParams) throws BusConnectionException
    {
        // Request/reply goes to the primary only; secondaries never see requests.
        return m_primaryConn.performRequestReply(_content, _binding, _trans, _customParams);
    }

    @SuppressWarnings("all")
    @Override
    public String performRequestReply(String _content, String _binding, String _trans, long _timeout,
            HashMap<String, ?> _customParams) throws BusConnectionException
    {
        return m_primaryConn.performRequestReply(_content, _binding, _trans, _timeout, _customParams);
    }

    @Override
    public byte[] performRequestReply(byte[] _content, String _binding, String _trans,
            HashMap<String, ?> _customParams) throws BusConnectionException
    {
        return m_primaryConn.performRequestReply(_content, _binding, _trans, _customParams);
    }

    @Override
    public byte[] performRequestReply(byte[] _content, String _binding, String _trans, long _timeout,
            HashMap<String, ?> _customParams) throws BusConnectionException
    {
        return m_primaryConn.performRequestReply(_content, _binding, _trans, _timeout, _customParams);
    }

    @Override
    public String performRequestReplyToEndpoint(String _content, String _trans, HashMap<String, ?> _customParams,
            String _endpoint) throws BusConnectionException
    {
        return m_primaryConn.performRequestReplyToEndpoint(_content, _trans, _customParams, _endpoint);
    }

    @SuppressWarnings("all")
    @Override
    public String performRequestReplyToEndpoint(String _content, String _trans, long _timeout,
            HashMap<String, ?> _customParams, String _endpoint) throws BusConnectionException
    {
        return m_primaryConn.performRequestReplyToEndpoint(_content, _trans, _timeout, _customParams, _endpoint);
    }

    @Override
    public byte[] performRequestReplyToEndpoint(byte[] _content, String _trans, HashMap<String, ?> _customParams,
            String _endpoint) throws BusConnectionException
    {
        return m_primaryConn.performRequestReplyToEndpoint(_content, _trans, _customParams, _endpoint);
    }

    @SuppressWarnings("all")
    @Override
    public byte[] performRequestReplyToEndpoint(byte[] _content, String _trans, long _timeout,
            HashMap<String, ?> _customParams, String _endpoint) throws BusConnectionException
    {
        return m_primaryConn.performRequestReplyToEndpoint(_content, _trans, _timeout, _customParams, _endpoint);
    }
}
