package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.connection.event.ConnectionStatusEvent;

/**
 * The interface to implement to receive connection events
 * 
 * 
 */
@Deprecated
public interface ConnectionStatusListener {
    /**
     * Called once for each connection status event delivered to this listener.
     */
    void onConnectionEvent(ConnectionStatusEvent _event);
}
