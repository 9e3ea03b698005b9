package com.bradetec.mf.common.config;

import java.util.HashMap;

/**
 * Named attributes of a directory element. A value is a String, Integer, Long, Boolean,
 * BigDecimal, byte[], Date, Reference, or a nested IAttributeSet or IAttributeList.
 */
public interface IAttributeSet
{
    Object getAttribute(String name);

    /**
     * @return a copy of the name to value map; nested sets and lists are the live ones.
     */
    HashMap getAttributes();

    IAttributeSet createAttributeSet(String name) throws ConfigException;

    IAttributeList createAttributeList(String name) throws ConfigException;

    void setStringAttribute(String name, String value) throws ConfigException;

    /**
     * Sets a simple value (not a set or list).
     */
    void setObjectAttribute(String name, Object value) throws ConfigException;

    /**
     * Deleting an absent attribute is no error.
     */
    void deleteAttribute(String name) throws ConfigException;

    /**
     * @return null if there is no such attribute.
     */
    IAttributeMetaData getAttributeMetaData(String name);

    /**
     * @return the names of template attributes that a subclassed element deleted.
     */
    String[] getDeletedAttributesInThisSubclassed();
}
