package com.ixravio.ibus.httpclient;

import static org.assertj.core.api.Assertions.assertThat;

import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;

import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.Configurable;
import org.junit.jupiter.api.Test;

/**
 * The HTTP clients that the object loader gives: their timeouts come from the bound configuration
 * or from the provider.
 */
class HttpClientLoaderTest {

    @Test
    void clientTimeoutIsThatOfTheBoundConfigurationElseTheProviderDefault() throws Exception {
        ObjectLoader configured = ObjectLoader.init("local+httpclient").newChild();
        configured.bind(ContextMap.class, ContextMap.newBuilder().put(HttpClientProvider.DEFAULT_TIMEOUT.getKey(), 1234).build());
        HttpClient client = configured.get(HttpClient.class);
        assertThat(((Configurable) client).getConfig().getSocketTimeout()).isEqualTo(1234);
        assertThat(((Configurable) client).getConfig().getConnectTimeout()).isEqualTo(1234);

        HttpClient defaultClient = ObjectLoader.init("local+httpclient").newChild().get(HttpClient.class);
        assertThat(((Configurable) defaultClient).getConfig().getSocketTimeout()).isEqualTo(30000);
    }
}
