/*
 * Binds and validates the settings under the ibus.container prefix and derives the names the
 * container identifies itself by. Host, environment and scenario names must be non-empty; the
 * container name joins scenario and jvm name, and the management environment name is derived from
 * the environment and container names. The nested status-log durations are parsed leniently,
 * keeping their defaults on bad text. Setting the deprecated JDBC pool size also writes it into a
 * JVM system property.
 */
package com.ixravio.careaware.container.config;

import com.ixravio.careaware.ibus.container.ContainerUtils;
import com.ixravio.careaware.ibus.container.IBusContainer;

import java.time.Duration;
import java.time.format.DateTimeParseException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import javax.validation.constraints.NotEmpty;
import javax.validation.constraints.NotNull;

import org.hibernate.validator.constraints.Range;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.boot.context.properties.ConfigurationProperties;
import org.springframework.validation.annotation.Validated;

@ConfigurationProperties(prefix = "ibus.container")
@Validated
public class IBusContainerProperties
{
    private static final Logger log = LoggerFactory.getLogger(IBusContainerProperties.class);

    @NotEmpty
    private String hostName;

    @NotEmpty
    private String envName;

    @NotEmpty
    private String scenarioName;

    /**
     * Defaults to empty rather than null, so the container name never ends in "null"; scenario
     * "billing" with no jvm name gives "billing-".
     */
    private String jvmName = "";

    private String systemKey;

    /**
     * Final with no setter, so binding fills this existing instance through its own setters.
     */
    private final StatusLogInterval statusLogInterval = new StatusLogInterval();

    @NotNull
    @Range(min = 1)
    private Integer maxInitThreads = 8;

    @Deprecated
    @Range(min = 1, max = 100)
    private Integer jdbcPoolSize;

    /**
     * Final with no setter, so binding adds entries to this instance. ConcurrentHashMap rejects
     * null keys and values.
     */
    private final Map<String, Map<String, ExecutorConfig>> executorConfigs = new ConcurrentHashMap<>();

    public String getContainerName()
    {
        // Concatenates the two names with a hyphen: scenario "billing" and jvm "node1" give
        // "billing-node1".
        return scenarioName + "-" + jvmName;
    }

    public String getManagementEnvName()
    {
        return IBusContainer.getManagementEnvironment(envName, getContainerName());
    }

    public String getJvmName()
    {
        return jvmName;
    }

    public IBusContainerProperties setJvmName( String jvmName )
    {
        this.jvmName = jvmName;

        return this;
    }

    public String getScenarioName()
    {
        return scenarioName;
    }

    public IBusContainerProperties setScenarioName( String scenarioName )
    {
        this.scenarioName = scenarioName;

        return this;
    }

    public String getEnvName()
    {
        return envName;
    }

    public IBusContainerProperties setEnvName( String envName )
    {
        this.envName = envName;

        return this;
    }

    public String getHostName()
    {
        return hostName;
    }

    public IBusContainerProperties setHostName( String hostName )
    {
        this.hostName = hostName;

        return this;
    }

    public String getSystemKey()
    {
        return systemKey;
    }

    public IBusContainerProperties setSystemKey(String systemKey)
    {
        this.systemKey = systemKey;

        return this;
    }

    public StatusLogInterval getStatusLogInterval()
    {
        return statusLogInterval;
    }

    public int getMaxInitThreads()
    {
        return maxInitThreads;
    }

    public void setMaxInitThreads( int maxInitThreads )
    {
        this.maxInitThreads = maxInitThreads;
    }

    @Deprecated
    public Integer getJdbcPoolSize()
    {
        // Returns -1 when unset, so callers can tell "not configured" apart from a real size in
        // the 1 to 100 range.
        return jdbcPoolSize != null ? jdbcPoolSize : -1;
    }

    @Deprecated
    public void setJdbcPoolSize( Integer jdbcPoolSize )
    {
        if (jdbcPoolSize == null)
        {
            // Leave the pool size untouched when nothing is configured
            return;
        }
        this.jdbcPoolSize = jdbcPoolSize;
        log.info("Setting JDBC pool size to {}", jdbcPoolSize);
        // Binding has a side effect here: code that later reads this system property sees the
        // configured size as decimal text, e.g. 20 becomes "20".
        System.setProperty(ContainerUtils.JDBC_POOL_SIZE_MAX.getID(), String.valueOf(jdbcPoolSize));
    }

    public Map<String, Map<String, ExecutorConfig>> getExecutorConfigs()
    {
        return executorConfigs;
    }

    public static class StatusLogInterval
    {

        /**
         * Defaults of five and sixty minutes apply until a setter parses a valid value.
         */
        private Duration changeDuration = Duration.ofMinutes(5);
        private Duration noChangeDuration = Duration.ofMinutes(60);

        public Duration getChangeDuration()
        {
            return changeDuration;
        }

        /**
         * Duration.parse accepts only ISO-8601 text: "PT10M" gives ten minutes, while "10m" fails,
         * logs a warning and keeps the current value. Only parse failures are caught.
         */
        public void setChangeDuration(String changeDurationString)
        {
            try
            {
                changeDuration = Duration.parse(changeDurationString);
            }
            catch (DateTimeParseException e)
            {
                log.warn("Invalid Status Log Interval Change Duration specified [{}], Default will be used, check configuration.", changeDurationString);
            }

        }

        public Duration getNoChangeDuration()
        {
            return noChangeDuration;
        }

        /**
         * Same parsing rule as the change duration: "PT2H" gives two hours, and unparsable text
         * leaves sixty minutes or the last valid value.
         */
        public void setNoChangeDuration(String noChangeDurationString)
        {
            try
            {
                noChangeDuration = Duration.parse(noChangeDurationString);
            }
            catch (DateTimeParseException e)
            {
                log.warn("Invalid Status Log Interval No Change Duration specified [{}], Default will be used, check configuration.", noChangeDurationString);
            }
        }
    }
}
