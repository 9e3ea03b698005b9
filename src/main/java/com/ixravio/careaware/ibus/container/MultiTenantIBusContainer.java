package com.ixravio.careaware.ibus.container;

import com.ixravio.careaware.container.config.IBusContainerProperties;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.exception.FailedInstantiationException;
import com.ixravio.careaware.ibus.core.bind.exception.MissingBindingException;
import com.ixravio.careaware.ibus.core.concurrent.SharedExecutorService;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.core.tenant.TenantRegistry;
import com.ixravio.careaware.ibus.core.tenant.qualifier.TenantQualifier;
import com.ixravio.ibus.tenant.api.TenantConfigCache;

import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Future;

import javax.annotation.PreDestroy;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Starts one container per tenant whose group is assigned to this instance, or per tenant when no
 * groups are assigned, and keeps that set current as tenant configuration changes arrive.
 */
public class MultiTenantIBusContainer extends DockerIBusContainer implements TenantConfigCache.TenantConfigChangeListener {
    private static final Logger log = LoggerFactory.getLogger(MultiTenantIBusContainer.class);

    private final IBusContainerProperties containerProperties;
    private final Set<String> assignedTenantGroups;

    public MultiTenantIBusContainer(ObjectLoader objectLoader, ContainerStatusBuilder statusBuilder, IBusContainerProperties ibusContainerProperties,
                                    TenantConfigCache tenantConfigCache, Set<String> assignedTenantGroups) {
        super(null, objectLoader, statusBuilder,
                ibusContainerProperties.getStatusLogInterval().getChangeDuration(),
                ibusContainerProperties.getStatusLogInterval().getNoChangeDuration(),
                ibusContainerProperties.getMaxInitThreads());
        this.containerProperties = ibusContainerProperties;
        this.assignedTenantGroups = assignedTenantGroups;
        // Make sure we're using the systemKey for the container
        TenantContext.Advanced.setKey(containerProperties.getSystemKey());
        // Register ourselves to mantain our container
        tenantConfigCache.registerChangeListener(this);
    }

    @Override
    @PreDestroy
    public void stop() {
        super.stop();
    }

    @Override
    protected void updatePools() {
        // Update any pool configs only after all tenants have had the opportunity to provide overrides
        applyPoolConfigs(containerProperties);
    }

    /**
     * Each configured setting becomes a JVM-wide system property
     * "ibus.executor.<group>.<name>.<setting>"; null settings leave any existing property
     * unchanged. Example: group "db", name "read", poolSize 10 sets
     * ibus.executor.db.read.poolSize=10.
     */
    private static void applyPoolConfigs(IBusContainerProperties containerProperties) {
        containerProperties.getExecutorConfigs().forEach((group, executorConfigs) -> {
            executorConfigs.forEach((name, config) -> {
                String executorName = group + '.' + name;
                if (config.getPoolSize() != null) {
                    System.setProperty("ibus.executor." + executorName + ".poolSize", String.valueOf(config.getPoolSize()));
                }
                if (config.getKeepAliveTimeSeconds() != null) {
                    System.setProperty("ibus.executor." + executorName + ".keepAliveTime", String.valueOf(config.getKeepAliveTimeSeconds()));
                }
                if (config.getPoolCapacity() != null) {
                    System.setProperty("ibus.executor." + executorName + ".poolCapacity", String.valueOf(config.getPoolCapacity()));
                }
                if (config.getShared() != null) {
                    System.setProperty("ibus.executor." + executorName + ".shared", String.valueOf(config.getShared()));
                }

                // Update the pool config for any currently existing pools
                SharedExecutorService.Advanced.update(group, name);
            });
        });
    }

    @Override
    protected synchronized void processTenants() {
        List<Tenant> tenants = TenantRegistry.getTenants(new TenantQualifier());
        // shuffling ensures we don't startup tenants in alphabetical order
        Collections.shuffle(tenants);
        // Shuffle and removeIf require the registry to return a mutable list; only assigned
        // tenants are submitted.
        tenants.removeIf((Tenant tenant) -> !isAssignedContainer(tenant));

        tenants.forEach((Tenant tenant) -> {
            // Add to tasks then start container
            startupTasks.put(tenant.getShortName(), containerExecutor.submit(() -> {
                createIBusContainerForTenant(tenant);
            }));
        });
    }

    /**
     * Listen to changes to tenant configuration and update our tenant->container map atomically.
     */
    @Override
    public synchronized void onTenantConfigChange(TenantConfigCache.ChangeEvent changeEvent) {
        // Only a changed key or short name recreates a tenant's container; every update also
        // adjusts JDBC pools. Event types other than ADD, UPDATE and REMOVE are ignored.
        switch (changeEvent.getType()) {
            case ADD:
                // If in current group then submit for container creation
                Tenant newTenant = changeEvent.getNewTenant();
                if (isAssignedContainer(newTenant)) {
                    submitNewTenantContainer(newTenant);
                }

                break;

            case UPDATE:
                Tenant previousUpdateTenant = changeEvent.getPreviousTenant();
                Tenant newUpdateTenant = changeEvent.getNewTenant();

                // A change in shortname or key will trigger removal / addition of tenant
                if (!IBusUtils.equal(previousUpdateTenant.getKey(), newUpdateTenant.getKey())
                        || !IBusUtils.equal(previousUpdateTenant.getShortName(), newUpdateTenant.getShortName())) {

                    // If current container add to queue to delete old and pull new
                    if (isAssignedContainer(newUpdateTenant)) {
                        submitUpdateTenantContainer(previousUpdateTenant, newUpdateTenant);
                    }
                }

                // Handle updates to JDBC connection pools for tenant
                updateJDBCConnectionPools(changeEvent.getPreviousTenantConfig(), changeEvent.getNewTenantConfig());
                break;

            case REMOVE:
                // If current container add to queue stop
                Tenant previousTenant = changeEvent.getPreviousTenant();

                if (isAssignedContainer(previousTenant)) {
                    submitRemoveTenantContainer(previousTenant);
                }
                break;

            default:
                break;
        }
    }

    @Override
    protected void verifyStartup(long startTime) {
        // At this point, the startupTasks queue has all the registered tenants
        log.info("MultiTenantIBusContainer started for scenarioName={}.  Attempting to start containers for {} tenants",
                scenarioName, startupTasks.size());
    }

    @Override
    protected IBusContainer createContainer(ObjectLoader loader, int containerNum) throws FailedInstantiationException, MissingBindingException {
        return IBusContainer.newContainer(loader, scenarioName, containerName, containerNum, true);
    }

    private void submitNewTenantContainer(Tenant tenant) {
        // At most one container per short name; a tenant already present is not started again.
        if (tenantContainers.containsKey(tenant.getShortName())) {
            // We're already using a container for this tenant
            return;
        }

        // Execute this container creation as a task so it happens in a thread
        Future<?> future = containerExecutor.submit(() -> {
            log.info("Attempting to create container for new tenant {}", tenant.getShortName());
            createIBusContainerForTenant(tenant);
        });

        // Track container future in our map so that it can be waited for startup success
        startupTasks.compute(tenant.getShortName(), (key, value) -> (value != null && !value.isDone()) ? value : future);
    }

    private void submitRemoveTenantContainer(Tenant tenant) {
        // Containers are keyed by short name, so a blank name cannot refer to one.
        if (IBusUtils.isBlank(tenant.getShortName())) {
            // Any externally configured tenants should have a shortname
            return;
        }

        if (tenantContainers.containsKey(tenant.getShortName())) {
            // Removal runs asynchronously on the container executor, not on the thread delivering
            // the change event.
            containerExecutor.execute(() -> removeTenantContainer(tenant));
        }
    }

    private void removeTenantContainer(Tenant tenant) {
        // Removed from the map before destroy, so the tenant is no longer listed even if destroy
        // throws; RuntimeExceptions are logged rather than propagated out of the executor task.
        TenantContainer tenantContainer = tenantContainers.remove(tenant.getShortName());
        try {
            log.info("Removing container for tenant={}.", tenant.getShortName());

            tenantContainer.destroy();
        } catch (RuntimeException e) {
            log.error("Unable to cleanly stop IBusContainer for tenant={}", tenant.getShortName(), e);
        }
    }

    private void submitUpdateTenantContainer(Tenant previousTenant, Tenant newTenant) {
        if (!IBusUtils.isBlank(previousTenant.getShortName())
                && tenantContainers.containsKey(previousTenant.getShortName())) {
            // Remove before adding new
            containerExecutor.execute(() -> {
                removeTenantContainer(previousTenant);
                submitNewTenantContainer(newTenant);
            });
        } else {
            submitNewTenantContainer(newTenant);
        }
    }

    /**
     * The point here is to partition the containers based on some category of a tenant that the user specifies.  A user can partition those containers into multiple pods across vms.
     * @return True if this tenant should have a container associated with it in our MultiTenantIBusContainer
     */
    private boolean isAssignedContainer(Tenant tenant) {
        // An empty assignment means this instance serves every tenant.
        if (IBusUtils.isEmpty(assignedTenantGroups)) {
            // If there's no assigned types, create a container for every tenant scenario.
            return true;
        }

        return assignedTenantGroups.stream()
                .anyMatch((String group) -> group.equalsIgnoreCase((String) tenant.getAttribute(Tenant.TENANT_GROUP_NAME)));
    }
}
