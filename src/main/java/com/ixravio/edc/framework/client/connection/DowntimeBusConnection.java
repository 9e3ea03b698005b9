package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.connection.event.ConnectionStatusEvent;
import com.ixravio.edc.framework.client.messaging.PSMessageConsumer;
import com.ixravio.edc.framework.client.messaging.RequestHandler;
import com.ixravio.edc.framework.client.messaging.RequestHandlerDispatcher;
import com.ixravio.edc.framework.client.messaging.RequestHandlerException;
import com.ixravio.edc.framework.client.persistence.PersistedMessage;
import com.ixravio.edc.framework.client.persistence.PersistentMessageStore;
import com.ixravio.edc.framework.client.persistence.PersistentMessageStoreConfig;
import com.ixravio.edc.framework.client.persistence.PersistentMessageStoreException;
import com.ixravio.edc.framework.client.persistence.PersistentMessageStoreFactory;
import com.ixravio.edc.framework.client.utils.CoreClientUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Bus connection used while the server is down. Published messages are persisted in a local message store
 * so they can be forwarded later.
 */
@Deprecated
public class DowntimeBusConnection
    implements BusConnection
{
    /**
     * the error reporter.
     */
    private static final ErrorReporter ERROR = 
        ErrorReporterManager.getManager().getErrorReporter(DowntimeBusConnection.class);
    /**
     * The tracer.
     */
    private static final Tracer TRACER = 
        TracerManager.getManager().getTracer(DowntimeBusConnection.class);

    /** The class for notifying connection status listeners. */
    private final ConnectionStatusNotifier m_connStatusNotifier = new ConnectionStatusNotifier();

    /** the set of producers created. */
    private final Set<DowntimeBusConnectionPSProducer> m_producers = 
        new HashSet<DowntimeBusConnectionPSProducer>();

    /** The environment. */
    private String m_env;
    
    /** The persistent message store config. */
    private PersistentMessageStoreConfig m_config;
    
    /** The persistent message store. */
    private PersistentMessageStore m_msgStore;

    /** Whether this is connected or not. */
    private volatile boolean m_connected = false;

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean connect(final String _env) throws BusConnectionException
    {
        // m_env must be set before the notifier starts, because the notifier thread's name is
        // built from it.
        m_env = _env;

        // Start the connection status listener notifier
        m_connStatusNotifier.startNotifier();
        
        // If the store cannot be created, the connection stays unconnected, the listener gets the
        // same status value the notifier starts with, and the caller gets the exception.
        try
        {
            // Create the config and message store
            m_config = new PersistentMessageStoreConfig(m_env, CoreClientUtils.fileEscape("DOWNTIME_" + m_env));
            m_msgStore = PersistentMessageStoreFactory.getPersistentMessageStore(m_config);
        }
        catch (final PersistentMessageStoreException _ex)
        {
            ERROR.report(getKey(".error.init"), _ex);
            m_connected = false;
            //If store can't be created notify update failed
            m_connStatusNotifier.connectionStateChanged(4L);
            throw new BusConnectionException(resource(".error.init"), _ex);
        }

        // The flag is set only after the store has been assigned, so createPSProducer and
        // forwardPersistedMessages never run before the store exists.
        m_connected = true;
        m_connStatusNotifier.connectionStateChanged(0L);
        
        return true;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void disconnect() throws BusConnectionException
    {
        // Cleared first so that createPSProducer and forwardPersistedMessages reject calls from
        // here on.
        m_connected = false;

        for (final DowntimeBusConnectionPSProducer prod : m_producers)
        {
            CoreClientUtils.closeProducerSilent(prod);
        }
        m_producers.clear();

        // m_config is null when connect never succeeded or disconnect already ran, so a repeated
        // disconnect skips closing the store. It still sends the status change and stops the
        // notifier.
        if (m_config != null)
        {
            PersistentMessageStoreFactory.closePersistentMessageStore(m_config.getName());
        }
        m_config = null;
        m_msgStore = null;

        // The status value is recorded at once. The queued event may not reach the listener,
        // because stopping the notifier ends its drain loop.
        m_connStatusNotifier.connectionStateChanged(3L);
        //Stop the connection status listener notifier thread
        m_connStatusNotifier.stopNotifier();
    }
    
    /** @return <code>true</code> if this connection is connected. */
    boolean isConnected()
    {
        return m_connected;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void setConListener(final ConnectionStatusListener _listener)
    {
        // A null listener means later status changes are recorded but not queued as events.
        m_connStatusNotifier.m_listener = _listener;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getConnectionStatus()
    {
        return m_connStatusNotifier.m_conStatus;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public Map<String, String> getConnectionProperties()
    {
    	// A new map is built on each call. Every value except the domain and the status is fixed,
    	// and marks this as a downtime connection.
    	Map<String, String> map = new HashMap<String, String>();
    	
    	map.put("PROPERTY_DOMAIN", m_env);
    	map.put("PROPERTY_FAULT_TOLERANT", "false");
    	map.put("PROPERTY_BROKER_URL_CURRENT", "DOWNTIME");
    	map.put("PROPERTY_BROKER_URL_BACKUP", "DOWNTIME");
    	map.put("PROPERTY_CONNECTION_STATUS", ConnectionStatusEvent.getConnectionStatusEventDescription(m_connStatusNotifier.m_conStatus));
    	map.put("PROPERTY_CONNECTION_TYPE", "DOWNTIME");
    	map.put("PROPERTY_CONNECTION_SUBTYPE", "DOWNTIME");

    	return map;
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized DowntimeBusConnectionPSProducer createPSProducer(final String _channel,
                                                            final short _priority)
        throws BusConnectionException
    {
        // Producers need the message store, which exists only while connected.
        if (!m_connected)
        {
            throw new BusConnectionException(resource(".error.notConnected"));
        }

        TRACER.trace("Creating downtime producer for channel: {0}", new Object[] { _channel });

        final DowntimeBusConnectionPSProducer retVal =
            new DowntimeBusConnectionPSProducer(m_env, _channel, _priority, m_msgStore);

        // Tracked so that disconnect can close every producer still open.
        m_producers.add(retVal);

        return retVal;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public synchronized void deletePSProducer(final BusConnectionPSProducer _producer)
    throws BusConnectionException
    {
        // Removing a producer that is not in the set is a no-op, so producers from other
        // connections can be passed in harmlessly.
        CoreClientUtils.closeProducerSilent(_producer);
        m_producers.remove(_producer);
    }

    /**
     * Forward the persisted messages over the given connection, removing the producers created on it afterwards.
     * @param _conn the connection to forward the messages on.
     * @throws BusConnectionException on error communicating with the persisted messages or the bus.
     */
    void forwardPersistedMessages(final BusConnection _conn)
        throws BusConnectionException
    {
        // Both checks are needed, because disconnect clears the flag and the store separately.
        if (!m_connected || m_msgStore == null)
        {
            throw new BusConnectionException(resource(".error.notConnected"));
        }

        // One producer per channel on the target connection. It is created with the priority of
        // the first message seen on that channel, and all later messages on that channel reuse it.
        final Map<String, BusConnectionPSProducer> prods = new HashMap<String, BusConnectionPSProducer>();

        try
        {
            List<PersistedMessage> msgs;

            if (TRACER.isEnabled())
            {
                // The store size is only queried when tracing is enabled.
                TRACER.trace("Begin forwarding {0} persisted messages.", new Object[] { m_msgStore.size() });
            }

            // Each pass takes a batch from the store and purges what was sent, so the next get
            // moves on. The loop ends when get returns an empty list. A publish failure leaves the
            // loop with the failed message and the rest of the batch still stored.
            while ((msgs = m_msgStore.get()).size() > 0)
            {

                final List<String> successfulIDs = new ArrayList<String>();

                try
                {
                    BusConnectionPSProducer producer;
                    PersistedMessage message;
                    for (int i = 0; i < msgs.size(); i++)
                    {
                        message = msgs.get(i);

                        producer = prods.get(message.getChannel());

                        if (producer == null)
                        {
                            prods.put(message.getChannel(), producer = _conn.createPSProducer(message.getChannel(),
                                                                                              message.getPriority()));
                        }

                        // Data type 0 holds a String payload, and any other value holds a byte[].
                        // The casts below depend on this.
                        if (message.getDataType() == 0)
                        {
                            // Only encoded producers receive the custom parameters. Plain
                            // producers publish the payload without them.
                            if (producer instanceof BusConnectionPSEncodedProducer)
                            {
                                ((BusConnectionPSEncodedProducer)producer).publishData((String)message.getData(),
                                                                                       message.getCustomParams());
                            }
                            else
                            {
                                producer.publishData((String)message.getData());
                            }
                        }
                        else
                        {
                            if (producer instanceof BusConnectionPSEncodedProducer)
                            {
                                ((BusConnectionPSEncodedProducer)producer).publishData((byte[])message.getData(),
                                                                                       message.getCustomParams());
                            }
                            else
                            {
                                producer.publishData((byte[])message.getData());
                            }
                        }

                        // An ID is recorded only after its publish call has returned.
                        successfulIDs.add(message.getMessageId());
                    }
                }
                finally
                {
                    // This runs even when a publish throws, so the messages already sent are
                    // purged and a later attempt does not send them twice.
                    if (successfulIDs.size() > 0)
                    {
                        // Purge the successful messages
                        m_msgStore.purge(successfulIDs);
                    }
                }
            }

            // Cleanup runs only after the store has been fully drained without error.
            m_msgStore.cleanup();

            TRACER.trace("Completed forwarding persisted messages.");
        }
        catch (final Exception _ex)
        {
            // Every failure, runtime ones included, is reported and wrapped as a
            // BusConnectionException that names the target connection class.
            ERROR.report(getKey(".error.forward"), _ex, new Object[] { _conn.getClass().getName() });
            throw new BusConnectionException(resource(".error.forward", _conn.getClass().getName()), _ex);
        }
        finally
        {
            // The producers created on the target connection are deleted whether or not forwarding
            // succeeded. Delete failures are only traced, so they never replace the forwarding
            // exception.
            for (final BusConnectionPSProducer prod : prods.values())
            {
                try
                {
                    _conn.deletePSProducer(prod);
                }
                catch (final Exception _e)
                {
                    TRACER.trace("Error closing bus connection producer.", _e);
                }
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void registerPSConsumer(final String _channel, 
                                   final PSMessageConsumer _consumer)
        throws BusConnectionException
    {
        // Do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    @Deprecated
    public void deregisterPSConsumer(final String _channel)
        throws BusConnectionException
    {
        // Do nothing
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void deregisterPSConsumer(final PSMessageConsumer _consumer)
        throws BusConnectionException
    {
        // Do nothing
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void initRRReceive() throws BusConnectionException
    {
        // Register a dummy dispatcher if none is set for this environment.
        if (EDCContextManager.getContext(m_env, 
                                         "CONTEXT_REQUEST_HANDLER_DISPATCHER") == null)
        {
            // A dispatcher already registered for the environment is left alone. The do-nothing
            // one is only a placeholder so request-handler registration works in downtime.
            EDCContextManager.setContext(m_env,
                                         "CONTEXT_REQUEST_HANDLER_DISPATCHER",
                                         new DummyRequestHandlerDispatcher());
        }
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void createRequestListenerConduit(final String _name)
        throws BusConnectionException
    {
        // No conduit exists in downtime. This only ensures a dispatcher is registered.
        initRRReceive();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void createRequestListenerConduit(final String _name, final boolean _shared, final boolean _durrable,
                                             final String _subscriptionName)
        throws BusConnectionException
    {
        initRRReceive();
    }
    
    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteRequestListenerConduit(final String _name)
        throws BusConnectionException
    {
        // Do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void deleteRequestListenerConduit(final String _name, final String _subscription)
        throws BusConnectionException
    {
        // Do nothing
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String performRequestReply(final String _content, final String _binding,
                                      final String _trans, final HashMap<String, ?> _customParams)
        throws BusConnectionException
    {
    	// Request/reply cannot be persisted for later, so every variant fails immediately with
    	// code 16.
    	throw new BusConnectionException(resource(".error.unsupported"), 16L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String performRequestReply(final String _content, final String _binding,
                                      final String _trans, final long _timeout,
                                      final HashMap<String, ?> _customParams)
        throws BusConnectionException
    {
    	throw new BusConnectionException(resource(".error.unsupported"), 16L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] performRequestReply(final byte[] _content, final String _binding,
                                      final String _trans, final HashMap<String, ?> _customParams)
        throws BusConnectionException
    {
    	throw new BusConnectionException(resource(".error.unsupported"), 16L);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public byte[] performRequestReply(final byte[] _content, final String _binding, final String _trans,
                                      final long _timeout, final HashMap<String, ?> _customParams)
        throws BusConnectionException
    {
    	throw new BusConnectionException(resource(".error.unsupported"), 16L);
    }

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String performRequestReplyToEndpoint(String _content,
			String _trans, HashMap<String, ?> _customParams, String _endpoint)
			throws BusConnectionException {
    	throw new BusConnectionException(resource(".error.unsupported"), 16L);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public String performRequestReplyToEndpoint(String _content, String _trans,
			long _timeout, HashMap<String, ?> _customParams, String _endpoint)
			throws BusConnectionException {
    	throw new BusConnectionException(resource(".error.unsupported"), 16L);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] performRequestReplyToEndpoint(byte[] _content, String _trans,
			HashMap<String, ?> _customParams, String _endpoint)
			throws BusConnectionException {
    	throw new BusConnectionException(resource(".error.unsupported"), 16L);
	}

	/**
	 * {@inheritDoc}
	 */
	@Override
	public byte[] performRequestReplyToEndpoint(byte[] _content, String _trans,
			long _timeout, HashMap<String, ?> _customParams, String _endpoint)
			throws BusConnectionException {
    	throw new BusConnectionException(resource(".error.unsupported"), 16L);
	}


    /**
     * A do-nothing <code>RequestHandlerDispatcher</code>.
     */
    static final class DummyRequestHandlerDispatcher implements RequestHandlerDispatcher
    {
        /** Do nothing. */
        @Override
        public void addRequestHandlers(final RequestHandler _handler, final List<String> _transactions)
            throws RequestHandlerException
        {
            // Do nothing
        }

        /** Do nothing. */
        @Override
        public void removeRequestHandler(final RequestHandler _handler)
            throws RequestHandlerException
        {
            // Do nothing
        }
    }
    

    /**
     * Inner class to send connection status events to the listener. Events are delivered sequentially on a
     * background thread, in the order they were raised, with a short pause between queued events.
     */
    private class ConnectionStatusNotifier
        implements Runnable
    {
        /** The list of pending connection status events. */
        private final List<ConnectionStatusEvent> m_events =
            Collections.synchronizedList(new LinkedList<ConnectionStatusEvent>());

        /** The listener. */
        private volatile ConnectionStatusListener m_listener = null;

        /** The status of the connection. */
        private volatile int m_conStatus = 4;
        
        /** whether this thread should keep running or not. */
        private volatile boolean m_keepRunning = true;

        /** The thread most recently started by startNotifier. */
        private volatile Thread m_thread = null;

        /**
         * @return <code>true</code> if the calling thread is the current notifier thread and should keep running.
         */
        private boolean keepRunning()
        {
            return m_keepRunning && m_thread == Thread.currentThread();
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run()
        {
            // The thread lives until stopNotifier. Each round waits for events and then delivers
            // them.
            while (keepRunning())
            {
                try
                {
                    // Wait for something to come in
                    synchronized (this)
                    {
                        try
                        {
                            // The check and the wait share the monitor that connectionStateChanged
                            // notifies on. An event added after the check still wakes the wait,
                            // and the 30-second timeout bounds any other delay.
                            if (keepRunning() && m_events.size() == 0)
                            {
                                // Wait for 30 seconds if we haven't been told to end.
                                wait(30000);
                            }
                        }
                        catch (final InterruptedException ex)
                        {
                            // Ignored; the loop re-checks whether it should keep running
                        }
                    }

                    // Events are removed oldest first, so listeners see status changes in the
                    // order they were raised.
                    ConnectionStatusEvent event;

                    // Drain the list
                    while (keepRunning() && m_events.size() > 0)
                    {
                        // Get the oldest event
                        event = m_events.remove(0);

                        // The listener is re-read for each event. If it has been cleared to null,
                        // the event is dropped.
                        if (m_listener != null)
                        {
                            m_listener.onConnectionEvent(event);
                        }

                        // If more than one event remains then wait 250ms
                        if (m_events.size() > 1)
                        {
                            // The pause happens only while more than one event remains. With three
                            // queued, it pauses after the first, and the last two go out back to
                            // back.
                            Thread.sleep(250);
                        }
                    }
                }
                catch (final Throwable _th)
                {
                    // Catching Throwable keeps the thread alive when a listener throws. Remaining
                    // events are delivered on the next round.
                    TRACER.trace("Error occurred in ConnectionStateNotifer thread.", _th);
                }
            }
        }

        /**
         * Start the background thread and set the initial connection state.
         */
        void startNotifier()
        {
            // The status is reset to the same value as the field initializer on every connect.
            m_conStatus = 4;
            m_keepRunning = true;

            // A new daemon thread is started on each call, so a notifier never keeps the JVM
            // alive.
            final Thread t = new Thread(this, "iBus Downtime Connection Status Notifier Thread - " +
                m_env);
            t.setDaemon(true);
            m_thread = t;
            t.start();
        }
        
        /**
         * Stop the background thread
         */
        void stopNotifier()
        {
            // The flag is cleared before notifying, so the woken thread sees it and exits instead
            // of waiting again.
            m_keepRunning = false;
            synchronized (this)
            {
                notifyAll();
            }

        }

        /**
         * Called to notify that the connection state has changed.
         * @param _status the new state of the connection.
         */
        void connectionStateChanged(final long _status)
        {
            // The status is narrowed to int and stored even when no listener is set, so
            // getConnectionStatus stays current.
            m_conStatus = (int)_status;

            // Events are only queued while a listener is set. Changes raised earlier are not
            // replayed to a listener set later.
            if (m_listener != null)
            {
                // Set the event
                m_events.add(new ConnectionStatusEvent(_status));

                // Alert all threads waiting
                synchronized (this)
                {
                    notifyAll();
                }
            }
        }
    }

    /**
     * Get the localized resource key.
     * @param _key the base key.
     * @return the full localized resource.
     */
    private static String getKey(final String _key)
    {
        // The key is the class name plus the suffix, for example
        // "com.ixravio.edc.framework.client.connection.DowntimeBusConnection.error.init".
        return DowntimeBusConnection.class.getName() + _key;
    }

    /**
     * Resolve the localized resource
     * @param _key the key
     * @param _args any arguments.
     * @return the localized message.
     */
    private static String resource(final String _key, final Object... _args)
    {
        // The resource text is a MessageFormat pattern. For ".error.forward", {0} becomes the
        // target connection's class name.
        return MessageFormat.format(ResourceAssistant.getString(getKey(_key)), _args);
    }
}
