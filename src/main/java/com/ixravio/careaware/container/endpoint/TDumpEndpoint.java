package com.ixravio.careaware.container.endpoint;

import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.concurrent.ThreadUtils;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.endpoint.annotation.Endpoint;
import org.springframework.boot.actuate.endpoint.annotation.ReadOperation;

/**
 * {@link Endpoint} for serving a thread dump
 */
@Endpoint(id = "tdump")
public class TDumpEndpoint {
    /**
     * Null when the Eureka instance id is not configured.
     */
    @Value("${eureka.instance.instanceId:#{null}}")
    private String instanceId;
    
    @ReadOperation(produces = "text/plain;charset=UTF-8")
    // Exposed as an actuator read operation; the response is a plain text String.
    public String tdump() {
        // Labels the dump with the instance id, or with the host name when no id is set.
        return ThreadUtils.getThreadDump(instanceId == null ? IBusUtils.getHostName() : instanceId);
    }
}
