package com.ixravio.edc.framework.client.connection;

/**
 * A Bus Connection Producer that will publish messages to a channel
 */
@Deprecated
public interface BusConnectionPSProducer {
    /**
     * Returns the name of the environment where the connection resides
     */
    public String getEnv();

    /**
     * Returns the channel being published to
     */
    public String getChannel();

    /**
     * Returns the priority of published messages
     */
    public short getPriority();

    /**
     * Publishes the given string message
     * @param _message message to publish
     */
    @Deprecated
    public void publishData (String _message) throws BusConnectionException;

    /**
     * Publishes the given binary message
     * @param _message message to publish
     */
	@Deprecated
    public void publishData (byte[] _message) throws BusConnectionException;

    /**
     * Closes the producer. Once called it is no longer valid
     * @throws BusConnectionException
     */
    public void close() throws BusConnectionException;

}
