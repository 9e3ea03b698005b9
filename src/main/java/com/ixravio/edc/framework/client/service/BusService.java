package com.ixravio.edc.framework.client.service;

import java.util.Map;

/**
 * Factory for bus service callers and producers.
 */
@Deprecated
public class BusService
{
    /**
     * Get a BusServiceCaller to use.
     *
     * @param _env Environment name.
     * @param _transactionName The service transaction name.
     * @param _binding The binding to send the message to. Must be non-null and non-empty when _endpoint is null/zero length.
     * @param _endpoint Service endpoint (the logical name of the remote machine as translated by the routing algorithm). Must be
     *            non-null and non-empty when _binding is null/zero length.
     * @param _timeout The number of seconds to wait for a reply.
     * @param _customParams Supports custom paramters to be sent to the powerstreet. May be null, in which case an empty list of parameters
     *            will be used when calling the remote service.
     * @param _requestTranslator Object which handles the marshalling of data (arguments for the remote method) into a String or byte[].
     *            This value cannot be null!
     * @param _replyTranslator Object which handles the de-marshalling of data (return value from the remote method) from a String or byte[].
     *            This value cannot be null!
     * @return A {@link BusServiceCaller} instance, which can then be used
     *         to call a remote service at the indicated endpoint.
     * @throws BusServiceException Thrown when an error occurs.
     */
    public static BusServiceCaller getBusServiceCaller(final String _env,
                                                       final String _transactionName,
                                                       final String _binding, final String _endpoint,
                                                       final int _timeout,
                                                       final Map< String, ? > _customParams,
                                                       final BusServiceTranslator _requestTranslator,
                                                       final BusServiceTranslator _replyTranslator)
    throws BusServiceException
    {
        // The int timeout is widened to long and the caller is built without validation. A
        // binding/endpoint conflict or a null translator is reported only when call() runs. A null
        // custom parameter map becomes an empty map in the caller's constructor.
        return new DefaultBusServiceCaller(_env,
                                           _transactionName,
                                           _binding,
                                           _endpoint,
                                           (long) _timeout,
                                           _customParams,
                                           _requestTranslator,
                                           _replyTranslator);
    }

    /**
     * Get a BusServiceProducer to use.
     *
     * @param _env Environment name.
     * @param _channel Name of the channel to publish data on.
     * @param _priority Priority level as defined by SW let.
     * @param _translator Object which handles the marshalling of data into a String or byte[]. This value cannot be null!
     * @return A {@link BusServiceProducer} instance which can then be used to publish a message to the indicated producer.
     * @throws BusServiceException Thrown when an error occurs.
     */
    public static BusServiceProducer getBusServiceProducer(final String _env, final String _channel,
            final short _priority, final BusServiceTranslator _translator)
    throws BusServiceException
    {
        // Unlike the caller, the producer does its work in the constructor: it initializes the
        // translator and creates the channel producer immediately. A broker failure therefore
        // surfaces here as a BusServiceException, and a null translator as a NullPointerException.
        return new DefaultBusServiceProducer(_env, _channel, _priority, _translator);
    }
}
