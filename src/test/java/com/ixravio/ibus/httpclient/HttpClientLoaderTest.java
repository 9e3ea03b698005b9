/*
 * Builds HTTP clients from the object loader for the "local+httpclient" scenario. It checks that
 * their timeouts come from a bound ContextMap or else from the provider default of 30000, and that
 * a client obtained after another was closed still executes requests.
 */
package com.ixravio.ibus.httpclient;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.CloseableHttpResponse;
import org.apache.http.client.methods.Configurable;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.CloseableHttpClient;
import org.junit.jupiter.api.Test;

/**
 * The HTTP clients that the object loader gives: their timeouts come from the bound configuration
 * or from the provider.
 */
class HttpClientLoaderTest {

    @Test
    void clientTimeoutIsThatOfTheBoundConfigurationElseTheProviderDefault() throws Exception {
        ObjectLoader configured = ObjectLoader.init("local+httpclient").newChild();
        // The value 1234 is bound under the provider's timeout key, and both the socket and the
        // connect timeout of the resulting client take it.
        configured.bind(ContextMap.class, ContextMap.newBuilder().put(HttpClientProvider.DEFAULT_TIMEOUT.getKey(), 1234).build());
        HttpClient client = configured.get(HttpClient.class);
        assertThat(((Configurable) client).getConfig().getSocketTimeout()).isEqualTo(1234);
        assertThat(((Configurable) client).getConfig().getConnectTimeout()).isEqualTo(1234);

        // A fresh child with nothing bound, so the provider's own default applies.
        HttpClient defaultClient = ObjectLoader.init("local+httpclient").newChild().get(HttpClient.class);
        assertThat(((Configurable) defaultClient).getConfig().getSocketTimeout()).isEqualTo(30000);
    }

    @Test
    void closingOneClientLeavesTheSharedPoolToTheOthers() throws Exception {
        // Port 0 lets the system pick a free port, which the request URL then reads back.
        HttpServer server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/", exchange -> {
            // Status 204 with length -1 sends no body.
            exchange.sendResponseHeaders(204, -1);
            exchange.close();
        });
        server.start();
        try {
            ObjectLoader loader = ObjectLoader.init("local+httpclient").newChild();
            // The first client is closed before the second is taken. The second request succeeding
            // shows that the close left the connections of the second client usable.
            loader.get(CloseableHttpClient.class).close();
            try (CloseableHttpResponse response = loader.get(CloseableHttpClient.class)
                    .execute(new HttpGet("http://localhost:" + server.getAddress().getPort() + "/"))) {
                assertThat(response.getStatusLine().getStatusCode()).isEqualTo(204);
            }
        } finally {
            server.stop(0);
        }
    }
}
