package com.bradetec.ma.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mx.config.IAttributeDescription;
import com.bradetec.mx.config.IAttributeList;
import com.bradetec.mx.config.IAttributeMap;

/**
 * A part of a bean that is the value of one attribute of its parent: a group of attributes, a
 * map or a list.
 * <p>
 * A part read from its parent wraps the value there. A named group that is not set yet is empty
 * and is added to its parent when a value is first set in it; an item of a map or list that is
 * not there is refused. A new part, as the create methods make it, stands on its own until it is
 * set into its parent.
 */
public abstract class MgmtPartBase extends MgmtBase
{
    protected IMgmtBase m_parent;

    private String m_name;

    private final boolean m_list;

    private Object m_container;

    /**
     * @param list true if the part is an attribute list
     * @throws AttributeNotFoundException if the part is an item of a map or list that does not
     *             hold it
     */
    MgmtPartBase(IMgmtBase parent, String name, boolean isNew, boolean list) throws MgmtException
    {
        m_parent = parent;
        m_name = name;
        m_list = list;
        MgmtBase parentBase = (MgmtBase) parent;
        if (isNew)
        {
            m_container = parentBase.createContainer(name, list);
            return;
        }
        Object value = parentBase.getValue(name);
        if (value == null && (parent instanceof MgmtMapBase || parent instanceof MgmtListBase))
        {
            throw new AttributeNotFoundException("There is no item '" + name + "' in " + getConfigBeanName());
        }
        if (value != null && !(list ? value instanceof IAttributeList : value instanceof IAttributeMap))
        {
            throw new MgmtException("Attribute '" + name + "' of " + getConfigBeanName() + " is no " + (list ? "list" : "group"));
        }
        m_container = value;
    }

    Object getContainer(boolean create) throws MgmtException
    {
        if (m_container == null && create)
        {
            MgmtBase parentBase = (MgmtBase) m_parent;
            Object container = parentBase.createContainer(m_name, m_list);
            parentBase.putValue(m_name, container);
            m_container = container;
        }
        return m_container;
    }

    void attached(MgmtBase parent, String name)
    {
        m_parent = parent;
        m_name = name;
    }

    IAttributeDescription getDescription() throws MgmtException
    {
        if (m_container instanceof IAttributeMap)
        {
            return ((IAttributeMap) m_container).getAttributeDescription();
        }
        if (m_container instanceof IAttributeList)
        {
            return ((IAttributeList) m_container).getAttributeDescription();
        }
        return ((MgmtBase) m_parent).getDescription(m_name);
    }

    public IMgmtBase getParent()
    {
        return m_parent;
    }
}
