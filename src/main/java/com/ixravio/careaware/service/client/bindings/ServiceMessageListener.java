package com.ixravio.careaware.service.client.bindings;

/**
 * Receives the data that a service publishes on a channel the listener is registered on.
 */
public interface ServiceMessageListener {

    /** Called with each published object, deserialized. */
    public void onMessage(Object _message);
}
