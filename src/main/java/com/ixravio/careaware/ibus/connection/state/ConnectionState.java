package com.ixravio.careaware.ibus.connection.state;

import java.util.Set;

/**
 * The state of an iBus connection.
 */
public enum ConnectionState {
    /** Nothing is known of the connection, e.g. there is none for the environment. */
    UNKNOWN,
    /** Not connected, before the first connect or after a disconnect. */
    DISCONNECTED,
    /** A connect is in progress. */
    CONNECTING,
    /** Connected to the broker. */
    CONNECTED,
    /** The connection was lost while connected; it passes to RECONNECTING. */
    DROPPED,
    /** The connection was lost and is being re-established. */
    RECONNECTING;

    /**
     * Merges the states of the parts of one connection: any part reconnecting makes the whole
     * RECONNECTING, then any part connecting makes it CONNECTING, and only when all parts are
     * CONNECTED is the whole CONNECTED. No parts yet means the connect is still in progress.
     */
    public static ConnectionState merge(Set<ConnectionState> states) {
        if (states.isEmpty()) {
            return CONNECTING;
        }
        for (ConnectionState state : new ConnectionState[]{RECONNECTING, DROPPED, CONNECTING, DISCONNECTED, UNKNOWN}) {
            if (states.contains(state)) {
                return state == DROPPED ? RECONNECTING : state;
            }
        }
        return CONNECTED;
    }
}
