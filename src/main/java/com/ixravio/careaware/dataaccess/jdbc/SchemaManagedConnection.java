package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.core.dataaccess.schema.Database;
import com.ixravio.careaware.core.dataaccess.schema.util.DataDefParser;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.SQLException;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import javax.sql.DataSource;

/** 
 * Manage jdbc database connections with a datadef schema. 
 */ 
public abstract class SchemaManagedConnection extends ManagedConnection { 

    private static final I18N I18N = I18NFactory.createI18N(SchemaManagedConnection.class);

    protected final DBSchemaDef schemaDef;

    /**
     * Passes a null DataSource through to the class-based constructor.
     */
    @Deprecated
    protected SchemaManagedConnection(DataAccessConfig config, Class<?> dataAccessClass) {
        this(null, config, dataAccessClass);
    }

    /**
     * Throws RuntimeException when no datadef is found for dataAccessClass. The message names the
     * concrete connection class.
     */
    protected SchemaManagedConnection(DataSource dataSource, DataAccessConfig config, Class<?> dataAccessClass) {
        super(dataSource, config);
        DBSchemaDef.Builder builder = new DBSchemaDef.Builder();
        if (builder.tryDataDef(dataAccessClass)) {
            this.schemaDef = builder.build();
        } else {
            throw new RuntimeException(I18N.translate("ERROR.noDataDef", "No data def for {0}", getClass().getName()));
        }
    }

    protected SchemaManagedConnection(DataSource dataSource, DataAccessConfig config, String dataDef) {
        super(dataSource, config);
        this.schemaDef = new DBSchemaDef.Builder()
                                        .dataDef(dataDef)
                                        .build();
    }

    protected SchemaManagedConnection(DataSource dataSource, DataAccessConfig config, DBSchemaDef schemaDef) {
        super(dataSource, config);
        this.schemaDef = schemaDef;
    }

    /**
     * Leaves schemaDef null, so getDatabase on such an instance throws NullPointerException.
     */
    SchemaManagedConnection() {
        schemaDef = null;
    }

    /**
     * Blocks the current thread waiting for a schema update signal.
     *
     * @param timeout the maximum time to wait for an update signal
     * @param unit the unit of {@code timeout}
     * @throws InterruptedException if the current thread is interrupted while waiting
     * @throws TimeoutException if no update signal is received during the wait time
     */
    public void awaitSchemaUpdate(long timeout, TimeUnit unit) throws InterruptedException, TimeoutException {
        // The DataSource must unwrap to IBusSchemaDataSource. The SQLException from unwrap is
        // rethrown unchecked, since only InterruptedException and TimeoutException are declared.
        try {
            // awaitUpdate returning false means the wait ran out, and that is reported as a
            // TimeoutException.
            if (!dataSource.unwrap(IBusSchemaDataSource.class).awaitUpdate(timeout, unit)) {
                throw new TimeoutException(I18N.translate("ERROR.awaitTimeout", "Await update timed out."));
            }
        } catch (SQLException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * Get the schema defintion for injected connection.
     * 
     * @param klass
     *            the class this connection needs to know the schema for.
     * @throws CareAwareDataAccessException you encounter an exception
     */
    protected String getDataDef(Class<?> klass) throws CareAwareDataAccessException {
        return DataDefParser.findDataDef(klass);
    }

    public Database getDatabase() throws CareAwareDataAccessException {
        return schemaDef.getDatabase();
    }

    public DBSchemaDef getDBSchemaDef() {
        return schemaDef;
    }

}
