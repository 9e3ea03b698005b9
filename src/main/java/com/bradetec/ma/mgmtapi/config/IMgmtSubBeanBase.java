package com.bradetec.ma.mgmtapi.config;

/**
 * A named group of attributes within a management bean, or an item of a map or list in it.
 */
public interface IMgmtSubBeanBase extends IMgmtBase
{
    public boolean getBooleanAttribute(String name) throws MgmtException;

    public void setBooleanAttribute(String name, boolean value) throws MgmtException;

    /**
     * @return the value that was removed, or null if the attribute was not set
     */
    public Object removeAttribute(String name) throws MgmtException;
}
