package com.ixravio.ibus.httpclient;

import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.TypedKey;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.ibus.core.bind.annotation.SingletonBinding;
import com.ixravio.ibus.httpclient.config.HttpClientProviderProperties;

import java.security.KeyManagementException;
import java.security.KeyStoreException;
import java.security.NoSuchAlgorithmException;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import javax.annotation.PreDestroy;

import org.apache.http.client.config.RequestConfig;
import org.apache.http.client.protocol.RequestAcceptEncoding;
import org.apache.http.client.protocol.ResponseContentEncoding;
import org.apache.http.config.RegistryBuilder;
import org.apache.http.config.SocketConfig;
import org.apache.http.conn.socket.ConnectionSocketFactory;
import org.apache.http.conn.socket.PlainConnectionSocketFactory;
import org.apache.http.conn.ssl.SSLConnectionSocketFactory;
import org.apache.http.impl.client.HttpClientBuilder;
import org.apache.http.impl.client.HttpClients;
import org.apache.http.impl.conn.PoolingHttpClientConnectionManager;

/**
 * <p>
 * This class provides a simple way to creating configurable HttpClient objects. This provider provides
 * connection-pooling HttpClients that share their connections across all HttpClients built from this provider.
 * </p>
 * <p>
 * To get a builder for a HttpClient with connection managers and interceptors, you can call
 * {@link #newHttpClientBuilder()}. If you need to modify the request/socket timeouts on your httpclient,
 * you can call {@link #newHttpClientBuilder(int)} and build it from there.
 * </p>
 * <b>NOTE:</b> Destroying the {@link HttpClientProvider} closes the shared
 * {@link PoolingHttpClientConnectionManager}, which affects every client built from this provider.
 * <p>
 * The provider can be configured either from a {@link ContextMap} (falling back to system properties) or from a
 * {@link HttpClientProviderProperties} instance.
 * </p>
 */
@SingletonBinding
public class HttpClientProvider {

	/**
	 * The maximum number of simultaneous IO connections allowed.
	 * Defaults to 30.
	 * This value can be configured by setting the {@link #MAX_TOTAL} system property.
	 * This value can be set from a {@link ContextMap}
	 */
	public static final TypedKey<Integer> MAX_TOTAL = TypedKey.of("ibus.httpclient.pool.maxTotal");

	/**
	 * The maximum number of connections for a given HTTP route.
	 * Defaults to 15.
	 * This value can be configured by setting the {@link #MAX_PER_ROUTE} system property.
	 * This value can be set from a {@link ContextMap}
	 */
	public static final TypedKey<Integer> MAX_PER_ROUTE = TypedKey.of("ibus.httpclient.pool.maxPerRoute");

	/**
	 * The default time-out for HTTP connections
	 * Defaults to 30 seconds.
	 * This value can be configured by setting the {@link #DEFAULT_TIMEOUT} system property.
	 * This value can be set from a {@link ContextMap}
	 */
	public static final TypedKey<Integer> DEFAULT_TIMEOUT = TypedKey.of("ibus.httpclient.defaultTimeoutMillis");

	/**
	 * Every client built here shares this pool, and the watcher task reads this field when it
	 * runs.
	 */
	private final PoolingHttpClientConnectionManager connectionMgr;
	private final int defaultTimeout;
	private final ScheduledExecutorService executor;

	/**
	 * Creates a new {@link HttpClientProvider} instance initialized via system properties, e.g.
	 * <code>-Dibus.httpclient.pool.maxTotal=3000 -Dibus.httpclient.pool.maxPerRoute=2000</code>
	 *
	 * @throws KeyManagementException
	 *             Unrecoverable Key management error.
	 * @throws NoSuchAlgorithmException
	 *             Thrown when an invalid algorithm is specified for building a SSLContext.
	 * @throws KeyStoreException
	 *             Unrecoverable key store error
	 */
	public HttpClientProvider()
			throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		// The cast picks the ContextMap constructor, since a bare null would match both
		// single-argument constructors.
		this((ContextMap) null);
	}

	/**
	 * Creates a new {@link HttpClientProvider} instance initialized from the given properties.
	 *
	 * @param providerConfiguration
	 *            The provider configuration.
	 * @throws KeyManagementException
	 *             Unrecoverable Key management error.
	 * @throws NoSuchAlgorithmException
	 *             Thrown when an invalid algorithm is specified for building a SSLContext.
	 * @throws KeyStoreException
	 *             Unrecoverable key store error
	 */
	public HttpClientProvider(HttpClientProviderProperties providerConfiguration)
			throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {

		// A null configuration fails here with a NullPointerException; only the pool and cleanup
		// sections are read by this constructor.
		HttpClientProviderProperties.ClientConnectionManager managerConfiguration = providerConfiguration.getClientConnectionManager();

		connectionMgr = buildConnectionManager(
			buildRegistryBuilder(),
			managerConfiguration.getMaxTotal(),
			managerConfiguration.getDefaultMaxPerRoute());

		// The default timeout comes from the manager section; the httpClient section of this
		// object is never read by the provider.
		defaultTimeout = providerConfiguration.getClientConnectionManager().getDefaultTimeoutMs();
		// Must run after the pool is assigned, because the scheduled task uses the pool. Defaults
		// here are a 60 s interval and a 10 s idle timeout.
		executor = buildConnectionWatcherThread(
			providerConfiguration.getCleanupThread().getCleanupIntervalSecs(),
			providerConfiguration.getCleanupThread().getIdleTimeoutSecs());
	}

	/**
	 * Creates a new {@link HttpClientProvider} instance with the specified configuration.
	 *
	 * @param config
	 *            The configuration's properties, or null to use system properties as the configuration.
	 * @throws KeyManagementException
	 *             Unrecoverable Key management error.
	 * @throws NoSuchAlgorithmException
	 *             Thrown when an invalid algorithm is specified for building a SSLContext.
	 * @throws KeyStoreException
	 *             Unrecoverable key store error
	 */
	@InjectValue
	public HttpClientProvider(@InjectValue(required = false) ContextMap config)
			throws KeyManagementException, NoSuchAlgorithmException, KeyStoreException {
		// An empty map makes every setting fall back to its system property, then to the built-in
		// default.
		if (config == null) {
			config = new ContextMap.Builder().build();
		}

		// Initialize connection manager with the supplied configuration
		connectionMgr = buildConnectionManager(buildRegistryBuilder(),
			config.get(MAX_TOTAL, Integer.getInteger(MAX_TOTAL.getKey(), 30)),
			config.get(MAX_PER_ROUTE, Integer.getInteger(MAX_PER_ROUTE.getKey(), 15)));

		// Precedence is the map value, then -Dibus.httpclient.defaultTimeoutMillis, then 30000 ms.
		// A property that is not a valid integer counts as absent.
		defaultTimeout = config.get(DEFAULT_TIMEOUT, Integer.getInteger(DEFAULT_TIMEOUT.getKey(), 30000));
		// Cleanup timing is read only from system properties, never from the map. The defaults are
		// a 60 s interval and a 600 s idle timeout.
		executor = buildConnectionWatcherThread(
			Long.getLong("ibus.httpclient.cleanupIntervalSecs", 60),
			Long.getLong("ibus.httpclient.idleTimeoutSecs", TimeUnit.MINUTES.toSeconds(10)));
	}

	/**
	 * Destructor for the Http Client Provider
	 */
	@PreDestroy
	private void destroy() {
		// The watcher is stopped before the pool is closed so that its task does not run against a
		// closed pool.
		IBusUtils.shutdownExecutor(executor, 1, TimeUnit.SECONDS);
		connectionMgr.close();
	}

	/**
	 * Returns a new, pre-configured {@link HttpClientBuilder}.
	 *
	 * @return A pre-configured {@link HttpClientBuilder}.
	 */
	public HttpClientBuilder newHttpClientBuilder() {
		// Uses the default chosen at construction for all three client timeouts.
		return newHttpClientBuilder(this.defaultTimeout);
	}

	/**
	 * Returns a new, pre-configured HttpClient Builder in which the {@link RequestConfig} and
	 * {@link SocketConfig} have been preconfigured with the specified timeout.
	 *
	 * @param timeout
	 *            Time-out value that will be used to initialize the HttpClient instance returned by this method.
	 * @return A pre-configured {@link HttpClientBuilder}.
	 */
	public HttpClientBuilder newHttpClientBuilder(int timeout) {
		// Only the three client timeouts are set. The pool and cleanup sections of this fresh
		// object are ignored by the overload below.
		HttpClientProviderProperties clientProviderConfiguration = new HttpClientProviderProperties();
		clientProviderConfiguration.getHttpClient().setConnectionRequestTimeoutMs(timeout);
		clientProviderConfiguration.getHttpClient().setConnectionTimeoutMs(timeout);
		clientProviderConfiguration.getHttpClient().setSocketTimeoutMs(timeout);
		// One value covers all three timeouts, so 30000 gives a 30 s wait for a pooled connection,
		// for connecting, and for each socket read.
		return newHttpClientBuilder(clientProviderConfiguration);
	}

	/**
	 * Returns a new, pre-configured {@link HttpClientBuilder} that has interceptors for encoding/decoding automatically
	 * bound to the client.
	 *
	 * @see #newHttpClientBuilder()
	 * @param config
	 *            The configuration supplying the request and socket timeouts.
	 * @return An {@link HttpClientBuilder} that is preconfigured with interceptors and the shared
	 *         connection manager.
	 */
	public HttpClientBuilder newHttpClientBuilder(HttpClientProviderProperties config) {
		// The connection manager is shared, so the total and per-route limits apply across all
		// clients built from this provider.
		HttpClientBuilder clientBuilder = HttpClients.custom()
			.setConnectionManager(connectionMgr)
			.setConnectionManagerShared(true);

		// The request interceptor advertises compressed encodings, and the response interceptor
		// transparently decodes compressed bodies.
		clientBuilder.addInterceptorLast(new RequestAcceptEncoding())
			.addInterceptorLast(new ResponseContentEncoding());

		// Only the httpClient section of config is read; its pool and cleanup sections have no
		// effect here.
		clientBuilder.setDefaultRequestConfig(RequestConfig.custom()
			.setConnectionRequestTimeout(config.getHttpClient().getConnectionRequestTimeoutMs())
			.setConnectTimeout(config.getHttpClient().getConnectionTimeoutMs())
			.setSocketTimeout(config.getHttpClient().getSocketTimeoutMs()).build());

		// The same socket timeout is also set at the socket level, not just per request.
		clientBuilder.setDefaultSocketConfig(SocketConfig.custom().setSoTimeout(config.getHttpClient().getSocketTimeoutMs()).build());

		return clientBuilder;
	}

	private static RegistryBuilder<ConnectionSocketFactory> buildRegistryBuilder()
			throws KeyStoreException, NoSuchAlgorithmException,
			KeyManagementException {
		// Register SSL Factory using the default trust material.
		// Hostname of the certificate is verified.
		RegistryBuilder<ConnectionSocketFactory> registryBuilder = RegistryBuilder.create();
		// Only the "https" and "http" schemes are registered, so a route with any other scheme
		// cannot get a connection.
		registryBuilder.register("https", SSLConnectionSocketFactory.getSocketFactory());
		registryBuilder.register("http", PlainConnectionSocketFactory.getSocketFactory());
		return registryBuilder;
	}

	/**
	 * The limits are passed on unchecked. With the defaults of 30 total and 15 per route, at most
	 * two routes can be at their per-route limit at once.
	 */
	private static PoolingHttpClientConnectionManager buildConnectionManager(
			RegistryBuilder<ConnectionSocketFactory> registryBuilder, int maxTotal, int defaultMaxPerRoute) {
		PoolingHttpClientConnectionManager tempConnectionMgr = new PoolingHttpClientConnectionManager(
			registryBuilder.build());
		tempConnectionMgr.setMaxTotal(maxTotal);
		tempConnectionMgr.setDefaultMaxPerRoute(defaultMaxPerRoute);

		return tempConnectionMgr;
	}

	/**
	 * A single daemon thread is used, so it never keeps the JVM alive. The first run comes after
	 * one interval.
	 */
	private ScheduledExecutorService buildConnectionWatcherThread(
			long cleanupIntervalSecs, final long idleTimeoutSecs) {
		ScheduledExecutorService tempExecutor = Executors.newScheduledThreadPool(1,
			IBusUtils.daemonThreadFactory("HttpClient Connection Monitor Thread"));
		// With a fixed delay, the interval counts from the end of each run, so slow runs never
		// overlap.
		tempExecutor.scheduleWithFixedDelay(new Runnable() {
			@Override
			public void run() {
				// Close expired connections
				connectionMgr.closeExpiredConnections();

				// Close idle connections
				connectionMgr.closeIdleConnections(idleTimeoutSecs, TimeUnit.SECONDS);
			}
		}, cleanupIntervalSecs, cleanupIntervalSecs, TimeUnit.SECONDS);

		return tempExecutor;
	}
}
