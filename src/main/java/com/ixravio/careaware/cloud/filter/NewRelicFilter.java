/*
 * Marks each request so the New Relic Java agent skips instrumenting it, by setting an ignore
 * attribute once the rest of the filter chain has run.
 */
package com.ixravio.careaware.cloud.filter;

import java.io.IOException;

import javax.servlet.FilterChain;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.springframework.core.Ordered;
import org.springframework.core.annotation.Order;
import org.springframework.web.filter.OncePerRequestFilter;

/**
 * Lowest precedence places this filter after other ordered filters in the chain.
 */
@Order(Ordered.LOWEST_PRECEDENCE)
public class NewRelicFilter extends OncePerRequestFilter {

    protected static final String COM_NEWRELIC_AGENT_IGNORE = "com.newrelic.agent.IGNORE";

    @Override
    protected void doFilterInternal(HttpServletRequest request, HttpServletResponse response, FilterChain filterChain) throws ServletException, IOException {
        // The attribute is set only after downstream processing returns, and OncePerRequestFilter
        // keeps this from repeating on forwards or includes.
        filterChain.doFilter(request, response);

        // This attribute is picked up from the new relic java agent to skip instrumentation
        request.setAttribute(COM_NEWRELIC_AGENT_IGNORE, true);
    }
}
