/*
 * Supplies Eureka transport client factories that all use the one RestTemplateBuilder given at
 * construction. Both supported overloads ignore their client config, filters, instance info, SSL
 * context and hostname verifier and return a new RestTemplateTransportClientFactory on each call.
 * The overload that takes a Jersey client is not supported.
 */
package com.ixravio.careaware.cloud.eureka;

import com.netflix.appinfo.InstanceInfo;
import com.netflix.discovery.EurekaClientConfig;
import com.netflix.discovery.shared.transport.TransportClientFactory;
import com.netflix.discovery.shared.transport.jersey.EurekaJerseyClient;
import com.netflix.discovery.shared.transport.jersey.TransportClientFactories;

import java.util.Collection;
import java.util.Optional;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.SSLContext;

import org.springframework.boot.web.client.RestTemplateBuilder;

public class RestTemplateTransportClientFactories implements TransportClientFactories<Void> {

    private final RestTemplateBuilder restTemplateBuilder;

    public RestTemplateTransportClientFactories(RestTemplateBuilder restTemplateBuilder) {
        this.restTemplateBuilder = restTemplateBuilder;
    }

    @Deprecated
    @Override
    public TransportClientFactory newTransportClientFactory(Collection<Void> additionalFilters, EurekaJerseyClient providedJerseyClient) {
        // This overload requires a Jersey client, which this RestTemplate-based setup does not
        // use, so calling it throws.
        throw new UnsupportedOperationException();
    }

    @Override
    public TransportClientFactory newTransportClientFactory(EurekaClientConfig clientConfig, Collection<Void> additionalFilters,
                                                            InstanceInfo myInstanceInfo) {
        return new RestTemplateTransportClientFactory(restTemplateBuilder);
    }

    @Override
    public TransportClientFactory newTransportClientFactory(EurekaClientConfig clientConfig, Collection<Void> additionalFilters,
                                                            InstanceInfo myInstanceInfo, Optional<SSLContext> sslContext,
                                                            Optional<HostnameVerifier> hostnameVerifier) {
        // The optional SSL context and hostname verifier are not passed on; TLS behaviour comes
        // from whatever the builder is configured with.
        return new RestTemplateTransportClientFactory(restTemplateBuilder);
    }
}
