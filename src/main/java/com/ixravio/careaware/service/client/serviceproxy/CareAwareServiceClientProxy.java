package com.ixravio.careaware.service.client.serviceproxy;

/**
 * The type of the client proxies of CareAware services: an object that callers obtain from the
 * ObjectLoader and that sends their calls to its service over the bus.
 */
public interface CareAwareServiceClientProxy {
}
