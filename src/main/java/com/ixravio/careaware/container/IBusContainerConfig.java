/*
 * Wires the multi-tenant container and its helper beans into Spring, and also binds configured
 * identity names into the object loader by annotation. The container bean is built from the object
 * loader, a JSON status builder, the container properties, a tenant config cache and the optional
 * set of assigned tenant groups. The status endpoint reports on that same container, and the
 * tenant-group health check shares the same group set. The connection health check is produced by
 * the object loader instead of being constructed here. Each health check is registered unless its
 * enable property is set to false.
 */
package com.ixravio.careaware.container;

import com.ixravio.careaware.cloud.bind.SpringObjectLoaderBinder;
import com.ixravio.careaware.cloud.config.tenant.TenantConfigurationProperties;
import com.ixravio.careaware.container.config.IBusContainerProperties;
import com.ixravio.careaware.container.config.IBusHealthCheckConfigurationProperties;
import com.ixravio.careaware.container.endpoint.ContainerStatusEndpoint;
import com.ixravio.careaware.container.health.TenantGroupHealthCheck;
import com.ixravio.careaware.container.util.JsonContainerStatusBuilder;
import com.ixravio.careaware.ibus.container.ContainerStatusBuilder;
import com.ixravio.careaware.ibus.container.MultiTenantIBusContainer;
import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.service.annotation.inject.ContainerName;
import com.ixravio.careaware.ibus.service.annotation.inject.HostName;
import com.ixravio.careaware.ibus.service.annotation.inject.JvmName;
import com.ixravio.careaware.ibus.service.annotation.inject.ScenarioName;
import com.ixravio.careaware.web.health.IBusConnectionHealthCheck;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.ibus.tenant.api.TenantConfigCache;
import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Set;

import javax.inject.Inject;

import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.actuate.autoconfigure.endpoint.condition.ConditionalOnAvailableEndpoint;
import org.springframework.boot.autoconfigure.condition.ConditionalOnMissingBean;
import org.springframework.boot.autoconfigure.condition.ConditionalOnProperty;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.Configuration;

@Configuration
@EnableConfigurationProperties({IBusContainerProperties.class, IBusHealthCheckConfigurationProperties.class})
public class IBusContainerConfig implements SpringObjectLoaderBinder
{

    @Inject
    private IBusContainerProperties iBusContainerProperties;

    // The default expression makes the field null, not an empty set, when the property is absent,
    // so both the container and the tenant-group health check must accept null; a comma-separated
    // value is converted into the set's members.
    @Value("${ibus.assigned.tenant.groups:#{null}}")
    private Set<String> assignedTenantGroups;

    // Objects the loader creates with these annotations receive the bound values. ContainerName
    // and JvmName both get the combined scenario-jvm container name, not the raw jvm name, and
    // Environment gets the management name derived from the env and container names.
    @Override
    public void bind(ObjectLoader loader)
    {
        loader.bindToAnnotation(Environment.class, iBusContainerProperties.getManagementEnvName());
        loader.bindToAnnotation(HostName.class, iBusContainerProperties.getHostName());
        loader.bindToAnnotation(ScenarioName.class, iBusContainerProperties.getScenarioName());
        loader.bindToAnnotation(ContainerName.class, iBusContainerProperties.getContainerName());
        loader.bindToAnnotation(JvmName.class, iBusContainerProperties.getContainerName());
    }

    @Bean
    public MultiTenantIBusContainer multiTenantIBusContainer(IBusContainerProperties ibusContainerProperties, ObjectLoader objectLoader, ContainerStatusBuilder containerStatusBuilder, TenantConfigCache tenantConfigCache) {
        // The groups come from the field, not from a parameter, so the container receives null
        // when no groups are configured.
        return new MultiTenantIBusContainer(objectLoader, containerStatusBuilder, ibusContainerProperties, tenantConfigCache, assignedTenantGroups);
    }

    @Bean
    public ContainerStatusBuilder containerStatusBuilder(ObjectMapper objectMapper){
        return new JsonContainerStatusBuilder(objectMapper);
    }

    @Bean
    public ObjectMapper objectMapper(){
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);  //we only want to render populated sections of the status vo object
        return objectMapper;
    }

    // Registered only when no other ContainerStatusEndpoint bean exists and the endpoint is
    // enabled and exposed.
    @Bean
    @ConditionalOnMissingBean
    @ConditionalOnAvailableEndpoint
    public ContainerStatusEndpoint containerStatusEndpoint(MultiTenantIBusContainer multiContainer){
        // The endpoint holds the same container instance that main starts, so it reports live
        // state rather than a copy.
        return new ContainerStatusEndpoint(multiContainer);
    }

    @Bean("iBusConnectionHealthCheck")
    @ConditionalOnProperty(name = "ibus.health-check.connection.enabled", matchIfMissing = true)
    public HealthCheck iBusConnectionHealthCheck(ObjectLoader objectLoader) throws Exception
    {
        // Creating the check through the loader gives it the loader's bindings rather than Spring
        // injection; any creation failure propagates and fails context startup.
        return objectLoader.get(IBusConnectionHealthCheck.class);
    }

    @Bean("tenantGroupHealthCheck")
    @ConditionalOnProperty(name = "ibus.health-check.tenant-group.enabled", matchIfMissing = true)
    public HealthCheck tenantGroupHealthCheck(TenantConfigurationProperties tenantConfigurationProperties){
        // Receives the same possibly-null group set as the container, so both compare against one
        // configured assignment.
        return new TenantGroupHealthCheck(tenantConfigurationProperties, assignedTenantGroups);
    }

}
