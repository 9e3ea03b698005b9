package com.ixravio.ibus.httpclient.config;

/**
 * Holds the configuration for the HttpClientProvider.
 */
public class HttpClientProviderProperties {

	/**
	 * Each section is created eagerly, so the getters never return null and a new instance already
	 * holds every default. The section classes are inner classes, so they are reached through
	 * these getters.
	 */
	private HttpClient httpClient = new HttpClient();
	private ClientConnectionManager clientConnectionManager = new ClientConnectionManager();
	private CleanupThread cleanupThread = new CleanupThread();

	/**
	 * Get the http client configuration.
	 * 
	 * @return The http client configuration
	 */
	public HttpClient getHttpClient() {
		return httpClient;
	}

	/**
	 * Get the client connection manager configuration.
	 * 
	 * @return The client connection manager configuration.
	 */
	public ClientConnectionManager getClientConnectionManager() {
		return clientConnectionManager;
	}

	/**
	 * Get the cleanup thread configuration.
	 * 
	 * @return The cleanup thread configuration.
	 */
	public CleanupThread getCleanupThread() {
		return cleanupThread;
	}


	/**
	 * Configure the HttpClient.
	 */
	public class HttpClient {

		/**
		 * These 5000 ms defaults apply only when an instance is passed straight to
		 * newHttpClientBuilder(properties), because the int overload overwrites all three values.
		 */
		private int connectionTimeoutMs = 5000;
		private int connectionRequestTimeoutMs = 5000;
		private int socketTimeoutMs = 5000;

		/**
		 * @param connectionTimeoutMs the connectionTimeoutMs to set
		 */
		public void setConnectionTimeoutMs(int connectionTimeoutMs) {
			this.connectionTimeoutMs = connectionTimeoutMs;
		}

		/**
		 * @param connectionRequestTimeoutMs the connectionRequestTimeoutMs to set
		 */
		public void setConnectionRequestTimeoutMs(int connectionRequestTimeoutMs) {
			this.connectionRequestTimeoutMs = connectionRequestTimeoutMs;
		}

		/**
		 * @param socketTimeoutMs the socketTimeoutMs to set
		 */
		public void setSocketTimeoutMs(int socketTimeoutMs) {
			this.socketTimeoutMs = socketTimeoutMs;
		}

		/**
		 * @return the connectionTimeoutMs
		 */
		public int getConnectionTimeoutMs() {
			return connectionTimeoutMs;
		}

		/**
		 * @return the connectionRequestTimeoutMs
		 */
		public int getConnectionRequestTimeoutMs() {
			return connectionRequestTimeoutMs;
		}

		/**
		 * @return the socketTimeoutMs
		 */
		public int getSocketTimeoutMs() {
			return socketTimeoutMs;
		}
	}


	/**
	 * Configure the ClientConnectionManager.
	 */
	public class ClientConnectionManager {

		/**
		 * The provider's no-argument builder applies this timeout to all three client timeouts.
		 * These values match the defaults of the ContextMap constructor.
		 */
		private int defaultTimeoutMs = 30000;
		private int maxTotal = 30;
		private int defaultMaxPerRoute = 15;

		/**
		 * @param defaultTimeoutMs the defaultTimeoutMs to set
		 */
		public void setDefaultTimeoutMs(int defaultTimeoutMs) {
			this.defaultTimeoutMs = defaultTimeoutMs;
		}

		/**
		 * @return the defaultTimeoutMs
		 */
		public int getDefaultTimeoutMs() {
			return defaultTimeoutMs;
		}

		/**
		 * @param maxTotal the maxTotal to set
		 */
		public void setMaxTotal(int maxTotal) {
			this.maxTotal = maxTotal;
		}

		/**
		 * @return the maxTotal
		 */
		public int getMaxTotal() {
			return maxTotal;
		}

		/**
		 * @param defaultMaxPerRoute the defaultMaxPerRoute to set
		 */
		public void setDefaultMaxPerRoute(int defaultMaxPerRoute) {
			this.defaultMaxPerRoute = defaultMaxPerRoute;
		}

		/**
		 * @return the defaultMaxPerRoute
		 */
		public int getDefaultMaxPerRoute() {
			return defaultMaxPerRoute;
		}
	}


	/**
	 * Configure the CleanupThread.
	 */
	public class CleanupThread {

		/**
		 * Both values are in seconds. The 10 s idle timeout here differs from the 600 s default
		 * used on the system-property path.
		 */
		private long cleanupIntervalSecs = 60;
		private long idleTimeoutSecs = 10;

		/**
		 * @param cleanupIntervalSecs the cleanupIntervalSecs to set
		 */
		public void setCleanupIntervalSecs(long cleanupIntervalSecs) {
			this.cleanupIntervalSecs = cleanupIntervalSecs;
		}

		/**
		 * @return the cleanupIntervalSecs
		 */
		public long getCleanupIntervalSecs() {
			return cleanupIntervalSecs;
		}

		/**
		 * @param idleTimeoutSecs the idleTimeoutSecs to set
		 */
		public void setIdleTimeoutSecs(long idleTimeoutSecs) {
			this.idleTimeoutSecs = idleTimeoutSecs;
		}

		/**
		 * @return the idleTimeoutSecs
		 */
		public long getIdleTimeoutSecs() {
			return idleTimeoutSecs;
		}
	}
}
