package com.bradetec.mx.config;

/**
 * A false result keeps the change from reaching the listener.
 */
public interface IConfigChangeFilter
{
    /**
     * is this config change should be passed to ConfigChangeListener
     * @param configChange
     */
    public boolean isConfigChangeEnabled( ConfigChange configChange );
}
