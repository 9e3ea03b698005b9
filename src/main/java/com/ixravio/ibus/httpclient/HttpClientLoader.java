/*
 * Builds HTTP clients when the object loader asks for HttpClient or CloseableHttpClient, using the
 * bound HttpClientProvider and any positive DEFAULT_TIMEOUT from the bound ContextMap.
 */
package com.ixravio.ibus.httpclient;

import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.bind.CustomLoader;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;

import org.apache.http.client.HttpClient;
import org.apache.http.impl.client.CloseableHttpClient;

/**
 * A {@link CustomLoader} that provides objects of the type from the {@link HttpClient} package.
 */
public class HttpClientLoader extends CustomLoader {

	@Override
	protected <C> C lookup(Class<C> klass, ObjectLoader loader, LoaderContext context) throws Exception {
		if (klass == HttpClient.class || klass == CloseableHttpClient.class) {
			HttpClientProvider provider = loader.lookup(HttpClientProvider.class);
			if (provider != null) {
				ContextMap config = loader.lookup(ContextMap.class);
				// A missing key reads as -1, so absent, zero or negative timeouts all fall back to
				// the provider's own default.
				if (config != null && config.get(HttpClientProvider.DEFAULT_TIMEOUT, -1) > 0) {
					return (C) provider.newHttpClientBuilder(config.get(HttpClientProvider.DEFAULT_TIMEOUT)).build();
				}
				else {
					return (C) provider.newHttpClientBuilder().build();
				}
			}
		}

		// Reached for any other requested type, or when no provider is bound.
		return null;
	}
}
