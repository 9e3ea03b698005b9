package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.core.concurrent.TransactionSegment;

/**
 * Describes a request sent over the bus to a transaction segment that reports external calls.
 */
public class IBusRequestExternalParameters extends TransactionSegment.ExternalParameters {
    private final IBusRequest request;

    public IBusRequestExternalParameters(IBusRequest request) {
        this.request = request;
    }

    public IBusRequest getRequest() {
        return request;
    }
}
