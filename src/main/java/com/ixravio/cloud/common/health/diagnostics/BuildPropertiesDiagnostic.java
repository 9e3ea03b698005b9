package com.ixravio.cloud.common.health.diagnostics;

import com.ixravio.cloud.common.health.internal.Objects;

import java.io.IOException;
import java.io.InputStream;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Properties;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * An implementation of a build diagnostic that parses a properties file to expose the build information.
 *
 * <p>
 * Note: it's advised to utilize the {@link #BuildPropertiesDiagnostic()} constructor as the {@link BuildDiagnostic},
 * however the other constructor is provided to allow for flexibility if needed.
 * </p>
 *
 */
public class BuildPropertiesDiagnostic extends BuildDiagnostic {
    /**
     * The pattern expects a date, a comma, a 24-hour time and a time zone. For example,
     * "yyyy-MM-dd, HH:mm:ss z" accepts a value ending in "14:05:09 UTC".
     */
    private static final String BUILD_TIMESTAMP_FORMAT = "yyyy-MM-dd, HH:mm:ss z";
    private static final Logger LOGGER = LoggerFactory.getLogger(BuildPropertiesDiagnostic.class);
    private final String groupId;
    private final String artifactId;
    private final String artifactName;
    private final String buildVersion;
    private final Date buildTimestamp;

    /**
     * Creates a new instance of {@link BuildPropertiesDiagnostic} that parses the default configuration
     * file, health/health.properties.
     */
    public BuildPropertiesDiagnostic() {
        this(BuildPropertiesDiagnostic.class, "health/health.properties");
    }

    /**
     * Creates a new instance of {@link BuildPropertiesDiagnostic} that parses the configuration
     * file.
     *
     * @param clazz
     *            the resource class to utilize to load the properties
     * @param resource
     *            the relative resource path of the properties file
     */
    public BuildPropertiesDiagnostic(final Class<?> clazz, final String resource) {
        final Properties props = loadProperties(clazz, resource);

        // Optional properties become null when missing or blank. Only build.version and
        // build.timestamp are required, and a missing one makes the constructor throw
        // IllegalStateException.
        groupId = getProperty(props, "build.groupId", false);
        artifactId = getProperty(props, "build.artifactId", false);
        artifactName = getProperty(props, "build.artifactName", false);
        buildVersion = getProperty(props, "build.version", true);
        // The timestamp is parsed once here, so a missing or malformed value fails at
        // construction, not on the first read.
        buildTimestamp = parseBuildTimestamp(getBuildTimestamp(props));
    }

    //CHECKSTYLE.OFF: JavadocMethod

    @Override
    public String getGroupId() {
        return groupId;
    }

    @Override
    public String getArtifactId() {
        return artifactId;
    }

    @Override
    public String getArtifactName() {
        return artifactName;
    }

    @Override
    public String getBuildVersion() {
        return buildVersion;
    }

    @Override
    public Date getBuildTimestamp() {
        // A copy is returned so callers cannot change the stored timestamp.
        return new Date(buildTimestamp.getTime());
    }

    //CHECKSTYLE.ON: JavadocMethod

    static <T> Properties loadProperties(final Class<T> clazz, final String resource) {
        Objects.requireNonNull(clazz, "clazz cannot be null");
        Objects.requireNonNull(resource, "resource cannot be null");
        final Properties properties = new Properties();
        // The resource is looked up through the class loader, so the path is taken from the
        // classpath root, not from the package of clazz.
        final InputStream stream = clazz.getClassLoader().getResourceAsStream(resource);
        if (stream == null) {
            throw new IllegalStateException("The health check properties file could not be found: " + resource);
        }
        try {
            // Properties.load(InputStream) reads the file as ISO 8859-1.
            properties.load(stream);
        } catch (IOException e) {
            throw new IllegalStateException("Unable to load health check properties configuration file", e);
        } finally {
            try {
                // A failure to close is only logged. When loading succeeded, the loaded properties
                // are still returned.
                stream.close();
            } catch (IOException e) {
                LOGGER.warn("Exception occurred while closing the stream for [{}]", resource, e);
            }
        }
        return properties;
    }

    /**
     * Gets the build timestamp from the supplied properties.
     *
     * @param properties
     *            the properties object to read from
     * @return the build timestamp
     * @throws IllegalStateException
     *             if the build timestamp is missing or blank
     */
    static String getBuildTimestamp(final Properties properties) {
        final String buildTimestamp = properties.getProperty("build.timestamp");
        if (StringUtils.isBlank(buildTimestamp)) {
            throw new IllegalStateException("The build.timestamp property is null or empty");
        }
        return buildTimestamp;
    }

    /**
     * Parses the supplied build timestamp.
     *
     * @param buildTimestamp
     *            the build timestamp to parse
     * @return a date for the build timestamp.
     */
    static Date parseBuildTimestamp(final String buildTimestamp) {
        try {
            // A new SimpleDateFormat is created per call because the class is not thread-safe.
            // parse(String) is lenient by default and may ignore trailing text.
            return new SimpleDateFormat(BUILD_TIMESTAMP_FORMAT).parse(buildTimestamp);
        } catch (ParseException e) {
            throw new IllegalStateException("Build timestamp could not be parsed.", e);
        }
    }

    private static String getProperty(final Properties properties, final String name, final boolean required) {
        final String property = properties.getProperty(name);
        // A blank value counts as missing.
        if (StringUtils.isNotBlank(property)) {
            return property;
        } else if (!required) {
            return null;
        }
        throw new IllegalStateException("The " + name + " property is null or empty");
    }
}
