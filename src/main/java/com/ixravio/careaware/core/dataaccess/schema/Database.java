package com.ixravio.careaware.core.dataaccess.schema;

import com.ixravio.careaware.core.dataaccess.schema.util.SQLValidationUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;

/**
 * This class represents an RDBMS database.
 */
public class Database {

    private static final I18N I18N = I18NFactory.createI18N(Database.class);

    private final String name;
    private final String version;

    private final LinkedHashMap<String, Table> tables = new LinkedHashMap<String, Table>();
    private List<Table> tableList = null;

    /**
     * The database name must be specified at instantiation.
     *
     * @param name    the name of the database
     * @param version the version of the database format
     * @param tables  a list of tables that define the structure of this database
     */
    public Database(String name, String version, List<Table> tables) {
        // The name is checked before uppercasing, so the error messages show it as passed.
        if ((name == null) || (name.length() == 0)) {
            throw new IllegalArgumentException(I18N.translate("error.db.nameNullOrEmpty", "name cannot be null or empty"));
        }
        if (SQLValidationUtils.hasInvalidIDCharacters(name)) {
            throw new IllegalArgumentException(
                    I18N.translate("error.db.invalidChars",
                            "The database name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[]{name}));
        }

        // All strings in the database are uppercase
        this.name = name.toUpperCase(Locale.US);

        // Only the format is checked; the version is stored exactly as given.
        if (!DataSchemaValidator.isValidVersionString(version)) {
            throw new IllegalArgumentException(I18N.translate("error.version.invalidVersion", "{0} is not a valid version string",
                    new Object[]{version}));
        }
        this.version = version;

        // A null list gives a database with no tables. The LinkedHashMap keeps the given order,
        // which getTables and the validator follow; a repeated name aborts construction.
        if (tables != null) {
            for (Table t : tables) {
                if (!this.tables.containsKey(t.getName())) {
                    this.tables.put(t.getName(), t);
                } else {
                    throw new IllegalArgumentException(I18N.translate("error.table.duplicateName", "Duplicate table name detected: {0}",
                            new Object[]{t.getName()}));
                }
            }
        }
    }

    public String getName() {
        return name;
    }

    public String getVersion() {
        return this.version;
    }

    public List<Table> getTables() {
        // Built once and unmodifiable; the map is only filled in the constructor, so the cached
        // list never goes stale.
        if (tableList == null) {
            // Not synchronized: creating the same table list more than once is harmless.
            tableList = Collections.unmodifiableList(Arrays.asList(tables.values().toArray(new Table[]{})));
        }

        return tableList;
    }

    protected LinkedHashMap<String, Table> getTableMap() {
        // This is the live map, not a copy, so callers must not modify it.
        return this.tables;
    }

    /**
     * Return a specific table, for name, or null if no such table exists
     *
     * @param name the name of the table to be found
     * @return The table object representing the given table, or null if no table found
     */
    public Table getTableByName(String name) {
        // The name is not uppercased here, so it must match Table.getName() exactly.
        return getTableMap().get(name);
    }
}
