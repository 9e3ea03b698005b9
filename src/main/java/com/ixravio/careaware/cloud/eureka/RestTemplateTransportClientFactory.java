package com.ixravio.careaware.cloud.eureka;

import java.util.Optional;

import org.springframework.boot.web.client.RestTemplateBuilder;

/**
 * Eureka transport over RestTemplate whose HTTP requests are made by the request factory of the given
 * RestTemplateBuilder; the Eureka REST calls themselves are those of Spring Cloud Netflix.
 */
public class RestTemplateTransportClientFactory
        extends org.springframework.cloud.netflix.eureka.http.RestTemplateTransportClientFactory {

    public RestTemplateTransportClientFactory(RestTemplateBuilder restTemplateBuilder) {
        super(Optional.empty(), Optional.empty(), (sslContext, hostnameVerifier) -> restTemplateBuilder.buildRequestFactory());
    }
}
