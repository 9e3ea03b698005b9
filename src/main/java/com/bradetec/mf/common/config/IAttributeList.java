package com.bradetec.mf.common.config;

import java.util.ArrayList;

/**
 * An ordered list of attribute values of a directory element.
 */
public interface IAttributeList
{
    int getCount();

    Object getItem(int index);

    /**
     * @return a copy of the items; nested sets and lists are the live ones.
     */
    ArrayList getItems();

    /**
     * Appends a simple value (not a set or list).
     */
    void addObjectItem(Object value) throws ConfigException;

    IAttributeSet addNewAttributeSetItem() throws ConfigException;

    IAttributeList addNewAttributeListItem() throws ConfigException;
}
