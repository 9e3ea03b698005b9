/*
 * Embedded Tomcat factory that, after injection, sets the connector protocol, adds the injected
 * valve to the web contexts and hands itself to the custom configuration properties for context
 * setup. It also switches on Tomcat's JNDI naming before each web server is created.
 */
package com.ixravio.careaware.cloud.factory.webserver;

import com.ixravio.careaware.cloud.config.CustomConfigurationProperties;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.apache.catalina.Valve;
import org.apache.catalina.startup.Tomcat;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.boot.context.properties.EnableConfigurationProperties;
import org.springframework.boot.web.embedded.tomcat.TomcatServletWebServerFactory;
import org.springframework.boot.web.embedded.tomcat.TomcatWebServer;

@EnableConfigurationProperties(CustomConfigurationProperties.class)
public class IBusCloudTomcatServletWebServerFactory extends TomcatServletWebServerFactory {

    private static final Logger log = LoggerFactory.getLogger(IBusCloudTomcatServletWebServerFactory.class);

    private final Valve valve;
    private final CustomConfigurationProperties customConfigurationProperties;

    /**
     * Taken from server.tomcat.protocol, falling back to the NIO HTTP/1.1 connector class.
     */
    @Value("${server.tomcat.protocol:org.apache.coyote.http11.Http11NioProtocol}")
    String protocol;

    @Inject
    public IBusCloudTomcatServletWebServerFactory(Valve valve, CustomConfigurationProperties customConfigurationProperties) {
        this.valve = valve;
        this.customConfigurationProperties = customConfigurationProperties;
    }

    /**
     * Runs after field injection, so protocol already holds its resolved value here; doing this in
     * the constructor would see null.
     */
    @PostConstruct
    protected void init() {
        log.info("Setting server.tomcat.protocol={}", protocol);
        setProtocol(protocol);
        addContextValves(valve);
        customConfigurationProperties.setTomcatContexts(this);
    }

    @Override
    protected TomcatWebServer getTomcatWebServer(Tomcat tomcat) {
        // Embedded Tomcat has naming off by default; it must be enabled before the superclass
        // builds and starts the server.
        tomcat.enableNaming();
        return super.getTomcatWebServer(tomcat);
    }
}
