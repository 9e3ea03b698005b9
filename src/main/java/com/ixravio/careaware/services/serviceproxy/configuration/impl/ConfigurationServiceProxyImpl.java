/*
 * Acts as the client side of a remote configuration service: each operation becomes a
 * request/reply call, and results are converted between raw serialized forms and context objects
 * that carry a deserialized schema. Every remote call goes through execute, which sends the
 * payload XML-encoded under a method name and throws when the reply status is nonzero. Context
 * methods call their raw counterparts and then translate; save methods serialize the schema and
 * configuration before calling the raw save. When caching is on, configuration reads and searches
 * write to a per-environment cache and fall back on it if the service call fails. Change
 * notifications reach listeners through bus consumers kept per listener or through message
 * subscriptions, and both routes end in deliverToListener.
 */
package com.ixravio.careaware.services.serviceproxy.configuration.impl;

import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.core.bindings.marshalling.impl.xml.MDBusServiceMarshaller;
import com.ixravio.careaware.core.messages.ServiceReplyMessage;
import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.ConfigurationType;
import com.ixravio.careaware.datamodel.configuration.ConfigurationUtils;
import com.ixravio.careaware.datamodel.configuration.ConfigurationVersion;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationPathContext;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationTypeContext;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationVersionContext;
import com.ixravio.careaware.datamodel.configuration.context.schema.ConfigurationSchema;
import com.ixravio.careaware.datamodel.configuration.query.ConfigCondition;
import com.ixravio.careaware.datamodel.configuration.query.ConfigurationQuery;
import com.ixravio.careaware.datamodel.configuration.query.ModifyPrincipal;
import com.ixravio.careaware.datamodel.configuration.query.VersionQuery;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationPathRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationTypeRaw;
import com.ixravio.careaware.datamodel.configuration.raw.ConfigurationVersionRaw;
import com.ixravio.careaware.datamodel.configuration.service.ConfigurationModify;
import com.ixravio.careaware.ibus.connection.exception.IBusHandlerException;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.MessageHandler;
import com.ixravio.careaware.ibus.connection.message.MessageSubscription;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.service.client.serviceproxy.CareAwareAbstractServiceClientProxy;
import com.ixravio.careaware.service.client.serviceproxy.CareAwareServiceProxyException;
import com.ixravio.careaware.services.serviceproxy.configuration.ConfigurationChangeListener;
import com.ixravio.careaware.services.serviceproxy.configuration.ConfigurationServiceProxy;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.edc.framework.client.messaging.AbstractIBusMessageConsumer;
import com.ixravio.edc.framework.client.messaging.BusDelegate;
import com.ixravio.icommand.CoreUtils;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;

/** The Configuration Service proxy implementation. */
public class ConfigurationServiceProxyImpl extends CareAwareAbstractServiceClientProxy implements ConfigurationServiceProxy {
    /**
     * Supplies the messages for logged errors and thrown exceptions; each call passes a key
     * together with a default text.
     */
    private static final I18N I18N = I18NFactory.createI18N(ConfigurationServiceProxyImpl.class);

    /**
     * Prefix of every change channel; getChannel appends the type ID and path to it, so
     * registrations and subscriptions use names under this prefix.
     */
    private static final String CONFIGURATION_CHANGE = "CONFIGURATION_SERVICE.CHANGE";
    /**
     * System property whose value, when set, overrides enableCaching either way: "false" turns
     * caching off even after enableCaching was called.
     */
    private static final String CACHE_ENABLED_PARAM = "com.ixravio.careaware.services.serviceproxy.configuration.cacheEnabled";

    /**
     * Stays null until the first listener registration, when getDelegate connects to the
     * environment and creates it.
     */
    private BusDelegate delegate;
    /**
     * Maps each listener to its consumers keyed by channel, so one listener can hold at most one
     * consumer per channel; the synchronized wrapper guards single map calls only.
     */
    private final Map<ConfigurationChangeListener, Map<String, ChangeListenerConsumer>> consumers =
            Collections.synchronizedMap(new LinkedHashMap<>());
    /**
     * Handed to executeRequestReplyMessage with every request.
     */
    private final ClassLoader classLoader = ConfigurationServiceProxyImpl.class.getClassLoader();
    /**
     * Class passed to every serialize and deserialize call for schemas and configurations.
     */
    private final Class<?> loadClass = ConfigurationSchema.class;
    /**
     * Set only by enableCaching and read through cachingEnabled(), where the system property takes
     * precedence.
     */
    private final AtomicBoolean cachingEnabled = new AtomicBoolean(false);
    /**
     * Used only by ChangeListenerConsumer to turn incoming message text into ConfigurationPath
     * objects.
     */
    private final MDBusServiceMarshaller marshaller;

    /** Creates a new Configuration proxy. */
    public ConfigurationServiceProxyImpl() {
        // Timeouts are keyed by the exact method strings that execute sends, so a key that does
        // not match a method name leaves that call without the value set here.
        this.setTransactionMethodTimeout("searchTypes", 30000);
        this.setTransactionMethodTimeout("searchPaths", 20000);
        this.setTransactionMethodTimeout("saveType", 10000);
        this.setTransactionMethodTimeout("deleteType", 10000);
        this.setTransactionMethodTimeout("listPaths", 10000);
        this.setTransactionMethodTimeout("listSubPaths", 10000);
        this.setTransactionMethodTimeout("getConfigurations", 30000);
        this.setTransactionMethodTimeout("searchConfigurations", 20000);
        this.setTransactionMethodTimeout("saveConfiguration", 10000);
        this.setTransactionMethodTimeout("deletePath", 10000);
        this.setTransactionMethodTimeout("listVersions", 20000);
        this.setTransactionMethodTimeout("getVersions", 30000);

        this.marshaller = new MDBusServiceMarshaller();
    }

    @Override
    protected String getServiceName() {
        // Service name the base class addresses every request to.
        return "ConfigurationService";
    }

    @Override
    public ConfigurationTypeRaw getTypeRaw(ConfigurationType type) throws CareAwareServiceProxyException {
        // Searches on a single condition, the type's ID, and returns the first match, or null when
        // the list is empty.
        List<ConfigurationTypeRaw> typeList =
                this.searchTypesRaw(new ConfigurationQuery(new ConfigCondition.ConfigTypeCondition(new String[]{type.getTypeID()})));
        return typeList.size() > 0 ? typeList.get(0) : null;
    }

    @Override
    public ConfigurationTypeContext getType(ConfigurationType type) throws CareAwareServiceProxyException {
        // translateTypes drops types that are not "context" or that fail to deserialize, so this
        // can return null even when getTypeRaw finds the type.
        List<ConfigurationTypeContext> typeList =
                this.searchTypes(new ConfigurationQuery(new ConfigCondition.ConfigTypeCondition(new String[]{type.getTypeID()})));
        return typeList.size() > 0 ? typeList.get(0) : null;
    }

    @Override
    public List<ConfigurationTypeRaw> searchTypesRaw(ConfigurationQuery query) throws CareAwareServiceProxyException {
        // A null query becomes an empty ConfigurationQuery, so the service always receives a query
        // object, here one with no conditions.
        return this.execute("searchTypes", query != null ? query : new ConfigurationQuery());
    }

    @Override
    public List<ConfigurationTypeContext> searchTypes(ConfigurationQuery query) throws CareAwareServiceProxyException {
        // The translated list can be shorter than the raw list; see translateTypes.
        return translateTypes(searchTypesRaw(query));
    }

    @Override
    public void saveTypeRaw(ConfigurationTypeRaw type) throws CareAwareServiceProxyException {
        this.execute("saveType", type);
    }

    @Override
    public void saveType(ConfigurationTypeContext schema) throws CareAwareServiceProxyException {
        // The schema is serialized with loadClass, and the raw type is built from the context type
        // plus that text.
        saveTypeRaw(
                new ConfigurationTypeRaw(schema,
                        ConfigurationProxyUtils.serialize(schema.getSchema(), this.loadClass)));
    }

    @Override
    public void deleteType(ConfigurationType type) throws CareAwareServiceProxyException {
        // Sends a clone rather than the caller's object; listPaths, listSubPaths and
        // deletePath(path) do the same.
        this.execute("deleteType", type.cloneType());
    }

    @Override
    public List<ConfigurationPath> listPaths(ConfigurationType type) throws CareAwareServiceProxyException {
        return this.execute("listPaths", type.cloneType());
    }

    @Override
    public List<ConfigurationPath> listSubPaths(ConfigurationPath path) throws CareAwareServiceProxyException {
        return this.execute("listSubPaths", path.clonePath());
    }

    @Override
    public Map<String, List<String>> searchPaths(ConfigurationQuery query) throws CareAwareServiceProxyException {
        // Unlike searchTypesRaw, a null query is passed on as null.
        return this.execute("searchPaths", query);
    }

    @Override
    public ConfigurationPathRaw getConfigurationRaw(ConfigurationPath path) throws CareAwareServiceProxyException {
        // Goes through the list form with one path; rawsToRaw reduces the returned list to a
        // single entry.
        return ConfigurationProxyUtils.rawsToRaw(getConfigurationsRaw(Arrays.asList(path)));
    }

    @Override
    public ConfigurationPathContext getConfiguration(ConfigurationPath path) throws CareAwareServiceProxyException {
        // Uses the default excludeSchemas of false, so schemas are requested.
        return ConfigurationProxyUtils.rawsToConfig(getConfigurationsRaw(Arrays.asList(path)),
                this.loadClass);
    }

    @Override
    public List<ConfigurationPathRaw> getConfigurationsRaw(List<ConfigurationPath> paths)
            throws CareAwareServiceProxyException {

        // false asks the service to include schemas.
        return this.getConfigurationsRaw(paths, false);
    }

    @Override
    public List<ConfigurationPathContext> getConfigurations(List<ConfigurationPath> paths)
            throws CareAwareServiceProxyException {
        return ConfigurationProxyUtils.rawToConfigs(getConfigurationsRaw(paths),
                this.loadClass);
    }

    @Override
    public ConfigurationPathRaw getConfigurationRaw(ConfigurationPath path, boolean excludeSchemas)
            throws CareAwareServiceProxyException {
        return ConfigurationProxyUtils.rawsToRaw(
                getConfigurationsRaw(Arrays.asList(path), excludeSchemas));
    }

    @Override
    public ConfigurationPathContext getConfiguration(ConfigurationPath path, boolean excludeSchemas)
            throws CareAwareServiceProxyException {
        return ConfigurationProxyUtils.rawsToConfig(
                getConfigurationsRaw(Arrays.asList(path), excludeSchemas),
                this.loadClass);
    }

    @Override
    public List<ConfigurationPathRaw> getConfigurationsRaw(List<ConfigurationPath> paths, boolean excludeSchemas)
            throws CareAwareServiceProxyException {
        // Null paths are dropped, so argList can be shorter than paths. The EXCLUDE_SCHEMA flag is
        // written on each clone's type, and only when the clone has a type.
        ArrayList<ConfigurationPath> argList = new ArrayList<>(paths.size());
        for (ConfigurationPath path : paths) {
            if (path != null) {
                ConfigurationPath clone = path.clonePath();
                if (clone.getType() != null) {
                    clone.getType().putNew(ConfigurationUtils.EXCLUDE_SCHEMA, excludeSchemas);
                }
                argList.add(clone);
            }
        }

        try {
            // The cache is filled and read against the caller's original paths list, not argList.
            List<ConfigurationPathRaw> result = this.execute("getConfigurations", argList);
            if (cachingEnabled()) {
                // A caching failure is logged and swallowed, so a successful service read is still
                // returned.
                try {
                    ConfigurationCacheImpl.getCache(m_env).putConfigurations(paths, result, this.loadClass);
                } catch (Exception e) {
                    I18N.error("error.cacheConfig", "Error caching configuration.", e);
                }
            }
            return result;
        } catch (CareAwareServiceProxyException e) {
            // With caching on, a service failure is logged and answered from the cache instead of
            // being thrown; with caching off the exception is rethrown. Other exception types pass
            // through this catch untouched.
            if (cachingEnabled()) {
                I18N.error("error.getConfigFromService",
                        "Error retrieving configuration from service, attempting to retrieve from cache.", e);
                return ConfigurationCacheImpl.getCache(m_env).getConfigurationsRaw(paths, this.loadClass);
            }
            throw e;
        }
    }

    @Override
    public List<ConfigurationPathContext> getConfigurations(List<ConfigurationPath> paths, boolean excludeSchemas)
            throws CareAwareServiceProxyException {
        return ConfigurationProxyUtils.rawToConfigs(
                getConfigurationsRaw(paths, excludeSchemas),
                this.loadClass);
    }

    @Override
    public List<ConfigurationPathRaw> searchConfigurationsRaw(ConfigurationQuery query)
            throws CareAwareServiceProxyException {
        // The substituted query is also the one checked for cache support, stored, and used in the
        // fallback.
        if (query == null) {
            query = new ConfigurationQuery();
        }

        try {
            List<ConfigurationPathRaw> result = this.execute("searchConfigurations", query);
            // Only queries that searchQuerySupportsCaching accepts are stored or served from the
            // cache; other failed searches throw as usual.
            if (cachingEnabled() && ConfigurationCacheImpl.searchQuerySupportsCaching(query)) {
                try {
                    ConfigurationCacheImpl.getCache(m_env).putSearchConfigurations(query, result, this.loadClass);
                } catch (Exception e) {
                    I18N.error("error.cacheConfig", "Error caching configuration.", e);
                }
            }
            return result;
        } catch (CareAwareServiceProxyException e) {
            if (cachingEnabled() && ConfigurationCacheImpl.searchQuerySupportsCaching(query)) {
                I18N.error("error.searchConfigFromService",
                        "Error searching for configuration from service, attempting to retrieve from cache.", e);
                return ConfigurationCacheImpl.getCache(m_env).searchConfigurationsRaw(query, this.loadClass);
            }
            throw e;
        }
    }

    @Override
    public List<ConfigurationPathContext> searchConfigurations(ConfigurationQuery query)
            throws CareAwareServiceProxyException {
        return translatePaths(searchConfigurationsRaw(query));
    }

    @Override
    public void saveConfigurationRaw(ConfigurationPathRaw path) throws CareAwareServiceProxyException {
        // No principal is sent and the reply payload is discarded.
        this.execute("saveConfiguration", path);
    }

    @Override
    public ConfigurationVersion saveConfigurationRaw(ConfigurationPathRaw path, ModifyPrincipal principal)
            throws CareAwareServiceProxyException {
        // The path and its own configuration text are wrapped with the principal, and the reply
        // payload is cast to ConfigurationVersion.
        return this.execute(
                "saveConfiguration",
                new ConfigurationModify(path, path.getConfiguration(), principal));
    }

    @Override
    public void saveConfiguration(ConfigurationPathContext path) throws CareAwareServiceProxyException {
        // path.getType() is dereferenced here, so a path without a type fails before any request
        // is sent; the type schema is always serialized.
        ConfigurationTypeRaw rawType =
                new ConfigurationTypeRaw(
                        path.getType(),
                        ConfigurationProxyUtils.serialize(path.getType().getSchema(), this.loadClass));
        // A null configuration is sent as null text instead of being serialized.
        this.saveConfigurationRaw(new ConfigurationPathRaw(rawType, path.getPath(),
                path.getConfiguration() != null
                        ? ConfigurationProxyUtils.serialize(path.getConfiguration(), this.loadClass)
                        : null));
    }

    @Override
    public ConfigurationVersion saveConfiguration(ConfigurationPathContext path, ModifyPrincipal principal)
            throws CareAwareServiceProxyException {
        // Converts the same way as the unversioned saveConfiguration, then uses the
        // principal-aware raw save so the reply yields a version.
        ConfigurationTypeRaw rawType =
            new ConfigurationTypeRaw(
                    path.getType(), ConfigurationProxyUtils.serialize(path.getType().getSchema(), this.loadClass));
        return this.saveConfigurationRaw(
                new ConfigurationPathRaw(
                    rawType,
                    path.getPath(),
                    path.getConfiguration() != null
                            ? ConfigurationProxyUtils.serialize(path.getConfiguration(), this.loadClass)
                            : null),
                principal);
    }

    @Override
    public void deletePath(ConfigurationPath path) throws CareAwareServiceProxyException {
        this.execute("deletePath", path.clonePath());
    }

    @Override
    public ConfigurationVersion deletePath(ConfigurationPath path, ModifyPrincipal principal)
            throws CareAwareServiceProxyException {
        // Sends the caller's path itself, not a clone, wrapped with no configuration text and the
        // principal.
        return this.execute("deletePath", new ConfigurationModify(path, null, principal));
    }

    @Override
    public List<ConfigurationVersion> listVersions(VersionQuery query) throws CareAwareServiceProxyException {
        return this.execute("listVersions", query);
    }

    @Override
    public ConfigurationVersion getCurrentVersion(ConfigurationPath path) throws CareAwareServiceProxyException {
        // The version is returned only when exactly one entry comes back; an empty list, or any
        // other size, gives null.
        List<ConfigurationVersion> list = listVersions(new VersionQuery(path, 0, 1));
        return list.size() == 1 ? list.get(0) : null;
    }

    @Override
    public List<ConfigurationVersionRaw> getVersionsRaw(List<ConfigurationVersion> versions)
            throws CareAwareServiceProxyException {
        // The versions list is passed on unchanged; the reply is cast to raw versions.
        return this.execute("getVersions", versions);
    }

    @Override
    public List<ConfigurationVersionContext> getVersions(List<ConfigurationVersion> versions)
            throws CareAwareServiceProxyException {
        return translateVersions(getVersionsRaw(versions));
    }

    @Deprecated
    @Override
    public boolean registerConfigurationChangeListener(ConfigurationChangeListener listener, ConfigurationPath path)
            throws CareAwareServiceProxyException {
        // An empty group gives a consumer that is neither durable nor shared.
        return registerConfigurationChangeListener(listener, path, "");
    }

    @Deprecated
    @Override
    public synchronized boolean registerConfigurationChangeListener(
            ConfigurationChangeListener listener, ConfigurationPath path, String group)
            throws CareAwareServiceProxyException {
        try {
            // Example: type ID "alarm" with path "a/b" gives channel
            // "CONFIGURATION_SERVICE.CHANGE.alarm.a.b".
            String channel = getChannel(CONFIGURATION_CHANGE, path);
            Map<String, ChangeListenerConsumer> map = consumers.get(listener);
            // The per-listener map is created and stored on the first registration of that
            // listener.
            if (map == null) {
                map = new HashMap<>();
                consumers.put(listener, map);
            }

            ChangeListenerConsumer consumer = map.get(channel);
            // A repeated registration of the same listener on the same channel returns false
            // without touching the bus, whatever group is passed.
            if (consumer != null) {
                return false;
            }

            // A non-empty group makes the consumer both durable and shared, with the group as its
            // subscription name; an empty group makes it neither.
            consumer =
                    new ChangeListenerConsumer(
                            channel, !IBusUtils.isEmpty(group), !IBusUtils.isEmpty(group), group, listener);
            // The bus registration happens before the consumer is recorded, so a consumer only
            // enters the map once registerPSConsumer returns. getDelegate connects on first use.
            this.getDelegate().registerPSConsumer(consumer);
            map.put(channel, consumer);
        } catch (Exception e) {
            // Any failure, including a connection failure from getDelegate, is rethrown wrapped in
            // a proxy exception.
            throw new CareAwareServiceProxyException(
                    I18N.translate("error.register", "Unable to register listener."), e);
        }
        return true;
    }

    @Deprecated
    @Override
    public boolean deregisterConfigurationChangeListener(ConfigurationChangeListener listener, ConfigurationPath path)
            throws CareAwareServiceProxyException {
        return deregisterConfigurationChangeListener(listener, path, "");
    }

    @Deprecated
    @Override
    public boolean deregisterConfigurationChangeListener(
            ConfigurationChangeListener listener, ConfigurationPath path, String group)
            throws CareAwareServiceProxyException {
        try {
            boolean deregistered = false;
            // The lookup key is only listener plus channel; the group argument plays no part in
            // choosing which consumer is removed.
            String channel = getChannel(CONFIGURATION_CHANGE, path);
            Map<String, ChangeListenerConsumer> map = consumers.get(listener);
            if (map != null) {
                ChangeListenerConsumer consumer = map.get(channel);
                if (consumer != null) {
                    this.getDelegate().deregisterPSConsumer(consumer);
                    map.remove(channel);
                    deregistered = true;
                }
            }

            // Removes the listener's entry once its last channel is gone; when no map existed, the
            // removal is a no-op.
            if (IBusUtils.isEmpty(map)) {
                consumers.remove(listener);
            }
            return deregistered;
        } catch (Exception e) {
            throw new CareAwareServiceProxyException(
                    I18N.translate("error.deregister", "Unable to deregister listener."), e);
        }
    }

    /**
     * Returns a subscription for the specified configuration change listener. <i>The listener will
     * be notified <b>ONLY</b> on messages pertaining to the specified paths.</i>
     *
     * @param listener the configuration change listener to call when configurations are changed for
     *     the specified paths; cannot be null
     * @param path the path to subscribe the listener to
     * @return a subscription for the specified configuration change listener
     */
    @Override
    public MessageSubscription getConfigurationChangeSubscription(
            ConfigurationChangeListener listener, ConfigurationPath path) {
        // Wraps the single path into a collection and delegates.
        return this.getConfigurationChangeSubscription(listener, IBusUtils.asList(path));
    }

    /**
     * Returns a subscription for the specified configuration change listener. <i>The listener will
     * be notified <b>ONLY</b> on messages pertaining to the specified paths.</i>
     *
     * @param listener the configuration change listener to call when configurations are changed for
     *     the specified paths; cannot be null
     * @param paths the paths to subscribe the listener to
     * @return a subscription for the specified configuration change listener
     */
    @Override
    public MessageSubscription getConfigurationChangeSubscription(
            ConfigurationChangeListener listener, Collection<ConfigurationPath> paths) {
        // Handlers compare equal by listener, so two subscriptions built for the same listener
        // carry equal handlers.
        MessageSubscription.Builder builder =
                new MessageSubscription.Builder(new ConfigChangeHandler(listener));
        paths.forEach(
                path -> {
                    // Each path contributes one channel, built the same way as in
                    // registerConfigurationChangeListener.
                    builder.addChannels(new String[]{getChannel(CONFIGURATION_CHANGE, path)});
                });
        // Nothing is registered on the bus or recorded in consumers here; activating and ending
        // the subscription is up to the caller.
        return builder.build();
    }

    @Override
    public List<ConfigurationTypeContext> translateTypes(List<ConfigurationTypeRaw> rawTypes) {
        ArrayList<ConfigurationTypeContext> types = new ArrayList<>(rawTypes.size());
        for (ConfigurationTypeRaw rawType : rawTypes) {
            try {
                // Only implementation type "context" is translated. Other types are skipped
                // silently, and deserialization failures are logged and skipped, so result
                // positions may not line up with the input.
                if ("context".equals(
                        rawType.getImplementationType())) {
                    ConfigurationSchema elements =
                            (ConfigurationSchema) ConfigurationProxyUtils.deserialize(rawType.getSchema(), loadClass);
                    types.add(new ConfigurationTypeContext(rawType, elements));
                }
            } catch (Exception e) {
                I18N.error("error.translateType",
                        "Unable to translate raw type {0} into context type.", e, rawType.getTypeID());
            }
        }
        return types;
    }

    @Override
    public List<ConfigurationPathContext> translatePaths(List<ConfigurationPathRaw> rawPaths) {
        return ConfigurationProxyUtils.translatePaths(rawPaths, this.loadClass);
    }

    @Override
    public List<ConfigurationVersionContext> translateVersions(List<ConfigurationVersionRaw> rawVersions) {
        // Each version's path is translated on its own. The version is kept only when exactly one
        // context path results, so a version whose path cannot be translated is dropped.
        List<ConfigurationVersionContext> returnList = new ArrayList<>();
        for (ConfigurationVersionRaw rawVersion : rawVersions) {

            List<ConfigurationPathContext> paths =
                    this.translatePaths(CoreUtils.asList(new ConfigurationPathRaw[]{rawVersion.getPath()}));
            if (paths.size() == 1) {
                returnList.add(
                        new ConfigurationVersionContext(
                                paths.get(0),
                                rawVersion.getVersion(),
                                rawVersion.getUsername(),
                                rawVersion.getTimeMillis()));
            }
        }
        return returnList;
    }

    @Override
    public void enableCaching() {
        this.cachingEnabled.set(true);
    }

    private boolean cachingEnabled() {
        // Example: property "true" enables caching without enableCaching; "yes" parses as false
        // and disables it.
        String property = System.getProperty(CACHE_ENABLED_PARAM);
        if (property != null) {
            return Boolean.parseBoolean(property);
        }
        return this.cachingEnabled.get();
    }

    private BusDelegate getDelegate() throws Exception {
        // If connect fails, delegate stays null and the next call tries to connect again; once
        // created, the delegate is reused.
        if (delegate == null) {
            try {
                ConnectionClient.connect(this.getEnv());
            } catch (Exception e) {
                throw new CareAwareServiceProxyException(
                        I18N.translate("error.connect", "Unable to connect to {0}", this.getEnv()), e);
            }
            delegate = new BusDelegate(this.getEnv());
        }
        return delegate;
    }

    @SuppressWarnings("unchecked")
    protected <C> C execute(String method, Object payload) throws CareAwareServiceProxyException {
        // Status 0 means success; any other status is thrown with the reply's detail and error
        // code before the payload is read.
        ServiceReplyMessage message =
                executeRequestReplyMessage(
                        payload, method, "ENCODING_XML", this.classLoader);
        if (message.getStatus().getStatus() != 0) {
            throw new CareAwareServiceProxyException(
                    message.getStatus().getDetail(), message.getStatus().getErrorCode());
        }

        Object obj;
        try {
            obj = message.getPayload();
        } catch (Exception e) {
            throw new CareAwareServiceProxyException(
                    I18N.translate("error.getPayload", "Exception while getting payload"), e);
        }
        // Unchecked cast to the caller's expected type; a type mismatch surfaces as a
        // ClassCastException where the result is assigned.
        return (C) obj;
    }

    /** Builds the change channel for the path: base channel, type ID (or "*") and the path with '/' turned into '.'. */
    private static String getChannel(String baseChannel, ConfigurationPath path) {
        // Example: empty type ID and path "x/y" gives "CONFIGURATION_SERVICE.CHANGE.*.x.y"; with
        // an empty path the trailing part is omitted.
        StringBuilder builder = new StringBuilder(baseChannel).append(".");
        builder.append(IBusUtils.isEmpty(path.getTypeID()) ? "*" : path.getTypeID());
        if (!IBusUtils.isEmpty(path.getPath())) {
            builder.append(".");
            builder.append(path.getPath().replaceAll("/", "."));
        }
        return builder.toString();
    }

    /**
     * Bus consumer for one channel, bound to one listener; created only by
     * registerConfigurationChangeListener and kept in consumers.
     */
    private class ChangeListenerConsumer extends AbstractIBusMessageConsumer {
        private final ConfigurationChangeListener listener;

        private ChangeListenerConsumer(
                String channel,
                boolean isDurable,
                boolean isShared,
                String subName,
                ConfigurationChangeListener listener) {
            super(channel, isDurable, isShared, subName);
            this.listener = listener;
        }

        @Override
        public int onDataReceived(String channel, byte[] data, Map<String, ?> customParams) {
            // Bytes are decoded as UTF-8 and then handled like text messages.
            return onDataReceived(data == null ? null : new String(data, StandardCharsets.UTF_8));
        }

        @Override
        public int onDataReceived(String channel, String data, Map<String, ?> customParams) {
            return onDataReceived(data);
        }

        /**
         * Returns 2 when the text cannot be unmarshalled and 0 otherwise; null data gives a null
         * path, which deliverToListener ignores, yet still returns 0.
         */
        private int onDataReceived(String data) {
            ConfigurationPath path;
            try {
                path = data == null
                    ? null
                    : (ConfigurationPath) ConfigurationServiceProxyImpl.this.marshaller.deserialize(data, ConfigurationPath.class);
            } catch (CareAwareMarshallingExecption e) {
                I18N.error("error.deserializePath", "Unable to deserialize config path {0}", e, data);
                return 2;
            }
            deliverToListener(this.listener, path);
            return 0;
        }
    }

    private static void deliverToListener(ConfigurationChangeListener listener, ConfigurationPath path) {
        // A raw path is first offered as a context path built with ConfigurationSchema. If that
        // conversion gives null, the listener gets the plain path instead.
        if (path instanceof ConfigurationPathRaw) {
            // try to give the listener a context path notification
            ConfigurationPathContext contextPath =
                    ConfigurationProxyUtils.rawsToConfig(
                            Collections.singletonList((ConfigurationPathRaw) path), ConfigurationSchema.class, true);
            if (contextPath != null) {
                listener.onConfigurationChange(contextPath);
                return;
            }
        }
        // Null paths are never delivered.
        if (path != null) {
            listener.onConfigurationChange(path);
        }
    }

    /**
     * Handler for getConfigurationChangeSubscription; equals and hashCode depend only on the
     * listener.
     */
    private static class ConfigChangeHandler implements MessageHandler {
        private final ConfigurationChangeListener listener;

        ConfigChangeHandler(ConfigurationChangeListener listener) {
            this.listener = listener;
        }

        @Override
        public void onMessage(IBusMessage message) throws IBusHandlerException, Exception {
            // The payload is cast to ConfigurationPath; any other payload type throws out of
            // onMessage.
            ConfigurationPath path = (ConfigurationPath) message.deserializePayload();
            deliverToListener(this.listener, path);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            } else if (obj == null || getClass() != obj.getClass()) {
                return false;
            }
            return IBusUtils.equal(this.listener, ((ConfigChangeHandler) obj).listener);
        }

        @Override
        public int hashCode() {
            // Hash taken from the listener, consistent with equals comparing listeners.
            return this.listener.hashCode();
        }
    }
}
