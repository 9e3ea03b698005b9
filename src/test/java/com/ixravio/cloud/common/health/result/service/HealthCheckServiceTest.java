/*
 * Tests that HealthCheckService turns a HealthCheckRegistry and a HealthDiagnosticRegistry into
 * primary, diagnostic, single-dependency, dependency-list and version results. The fixed checks
 * are a healthy primary "db", an unreachable primary URI check "auth" that returns 503, and an
 * unhealthy ancillary "cache". Results list dependencies sorted by id whatever the registration
 * order, and the anonymous subclass supplies the link of each dependency. A second test covers
 * empty registries and a null list.
 */
package com.ixravio.cloud.common.health.result.service;

import static org.assertj.core.api.Assertions.assertThat;
import static org.assertj.core.api.Assertions.assertThatThrownBy;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.HealthCheckRegistry;
import com.ixravio.cloud.common.health.HealthDiagnostic;
import com.ixravio.cloud.common.health.HealthDiagnosticRegistry;
import com.ixravio.cloud.common.health.UriHealthCheck;
import com.ixravio.cloud.common.health.diagnostics.BuildPropertiesDiagnostic;
import com.ixravio.cloud.common.health.diagnostics.ServerDiagnostic;
import com.ixravio.cloud.common.health.result.DependencyHealthCheck;
import com.ixravio.cloud.common.health.result.DiagnosticHealthCheck;
import com.ixravio.cloud.common.health.result.PrimaryHealthCheck;
import com.ixravio.cloud.common.health.result.VersionCheck;

import java.net.URI;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.Map;

import org.junit.jupiter.api.Test;

class HealthCheckServiceTest {

    /**
     * Builds a check that returns the given result without any I/O; its name is the id plus "
     * name".
     */
    static HealthCheck check(String id, HealthCheck.Type type, HealthCheck.Result result) {
        return new HealthCheck() {
            public String getId() { return id; }
            public String getName() { return id + " name"; }
            public Type getType() { return type; }
            public Result check() { return result; }
        };
    }

    /**
     * The fixed 503 result stands in for a real request to port 1, and the URI still ends up in
     * the HTTP service part of the result.
     */
    static final UriHealthCheck AUTH = new UriHealthCheck() {
        public URI getURI() { return URI.create("http://localhost:1/auth"); }
        public String getId() { return "auth"; }
        public String getName() { return "Auth"; }
        public Type getType() { return Type.PRIMARY; }
        public Result check() { return Result.unhealthy(503, "Status Code: 503"); }
    };

    /**
     * Registered in the order db, auth, cache, which differs from the id order the assertions
     * expect.
     */
    final HealthCheckRegistry checks = new HealthCheckRegistry(Arrays.asList(
            check("db", HealthCheck.Type.PRIMARY, HealthCheck.Result.healthy("ok")), AUTH,
            check("cache", HealthCheck.Type.ANCILLARY, HealthCheck.Result.unhealthy("down"))));

    /**
     * getDependencyUri is the one method the subclass supplies; each dependency's self link comes
     * from it.
     */
    final HealthCheckService service = new HealthCheckService() {
        protected URI getDependencyUri(HealthCheck healthCheck) {
            return URI.create("/meta/health/diagnostic/dependencies/" + healthCheck.getId());
        }
    };

    @Test
    void registryChecksBecomeResults() {
        HealthCheckService.StatusResult<PrimaryHealthCheck> primary = service.executePrimaryHealthCheck(checks);
        // One failing primary dependency, auth, makes the whole primary result unhealthy.
        assertThat(primary.isHealthy()).isFalse();
        // Only PRIMARY checks appear, sorted by id: db and auth become auth, db; the ancillary
        // cache is left out.
        assertThat(primary.getResult().getDependencies()).extracting(PrimaryHealthCheck.Dependency::getId)
                .containsExactly("auth", "db");
        PrimaryHealthCheck.Dependency auth = primary.getResult().getDependencies().get(0);
        assertThat(auth.isHealthy()).isFalse();
        // For a UriHealthCheck, the check's URI and the status code from its result are copied
        // into the HTTP service details.
        assertThat(auth.getType().getHttpService().getUrl()).isEqualTo(AUTH.getURI());
        assertThat(auth.getType().getHttpService().getStatus()).isEqualTo(503);
        assertThat(auth.getLinks().getSelf()).hasToString("/meta/health/diagnostic/dependencies/auth");
        assertThat(primary.getResult().getDependencies().get(1).getMessage()).isEqualTo("ok");

        Date started = new Date(1000L);
        HealthDiagnostic extra = new HealthDiagnostic() {
            public String getId() { return "pool"; }
            public String getName() { return "Pool"; }
            public Map<String, ?> getDetails() { return Collections.singletonMap("size", 4); }
        };
        // The server and build-properties diagnostics fill fixed parts of the result, while the
        // extra diagnostic "pool" goes to the extensions.
        HealthDiagnosticRegistry diagnostics = new HealthDiagnosticRegistry(Arrays.asList(
                new ServerDiagnostic(started, "host1"),
                new BuildPropertiesDiagnostic(), extra));
        HealthCheckService.StatusResult<DiagnosticHealthCheck> diagnostic =
                service.executeDiagnosticHealthCheck(checks, diagnostics);
        assertThat(diagnostic.isHealthy()).isFalse();
        assertThat(diagnostic.getResult().getServer().getHostName()).isEqualTo("host1");
        assertThat(diagnostic.getResult().getServer().getStartupDateTime()).isEqualTo(started);
        // The build version comes from BuildPropertiesDiagnostic and must start with major.minor
        // digits.
        assertThat(diagnostic.getResult().getBuild().getVersion()).matches("\\d+\\.\\d+.*");
        assertThat(diagnostic.getResult().getBuild().getBuildDateTime()).isBefore(new Date());
        assertThat(diagnostic.getResult().getBuild().getExtensions()).containsOnlyKeys("groupId", "artifactId");
        // Only diagnostics other than server and build reach the extensions, keyed by id.
        assertThat(diagnostic.getResult().getExtensions()).containsOnlyKeys("pool");
        // The diagnostic view lists both check types, sorted by id, with an isPrimary flag and the
        // message of each result.
        assertThat(diagnostic.getResult().getDependencies()).extracting(DiagnosticHealthCheck.Dependency::getId,
                DiagnosticHealthCheck.Dependency::isPrimary, DiagnosticHealthCheck.Dependency::getMessage)
                .containsExactly(org.assertj.core.groups.Tuple.tuple("auth", true, "Status Code: 503"),
                        org.assertj.core.groups.Tuple.tuple("cache", false, "down"),
                        org.assertj.core.groups.Tuple.tuple("db", true, "ok"));

        HealthCheckService.StatusResult<DependencyHealthCheck> cache = service.executeDependencyHealthCheck(checks, "cache");
        assertThat(cache.isHealthy()).isFalse();
        assertThat(cache.getResult().isPrimary()).isFalse();
        // An id that matches no registered check gives null.
        assertThat(service.executeDependencyHealthCheck(checks, "none")).isNull();
        // Each link path is exactly what getDependencyUri built from the check id.
        assertThat(service.getDependencyList(checks).getDependencies()).extracting(d -> d.getLinks().getSelf().getPath())
                .containsExactly("/meta/health/diagnostic/dependencies/auth", "/meta/health/diagnostic/dependencies/cache",
                        "/meta/health/diagnostic/dependencies/db");

        VersionCheck version = service.getVersionCheck(diagnostics);
        assertThat(version.getArtifactName()).isNotBlank().doesNotContain("@");
        // The version check reads the same build version that the diagnostic result reports.
        assertThat(version.getVersion()).isEqualTo(diagnostic.getResult().getBuild().getVersion());
    }

    @Test
    void emptyRegistriesAreHealthyAndNullsAreRejected() {
        HealthCheckRegistry none = new HealthCheckRegistry(Collections.<HealthCheck>emptyList());
        HealthDiagnosticRegistry noDiagnostics = new HealthDiagnosticRegistry(Collections.<HealthDiagnostic>emptyList());
        // With no checks, nothing fails, so the primary result is healthy.
        assertThat(service.executePrimaryHealthCheck(none).isHealthy()).isTrue();
        // Without a ServerDiagnostic, the server part is null.
        assertThat(service.executeDiagnosticHealthCheck(none, noDiagnostics).getResult().getServer()).isNull();
        // Without a build-properties diagnostic, no version check can be built.
        assertThat(service.getVersionCheck(noDiagnostics)).isNull();
        assertThatThrownBy(() -> new HealthCheckRegistry(null)).isInstanceOf(IllegalArgumentException.class);
        // Two runs over the same registry give equal results, so the results compare by value.
        assertThat(service.executePrimaryHealthCheck(none)).isEqualTo(service.executePrimaryHealthCheck(none));
    }
}
