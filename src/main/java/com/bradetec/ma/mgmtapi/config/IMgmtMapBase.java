package com.bradetec.ma.mgmtapi.config;

import java.util.List;

/**
 * A map in a management bean, whose items are keyed by name.
 */
public interface IMgmtMapBase extends IMgmtBase
{
    /**
     * @return the keys of the items, sorted; removing a key through the list's iterator removes
     *         the item from the map
     */
    public List getKeyNames() throws MgmtException;
}
