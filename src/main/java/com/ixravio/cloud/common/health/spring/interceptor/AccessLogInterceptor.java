/*
 * Marks requests whose HTTP method and response status both fall in the configured sets by setting
 * a request attribute after the handler has run. By default only HEAD requests answered with 200
 * are marked. Both collections are fixed at construction and are only read afterwards.
 */
package com.ixravio.cloud.common.health.spring.interceptor;

import com.ixravio.cloud.common.health.internal.Objects;

import java.util.Collection;
import java.util.Collections;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.http.HttpMethod;
import org.springframework.http.HttpStatus;
import org.springframework.web.servlet.ModelAndView;
import org.springframework.web.servlet.handler.HandlerInterceptorAdapter;

/**
 * Used to suppress Common Access Logs for frequently called endpoints.
 *
 */
public class AccessLogInterceptor extends HandlerInterceptorAdapter {
    /**
     * Name of the request attribute that is set to the string "true" on matching requests.
     */
    private static final String SKIP_ACCESS_LOG = "skipAccessLog";

    private final Collection<String> httpMethods;
    private final Collection<Integer> httpStatuses;

    public AccessLogInterceptor() {
        this(Collections.singleton(HttpMethod.HEAD.name()), Collections.singleton(HttpStatus.OK.value()));
    }

    public AccessLogInterceptor(Collection<String> httpMethods, Collection<Integer> httpStatuses) {
        this.httpMethods = Objects.requireNonNull(httpMethods, "httpMethods cannot be null");
        this.httpStatuses = Objects.requireNonNull(httpStatuses, "httpStatuses cannot be null");
    }

    /**
     * Runs after the handler, so the status checked is the one the handler set, and Spring does
     * not call postHandle when the handler throws. With the defaults, HEAD answered with 200 is
     * marked, while GET with 200 or HEAD with 404 is not.
     */
    @Override
    public void postHandle(HttpServletRequest request, HttpServletResponse response, Object handler,
            ModelAndView modelAndView) throws Exception {
        if (httpMethods.contains(request.getMethod())) {
            if (httpStatuses.contains(response.getStatus())) {
                request.setAttribute(SKIP_ACCESS_LOG, "true");
            }
        }
        super.postHandle(request, response, handler, modelAndView);
    }
}
