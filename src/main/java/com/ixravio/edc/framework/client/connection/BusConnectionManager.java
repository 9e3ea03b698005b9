/*
 * Keeps one bus connection per environment name and relays its status events to registered
 * listeners. connect() either asks BusConnectionFactory for a connection of the environment's
 * primary type or, when secondary connection types are configured, joins one connection per type
 * into a MultiBusConnection, taking each from a per-type manager cached in EDCContextManager.
 * disconnect() deletes cached request listener conduits, closes the connection and clears the
 * environment's cached dispatchers, consumers and producers. connect() must succeed before
 * getConnection(), and a second connect() without disconnect() throws.
 */
package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.connection.event.ConnectionStatusEvent;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils.ConnectionType;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Represents a managed bus connection
 */
@Deprecated
public class BusConnectionManager implements ConnectionStatusListener {

    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(BusConnectionManager.class);
    private static final Logger LOG = LoggerManager.getManager().getLogger(BusConnectionManager.class);

    protected final String m_env;
    /**
     * Volatile so a connection published by one thread is seen by others calling getConnection();
     * null before a successful connect and after disconnect.
     */
    protected volatile BusConnection m_connection;
    /**
     * Plain HashSet: adding a listener twice keeps one entry, and notification order is
     * unspecified.
     */
    private final Set<ConnectionStatusListener> m_eventListeners;

    /**
     * Creates a new bus connection manager for the environment
     * 
     * @param _env The environment name
     */
    public BusConnectionManager(final String _env) {
        super();
        m_env = _env;
        m_eventListeners = new HashSet<ConnectionStatusListener>();
    }

    /**
     * Connects the connection manager.
     * 
     * @return False if no connection was created, True if a connection was created and connected.
     * @throws BusConnectionException
     */
    public boolean connect() throws BusConnectionException {
        // A manager holds at most one connection; call disconnect() before connecting again.
        if (m_connection != null) { throw new BusConnectionException(resource(".poolFull")); }

        boolean retVal = false;

        // The context class loader is swapped so implementation lookup during connect sees this
        // class's loader; the finally block restores the caller's loader even when connecting
        // throws.
        final ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();
        try {
            Thread.currentThread().setContextClassLoader(this.getClass().getClassLoader());
            retVal = internalConnect();
        } finally {
            Thread.currentThread().setContextClassLoader(oldLoader);
        }
        return retVal;

    }

    /**
     * Performs the internal connection code path. It is invoked with this class's {@link ClassLoader} set as the
     * {@link Thread}'s context class loader.
     * 
     * @return True if the connection was created and connected.
     * @throws BusConnectionException
     */
    protected boolean internalConnect() throws BusConnectionException {
        try {
            BusConnection newConnection = null;
            // An empty set means a single connection built by the factory path below.
            final Set<ConnectionType> secondaryConnTypes = EnvironmentUtils.getSecondaryConnTypes(m_env);
            if (secondaryConnTypes.size() > 0) {
                LOG.log(getKey(".multiConnInit"), new Object[] {m_env});
                // Each single-type environment is m_env with secondary types cleared and the
                // primary type replaced; primary A with secondaries B and C yields three
                // environments.
                final String primaryEnv = getSingleTypeEnv(EnvironmentUtils.getPrimaryConnType(m_env));
                BusConnectionManager conMgr = (BusConnectionManager)EDCContextManager.getContext(primaryEnv, EDCContextManager.CONTEXT_BUS_CONNECTION_MANAGER);
                // A cached manager is reused unless it is missing or a downtime manager, in which
                // case a fresh one is connected and cached over it.
                if (conMgr == null || conMgr instanceof DowntimeBusConnectionManager) {
                    conMgr = new BusConnectionManager(primaryEnv);
                    // The new manager's environment has no secondary types, so its own
                    // internalConnect takes the factory branch instead of recursing further.
                    if (!conMgr.connect()) {
                        throw new BusConnectionException(resource(".failedToConnect"));
                    }

                    EDCContextManager.setContext(primaryEnv, EDCContextManager.CONTEXT_BUS_CONNECTION_MANAGER, conMgr);
                }

                final BusConnection primaryConn = conMgr.getConnection();

                // Both lists are filled in the same loop, so index i pairs a secondary connection
                // with its environment; the cleanup loop below relies on this pairing.
                final List<BusConnection> secondaryConns = new ArrayList<BusConnection>(secondaryConnTypes.size());
                final List<String> secondaryEnvs = new ArrayList<String>(secondaryConnTypes.size());
                for (final ConnectionType secondaryConnType : secondaryConnTypes) {
                    final String secondaryEnv = getSingleTypeEnv(secondaryConnType);
                    conMgr = (BusConnectionManager)EDCContextManager.getContext(secondaryEnv, EDCContextManager.CONTEXT_BUS_CONNECTION_MANAGER);
                    if (conMgr == null || conMgr instanceof DowntimeBusConnectionManager) {
                        conMgr = new BusConnectionManager(secondaryEnv);
                        if (!conMgr.connect()) {
                            throw new BusConnectionException(resource(".failedToConnect"));
                        }

                        EDCContextManager.setContext(secondaryEnv, EDCContextManager.CONTEXT_BUS_CONNECTION_MANAGER, conMgr);
                    }
                    secondaryConns.add(conMgr.getConnection());
                    secondaryEnvs.add(secondaryEnv);
                }
                // The parts are already connected; the multi connection is still connected to
                // m_env below.
                newConnection = new MultiBusConnection(primaryConn, primaryEnv, secondaryConns, secondaryEnvs);
            } else {
                newConnection = BusConnectionFactory.createConnection(EnvironmentUtils.getPrimaryConnType(m_env));
            }

            if (newConnection == null) {
                throw new BusConnectionException(resource(".failedToCreateConnectionObject"));
            }

            // The listener is attached before connect so status events raised while connecting
            // reach onConnectionEvent.
            newConnection.setConListener(this);
            final boolean isConnected = newConnection.connect(m_env);
            if (!isConnected) {
                throw new BusConnectionException(resource(".failedToConnect"));
            }

            if (secondaryConnTypes.size() > 0) {
                LOG.log(getKey(".multiConnSuccess"), new Object[] {m_env});
            }

            // When a downtime or multi connection is being replaced, the cached context of its
            // environment, and of any downtime parts inside a multi connection, is cleared so
            // dispatchers and consumers bound to it are not reused.
            if (m_connection instanceof DowntimeBusConnection) {
                cleanupContextManager(m_env);
            } else if (m_connection instanceof MultiBusConnection) {
                // Clear the cached context of this environment and of any downtime connections being replaced
                cleanupContextManager(m_env);
                final MultiBusConnection multiConn = (MultiBusConnection)m_connection;
                if (multiConn.getPrimaryConn() instanceof DowntimeBusConnection) {
                    cleanupContextManager(multiConn.getPrimaryEnv());
                }
                for (int i = 0; i < multiConn.getSecondaryConns().size(); ++i) {
                    final BusConnection secConn = multiConn.getSecondaryConns().get(i);
                    if (secConn instanceof DowntimeBusConnection) {
                        cleanupContextManager(multiConn.getSecondaryEnvs().get(i));
                    }
                }
            }
            // Assigned only after connect returned true; on any failure the previous value stays.
            m_connection = newConnection;

            return true;
        } catch (BusConnectionException be) {
            throw be;
        } catch (Exception e) {
            final String key = getKey(".failedToConnect");
            ERROR.report(key, e);
            throw new BusConnectionException(resource(".failedToConnect"), e);
        }
    }

    /**
     * Deletes the request listener conduits, disconnects and clears the cached context of the environment
     */
    public void disconnect() throws BusConnectionException {
        BusConnection busCon = null;
        try {
            // With no connection, getConnection() throws here, so nothing is disconnected or
            // cleared.
            busCon = getRequestHandlerDispatcherConnection();
        } catch (BusConnectionException e) {
            throw e;
        } catch (Exception e) {
            ERROR.report(getKey(".dispathHandler"), e, new Object[] {e.getMessage()});
            throw new BusConnectionException(resource(".dispathHandler", e.getMessage()), e);
        }

        if (busCon != null) {
            final Map<String, ?> conduits = (Map<String, ?>)EDCContextManager.getContext(m_env, EDCContextManager.CONTEXT_REQUEST_HANDLER_CONDUITS);
            if (conduits != null && conduits.size() > 0) {
                // Iteration is guarded by the map's own lock, and each failed deletion is ignored
                // so the remaining conduits are still deleted.
                synchronized (conduits) {
                    for (final String conduitName : conduits.keySet()) {
                        try {
                            busCon.deleteRequestListenerConduit(conduitName);
                        } catch (Exception e) {
                           //swallow this exception
                        }
                    }
                }
            }
        }

        try {
            if (m_connection != null) {
                m_connection.disconnect();
            }
        } finally {
            m_connection = null;
            cleanupContextManager(m_env);
        }
    }

    /**
     * Removes only dispatcher, conduit, consumer and producer entries; the cached connection
     * manager and toolkits stay in the context.
     */
    private static void cleanupContextManager(final String _env) {
        EDCContextManager.removeContext(_env, EDCContextManager.CONTEXT_REQUEST_HANDLER_CONDUITS);
        EDCContextManager.removeContext(_env, EDCContextManager.CONTEXT_REQUEST_HANDLER_DISPATCHER);
        EDCContextManager.removeContext(_env, EDCContextManager.CONTEXT_DATA_PS_CONSUMER_DISPATCHER);
        EDCContextManager.removeContext(_env, EDCContextManager.CONTEXT_DATA_PS_WC_CONSUMER_DISPATCHER);
        EDCContextManager.removeContext(_env, EDCContextManager.CONTEXT_DATA_PS_CONSUMERS);
        EDCContextManager.removeContext(_env, EDCContextManager.CONTEXT_DATA_PS_PRODUCERS);
        EDCContextManager.removeContext(_env, EDCContextManager.CONTEXT_BUS_DELEGATE_PRODUCERS);
    }

    /**
     * Retrieves the managed BusConnection instance
     */
    public BusConnection getConnection() throws BusConnectionException {
        if (m_connection == null) { throw new BusConnectionException(resource(".noBusConnection")); }
        return m_connection;
    }

    /**
     * Retrieves a bus connection that will be used for dispatching requests to a request handler. Here this is the same
     * connection as retrieved via {@link #getConnection()}, subclasses may customize it.
     */
    public BusConnection getRequestHandlerDispatcherConnection() throws BusConnectionException {
        return getConnection();
    }

    /**
     * Release the connection
     */
    public void releaseConnection() throws BusConnectionException {
        // Nothing to do here
    }

    /**
     * Not synchronized; concurrent changes while onConnectionEvent iterates may fail.
     */
    public void addConnectionStatusLister(final ConnectionStatusListener _listener) {
        m_eventListeners.add(_listener);
    }

    public void removeConnectionStatusListener(final ConnectionStatusListener _listener) {
        m_eventListeners.remove(_listener);
    }

    /**
     * Forwards each event from the managed connection to every registered listener in turn; a
     * listener that throws stops delivery to the rest.
     */
    @Override
    public void onConnectionEvent(final ConnectionStatusEvent _event) {
        for (final ConnectionStatusListener listener : m_eventListeners) {
            listener.onConnectionEvent(_event);
        }
    }

    /**
     * Gives the environment name for a connection of only the given type, used as the cache key
     * for its manager.
     */
    protected String getSingleTypeEnv(final ConnectionType _type) {
        return EnvironmentUtils.newEnvironmentBuilder(m_env).setSecondaryConnTypes(null).setPrimaryConnType(_type).build();
    }

    /**
     * Message keys are this class's fully qualified name followed by the suffix, such as
     * ".failedToConnect".
     */
    private static String getKey(final String key) {
        return BusConnectionManager.class.getName() + key;
    }

    private static String resource(final String key) {
        return ResourceAssistant.getString(getKey(key));
    }

    /**
     * Fills the looked up pattern's placeholders with args, as in the ".dispathHandler" message
     * that includes the exception text.
     */
    private static String resource(final String key, final Object... args) {
        return MessageFormat.format(resource(key), args);
    }
}
