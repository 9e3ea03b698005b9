package com.ixravio.careaware.ibus.container;

import com.ixravio.careaware.dataaccess.jdbc.utils.ConnectionPoolPropertiesLiveUpdater;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.exception.FailedInstantiationException;
import com.ixravio.careaware.ibus.core.bind.exception.MissingBindingException;
import com.ixravio.careaware.ibus.core.tenant.Tenant;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;
import com.ixravio.careaware.ibus.service.annotation.inject.ContainerName;
import com.ixravio.careaware.ibus.service.annotation.inject.ScenarioName;
import com.ixravio.ibus.tenant.TenantConfig;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Runs one {@link IBusContainer} per tenant. The subclass chooses the tenants
 * ({@link #processTenants()}), submitting {@link #createIBusContainerForTenant(Tenant)} for each to
 * {@link #containerExecutor}, which starts at most maxInitThreads containers at a time, and
 * records the submitted tasks in {@link #startupTasks}. The status of the tenant containers is
 * logged every changeDuration when it has changed, and after noChangeDuration when it has not.
 */
public abstract class DockerIBusContainer {

    private static final Logger log = LoggerFactory.getLogger(DockerIBusContainer.class);

    /** The scenario whose services the tenant containers host. */
    protected final String scenarioName;
    /** The name of this container process. */
    protected final String containerName;
    /** The tasks that create tenant containers, by tenant short name. */
    protected final Map<String, Future<?>> startupTasks = new ConcurrentHashMap<>();
    /** The created tenant containers, including failed ones, by tenant short name. */
    protected final Map<String, TenantContainer> tenantContainers = new ConcurrentHashMap<>();
    /** Creates and removes tenant containers. */
    protected final ExecutorService containerExecutor;

    private final ObjectLoader loader;
    private final ContainerStatusBuilder statusBuilder;
    private final Duration changeDuration;
    private final Duration noChangeDuration;
    private final AtomicInteger containerCount = new AtomicInteger();
    private final ScheduledExecutorService statusLogger = Executors.newSingleThreadScheduledExecutor(
            IBusUtils.daemonThreadFactory("IBusContainer status - "));
    private volatile boolean started;
    private final Object statusLock = new Object();
    private String lastStatus;
    private long lastStatusTime;

    /**
     * @param scenarioName the scenario, or null for the one bound to {@link ScenarioName} in the loader
     * @param loader the loader below which the tenant containers' loaders are made; the container
     *            name is the one bound to {@link ContainerName} in it
     * @param statusBuilder renders the status for the log
     * @param changeDuration how often the status is logged while it changes
     * @param noChangeDuration how often the status is logged while it does not change
     * @param maxInitThreads the most tenant containers created at a time
     */
    protected DockerIBusContainer(String scenarioName, ObjectLoader loader, ContainerStatusBuilder statusBuilder,
            Duration changeDuration, Duration noChangeDuration, int maxInitThreads) {
        ContainerNames names;
        try {
            names = loader.newInstance(ContainerNames.class);
        } catch (MissingBindingException | FailedInstantiationException e) {
            throw new DockerIBusContainerException(e);
        }
        this.scenarioName = scenarioName != null ? scenarioName : names.scenarioName;
        this.containerName = names.containerName;
        this.loader = loader;
        this.statusBuilder = statusBuilder;
        this.changeDuration = changeDuration;
        this.noChangeDuration = noChangeDuration;
        this.containerExecutor = Executors.newFixedThreadPool(maxInitThreads, IBusUtils.daemonThreadFactory("IBusContainer init - "));
    }

    /**
     * Starts the tenant containers and the status log; once all tenant containers have been
     * created, updates the pools and logs the status.
     */
    public void start() {
        long startTime = System.currentTimeMillis();
        log.info("Starting containers of scenarioName={}, containerName={}", scenarioName, containerName);
        processTenants();
        started = true;
        verifyStartup(startTime);
        List<Future<?>> tasks = new ArrayList<>(startupTasks.values());
        Thread waiter = IBusUtils.newThread(() -> {
            for (Future<?> task : tasks) {
                try {
                    task.get();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return;
                } catch (ExecutionException e) {
                    log.error("Tenant container startup failed", e.getCause());
                }
            }
            log.info("All {} tenant containers processed in {} ms", tasks.size(), System.currentTimeMillis() - startTime);
            updatePools();
            logStatus(true);
        }, "IBusContainer startup");
        waiter.setDaemon(true);
        waiter.start();
        long period = Math.max(1, changeDuration.toMillis());
        statusLogger.scheduleWithFixedDelay(() -> logStatus(false), period, period, TimeUnit.MILLISECONDS);
    }

    /**
     * Stops creating tenant containers, destroys those there are (running their services' stop
     * methods) and ends the status log.
     */
    public void stop() {
        started = false;
        statusLogger.shutdownNow();
        IBusUtils.shutdownExecutor(containerExecutor, 30, TimeUnit.SECONDS);
        for (String shortName : new ArrayList<>(tenantContainers.keySet())) {
            TenantContainer tenantContainer = tenantContainers.remove(shortName);
            if (tenantContainer != null) {
                try {
                    tenantContainer.destroy();
                } catch (RuntimeException e) {
                    log.error("Unable to cleanly stop IBusContainer for tenant={}", shortName, e);
                }
            }
        }
        log.info("Stopped containers of scenarioName={}", scenarioName);
    }

    /**
     * The state of the tenant containers: a tenant whose task is running and has no container yet is
     * starting; a container with no services is not configured; one whose services all failed (or
     * that could not be made) failed; one where only some failed started with errors.
     */
    public ContainerStatus getContainerStatus() {
        ContainerStatus status = new ContainerStatus();
        status.started = started;
        ContainerStatus.Summary summary = new ContainerStatus.Summary();
        for (Map.Entry<String, Future<?>> task : startupTasks.entrySet()) {
            if (!task.getValue().isDone() && !tenantContainers.containsKey(task.getKey())) {
                summary.starting++;
            }
        }
        for (TenantContainer tenantContainer : tenantContainers.values()) {
            IBusContainer container = tenantContainer.container;
            if (container == null) {
                summary.failed++;
            } else if (container.getServiceCount() == 0) {
                summary.notConfigured++;
            } else if (container.getFailedServiceCount() == 0) {
                summary.startedSuccessfully++;
            } else if (container.getFailedServiceCount() < container.getServiceCount()) {
                summary.startedWithErrors++;
            } else {
                summary.failed++;
            }
        }
        summary.total = summary.starting + tenantContainers.size();
        status.summary = summary;
        return status;
    }

    /** Chooses the tenants and submits their container creation. */
    protected abstract void processTenants();

    /** Called once the tenants are submitted, with the time the start began. */
    protected abstract void verifyStartup(long startTime);

    /** Called once all tenant containers submitted at start have been created. */
    protected abstract void updatePools();

    /** Makes the container of the current thread's tenant, with the given loader and number. */
    protected abstract IBusContainer createContainer(ObjectLoader loader, int containerNum)
            throws FailedInstantiationException, MissingBindingException;

    /**
     * Creates and starts the tenant's container, with the tenant as the thread's tenant and bound in
     * its loader, and records it; a failure is logged and recorded as a failed container.
     */
    protected void createIBusContainerForTenant(Tenant tenant) {
        String previous = TenantContext.Advanced.setKey(tenant.getKey());
        try {
            ObjectLoader tenantLoader = loader.newChild();
            tenantLoader.bind(Tenant.class, tenant);
            IBusContainer container;
            try {
                container = createContainer(tenantLoader, containerCount.incrementAndGet());
            } catch (FailedInstantiationException | MissingBindingException | RuntimeException | LinkageError e) {
                log.error("Unable to create IBusContainer for tenant={}", tenant.getShortName(), e);
                container = null;
            }
            tenantContainers.put(tenant.getShortName(), new TenantContainer(tenant, container));
        } finally {
            TenantContext.Advanced.setKey(previous);
        }
    }

    /** Applies the changed JDBC pool settings of a tenant to its open pools. */
    protected void updateJDBCConnectionPools(TenantConfig previousConfig, TenantConfig newConfig) {
        ConnectionPoolPropertiesLiveUpdater.update(previousConfig, newConfig);
    }

    private void logStatus(boolean always) {
        String status;
        try {
            status = statusBuilder.containerStatusToString(getContainerStatus());
        } catch (RuntimeException e) {
            log.error("Unable to render the container status", e);
            return;
        }
        synchronized (statusLock) {
            long now = System.currentTimeMillis();
            if (always || !status.equals(lastStatus) || now - lastStatusTime >= noChangeDuration.toMillis()) {
                log.info("Container status of scenarioName={}: {}", scenarioName, status);
                lastStatus = status;
                lastStatusTime = now;
            }
        }
    }

    /**
     * The container of one tenant; its container is null when it could not be made.
     */
    public static class TenantContainer {

        private final Tenant tenant;
        private final IBusContainer container;

        TenantContainer(Tenant tenant, IBusContainer container) {
            this.tenant = tenant;
            this.container = container;
        }

        /** Stops the tenant's services. */
        public void destroy() {
            if (container != null) {
                String previous = TenantContext.Advanced.setKey(tenant.getKey());
                try {
                    container.destroy();
                } finally {
                    TenantContext.Advanced.setKey(previous);
                }
            }
        }
    }

    /** The names that the loader binds to the container's annotations. */
    private static final class ContainerNames {

        @ScenarioName
        private String scenarioName;

        @ContainerName
        private String containerName;
    }
}
