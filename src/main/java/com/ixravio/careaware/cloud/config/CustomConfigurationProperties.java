/*
 * Binds properties under custom into JVM system properties and Tomcat JNDI environment entries.
 * After binding, init copies every map entry into System properties. The env entries take effect
 * only when setTomcatContexts is given the embedded Tomcat factory. It adds one customizer that
 * registers each entry in the context's naming resources, and another that makes the context fail
 * to start when a servlet fails to start. It must therefore be called before that factory builds
 * the server.
 */
package com.ixravio.careaware.cloud.config;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.annotation.PostConstruct;

import org.apache.catalina.core.StandardContext;
import org.apache.tomcat.util.descriptor.web.ContextEnvironment;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.boot.web.embedded.tomcat.TomcatContextCustomizer;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;

@ConfigurationProperties("custom")
public class CustomConfigurationProperties {

    private static final Logger log = LoggerFactory.getLogger(CustomConfigurationProperties.class);

    /**
     * A map of system properties to set on initialization.
     */
    private final Map<String, String> systemPropertiesMap = new HashMap<>();

    /**
     * A list of JNDI env entry to add to the Tomcat standard context.
     */
    private final List<ContextEnvironment> envEntryList = new ArrayList<>();

    public CustomConfigurationProperties() {
    }

    /**
     * With no setter, Spring binds custom.sys-prop entries into this map through the getter.
     */
    public Map<String, String> getSysProp() {
        return systemPropertiesMap;
    }

    public List<ContextEnvironment> getEnvEntry() {
        return envEntryList;
    }

    @PostConstruct
    public void init() {
        log.debug("PostConstruct:init()");
        setSystemProperties();
    }

    public void setSystemProperties() {
        // System.setProperty replaces any existing value for the same key, so bound values
        // override ones passed on the command line.
        systemPropertiesMap.forEach((k, v) -> {
            System.setProperty(k, v);
            log.debug("{}:{}", k, v);
        });
    }

    public void setTomcatContexts(TomcatServletWebServerFactory factory) {
        factory.addContextCustomizers(new TomcatContextCustomizer[] {
                context -> envEntryList.forEach((ContextEnvironment envEntry) -> {
                    // The entry is changed in place, so afterwards envEntryList itself holds
                    // String as the type of that entry.
                    if (envEntry.getType() == null || envEntry.getType().isEmpty()) {
                        // Set the default if not set.
                        envEntry.setType(String.class.getName());
                    }
                    context.getNamingResources().addEnvironment(envEntry);
                    log.debug("{}", envEntry);
                }),
                context -> ((StandardContext) context).setFailCtxIfServletStartFails(true)
        });
    }
}
