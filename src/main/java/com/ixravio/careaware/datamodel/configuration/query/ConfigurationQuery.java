package com.ixravio.careaware.datamodel.configuration.query;

import java.io.Serializable;

/**
 * A search for configurations; without a condition it selects all.
 */
public class ConfigurationQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    public ConfigCondition condition;

    public ConfigurationQuery() {
    }

    public ConfigurationQuery(ConfigCondition condition) {
        this.condition = condition;
    }
}
