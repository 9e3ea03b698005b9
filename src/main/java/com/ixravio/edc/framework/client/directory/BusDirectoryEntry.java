/*
 * Pairs a name with a value, both fixed at construction and returned as given. Serializing an
 * entry also needs its value to be serializable, or writing it fails.
 */
package com.ixravio.edc.framework.client.directory;

import java.io.Serializable;

/**
 * A named value held in the bus directory.
 */
@Deprecated
public class BusDirectoryEntry implements Serializable {

    private static final long serialVersionUID = 1L;

    private final String m_name;

    private final Object m_value;

    public BusDirectoryEntry(String _name, Object _value) {
        m_name = _name;
        m_value = _value;
    }

    public String getName() {
        return m_name;
    }

    public Object getValue() {
        return m_value;
    }
}
