/*
 * Starts the Spring context with discovery-client support, then looks up the multi-tenant
 * container bean and starts it, so the container starts only after the whole context, with every
 * bean it depends on, has been built.
 */
package com.ixravio.careaware.container;

import com.ixravio.careaware.ibus.container.MultiTenantIBusContainer;

import org.springframework.boot.SpringApplication;
import org.springframework.boot.autoconfigure.SpringBootApplication;
import org.springframework.cloud.client.discovery.EnableDiscoveryClient;
import org.springframework.context.ConfigurableApplicationContext;

@SpringBootApplication
@EnableDiscoveryClient
public class ContainerApplication
{
    public static void main( String[] args )
    {
        ConfigurableApplicationContext applicationContext = SpringApplication.run(ContainerApplication.class, args);
        // The lookup assumes exactly one container bean, which IBusContainerConfig provides.
        MultiTenantIBusContainer container = applicationContext.getBean(MultiTenantIBusContainer.class);
        container.start();
    }
}
