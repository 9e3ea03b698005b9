/*
 * Gathers data-access settings into one flat name-to-value map that the getters read. Entries of
 * the optional container config go in first, then those of the config, so the config wins on a
 * shared key. Every value is stored as its toString() text, which lets the connection getters cast
 * to String. copy() gives a second object with its own map and the same environment.
 */
package com.ixravio.careaware.core.dataaccess.compatibility;

import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.ibus.core.annotation.Environment;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.icommand.ContextData;

import java.util.HashMap;
import java.util.Map;

/**
 * A DataAccessConfig implementation that gets populated with values in a ContextData
 */
@Deprecated
public class CompatibilityDataAccessConfig implements DataAccessConfig {

    private final String env;
    private final Map<String, Object> map;

    /**
     * A constructor that takes in a config ContextData
     *
     * @param environment
     * @param config
     */
    public CompatibilityDataAccessConfig(@Environment String environment, ContextData config) {
        // Passes a null container config, so only the config's entries fill the map.
        this(environment, config, null);
    }

    /**
     * A constructor that takes in a config ContextData and a container config ContextData
     *
     * @param environment
     * @param config
     * @param containerConfig
     */
    @InjectValue
    public CompatibilityDataAccessConfig(@Environment String environment, ContextData config,
                                         @InjectValue(value = "containerConfig", required = false) ContextData containerConfig) {
        this.env = environment;

        this.map = new HashMap<String, Object>();


        // Container entries go in first so that config entries with the same key overwrite them;
        // if both set CONFIG_PARAMETER_CONNECTION_STRING, the config's value is kept.
        if (containerConfig != null) {
            for (Map.Entry<String, Object> entry : containerConfig.getEntries()) {
                // A null value here throws NullPointerException from toString(), and so does one
                // in the loop below.
                map.put(entry.getKey(), entry.getValue().toString());
            }
        }
        for (Map.Entry<String, Object> entry : config.getEntries()) {
            map.put(entry.getKey(), entry.getValue().toString());
        }
    }

    /**
     * A private constructor
     *
     * @param env
     * @param map
     */
    private CompatibilityDataAccessConfig(String env, Map<String, Object> map) {
        // Used by copy(): it keeps the given map as it is and does not convert its values.
        this.env = env;
        this.map = map;
    }

    @Override
    public String getEnvironment() {
        return env;
    }

    @Override
    public String getConnectionString() {
        return (String) getParameter("CONFIG_PARAMETER_CONNECTION_STRING");
    }

    @Override
    public String getConnectionUsername() {
        return (String) getParameter("CONFIG_PARAMETER_CONNECTION_USERNAME");
    }

    @Override
    public String getConnectionPassword() {
        return (String) getParameter("CONFIG_PARAMETER_CONNECTION_PASSWORD");
    }

    @Override
    public Map<String, Object> getParameters() {
        // Returns the internal map itself, so a caller's changes to it alter what getParameter and
        // the connection getters return.
        return map;
    }

    @Override
    public Object getParameter(String paramName) {
        return map.get(paramName);
    }

    @Override
    public DataAccessConfig copy() {
        // The new HashMap is a shallow copy, so adding or removing keys on one object does not
        // affect the other.
        return new CompatibilityDataAccessConfig(env, new HashMap<String, Object>(map));
    }
}
