/*
 * Holds fixed metadata about one table: its name and version, how many schema updates it has had,
 * and when it was created and last updated. Every value is set once in the constructor. The
 * calendar getters return the same mutable objects that were passed in.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel;

import java.util.GregorianCalendar;

public class TableInfo {
    private final String tableName;
    private final String tableVersion;
    private final GregorianCalendar tableSchemaUpdateDateTime;
    private final int tableSchemaUpdateCount;
    private final GregorianCalendar tableCreateDateTime;

    public TableInfo(final String tableName, final String tableVersion, final GregorianCalendar tableSchemaUpdateDateTime, final int tableSchemaUpdateCount, final GregorianCalendar tableCreateDateTime) {
        this.tableName = tableName;
        this.tableVersion = tableVersion;
        this.tableSchemaUpdateDateTime = tableSchemaUpdateDateTime;
        this.tableSchemaUpdateCount = tableSchemaUpdateCount;
        this.tableCreateDateTime = tableCreateDateTime;
    }
    
    public String getTableName() {
        return this.tableName;
    }

    public String getTableVersion() {
        return this.tableVersion;
    }

    public GregorianCalendar getTableSchemaUpdateDateTime() {
        return this.tableSchemaUpdateDateTime;
    }

    public int getTableSchemaUpdateCount() {
        return this.tableSchemaUpdateCount;
    }

    public GregorianCalendar getTableCreateDateTime() {
        return this.tableCreateDateTime;
    }

}
