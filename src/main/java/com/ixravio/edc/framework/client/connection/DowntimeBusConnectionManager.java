package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.utils.EnvironmentUtils;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * A bus connection manager for the downtime bus connection. This class supports managing connections while the server is
 * down.
 */
@Deprecated
public class DowntimeBusConnectionManager extends BusConnectionManager
{
    /**
     * the error reporter.
     */
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(DowntimeBusConnectionManager.class);
    /**
     * The field's logger.
     */
    private static final Logger LOG = LoggerManager.getManager().getLogger(DowntimeBusConnectionManager.class);
    /**
     * The tracer.
     */
    private static final Tracer TRACER = TracerManager.getManager().getTracer(DowntimeBusConnectionManager.class);

    /** The listener that can be notified immediately upon successful connection. */
    private final DowntimeConnectionStatusListener m_listener;

    /** whether we are in uptime or not. */
    private volatile boolean m_inUptime = false;

    /** whether we should keep running or not. */
    private volatile boolean m_keepRunning = true;

    /**
     * Create a new <code>DowntimeBusConnectionManager</code>
     * @param _env the environment to manage.
     * @param _listener the connection listener that can be notified immediately on successful connection.
     */
    public DowntimeBusConnectionManager(final String _env, final DowntimeConnectionStatusListener _listener)
    {
        // _listener may be null. Nested managers for the primary and secondary environments are
        // created that way, so they start no reconnect thread of their own.
        super(_env);

        m_listener = _listener;
    }

    /** @return <code>true</code> if we think we are in uptime. */
    public boolean isInUptime()
    {
        return m_inUptime;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean connect() throws BusConnectionException
    {
        // A manager holds one connection at most. A second connect fails instead of replacing the
        // first.
        if (m_connection != null)
        {
            throw new BusConnectionException(resource(".poolFull"));
        }

        m_inUptime = false;

        boolean retVal = false;

        // The caller's context class loader is saved here and restored in the finally block on
        // every path, including the early return.
        final ClassLoader oldLoader = Thread.currentThread().getContextClassLoader();

        try
        {
            // Use this class's loader as the context class loader while connecting
            Thread.currentThread().setContextClassLoader(getClass().getClassLoader());

            BusConnection newConnection = null;

            try
            {
                // try to connect to the main environment
                retVal = internalConnect();

                // When the main bus connects, no downtime connection is created and no background
                // thread is started.
                if (retVal)
                {
                    m_inUptime = true;
                    return true;
                }
 
                // Not able to connect
                ERROR.report(getKey(".error.mainBusConn"));
            }
            catch (final BusConnectionException _ex)
            {
                ERROR.report(getKey(".error.mainBusConn"), _ex);
            }

            // Are there other servers to log to also until the primary server comes back
            final Set<EnvironmentUtils.ConnectionType> secondaryConnTypes = EnvironmentUtils.getSecondaryConnTypes(m_env);

            // With secondary types, the downtime connection becomes a MultiBusConnection built
            // from per-type managers. These are looked up in the context, or created and
            // registered there, so later calls reuse them.
            if (secondaryConnTypes.size() > 0)
            {
                LOG.log(getKey(".multiConnInit"), new Object[] { m_env });

                final String primaryEnv = getSingleTypeEnv(EnvironmentUtils.getPrimaryConnType(m_env));

                BusConnectionManager conMgr =
                    (BusConnectionManager)EDCContextManager.getContext(primaryEnv,
                                                                       "CONTEXT_BUS_CONNECTION_MANAGER");

                if (conMgr == null)
                {
                    // The nested connect may itself fall back to downtime. Its return value is not
                    // checked; only the connection it produced is used.
                    conMgr = new DowntimeBusConnectionManager(primaryEnv, null);
                    conMgr.connect();
                    EDCContextManager.setContext(primaryEnv,
                                                 "CONTEXT_BUS_CONNECTION_MANAGER",
                                                 conMgr);
                }

                final BusConnection primaryConn = conMgr.getConnection();

                // These lists are filled in the iteration order of secondaryConnTypes. The
                // background thread pairs connections with types by iterating
                // getSecondaryConnTypes again in the same order.
                final List<BusConnection> secondaryConns = new ArrayList<BusConnection>(secondaryConnTypes.size());
                final List<String> secondaryEnvs = new ArrayList<String>(secondaryConnTypes.size());

                String secondaryEnv;

                for (final EnvironmentUtils.ConnectionType secondaryConnType : secondaryConnTypes)
                {
                    secondaryEnv = getSingleTypeEnv(secondaryConnType);

                    conMgr =
                        (BusConnectionManager)EDCContextManager.getContext(secondaryEnv,
                                                                           "CONTEXT_BUS_CONNECTION_MANAGER");

                    if (conMgr == null)
                    {
                        conMgr = new DowntimeBusConnectionManager(secondaryEnv, null);
                        conMgr.connect();
                        EDCContextManager.setContext(secondaryEnv,
                                                     "CONTEXT_BUS_CONNECTION_MANAGER",
                                                     conMgr);
                    }

                    secondaryConns.add(conMgr.getConnection());
                    secondaryEnvs.add(secondaryEnv);
                }

                newConnection = new MultiBusConnection(primaryConn, primaryEnv, secondaryConns, secondaryEnvs);
            }
            else
            {
                // Create our new connection and do the work
                newConnection = new DowntimeBusConnection();
            }

            // How we get the notifications to go up
            newConnection.setConListener(this);

            // Connect to it
            boolean downtimeConnected = false;
            try
            {
                // A false return is turned into an exception, so m_connection is only assigned to
                // a connection that reported success.
                if (!newConnection.connect(m_env))
                {
                    throw new BusConnectionException(resource(".error.downtimeFailedToConnect"));
                }
                downtimeConnected = true;
            }
            finally
            {
                // Start the background reconnect thread if we were passed a listener
                if (m_listener != null && downtimeConnected)
                {
                    // The reconnect thread starts only when the downtime connection reported
                    // success.
                    new BackgroundConnectionThread(newConnection).start();
                }
            }

            // Assign our connection.
            m_connection = newConnection;

            if (secondaryConnTypes.size() > 0)
            {
                LOG.log(getKey(".multiConnSuccess"), new Object[] { m_env });
            }
        }
        catch (final BusConnectionException _ex)
        {
            // Rethrown as is, so the generic handler below does not wrap it a second time.
            throw _ex;
        }
        catch (final Exception _ex)
        {
            ERROR.report(getKey(".error.downtimeFailedToConnect"), _ex);
            throw new BusConnectionException(resource(".error.downtimeFailedToConnect"), _ex);
        }
        finally
        {
            Thread.currentThread().setContextClassLoader(oldLoader);
        }

        // The main connection was not established on the first try.
        return retVal;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void disconnect() throws BusConnectionException
    {
        // The background thread sees the cleared flag on its next check, after any 10-second wait
        // in progress has ended.
        m_keepRunning = false;
        super.disconnect();
    }

    /**
     * Background thread that will keep trying to get the main connection connected and then start forwarding the
     * persisted messages.
     */
    private class BackgroundConnectionThread extends Thread
    {
        /** The downtime connection (or multi-connection with downtime). */
        private final BusConnection downtimeConn;

        /**
         * Create a new <code>BackgroundConnectionThread</code> to connect the given connection to the main environment
         * and re-send any messages.
         * @param _downtimeConn the connection running in downtime.
         */
        BackgroundConnectionThread(final BusConnection _downtimeConn)
        {
            // Constructing the thread also sets the manager's shared m_keepRunning back to true,
            // which re-arms the loop after an earlier disconnect.
            downtimeConn = _downtimeConn;

            setName("iBus DowntimeBusConnectionManager Backgroud Connect Thread - " + m_env);
            setDaemon(true);

            // Make sure we are going to run
            m_keepRunning = true;
        }

        /**
         * {@inheritDoc}
         */
        @Override
        public void run()
        {
            TRACER.trace("DowntimeBusConnectionManager::BackgroundConnectionThread starting up.");

            while (m_keepRunning)
            {
                try
                {
                    // Only a thrown failure causes the 10-second pause. A false return from
                    // internalConnect retries immediately.
                    boolean success = false;

                    // Try to connect; on failure wait 10 seconds before retrying
                    try
                    {
                        success = internalConnect();
                    }
                    catch (final BusConnectionException _ex)
                    {
                        synchronized (this)
                        {
                            if (m_keepRunning)
                            {
                                // The wait is on this thread object and nothing notifies it, so it
                                // acts as a 10-second pause that stops early only if the thread is
                                // interrupted.
                                wait(10000);
                            }
                        }
                    }

                    if (success)
                    {
                        final List<DowntimeBusConnection> downtimeConns = new ArrayList<DowntimeBusConnection>();
                        final List<String> envsToForward = new ArrayList<String>();

                        try
                        {
                            // From here on the loop does not run again, whether or not forwarding
                            // succeeds, because m_keepRunning is cleared next.
                            LOG.log(getKey(".log.mainConnSuccess"), new Object[] { m_env });

                            // We don't want to keep trying to connect
                            m_keepRunning = false;

                            // Collect the downtime connections whose messages need forwarding
                            if (downtimeConn instanceof MultiBusConnection)
                            {
                                // Only parts that are DowntimeBusConnections hold persisted
                                // messages. Parts that reached their real bus are skipped.
                                final MultiBusConnection multiConn = (MultiBusConnection)downtimeConn;

                                if (multiConn.getPrimaryConn() instanceof DowntimeBusConnection)
                                {
                                    downtimeConns.add((DowntimeBusConnection)multiConn.getPrimaryConn());
                                    envsToForward.add(getSingleTypeEnv(EnvironmentUtils.getPrimaryConnType(m_env)));
                                }

                                final Iterator<BusConnection> connsIter = multiConn.getSecondaryConns().iterator();
                                // Connections and types are paired by position. Iteration stops at
                                // the shorter of the two.
                                final Iterator<EnvironmentUtils.ConnectionType> typesIter = EnvironmentUtils.getSecondaryConnTypes(m_env).iterator();

                                BusConnection secConn;
                                EnvironmentUtils.ConnectionType secType;

                                while (connsIter.hasNext() && typesIter.hasNext())
                                {
                                    secConn = connsIter.next();
                                    secType = typesIter.next();

                                    if (secConn instanceof DowntimeBusConnection)
                                    {
                                        downtimeConns.add((DowntimeBusConnection)secConn);
                                        envsToForward.add(getSingleTypeEnv(secType));
                                    }
                                }
                            }
                            else
                            {
                                // Without secondary types, the connection built in connect is
                                // always a DowntimeBusConnection.
                                downtimeConns.add((DowntimeBusConnection)downtimeConn);
                                envsToForward.add(m_env);
                            }

                            // Attempt to forward the messages
                            try
                            {
                                forwardMessages(downtimeConns, envsToForward);
                            }
                            catch (final Exception _ex)
                            {
                                ERROR.report(getKey(".error.thread.unexpected"), _ex);
                            }

                            // We must be in uptime now.
                            m_inUptime = true;

                            // Uptime is flagged even if the first forward failed. m_listener is
                            // non-null here because this thread is only started with a listener.
                            // The second forward picks up messages persisted while the first was
                            // running.
                            LOG.log(getKey(".log.forwardFinish"));

                            // We have successfully connected, notify to close
                            m_listener.onSuccessfulConnection();

                            // Forward any additional messages to it
                            forwardMessages(downtimeConns, envsToForward);
                        }
                        finally
                        {
                            // Disconnect the downtime connections whether or not forwarding succeeded
                            for (final DowntimeBusConnection conn : downtimeConns)
                            {
                                // Don't let anything happen any more
                                conn.setConListener(null);
                                // Each disconnect error is swallowed so that every downtime
                                // connection still gets disconnected.
                                try
                                {
                                    conn.disconnect();
                                }
                                catch (final Exception _ex)
                                {
                                    // Ignored
                                }
                            }
                        }
                    }
                }
                catch (final Throwable _th)
                {
                    // Report unexpected errors and keep looping while still running
                    ERROR.report(getKey(".error.thread.unexpected"), _th);
                }
            }

            // Reached after a successful connect, or once disconnect has cleared m_keepRunning.
            TRACER.trace("DowntimeBusConnectionManager::BackgroundConnectionThread shutting down.");
        }
    }
    
    /**
     * Internal method to forward messages from the downtime connection to the up-time connection.
     * @param _downtimeConns the downtime connection(s). This must align with the _envsToForward parameter.
     * @param _envsToForward the environments to forward on. This must align with the _downtimeConns parameter.
     * @throws Exception if there was an error forwarding the message to any environment.
     */
    private static void forwardMessages(final List<DowntimeBusConnection> _downtimeConns,
                                        final List<String> _envsToForward)
        throws Exception
    {
        // Every environment is attempted; the last failure is rethrown at the end.
        Exception ex = null;
        
        // The sizes of these two parameters must match
        for (int i=0; i<_envsToForward.size(); i++)
        {
            // Index i must be valid in both lists; they are read in parallel.
            final DowntimeBusConnection conn = _downtimeConns.get(i);
            final String env = _envsToForward.get(i);
            BusConnection uptimeConn = null;

            try
            {
                try
                {
                    // When no manager is registered, the cast value is null and the call throws.
                    // This triggers the connect-and-retry below.
                    uptimeConn = ((BusConnectionManager)EDCContextManager.getContext(env, "CONTEXT_BUS_CONNECTION_MANAGER")).getConnection();
                }
                catch (final Exception _ex)
                {
                    // The connection manager may not be set up for this environment yet, so connect and retry
                    ConnectionClient.connect(env);

                    // The second lookup is not guarded. If it fails, the failure is recorded for
                    // this environment like any other.
                    uptimeConn = ((BusConnectionManager)EDCContextManager.getContext(env, "CONTEXT_BUS_CONNECTION_MANAGER")).getConnection();
                }

                LOG.log(getKey(".log.forward"), new Object[] { env, uptimeConn.getClass().getName() });

                // Since we have the up time connection now then lets forward them.
                if (conn.isConnected())
                {
                    // A downtime connection that has already been disconnected is skipped without
                    // error, and its messages are not forwarded.
                    conn.forwardPersistedMessages(uptimeConn);
                }
            }
            catch (final Exception _ex)
            {
                // Record the exception but keep moving
                ex = _ex;
            }
        }
        
        // Return if there was no error
        if (ex == null)
        {
            // Every environment was forwarded without error. Otherwise only the last recorded
            // exception is thrown.
            return;
        }

        // Now throw the exception to let people know we couldn't forward all the messages
        throw ex;
    }

    /**
     * Find the localized resource key for this class.
     * @param _key the key for this class.
     * @return the full key.
     */
    private static String getKey(final String _key)
    {
        // The key is the class name plus the suffix, for example
        // "com.ixravio.edc.framework.client.connection.DowntimeBusConnectionManager.poolFull".
        return DowntimeBusConnectionManager.class.getName() + _key;
    }

    /**
     * Find the localized message.
     * @param _key the resource key.
     * @return the localized resources message.
     */
    private static String resource(final String _key)
    {
        // Unlike the connection's helper, the text is returned without MessageFormat substitution.
        return ResourceAssistant.getString(getKey(_key));
    }
}
