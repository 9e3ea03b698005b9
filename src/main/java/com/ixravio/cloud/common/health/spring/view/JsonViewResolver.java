/*
 * Resolves matching view names to a MappingJackson2JsonView that serializes the model with a
 * configurable ObjectMapper. Other names get null, so later resolvers in the chain get a chance.
 * The mapper defaults to one from JacksonObjectMapperFactory, and the parent resolver caches the
 * view built for each name.
 */
package com.ixravio.cloud.common.health.spring.view;

import com.ixravio.cloud.common.health.internal.Objects;
import com.ixravio.cloud.common.health.jackson.JacksonObjectMapperFactory;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Locale;
import java.util.regex.Pattern;

import org.springframework.stereotype.Component;
import org.springframework.web.servlet.View;
import org.springframework.web.servlet.view.json.MappingJackson2JsonView;

/**
 * Json ViewResolver that looks for view names matching a specified regular expression.
 */
@Component
public class JsonViewResolver extends AbstractHealthCheckViewResolver {

    private ObjectMapper objectMapper;

    /**
     * Keeps the parent's default pattern and order.
     */
    public JsonViewResolver() {
        this.objectMapper = JacksonObjectMapperFactory.createObjectMapper();
    }

    public JsonViewResolver(Pattern viewNamePattern) {
        this(viewNamePattern, Integer.MAX_VALUE);
    }

    public JsonViewResolver(Pattern viewNamePattern, int order) {
        this(viewNamePattern, order, JacksonObjectMapperFactory.createObjectMapper());
    }

    public JsonViewResolver(Pattern viewNamePattern, int order, ObjectMapper objectMapper) {
        super(viewNamePattern, order);
        this.objectMapper = Objects.requireNonNull(objectMapper, "objectMapper cannot be null");
    }

    public void setObjectMapper(ObjectMapper objectMapper) {
        this.objectMapper = Objects.requireNonNull(objectMapper, "objectMapper cannot be null");
    }

    public ObjectMapper getObjectMapper() {
        return objectMapper;
    }

    /**
     * Each view captures the mapper that is current when it is created, so setObjectMapper does
     * not change views already cached.
     */
    @Override
    protected View loadView(String viewName, Locale locale) throws Exception {
        return getPattern().matcher(viewName).matches() ? getView(objectMapper) : null;
    }

    private static MappingJackson2JsonView getView(ObjectMapper objectMapper) {
        MappingJackson2JsonView view = new MappingJackson2JsonView();
        view.setObjectMapper(objectMapper);
        // A model with one entry is written as that entry's value alone, so a model holding health
        // mapped to status yields the JSON of status rather than an object keyed by health.
        view.setExtractValueFromSingleKeyModel(true);
        return view;
    }
}
