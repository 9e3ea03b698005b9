/*
 * Request-scoped HealthCheckService that turns each HealthCheck into a link under the servlet
 * context path of the request being served. The target-class proxy lets longer-lived beans hold
 * it, while each request gets its own instance, so the context path always comes from the caller's
 * request.
 */
package com.ixravio.cloud.common.health.spring;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.result.service.HealthCheckService;

import java.net.URI;

import org.springframework.context.annotation.Scope;
import org.springframework.context.annotation.ScopedProxyMode;
import org.springframework.stereotype.Component;
import org.springframework.web.context.WebApplicationContext;
import org.springframework.web.servlet.support.ServletUriComponentsBuilder;
import org.springframework.web.util.UriComponentsBuilder;

/**
 * Request-scoped HealthCheckService that builds dependency URIs from the current servlet context path.
 *
 */
@Component
@Scope(value = WebApplicationContext.SCOPE_REQUEST, proxyMode = ScopedProxyMode.TARGET_CLASS)
public class HealthCheckServiceBean extends HealthCheckService {

    /**
     * The id is appended after this, so with context "/app" and id "db" the URI becomes
     * "/app/meta/health/diagnostic/dependencies/db", the same path HealthController maps as
     * DEPENDENCY_PATH.
     */
    private static final String DEPENDENCY_PATH = "/meta/health/diagnostic/dependencies/";

    /**
     * {@inheritDoc}
     */
    @Override
    protected URI getDependencyUri(final HealthCheck healthCheck) {
        // This reads the request bound to the current thread, so it only works while a request is
        // being handled.
        final String context = ServletUriComponentsBuilder.fromCurrentContextPath().build().getPath();
        return UriComponentsBuilder.fromPath(context).
                path(DEPENDENCY_PATH).
                path(healthCheck.getId()).
                build().
                toUri();
    }
}
