/*
 * Holds the username of whoever changes a configuration, serializable and fixed at construction; a
 * null name is kept as given.
 */
package com.ixravio.careaware.datamodel.configuration.query;

import java.io.Serializable;

/**
 * Who makes a change to a configuration.
 */
public class ModifyPrincipal implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String username;

    public ModifyPrincipal(String username) {
        this.username = username;
    }

    public String getUsername() {
        return username;
    }
}
