package com.ixravio.careaware.cloud.config.tenant;

import com.ixravio.careaware.cloud.config.IBusDatasourceRegistry;
import com.ixravio.careaware.ibus.connection.IBusConnection;
import com.ixravio.careaware.ibus.connection.exception.IBusConnectionException;
import com.ixravio.careaware.ibus.connection.rabbit.RabbitIBusConnection;
import com.ixravio.careaware.ibus.core.ContextMap;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.exception.FailedInstantiationException;
import com.ixravio.careaware.ibus.core.bind.exception.MissingBindingException;
import com.ixravio.careaware.ibus.core.sort.BasicSort;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.ibus.tenant.TenantConfig;
import com.ixravio.ibus.tenant.api.TenantConfigCache;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;
import java.util.TreeMap;
import java.util.stream.Collectors;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.cloud.context.scope.refresh.RefreshScopeRefreshedEvent;
import org.springframework.context.event.EventListener;

/**
 * Loads tenant configurations from Spring Configuration.
 */
public class SpringTenantConfigCache implements TenantConfigCache {

   private static final Logger log = LoggerFactory.getLogger(SpringTenantConfigCache.class);

   private final TenantConfigurationProperties configuration;

   /**
    * Whether to attempt to create a tenant-specific RabbitMQ exchange when a new tenant is added. If
    * {@code false}, the tenant-specific exchange will need to be created manually.
    */
   private final boolean createTenantExchange;

   /**
    * Whether starting with no tenants in the spring config is allowed instead of being considered a failure.
    */
   private final boolean allowNoTenants;

   /**
    * Loads IBus beans. The IBusConnection it provides is used to create the RabbitMQ tenant-specific exchange. This
    * may be {@code null}.
    */
   private final ObjectLoader loader;

   /** Ordered map of tenant listeners, keyed by tenant short name */
   private final Map<String, Set<TenantConfigChangeListener>> listeners = Collections.synchronizedMap(new LinkedHashMap<>());

   /** Synchronize all access to tenantCache. */
   private final Map<String, TenantConfig> tenantCache = Collections.synchronizedSortedMap(new TreeMap<>(BasicSort::compare));

   /**
    * Stores the number of times this cache has been started minus the number of times is has been stopped. This will
    * only be greater than 0 if this instance is currently started. It keeps track of multiple starts & stops so that
    * the client doesn't have to if multiple components need a cache instance.
    */
   private int started;

   /** Whether to include the security configuration in the tenant configurations. */
   private boolean includeSecurity;
   /** Whether to include the database configuration in the tenant configurations. */
   private boolean includeDatabaseConfig;
   /** Whether to include the millennium configuration in the tenant configurations. */
   private boolean includeMillenniumConfig;
   /** Whether to include the hi ingestion configuration in the tenant configurations. */
   private boolean includeHiIngestion;

   private final IBusDatasourceRegistry ibusDatasourceRegistry;

   /**
    * The loader is optional; without it no tenant exchange is ever created.
    */
   @Autowired
   public SpringTenantConfigCache(
         TenantConfigurationProperties configuration,
         @Value("${ibus.container.tenant-config-cache.tenant-exchange.create:true}") boolean createTenantExchange,
         @Value("${ibus.container.tenant-config-cache.allow-no-tenants:false}") boolean allowNoTenants,
         @Autowired(required = false) ObjectLoader loader,
         IBusDatasourceRegistry ibusDatasourceRegistry) {
      this.configuration = configuration;
      this.createTenantExchange = createTenantExchange;
      this.allowNoTenants = allowNoTenants;
      this.loader = loader;
      this.ibusDatasourceRegistry = ibusDatasourceRegistry;
   }

   /** Reloads tenant config when event from Spring is fired. */
   @EventListener(RefreshScopeRefreshedEvent.class)
   public void onRefresh(RefreshScopeRefreshedEvent event) {
      updateTenants(event.getName());
   }

   /**
    * Initializes this cache from a Spring Configuration whose property prefix is {@code ibus}. Responsible for parsing
    * the raw configuration into Tenant beans.
    */
   @Override
   public synchronized void start() {
      log.debug("Starting SpringTenantConfigCache");

      // Only the first start loads configuration. Later starts just raise the count and share the
      // loaded cache.
      if (started == 0) {
         log.info("Loading tenant configuration from spring");

         Map<String, SpringTenantConfig> tenants = configuration.getTenants();
         // A null or empty tenants map fails start unless allowNoTenants is set.
         if (IBusUtils.isEmpty(tenants)) {
            if (allowNoTenants) {
               log.info("No tenants are configured");
               started++;
               return;
            }

            throw new IllegalStateException("No tenants are configured in spring config. Ensure the \"tenants\" profile"
               + " is assigned to this application.");
         }

         log.debug("Loaded tenants={}, tenantGroups={}", tenants, configuration.getTenantGroups());
         synchronized (tenantCache) {
            // Disabled tenants are neither registered nor cached.
            updateShortNames(tenants).values().forEach(springTenantConfig -> {
               if (!springTenantConfig.isDisabled()) {
                  TenantConfig tenantConfig = toTenantConfig(springTenantConfig);
                  TenantRegistry.Advanced.putTenants(tenantConfig.toTenant());
                  tenantCache.put(tenantConfig.getShortName(), tenantConfig);
               }
            });
         }
      }

      started++;
   }

   @PreDestroy
   @Override
   public synchronized void stop() {
      log.debug("Stopping SpringTenantConfigCache");

      // Extra stop calls clamp the count at 0, so a later start still loads. The cache is cleared
      // only when the last holder stops.
      started--;
      if (started < 0) {
         started = 0;
      } else if (started == 0) {
         tenantCache.clear();
      }
   }

   /** Returns {@code true} if this cache is started. This happens if start was called once more times than stop. */
   public synchronized boolean isStarted() {
      return started > 0;
   }

   @Override
   public List<Tenant> getAllTenants() {
      // Copied first so the stream does not iterate the synchronized map without its lock.
      return IBusUtils.safeCopy(tenantCache).values().stream()
         .map(TenantConfig::toTenant)
         .collect(Collectors.toList());
   }

   @Override
   public TenantConfig getTenantConfig(String shortName) {
      return tenantCache.get(shortName);
   }

   @Override
   public Map<String, TenantConfig> getAllTenantConfigs() {
      return IBusUtils.safeCopy(tenantCache);
   }

   @Override
   public void registerChangeListener(TenantConfigChangeListener listener) {
      synchronized (listeners) {
         // Listeners are keyed by the tenant in the caller's TenantContext at registration.
         // Deregistration must run under the same context to find them.
         IBusUtils.addToSet(listeners, TenantContext.getShortName(), listener);
      }
   }

   @Override
   public void deregisterChangeListener(TenantConfigChangeListener listener) {
      synchronized (listeners) {
         Set<TenantConfigChangeListener> set = listeners.get(TenantContext.getShortName());
         if (set != null) {
            set.remove(listener);

            if (set.isEmpty()) {
               // Empty sets are dropped so the notification loop skips tenants with no listeners.
               listeners.remove(TenantContext.getShortName());
            }
         }
      }
   }

   @Override
   public TenantConfigCache includeSecurity(boolean include) {
      // The four include flags may be set while started only to their current value.
      // toTenantConfig reads them when filling the cache, so they must be set before start.
      if (isStarted() && includeSecurity != include) {
         throw new IllegalStateException("Cannot change includeSecurity value of the started cache.");
      }
      this.includeSecurity = include;
      return this;
   }

   @Override
   public TenantConfigCache includeDatabaseConfig(boolean include) {
      if (isStarted() && includeDatabaseConfig != include) {
         throw new IllegalStateException("Cannot change includeDatabaseConfig value of the started cache.");
      }
      this.includeDatabaseConfig = include;
      return this;
   }

   @Override
   public TenantConfigCache includeMillenniumConfig(boolean include) {
      if (isStarted() && includeMillenniumConfig != include) {
         throw new IllegalStateException("Cannot change includeMillenniumConfig value of the started cache.");
      }
      this.includeMillenniumConfig = include;
      return this;
   }

   @Override
   public TenantConfigCache includeHiIngestion(boolean include) {
      if (isStarted() && includeHiIngestion != include) {
         throw new IllegalStateException("Cannot change includeHiIngestion value of the started cache.");
      }
      this.includeHiIngestion = include;
      return this;
   }

   /** Attempts to update tenants whenever a Spring refresh event happens. */
   @SuppressWarnings("CheckReturnValue")
   void updateTenants(String eventName) {
      // Refresh events while stopped are ignored; the next start reads the configuration afresh.
      if (!isStarted()) {
         log.info("Received config change event (name={}) while tenant cache was stopped", eventName);
         return;
      }

      log.info("Received config change event (name={}) from Spring. Checking for tenant changes...", eventName);
      log.debug("Configured tenants={}, tenantGroups={}", configuration.getTenants(), configuration.getTenantGroups());

      // Built outside the lock, so a duplicate-name failure throws before the cache is touched.
      Map<String, SpringTenantConfig> newTenants = updateShortNames(configuration.getTenants());
      List<ChangeEvent> changeEvents = new ArrayList<>();
      Map<String, TenantConfig> oldTenants;

      synchronized (tenantCache) {
         // A snapshot of the previous set, used to diff against the new configuration.
         oldTenants = new LinkedHashMap<>(tenantCache);
         checkTenantGroups(oldTenants, newTenants);

         // Clear the cache so we can repopulate it with the new config
         tenantCache.clear();
         // The cache is rebuilt under its own lock, the same monitor the synchronized wrapper uses
         // for get, so readers see either the whole old set or the whole new set, never an empty
         // map mid-rebuild.
         newTenants.forEach((shortName, springTenantConfig) -> {
            if (!springTenantConfig.isDisabled()) {
               tenantCache.put(springTenantConfig.getName(), toTenantConfig(springTenantConfig));
            }
         });
      }

      // Check for update & removed tenants
      oldTenants.forEach((shortName, oldTenantConfig) -> {
         SpringTenantConfig newSpringTenantConfig = newTenants.get(shortName);
         // Rebuilt with the current include flags so the equality check compares against an entry
         // filtered the same way as the cached one.
         TenantConfig newTenantConfig = newSpringTenantConfig == null ? null : toTenantConfig(newSpringTenantConfig);
         // null newTenantConfig means the tenant was removed
         // disabled newTenantConfig means the old tenant was disabled, so that is a remove
         boolean tenantRemoved = newTenantConfig == null || newTenantConfig.isDisabled();

         if (!tenantRemoved) {
            if (!Objects.equals(newTenantConfig, oldTenantConfig)) {
               log.info("[Tenant: {}] (UPDATED) from {} to {}", shortName, oldTenantConfig, newTenantConfig);
               changeEvents.add(new ChangeEvent(ChangeEvent.Type.UPDATE, oldTenantConfig, newTenantConfig));

               TenantRegistry.Advanced.putTenants(newTenantConfig.toTenant());

               // If shortName is changing, we have to create a new exchange
               if (!IBusUtils.equal(oldTenantConfig.getShortName(), newTenantConfig.getShortName())) {
                  createTenantExchange(newTenantConfig.toTenant());
               }
            } else {
               log.debug("[Tenant: {}] (NO CHANGES)", shortName);
            }
         } else {
            log.info("[Tenant: {}] (REMOVED)", shortName);
            changeEvents.add(new ChangeEvent(ChangeEvent.Type.REMOVE, oldTenantConfig, null));
         }
      });

      // Everything left in the newTenants map is a new tenant
      newTenants.keySet().removeAll(oldTenants.keySet());
      newTenants.forEach((shortName, newSpringTenant) -> {
         if (!newSpringTenant.isDisabled()) {
            log.info("[Tenant: {}] (ADD) {}", shortName, newSpringTenant);
            TenantConfig newTenantConfig = toTenantConfig(newSpringTenant);
            changeEvents.add(new ChangeEvent(ChangeEvent.Type.ADD, null, newTenantConfig));

            TenantRegistry.Advanced.putTenants(newTenantConfig.toTenant());
            createTenantExchange(newTenantConfig.toTenant());
         } else {
            log.info("[Tenant: {}] (NEW DISABLED)", shortName);
         }
      });

      if (!changeEvents.isEmpty()) {
         // Iterates a copy so listeners can register or deregister during a callback.
         IBusUtils.safeCopy(listeners).forEach((String listenerShortName,
                                        Set<TenantConfigChangeListener> tenantListeners) -> changeEvents.forEach(event -> {
            // If the listener isn't associated with any tenant, then process it regardless of what event occured
            if ("SYSTEM".equals(listenerShortName) || listenerShortName == null
                  || Objects.equals(listenerShortName, event.getShortName())) {
               // It's dangerous to allow multiple listeners to use the same thread with different tenant contexts,
               // so reset the context back to what it was before the listeners were notified.
               String previous = setListenerTenantContext(listenerShortName, event);

               try {
                  IBusUtils.safeCopy(tenantListeners).forEach(listener -> {
                     // One failing listener is logged and does not stop the others.
                     try {
                        listener.onTenantConfigChange(event);
                     } catch (Exception e) {
                        log.error("Error processing change event {}, for listener {}", event, listener, e);
                     }
                  });
               } finally {
                  TenantContext.Advanced.setKey(previous);
               }
            }
         }));
      }

      log.info("Processed {} tenant config changes.", changeEvents.size());
   }

   /**
    * Throws IllegalArgumentException if a kept tenant would change an already set tenant group. A
    * tenant with no group may gain one, but a group once set cannot change.
    */
   private void checkTenantGroups(Map<String, TenantConfig> oldTenants, Map<String, SpringTenantConfig> newTenants) {
      oldTenants.forEach((shortName, oldTenantConfig) -> {
         SpringTenantConfig newSpringTenantConfig = newTenants.get(shortName);
         TenantConfig newTenantConfig = newSpringTenantConfig == null ? null : toTenantConfig(newSpringTenantConfig);
         if (newTenantConfig != null && !newTenantConfig.isDisabled()
               && !IBusUtils.isBlank(oldTenantConfig.getTenantGroup())
               && !Objects.equals(newTenantConfig.getTenantGroup(), oldTenantConfig.getTenantGroup())) {
            throw new IllegalArgumentException(
               "Cannot update tenant group for already existing tenants. oldTenant=" + oldTenantConfig
                  + " newTenant=" + newTenantConfig);
         }
      });
   }

   /**
    * Returns the previous TenantContext key so the caller can restore it. A null or SYSTEM listener
    * short name runs with a null key.
    */
   private String setListenerTenantContext(String listenerShortName, ChangeEvent event) {
      String key;
      if (listenerShortName == null || "SYSTEM".equals(listenerShortName)) {
         key = null;
      } else {
         TenantConfig config = tenantCache.get(listenerShortName);

         if (config == null) {
            // This is a special case where when the tenant has been removed, it will be in the
            // previous tenant config and not the current config. When a tenant is removed, listeners for
            // the tenant have the context set for that tenant so the tenant's data will still be handled for shutdown
            if (event.getType() == ChangeEvent.Type.REMOVE
                  && IBusUtils.equal(listenerShortName, event.getShortName())) {
               config = event.getPreviousTenantConfig();
            } else {
               // This exception is thrown before the try block, so it leaves updateTenants and
               // skips the remaining notifications.
               throw new IllegalStateException("Requested tenant " + listenerShortName + " could not be found");
            }
         }
         key = config.getKey();
      }

      return TenantContext.Advanced.setKey(key);
   }

   /**
    * Creates a RabbitMQ exchange for the tenant if {@link #createTenantExchange} is true, a loader is present, and the
    * loaded connection is a RabbitMQ connection.
    */
   private void createTenantExchange(Tenant tenant) {
      // With exchange creation disabled or no loader present, this is a no-op.
      if (!createTenantExchange || loader == null) {
         return;
      }

      // The exchange is created under the new tenant's key, and the caller's context is restored
      // in finally.
      String previous = TenantContext.Advanced.setKey(tenant.getKey());

      try {
         IBusConnection connection = loader.get(IBusConnection.class);
         if (connection instanceof RabbitIBusConnection) {
            log.debug("Creating RabbitMQ tenant exchange for new tenant={}", tenant.getShortName());
            ((RabbitIBusConnection) connection).createTenantExchange();
         }
      } catch (IBusConnectionException | MissingBindingException | FailedInstantiationException e) {
         // Failure is logged, not thrown, so a missing exchange does not abort the start or
         // refresh that triggered it.
         log.error("Error creating RabbitMQ tenant exchange for new tenant={}", tenant.getShortName(), e);
      } finally {
         TenantContext.Advanced.setKey(previous);
      }
   }

   /**
    * Returns the rabbitMQ endpoint for the tenant. If the tenant is not associated to a tenant group, {@code null} is
    * returned.
    */
   private String getDefaultConnectionEndpoint(SpringTenantConfig tenantConfig) {
      if (tenantConfig == null) {
         return null;
      }

      // A tenant without a group, or with an unknown group name, gets a null endpoint.
      TenantConfigurationProperties.TenantGroup tenantGroup =
            configuration.getTenantGroups().get(tenantConfig.getTenantGroup());
      return tenantGroup != null ? tenantGroup.getRabbitEndpoint() : null;
   }

   /**
    * Re-keys tenants by their name field, keeping configuration order. Two entries with the same
    * name, for example keys "a" and "b" both named "x", throw IllegalArgumentException.
    */
   private static Map<String, SpringTenantConfig> updateShortNames(Map<String, SpringTenantConfig> tenantConfigs) {
      return tenantConfigs.entrySet().stream()
            .collect(Collectors.toMap(
                  entry -> entry.getValue().getName(),
                  Map.Entry::getValue,
                  (o, n) -> {throw new IllegalArgumentException("Duplicate tenant names detected!");},
                  LinkedHashMap::new
            ));
   }

   private TenantConfig toTenantConfig(SpringTenantConfig springTenantConfig) {
      TenantConfig tenantConfig = springTenantConfig.toTenantConfig(
         getDefaultConnectionEndpoint(springTenantConfig), ibusDatasourceRegistry
      );
      ContextMap serviceConfig = tenantConfig.getServiceConfig();

      // Removing the database and Millennium sections can empty the service config.
      // buildOrNullIfEmpty then leaves it null.
      if (serviceConfig != null) {
         ContextMap.Builder builder = serviceConfig.builder();

         if (!includeDatabaseConfig) {
            builder = TenantConfig.removeDatabaseConfig(builder);
         }

         if (!includeMillenniumConfig) {
            builder = TenantConfig.removeMillenniumConfig(builder);
         }

         serviceConfig = builder.buildOrNullIfEmpty();
      }

      // Filter out parts of the tenant config that are not relevant for this cache
      return tenantConfig.copy()
            .security(includeSecurity ? tenantConfig.getSecurity() : null)
            .hiIngestion(includeHiIngestion ? tenantConfig.getHiIngestion() : null)
            .serviceConfig(serviceConfig)
            .build();
   }
}
