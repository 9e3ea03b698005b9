/*
 * Opens and supervises one auto-recovering RabbitMQ connection for an iBus environment (optionally
 * a named endpoint) and hands out channels from it. connect builds a ConnectionFactory through
 * getConnectionFactory, opens the connection over every address in a comma-separated URI list,
 * checks the broker's cluster_name, then registers blocked, shutdown and recovery listeners before
 * marking itself CONNECTED. Every state change goes through setState, which updates the shared
 * state reference and tells the owning RabbitIBusConnection to re-evaluate. Request/reply channels
 * come from a SessionPool whose factory calls createChannel, and
 * getPooledChannel/returnPooledChannel discard dead channels only while the connection itself is
 * up. connect must run before any channel method, because connection stays null until then and is
 * nulled again by close.
 */
package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.InternalUtils;
import com.ixravio.careaware.ibus.connection.impl.SessionPool;
import com.ixravio.careaware.ibus.connection.state.ConnectionState;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.concurrent.ScalingThreadPoolExecutor;
import com.ixravio.careaware.ibus.core.observable.Observers;
import com.ixravio.careaware.ibus.metrics.rabbit.DefaultRabbitMetrics;
import com.ixravio.careaware.ibus.metrics.rabbit.IBusRabbitMetrics;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.rabbitmq.client.Address;
import com.rabbitmq.client.AddressResolver;
import com.rabbitmq.client.BlockedListener;
import com.rabbitmq.client.Channel;
import com.rabbitmq.client.ConnectionFactory;
import com.rabbitmq.client.DefaultSocketChannelConfigurator;
import com.rabbitmq.client.DefaultSocketConfigurator;
import com.rabbitmq.client.Recoverable;
import com.rabbitmq.client.RecoveryDelayHandler;
import com.rabbitmq.client.RecoveryListener;
import com.rabbitmq.client.impl.CredentialsProvider;
import com.rabbitmq.client.impl.nio.NioParams;
import com.rabbitmq.client.impl.recovery.AutorecoveringConnection;
import com.rabbitmq.client.impl.recovery.BackoffPolicy;
import com.rabbitmq.client.impl.recovery.TopologyRecoveryRetryLogic;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.UnknownHostException;
import java.nio.channels.SocketChannel;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Manages the lifecycle of a Rabbit connection.
 */
public class AmqpConnection {

	/**
	 * PUB and SUB prefix the connection name, client name and recovery id; BOTH leaves the prefix
	 * out.
	 */
	enum Type{PUB, SUB, BOTH};
	
	private static final I18N I18N = I18NFactory.createI18N(AmqpConnection.class);
	
	private final RabbitIBusConnection ibusConnection;
	private final Type type;
	private final String env;
	private final String endpointName;
	private final String name;
	private String connUri;
	private AutorecoveringConnection connection;
	private ExecutorService recoveryExecutor;
	private RabbitExceptionHandler exceptionHandler;
	/**
	 * Starts as CONNECTING and is changed only through setState, so the owning connection is
	 * notified of every transition.
	 */
	private final AtomicReference<ConnectionState> state = new AtomicReference<ConnectionState>(ConnectionState.CONNECTING);
	/**
	 * True from handleRecoveryStarted until the recovery listener's setReconnected;
	 * getPooledChannel refuses checkouts while it is set.
	 */
	private final AtomicBoolean isReconnecting = new AtomicBoolean();
	private final SessionPool<Channel> channelPool;
	private final IBusRabbitMetrics iBusMetrics;
	private final boolean useTenantShortNames;
	private final boolean declareExchanges;
		
	/**
	 * @return True if the connection to rabbitmq is in the process of recovering.
	 */
	public boolean isReconnecting(){
		return isReconnecting.get();
	}
	
	AmqpConnection(RabbitIBusConnection ibusConnection, String endpointName, Type type){
		this.ibusConnection = ibusConnection;
		this.endpointName = endpointName;
		this.type = type;
		this.env = ibusConnection.getEnvironment();
		// Example: type SUB, endpoint "east", env "prod" gives "SUB:{east}-prod"; type BOTH with a
		// null endpoint gives just "prod".
		this.name = (type == Type.BOTH?"" : type + ":")
				+ (endpointName == null ? "" : "{" + endpointName + "}-") + env;
		this.iBusMetrics = getOrCreateIBusRabbitMetrics(ibusConnection.getLoader());
		int poolMaxSize = ibusConnection.getConfig().request().getPoolSize();
		long poolExpire = ibusConnection.getConfig().request().getPoolExpireTime(TimeUnit.SECONDS);
		String poolName = (endpointName == null ? "" : endpointName + "-") + "requestReply";
		// Sessions are created lazily through createChannel(false), so pooled channels get no QoS
		// and the first checkout requires connect to have succeeded.
		this.channelPool = new SessionPool<Channel>(poolMaxSize, poolExpire, TimeUnit.SECONDS, iBusMetrics, poolName) {
			
			@Override
			protected Channel createSession() throws IBusConnectionException {
				return createChannel();
			}
		};
		// Defaults to true when the advanced setting is absent, while declareExchanges below
		// defaults to false.
		this.useTenantShortNames = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.queues.useTenantShortNames", true);
		this.declareExchanges = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.declareTenantExchanges", false);
	}
	
	RabbitIBusConnection getIBusConnection(){
		return ibusConnection;
	}
	
	AutorecoveringConnection getConnection(){
		return connection;
	}
	
	String getName(){
		return name;
	}
	
	String getEndpointName(){
		return endpointName;
	}
	
	String getConnectionUrl() {
		return connUri;
	}
	
	ConnectionState getState(){
		return state.get();
	}
	
	IBusRabbitMetrics getMetrics(){
		return iBusMetrics;
	}
	
	boolean isUseTenantShortNames() {
		return useTenantShortNames;
	}
	
	boolean isDeclareExchanges() {
		return declareExchanges;
	}
		
	/**
	 * The URI argument may list several comma-separated broker URIs; any failure while building
	 * the factory or opening the connection is wrapped in IBusConnectionException.
	 */
	void connect(String connUri, String user, String password) throws IBusConnectionException {
		this.connUri = connUri;
		I18N.log("log.brokerLoc", "Attempting connection to {0} using uri={1}", name, connUri);
		// Created before the factory because getConnectionFactory installs it, and the recovery
		// listener later reads its recovery-error flag.
		exceptionHandler = new RabbitExceptionHandler(this);
		try {
			ConnectionFactory cf = getConnectionFactory(connUri, user, password);
			String clientName = (type==Type.BOTH?"" : type + "-" ) + ibusConnection.getConnectionId();
			// The cast depends on automatic recovery being enabled in getConnectionFactory;
			// deliveries run on the iBus consumer executor, and the resolver supplies all listed
			// hosts.
			this.connection = (AutorecoveringConnection)cf.newConnection(ibusConnection.getConsumerExecutor(), new IBusAddressResolver(connUri), clientName);
		} catch (Exception e) {
			throw new IBusConnectionException(e);
		}
		//Configure connection before opening a channel
		String clusterName = String.valueOf(connection.getServerProperties().get("cluster_name"));
		validateConnectedCluster(clusterName);
		// Only logs; while the broker blocks the connection, outgoing publishes and requests
		// stall.
		connection.addBlockedListener(new BlockedListener() {
			
			@Override
			public void handleUnblocked() throws IOException {
				I18N.log("log.connUnblocked", "RabbitMQ broker has unblocked connection={0}", name);
			}
			
			@Override
			public void handleBlocked(String reason) throws IOException {
				I18N.error("error.connBlocked", "RabbitMQ broker has blocked connection={0} due to reason={1}. Outgoing traffic (publishes and requests) are now blocked.", name, reason);
			}
		});
		// Closes made by the application, such as close(), are ignored; a hard error is
		// connection-level, anything else is reported as a channel failure.
		connection.addShutdownListener(cause -> {
        	if(cause.isInitiatedByApplication())
        		return;
        	if(cause.isHardError()){
        		I18N.error("error.connection", "Error occurred on connection={0} due to reason={1}", cause, name, cause.getReason());
        	}else{
        		I18N.error("error.channel", "Error occurred on a channel for connection={0} due to reason={1}", cause, name, cause.getReason());
        	}
        });
		connection.addRecoveryListener(new RecoveryListener() {
			// Counts consecutive recoveries that finished with errors; setReconnected resets it to
			// zero.
			private final AtomicInteger recoveryReattempts = new AtomicInteger();
			// Example: type PUB, endpoint "east", connection id "c1" gives "PUB-east-c1" for the
			// metrics calls.
			private final String recoveryConnId = (type==Type.BOTH?"" : type + "-" ) + (endpointName==null?"":endpointName + "-") + ibusConnection.getConnectionId();
			
			@Override
			public void handleRecoveryStarted(Recoverable recoverable) {
				iBusMetrics.recoveryStarted(recoveryConnId);
				isReconnecting.set(true);
				// Logs the loss only when leaving CONNECTED, so forced re-recoveries while already
				// RECONNECTING are not reported again.
				if(state.get() == ConnectionState.CONNECTED){
					I18N.error("error.reconnecting", "Connection lost to RabbitMQ for connection={0}. Reconnect in progress...", name);
				}
				setState(ConnectionState.RECONNECTING);
				
			}
			@Override
			public void handleRecovery(Recoverable recoverable) {
				// When topology recovery recorded errors, the flag is cleared and another full
				// recovery is forced. With the default maximum of 5, errored recoveries one to
				// five each force a reconnect and return early, so isReconnecting stays true. The
				// sixth falls through to setReconnected and reports an unsuccessful recovery.
				if(exceptionHandler.hadRecoveryErrors()){
					exceptionHandler.resetRecoveryErrors();
					int maxRecoveryAttempts = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.maxrecoveryreattempts", 5);
					if(recoveryReattempts.incrementAndGet() <= maxRecoveryAttempts){
						try{
							I18N.log("log.stateReconnectedError",
									"Connection re-established but with recovery errors to RabbitMQ connection={0} on host={1}:{2}. Attempting recovery again. Attempt {3} of {4}",
									name, connection.getAddress(), String.valueOf(connection.getPort()), recoveryReattempts.get(), maxRecoveryAttempts);
							forceReconnect("Client forced close in order to retry a failed recovery.");
							return;
						}catch(Exception e){
							I18N.error("error.forceRecovery", "Error occurred attempting to close connection to force re-recovery.", e);
						}
					}
					setReconnected();
					iBusMetrics.recoveryComplete(recoveryConnId, false);
					I18N.error("error.stateReconnectedErrorExceeded",
							"WARNING! Connection re-established but with recovery errors to RabbitMQ connection={0} on host={1}:{2}. Max of {3} reconnect and recovery attempts reached. Continuing on with known recovery errors."
							, name, connection.getAddress(), String.valueOf(connection.getPort()), maxRecoveryAttempts);
				}else{
					setReconnected();
					iBusMetrics.recoveryComplete(recoveryConnId, true);
					I18N.log("log.stateReconnected", "Connection re-established to RabbitMQ connection={0} on host={1}:{2}", name, connection.getAddress(), String.valueOf(connection.getPort()));
				}
			}

			private void setReconnected(){
				isReconnecting.set(false);
				recoveryReattempts.set(0);
				setState(ConnectionState.CONNECTED);
			}
		});
		I18N.log("log.stateConnected", "Established connection to RabbitMQ connection={0} on host={1}:{2}", name, connection.getAddress(), String.valueOf(connection.getPort()));
		// Set only after all listeners are registered, so a recovery cannot start unobserved once
		// the state reads CONNECTED.
		setState(ConnectionState.CONNECTED);
	}
	
	/**
	 * Accepts a cluster_name that matches, ignoring case, either the base environment or the
	 * endpoint. The endpoint is the explicit endpoint name, or the environment's primary endpoint
	 * when that name is empty. Otherwise it either logs and continues, or closes the new
	 * connection and throws, so connect leaves no connection open.
	 */
	private void validateConnectedCluster(String clusterName) throws IBusConnectionException {
		String baseEnv = EnvironmentDetails.getBaseEnvironment(env);
		if(baseEnv.equalsIgnoreCase(clusterName)){
			return;
		}
		String endpoint = IBusUtils.isEmpty(endpointName)? EnvironmentDetails.getPrimaryEndpoint(env) : endpointName;
		if(endpoint.equalsIgnoreCase(clusterName)){
			return;
		}
		if(ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.allowNonMatchingClusterName", false)){
			I18N.error("error.wrongCluster","RabbitMQ cluster_name={0} does not match iBus environment={1} or endpoint={2}. Ensure you are using correct connection URL for this environment."
					, clusterName, baseEnv, endpoint);
			return;
		}else{
			RabbitUtils.close(connection);
			throw new IBusConnectionException(I18N.translate("error.wrongCluster","RabbitMQ cluster_name={0} does not match iBus environment={1} or endpoint={2}. Ensure you are using correct connection URL for this environment."
					, clusterName, baseEnv, endpoint));
		}
	}
	
	/**
	 * Synchronized; the pool is cleared before the connection closes, and nulling the field makes
	 * later pooled-channel calls treat the connection as down.
	 */
	synchronized void close(){
		channelPool.clear();
		IBusUtils.shutdown(recoveryExecutor, 1, TimeUnit.SECONDS);
		if(connection != null){
			RabbitUtils.close(connection);
			I18N.log("log.disconnect", "Disconnected connection={0} from host={1}:{2}", name, connection.getAddress(), String.valueOf(connection.getPort()));
			connection = null;
		}
	}
	
	/**
	 * Closes the underlying delegate with initiatedByApplication false, so the shutdown looks like
	 * a failure and automatic recovery runs. Closing the recovering wrapper instead would end the
	 * connection for good.
	 */
	void forceReconnect(String message) throws IOException{
		connection.getDelegate().close(320, message, false, new Exception(message));
	}
	
	/**
	 * Closes, without logging, the channels the pool reports as stale after its expire time.
	 */
	void cleanup(){
		RabbitUtils.closeNoLog(channelPool.cleanupStale().toArray());
	}
	
	public Channel createChannel() throws IBusConnectionException {
		return createChannel(false);
	}
	
	/**
	 * A null channel means no channel number was available. That exception is thrown inside the
	 * try, so it is caught and becomes the cause of the generic creation error.
	 */
	public Channel createChannel(boolean isConsumer) throws IBusConnectionException {
		try {
			Channel channel = connection.createChannel();
			if(channel == null){
				throw new IBusConnectionException(I18N.translate("error.nullChannel", "Error creating channel. No channels are available."));
			}else if(isConsumer) {
				// Consumers get a prefetch count (default 20). A positive prefetchSize adds a
				// channel-wide byte limit with an unlimited count.
				channel.basicQos(ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.qos.prefetchCount", 20));
				int prefetchSize = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.qos.prefetchSize", 0);
				if(prefetchSize > 0){
					channel.basicQos(prefetchSize, 0, true);//per-channel
				}
			}
			return channel;
		} catch (Exception e) {
			throw new IBusConnectionException(I18N.translate("error.createChannel", "Error creating channel"), e);
		}
	}
	
	/**
	 * Retrieves a channel from the internal channel pool. If no channel is ready it will create a new one up to the pool's size.
	 */
	Channel getPooledChannel() throws IBusConnectionException{
		// Fails fast during recovery instead of waiting on channels that cannot be used yet.
		if(isReconnecting()){
			throw new IBusConnectionException(I18N.translate("error.isReconnecting", "iBus is currently trying to establish a new connection."));
		}
		Channel channel = null;
		// A closed channel on a live connection is dead, so it is closed, dropped from the pool
		// and the loop checks out again. A closed channel on a down connection will be restored by
		// recovery, so it goes back to the pool and the call fails.
		while(true){
			channel = channelPool.checkout(5, TimeUnit.SECONDS);
			// Local copy because close() can null the field concurrently.
			AutorecoveringConnection connection = this.connection;
			if(channel.isOpen()){
				return channel;
			}else if(connection != null && connection.isOpen()){
				RabbitUtils.closeNoLog(channel);
				channelPool.remove(channel);
			}else{
				returnPooledChannel(channel);
				throw new IBusConnectionException(I18N.translate("error.isReconnecting", "iBus is currently trying to establish a new connection."));
			}
		}
	}
	
	/**
	 * Keeps open channels, and closed ones whose connection is down, since recovery reopens those.
	 * Closed channels on a live connection are destroyed. A null channel, or a connection already
	 * nulled by close(), means nothing is checked in.
	 */
	void returnPooledChannel(Channel channel) {
		AutorecoveringConnection connection = this.connection;
		if(channel == null || connection == null){
			return;
		}
		if(channel.isOpen() || !connection.isOpen()){
			channelPool.checkin(channel);
		}else{
			RabbitUtils.closeNoLog(channel);
			channelPool.remove(channel);
		}
	}
	
	/**
	 * Static and synchronized so concurrent constructors do not both create a collector. The
	 * lookup uses the given loader, but a new collector is bound on ObjectLoader.DEFAULT.
	 */
	private static synchronized IBusRabbitMetrics getOrCreateIBusRabbitMetrics(ObjectLoader loader){
		IBusRabbitMetrics iBusMetrics = loader.lookupByName("RabbitMetricsCollector");
		if(iBusMetrics != null){
			return iBusMetrics;
		}
		iBusMetrics = new DefaultRabbitMetrics();
		ObjectLoader.DEFAULT.bindToName("RabbitMetricsCollector", iBusMetrics);
		return iBusMetrics;
	}
	
	private static List<String> getUriList(String connUri){
		return  Arrays.asList(connUri.split(" *, *"));
	}
	
	private void setState(ConnectionState state){
		this.state.set(state);
		this.ibusConnection.updateState();
	}
	
	/**
	 * @param connUri URI for connection to rabbitmq
	 * @param user RabbitMQ User Name
	 * @param password RabbitMQ User Password
	 * @return The ConnectionFactory
	 * @throws KeyManagementException thrown from ConnectionFactory#setUri(String)
	 * @throws NoSuchAlgorithmException thrown from ConnectionFactory#setUri(String)
	 * @throws URISyntaxException thrown from ConnectionFactory#setUri(String)
	 * @throws UnknownHostException thrown from InetAddress#getLocalHost()
	 */
	private ConnectionFactory getConnectionFactory(String connUri, String user, String password) throws KeyManagementException, NoSuchAlgorithmException, URISyntaxException, UnknownHostException{
		ConnectionFactory cf = new ConnectionFactory();
		// Only the first URI configures the factory's URI-derived settings; the provider below
		// then supplies the user and password.
		cf.setUri(getUriList(connUri).get(0));
		cf.setCredentialsProvider(new IBusCredentialsProvider(user, password));
		cf.setAutomaticRecoveryEnabled(true);
		cf.setTopologyRecoveryEnabled(true);
		int recoveryInterval = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.recoveryInterval", 0);
		// A value of zero or less (the default is 0) uses exponential backoff between recovery
		// attempts; a positive value is a fixed interval in milliseconds.
		if( recoveryInterval <= 0){
			cf.setRecoveryDelayHandler(new RecoveryDelayHandler.ExponentialBackoffDelayHandler());
		}else{
			cf.setNetworkRecoveryInterval(recoveryInterval);
		}
		int retryAttempts = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.maxrecoveryreattempts", 5);
		// Topology recovery retries on queue-not-found up to the same maxrecoveryreattempts limit,
		// pausing per IBusBackoffPolicy between tries.
		cf.setTopologyRecoveryRetryHandler(TopologyRecoveryRetryLogic.RETRY_ON_QUEUE_NOT_FOUND_RETRY_HANDLER.retryAttempts(retryAttempts).backoffPolicy(new IBusBackoffPolicy()).build());
		int recoveryThreads = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.recoveryThreads", 1);
		// Only a value above 1 creates a dedicated executor; with the default of 1, topology
		// recovery runs without one, and close() shuts this executor down.
		if(recoveryThreads > 1){
			recoveryExecutor = new ScalingThreadPoolExecutor(recoveryThreads, 30, TimeUnit.SECONDS, Integer.MAX_VALUE, "RabbitMQ Recovery - " + name);
			cf.setTopologyRecoveryExecutor(recoveryExecutor);
		}
		// Defaults: 30-second heartbeat, 5000 ms shutdown timeout, and a channel RPC timeout of 5
		// minutes (300000 ms).
		cf.setRequestedHeartbeat(ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.heartbeatTimeout", 30));
		cf.setShutdownTimeout(ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.shutdownTimeout", 5000));
		cf.setChannelRpcTimeout(ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.channelRpcTimeout", (int)TimeUnit.MINUTES.toMillis(5)));
		cf.setConnectionTimeout((int)ibusConnection.getConfig().getConnectTimeout(TimeUnit.MILLISECONDS));
		// Both the NIO and blocking branches apply the configured socket timeout as SO_TIMEOUT
		// after the default socket setup.
		if(ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.useNio", false)){
			I18N.trace("Using RabbitMQ NIO for connection={0}", name);
			cf.useNio();
			NioParams nioParams = new NioParams();
			nioParams.setNbIoThreads(ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.nioThreads", 1));
			nioParams.setSocketChannelConfigurator(new DefaultSocketChannelConfigurator() {
				public void configure(SocketChannel socketChannel) throws IOException {
					super.configure(socketChannel);
					socketChannel.socket().setSoTimeout((int)ibusConnection.getConfig().getSocketTimeout(TimeUnit.MILLISECONDS));
				}
			});
			cf.setNioParams(nioParams);
		}else{
			cf.useBlockingIo();
			cf.setSocketConfigurator(new DefaultSocketConfigurator() {
				public void configure(Socket socket) throws IOException {
					super.configure(socket);
					socket.setSoTimeout((int)ibusConnection.getConfig().getSocketTimeout(TimeUnit.MILLISECONDS));
				}
			});
		}
				
		cf.setMetricsCollector(iBusMetrics.getMetricsCollector());
		cf.setThreadFactory(InternalUtils.nonContextualThreadFactory("RabbitMQ Worker - " + name));
		cf.setExceptionHandler(exceptionHandler);
		cf.setChannelShouldCheckRpcResponseType(ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.checkrpcresponse", true));
		// Read as a string so an absent value leaves the client default; a non-numeric value makes
		// parseInt throw, which connect wraps.
		String maxChannelsPerConnection = ibusConnection.getConfig().advanced().get("ibus.connection.rabbitmq.maxChannels");
		if(!IBusUtils.isBlank(maxChannelsPerConnection)){
			cf.setRequestedChannelMax(Integer.parseInt(maxChannelsPerConnection));
		}
		
		// Sent to the broker as the "ibus" client property so the connection can be identified by
		// its environment, type and host.
		Map<String, Object> ibusProps = new LinkedHashMap<String, Object>();
		ibusProps.put("env", env);
		ibusProps.put("type", type.toString());
		ibusProps.put("hostIp", InetAddress.getLocalHost().getHostAddress());
		ibusProps.put("hostname", IBusUtils.getHostName());
		ibusProps.put("connUri", connUri);
		ibusProps.put("frameworkVersion", "1.23.0");
		cf.getClientProperties().put("ibus", ibusProps);
		return cf;
	}
	
	/**
	 * Parses every listed URI into host and port each time addresses are requested, keeping list
	 * order.
	 */
	private static class IBusAddressResolver implements AddressResolver{
		private final String connUri;
		IBusAddressResolver(String connUri){
			this.connUri = connUri;
		}

		@Override
		public List<Address> getAddresses() throws IOException {
			try {
				List<Address> addresses = new ArrayList<Address>();
				for(String uriString : getUriList(connUri)){
					URI uri = new URI(uriString);
					addresses.add(new Address(uri.getHost(), uri.getPort()));
				}
				return addresses;
			} catch (URISyntaxException e) {
				// Observers.notify returns the exception it is given, so it can be thrown here.
				throw Observers.notify(new IOException(I18N.translate("error.parseUri", "Error parsing connection uri={0}", connUri), e));
			}
		}
	}
	
	private static class IBusCredentialsProvider implements CredentialsProvider{

		private final String user;
		private final String pass;

		IBusCredentialsProvider(String user, String pass) {
			this.user = user;
			this.pass = pass;
		}

		@Override
		public String getUsername() {
			return user;
		}

		@Override
		public String getPassword() {
			return pass;
		}
		
	}
	
	/**
	 * Attempt 1 waits 0 ms, 2 waits 1000, 3 waits 2000, 4 waits 4000, 5 waits 8000, and any
	 * attempt above 5 keeps waiting 8000 ms.
	 */
	private static class IBusBackoffPolicy implements BackoffPolicy{
		private static final List<Long> sequence = Arrays.asList(0L, 1000L, 2000L, 4000L, 8000L);
		
		@Override
        public void backoff(int attemptNumber) throws InterruptedException {
			IBusUtils.sleep(sequence.get(attemptNumber > sequence.size() ? sequence.size() - 1 : attemptNumber - 1));
        }
	}
}
