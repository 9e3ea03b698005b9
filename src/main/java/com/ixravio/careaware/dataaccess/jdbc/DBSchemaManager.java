package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBSchemaDef;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.LiquibaseUpdate;

import java.sql.Connection;

/**
 * A class that handles the creation/updating of a database schemas for a given
 * {@link JDBCConnection} subclass.
 * 
 */
public interface DBSchemaManager {
    /**
     * Handles the creation/updating of the database schema specified by the
     * schemaDef given.
     * 
     * @param connection
     *            connection being used (must not be null)
     * @param schemaDef
     *            schema definition to check/update (must not be null)
     * @throws CareAwareDataAccessException
     */
    void createOrUpdateSchema(Connection connection,
            DBSchemaDef schemaDef) throws CareAwareDataAccessException;

	/**
	 * Unlike createOrUpdateSchema, this method takes a JDBCConnection rather than any Connection.
	 */
	void liquibaseUpdate(JDBCConnection conn, DBSchemaDef schemaDef,
			LiquibaseUpdate liquibaseUpdate)
					throws CareAwareDataAccessException;

	/**
	 * This method takes a plain Connection, the database name and whether to use the tenant's own
	 * schema name. Failures surface as CareAwareDataAccessException.
	 */
	void getProperDB(Connection conn, String databasename, boolean useTenantSpecificSchema)
					throws CareAwareDataAccessException;
}
