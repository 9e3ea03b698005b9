package com.ixravio.careaware.datamodel.configuration.query;

import java.io.Serializable;

/**
 * A condition that selects configurations.
 */
public abstract class ConfigCondition implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Selects the configurations of the types with the ids.
     */
    public static class ConfigTypeCondition extends ConfigCondition {

        private static final long serialVersionUID = 1L;

        public String[] ids;

        public ConfigTypeCondition(String[] ids) {
            this.ids = ids;
        }
    }
}
