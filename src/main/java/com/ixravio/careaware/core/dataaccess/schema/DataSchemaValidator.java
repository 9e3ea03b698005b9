package com.ixravio.careaware.core.dataaccess.schema;

import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Validates a Database Schema.
 */
public class DataSchemaValidator {
    private static final I18N I18N = I18NFactory.createI18N(DataSchemaValidator.class);

    // Versions match.  May be compatible version.
    public static final int SCHEMA_VERSION_SAME = 0;

    // Definition version is newer.  May be compatible version.
    public static final int SCHEMA_VERSION_NEWER = 1;

    // Definition version is older.  Incompatible version.
    public static final int SCHEMA_VERSION_OLDER = 2;

    /**
     * validateSchemaVersion(Database currentSchema, Database newSchema)
     *
     * @param currentSchema
     * @param newSchema
     * @return
     * @throws DataSchemaException
     */
    public static int validateSchemaVersion(Database currentSchema, Database newSchema) throws DataSchemaException {

        // Make sure we are not trying to compare two different databases...
        if (currentSchema.getName().equalsIgnoreCase(newSchema.getName()) == false) {
            // Differently named databases are a hard error rather than a result code; the
            // comparison ignores case.
            throw new DataSchemaException("Database names are not equal " + "(current: '" + currentSchema.getName() + "', " + "new: '" + newSchema.getName()
                    + "')");
        }

        // Grab the version strings;

        int myDBVersion = getVersionAsInt(currentSchema.getVersion());
        // Both versions are parsed before any table is looked at, so a malformed version in either
        // schema throws first. A lower new version returns SCHEMA_VERSION_OLDER without comparing
        // tables.
        int otherDBVersion = getVersionAsInt(newSchema.getVersion());

        // Get the table collections..
        LinkedHashMap<String, Table> myTables = currentSchema.getTableMap();
        LinkedHashMap<String, Table> otherTables = newSchema.getTableMap();

        // Versions match...  May be Compatible...
        if (myDBVersion == otherDBVersion) {
            /*
             * Verify the two databases are EXACTLY the same...
             */
            if (currentSchema.getTableMap().size() != newSchema.getTableMap().size()) {
                // Equal counts plus every current table being found in the new schema means both
                // hold exactly the same table names.
                throw new DataSchemaException("Definition versions match, but " + "definitions contain " + "different numbers of tables");
            }

            // Compare each table.
            for (Map.Entry<String, Table> tableEntry : myTables.entrySet()) {
                // grab the list of my tables and get the table name

                String tableName = tableEntry.getKey();

                // Does the other schema contain the table, if not, then
                //  they are not compatible...
                if (otherTables.containsKey(tableName)) {
                    // Grab the two tables and compare them.
                    Table myTable = tableEntry.getValue();
                    // Table names are matched as exact map keys.
                    Table otherTable = otherTables.get(tableName);

                    int myTableVersion = getVersionAsInt(myTable.getVersion());

                    int otherTableVersion = getVersionAsInt(otherTable.getVersion());

                    // Versions compare as parsed numbers, so "1.2.3" and "01.02.03" count as the
                    // same version.
                    if (myTableVersion != otherTableVersion) {
                        throw new DataSchemaException("Database definition versions match," + " but table '" + tableName + "' has a different version "
                                + "(" + myTable.getVersion() + "->" + otherTable.getVersion() + ")");
                    } else {
                        // Compare the tables..
                        if (myTable.equals(otherTable)) {
                            // The tables are identical.
                        } else {
                            throw new DataSchemaException("Definition versions match, but new " + "definition of the table '" + tableName
                                    + "' does not match existing definition");
                        }
                    }
                } else {
                    // Since we should have found this table, it looks
                    //  like this schema is not compatible, throw
                    //  an exception.
                    throw new DataSchemaException("New definition does not contain the" + " table '" + tableName + "'");
                }
            }

            // If we got here, then all the tables matched up.   Thus, the
            //  new structure is the same as the old, and we can return...
            return SCHEMA_VERSION_SAME;
        } else if (myDBVersion < otherDBVersion) {
            // Definitions do not match.   Check compatability...

            // Test the number of tables...  If the based definition
            //  has more tables, then it is not a compatible schema.
            if (currentSchema.getTableMap().size() > newSchema.getTableMap().size()) {
                // A newer schema may add tables but must keep every existing one.
                throw new DataSchemaException("New definition contains less tables" + " than existing definition");
            }

            // Compare each table.
            for (Map.Entry<String, Table> tableEntry : myTables.entrySet()) {
                // grab the list of my tables and get the table name

                String tableName = tableEntry.getKey();

                // Does the other schema contain the table, if not, then
                //  they are not compatible...
                if (otherTables.containsKey(tableName)) {
                    // Grab the two tables and compare them.
                    Table myTable = myTables.get(tableName);
                    Table otherTable = otherTables.get(tableName);

                    int myTableVersion = getVersionAsInt(myTable.getVersion());

                    int otherTableVersion = getVersionAsInt(otherTable.getVersion());

                    // Per table: an older version is rejected, a newer one must pass
                    // compatibleWith, and an unchanged version must be equal.
                    if (myTableVersion > otherTableVersion) {
                        throw new DataSchemaException("New definition contains" + " an older version of the definition" + " for table '" + tableName + "'"
                                + "(" + myTable.getVersion() + "->" + otherTable.getVersion() + ")");
                    } else if (myTableVersion < otherTableVersion) {
                        // Now we need to determine if this version
                        //  is compatible with the new version.
                        if (myTable.compatibleWith(otherTable) == false) {
                            throw new DataSchemaException("New definition contains an" + " incompatible definition" + " for table '" + tableName + "'");
                        }
                    } else {

                        // Compare the tables..
                        if (myTable.equals(otherTable)) {
                            // They are the same table, but no change
                            //  in versioning...
                        } else {
                            throw new DataSchemaException("New definition contains a different" + " definition for table '" + tableName
                                    + "', however the " + "version number has not changed");
                        }
                    }
                } else {
                    // Since we should have found this table, it looks
                    //  like this schema is not compatible, throw
                    //  an exception.
                    throw new DataSchemaException("New definition does not contain " + "the table '" + tableName + "'");
                }
            }

            // Tables present only in the new schema are not inspected.
            return SCHEMA_VERSION_NEWER;
        } else {
            // Definition version is older...  return invalid.
            return SCHEMA_VERSION_OLDER;
        }

    }

    /**
     * Validates the definition of a schema.
     *
     * @param schema
     * @throws DataSchemaException
     */
    public static void validateSchemaDefinition(String schema) throws DataSchemaException {

        // This function is a no-op.
    }

    /**
     * getVersionAsInt(String version)
     *
     * @param version
     * @return
     */
    public static int getVersionAsInt(String version) throws DataSchemaException {
        // Null gets a DataSchemaException rather than a NullPointerException from the pattern
        // check.
        if (version == null) {
            throw new DataSchemaException("The version string is null");
        }

        // The version string must match the x.x.x format
        if (isValidVersionString(version)) {
            // Split on the periods and return the values;
            String versions[] = version.split("\\.");

            // Packs the parts as major * 1000000 plus minor * 1000 plus patch; e.g. "1.2.3" gives
            // 1000000 + 2000 + 3 = 1002003.
            return ((Integer.parseInt(versions[0])) * 1000000) + ((Integer.parseInt(versions[1])) * 1000) + (Integer.parseInt(versions[2]));
        } else {
            throw new DataSchemaException("The version string '" + version + "' does not match the required format '" + "x.x.x', where x is an integer "
                    + "between 0 and 999");
        }
    }

    /**
     * isValidVersionString(String version)
     *
     * @param version
     * @return true if the version string is used by a valid definition, false otherwise.
     */
    public static boolean isValidVersionString(String version) {
        boolean retVal = true;
        if ((version == null) || (!version.matches("\\d{1,3}\\.\\d{1,3}\\.\\d{1,3}"))) {
            retVal = false;
        }

        return retVal;
    }

    /**
     * Ensure that the given {@link Database} satisfies the following criteria: </p>
     * <ul>
     * <li>Each table must have either one AUTOINC_PK field or one index with primary key set to true</li>
     * </ul>
     *
     * @param database The database to be validated
     * @throws DataSchemaException
     */
    public static void validateDatabase(Database database) throws DataSchemaException {
        List<Table> tables = database.getTables();

        for (Table table : tables) {
            // The sum must be exactly 1: a table with both an AUTOINC_PK field and a primary-key
            // index fails just like one with neither, as does one with two primary-key indexes.
            if ((countAutoincPrimaryKeyFields(table) + countPrimaryKeyIndexes(table)) != 1) {
                I18N.error("ERROR.noPrimaryKey",
                        "Table {0} must have either single AUTOINC_PK field or single index with IndexPrimaryKey=true in its datadef.xml", new Object[]{table
                                .getName()});
                throw new DataSchemaException("Table '" + table.getName() + "' must have either single AUTOINC_PK field or single index with "
                        + "IndexPrimaryKey=true in its datadef.xml");
            }
        }
    }

    private static int countAutoincPrimaryKeyFields(Table table) {
        int count = 0;

        for (Field field : table.getFields()) {
            // Field names are stored uppercase and the constant is uppercase, so this exact match
            // catches the name in any input case.
            if (field.getName().equals(Field.AUTOINC_PK_FILED_NAME)) {
                count++;
            }
        }

        return count;
    }

    private static int countPrimaryKeyIndexes(Table table) {
        int count = 0;

        for (Index index : table.getIndexes()) {
            if (index.isPrimaryKey()) {
                count++;
            }
        }

        return count;
    }
}
