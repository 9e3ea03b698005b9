package com.ixravio.edc.framework.client.connection.jms;

import javax.jms.Session;

/**
 * If a managed session is used, the creator can register status listeners.
 * When the underlying bus connection implementation support managed session failover, the managed session listeners will
 * be notified on successful session recreation after a failover. The session recreation will have a newly recreated
 * session (<code>_newSession</code>), and as a result, any consumers, producers, and other objects stemming off of the
 * managed session must be recreated by the caller.
 *
 * @deprecated
 */
@Deprecated
public interface ManagedSessionStatusListener {
    /**
     * The method will be called when the session is recreated after failover.
     * @param _sessionID the ID of the managed session.
     * @param _newSession the newly created JMS session.
     */
    void onSessionRecreation(String _sessionID, Session _newSession);
}
