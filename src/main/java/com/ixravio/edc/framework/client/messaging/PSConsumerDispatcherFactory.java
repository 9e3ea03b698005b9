package com.ixravio.edc.framework.client.messaging;

/**
 * A factory for creating PSConsumerDispatcher objects.
 */
@Deprecated
public class PSConsumerDispatcherFactory {

    /**
     * Creates a new PSConsumerDispatcher object.
     * 
     * @return the pS consumer dispatcher, always null
     * @throws PSConsumerException
     *             the pS consumer exception
     */
    @Deprecated
    public static PSConsumerDispatcher createPSConsumerDispatcher() throws PSConsumerException {
        // No dispatcher is ever built here; every caller receives null and must handle it.
        return null;
    }
}
