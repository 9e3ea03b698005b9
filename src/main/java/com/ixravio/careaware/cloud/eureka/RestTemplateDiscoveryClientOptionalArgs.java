/*
 * Eureka client optional arguments that swap the client's transport factories for ones built from
 * a Spring RestTemplateBuilder.
 */
package com.ixravio.careaware.cloud.eureka;

import com.netflix.discovery.AbstractDiscoveryClientOptionalArgs;

import org.springframework.boot.web.client.RestTemplateBuilder;

public class RestTemplateDiscoveryClientOptionalArgs extends AbstractDiscoveryClientOptionalArgs<Void> {

    public RestTemplateDiscoveryClientOptionalArgs(RestTemplateBuilder restTemplateBuilder) {
        setTransportClientFactories(new RestTemplateTransportClientFactories(restTemplateBuilder));
    }
}
