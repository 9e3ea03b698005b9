package com.ixravio.careaware.ibus.container;

import com.ixravio.careaware.core.bindings.CareAwareBindingException;
import com.ixravio.careaware.core.bindings.ServiceBindings;
import com.ixravio.careaware.core.bindings.ServiceBindings2;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.SubscriptionMode;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.InternalUtils;
import com.ixravio.careaware.ibus.connection.reply.IBusReply;
import com.ixravio.careaware.ibus.connection.reply.IBusReplyFactory;
import com.ixravio.careaware.ibus.connection.request.HandleClient;
import com.ixravio.careaware.ibus.connection.request.HandleTransaction;
import com.ixravio.careaware.ibus.connection.request.RequestHandler;
import com.ixravio.careaware.ibus.connection.request.RequestSubscription;
import com.ixravio.careaware.ibus.connection.request.RequestSubscriptionManager;
import com.ixravio.careaware.ibus.core.EnvironmentDetails;
import com.ixravio.careaware.ibus.core.annotation.DataGroup;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.exception.FailedInstantiationException;
import com.ixravio.careaware.ibus.core.bind.exception.MissingBindingException;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.service.annotation.AutoSwapConfiguration;
import com.ixravio.careaware.ibus.service.annotation.CanSwapConfiguration;
import com.ixravio.careaware.ibus.service.annotation.Start;
import com.ixravio.careaware.ibus.service.annotation.Stop;
import com.ixravio.careaware.ibus.service.annotation.inject.ContainerName;
import com.ixravio.careaware.ibus.service.annotation.inject.ScenarioName;
import com.ixravio.careaware.service.Service;
import com.ixravio.ibus.tenant.TenantConfig;
import com.ixravio.ibus.tenant.api.TenantConfigCache;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;
import com.ixravio.system.registry.Registry;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Hosts the services of a scenario for one tenant: the tenant whose key is the current thread's
 * {@link TenantContext} when the container is made.
 * <p>
 * The scenario's services are read from the registry (that of the thread's context class loader), under
 * {@code System/IBus/Scenarios/<scenario>/Services} of the "Config" root, or of the "Default" root
 * when the "Config" root holds no such list: each entry is named by the service's type and holds
 * its class ({@code Class}) and optionally its path ({@code Path}, by default "/").
 * <p>
 * Each service gets its own ObjectLoader, below the container's, with these bindings: the names
 * "serviceType", "servicePath", "serviceNum" (the container's number), "serviceInstanceID" and, in
 * the container's loader, "scenarioName", "containerName" and "containerConfig"; the
 * {@link ScenarioName} and {@link ContainerName} annotations; and its configuration, a
 * {@link ContextData} made of the tenant's service configuration (from the bound
 * {@link TenantConfigCache}) and, when the service class is marked {@link DataGroup.Bind}, the
 * values of that data group in the registry ({@code System/IBus/DataGroups/<group>/<key>}, "Config"
 * over "Default"). The container makes each service with its loader, calls its {@link Start}
 * methods when it starts and its {@link Stop} methods when it is destroyed; a legacy
 * {@link Service} is also bound to the bus after its start methods and unbound before its stop
 * methods, and so are the {@link HandleTransaction} methods of a service marked
 * {@link HandleClient}: they answer the requests on the client's channel (its class name) for
 * their transactions (the transaction class names), each with the method's return value for the
 * request's payload.
 * <p>
 * The container listens to the bound {@link TenantConfigCache} for its tenant: when the tenant's
 * service configuration changes, each started service with an {@link AutoSwapConfiguration}
 * method gets its new configuration through that method, unless an object in its fields answers
 * false to its {@link CanSwapConfiguration} method for it; a service that does not swap keeps its
 * configuration.
 */
public class IBusContainer implements TenantConfigCache.TenantConfigChangeListener {

    private static final Logger log = LoggerFactory.getLogger(IBusContainer.class);

    private static final String SCENARIOS = "System/IBus/Scenarios/";
    private static final String DATA_GROUPS = "System/IBus/DataGroups/";
    private static final String[] ROOTS = {"Config/", "Default/"};

    private final String scenarioName;
    private final String tenantKey;
    private final ObjectLoader containerLoader;
    private final List<HostedService> services = new ArrayList<>();
    private TenantConfigCache tenantConfigCache;

    private IBusContainer(String scenarioName, String tenantKey, ObjectLoader containerLoader) {
        this.scenarioName = scenarioName;
        this.tenantKey = tenantKey;
        this.containerLoader = containerLoader;
    }

    /**
     * Makes the container of the scenario's services for the current thread's tenant, and starts it
     * when asked. A service that cannot be made or started is logged and counted as failed; the
     * others still run.
     *
     * @param loader the loader below which the container's loaders are made
     * @param containerNum the number of this container, which tells its services apart from those
     *            of other containers
     * @param start whether to start the services now
     */
    public static IBusContainer newContainer(ObjectLoader loader, String scenarioName, String containerName, int containerNum,
            boolean start) throws FailedInstantiationException, MissingBindingException {
        ObjectLoader containerLoader = loader.newChild();
        containerLoader.bindToName("scenarioName", scenarioName);
        containerLoader.bindToName("containerName", containerName);
        containerLoader.bindToAnnotation(ScenarioName.class, scenarioName);
        containerLoader.bindToAnnotation(ContainerName.class, containerName);
        TenantConfigCache cache = loader.lookup(TenantConfigCache.class);
        String shortName = TenantContext.getShortName();
        ContextData tenantConfig = toContextData(cache == null || shortName == null ? null : cache.getTenantConfig(shortName));
        containerLoader.bindToName("containerConfig", tenantConfig);

        IBusContainer container = new IBusContainer(scenarioName, TenantContext.getKey(), containerLoader);
        for (ServiceDefinition definition : readServices(scenarioName)) {
            container.services.add(createService(containerLoader, definition, containerName, containerNum, tenantConfig));
        }
        if (cache != null) {
            // registered under the thread's tenant, whose changes the cache tells it
            cache.registerChangeListener(container);
            container.tenantConfigCache = cache;
        }
        log.info("Created container {} of scenario {} for tenant {} with services {}", containerNum, scenarioName,
                TenantContext.getShortName(), container.services);
        if (start) {
            container.start();
        }
        return container;
    }

    /**
     * The name of the environment in which a container process is managed: the environment with the
     * container's name added as metadata.
     */
    public static String getManagementEnvironment(String environment, String containerName) {
        EnvironmentDetails.Builder builder = EnvironmentDetails.builder(environment);
        if (!EnvironmentDetails.getMetaData(environment).contains(containerName)) {
            builder.appendMetaData(containerName);
        }
        return builder.build().toString();
    }

    /**
     * Calls the {@link Start} methods of the services that were made and are not started yet, in the
     * scenario's order; a service whose start method throws is failed and its further start
     * methods are skipped.
     */
    public synchronized void start() {
        String previous = TenantContext.Advanced.setKey(tenantKey);
        try {
            for (HostedService service : services) {
                if (service.instance == null || service.started || service.error != null) {
                    continue;
                }
                try {
                    for (Method method : service.loader.discoverMethodsWith(service.instance.getClass(), Start.class)) {
                        service.loader.invoke(service.instance, method);
                    }
                    if (service.instance instanceof Service) {
                        service.bound = true;
                        bind((Service) service.instance);
                    }
                    HandleClient client = service.instance.getClass().getAnnotation(HandleClient.class);
                    if (client != null) {
                        subscribe(service, client.value());
                    }
                    service.started = true;
                    log.info("Started service {} of scenario {} for tenant {}", service.name, scenarioName,
                            TenantContext.getShortName());
                } catch (InvocationTargetException e) {
                    service.fail("start", e.getCause());
                } catch (MissingBindingException | FailedInstantiationException | CareAwareBindingException
                        | IBusConnectionException | RuntimeException e) {
                    service.fail("start", e);
                }
            }
        } finally {
            TenantContext.Advanced.setKey(previous);
        }
    }

    /**
     * Calls the {@link Stop} methods of all services that were made, in reverse order, then ends
     * what their loaders' custom loaders made for them ({@link ObjectLoader#destroy()}); failures are
     * logged.
     */
    public synchronized void destroy() {
        String previous = TenantContext.Advanced.setKey(tenantKey);
        try {
            if (tenantConfigCache != null) {
                tenantConfigCache.deregisterChangeListener(this);
            }
            List<HostedService> reversed = new ArrayList<>(services);
            Collections.reverse(reversed);
            for (HostedService service : reversed) {
                if (service.instance == null) {
                    continue;
                }
                if (service.instance instanceof Service && (service.started || service.bound)) {
                    try {
                        ((Service) service.instance).getServiceBindings().unbind();
                    } catch (CareAwareBindingException | RuntimeException e) {
                        log.error("Unable to unbind service {}", service.name, e);
                    }
                }
                if (service.requests != null) {
                    try {
                        service.requests.deregisterHandler(service.handler);
                    } catch (IBusConnectionException | RuntimeException e) {
                        log.error("Unable to unsubscribe service {}", service.name, e);
                    }
                    service.requests = null;
                }
                for (Method method : service.loader.discoverMethodsWith(service.instance.getClass(), Stop.class)) {
                    try {
                        service.loader.invoke(service.instance, method);
                    } catch (InvocationTargetException e) {
                        log.error("Stop method {} of service {} failed", method.getName(), service.name, e.getCause());
                    } catch (MissingBindingException | FailedInstantiationException | RuntimeException e) {
                        log.error("Stop method {} of service {} failed", method.getName(), service.name, e);
                    }
                }
                service.loader.destroy();
                service.started = false;
                service.bound = false;
                log.info("Stopped service {} of scenario {} for tenant {}", service.name, scenarioName, TenantContext.getShortName());
            }
        } finally {
            TenantContext.Advanced.setKey(previous);
        }
    }

    /**
     * Hands the tenant's changed service configuration to the started services that take one in
     * place.
     */
    @Override
    public synchronized void onTenantConfigChange(TenantConfigCache.ChangeEvent changeEvent) {
        if (changeEvent.getType() != TenantConfigCache.ChangeEvent.Type.UPDATE || Objects.equals(
                changeEvent.getPreviousTenantConfig().getServiceConfig(), changeEvent.getNewTenantConfig().getServiceConfig())) {
            return;
        }
        ContextData tenantConfig = toContextData(changeEvent.getNewTenantConfig());
        containerLoader.bindToName("containerConfig", tenantConfig);
        for (HostedService service : services) {
            List<Method> swapMethods = service.started
                    ? service.loader.discoverMethodsWith(service.instance.getClass(), AutoSwapConfiguration.class)
                    : Collections.<Method>emptyList();
            if (swapMethods.isEmpty()) {
                continue;
            }
            ContextData previousConfig = service.loader.lookup(ContextData.class);
            service.loader.bind(ContextData.class, serviceConfig(service.instance.getClass(), tenantConfig));
            try {
                if (!canSwapConfiguration(service)) {
                    service.loader.bind(ContextData.class, previousConfig);
                    log.warn("Service {} for tenant {} keeps its configuration: it cannot swap to the new one", service.name,
                            TenantContext.getShortName());
                    continue;
                }
                for (Method method : swapMethods) {
                    service.loader.invoke(service.instance, method);
                }
                log.info("Swapped the configuration of service {} for tenant {}", service.name, TenantContext.getShortName());
            } catch (InvocationTargetException e) {
                service.loader.bind(ContextData.class, previousConfig);
                log.error("Unable to swap the configuration of service {}", service.name, e.getCause());
            } catch (MissingBindingException | FailedInstantiationException | IllegalAccessException | RuntimeException
                    | LinkageError e) {
                service.loader.bind(ContextData.class, previousConfig);
                log.error("Unable to swap the configuration of service {}", service.name, e);
            }
        }
    }

    /**
     * Whether every object in the service's fields that has {@link CanSwapConfiguration} methods
     * can keep working with the configuration now bound in the service's loader.
     */
    private static boolean canSwapConfiguration(HostedService service) throws MissingBindingException,
            FailedInstantiationException, InvocationTargetException, IllegalAccessException {
        for (Class<?> klass = service.instance.getClass(); klass != Object.class; klass = klass.getSuperclass()) {
            for (Field field : klass.getDeclaredFields()) {
                if (Modifier.isStatic(field.getModifiers())) {
                    continue;
                }
                field.setAccessible(true);
                Object value = field.get(service.instance);
                for (Method method : value == null ? Collections.<Method>emptyList()
                        : service.loader.discoverMethodsWith(value.getClass(), CanSwapConfiguration.class)) {
                    if (!Boolean.TRUE.equals(service.loader.invoke(value, method))) {
                        return false;
                    }
                }
            }
        }
        return true;
    }

    /**
     * Binds a legacy service to the bus: its bindings register its handler methods, and take its
     * requests once initRRReceive is called.
     */
    private static void bind(Service service) throws CareAwareBindingException {
        ServiceBindings bindings = service.getServiceBindings();
        bindings.bind(service, service.getServerConfig());
        if (bindings instanceof ServiceBindings2) {
            ((ServiceBindings2) bindings).initRRReceive();
        }
    }

    /**
     * Subscribes the service's {@link HandleTransaction} methods to the requests on the client's
     * channel, in the service's loader's connection under the container's tenant. All instances of
     * the service type share the requests of a tenant. A request is answered with what the method of
     * its transaction returns for its payload; what the method throws answers with an error reply.
     */
    private static void subscribe(HostedService service, Class<?> client)
            throws MissingBindingException, FailedInstantiationException, IBusConnectionException {
        Object instance = service.instance;
        Map<String, Method> methods = new HashMap<>();
        for (Method method : service.loader.discoverMethodsWith(instance.getClass(), HandleTransaction.class)) {
            method.setAccessible(true);
            methods.put(method.getAnnotation(HandleTransaction.class).value().getName(), method);
        }
        RequestHandler handler = request -> {
            Method method = methods.get(request.getTransactionName());
            if (method == null) {
                throw new IllegalArgumentException("No handler for transaction " + request.getTransactionName());
            }
            IBusReply.Builder reply = IBusReplyFactory.newFactory().newBuilder(request, null);
            try {
                InternalUtils.prepare(reply, method.invoke(instance, request.deserializePayload()));
            } catch (InvocationTargetException e) {
                throw e.getCause() instanceof Exception ? (Exception) e.getCause() : e;
            }
            return reply.build();
        };
        RequestSubscriptionManager requests = service.loader.get(IBusConnection.class).newRequestManager()
                .mode(SubscriptionMode.sharedNonDurable(service.name));
        requests.register(new RequestSubscription.Builder(handler).channels(Collections.singleton(client.getName())).build());
        service.requests = requests;
        service.handler = handler;
    }

    /** The number of the scenario's services. */
    int getServiceCount() {
        return services.size();
    }

    /** The number of services that could not be made or started. */
    int getFailedServiceCount() {
        int failed = 0;
        for (HostedService service : services) {
            if (service.error != null) {
                failed++;
            }
        }
        return failed;
    }

    private static HostedService createService(ObjectLoader containerLoader, ServiceDefinition definition, String containerName,
            int containerNum, ContextData tenantConfig) {
        ObjectLoader serviceLoader = containerLoader.newChild();
        serviceLoader.bindToName("serviceType", definition.name);
        serviceLoader.bindToName("servicePath", definition.path);
        serviceLoader.bindToName("serviceNum", String.valueOf(containerNum));
        serviceLoader.bindToName("serviceInstanceID", containerName + ":" + definition.name + ":" + containerNum);
        HostedService service = new HostedService(definition.name, serviceLoader);
        try {
            ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
            Class<?> klass = Class.forName(definition.className, true,
                    classLoader != null ? classLoader : IBusContainer.class.getClassLoader());
            serviceLoader.bind(ContextData.class, serviceConfig(klass, tenantConfig));
            service.instance = serviceLoader.newInstance(klass);
        } catch (ClassNotFoundException | MissingBindingException | FailedInstantiationException | RuntimeException
                | LinkageError e) {
            service.fail("create", e);
        }
        return service;
    }

    /** A service's configuration: the tenant's service configuration and the values of the class's data group. */
    private static ContextData serviceConfig(Class<?> klass, ContextData tenantConfig) {
        ContextData config = new ContextData(tenantConfig);
        DataGroup.Bind dataGroup = klass.getAnnotation(DataGroup.Bind.class);
        if (dataGroup != null) {
            for (Map.Entry<String, String> entry : readValues(DATA_GROUPS + dataGroup.value()).entrySet()) {
                config.put(ContextKey.<String>of(entry.getKey()), entry.getValue());
            }
        }
        return config;
    }

    /** The tenant's service configuration as a ContextData, or null when there is none. */
    private static ContextData toContextData(TenantConfig tenantConfig) {
        if (tenantConfig == null || tenantConfig.getServiceConfig() == null) {
            return null;
        }
        ContextData data = new ContextData();
        for (Map.Entry<String, Object> entry : tenantConfig.getServiceConfig().asMap().entrySet()) {
            data.put(ContextKey.of(entry.getKey()), entry.getValue());
        }
        return data;
    }

    /** The scenario's services, from the first registry root that lists them. */
    private static List<ServiceDefinition> readServices(String scenarioName) {
        List<ServiceDefinition> definitions = new ArrayList<>();
        Registry registry = registry();
        for (String root : ROOTS) {
            Registry.Context list = registry.lookup(root + SCENARIOS + scenarioName + "/Services");
            if (list == null) {
                continue;
            }
            for (Registry.Context entry : list.contexts()) {
                definitions.add(new ServiceDefinition(entry.name(), value(entry, "Class"), valueOrDefault(entry, "Path", "/")));
            }
            break;
        }
        if (definitions.isEmpty()) {
            log.warn("No services are configured for scenario {}", scenarioName);
        }
        return definitions;
    }

    /** The values under the path, those of the "Config" root over those of the "Default" root. */
    private static Map<String, String> readValues(String path) {
        Map<String, String> values = new LinkedHashMap<>();
        Registry registry = registry();
        for (int i = ROOTS.length - 1; i >= 0; i--) {
            Registry.Context group = registry.lookup(ROOTS[i] + path);
            if (group != null) {
                for (Registry.Context entry : group.contexts()) {
                    values.put(entry.name(), entry.value().get());
                }
            }
        }
        return values;
    }

    /** The registry of the thread's context class loader, or of this class's loader when it has none. */
    private static Registry registry() {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        return Registry.registry(loader != null ? loader : IBusContainer.class.getClassLoader());
    }

    private static String value(Registry.Context context, String name) {
        Registry.Context value = context.lookup(name);
        return value == null ? null : value.value().get();
    }

    private static String valueOrDefault(Registry.Context context, String name, String defaultValue) {
        String value = value(context, name);
        return value == null ? defaultValue : value;
    }

    private static final class ServiceDefinition {

        private final String name;
        private final String className;
        private final String path;

        ServiceDefinition(String name, String className, String path) {
            this.name = name;
            this.className = className;
            this.path = path;
        }
    }

    private static final class HostedService {

        private final String name;
        private final ObjectLoader loader;
        private Object instance;
        private boolean started;
        private boolean bound;
        private volatile Throwable error;
        private RequestSubscriptionManager requests;
        private RequestHandler handler;

        HostedService(String name, ObjectLoader loader) {
            this.name = name;
            this.loader = loader;
        }

        void fail(String step, Throwable cause) {
            error = cause;
            log.error("Unable to {} service {} for tenant {}", step, name, TenantContext.getShortName(), cause);
        }

        @Override
        public String toString() {
            return name;
        }
    }
}
