/*
 * Sets up a Tomcat valve that writes one line per HTTP request to standard output through
 * logback-access. The constructor applies the quiet flag from the access-logging properties and
 * enables async support. After injection, construct builds an encoder from the configured pattern,
 * wires it into a console appender, and attaches that appender and a filter to the valve. The
 * filter reads the same properties object on every request, so the enabled flag is checked per
 * event rather than fixed at startup.
 */
package com.ixravio.careaware.cloud.logging;

import ch.qos.logback.access.PatternLayoutEncoder;
import ch.qos.logback.access.spi.IAccessEvent;
import ch.qos.logback.access.tomcat.LogbackValve;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.core.ConsoleAppender;
import ch.qos.logback.core.filter.Filter;
import ch.qos.logback.core.spi.FilterReply;

import com.ixravio.careaware.cloud.config.AccessLoggingConfigurationProperties;

import javax.annotation.PostConstruct;
import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.EnableConfigurationProperties;

/**
 * Used to setup http access logging for Tomcat/Logback.
 */
@EnableConfigurationProperties(AccessLoggingConfigurationProperties.class)
public class HttpAccessValveBean extends LogbackValve {

    private static final Logger log = LoggerFactory.getLogger(
            HttpAccessValveBean.class);

    private final AccessLoggingConfigurationProperties accessLoggingConfigurationProperties;

    @Inject
    public HttpAccessValveBean(final AccessLoggingConfigurationProperties
            accessLoggingConfigurationProperties) {
        super();
        this.setQuiet(accessLoggingConfigurationProperties.isLogbackQuiet());
        this.accessLoggingConfigurationProperties =
                accessLoggingConfigurationProperties;
        // Marks the valve as supporting asynchronous requests.
        this.setAsyncSupported(true);
    }

    /**
     * The IxravioLogbackAccessFilter is used to disable logging based on
     * configuration or if the request is marked to skip the access log.
     */
    private class IxravioLogbackAccessFilter extends Filter<IAccessEvent> {
        @Override
        public FilterReply decide(IAccessEvent event) {

            // DENY drops the event when logging is disabled or when the request's skipAccessLog
            // attribute equals true in any letter case, such as TRUE. NEUTRAL lets the event be
            // logged.
            if (!accessLoggingConfigurationProperties.isEnabled()
                    || event.getAttribute("skipAccessLog").equalsIgnoreCase("true")) {
                return FilterReply.DENY;
            }
            return FilterReply.NEUTRAL;
        }
    }

    /**
     * Post construction to initialize the access logger for Tomcat/Logback.
     */
    @PostConstruct
    void construct() {
        // The encoder and appender share the SLF4J logger context, and the cast assumes that
        // context is backed by Logback classic.
        final LoggerContext logCtx = (LoggerContext)LoggerFactory.getILoggerFactory();
        final Filter<IAccessEvent> ixravioFilter = new IxravioLogbackAccessFilter();

        final PatternLayoutEncoder patternEncoder = new PatternLayoutEncoder();
        patternEncoder.setContext(logCtx);
        patternEncoder.setPattern(accessLoggingConfigurationProperties.getPattern());
        // The encoder and appender are each started before use, because Logback components do not
        // handle events until they are started.
        patternEncoder.start();

        final ConsoleAppender<IAccessEvent> appender = new ConsoleAppender<>();
        appender.setContext(logCtx);
        appender.setName("STDOUT");
        appender.setEncoder(patternEncoder);
        appender.start();

        addAppender(appender);
        addFilter(ixravioFilter);

        log.debug("Constructed and started HttpAccessValveBean with pattern: {}", accessLoggingConfigurationProperties.getPattern());
    }
}
