package com.ixravio.careaware.datamodel.configuration.query;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;

import java.io.Serializable;

/**
 * A search for the versions of a configuration, newest first: count versions from the start-th.
 */
public class VersionQuery implements Serializable {

    private static final long serialVersionUID = 1L;

    private final ConfigurationPath path;
    private final int start;
    private final int count;

    public VersionQuery(ConfigurationPath path, int start, int count) {
        this.path = path;
        this.start = start;
        this.count = count;
    }

    public ConfigurationPath getPath() {
        return path;
    }

    public int getStart() {
        return start;
    }

    public int getCount() {
        return count;
    }
}
