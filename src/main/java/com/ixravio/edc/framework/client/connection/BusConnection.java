package com.ixravio.edc.framework.client.connection;

import com.ixravio.edc.framework.client.messaging.PSMessageConsumer;

import java.util.HashMap;
import java.util.Map;

/**
 * A bus connection is a composite interface that supports request/reply operations over a message queue as well as a publish/subscribe interface.
 */
@Deprecated
public interface BusConnection {

    /**
     * Holds the string name of the domain of the connection
     */
    public static final String PROPERTY_DOMAIN = "PROPERTY_DOMAIN";

    /**
     * Holds the connection status
     */
    public static final String PROPERTY_CONNECTION_STATUS = "PROPERTY_CONNECTION_STATUS";

    /**
     * Holds the URL of the currently connected broker
     */
    public static final String PROPERTY_BROKER_URL_CURRENT = "PROPERTY_BROKER_URL_CURRENT";

    /**
     * Holds the URLs of the available (backup) brokers that are not currently in use
     */
    public static final String PROPERTY_BROKER_URL_BACKUP = "PROPERTY_BROKER_URL_BACKUP";

    /**
     * Holds whether or not the connection is failover aware
     */
    public static final String PROPERTY_FAULT_TOLERANT = "PROPERTY_FAULT_TOLERANT";

    /**
     * Holds a url for the web service that can be used for file transmission
     */
    public static final String PROPERTY_WEB_SERVICE_URL = "PROPERTY_WEB_SERVICE_URL";
    
    /**
     * Holds the connection type
     */
    public static final String PROPERTY_CONNECTION_TYPE = "PROPERTY_CONNECTION_TYPE";

    /**
     * Holds the connection subtype
     */
    public static final String PROPERTY_CONNECTION_SUBTYPE = "PROPERTY_CONNECTION_SUBTYPE";

    /**
     * Changes the listener that is called for connection status events.
     */
    public void setConListener(ConnectionStatusListener listener);

    /**
     * Connects this connection.
     * 
     * @param _env The environment whose connection settings are used.
     * @return false if there is an issue within the connection otherwise true.
     * @throws BusConnectionException if the connection fails to develop successfully and fully.
     */
    boolean connect(final String _env) throws BusConnectionException;

    /**
     * Disconnects this connection, closing broker resources.
     */
    public void disconnect() throws BusConnectionException;

    /**
     * Returns the status of the connection.
     */
    public int getConnectionStatus();

    /**
     * Returns a map of connection properties that are specific to the MQ implementation.
     */
    public Map<String, String> getConnectionProperties();

    /**
     * Performs a string-based request/reply operation sent to an available request handler listener using the given _payload, _payloadType and _targetUri.
     * 
     * @param _payload the string data to process.
     * @param _payloadType the payload type to be used by the receiving handler.
     * @param _targetUri the target of this request reply.
     * @param _timeOut the time in milliseconds the request will wait for a reply.
     * @param _properties additional properties sent with the request.
     * @return the String-based reply message.
     * @throws BusConnectionException if the request reply times out or as a result of MQ errors encountered.
     */
    public String performRequestReply(final String _payload, final String _payloadType, final String _targetUri, long _timeOut, HashMap<String, ?> _properties)
            throws BusConnectionException;

    /**
     * Performs a string-based request/reply operation sent to an available request handler listener using the given _payload, _payloadType and _targetUri.
     * 
     * @param _payload the string data to process.
     * @param _payloadType the payload type to be used by the receiving handler.
     * @param _targetUri the target of this request reply.
     * @param _properties additional properties sent with the request.
     * @return the String-based reply message.
     * @throws BusConnectionException if the request reply times out or as a result of MQ errors encountered.
     */
    public String performRequestReply(final String _payload, final String _payloadType, final String _targetUri, HashMap<String, ?> _properties) throws BusConnectionException;

    /**
     * Performs a request/reply operation sent to an available request handler listener using the given _payload, _payloadType and _targetUri.
     * 
     * @param _payload the bytes to process.
     * @param _payloadType the payload type to be used by the receiving handler.
     * @param _targetUri the target of this request reply.
     * @param _timeOut the time in milliseconds the request will wait for a reply.
     * @param _properties additional properties sent with the request.
     * @return the reply message.
     * @throws BusConnectionException if the request reply times out or as a result of MQ errors encountered.
     */
    public byte[] performRequestReply(final byte[] _payload, final String _payloadType, final String _targetUri, long _timeOut, HashMap<String, ?> _properties)
            throws BusConnectionException;

    /**
     * Performs a request/reply operation sent to an available request handler listener using the given _payload, _payloadType and _targetUri.
     * 
     * @param _payload the bytes to process.
     * @param _payloadType the payload type to be used by the receiving handler.
     * @param _targetUri the target of this request reply.
     * @param _properties additional properties sent with the request.
     * @return the reply message.
     * @throws BusConnectionException if the request reply times out or as a result of MQ errors encountered.
     */
    public byte[] performRequestReply(final byte[] _payload, final String _payloadType, final String _targetUri, HashMap<String, ?> _properties) throws BusConnectionException;

    /**
     * This method allows the caller to initialize the request/reply infrastructure without actually sending a request via performRequestReply.
     */
    public void initRRReceive() throws BusConnectionException;

    /**
     * This method provides a mechanism for a given connection to service requests arriving on the queue identified by queueStr.
     * 
     * @param queueStr the name of the queue where messages will arrive
     * @param fifo whether the queue is first in, first out
     * @param durable whether the queue is durable
     * @param keyword the keyword of the queue
     * @throws BusConnectionException
     */
    void createRequestListenerConduit(final String queueStr, boolean fifo, boolean durable, String keyword) throws BusConnectionException;

    /**
     * This method provides a mechanism for a given connection to service requests arriving on the queue identified by queueStr.
     * 
     * @param queueStr the name of the queue where messages will arrive
     * @throws BusConnectionException
     */
    void createRequestListenerConduit(final String queueStr) throws BusConnectionException;

    /**
     * This method destroys a queue created via a call to createRequestListenerConduit. This method should be used with caution, as it will delete the queue entirely, along with any unconsumed messages.
     * 
     * @param queueStr
     * @param _payloadType
     * @throws BusConnectionException
     */
    void deleteRequestListenerConduit(final String queueStr, final String _payloadType) throws BusConnectionException;

    /**
     * This method destroys a queue created via a call to {@link #createRequestListenerConduit(String)} or {@link #createRequestListenerConduit(String, boolean, boolean, String)}. This method should be used with caution, as it will delete the queue entirely, along with any unconsumed messages.
     * 
     * @param queueStr
     * @throws BusConnectionException
     */
    void deleteRequestListenerConduit(final String queueStr) throws BusConnectionException;
    

    /**
     * Creates a publish subscribe producer for the given queue.
     * 
     * @param _queue
     * @param _priority
     * @return the created producer
     * @throws BusConnectionException
     */
    BusConnectionPSProducer createPSProducer(final String _queue, short _priority) throws BusConnectionException;

    /**
     * @see BusConnectionPSProducer#close()
     */
    void deletePSProducer(final BusConnectionPSProducer psProducer) throws BusConnectionException;

    /**
     * Registers a publish subscribe consumer on the given queue.
     * 
     * @param _queue
     * @param consumer
     * @throws BusConnectionException
     */
    void registerPSConsumer(final String _queue, final PSMessageConsumer consumer) throws BusConnectionException;

    /**
     * @deprecated Use {@link #deregisterPSConsumer(PSMessageConsumer)}
     * 
     * This method disconnects a publish subscriber listener connection.
     * @param _queue queue name identifier.
     * @throws BusConnectionException error disconnecting listener.
     */
    @Deprecated
    void deregisterPSConsumer(final String _queue) throws BusConnectionException;

    /**
     * This method disconnects a publish subscriber listener connection.
     * @param consumer the consumer to deregister.
     * @throws BusConnectionException error disconnecting listener.
     */
    void deregisterPSConsumer(final PSMessageConsumer consumer) throws BusConnectionException;

    /**
     * Send a request, wait for a reply to the given queue.
     * @param _payload data
     * @param _queueStr queue to send to
     * @param _timeOut reply timeout
     * @param _properties additional options to the call
     * @param replyTo where the reply is sent
     * @return response
     * @throws BusConnectionException
     */
    public String performRequestReplyToEndpoint (final String _payload, final String _queueStr, final long _timeOut,
                                                 final HashMap<String, ?> _properties,  final String replyTo)
            throws BusConnectionException;

    /**
     * Send a request, wait for a reply to the given queue.
     * @param _payload data
     * @param _queueStr queue to send to
     * @param _properties additional options to the call
     * @param replyTo where the reply is sent
     * @return reply
     * @throws BusConnectionException
     */
    public String performRequestReplyToEndpoint (final String _payload, final String _queueStr,
                                                 final HashMap<String, ?> _properties, final String replyTo)
            throws BusConnectionException;

    /**
     * Send a request, wait for a reply to the given queue.
     * @param _payload data
     * @param _queueStr queue to send to
     * @param _timeOut reply timeout
     * @param _properties additional options to the call
     * @param replyTo where the reply is sent
     * @return response
     * @throws BusConnectionException
     */
    public byte[] performRequestReplyToEndpoint (final byte[] _payload, final String _queueStr, final long _timeOut,
                                                 final HashMap<String, ?> _properties, final String replyTo)
            throws BusConnectionException;

    /**
     * Send a request, wait for a reply to the given queue.
     * @param _payload data
     * @param _queueStr queue to send to
     * @param _properties additional options to the call
     * @param replyTo where the reply is sent
     * @return reply
     * @throws BusConnectionException
     */
    public byte[] performRequestReplyToEndpoint (final byte[] _payload, final String _queueStr,
                                                 final HashMap<String, ?> _properties,  final String replyTo)
            throws BusConnectionException;
}
