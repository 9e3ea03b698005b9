/*
 * Binds the ibus.datasources map of string keys to DatasourceProperties. The default LinkedHashMap
 * keeps insertion order, although setDatasources can replace it with any map.
 */
package com.ixravio.careaware.cloud.config;

import java.util.LinkedHashMap;
import java.util.Map;

import org.springframework.boot.context.properties.ConfigurationProperties;

/**
 * Registry for any IBus datasources.
 */
@ConfigurationProperties(prefix = "ibus")
public class IBusDatasourceRegistry {
    private Map<String, DatasourceProperties> datasources = new LinkedHashMap<>();

    public void setDatasources(Map<String, DatasourceProperties> datasources) {
        this.datasources = datasources;
    }

    public Map<String, DatasourceProperties> getDatasources() {
        return datasources;
    }

}
