package com.ixravio.cloud.common.health.jackson;

import com.fasterxml.jackson.annotation.JsonInclude;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.fasterxml.jackson.databind.SerializationFeature;
import com.fasterxml.jackson.databind.util.StdDateFormat;

/**
 * Creates the {@link ObjectMapper} that writes the health check results as JSON.
 */
public final class JacksonObjectMapperFactory {

    private JacksonObjectMapperFactory() {
    }

    /**
     * @return a new mapper that leaves out null values and writes dates as ISO-8601 text in UTC
     */
    public static ObjectMapper createObjectMapper() {
        final ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.setSerializationInclusion(JsonInclude.Include.NON_NULL);
        objectMapper.disable(SerializationFeature.WRITE_DATES_AS_TIMESTAMPS);
        objectMapper.setDateFormat(new StdDateFormat().withColonInTimeZone(true));
        return objectMapper;
    }
}
