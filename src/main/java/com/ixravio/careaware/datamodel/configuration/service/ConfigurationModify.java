/*
 * Carries one requested change to a configuration: the path it applies to, the new configuration
 * as a serialized string, and the principal making the change. The constructor sets the three
 * final fields once, and the getters only read them.
 */
package com.ixravio.careaware.datamodel.configuration.service;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;
import com.ixravio.careaware.datamodel.configuration.query.ModifyPrincipal;

import java.io.Serializable;

/**
 * A change of a configuration: its new values in serialized form (null deletes it) and who makes
 * it.
 */
public class ConfigurationModify implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ConfigurationPath path;
    private final String configuration;
    private final ModifyPrincipal principal;

    public ConfigurationModify(ConfigurationPath path, String configuration, ModifyPrincipal principal) {
        this.path = path;
        this.configuration = configuration;
        this.principal = principal;
    }

    public ConfigurationPath getPath() {
        return path;
    }

    /**
     * Returns the string exactly as passed to the constructor; callers must test for null before
     * parsing it, because null stands for a deletion.
     */
    public String getConfiguration() {
        return configuration;
    }

    public ModifyPrincipal getPrincipal() {
        return principal;
    }
}
