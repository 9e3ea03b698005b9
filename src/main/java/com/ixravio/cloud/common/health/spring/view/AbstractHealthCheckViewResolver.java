/*
 * Holds the view-name pattern and the resolver order shared by the JSON and HTML health-check
 * resolvers, which test names against getPattern in loadView. By default, names made of meta/
 * followed by at least one character match. The default order is Integer.MAX_VALUE, the lowest
 * precedence, so other resolvers are consulted first.
 */
package com.ixravio.cloud.common.health.spring.view;

import com.ixravio.cloud.common.health.internal.Objects;

import java.util.regex.Pattern;

import org.springframework.core.Ordered;
import org.springframework.web.servlet.view.AbstractCachingViewResolver;

/**
 * Abstract ViewResolver that resolves views whose names match a configurable pattern.
 *
 * @see AbstractCachingViewResolver
 */
public abstract class AbstractHealthCheckViewResolver extends AbstractCachingViewResolver implements Ordered {
    /**
     * Subclasses match this against the whole name, so meta/health matches, but meta/ and
     * app/meta/health do not.
     */
    private static final Pattern VIEW_NAME_PATTERN = Pattern.compile("meta/.+");

    private Pattern pattern;
    private int order;

    public AbstractHealthCheckViewResolver() {
        this(VIEW_NAME_PATTERN, Integer.MAX_VALUE);
    }

    public AbstractHealthCheckViewResolver(Pattern viewNamePattern) {
        this(viewNamePattern, Integer.MAX_VALUE);
    }

    public AbstractHealthCheckViewResolver(Pattern viewNamePattern, int order) {
        this.pattern = Objects.requireNonNull(viewNamePattern, "viewNamePattern cannot be null");
        this.order = order;
    }

    public void setPattern(Pattern viewNamePattern) {
        this.pattern = Objects.requireNonNull(viewNamePattern, "viewNamePattern cannot be null");
    }

    public Pattern getPattern() {
        return pattern;
    }

    public void setOrder(int order) {
        this.order = order;
    }

    @Override
    public int getOrder() {
        return order;
    }
}
