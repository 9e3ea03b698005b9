/*
 * Turns registered health checks and diagnostics into result objects for a dependency listing, a
 * single dependency check, a primary dependency check, a full diagnostic report and a version
 * report. Each public method validates its registry argument and, except the listing and version
 * methods, calls check() on the relevant HealthCheck instances. Each outcome goes through
 * dependencyBuilderCommonSetup, which fills id, name, message and, for URI-based checks, the HTTP
 * URL and status. Subclasses supply each dependency's self link through getDependencyUri. Results
 * with an overall health flag are wrapped in StatusResult, where the flag is the AND of every
 * checked dependency's result.
 */
package com.ixravio.cloud.common.health.result.service;

import static com.google.common.base.Preconditions.checkArgument;
import static com.google.common.collect.Lists.newArrayListWithCapacity;
import static com.google.common.collect.Maps.newHashMap;
import static org.apache.commons.lang3.StringUtils.isNotBlank;

import com.ixravio.cloud.common.health.AbstractHealthCheckRegistry;
import com.ixravio.cloud.common.health.AbstractHealthDiagnosticRegistry;
import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.HealthDiagnostic;
import com.ixravio.cloud.common.health.UriHealthCheck;
import com.ixravio.cloud.common.health.diagnostics.BuildDiagnostic;
import com.ixravio.cloud.common.health.diagnostics.ServerDiagnostic;
import com.ixravio.cloud.common.health.result.AbstractDependency;
import com.ixravio.cloud.common.health.result.DependencyHealthCheck;
import com.ixravio.cloud.common.health.result.DependencyList;
import com.ixravio.cloud.common.health.result.DiagnosticHealthCheck;
import com.ixravio.cloud.common.health.result.HttpServiceType;
import com.ixravio.cloud.common.health.result.Links;
import com.ixravio.cloud.common.health.result.PrimaryHealthCheck;
import com.ixravio.cloud.common.health.result.Result;
import com.ixravio.cloud.common.health.result.VersionCheck;
import com.google.common.collect.Maps;

import java.net.URI;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.builder.EqualsBuilder;
import org.apache.commons.lang3.builder.HashCodeBuilder;

/**
 * Service class used to generate results from {@literal Health Checks}.
 * Concrete implementations supply the dependency URIs through
 * {@link #getDependencyUri(com.ixravio.cloud.common.health.HealthCheck)}.
 *
 */
//CHECKSTYLE:OFF - BOTH - Ignoring the final class warning
public abstract class HealthCheckService {
//CHECKSTYLE:ON
    /**
     * @param healthCheckRegistry tracks dependency health checks
     * @return the dependency list result
     * @throws IllegalArgumentException when {@code healthCheckRegistry} is null
     */
    public DependencyList getDependencyList(
            final AbstractHealthCheckRegistry healthCheckRegistry) {
        // Guava's checkArgument throws IllegalArgumentException with this message when the
        // condition is false.
        checkArgument(healthCheckRegistry != null, "healthCheckRegistry cannot be null");
        // Lists every registered dependency, primary or not, and runs no check() here, so building
        // the listing does not contact any dependency.
        final Collection<HealthCheck> healthChecks = healthCheckRegistry.getAllDependencies().values();
        final List<DependencyList.Dependency> items = newArrayListWithCapacity(healthChecks.size());
        for (final HealthCheck healthCheck : healthChecks) {
            // Each entry carries only name, id and the subclass-supplied self link, with no health
            // status.
            items.add(new DependencyList.Dependency.Builder()
                    .withName(healthCheck.getName()).withId(healthCheck.getId())
                    .withLinks(new Links.Builder().withSelf(getDependencyUri(healthCheck)).build()).build());
        }
        return new DependencyList.Builder().withDependencies(items).build();
    }

    /**
     * @param healthCheckRegistry tracks dependency health checks
     * @param id dependency ID to execute a health check on
     * @return the dependency health check result
     * @throws IllegalArgumentException when {@code healthCheckRegistry} is null
     * @throws IllegalArgumentException when {@code id} is null, empty, or blank
     */
    public StatusResult<DependencyHealthCheck> executeDependencyHealthCheck(
        final AbstractHealthCheckRegistry healthCheckRegistry, final String id) {
        checkArgument(healthCheckRegistry != null, "healthCheckRegistry cannot be null");
        // A null, empty or whitespace-only id is rejected before the registry lookup.
        checkArgument(isNotBlank(id), "id cannot be null, empty, or blank");
        final HealthCheck healthCheck = healthCheckRegistry.getAllDependencies().get(id);
        // An unknown id returns null rather than a StatusResult, so callers must handle null
        // separately from an unhealthy result.
        if (healthCheck == null) {
            return null;
        }
        final DependencyHealthCheck.Builder builder = new DependencyHealthCheck.Builder();
        // The check runs once, and the same result feeds both the body and the health flag, so the
        // two always agree.
        final HealthCheck.Result result = healthCheck.check();
        return new StatusResult<>(dependencyBuilderCommonSetup(builder, healthCheck, result)
            .withPrimary(healthCheck.getType() == HealthCheck.Type.PRIMARY)
            .build(), result.isHealthy());
    }

    /**
     * @param healthCheckRegistry tracks primary dependencies.
     * @return the primary health check result
     * @throws IllegalArgumentException when {@code healthCheckRegistry} is null
     */
    public StatusResult<PrimaryHealthCheck> executePrimaryHealthCheck(
        final AbstractHealthCheckRegistry healthCheckRegistry) {
        checkArgument(healthCheckRegistry != null, "healthCheckRegistry cannot be null");
        // Only primary dependencies take part, so non-primary failures never affect this result.
        final Collection<HealthCheck> healthChecks = healthCheckRegistry.getPrimaryDependencies().values();
        final List<PrimaryHealthCheck.Dependency> dependencies = newArrayListWithCapacity(healthChecks.size());
        // Starts true, so a registry with no primary dependencies reports healthy.
        boolean healthy = true;
        for (final HealthCheck healthCheck : healthChecks) {
            final PrimaryHealthCheck.Dependency.Builder builder = new PrimaryHealthCheck.Dependency.Builder();
            final HealthCheck.Result result = healthCheck.check();
            dependencies.add(dependencyBuilderCommonSetup(builder, healthCheck, result)
                .withHealthy(result.isHealthy())
                .withLinks(new Links.Builder().withSelf(getDependencyUri(healthCheck)).build())
                .build());
            // Once false, healthy stays false, but the loop keeps going so every dependency is
            // still checked and listed; for results true, false, true the flag goes true, false,
            // false.
            healthy = healthy && result.isHealthy();
        }
        return new StatusResult<>(new PrimaryHealthCheck.Builder().withDependencies(dependencies).build(), healthy);
    }

    /**
     * @param healthCheckRegistry tracks dependency health checks
     * @param healthDiagnosticRegistry tracks health diagnostics
     * @return the full diagnostic health check result
     * @throws IllegalArgumentException when {@code healthCheckRegistry} is null
     * @throws IllegalArgumentException when {@code healthDiagnosticRegistry} is null
     */
    public StatusResult<DiagnosticHealthCheck> executeDiagnosticHealthCheck(
            final AbstractHealthCheckRegistry healthCheckRegistry,
            final AbstractHealthDiagnosticRegistry healthDiagnosticRegistry) {
        checkArgument(healthCheckRegistry != null, "healthCheckRegistry cannot be null");
        checkArgument(healthDiagnosticRegistry != null, "healthDiagnosticRegistry cannot be null");

        // Uses all dependencies, so unlike the primary check, a failing non-primary dependency
        // also makes the overall result unhealthy.
        final Collection<HealthCheck> healthChecks =
                healthCheckRegistry.getAllDependencies().values();
        final List<DiagnosticHealthCheck.Dependency> dependencies = newArrayListWithCapacity(healthChecks.size());
        boolean healthy = true;
        for (final HealthCheck healthCheck : healthChecks) {
            final HealthCheck.Result result = healthCheck.check();
            final DiagnosticHealthCheck.Dependency.Builder builder = new DiagnosticHealthCheck.Dependency.Builder();
            // Adds the fields that the common setup does not cover: health, primary flag, self
            // link and message.
            dependencies.add(dependencyBuilderCommonSetup(builder, healthCheck, result)
                    .withHealthy(result.isHealthy())
                    .withPrimary(healthCheck.getType() == HealthCheck.Type.PRIMARY)
                    .withLinks(new Links.Builder().withSelf(getDependencyUri(healthCheck)).build())
                    .withMessage(result.getMessage())
                    .build());
            // Same AND accumulation as the primary check; an empty registry yields healthy.
            healthy = healthy && result.isHealthy();
        }
        final DiagnosticHealthCheck.Builder builder = new DiagnosticHealthCheck.Builder();
        // A null or empty diagnostics map leaves server, build and extensions unset on the result.
        final Map<String, HealthDiagnostic> healthDiagnostics = healthDiagnosticRegistry.getDiagnostics();
        if (healthDiagnostics != null && !healthDiagnostics.isEmpty()) {
            final Map<String, Map<String, ?>> extensions = newHashMap();
            for (final Map.Entry<String, HealthDiagnostic> diagnosticEntry : healthDiagnostics.entrySet()) {
                final HealthDiagnostic diagnostic = diagnosticEntry.getValue();
                // Server and build diagnostics map onto dedicated result sections; every other
                // kind goes into the extensions map.
                if (diagnostic instanceof ServerDiagnostic) {
                    final ServerDiagnostic serverDiagnostic = (ServerDiagnostic) diagnostic;
                    builder.withServer(new DiagnosticHealthCheck.Server.Builder()
                        .withHostName(serverDiagnostic.getHostName())
                        .withStartupDateTime(serverDiagnostic.getStartupDateTime())
                        .build());
                } else if (diagnostic instanceof BuildDiagnostic) {
                    builder.withBuild(build((BuildDiagnostic) diagnostic));
                } else {
                    // Stores the diagnostic's details under the key it is registered with in the
                    // diagnostic registry.
                    extensions.put(diagnosticEntry.getKey(), diagnosticEntry.getValue().getDetails());
                }
            }
            // Extensions are only set when at least one diagnostic is neither server nor build, so
            // the field stays unset rather than holding an empty map.
            if (!extensions.isEmpty()) {
                builder.withExtensions(extensions);
            }
        }
        // Dependencies are added last, after the diagnostic sections, and the accumulated flag
        // becomes the envelope's health.
        return new StatusResult<>(builder.withDependencies(dependencies).build(), healthy);
    }

    /**
     * @param healthDiagnosticRegistry tracks health diagnostics
     * @return the version check result
     * @throws IllegalArgumentException when {@code healthDiagnosticRegistry} is null
     */
    public VersionCheck getVersionCheck(
            final AbstractHealthDiagnosticRegistry healthDiagnosticRegistry) {
        checkArgument(healthDiagnosticRegistry != null, "healthDiagnosticRegistry cannot be null");
        // Diagnostics are scanned in the map's iteration order, and the first qualifying build
        // diagnostic wins.
        for (final HealthDiagnostic diagnostic : healthDiagnosticRegistry.getDiagnostics().values()) {
            if (diagnostic instanceof BuildDiagnostic) {
                final BuildDiagnostic buildDiagnostic = (BuildDiagnostic) diagnostic;
                // A build diagnostic with a blank version or blank artifact name is skipped, and
                // the scan moves on to the next one.
                if (isNotBlank(buildDiagnostic.getBuildVersion()) && isNotBlank(buildDiagnostic.getArtifactName())) {
                    return new VersionCheck.Builder().withArtifactName(buildDiagnostic.getArtifactName())
                            .withVersion(buildDiagnostic.getBuildVersion())
                            .withBuildDateTime(buildDiagnostic.getBuildTimestamp())
                            .build();
                }
            }
        }
        // Null means no build diagnostic had both a version and an artifact name.
        return null;
    }

    /**
     * Returns the URI to a dependency.
     *
     * @param healthCheck dependency
     * @return URI to a dependency
     */
    protected abstract URI getDependencyUri(HealthCheck healthCheck);

    /**
     * Convenience method for setting up common dependency details.
     * @param <B> Builder extension of {@link com.ixravio.cloud.common.health.result.AbstractDependency.Builder}.
     * @param builder Builder to setup
     * @param healthCheck to construct common properties from
     * @param result to construct common properties from
     * @return the setup up builder
     */
    private static <B extends AbstractDependency.Builder> B dependencyBuilderCommonSetup(final B builder,
            final HealthCheck healthCheck, final HealthCheck.Result result) {
        // Fields shared by every dependency result type; the message comes from the check result,
        // the id and name from the check.
        builder.withId(healthCheck.getId())
            .withName(healthCheck.getName())
            .withMessage(result.getMessage());
        // Only URI-based checks get an HTTP service type; other checks leave the type unset.
        if (healthCheck instanceof UriHealthCheck) {
            final HttpServiceType.HttpService.Builder httpServiceBuilder =
                new HttpServiceType.HttpService.Builder().withUrl(((UriHealthCheck) healthCheck).getURI());
            // The status is added only when the result is a URI result; otherwise the type carries
            // the URL alone.
            if (result instanceof UriHealthCheck.Result) {
                httpServiceBuilder.withStatus(((UriHealthCheck.Result) result).getStatus());
            }
            builder.withType(new HttpServiceType.Builder().withHttpService(httpServiceBuilder.build()).build());
        }
        // Returns the same builder typed as B, so callers can chain methods specific to their own
        // builder subtype.
        return builder;
    }

    /**
     * Builds build info from a build diagnostic.
     *
     * @param diagnostic used to generate build diagnostic
     * @return the build info
     */
    static DiagnosticHealthCheck.Build build(final BuildDiagnostic diagnostic) {
        // Timestamp, version and artifact name are copied as they are, even when blank, unlike the
        // checks in getVersionCheck.
        final DiagnosticHealthCheck.Build.Builder buildBuilder = new DiagnosticHealthCheck.Build.Builder()
                .withBuildDateTime(diagnostic.getBuildTimestamp())
                .withVersion(diagnostic.getBuildVersion())
                .withArtifactName(diagnostic.getArtifactName());
        final String groupId = diagnostic.getGroupId();
        final String artifactId = diagnostic.getArtifactId();
        // An extensions map is attached only if groupId or artifactId is non-blank; for groupId
        // "g" and a blank artifactId the map is {groupId=g}.
        if (isNotBlank(groupId) || isNotBlank(artifactId)) {
            // Sized for two entries, the most this map can hold.
            final Map<String, String> buildInfoExtensions = Maps.newHashMapWithExpectedSize(2);
            if (isNotBlank(groupId)) {
                buildInfoExtensions.put("groupId", groupId);
            }
            if (isNotBlank(artifactId)) {
                buildInfoExtensions.put("artifactId", artifactId);
            }
            buildBuilder.withExtensions(buildInfoExtensions);
        }
        return buildBuilder.build();
    }

    /**
     * Result envelope class that contains whether there is a healthy result.
     *
     * @param <T> Result type
     */
    public static class StatusResult<T extends Result> {
        /**
         * Never null; the constructor rejects a null result.
         */
        private final T result;
        private final boolean healthy;

        /**
         * Package-private, so only code in this package creates envelopes.
         */
        StatusResult(final T result, final boolean healthy) {
            // A missing dependency is therefore reported by returning null instead of an envelope,
            // as in executeDependencyHealthCheck.
            checkArgument(result != null, "result cannot be null");
            this.result = result;
            this.healthy = healthy;
        }

        /**
         * @return the result
         */
        public T getResult() {
            return result;
        }

        /**
         * @return true if the {@code result} is healthy.
         */
        public boolean isHealthy() {
            return healthy;
        }

        @Override
        public String toString() {
            // Renders as the simple class name with both fields, for example
            // StatusResult[result=..., healthy=true].
            return new StringBuilder(getClass().getSimpleName())
                .append("[result=").append(result)
                .append(", healthy=").append(healthy)
                .append("]")
                .toString();
        }

        @Override
        public int hashCode() {
            // Reflection-based hashing covers both fields, so it stays consistent with the
            // reflection-based equals below.
            return HashCodeBuilder.reflectionHashCode(this);
        }

        @Override
        public boolean equals(final Object obj) {
            // Two envelopes are equal when they are the same class and their result and healthy
            // fields are equal.
            return EqualsBuilder.reflectionEquals(this, obj);
        }
    }
}
