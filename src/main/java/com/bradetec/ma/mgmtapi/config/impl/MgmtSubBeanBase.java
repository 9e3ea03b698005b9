package com.bradetec.ma.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtSubBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtException;

/**
 * A named group of attributes of a bean, or an item of a map or list, with the typed accessors
 * of a bean.
 */
public abstract class MgmtSubBeanBase extends MgmtPartBase implements IMgmtSubBeanBase
{
    /**
     * @param parent the bean, group, map or list that holds the group
     * @param name its attribute name there
     * @param isNew true to create a new group, to be set into the parent
     */
    public MgmtSubBeanBase(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
        super(parent, name, isNew, false);
    }
}
