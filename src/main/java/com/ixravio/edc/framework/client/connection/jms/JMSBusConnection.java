package com.ixravio.edc.framework.client.connection.jms;

import com.ixravio.edc.framework.client.connection.BusConnection;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.messaging.PSMessageConsumer;

import java.util.Set;

import javax.jms.JMSException;
import javax.jms.Session;

/**
 * Extension of {@link BusConnection} to include additional JMS specific support.
 *
 * @deprecated
 */
@Deprecated
public interface JMSBusConnection
        extends BusConnection {
    /**
     * Establishes a {@link PSMessageConsumer} to receive messages on a set of topics.
     *
     * @param _topics
     *            the set of topics the consumer would like to receive messages from
     * @param _messageConsumer
     *            the consumer implementation to receive the messages
     * @throws BusConnectionException
     *             On errors creating the consumer
     */
    void registerMultiTopicConsumer(Set<String> _topics, PSMessageConsumer _messageConsumer)
            throws BusConnectionException;

    /**
     * Creates a new {@link Session}. This implementation is primarily here to allow for a hook to supersede where and
     * how {@link Session}s are created.
     *
     * @see {@link Connection#createSession(boolean, int)}
     *
     * @param _transacted
     *            Indicates whether the session is in transacted mode.
     * @param _acknowledgeMode
     *            A code indicating how messages received by the session will be acknowledged.
     * @return A newly created <code>Session</code>.
     * @throws JMSException
     *             if a JMS error occurs.
     */
    Session createSession(boolean _transacted, int _acknowledgeMode)
            throws JMSException;

    /**
     * Creates a managed session. The managed session is a <code>Session</code> that is realized by the {@link BusConnection}.
     * If/When {@link BusConnection} implementations failover or experience runtime failures, the managed session should
     * be recreated accordingly by the implementation.
     *
     * @see {@link Connection#createSession(boolean, int)}
     *
     * @param _transacted
     *            Indicates whether the session is in transacted mode.
     * @param _acknowledgeMode
     *            A code indicating how messages received by the session will be acknowledged.
     * @param _l
     *            a listener to be notified by the bus connection implementation when the managed session is created
     *            and/or recreated after runtime failovers
     * @return the ID of the newly created managed session.
     * @throws JMSException
     *             if a JMS error occurs.
     */
    String createManagedSession(boolean _transacted, int _acknowledgeMode, ManagedSessionStatusListener _l)
            throws JMSException;

    /**
     * Retrieves the managed session if it exists.
     *
     * Note: may return a <code>null</code> value if the managed session is not established (it may be null because it is
     * not currently available). The managed bus connection implementation will attempt to recreate the session after failovers.
     *
     * @param _sessionID
     *            ID of managed session to be retrieved
     * @return the managed <code>Session</code> or <code>null</code> if the managed session does not exist.
     * @throws JMSException
     */
    Session getManagedSession(String _sessionID) throws JMSException;

    /**
     * Retrieves the managed session if it exists.
     *
     * @param _sessionID
     *            ID of managed session to be retrieved
     * @param _waitTime
     *            time to wait in ms for new session to become available (< 0 will wait indefinitely until session
     *            becomes available)
     * @return the managed <code>Session</code> or <code>null</code> if the managed session does not exist (after _waitTime has expired).
     * @throws JMSException
     */
    Session getManagedSession(String _sessionID, long _waitTime) throws JMSException;

    /**
     * Closes a managed session
     *
     * @param _sessionID
     *            ID of managed session to be closed
     */
    void closeManagedSession(String _sessionID);

    /**
     * Add the name of a durable sub to the list of subs to be cleaned up during close()
     *
     * @param _subName name of durable sub to be cleaned up on close()
     */
    void addDurableSubToCleanup(String _subName);

    /**
     * Remove the name of a durable sub from the list of subs to be cleaned up during close()
     *
     * @param _subName name of durable sub to no longer be cleaned up on close()
     */
    void removeDurableSubFromCleanup(String _subName);
}
