/*
 * Binds the service health-check settings under ibus.health-check.service and is registered
 * through IBusContainerConfig. The nested object is created with this class and has no setter of
 * its own, so binding fills it through its setters. Enabled defaults to true, strict to false and
 * the startup timeout to five minutes.
 */
package com.ixravio.careaware.container.config;

import java.time.Duration;
import java.time.format.DateTimeParseException;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;

@ConfigurationProperties("ibus.health-check")
public class IBusHealthCheckConfigurationProperties
{
    private static final Logger log = LoggerFactory.getLogger(IBusHealthCheckConfigurationProperties.class);

    private final Service service = new Service();

    public Service getService()
    {
        return service;
    }

    public static class Service
    {

        private boolean enabled = true;

        private boolean strict = false;

        private Duration startupTimeout = Duration.ofMinutes(5);

        public boolean isEnabled()
        {
            return enabled;
        }

        public void setEnabled(boolean enabled)
        {
            this.enabled = enabled;
        }

        public boolean isStrict()
        {
            return strict;
        }

        public void setStrict(boolean strict)
        {
            this.strict = strict;
        }

        public Duration getStartupTimeout()
        {
            return startupTimeout;
        }

        /**
         * Duration.parse needs ISO-8601 text: "PT30S" gives thirty seconds, while "30s" fails,
         * logs a warning and leaves the previous timeout, five minutes by default.
         */
        public void setStartupTimeout(String startupTimeoutString)
        {
            try
            {
                startupTimeout = Duration.parse(startupTimeoutString);
            }
            catch (DateTimeParseException e)
            {
                log.warn("Invalid Startup Timout Duration specified [{}], Default will be used, check configuration.", startupTimeoutString);
            }
        }
    }
}
