package com.ixravio.careaware.ibus.service;

/**
 * The base class of a service that an IBus container hosts. The container makes one instance per
 * tenant with the service's ObjectLoader (so its constructor and fields are injected), calls its
 * {@link com.ixravio.careaware.ibus.service.annotation.Start} methods when it starts and its
 * {@link com.ixravio.careaware.ibus.service.annotation.Stop} methods when it stops.
 */
public abstract class IBusService {
}
