package com.ixravio.careaware.cloud.filter;

import com.ixravio.careaware.ibus.connection.impl.CorrelationContext;
import com.ixravio.careaware.ibus.core.IBusUtils;

import java.io.IOException;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import javax.servlet.Filter;
import javax.servlet.FilterChain;
import javax.servlet.FilterConfig;
import javax.servlet.ServletException;
import javax.servlet.ServletRequest;
import javax.servlet.ServletResponse;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletRequestWrapper;
import javax.servlet.http.HttpServletResponse;

/**
 * Servlet Filter that sets the correlation ID from the request header, or generates a new one, for the duration of
 * the request and returns it in the response header. Requests on excluded paths are passed through unchanged.
 */
public class CorrelationIdFilter implements Filter {

    /**
     * Request URI prefixes from the comma-separated "excludedPaths" init parameter.
     */
    private final Set<String> excludedPaths = new HashSet<>();

    public void init(FilterConfig fConfig) {
        String paths = fConfig.getInitParameter("excludedPaths");
        if (!IBusUtils.isEmpty(paths)) {
            // Split on commas without trimming, so "/a, /b" yields " /b", which matches no URI;
            // list entries without spaces.
            excludedPaths.addAll(Arrays.asList(paths.split(",")));
        }
    }

    public void doFilter(ServletRequest request, ServletResponse response, FilterChain chain) throws IOException, ServletException {
        // hold on to the old value, if any
        String previous = CorrelationContext.getId();

        // The finally block restores the prior ID even when the chain throws or the path is
        // excluded, so this request's ID never outlives it.
        try {
            HttpServletRequest httpRequest = (HttpServletRequest) request;

            // check if excluded, don't touch ID if excluded
            for (String excluded : excludedPaths) {
                // Prefix match on the URI including context path; "/health" also excludes
                // "/healthcheck".
                if (httpRequest.getRequestURI().startsWith(excluded)) {
                    chain.doFilter(request, response);
                    return;
                }
            }

            String correlationId = httpRequest.getHeader("Ixravio-Correlation-Id");
            // A generated ID is exposed through a wrapped request so code reading the header
            // downstream sees the same value; a header-supplied ID is already there.
            if (IBusUtils.isBlank(correlationId)) {
                // No ID in the header, so generate one and expose it on the request
                CorrelationContext.Advanced.generateAndSet();
                correlationId = CorrelationContext.getId();
                httpRequest = new CorrelationIdRequestWrapper(httpRequest, correlationId);
            } else {
                // Use the ID from the header
                CorrelationContext.Advanced.setId(correlationId);
            }

            HttpServletResponse httpServletResponse = (HttpServletResponse) response;
            // Set before the chain runs, while the response is not yet committed.
            httpServletResponse.setHeader("Ixravio-Correlation-Id", correlationId);
            chain.doFilter(httpRequest, response);
        } finally {
            // put back the old value
            CorrelationContext.Advanced.setId(previous);
        }
    }

    public void destroy() {
    }

    /**
     * Replaces only the correlation header; every other header comes from the wrapped request.
     */
    private static class CorrelationIdRequestWrapper extends HttpServletRequestWrapper {

        private final String correlationId;

        public CorrelationIdRequestWrapper(HttpServletRequest request, String correlationId) {
            super(request);
            this.correlationId = correlationId;
        }

        @Override
        public String getHeader(String name) {
            if ("Ixravio-Correlation-Id".equals(name)) {
                return correlationId;
            }
            return super.getHeader(name);
        }
    }
}
