/*
 * Serves health metadata under /meta, with each path mapped twice: an HTML variant (the class
 * default) and a JSON variant picked through the method-level produces value. HTML handlers run
 * HealthChecks themselves through the static helpers at the bottom and render jsoup Page builders.
 * JSON handlers delegate the same work to HealthCheckService. Every check-running endpoint sets
 * 200 when all results are healthy and 500 otherwise. An unknown dependency id or absent version
 * data raises NoHandlerFoundException.
 */
package com.ixravio.cloud.common.health.spring.controller;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.HealthCheckRegistry;
import com.ixravio.cloud.common.health.HealthDiagnosticRegistry;
import com.ixravio.cloud.common.health.internal.Objects;
import com.ixravio.cloud.common.health.jsoup.AvailabilityHealthCheckPage;
import com.ixravio.cloud.common.health.jsoup.DependencyHealthCheckPage;
import com.ixravio.cloud.common.health.jsoup.DependencyListPage;
import com.ixravio.cloud.common.health.jsoup.DiagnosticHealthCheckPage;
import com.ixravio.cloud.common.health.jsoup.Page;
import com.ixravio.cloud.common.health.jsoup.PrimaryHealthCheckPage;
import com.ixravio.cloud.common.health.jsoup.VersionPage;
import com.ixravio.cloud.common.health.result.DependencyHealthCheck;
import com.ixravio.cloud.common.health.result.DependencyList;
import com.ixravio.cloud.common.health.result.DiagnosticHealthCheck;
import com.ixravio.cloud.common.health.result.PrimaryHealthCheck;
import com.ixravio.cloud.common.health.result.VersionCheck;
import com.ixravio.cloud.common.health.result.service.HealthCheckService;

import java.net.URI;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.SortedMap;
import java.util.TreeMap;

import javax.annotation.Resource;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpHeaders;
import org.springframework.http.HttpStatus;
import org.springframework.http.MediaType;
import org.springframework.stereotype.Controller;
import org.springframework.web.bind.annotation.PathVariable;
import org.springframework.web.bind.annotation.RequestHeader;
import org.springframework.web.bind.annotation.RequestMapping;
import org.springframework.web.bind.annotation.RequestMethod;
import org.springframework.web.servlet.NoHandlerFoundException;
import org.springframework.web.util.UriComponentsBuilder;

/** Health check controller that provides out-of-the-box HTML and JSON responses for health metadata endpoints. */
@Controller
@RequestMapping(method = {RequestMethod.GET, RequestMethod.HEAD}, produces = MediaType.TEXT_HTML_VALUE)
public class HealthController {

    // Every public path below is built from this prefix, so changing it moves all endpoints
    // together.
    private static final String BASE_PATH = "/meta";

    public static final String AVAILABILITY_PATH = BASE_PATH + "/availability";

    public static final String PRIMARY_PATH = BASE_PATH + "/health";

    // The diagnostic view nests under the primary path, and the dependency paths nest under it in
    // turn.
    public static final String DIAGNOSTIC_PATH = PRIMARY_PATH + "/diagnostic";

    public static final String DEPENDENCY_LIST_PATH = DIAGNOSTIC_PATH + "/dependencies";

    // {id} is a URI template variable, bound by @PathVariable in the handlers and filled in by
    // buildDependencyURI.
    public static final String DEPENDENCY_PATH = DEPENDENCY_LIST_PATH + "/{id}";

    public static final String VERSION_PATH = BASE_PATH + "/version";

    // Set by field injection when the container uses the no-arg constructor; every handler assumes
    // all three fields are non-null.
    @Resource
    private HealthCheckRegistry healthCheckRegistry;

    @Resource
    private HealthDiagnosticRegistry healthDiagnosticRegistry;

    // When wired by Spring, this may be the request-scoped HealthCheckServiceBean proxy, so its
    // link building follows the current request.
    @Resource
    private HealthCheckService healthCheckService;

    /** Default constructor. */
    public HealthController() { }

    /**
     * @param healthCheckRegistry contains the HealthChecks for a microservice
     * @param healthDiagnosticRegistry contains the HealthDiagnostics for a microservice
     * @param healthCheckService is the backend service that HTML and JSON controller methods can leverage
     */
    public HealthController(final HealthCheckRegistry healthCheckRegistry,
                            final HealthDiagnosticRegistry healthDiagnosticRegistry,
                            final HealthCheckService healthCheckService) {

        // For manual wiring; null collaborators are rejected here instead of failing later inside
        // a handler.
        this.healthCheckRegistry = Objects.requireNonNull(healthCheckRegistry, "healthCheckRegistry cannot be null");
        this.healthDiagnosticRegistry =
                Objects.requireNonNull(healthDiagnosticRegistry, "healthDiagnosticRegistry cannot be null");
        this.healthCheckService =
                Objects.requireNonNull(healthCheckService, "healthCheckService cannot be null");
    }

    // Runs no checks and always answers healthy, so it only shows that the service is answering
    // requests.
    @RequestMapping(AVAILABILITY_PATH)
    public Page getAvailability() {
        return new AvailabilityHealthCheckPage.Builder(true).build();
    }

    @RequestMapping(PRIMARY_PATH)
    public Page getPrimary(final HttpServletResponse response) {
        // Each primary check runs synchronously on the request thread, and the results are keyed
        // and sorted by check name.
        final Map<String, HealthCheck.Result> dependencyResults =
                getHealthCheckResults(this.healthCheckRegistry.getPrimaryDependencies());
        // An empty registry gives an empty map, and an empty map counts as success.
        final boolean success = getHealthChecksSuccess(dependencyResults);
        // The status is set before the page is returned, so HEAD requests carry the same status as
        // GET.
        response.setStatus(status(success));
        return new PrimaryHealthCheckPage.Builder(success).primaryDependencies(dependencyResults).build();
    }

    @RequestMapping(value = PRIMARY_PATH, produces = MediaType.APPLICATION_JSON_VALUE)
    public PrimaryHealthCheck getPrimaryAsJson(final HttpServletResponse response) {
        // The service runs the same primary checks and reports the overall health that drives the
        // status code.
        final HealthCheckService.StatusResult<PrimaryHealthCheck> primaryHealthCheckResult =
                this.healthCheckService.executePrimaryHealthCheck(this.healthCheckRegistry);

        response.setStatus(status(primaryHealthCheckResult.isHealthy()));
        return primaryHealthCheckResult.getResult();
    }

    @RequestMapping(DIAGNOSTIC_PATH)
    public Page getDiagnostic(final HttpServletResponse response) {

        final Map<String, HealthCheck.Result> primaryDependencyResults =
                getHealthCheckResults(this.healthCheckRegistry.getPrimaryDependencies());
        // Ancillary checks run even when a primary check has already failed, so the page always
        // shows both groups.
        final Map<String, HealthCheck.Result> ancillaryDependencyResults =
                getHealthCheckResults(this.healthCheckRegistry.getAncillaryDependencies());
        // The result is true only if every primary and every ancillary check is healthy.
        final boolean success = getHealthChecksSuccess(primaryDependencyResults) &&
                getHealthChecksSuccess(ancillaryDependencyResults);
        response.setStatus(status(success));
        // Diagnostics are copied into a new list in the order of the registry map's values.
        return new DiagnosticHealthCheckPage.Builder(success).
                primaryDependencies(primaryDependencyResults).
                ancillaryDependencies(ancillaryDependencyResults).
                diagnostics(new ArrayList<>(this.healthDiagnosticRegistry.getDiagnostics().values())).
                build();
    }

    @RequestMapping(value = DIAGNOSTIC_PATH, produces = MediaType.APPLICATION_JSON_VALUE)
    public DiagnosticHealthCheck getDiagnosticAsJson(final HttpServletResponse response) {

        final HealthCheckService.StatusResult<DiagnosticHealthCheck> diagnosticHealthCheckResult =
                this.healthCheckService.executeDiagnosticHealthCheck(this.healthCheckRegistry,
                        this.healthDiagnosticRegistry);

        response.setStatus(status(diagnosticHealthCheckResult.isHealthy()));
        return diagnosticHealthCheckResult.getResult();
    }

    @RequestMapping(DEPENDENCY_LIST_PATH)
    public Page getDependencies(final HttpServletRequest request) {

        // Links use the request's context path as their base, e.g. "/app" with id "db" gives
        // "/app/meta/health/diagnostic/dependencies/db".
        final List<DependencyListPage.Dependency> dependencies =
                getDependencyList(this.healthCheckRegistry.getAllDependencies(), request.getContextPath());
        return new DependencyListPage.Builder().dependencies(dependencies).build();
    }

    @RequestMapping(value = DEPENDENCY_LIST_PATH, produces = MediaType.APPLICATION_JSON_VALUE)
    public DependencyList getDependenciesAsJson(final HttpServletRequest request) {

        // Link building is left to the service, which in the Spring bean reads the context path
        // itself.
        return this.healthCheckService.getDependencyList(this.healthCheckRegistry);
    }

    @RequestMapping(DEPENDENCY_PATH)
    public Page getDependency(final HttpServletRequest request,
                              final HttpServletResponse response,
                              @PathVariable final String id,
                              @RequestHeader final HttpHeaders headers) throws NoHandlerFoundException {

        // The lookup uses the id from the path against the registry's full dependency map, not the
        // display name.
        final HealthCheck healthCheck = this.healthCheckRegistry.getAllDependencies().get(id);

        if (healthCheck == null) {
            // Raising this makes an unknown id get the same not-found handling as an unmapped URL.
            throw new NoHandlerFoundException(request.getMethod(), request.getRequestURL().toString(), headers);
        }

        // Only the requested check runs, and its health alone decides the status code.
        final HealthCheck.Result result = healthCheck.check();
        response.setStatus(status(result.isHealthy()));
        return new DependencyHealthCheckPage.Builder(healthCheck.getName(), result).build();
    }

    @RequestMapping(value = DEPENDENCY_PATH, produces = MediaType.APPLICATION_JSON_VALUE)
    public DependencyHealthCheck getDependencyAsJson(final HttpServletRequest request,
                                                     final HttpServletResponse response,
                                                     @PathVariable final String id,
                                                     @RequestHeader final HttpHeaders headers)
            throws NoHandlerFoundException {

        final HealthCheckService.StatusResult<DependencyHealthCheck> healthCheckResult =
                this.healthCheckService.executeDependencyHealthCheck(this.healthCheckRegistry, id);

        // A null result from the service means no dependency has this id.
        if (healthCheckResult == null) {
            throw new NoHandlerFoundException(request.getMethod(), request.getRequestURL().toString(), headers);
        }
        response.setStatus(status(healthCheckResult.isHealthy()));
        return healthCheckResult.getResult();
    }

    @RequestMapping(VERSION_PATH)
    public Page getVersion(final HttpServletRequest request,
                           @RequestHeader final HttpHeaders headers)
            throws NoHandlerFoundException {

        // A null VersionCheck means the diagnostic registry yields no version data, which is
        // answered as not found.
        final VersionCheck check = this.healthCheckService.getVersionCheck(this.healthDiagnosticRegistry);

        if (check == null) {
            throw new NoHandlerFoundException(request.getMethod(), request.getRequestURL().toString(), headers);
        }

        // No status is set here, so a found version page is returned with the default status.
        return new VersionPage.Builder(check.getArtifactName(), check.getVersion()).
                buildDateTime(check.getBuildDateTime()).
                build();
    }

    @RequestMapping(value = VERSION_PATH, produces = MediaType.APPLICATION_JSON_VALUE)
    public VersionCheck getVersionAsJson(final HttpServletRequest request,
                                         @RequestHeader final HttpHeaders headers)
            throws NoHandlerFoundException {

        final VersionCheck check = this.healthCheckService.getVersionCheck(this.healthDiagnosticRegistry);

        if (check == null) {
            throw new NoHandlerFoundException(request.getMethod(), request.getRequestURL().toString(), headers);
        }
        return check;
    }

    private static List<DependencyListPage.Dependency> getDependencyList(final SortedMap<String, HealthCheck> healthChecks,
                                                                         final String baseUri) {

        final List<DependencyListPage.Dependency> dependencies = new ArrayList<>();
        // Entries follow the key order of the sorted map, each paired with a link built from its
        // id.
        for (final HealthCheck healthCheck : healthChecks.values()) {
            dependencies.add(new DependencyListPage.Dependency(healthCheck.getName(),
                    buildDependencyURI(healthCheck.getId(), baseUri)));
        }

        return dependencies;
    }

    private static int status(final boolean success) {
        // An unhealthy result maps to 500, so callers that only read status codes see a failure.
        return success ? HttpStatus.OK.value() : HttpStatus.INTERNAL_SERVER_ERROR.value();
    }

    private static Map<String, HealthCheck.Result> getHealthCheckResults(final SortedMap<String, HealthCheck> healthChecks) {
        // If two checks share a name, only the later result is kept, so the page shows and counts
        // one entry for that name.
        final Map<String, HealthCheck.Result> results = new TreeMap<>();
        for (final HealthCheck healthCheck : healthChecks.values()) {
            results.put(healthCheck.getName(), healthCheck.check());
        }
        return results;
    }

    private static boolean getHealthChecksSuccess(final Map<String, HealthCheck.Result> results) {
        // This stops at the first unhealthy result; an empty map returns true.
        for (final HealthCheck.Result result : results.values()) {
            if (!result.isHealthy()) {
                return false;
            }
        }
        return true;
    }

    private static URI buildDependencyURI(final String id, final String baseUri) {
        // With an empty base and id "db", this gives "/meta/health/diagnostic/dependencies/db".
        return UriComponentsBuilder.fromPath(baseUri).
                path(DEPENDENCY_PATH).
                buildAndExpand(id).
                toUri();
    }
}
