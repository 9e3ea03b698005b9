package com.ixravio.edc.framework.client.service;

/**
 * Bus service interface for sending calls to remote methods.
 */
@Deprecated
public interface BusServiceCaller
{
    /**
     * Returns the environment name.
     *
     * @return The environment name.
     */
    String getEnv();

    /**
     * Returns the service transaction name.
     *
     * @return The service transaction name.
     */
    String getTransactionName();

    /**
     * Returns the binding. May return a null value if an endpoint name was used to create an instance of this caller.
     *
     * @return the binding.
     */
    String getBinding();

    /**
     * Returns the service endpoint. May return a null value if a binding name was used to create an instance of this caller.
     *
     * @return the service endpoint.
     */
    String getEndpoint();

    /**
     * Invoke the service call for a given transaction on the server.
     *
     * @return The data returned after the call, usually converted appropriately using the translator, if available
     * @throws BusServiceException Thrown when an error occurs.
     */
    Object call()
    throws BusServiceException;

    /**
     * Get the status resulting from the execution of the call.
     *
     * @return The status for this call.
     */
    BusServiceStatus getServiceStatus();

}
