package com.ixravio.edc.framework.client.service;

import com.ixravio.edc.framework.client.messaging.MessageDispatchException;

import java.util.List;
import java.util.Map;

/**
 * Handler interface to received requests from {@link BusServiceCaller} clients.
 */
@Deprecated
public interface BusServiceHandler
{
    /**
     * Register the service transactions with the broker.
     *
     * @param _transactions The List of TransactionTranslator objects to be registered.
     * @throws BusServiceException Thrown when an error occurs.
     * @see TransactionTranslators
     */
    void registerTransactions(final List < TransactionTranslators > _transactions)
    throws BusServiceException;

    /**
     * Handle the request from clients of {@link BusServiceCaller}.
     *
     * @param _transactionName The name of the transaction that was executed.
     * @param _data Any data sent along with the request, converted appropriately using the translator, if available.
     * @param _status The status of the caller processing prior to this method being called. If the status status indicates an ERROR,
     *            null will be passed in as the _data parameter.
     * @param _customParams Supports custom paramters to be sent to the powerstreet.
     * @return The response data as determined by the handler logic. If null, an empty message will be returned. The return value will be
     *         serialized into WireFormat by the translator.
     * @throws MessageDispatchException Thrown when an error occurs.
     */
    Object onHandleRequest(final String _transactionName, Object _data, BusServiceStatus _status, Map < String, ? >_customParams)
    throws MessageDispatchException;

    /**
     * Deregister the service transactions with the broker.
     *
     * @throws BusServiceException Thrown when an error occurs.
     */
    void deregisterTransactions()
    throws BusServiceException;
}
