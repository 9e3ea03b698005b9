package com.ixravio.careaware.cloud.filter;

import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.Objects;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.web.filter.GenericFilterBean;

/**
 * This {@code Filter} marks requests to be skipped from access logging by setting the {@code SKIP_ACCESS_LOG} request
 * attribute to {@code true} when the request method and response status match the configured ones. By default it
 * marks HEAD requests that return 200 status code.
 */
public class AccessLogFilter extends GenericFilterBean {

    /**
     * Request attribute read by access logging; it is set to the string "true", not a Boolean.
     */
    protected static final String SKIP_ACCESS_LOG = "skipAccessLog";

    private final Collection<String> httpMethods;
    private final Collection<Integer> httpStatuses;

    /**
     * Creates an ignore access log filter for HEAD requests that return 200.
     */
    public AccessLogFilter() {
        // Methods are compared case-sensitively with getMethod(), e.g. "HEAD".
        this(Collections.singleton(HttpMethod.HEAD.name()), Collections.singleton(HttpStatus.OK.value()));
    }

    /**
     * Creates an ignore access log filter with ignore HTTP methods and statuses.
     *
     * @param httpMethods  methods to skip access logs
     * @param httpStatuses statuses to skip access logs
     */
    public AccessLogFilter(Collection<String> httpMethods,
                           Collection<Integer> httpStatuses) {
        this.httpMethods = Objects.requireNonNull(httpMethods, "httpMethods cannot be null");
        // Empty collections are allowed and mean no request is ever marked.
        this.httpStatuses = Objects.requireNonNull(httpStatuses, "httpStatuses cannot be null");
    }

    @Override
    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // The status is final only after downstream processing, so the check runs after the chain.
        // Only HTTP requests are expected; the casts below assume it.
        chain.doFilter(request, response);

        if (httpMethods.contains(((HttpServletRequest) request).getMethod()) && httpStatuses.contains(((HttpServletResponse) response).getStatus())) {
            request.setAttribute(SKIP_ACCESS_LOG, "true");
        }
    }
}
