package com.ixravio.cloud.common.health.diagnostics;

import com.ixravio.cloud.common.health.HealthDiagnostic;
import com.ixravio.cloud.common.health.internal.Objects;
import com.google.common.base.Preconditions;
import com.google.common.collect.ImmutableMap;

import java.lang.management.ManagementFactory;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.Date;
import java.util.Map;

import org.apache.commons.lang3.StringUtils;

/**
 * Implementation of a diagnostic that provides details about the server.
 *
 */
public class ServerDiagnostic implements HealthDiagnostic {
    private static final String HOST_NAME = "Host Name";
    private static final String STARTUP_DATE_TIME = "Startup Time";
    private final Date startupDateTime;
    private final String hostName;

    /**
     * Creates a new instance of {@link ServerDiagnostic} with details from the current JVM.
     */
    public ServerDiagnostic() {
        // The start time is the JVM start time from the runtime MXBean, in milliseconds since the
        // epoch, not the time this object is created. Resolving the host name can throw
        // IllegalStateException here.
        this(new Date(getStartTime()), getLocalHost());
    }

    /**
     * Creates a new instance of {@link ServerDiagnostic}.
     *
     * @param startupDateTime
     *            the date and time that the server was started
     * @param hostName
     *            the host name for the server
     * @throws IllegalArgumentException
     *             if either <code>startupDateTime</code> is null or <code>hostName</code> is null or empty or blank
     */
    public ServerDiagnostic(final Date startupDateTime, final String hostName) {
        Objects.requireNonNull(startupDateTime, "startDateTime cannot be null");
        Preconditions.checkArgument(StringUtils.isNotBlank(hostName),
            "hostName cannot be null, empty, or blank");
        // A defensive copy is kept, so later changes to the caller's Date have no effect.
        this.startupDateTime = new Date(startupDateTime.getTime());
        this.hostName = hostName;
    }

    //CHECKSTYLE.OFF: JavadocMethod

    @Override
    public String getId() {
        return "server";
    }

    @Override
    public String getName() {
        return "Server Information";
    }

    @Override
    public Map<String, ?> getDetails() {
        // ImmutableMap rejects null values, and the constructor guarantees both values are
        // non-null. The insertion order is kept.
        final ImmutableMap.Builder<String, Object> builder = ImmutableMap.builder();
        builder.put(STARTUP_DATE_TIME, getStartupDateTime());
        builder.put(HOST_NAME, getHostName());
        return builder.build();
    }

    //CHECKSTYLE.ON: JavadocMethod

    /**
     * Gets the host name for the server.
     *
     * @return the host name for the server
     */
    public String getHostName() {
        return hostName;
    }

    /**
     * Gets the date and time that the server was started.
     *
     * @return the date and time that the server was started
     */
    public Date getStartupDateTime() {
        // A copy is returned so callers cannot change the stored startup time.
        return new Date(startupDateTime.getTime());
    }

    private static String getLocalHost() {
        try {
            // getCanonicalHostName returns the textual IP address when the fully qualified name
            // cannot be obtained.
            return InetAddress.getLocalHost().getCanonicalHostName();
        } catch (UnknownHostException e) {
            throw new IllegalStateException("UnknownHostException encountered when attempting to obtain the local host.", e);
        }
    }

    private static long getStartTime() {
        return ManagementFactory.getRuntimeMXBean().getStartTime();
    }
}
