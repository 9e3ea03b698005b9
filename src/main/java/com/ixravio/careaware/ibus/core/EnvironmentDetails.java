package com.ixravio.careaware.ibus.core;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * The parts of an environment name: the base environment, the connection endpoints (a primary one
 * and secondary ones) and metadata naming who connects. The text form is
 * {@code base[@primary[,secondary...]][+metadata...]}, for example {@code dev@dev-east+container}.
 */
public final class EnvironmentDetails {

    private static final char ENDPOINTS = '@';
    private static final char ENDPOINT_SEPARATOR = ',';
    private static final char METADATA = '+';

    private final String baseEnvironment;
    private final String primaryEndpoint;
    private final Set<String> secondaryEndpoints;
    private final List<String> metaData;

    private EnvironmentDetails(Builder builder) {
        this.baseEnvironment = builder.baseEnvironment;
        this.primaryEndpoint = builder.primaryEndpoint;
        this.secondaryEndpoints = Collections.unmodifiableSet(new LinkedHashSet<>(builder.secondaryEndpoints));
        this.metaData = Collections.unmodifiableList(new ArrayList<>(builder.metaData));
    }

    /** A builder that starts with the parts of the environment name. */
    public static Builder builder(String environment) {
        return new Builder(environment);
    }

    /** The base environment of the environment name. */
    public static String getBaseEnvironment(String environment) {
        return builder(environment).baseEnvironment;
    }

    /** The primary endpoint of the environment name, or "" when it names none. */
    public static String getPrimaryEndpoint(String environment) {
        String endpoint = builder(environment).primaryEndpoint;
        return endpoint == null ? "" : endpoint;
    }

    /** The metadata parts of the environment name, in their order. */
    public static List<String> getMetaData(String environment) {
        return Collections.unmodifiableList(builder(environment).metaData);
    }

    public String getBaseEnvironment() {
        return baseEnvironment;
    }

    /** The metadata parts joined by "+", or "" when there are none. */
    public String getMetaData() {
        return String.join(String.valueOf(METADATA), metaData);
    }

    /** The environment name. */
    @Override
    public String toString() {
        StringBuilder name = new StringBuilder(baseEnvironment);
        if (primaryEndpoint != null) {
            name.append(ENDPOINTS).append(primaryEndpoint);
            for (String endpoint : secondaryEndpoints) {
                name.append(ENDPOINT_SEPARATOR).append(endpoint);
            }
        }
        for (String part : metaData) {
            name.append(METADATA).append(part);
        }
        return name.toString();
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EnvironmentDetails && toString().equals(obj.toString());
    }

    @Override
    public int hashCode() {
        return toString().hashCode();
    }

    public static class Builder {

        private String baseEnvironment;
        private String primaryEndpoint;
        private final Set<String> secondaryEndpoints = new LinkedHashSet<>();
        private final List<String> metaData = new ArrayList<>();

        private Builder(String environment) {
            String name = environment == null ? "" : environment.trim();
            int metaStart = name.indexOf(METADATA);
            if (metaStart >= 0) {
                for (String part : name.substring(metaStart + 1).split("\\" + METADATA)) {
                    appendMetaData(part);
                }
                name = name.substring(0, metaStart);
            }
            int endpointStart = name.indexOf(ENDPOINTS);
            if (endpointStart >= 0) {
                List<String> endpoints = new ArrayList<>(Arrays.asList(name.substring(endpointStart + 1).split(String.valueOf(ENDPOINT_SEPARATOR))));
                primaryEndpoint(endpoints.remove(0));
                secondaryEndpoints(endpoints);
                name = name.substring(0, endpointStart);
            }
            this.baseEnvironment = name;
        }

        /** Sets the primary endpoint; null or blank leaves none (and no secondary ones). */
        public Builder primaryEndpoint(String endpoint) {
            this.primaryEndpoint = IBusUtils.isBlank(endpoint) ? null : endpoint.trim();
            return this;
        }

        /** Replaces the secondary endpoints. */
        public Builder secondaryEndpoints(Collection<String> endpoints) {
            secondaryEndpoints.clear();
            if (endpoints != null) {
                for (String endpoint : endpoints) {
                    if (!IBusUtils.isBlank(endpoint)) {
                        secondaryEndpoints.add(endpoint.trim());
                    }
                }
            }
            return this;
        }

        /** Adds a metadata part; blank parts are ignored. */
        public Builder appendMetaData(String part) {
            if (!IBusUtils.isBlank(part)) {
                metaData.add(part.trim());
            }
            return this;
        }

        public EnvironmentDetails build() {
            return new EnvironmentDetails(this);
        }
    }
}
