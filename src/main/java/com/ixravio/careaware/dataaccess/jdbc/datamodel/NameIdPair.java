package com.ixravio.careaware.dataaccess.jdbc.datamodel;

/**
 * The id and the name of a database host, for example its server id and host name.
 */
public class NameIdPair {
    private final int id;
    private final String name;

    public NameIdPair(int id, String name) {
        this.id = id;
        this.name = name;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name + " (" + id + ")";
    }
}
