/*
 * Tests OAuthHealthCheck against a local HTTP server that answers only on
 * /oauth/meta/availability. A service URL under /oauth/ is healthy, a URL under another prefix
 * gets a 404, and a stopped server refuses the connection. The JNDI context is a Mockito mock, so
 * each test chooses the service URL or a missing name.
 */
package com.ixravio.careaware.web.health;

import static org.assertj.core.api.Assertions.assertThat;
import static org.mockito.Mockito.mock;
import static org.mockito.Mockito.when;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import javax.naming.InitialContext;
import javax.naming.NameNotFoundException;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

/**
 * The URL checks: the OAuth service's availability page, found from its JNDI service URL, must
 * answer with a 2xx status.
 */
class OAuthHealthCheckTest {
    /**
     * The JNDI name that the check looks up to find the service URL.
     */
    private static final String SERVICE_URL = "java:comp/env/config/oauth/serviceUrl";
    private HttpServer server;
    private String base;

    @BeforeEach
    void startServer() throws Exception {
        // Port 0 lets the system choose a free port; base is built from the port actually bound.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/oauth/meta/availability", exchange -> {
            // 204 with a length of -1 sends a 2xx answer with no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        base = "http://localhost:" + server.getAddress().getPort();
    }

    @AfterEach
    void stopServer() {
        server.stop(0);
    }

    @Test
    void healthyOnlyWhenTheAvailabilityPageOfTheServiceAnswers2xx() throws Exception {
        // "/oauth/access" leads to the one registered page, "/other/access" leads to a path with
        // no handler, which gets 404, and after stop the connection itself fails.
        assertThat(check(base + "/oauth/access").isHealthy()).isTrue();
        assertThat(check(base + "/other/access").isHealthy()).isFalse();
        server.stop(0);
        assertThat(check(base + "/oauth/access").isHealthy()).isFalse();
    }

    @Test
    void unhealthyWhenTheServiceUrlIsNotConfigured() throws Exception {
        InitialContext context = mock(InitialContext.class);
        // When the service URL is not configured, the lookup fails, and check must report that as
        // unhealthy rather than throw.
        when(context.lookup(SERVICE_URL)).thenThrow(new NameNotFoundException(SERVICE_URL));

        assertThat(new OAuthHealthCheck(context).check().isHealthy()).isFalse();
    }

    /**
     * Builds a check whose JNDI context returns the given URL.
     */
    private static OAuthHealthCheck.Result check(String serviceUrl) throws Exception {
        InitialContext context = mock(InitialContext.class);
        when(context.lookup(SERVICE_URL)).thenReturn(serviceUrl);
        return new OAuthHealthCheck(context).check();
    }
}
