/*
 * Holds fixed metadata about a database: its name and version, its schema definition text, how
 * many schema updates it has had, and when it was created and last updated. Every value is set
 * once in the constructor. The calendar getters return the same mutable objects that were passed
 * in.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel;

import java.util.GregorianCalendar;

public class DBInfo {
    private final String dbName;
    private final String dbVersion;
    private final GregorianCalendar dbSchemaUpdateDateTime;
    private final String dbSchemaDef;
    private final int dbSchemaUpdateCount;
    private final GregorianCalendar dbCreateDateTime;

    public DBInfo(final String dbName, final String dbVersion, final GregorianCalendar dbSchemaUpdateDateTime, final String dbSchemaDef, final int dbSchemaUpdateCount, final GregorianCalendar dbCreateDateTime) {
        this.dbName = dbName;
        this.dbVersion = dbVersion;
        this.dbSchemaUpdateDateTime = dbSchemaUpdateDateTime;
        this.dbSchemaDef = dbSchemaDef;
        this.dbSchemaUpdateCount = dbSchemaUpdateCount;
        this.dbCreateDateTime = dbCreateDateTime;
    }
    
    public String getDbName() {
        return this.dbName;
    }

    public String getDbVersion() {
        return this.dbVersion;
    }

    public GregorianCalendar getDbSchemaUpdateDateTime() {
        return this.dbSchemaUpdateDateTime;
    }

    public String getDbSchemaDef() {
        return this.dbSchemaDef;
    }

    public int getDbSchemaUpdateCount() {
        return this.dbSchemaUpdateCount;
    }

    public GregorianCalendar getDbCreateDateTime() {
        return this.dbCreateDateTime;
    }

}
