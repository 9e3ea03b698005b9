package com.ixravio.careaware.datamodel.monitoring;

/**
 * The monitor that the container hands to a service: it checks the components registered with it.
 */
public interface MonitorDelegate {

    void register(MonitoredComponent component);

    void deregister(MonitoredComponent component);
}
