package com.ixravio.careaware.ibus.connection.rabbit;

import com.ixravio.careaware.ibus.connection.ConnectionConfig;
import com.ixravio.careaware.ibus.connection.impl.ConnectionConfigLoader;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.directory.rabbit.RabbitIBusDirectory;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Locale;
import java.util.Set;

/**
 * Configuration for RabbitMQ.
 * <p>
 * Defines the configuration property keys used by the RabbitMQ connection, maps the legacy client persistence
 * properties and resolves the default RabbitMQ endpoint of the current tenant.
 * </p>
 */
public class RabbitConfig extends ConnectionConfigLoader {
    /**The default mode used for sending publish requests*/
    public static final String DEFAULT_PUB_DELIVERY_MODE = "ibus.connection.rabbitmq.publish.mode";

    /**The amount of time to wait for publish confirmations**/
    public static final String PUB_ACK_TIMEOUT = "ibus.connection.rabbitmq.publish.timeout";

    /** The amount of time to wait for receiving a heartbeat to know if a connection has timed out.*/
    public static final String HEARTBEAT_TIMEOUT = "ibus.connection.rabbitmq.heartbeatTimeout";

    /** When auto recovery is enabled, the amount of time to wait before trying to recover a connection. */
    public static final String RECOVERY_INTERVAL = "ibus.connection.rabbitmq.recoveryInterval";

    /** The amount of time to wait for server to acknowledge all channels and connection are closed before forcing connection closed.*/
    public static final String SHUTDOWN_TIMEOUT = "ibus.connection.rabbitmq.shutdownTimeout";

    /** The amount of time to wait when performing operations on a channel waiting for acknowledgement from the server.*/
    public static final String CHANNEL_RPC_TIMEOUT = "ibus.connection.rabbitmq.channelRpcTimeout";

    /** The maximum number of channels allowed on a single connection.*/
    public static final String MAX_CHANNELS_PER_CONNECTION = "ibus.connection.rabbitmq.maxChannels";

    /** If set, indicates if the connection to the broker will be established using the java NIO library. */
    public static final String USE_NIO = "ibus.connection.rabbitmq.useNio";

    /** If set, indicates the number of NIO threads to use. */
    public static final String NIO_THREADS = "ibus.connection.rabbitmq.nioThreads";

    /** If set, indicates that we should use priority queues for interactive messages.*/
    public static final String PRIORITY_QUEUES = "ibus.connection.rabbitmq.usePriorityQueues";

    /** Flag controlling whether tenant specific exchanges are declared */
    public static final String DECLARE_TENANT_EXCHANGES = "ibus.connection.rabbitmq.declareTenantExchanges";

    /** Flag to allow a non matching cluster name */
    public static final String ALLOW_NONMATCHING_CLUSTERNAME = "ibus.connection.rabbitmq.allowNonMatchingClusterName";

    /** Maximum number of connection recovery reattempts */
    public static final String MAX_RECOVERY_REATTEMPTS = "ibus.connection.rabbitmq.maxrecoveryreattempts";

    /** Flag to check the topics associated with an rpc queue before sending out the request */
    public static final String CHECK_RPC_RESPONSE_TYPES = "ibus.connection.rabbitmq.checkrpcresponse";

    /** Flag to use separate connection - one for sending and another for subscribing - on this environment */
    public static final String USE_SEPARATE_CONNECTIONS = "ibus.connection.rabbitmq.useSeparateConnections";

    /** Flag to use shorter RabbitMQ queue names for tenants */
    public static final String USE_TENANT_SHORT_NAMES = "ibus.connection.rabbitmq.queues.useTenantShortNames";

    /** Time gap from establishing a new connection to closing the existing connection. 
	This time can be used for the messages that have not arrived or are in transit on the old connection */
    public static final String CLOSE_OLD_CONNECTION_WAIT = "ibus.connection.rabbitmq.clusterfailover.connection.close.wait";

    /** Number of background threads that the thread pool for automatic recovery will contain. */
    public static final String RECOVERY_THREADS = "ibus.connection.rabbitmq.recoveryThreads";
    
    /** Message count that RMQ will send ahead of ack for inflight protection */
    public static final String CONSUMER_PREFETCH_COUNT = "ibus.connection.rabbitmq.qos.prefetchCount";
    
    /** Message size (bytes) that RMQ will send ahead of ack for inflight protection */
    public static final String CONSUMER_PREFETCH_SIZE = "ibus.connection.rabbitmq.qos.prefetchSize";
    
    /** Message count that RMQ will send ahead of ack for inflight protection (applies to all channels on the same established connection) */
    public static final String SHARED_CONSUMER_PREFETCH_COUNT = "ibus.connection.rabbitmq.qos.sharedPrefetchCount";
    
    /** Max number of threads that Rabbit consumer will use for message processing */
    public static final String MAX_CONSUMER_DELIVERY_THREADS = "ibus.connection.rabbitmq.maxDeliveryThreads";

    /** Max size (bytes) that a single fragment will use in a file transfer. Used for breaking large files into fragments */
    public static final String FILE_TRANSFER_SIZE = "ibus.connection.rabbitmq.file.transfer.size";
    
    /** The amount of time to wait for the recieving party to consume the file parts before timing out */
    public static final String FILE_RECEIVE_TIMEOUT = "ibus.connection.rabbitmq.file.transfer.receive.timeout";

    //Legacy properties to support migration
    public static final String LEGACY_CLIENT_PERSIST_ENABLE = "com.ixravio.edc.conn.useClientPersist";
    /**
     * These legacy keys are copied onto the ibus.connection.persist.* keys in loadProperties.
     */
    public static final String LEGACY_CLIENT_PERSIST_LOC = "com.ixravio.edc.conn.clientPersistLoc";
    public static final String LEGACY_CLIENT_PERSIST_SIZE = "com.ixravio.edc.conn.clientPersistSize";

    //Default username and password
    static final String DEFAULT_USERNAME = "esmadmin";
    static final String DEFAULT_PASSWORD = "<DEFAULT_PASSWORD>";

    private static final I18N I18N = I18NFactory.createI18N(RabbitConfig.class);

    /**Generic endpoint names handled by this config loader*/
    private static final Set<String> PREDEFINED_ENDPOINT_NAMES = IBusUtils.asSet("AMQP", "RABBIT", "RABBIT_MQ");

    /**Constructs a new config, to handle the rabbit connection**/
    protected RabbitConfig() {
        // The generic names below are registered as the endpoint names this loader answers for.
        super(RabbitIBusConnection.class, RabbitIBusDirectory.class, PREDEFINED_ENDPOINT_NAMES.toArray(new String[PREDEFINED_ENDPOINT_NAMES.size()]));
    }

    @Override
    protected boolean urlMatches(String url) {
        String upper = url.toUpperCase(Locale.ENGLISH);
        return upper.startsWith("AMQP://") || upper.startsWith("AMQPS://");
    }

    @Override
    protected String lookupUrl(ConnectionConfig config) {
        I18N.trace("Looking up DNS SRV records for environment {0} via Dnsjava", config.getEnvironment());
        // The URL comes from DNS SRV records for the environment name.
        return RabbitUtils.lookupUrlFromDns(config.getEnvironment());
    }

    @Override
    protected void loadProperties(ConnectionConfig config) {
        // Map the legacy client persistence properties
        loadLegacyProperty(config, LEGACY_CLIENT_PERSIST_ENABLE, "ibus.connection.persist.enable");
        loadLegacyProperty(config, LEGACY_CLIENT_PERSIST_LOC, "ibus.connection.persist.path");
        loadLegacyProperty(config, LEGACY_CLIENT_PERSIST_SIZE, "ibus.connection.persist.size");
    }

    /**
     * Only these keys come from the tenant's default endpoint. Every other key gets null from this
     * loader.
     */
    private static final Set<String> CLUSTER_CONFIG_KEYS =
            IBusUtils.asSet("ibus.connection.endpoint.url", "ibus.connection.endpoint.username",
                    "ibus.connection.endpoint.password");

    @Override
    public String getConfig(ConnectionConfig config, String key) {
        if (!CLUSTER_CONFIG_KEYS.contains(key)) {
            return null;
        }

        //Resolve the default endpoint of the tenant, if there is one
        String env = config.getEnvironment();
        String endpointName = getTenantDefaultEndpointName(env);
        // Null when the environment already names a specific endpoint, when the tenant has no
        // default, or when the default belongs to another environment.
        if (endpointName == null) {
            return null;
        }

        //Load the connection config for that tenant endpoint and return its configuration of the specified key.
        return getDefaultEndpointConfig(env, endpointName).advanced().getExplicitly(key);
    }

    static String getTenantDefaultEndpointName(String env) {
        //Resolve the primary endpoint.  If a specific one is already set, no tenant endpoint is returned.  If that
        //endpoint is a general name then we use the tenants actual default endpoint instead.
        String currentEndpoint = EnvironmentDetails.getPrimaryEndpoint(env);
        // An empty endpoint or a generic name (AMQP, RABBIT, RABBIT_MQ) allows the tenant default.
        // Any other name wins. The contains check is case-sensitive.
        if (!IBusUtils.isEmpty(currentEndpoint) && !PREDEFINED_ENDPOINT_NAMES.contains(currentEndpoint)) {
            I18N.trace("Not returning tenant endpoint as the namedEndpoint={0} is already set on the environment", currentEndpoint);
            return null;
        }

        //Lookup the default tenant RabbitMQ endpoint from the tenant the connection is being opened for
        Tenant tenant = TenantRegistry.getTenant(TenantContext.getKey());
        String defaultTenantEndpoint = (tenant == null) ? null : (String) tenant.getAttribute(Tenant.DEFAULT_CONNECTION_ENDPOINT);
        if (defaultTenantEndpoint == null) {
            return null;
        }

        //Make sure the default tenant endpoint matches the environment being connected to.
        if (!defaultEndpointMathesEnv(defaultTenantEndpoint, env)) {
            I18N.trace("Default tenant endpoint={0} does not match baseEnvironment={1}", defaultTenantEndpoint, env);
            return null;
        }
        return defaultTenantEndpoint;
    }

    static ConnectionConfig getDefaultEndpointConfig(String env, String rabbitEndpointName) {
        if (IBusUtils.isEmpty(rabbitEndpointName)) {
            // An empty endpoint name falls back to the environment's own config.
            return ConnectionConfig.get(env);
        }

        //Validate the default rabbit name is compatible with the passed in environment
        String baseEnv = EnvironmentDetails.getBaseEnvironment(env);
        // A mismatch throws here, whereas getTenantDefaultEndpointName returns null for the same
        // case.
        if (!defaultEndpointMathesEnv(rabbitEndpointName, baseEnv)) {
            throw new IllegalArgumentException(I18N.translate("mismatchedEndpoint", "Default endpoint={0} does not match baseEnvironment={1}",
                    rabbitEndpointName, baseEnv));
        }

        // The config is built for the base environment with that endpoint as primary.
        return ConnectionConfig.get(EnvironmentDetails.builder(baseEnv).primaryEndpoint(rabbitEndpointName).build());
    }

    private static boolean defaultEndpointMathesEnv(String defaultTenantEndpoint, String env) {
        //Compare the part of the endpoint name before the first dash to the base environment
        String endpointBase = defaultTenantEndpoint.split("-")[0];
        String baseEnv = EnvironmentDetails.getBaseEnvironment(env);

        // The comparison ignores case, so "PROD-east" matches base environment "prod".
        return endpointBase.equalsIgnoreCase(baseEnv);
    }
}
