package com.ixravio.cloud.common.health.checks;

import com.ixravio.cloud.common.health.HealthCheck;
import com.ixravio.cloud.common.health.internal.Objects;

import java.sql.Connection;
import java.sql.SQLException;

import javax.sql.DataSource;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 *
 * Abstract base {@link HealthCheck} that can be used for any components using a {@link DataSource}.
 *
 */
public abstract class AbstractDatabaseHealthCheck implements HealthCheck {
    private static final Logger LOGGER = LoggerFactory.getLogger(AbstractDatabaseHealthCheck.class);
    private final DataSource datasource;

    /**
     * Creates a new instance of {@link AbstractDatabaseHealthCheck} for use by the subclasses.
     *
     * @param datasource
     *            the datasource for the database
     */
    public AbstractDatabaseHealthCheck(final DataSource datasource) {
        this.datasource = Objects.requireNonNull(datasource, "datasource cannot be null");
    }

    @Override
    public Result check() {
        LOGGER.debug("Performing health check for database connection.");
        Connection conn = null;
        try {
            // The check only obtains a connection; no statement is executed.
            conn = datasource.getConnection();
            return Result.healthy();
        } catch (SQLException e) {
            LOGGER.error("An exception occurred while performing database health check.", e);
            // Only SQLException is reported as unhealthy, with no message. Runtime exceptions
            // propagate to the caller.
            return Result.unhealthy();
        } finally {
            try {
                if (conn != null) {
                    // The connection is closed on both the healthy and the unhealthy path. A
                    // failure to close is only logged and does not change the returned result.
                    conn.close();
                }
            } catch (SQLException e) {
                LOGGER.warn("An exception occurred while closing the database connection.", e);
            }
        }
    }
}
