package com.ixravio.edc.framework.client.connection;

/**
 * A listener that is received notifications from a {@link DowntimeBusConnection} when it wants to use data in its
 * PersistentMessageStore to replay messages back to the bus
 */
@Deprecated
public interface DowntimeConnectionStatusListener
{
    /**
     * Called by the {@link DowntimeBusConnection} listener notification thread to let the receiver know that the
     * connection has been made and the messages in PersistentMessageStore are safe to replay back to the bus
     */
    void onSuccessfulConnection();
}
