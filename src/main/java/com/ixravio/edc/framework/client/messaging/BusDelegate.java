package com.ixravio.edc.framework.client.messaging;

import com.ixravio.edc.framework.client.EDCContextManager;
import com.ixravio.edc.framework.client.connection.BusConnection;
import com.ixravio.edc.framework.client.connection.BusConnectionException;
import com.ixravio.edc.framework.client.connection.BusConnectionManager;
import com.ixravio.edc.framework.client.directory.BusDirectoryException;
import com.ixravio.edc.framework.client.directory.BusDirectoryFactory;
import com.ixravio.edc.framework.client.directory.MutableBusDirectory;
import com.ixravio.edc.framework.client.filesystem.BusFileSystem;
import com.ixravio.edc.framework.client.filesystem.BusFileSystemException;
import com.ixravio.edc.framework.client.filesystem.BusFileSystemFactory;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileTransfer;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileTransferException;
import com.ixravio.edc.framework.client.messaging.ftransfer.FileTransferFactory;
import com.ixravio.system.i18n.util.ResourceAssistant;
import com.ixravio.system.instrument.logging.ErrorReporter;
import com.ixravio.system.instrument.logging.ErrorReporterManager;
import com.ixravio.system.instrument.logging.Logger;
import com.ixravio.system.instrument.logging.LoggerManager;
import com.ixravio.system.instrument.logging.Tracer;
import com.ixravio.system.instrument.logging.TracerManager;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This object provides a Delegate to the bus for posting and listening
 * onto channels and queues. This object also provides a way to listen for
 * requests that will be queued on a queue.
 */
@Deprecated
public class BusDelegate {
    private static final ErrorReporter ERROR = ErrorReporterManager.getManager().getErrorReporter(BusDelegate.class);

    private static final Tracer TRACER = TracerManager.getManager().getTracer(BusDelegate.class);

    private static final Logger LOGGER = LoggerManager.getManager().getLogger(BusDelegate.class);

    public static final String PROTOCAL_ENCODING_PARAM = "PROTOCAL_ENCODING_PARAM";
    /**
     * The encoding type to be used UTF-8 encoding using String
     */
    public static final String ENCODING_UTF8 = "ENCODING_UTF8";
    /**
     * The encoding type to be used UTF-16 encoding using String
     */
    public static final String ENCODING_UTF16 = "ENCODING_UTF16";
    /**
     * The encoding type to be used ASCII encoding using String
     */
    public static final String ENCODING_ASCII = "ENCODING_ASCII";
    /**
     * The encoding type to be used xml encoding using String
     */
    public static final String ENCODING_XML = "ENCODING_XML";
    /**
     * The encoding type to be used binary encoding using raw byte stream
     */
    public static final String ENCODING_RAW_BINARY = "ENCODING_RAW_BINARY";
    /**
     * The encoding type to be used binary encoding using using SRV2 format
     */
    public static final String ENCODING_SRV2 = "ENCODING_SRV2";
    /**
     * The encoding type to be used binary encoding using using SRV3 format
     */
    public static final String ENCODING_SRV3 = "ENCODING_SRV3";
    /**
     * The identifier of the request reply binding used for bus host request
     * reply operations
     */
    public static final String BINDING_BUS_HOST_RR = "BusHostedRR";
    /**
     * The identifier of the request reply binding used for ccmhost request
     * reply operations
     */
    public static final String BINDING_CCM_HOST_RR = "CCMHostedRR";
    /**
     * The environment that this object will perform all of its messaging
     * operations
     */
    private final String m_env;

    /**
     * Every operation resolves its connection manager, dispatcher, file system or directory by
     * this environment key on each call. So one delegate always works against one environment. The
     * value is not checked here.
     */
    public BusDelegate(String _env) {
        m_env = _env;
    }
    
    /**
     * @param _content
     *            the content to send out to the queue and wait for the reply
     * @param _binding
     *            the binding of the request reply
     * @param _trans
     *            the transaction for the request reply (will be passed to the
     *            server)
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * 
     * @return the content in the reply
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public String executeRRTransaction(String _content, String _binding, String _trans,
            HashMap<String, ?> _customParams) throws BusDelegateException {
        // Passing 0 selects the overload below that leaves the wait to the connection's default.
        return executeRRTransaction(_content, _binding, _trans, 0L, _customParams);

    }

    /**
     * @param _content
     *            the content to send out to the queue and wait for the reply
     * @param _binding
     *            the binding of the request reply
     * @param _trans
     *            the transaction for the request reply (will be passed to the
     *            server)
     * @param _timeout
     *            how long to wait for the reply (if less than or equal to 0
     *            the connection's default is used)
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * 
     * @return the content in the reply
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public String executeRRTransaction(String _content, String _binding, String _trans, long _timeout,
            HashMap<String, ?> _customParams) throws BusDelegateException {
        // get the connection to use
        BusConnection busCon = getConnection();

        // perform the transaction
        try {
            // A non-positive timeout is never forwarded; it picks the overload without a timeout,
            // so the connection's default applies. For example, 0 or -5 both wait the default,
            // while 5000 is passed through as given.
            if (_timeout <= 0L) {
                return busCon.performRequestReply(_content, _binding, _trans, _customParams);
            } else {
                return busCon.performRequestReply(_content, _binding, _trans, _timeout, _customParams);
            }
        } catch (BusConnectionException busConExep) {
            // The connection's error code is kept so callers can branch on it; only the message
            // text is localized and prefixed. Unlike connection lookup failures, this is not
            // reported to ERROR before being thrown.
            throw new BusDelegateException(resource(".errorTransaction", busConExep.getMessage()), busConExep,
                    busConExep.getErrorCode());
        }
    }
    
    /**
     * @param _content
     *            the byte[] to send out to the queue and wait for the reply
     * @param _binding
     *            the binding of the request reply
     * @param _trans
     *            the transaction for the request reply (will be passed to the
     *            server)
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * 
     * @return the byte[] in the reply
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public byte[] executeRRTransaction(byte[] _content, String _binding, String _trans,
            HashMap<String, ?> _customParams) throws BusDelegateException {
        // Passing 0 selects the connection's default wait, as in the String variant.
        return executeRRTransaction(_content, _binding, _trans, 0L, _customParams);

    }

    /**
     * @param _content
     *            the byte[] to send out to the queue and wait for the reply
     * @param _binding
     *            the binding of the request reply
     * @param _trans
     *            the transaction for the request reply (will be passed to the
     *            server)
     * @param _timeout
     *            how long to wait for the reply (if less than or equal to 0
     *            the connection's default is used)
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * 
     * @return the byte[] in the reply
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public byte[] executeRRTransaction(byte[] _content, String _binding, String _trans, long _timeout,
            HashMap<String, ?> _customParams) throws BusDelegateException {
        // get the connection to use
        BusConnection busCon = getConnection();

        // perform the transaction
        try {
            // Same timeout rule as the String variant: non-positive means the connection's
            // default.
            if (_timeout <= 0L) {
                return busCon.performRequestReply(_content, _binding, _trans, _customParams);
            } else {
                return busCon.performRequestReply(_content, _binding, _trans, _timeout, _customParams);
            }
        } catch (BusConnectionException busConExep) {
            // The connection's error code is carried over unchanged.
            throw new BusDelegateException(resource(".errorTransaction", busConExep.getMessage()), busConExep,
                    busConExep.getErrorCode());
        }
    }
    
    /**
     * @param _content
     *            the byte[] to send out to the queue and wait for the reply
     * @param _trans
     *            the transaction for the request reply (will be passed to the
     *            server)
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * @param _endpoint
     *            the target queue endpoint to send to the request
     * 
     * @return the byte[] in the reply
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public byte[] executeRRTransactionToEndpoint(byte[] _content, String _trans, HashMap<String, ?> _customParams,
            String _endpoint) throws BusDelegateException {
        // Passing 0 selects the connection's default wait.
        return executeRRTransactionToEndpoint(_content, _trans, 0L, _customParams, _endpoint);

    }

    /**
     * @param _content
     *            the byte[] to send out to the queue and wait for the reply
     * @param _trans
     *            the transaction for the request reply (will be passed to the
     *            server)
     * @param _timeout
     *            how long to wait for the reply (if less than or equal to 0
     *            the connection's default is used)
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * @param _endpoint
     *            the target queue endpoint to send to the request
     * 
     * @return the byte[] in the reply
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public byte[] executeRRTransactionToEndpoint(byte[] _content, String _trans, long _timeout,
            HashMap<String, ?> _customParams, String _endpoint) throws BusDelegateException {
        // get the connection to use
        BusConnection busCon = getConnection();

        // perform the transaction
        try {
            // Non-positive timeout picks the overload without a timeout, so the connection's
            // default applies. Only a positive value reaches the connection.
            if (_timeout <= 0L) {
                return busCon.performRequestReplyToEndpoint(_content, _trans, _customParams, _endpoint);
            } else {
                return busCon.performRequestReplyToEndpoint(_content, _trans, _timeout, _customParams, _endpoint);
            }
        } catch (BusConnectionException busConExep) {
            // The connection's error code is carried over unchanged.
            throw new BusDelegateException(resource(".errorTransaction", busConExep.getMessage()), busConExep,
                    busConExep.getErrorCode());
        }
    }
    
    /**
     * @param _content
     *            the content to send out to the queue and wait for the reply
     * @param _trans
     *            the transaction for the request reply (will be passed to the
     *            server)
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * @param _endpoint
     *            the target queue endpoint to send to the request
     * 
     * @return the content in the reply
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public String executeRRTransactionToEndpoint(String _content, String _trans, HashMap<String, ?> _customParams,
            String _endpoint) throws BusDelegateException {
        // Passing 0 selects the connection's default wait.
        return executeRRTransactionToEndpoint(_content, _trans, 0L, _customParams, _endpoint);

    }

    /**
     * @param _content
     *            the content to send out to the queue and wait for the reply
     * @param _trans
     *            the transaction for the request reply (will be passed to the
     *            server)
     * @param _timeout
     *            how long to wait for the reply (if less than or equal to 0
     *            the connection's default is used)
     * @param _customParams
     *            the map of custom parameters for the sending of the message.
     * @param _endpoint
     *            the target queue endpoint to send to the request
     * 
     * @return the content in the reply
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public String executeRRTransactionToEndpoint(String _content, String _trans, long _timeout,
            HashMap<String, ?> _customParams, String _endpoint) throws BusDelegateException {
        // get the connection to use
        BusConnection busCon = getConnection();

        // perform the transaction
        try {
            // Same timeout rule as the byte[] endpoint variant.
            if (_timeout <= 0L) {
                return busCon.performRequestReplyToEndpoint(_content, _trans, _customParams, _endpoint);
            } else {
                return busCon.performRequestReplyToEndpoint(_content, _trans, _timeout, _customParams, _endpoint);
            }
        } catch (BusConnectionException busConExep) {
            // The connection's error code is carried over unchanged.
            throw new BusDelegateException(resource(".errorTransaction", busConExep.getMessage()), busConExep,
                    busConExep.getErrorCode());
        }
    }

    /**
     * Adds a listener conduit especially synchronous.
     * 
     * @param _name
     *            the name of the conduit to add
     * @param _shared
     *            true if the queue should be shared
     * @param _durable
     *            true if the conduit should be durable
     * @param _subscriptionName
     *            the name of the subscription to be listened to
     * @throws RequestHandlerException
     *             if an error occurred while creating the conduit
     */
    public void createRequestListenerConduit(String _name, boolean _shared, boolean _durable, String _subscriptionName)
            throws RequestHandlerException {
        // get the connection to use
        BusConnection busCon = getRequestHandlerConnection();

        // add the conduit or open the connection to the channel
        try {
            // This uses the request handler dispatcher connection, not the general one. It is the
            // same connection that registerRequestHandler starts receiving on.
            busCon.createRequestListenerConduit(_name, _shared, _durable, _subscriptionName);
        } catch (BusConnectionException busExec) {
            // The conduit name is put before the cause message so the error identifies which
            // conduit failed.
            throw new RequestHandlerException(resource(".failCreateConduit", _name + " - " + busExec.getMessage()),
                    busExec, busExec.getErrorCode());
        }
    }

    /**
     * Adds a listener conduit especially synchronous.
     * 
     * @param _name
     *            the name of the conduit to add
     * @throws RequestHandlerException
     *             if an error occurred while creating the conduit
     */
    public void createRequestListenerConduit(String _name) throws RequestHandlerException {
        // Defaults are not shared, not durable and an empty subscription name.
        createRequestListenerConduit(_name, false, false, "");
    }

    /**
     * Deletes a listener conduit especially synchronous for the given channel.
     * 
     * @param _name
     *            the name of the channel to remove
     * @param _subscription
     *            the name of the subscription that this consumer should
     *            register on
     * @throws RequestHandlerException
     *             if an error occurred while deleting the conduit
     */
    public void deleteRequestListenerConduit(String _name, String _subscription) throws RequestHandlerException {
        // get the connection to use
        BusConnection busCon = getRequestHandlerConnection();

        // remove conduit or close connection to the channel
        try {
            busCon.deleteRequestListenerConduit(_name, _subscription);
        } catch (BusConnectionException busExec) {
            throw new RequestHandlerException(resource(".failDeleteConduit", _name + " - " + busExec.getMessage()),
                    busExec, busExec.getErrorCode());
        }
    }

    /**
     * Deletes a listener conduit especially synchronous for the given channel.
     * 
     * @param _name
     *            the name of the channel to remove
     * @throws RequestHandlerException
     *             if an error occurred while deleting the conduit
     */
    public void deleteRequestListenerConduit(String _name) throws RequestHandlerException {
        // The empty subscription matches what the one-argument create passes, so this pair removes
        // what that create added.
        deleteRequestListenerConduit(_name, "");
    }

    /**
     * Registers a Request Handler with the Request Handler Dispatcher
     * 
     * @param _handler
     *            the request handler
     * @param _transactions
     *            the list of transaction supported by the handler
     * @throws RequestHandlerException
     *             if any exception happens during the task
     */
    public void registerRequestHandler(RequestHandler _handler, List<String> _transactions)
            throws RequestHandlerException {
        // get the connection to use
        BusConnection busCon = getRequestHandlerConnection();

        // Get the RequestHandlerDispatcher from the context and try to
        // create one if not found
        RequestHandlerDispatcher dispatcher = (RequestHandlerDispatcher) EDCContextManager.getContext(m_env,
                "CONTEXT_REQUEST_HANDLER_DISPATCHER");

        // start the receiving of requests
        if (dispatcher == null) {
            // This is the first registration in this environment. Starting request-reply receiving
            // is expected to put a dispatcher into the context under the same key, which is read
            // again below. Later registrations find the dispatcher and skip this step.
            try {
                busCon.initRRReceive();
            } catch (BusConnectionException e) {
                // The failure is both reported and thrown, so it is recorded even if the caller
                // discards the exception.
                ERROR.report(BusDelegate.class.getName() + ".failInitRR", e, e.getMessage());
                throw new RequestHandlerException(resource(".failInitRR", e.getMessage()), e, e.getErrorCode());
            }

            // The context is read again after initRRReceive. If it is still empty, receiving
            // started but no dispatcher is available, and registration fails with error code 4.
            dispatcher = (RequestHandlerDispatcher) EDCContextManager.getContext(m_env,
                    "CONTEXT_REQUEST_HANDLER_DISPATCHER");
            if (dispatcher == null) {
                ERROR.report(BusDelegate.class.getName() + ".failGetRequestDisp");
                throw new RequestHandlerException(resource(".failGetRequestDisp"), 4L);
            }
        }
        try {
            dispatcher.addRequestHandlers(_handler, _transactions);
        } catch (RequestHandlerException e) {
            // Rethrown as is, so a RequestHandlerException from the dispatcher keeps its own error
            // code and is not wrapped twice.
            throw e;
        } catch (Exception e) {
            // Any other exception, including runtime ones, is reported and wrapped with the fixed
            // error code 4, not its own.
            ERROR.report(BusDelegate.class.getName() + ".failAddRequestHandler", e, e.getMessage());
            throw new RequestHandlerException(resource(".failAddRequestHandler", e.getMessage()), e,
                    4L);
        }
    }

    /**
     * Remove a RequestHandler from the Request Handler Dispatcher
     * 
     * @param _handler
     *            the request handler to remove
     * @throws RequestHandlerException
     *             if any exception happens while trying to remove the request
     *             handler
     */
    public void deregisterRequestHandler(RequestHandler _handler) throws RequestHandlerException {
        // Only the context is read here; no connection is looked up, so removal works even without
        // a connection manager.
        RequestHandlerDispatcher dispatcher = (RequestHandlerDispatcher) EDCContextManager.getContext(m_env,
                "CONTEXT_REQUEST_HANDLER_DISPATCHER");

        // With no dispatcher there is nothing to remove from. This is logged and the method
        // returns without throwing.
        if (dispatcher == null) {
            LOGGER.log(BusDelegate.class.getName() + ".noMessageDispatcher");
            return;
        }

        dispatcher.removeRequestHandler(_handler);
    }

    /**
     * Creates a producer to send messages on to the specified channel.
     * 
     * @param _channel
     *            the name of the channel
     * @param _priority
     *            the priority for messages put on the channel
     * @return the created producer
     * @throws BusDelegateException
     *             if any exception happens during the task
     * @deprecated Use {@link #createEncodedPSProducer} instead
     */
    @Deprecated
    public PSMessageProducer createPSProducer(String _channel, short _priority) throws BusDelegateException {
        // Each call builds a new producer. The caller owns it and releases it through
        // deletePSProducer.
        try {
            return new PSMessageProducer(_channel, m_env, _priority);
        } catch (PSProducerException ex) {
            ERROR.report(BusDelegate.class.getName() + ".failCreateProducer", ex, _channel + " - " + ex.getMessage());
            throw new BusDelegateException(resource(".failCreateProducer", _channel + " - " + ex.getMessage()), ex, ex
                    .getErrorCode());
        }
    }

    /**
     * Creates a producer to send messages on to the specified channel.
     * Utilizing this method to create PS Producers will allow messages to be
     * published with different encoding types.
     * 
     * @param _channel
     *            the name of the channel
     * @param _priority
     *            the priority for messages put on the channel
     * @return the created producer
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public PSEncodedMessageProducer createEncodedPSProducer(String _channel, short _priority)
            throws BusDelegateException {
        try {
            // This is also called for every publish made through internalPublish.
            return new PSEncodedMessageProducer(_channel, m_env, _priority);
        } catch (PSProducerException ex) {
            ERROR.report(BusDelegate.class.getName() + ".failCreateProducer", ex, _channel + " - " + ex.getMessage());
            throw new BusDelegateException(resource(".failCreateProducer", _channel + " - " + ex.getMessage()), ex, ex
                    .getErrorCode());
        }
    }

    /**
     * Deletes the producer and closes it.
     * 
     * @param _producer
     *            the producer to close
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public void deletePSProducer(PSMessageProducer _producer) throws BusDelegateException {
        try {
            // Null is accepted and ignored, so callers need not check before closing.
            if (_producer != null) {
                _producer.close();
            }
        } catch (PSProducerException ex) {
            ERROR.report(BusDelegate.class.getName() + ".failCloseProducer", ex, ex.getMessage());
            throw new BusDelegateException(resource(".failCloseProducer", ex.getMessage()), ex, ex.getErrorCode());
        }
    }

    /**
     * Method used to publish a text message to the pub/sub bus. The topic
     * that will be used with the publish is specified by the _channel argument.
     * 
     * @param _channel
     *            The name of the topic (also referred to as a channel) that the
     *            message will be published to.
     * @param _data
     *            The the message stored as a string that will be published on
     *            bus.
     * @param _customParams
     *            the custom parameters for the publish of the data
     * @throws BusDelegateException
     *             if any exception happens while trying to publish
     */
    public void publishData(String _channel, String _data, Map<String, ?> _customParams) throws BusDelegateException {
        // 4 is the priority used when a publish gives none; the byte[] overload uses the same
        // value.
        publishData(_channel, _data, _customParams, (short) 4);
    }

    /**
     * Method used to publish a string message to the pub/sub bus. The
     * topic that will be used with the publish is specified by the _channel
     * argument.
     * 
     * @param _channel
     *            The name of the topic (also referred to as a channel) that the
     *            message will be published to.
     * @param _data
     *            The the message stored as a string that will be published on
     *            bus.
     * @param _customParams
     *            the custom parameters for the publish of the data
     * @param _priority
     *            the priority of the bus message
     * @throws BusDelegateException
     *             if any exception happens while trying to publish
     */
    public void publishData(String _channel, String _data, Map<String, ?> _customParams, short _priority)
            throws BusDelegateException {
        internalPublish(_channel, _data, _customParams, _priority);
    }

    /**
     * Method used to publish a binary message to the pub/sub bus. The topic
     * that will be used with the publish is specified by the _channel argument.
     * 
     * @param _channel
     *            The name of the topic (also referred to as a channel) that the
     *            message will be published to.
     * @param _data
     *            The the binary message that will be published on bus.
     * @param _customParams
     *            the custom parameters for the publish of the data
     */
    public void publishData(String _channel, byte[] _data, Map<String, ?> _customParams) throws BusDelegateException {
        // Same default priority of 4 as the String overload.
        publishData(_channel, _data, _customParams, (short) 4);
    }

    /**
     * Method used to publish a binary message to the pub/sub bus. The topic
     * that will be used with the publish is specified by the _channel argument.
     * 
     * @param _channel
     *            The name of the topic (also referred to as a channel) that the
     *            message will be published to.
     * @param _data
     *            The the binary message that will be published on bus.
     * @param _customParams
     *            the custom parameters for the publish of the data
     * @param _priority
     *            the priority of the bus message
     */
    public void publishData(String _channel, byte[] _data, Map<String, ?> _customParams, short _priority)
            throws BusDelegateException {
        internalPublish(_channel, _data, _customParams, _priority);
    }

    /**
     * internal publish function to handle the actual publish of the information
     * to the pub/sub bus.
     * 
     * @param _channel
     *            The name of the topic (also referred to as a channel) that the
     *            message will be published to.
     * @param _data
     *            The the message (String or byte[]) that will be published on
     *            bus.
     * @param _customParams
     *            the custom parameters for the publish of the data
     * @param _priority
     *            the priority of the bus message
     * @throws BusDelegateException
     *             if a bus exception occurs during the publish
     */
    private void internalPublish(String _channel, Object _data, Map<String, ?> _customParams, short _priority)
            throws BusDelegateException {
        // A producer is created and closed for every single publish. It is created outside the
        // try, so a creation failure is thrown by createEncodedPSProducer directly and there is
        // nothing to close.
        PSEncodedMessageProducer producer = createEncodedPSProducer(_channel, _priority);
        try {
            // Only the public overloads call this, so _data is a String or a byte[]. A null String
            // fails instanceof and is passed on as a null byte[].
            if (_data instanceof String) {
                producer.publishData((String) _data, _customParams);
            } else {
                producer.publishData((byte[]) _data, _customParams);
            }
        } catch (PSProducerException e) {
            // The message names only the channel; the producer's error code is carried over.
            throw new BusDelegateException(resource(".error.publish", _channel), e, e.getErrorCode());
        } finally {
            try {
                // The producer is closed whether or not publishing failed. A close failure is only
                // traced, so it never replaces a publish exception and never fails a publish that
                // succeeded.
                deletePSProducer(producer);
            } catch (BusDelegateException e) {
                TRACER.trace("Error closing producer", e);
            }
        }
    }

    /**
     * Registers the consumer to receive messages on the specified channel.
     * 
     * @param _consumer
     *            the consumer which implements the callback method for managing
     *            messages
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public void registerPSConsumer(PSMessageConsumer _consumer) throws BusDelegateException {
        // get the connection to use
        BusConnection busCon = getConnection();

        // add the conduit or open the connection to the channel
        try {
            // The channel is taken from the consumer itself, so it must report its channel before
            // it is registered.
            busCon.registerPSConsumer(_consumer.getChannel(), _consumer);
        } catch (BusConnectionException e) {
            ERROR.report(BusDelegate.class.getName() + ".failRegisterChannel", e,
                    _consumer.getChannel() + " - " + e.getMessage());
            throw new BusDelegateException(resource(".failRegisterChannel", _consumer.getChannel() + " - "
                    + e.getMessage()), e, e.getErrorCode());
        }
    }

    /**
     * Deregisters the consumer so it no longer receives messages on its
     * channel.
     * 
     * @param _consumer
     *            the consumer to deregister from recieving messages
     * @throws BusDelegateException
     *             if any exception happens during the task
     */
    public void deregisterPSConsumer(PSMessageConsumer _consumer) throws BusDelegateException {
        // A null consumer is a no-op. It returns before the connection lookup, so it cannot fail
        // even without a connection manager.
        if (_consumer == null) {
            return;
        }

        // get the connection to use
        BusConnection busCon = getConnection();

        // close the channel
        try {
            busCon.deregisterPSConsumer(_consumer);
        } catch (BusConnectionException e) {
            throw new BusDelegateException(resource(".failCloseChannel", _consumer.getChannel() + " - "
                    + e.getMessage()), e, e.getErrorCode());
        }
    }

    /**
     * returns an interface that will allow file transfers to occur.
     * 
     * @return an interface to get file transfer capabilities
     * 
     * @throws FileTransferException
     *             if any error occurs trying to get the object to perform the
     *             transfers
     */
    public FileTransfer getFileTransfer() throws FileTransferException {
        // Delegates to a factory keyed by environment; no bus connection is looked up here.
        return FileTransferFactory.getFileTransfer(m_env);
    }

    /**
     * returns an interface that will allow access to files on the bus.
     * 
     * @return an interface that will allow access to files on the bus.
     * 
     * @throws BusFileSystemException
     *             if any error occurs trying to get the object to perform the
     *             file system operations
     */
    public BusFileSystem getBusFileSystem() throws BusFileSystemException {
       return BusFileSystemFactory.getBusFileSystem(m_env);
    }

    /**
     * Close the bus file system.
     */
    public void closeBusFileSystem() {
        // No file system is passed in; the factory is told only the environment to close for.
        BusFileSystemFactory.closeBusFileSystem(m_env);
    }

    /**
     * returns an interface that will allow access to the bus directory.
     * 
     * @return an interface that will allow access to the bus directory.
     * 
     * @throws BusDirectoryException
     *             if any error occurs trying to get the object to perform the
     *             lookups
     */
    public MutableBusDirectory getBusDirectory() throws BusDirectoryException {
       // Delegates to a factory keyed by environment; no bus connection is looked up here.
       return BusDirectoryFactory.getMutableDirectory(m_env);
    }


    /**
     * Attempts to find the bus connection to be used to allow access to the
     * bus.
     * 
     * @return the bus connection to be used
     * @throws BusDelegateException
     *             if the connection can not be found
     */
    private BusConnection getConnection() throws BusDelegateException {
        // The manager is looked up on every call, not cached, so one placed into the context later
        // is picked up.
        BusConnectionManager busConMgr = (BusConnectionManager) EDCContextManager.getContext(m_env,
                "CONTEXT_BUS_CONNECTION_MANAGER");
        if (busConMgr == null) {
            ERROR.report(BusDelegate.class.getName() + ".noBusConnectionMgmr");
            // Thrown without a cause, with error code 14; getRequestHandlerConnection uses the
            // same code.
            throw new BusDelegateException(resource(".noBusConnectionMgmr"), 14L);
        }
        try {
            return busConMgr.getConnection();
        } catch (BusConnectionException busConExep) {
            ERROR.report(BusDelegate.class.getName() + ".noConnectionWEX", busConExep, busConExep.getMessage());
            throw new BusDelegateException(resource(".noConnectionWEX", busConExep.getMessage()), busConExep, busConExep
                    .getErrorCode());
        }
    }

    /**
     * Attempts to find the request handler bus connection to be used to allow
     * access to the bus.
     * 
     * @return the bus connection to be used
     * @throws RequestHandlerException
     *             if the connection can not be found
     */
    private BusConnection getRequestHandlerConnection() throws RequestHandlerException {
        // This is the same manager as getConnection but a different connection. Failures surface
        // as RequestHandlerException, so the request handler methods keep their declared exception
        // type.
        BusConnectionManager busConMgr = (BusConnectionManager) EDCContextManager.getContext(m_env,
                "CONTEXT_BUS_CONNECTION_MANAGER");
        if (busConMgr == null) {
            ERROR.report(BusDelegate.class.getName() + ".noBusConnectionMgmr");
            throw new RequestHandlerException(resource(".noBusConnectionMgmr"), 14L);
        }
        try {
            return busConMgr.getRequestHandlerDispatcherConnection();
        } catch (BusConnectionException busConExep) {
            ERROR.report(BusDelegate.class.getName() + ".noDispatcherConnectionWEX", busConExep,
                    busConExep.getMessage());
            throw new RequestHandlerException(resource(".noDispatcherConnectionWEX", busConExep.getMessage()),
                    busConExep, busConExep.getErrorCode());
        }
    }

    /**
     * Java picks this fixed-arity overload over the varargs one for key-only calls, so such text
     * is returned without MessageFormat processing.
     */
    private static String resource(String key) {
        return ResourceAssistant.getString(BusDelegate.class.getName() + key);
    }

    /**
     * The bundle text is formatted with MessageFormat: {0} takes the first argument. Single quotes
     * in the text act as quoting, so a literal quote must be written twice.
     */
    private static String resource(String key, Object... args) {
        return MessageFormat.format(resource(key), args);
    }
}
