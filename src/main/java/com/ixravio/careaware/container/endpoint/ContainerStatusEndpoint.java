/*
 * Publishes the container status as a Spring Boot actuator endpoint with id "containerstatus". Its
 * single read operation asks the injected MultiTenantIBusContainer for its current
 * ContainerStatus, and the actuator serializes the returned object for the HTTP response.
 */
package com.ixravio.careaware.container.endpoint;

import com.ixravio.careaware.ibus.container.ContainerStatus;
import com.ixravio.careaware.ibus.container.MultiTenantIBusContainer;

import javax.inject.Inject;

import org.springframework.boot.actuate.endpoint.annotation.Endpoint;
import org.springframework.boot.actuate.endpoint.annotation.ReadOperation;

/**
 * Endpoint that returns status of containers on the service in json format
 */
@Endpoint(id = "containerstatus")
public class ContainerStatusEndpoint {

    private final MultiTenantIBusContainer multiContainer;

    @Inject
    public ContainerStatusEndpoint(MultiTenantIBusContainer multiContainer) {
        this.multiContainer = multiContainer;
    }

    /**
     * The actuator maps this method to a read (GET) request; it keeps no state, so each request
     * reflects the container's status at that moment.
     */
    @ReadOperation
    public ContainerStatus containerstatus() {
        return getContainerStatus();
    }

    private ContainerStatus getContainerStatus() {
        return multiContainer.getContainerStatus();
    }
}
