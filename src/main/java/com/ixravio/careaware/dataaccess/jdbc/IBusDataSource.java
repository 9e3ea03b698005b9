package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.io.PrintWriter;
import java.sql.SQLException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Base class for all CareAware data sources.
 * 
 * @param <T>
 *            recursive generic type allowing subclasses to return themselves from all setters
 */
public abstract class IBusDataSource<T extends IBusDataSource<T>> implements DataSource {
    private static final I18N I18N = I18NFactory.createI18N(IBusDataSource.class);
    /**
     * This may be null. unwrap and isWrapperFor check for that before delegating.
     */
    protected DataSource dataSource;

    private String env;

    /**
     * Returns the environment that returned database connections are assigned to, or null if none is set.
     * 
     * @return the name of the environment of the connection
     */
    public String getEnv() {
        return env;
    }

    /**
     * Sets the environment that returned connections are assigned to.
     * 
     * @param env
     *            the env to set
     */
    @SuppressWarnings("unchecked")
    public T env(String env) {
        this.env = env;
        return (T) this;
    }

    /**
     * @return the dataSource
     */
    public DataSource getDataSource() {
        return dataSource;
    }

    /**
     * @param dataSource
     *            the dataSource to set
     */
    @SuppressWarnings("unchecked")
    public T dataSource(DataSource dataSource) {
        this.dataSource = dataSource;
        return (T) this;
    }

    @Override
    public PrintWriter getLogWriter() {
        // The log writer and login timeout are not supported. Setters ignore their argument, and
        // getters return null or 0.
        return null;
    }

    @Override
    public void setLogWriter(PrintWriter out) {}

    @Override
    public void setLoginTimeout(int seconds) {}

    @Override
    public int getLoginTimeout() {
        return 0;
    }

    @Override
    public Logger getParentLogger() {
        return null;
    }

    @Override
    public <T> T unwrap(Class<T> iface) throws SQLException {
        // The lookup order is this object, then the wrapped source. isWrapperFor keeps the same
        // order.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        // Delegating lets callers reach a source several wrappers deep, such as the
        // IBusConfigDataSource used by getJdbcConnectionString.
        if (dataSource != null) {
            return dataSource.unwrap(iface);
        }
        // This is reached only when there is no wrapped source and this object does not match.
        throw new SQLException(I18N.translate("ERROR.unwrap", "Unable to unwrap to {0}", iface));
    }

    @Override
    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this) || dataSource != null && dataSource.isWrapperFor(iface);
    }
}
