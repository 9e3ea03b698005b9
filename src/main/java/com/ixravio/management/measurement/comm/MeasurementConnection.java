/*
 * Contract for a measurement channel: write messages, report and end the connection, and add or
 * remove listeners that receive messages.
 */
package com.ixravio.management.measurement.comm;

import com.ixravio.management.measurement.comm.message.Message;
import com.ixravio.management.measurement.comm.message.MessageListener;

public interface MeasurementConnection {
    public void write(Message message) throws CommunicationException;

    public boolean isConnected();

    public void shutdown() throws CommunicationException;

    public void registerMessageListener(MessageListener listener);

    public void unregisterMessageListener(MessageListener listener);
}
