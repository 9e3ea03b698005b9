package com.ixravio.edc.framework.client.connection;

import java.util.Map;

/**
 * A Bus Connection Producer that will publish encoded messages with properties.
 */
@Deprecated
public interface BusConnectionPSEncodedProducer extends BusConnectionPSProducer {

    /**
     * Publishes the given encoded message
     * @param _message encoded to publish
     * @param _properties properties sent with the message
     */
    public void publishData (String _message, final Map<String, ?> _properties) throws BusConnectionException;

    /**
     * Publishes the given encoded message
     * @param _message encoded to publish
     * @param _properties properties sent with the message
     */
	public void publishData (byte[] _message, final Map<String, ?> _properties) throws BusConnectionException;

}
