/*
 * Stand-in for the ConfigurationService, the program that keeps configuration types, paths,
 * configurations and their versions for the environments of the bus, and that the configuration
 * client (ConfigurationServiceProxyImpl) calls over the bus. It is a CareAware service (the legacy
 * Service base) that answers the client's requests through the program's own server bindings from
 * an in-memory store, and publishes each changed path (Java serialized) on the IBus channel
 * CONFIGURATION_SERVICE.CHANGE.<type>.<path with '.' for '/'>. The container hosts it when a
 * scenario lists it under the service name "ConfigurationService"; main hosts it alone.
 */
package stubs.configuration;

import com.ixravio.careaware.core.bindings.ServiceBindings;
import com.ixravio.careaware.core.bindings.ServiceBindings2;
import com.ixravio.careaware.core.messages.EmptyPayload;
import com.ixravio.careaware.core.messages.ServiceTransactionStatus;
import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.careaware.datamodel.configuration.ConfigurationUtils;
import com.ixravio.careaware.datamodel.configuration.ConfigurationVersion;
import com.ixravio.careaware.datamodel.configuration.query.ConfigCondition;
import com.ixravio.careaware.datamodel.configuration.query.ConfigurationQuery;
import com.ixravio.careaware.datamodel.configuration.query.VersionQuery;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationVersionRaw;
import com.ixravio.careaware.datamodel.configuration.service.ConfigurationModify;
import com.ixravio.careaware.ibus.connection.ConnectionManager;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;
import com.ixravio.careaware.ibus.connection.message.IBusMessageFactory;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.directory.rabbit.RabbitIBusDirectory;
import com.ixravio.careaware.ibus.service.annotation.Start;
import com.ixravio.careaware.service.CareAwareServiceException;
import com.ixravio.careaware.service.Service;
import com.ixravio.careaware.service.ServiceMethod;
import com.ixravio.icommand.ContextData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectOutputStream;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class ConfigurationServiceStandIn extends Service {

    public static final String SERVICE_NAME = "ConfigurationService";

    private static final String CHANGE_CHANNEL = "CONFIGURATION_SERVICE.CHANGE.";

    private final Map<String, ConfigurationTypeRaw> types = new LinkedHashMap<>();
    /** The configurations by key (type id and path). */
    private final Map<String, ConfigurationPathRaw> configurations = new LinkedHashMap<>();
    /** The saved versions of each configuration key, oldest first. */
    private final Map<String, List<ConfigurationVersionRaw>> versions = new HashMap<>();

    /** The type under which the bus directory keeps its entries, held from the start as the deployed service holds it. */
    public ConfigurationServiceStandIn() {
        ConfigurationType busDirectory = new ConfigurationType(RabbitIBusDirectory.BUS_DIR_TYPE_ID);
        busDirectory.put(ConfigurationType.IMPLEMENTATION_TYPE, "context");
        types.put(busDirectory.getTypeID(), new ConfigurationTypeRaw(busDirectory, null));
    }

    /** Hosts the stand-in in the environment named by the first argument until the process ends. */
    public static void main(String[] args) throws Exception {
        String environment = args.length > 0 ? args[0] : "local";
        ObjectLoader loader = ObjectLoader.init(environment).newChild();
        loader.bindToName("serviceType", SERVICE_NAME);
        loader.bindToName("servicePath", "/");
        loader.bindToName("serviceNum", "1");
        loader.bindToName("serviceInstanceID", "standin:" + SERVICE_NAME + ":1");
        loader.bindToName("containerName", "standin");
        loader.bind(ContextData.class, new ContextData());
        ConfigurationServiceStandIn service = loader.newInstance(ConfigurationServiceStandIn.class);
        for (Method method : loader.discoverMethodsWith(ConfigurationServiceStandIn.class, Start.class)) {
            loader.invoke(service, method);
        }
        ServiceBindings bindings = service.getServiceBindings();
        bindings.bind(service, service.getServerConfig());
        ((ServiceBindings2) bindings).initRRReceive();
        System.out.println(SERVICE_NAME + " stand-in serves environment " + environment);
        Thread.currentThread().join();
    }

    /** Calls the handler method named by the transaction. */
    @Override
    public Object execute(String _method, Object _request, ServiceTransactionStatus _status) throws CareAwareServiceException {
        for (Method method : getClass().getMethods()) {
            if (method.getName().equals(_method) && method.isAnnotationPresent(ServiceMethod.class)) {
                try {
                    return method.invoke(this, _request);
                } catch (InvocationTargetException e) {
                    throw new CareAwareServiceException(String.valueOf(e.getCause().getMessage()), e.getCause());
                } catch (IllegalAccessException e) {
                    throw new CareAwareServiceException(e.getMessage(), e);
                }
            }
        }
        throw new CareAwareServiceException("No method " + _method);
    }

    @ServiceMethod
    public synchronized ArrayList<ConfigurationTypeRaw> searchTypes(ConfigurationQuery query) {
        ArrayList<ConfigurationTypeRaw> result = new ArrayList<>();
        for (String typeID : selectedTypes(query)) {
            if (types.containsKey(typeID)) {
                result.add(types.get(typeID));
            }
        }
        return result;
    }

    @ServiceMethod
    public synchronized EmptyPayload saveType(ConfigurationTypeRaw type) {
        types.put(type.getTypeID(), type);
        return new EmptyPayload();
    }

    /** Deletes the type with its configurations. */
    @ServiceMethod
    public synchronized EmptyPayload deleteType(ConfigurationType type) throws IOException, IBusConnectionException {
        types.remove(type.getTypeID());
        for (ConfigurationPathRaw configuration : new ArrayList<>(configurations.values())) {
            if (configuration.getTypeID().equals(type.getTypeID())) {
                remove(configuration, null);
            }
        }
        return new EmptyPayload();
    }

    @ServiceMethod
    public synchronized ArrayList<ConfigurationPath> listPaths(ConfigurationType type) {
        ArrayList<ConfigurationPath> result = new ArrayList<>();
        for (ConfigurationPathRaw configuration : configurations.values()) {
            if (configuration.getTypeID().equals(type.getTypeID())) {
                result.add(new ConfigurationPath(type, configuration.getPath()));
            }
        }
        return result;
    }

    /** The paths one level below the path under which configurations are kept. */
    @ServiceMethod
    public synchronized ArrayList<ConfigurationPath> listSubPaths(ConfigurationPath path) {
        String prefix = path.getPath().isEmpty() ? "" : path.getPath() + "/";
        Set<String> names = new LinkedHashSet<>();
        for (ConfigurationPathRaw configuration : configurations.values()) {
            if (configuration.getTypeID().equals(path.getTypeID()) && configuration.getPath().startsWith(prefix)
                    && configuration.getPath().length() > prefix.length()) {
                names.add(configuration.getPath().substring(prefix.length()).split("/")[0]);
            }
        }
        ArrayList<ConfigurationPath> result = new ArrayList<>();
        for (String name : names) {
            result.add(new ConfigurationPath(path.getType(), prefix + name));
        }
        return result;
    }

    /** The paths of the selected types, by type id. */
    @ServiceMethod
    public synchronized HashMap<String, List<String>> searchPaths(ConfigurationQuery query) {
        HashMap<String, List<String>> result = new HashMap<>();
        for (ConfigurationPathRaw configuration : searchConfigurations(query)) {
            result.computeIfAbsent(configuration.getTypeID(), id -> new ArrayList<>()).add(configuration.getPath());
        }
        return result;
    }

    /** The configurations kept at the paths; a path without one is left out. */
    @ServiceMethod
    public synchronized ArrayList<ConfigurationPathRaw> getConfigurations(ArrayList<ConfigurationPath> paths) {
        ArrayList<ConfigurationPathRaw> result = new ArrayList<>();
        for (ConfigurationPath path : paths) {
            ConfigurationPathRaw configuration = configurations.get(path.getKey());
            if (configuration != null) {
                boolean excludeSchema = path.getType() != null
                        && Boolean.TRUE.equals(path.getType().get(ConfigurationUtils.EXCLUDE_SCHEMA));
                result.add(excludeSchema ? withType(configuration, new ConfigurationTypeRaw(configuration.getType(), null))
                        : configuration);
            }
        }
        return result;
    }

    @ServiceMethod
    public synchronized ArrayList<ConfigurationPathRaw> searchConfigurations(ConfigurationQuery query) {
        ArrayList<ConfigurationPathRaw> result = new ArrayList<>();
        Set<String> selected = selectedTypes(query);
        for (ConfigurationPathRaw configuration : configurations.values()) {
            if (selected.contains(configuration.getTypeID())) {
                result.add(configuration);
            }
        }
        return result;
    }

    /**
     * Saves a configuration (a ConfigurationPathRaw) or a change of it (a ConfigurationModify, which
     * is answered with the new version).
     */
    @ServiceMethod
    public synchronized Object saveConfiguration(Object request) throws IOException, IBusConnectionException {
        if (request instanceof ConfigurationModify) {
            ConfigurationModify modify = (ConfigurationModify) request;
            return save(new ConfigurationPathRaw(rawType(modify.getPath().getType()), modify.getPath().getPath(),
                    modify.getConfiguration()), modify.getPrincipal().getUsername());
        }
        save((ConfigurationPathRaw) request, null);
        return new EmptyPayload();
    }

    /**
     * Deletes the configuration at a path (a ConfigurationPath, or a ConfigurationModify, which is
     * answered with the version that records the deletion).
     */
    @ServiceMethod
    public synchronized Object deletePath(Object request) throws IOException, IBusConnectionException {
        if (request instanceof ConfigurationModify) {
            ConfigurationModify modify = (ConfigurationModify) request;
            return remove(modify.getPath(), modify.getPrincipal().getUsername());
        }
        remove((ConfigurationPath) request, null);
        return new EmptyPayload();
    }

    /** The versions of the query's path, newest first. */
    @ServiceMethod
    public synchronized ArrayList<ConfigurationVersion> listVersions(VersionQuery query) {
        List<ConfigurationVersionRaw> saved = versions.getOrDefault(query.getPath().getKey(), new ArrayList<>());
        ArrayList<ConfigurationVersion> result = new ArrayList<>();
        for (int i = saved.size() - 1 - query.getStart(); i >= 0 && result.size() < query.getCount(); i--) {
            result.add(saved.get(i).getVersion());
        }
        return result;
    }

    @ServiceMethod
    public synchronized ArrayList<ConfigurationVersionRaw> getVersions(List<ConfigurationVersion> requested) {
        ArrayList<ConfigurationVersionRaw> result = new ArrayList<>();
        for (ConfigurationVersion version : requested) {
            for (ConfigurationVersionRaw saved : versions.getOrDefault(version.getPath().getKey(), new ArrayList<>())) {
                if (saved.getVersion().getVersion() == version.getVersion()) {
                    result.add(saved);
                }
            }
        }
        return result;
    }

    private ConfigurationVersion save(ConfigurationPathRaw configuration, String username) throws IOException, IBusConnectionException {
        types.putIfAbsent(configuration.getTypeID(), configuration.getType());
        ConfigurationPathRaw saved = withType(configuration, types.get(configuration.getTypeID()));
        ConfigurationVersion version = addVersion(saved, username);
        saved.setVersion(version.getVersion());
        configurations.put(saved.getKey(), saved);
        publishChange(saved);
        return version;
    }

    private ConfigurationVersion remove(ConfigurationPath path, String username) throws IOException, IBusConnectionException {
        configurations.remove(path.getKey());
        ConfigurationVersion version = addVersion(new ConfigurationPathRaw(rawType(path.getType()), path.getPath(), null), username);
        publishChange(new ConfigurationPath(path.getType().cloneType(), path.getPath()));
        return version;
    }

    private ConfigurationVersion addVersion(ConfigurationPathRaw configuration, String username) {
        List<ConfigurationVersionRaw> saved = versions.computeIfAbsent(configuration.getKey(), key -> new ArrayList<>());
        ConfigurationVersion version = new ConfigurationVersion(new ConfigurationPath(configuration.getType().cloneType(),
                configuration.getPath()), saved.size() + 1);
        saved.add(new ConfigurationVersionRaw(version, configuration, username, System.currentTimeMillis()));
        return version;
    }

    /**
     * Publishes the changed path, serialized, on the change channel of its type and path of the
     * environment's bus.
     */
    private void publishChange(ConfigurationPath path) throws IOException, IBusConnectionException {
        String channel = CHANGE_CHANNEL + path.getTypeID() + (path.getPath().isEmpty() ? "" : "." + path.getPath().replace('/', '.'));
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(path);
        }
        ConnectionManager.connect(getServerConfig().getEnvironment()).publish(IBusMessageFactory.newFactory()
                .newBuilder(channel, bytes.toByteArray()).payload(bytes.toByteArray(), AbstractPayload.JAVA_SERIALIZED).build());
    }

    /** The ids of the types that the query selects: those of its type condition, else all. */
    private Set<String> selectedTypes(ConfigurationQuery query) {
        if (query != null && query.condition instanceof ConfigCondition.ConfigTypeCondition) {
            return new LinkedHashSet<>(Arrays.asList(((ConfigCondition.ConfigTypeCondition) query.condition).ids));
        }
        Set<String> all = new LinkedHashSet<>(types.keySet());
        for (ConfigurationPathRaw configuration : configurations.values()) {
            all.add(configuration.getTypeID());
        }
        return all;
    }

    /** The kept type of the type's id, else the type itself without schema. */
    private ConfigurationTypeRaw rawType(ConfigurationType type) {
        ConfigurationTypeRaw kept = types.get(type.getTypeID());
        if (kept != null) {
            return kept;
        }
        return type instanceof ConfigurationTypeRaw ? (ConfigurationTypeRaw) type : new ConfigurationTypeRaw(type, null);
    }

    private static ConfigurationPathRaw withType(ConfigurationPathRaw configuration, ConfigurationTypeRaw type) {
        ConfigurationPathRaw copy = new ConfigurationPathRaw(type, configuration.getPath(), configuration.getConfiguration());
        copy.setVersion(configuration.getVersion());
        return copy;
    }
}
