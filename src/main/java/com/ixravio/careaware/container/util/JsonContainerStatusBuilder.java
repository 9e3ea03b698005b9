/*
 * Turns a ContainerStatus into a JSON string for the status-building machinery of
 * ContainerStatusBuilder. Serialization is delegated to the supplied Jackson ObjectMapper, so its
 * configuration decides the output shape.
 */
package com.ixravio.careaware.container.util;

import com.ixravio.careaware.ibus.container.ContainerStatus;
import com.ixravio.careaware.ibus.container.ContainerStatusBuilder;
import com.ixravio.careaware.ibus.container.DockerIBusContainerException;
import com.fasterxml.jackson.core.JsonProcessingException;
import com.fasterxml.jackson.databind.ObjectMapper;

/**
 * ContainerStatusBuilder that transforms {@link ContainerStatus} into json format.
 */
public class JsonContainerStatusBuilder extends ContainerStatusBuilder {
    private final ObjectMapper jsonMapper;

    public JsonContainerStatusBuilder(ObjectMapper jsonMapper) {
        this.jsonMapper = jsonMapper;
    }

    @Override
    public String containerStatusToString(ContainerStatus containerStatus) {
        try {
            return jsonMapper.writeValueAsString(containerStatus);
        } catch (JsonProcessingException e) {
            // The method declares no checked exceptions, so Jackson's checked
            // JsonProcessingException is wrapped in the unchecked DockerIBusContainerException
            // with the original as cause.
            throw new DockerIBusContainerException(e);
        }
    }
}
