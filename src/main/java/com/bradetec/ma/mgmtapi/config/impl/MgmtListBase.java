package com.bradetec.ma.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtListBase;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mx.config.ConfigAttributeException;
import com.bradetec.mx.config.IAttributeList;

/**
 * A list of a bean, whose items have a zero based index and are addressed by its decimal string.
 */
public abstract class MgmtListBase extends MgmtPartBase implements IMgmtListBase
{
    public MgmtListBase(IMgmtBase parent, String name, boolean isNew) throws MgmtException
    {
        super(parent, name, isNew, true);
    }

    /**
     * @param index the index as a decimal string
     * @return the item, a bean for a reference; null if there is none
     */
    public Object getAttribute(String index) throws MgmtException
    {
        return toBean(getValue(index));
    }

    /**
     * Adds the item at the end.
     */
    public void add(Object value) throws MgmtException
    {
        IAttributeList list = (IAttributeList) getContainer(true);
        putValue(Integer.toString(list.size()), value);
    }

    public void insert(int index, Object value) throws MgmtException
    {
        IAttributeList list = (IAttributeList) getContainer(true);
        try
        {
            list.addAttribute(index, toStored(value));
        }
        catch (ConfigAttributeException | RuntimeException e)
        {
            throw new MgmtException("Unable to insert item " + index + " in " + getConfigBeanName() + ": " + e.getMessage(), e);
        }
    }

    /**
     * @throws AttributeNotFoundException if there is no item at the index
     */
    public void delete(int index) throws MgmtException
    {
        if (getValue(Integer.toString(index)) == null)
        {
            throw new AttributeNotFoundException("There is no item " + index + " in " + getConfigBeanName());
        }
        removeAttribute(Integer.toString(index));
    }
}
