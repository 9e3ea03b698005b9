package com.ixravio.careaware.ibus.connection.request;

/**
 * Told when a request gets no reply: it timed out, could not be sent or its reply consumer failed.
 */
public interface RequestFailureHandler {
    void onFailure(IBusRequest request, Exception exception);
}
