package com.ixravio.careaware.ibus.container;

/**
 * Renders a {@link ContainerStatus} as text, for the container's status log.
 */
public abstract class ContainerStatusBuilder {

    public abstract String containerStatusToString(ContainerStatus containerStatus);
}
