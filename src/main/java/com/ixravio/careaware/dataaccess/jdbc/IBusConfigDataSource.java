/*
 * Holds the DataAccessConfig that subclasses read their connection string from, with a setter that
 * returns the subclass type for chained setup.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.DataAccessConfig;

abstract class IBusConfigDataSource<T extends IBusConfigDataSource<T>> extends IBusDataSource<T>
{
    DataAccessConfig config;

    /**
     * @return the config
     */
    public DataAccessConfig getConfig()
    {
        return config;
    }

    /**
     * @param config
     *            the config to set
     */
    public @SuppressWarnings("unchecked") T setConfig(DataAccessConfig config)
    {
        this.config = config;
        // The unchecked cast returns this object typed as T; it holds when T is the object's own
        // class.
        return (T) this;
    }
}
