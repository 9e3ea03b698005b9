package com.ixravio.system.registry.genesis.config;

import com.ixravio.system.registry.RegistryException;

/**
 * <code>ConfigResourceMissingException</code> is thrown when a required
 * configuration resource cannot be found.
 */
@Deprecated
public class ConfigResourceMissingException extends RegistryException {

    // ///////////////////////////////////////////////////////////////////////////
    //
    // constants
    //
    // ///////////////////////////////////////////////////////////////////////////

    /** The serial version id. */
    private static final long serialVersionUID = 4682130947926635293L;

    // ///////////////////////////////////////////////////////////////////////////
    //
    // variables
    //
    // ///////////////////////////////////////////////////////////////////////////

    /** Defines the resource missed. */
    private String resource;

    // ///////////////////////////////////////////////////////////////////////////
    //
    // ctors
    //
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Creates the exception for the missing resource.
     * 
     * @param resource
     *            the resource that couldn't be found.
     */
    public ConfigResourceMissingException(String resource) {
        // The message embeds the resource name as passed. The registry passes the already
        // decorated name, with "properties/" prefixed when it had no directory.
        super("The resource, " + resource + " is missing.");
        this.resource = resource;
    }

    // ///////////////////////////////////////////////////////////////////////////
    //
    // getters
    //
    // ///////////////////////////////////////////////////////////////////////////

    /**
     * Returns the missing resource.
     * 
     * @return resource that couldn't be found.
     */
    public String getResource() {
        // Returns the same string given to the constructor, so callers see exactly which name was
        // searched.
        return resource;
    }
}
