package com.ixravio.careaware.core.dataaccess.schema;

import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdate;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateAlterField;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateDropForeignKey;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateDropIndex;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateNewField;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateNewIndex;
import com.ixravio.careaware.core.dataaccess.schema.update.SchemaUpdateNewTable;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.ArrayList;
import java.util.List;

/** The underlying diff engine for the differencing code that compares two different DataSchema models */
public class SchemaDiff
{
    private static final I18N I18N = I18NFactory.createI18N(SchemaDiff.class);

    /**
     * Never forces a rebuild. The deprecated overloads use it together with 0 as the previous
     * generator version.
     */
    private static class DefaultSchemaDiffCallback implements SchemaDiffCallback
    {
        @Override
        public boolean rebuildIndex(Index index, int previousGeneratorVersion)
        {
            return false;
        }

        @Override
        public boolean rebuildField(Field field, int previousGeneratorVersion)
        {
            return false;
        }
    }

    /**
     * Calculates and returns the {@link SchemaUpdate} objects that represent the <code>newDB</code> database being passed in compared to the <code>oldDB</code> database.
     *
     * @param oldDB - the old database to diff
     * @param newDB - the new database to diff
     * @return an array of {@linkplain SchemaUpdate} items that represent the differences.
     * @throws DataSchemaException on error.
     * @deprecated use {@link #getUpdateItems(Database, Database, TableInfoBuffer, SchemaDiffCallback, int)} instead
     */
    @Deprecated
    public static SchemaUpdate[] getUpdateItems(Database oldDB, Database newDB) throws DataSchemaException
    {
        // The TableInfoBuffer created here is not returned, so the table info it records is lost
        // to the caller.
        return getUpdateItems(oldDB, newDB, new TableInfoBuffer());
    }

    /**
     * Calculates and returns the {@link SchemaUpdate} objects that represent the <code>newDB</code> database being passed in compared to the <code>oldDB</code> database.
     *
     * @param oldDB - the old database to diff
     * @param newDB - the new database to diff
     * @param tableInfoBuffer - an old TableInfoBuffer we may receive updates in.
     * @return an array of {@linkplain SchemaUpdate} items that represent the differences.
     * @throws DataSchemaException on error.
     * @deprecated use {@link #getUpdateItems(Database, Database, TableInfoBuffer, SchemaDiffCallback, int)} instead
     */
    @Deprecated
    public static SchemaUpdate[] getUpdateItems(Database oldDB, Database newDB, TableInfoBuffer tableInfoBuffer) throws DataSchemaException
    {
        return getUpdateItems(oldDB, newDB, tableInfoBuffer, new DefaultSchemaDiffCallback(), 0);
    }

    /**
     * Calculates and returns the {@link SchemaUpdate} objects that represent the <code>newDB</code> database being passed in compared to the <code>oldDB</code> database.
     *
     * @param oldDB - the old database to diff
     * @param newDB - the new database to diff
     * @param tableInfoBuffer - an old TableInfoBuffer we may receive updates in.
     * @param callback - a {@link SchemaDiffCallback} object to use.
     * @param previousGeneratorVersion - the last generator version of the application as a non-negative integer, used for comparison purposes. See
     * {@link SchemaDiffCallback#rebuildField(Field, int)} and {@link SchemaDiffCallback#rebuildIndex(Index, int)}
     * @return an array of {@linkplain SchemaUpdate} items that represent the differences.
     * @throws DataSchemaException on error.
     */
    public static SchemaUpdate[] getUpdateItems(Database oldDB, Database newDB, TableInfoBuffer tableInfoBuffer, SchemaDiffCallback callback, int previousGeneratorVersion) throws DataSchemaException
    {
        // the final result type is "SchemaUpdate" but this is just a convenience
        // we separate the types given out that do seem to have a logical order to them and the generator relies on its order in the collection

        List<SchemaUpdateDropForeignKey> droppedFKs = new ArrayList<SchemaUpdateDropForeignKey>();
        List<SchemaUpdateDropIndex> droppedIndices = new ArrayList<SchemaUpdateDropIndex>();
        List<SchemaUpdateAlterField> changedFields = new ArrayList<SchemaUpdateAlterField>();
        List<SchemaUpdateNewField> newFields = new ArrayList<SchemaUpdateNewField>();
        List<SchemaUpdateNewIndex> newIndices = new ArrayList<SchemaUpdateNewIndex>();
        List<SchemaUpdateNewTable> newTables = new ArrayList<SchemaUpdateNewTable>();

        // walk the tables in oldDB
        for (Table oldTable : oldDB.getTables())
        {
            boolean tableUpdated = false; // keeps track of if anything needs to be changed on the table or not
            // A table that exists in oldDB but not in newDB is an error. This diff never produces
            // a table drop.
            Table newTable = newDB.getTableByName(oldTable.getName());

            // error if missing table
            if (newTable == null)
            {
                throw new DataSchemaException(I18N.translate("ERROR.missingTable", "New definition does not contain the table {0}", oldTable.getName()));
            }

            // we have a new table, compare it to the original
            // first note any foreign keys no longer there
            for (String fkName : oldTable.getForeignKeyMap().keySet())
            {
                // Only key names are compared. A key kept under the same name with a changed
                // definition yields no update, and keys that exist only in the new table are not
                // added by this loop.
                if (!newTable.getForeignKeyMap().containsKey(fkName))
                {
                    droppedFKs.add(new SchemaUpdateDropForeignKey(oldTable.getName(), fkName));
                    tableUpdated = true;
                }
            }
            // next note any indices no longer there
            for (String idxName : oldTable.getIndexMap().keySet())
            {
                Index index = oldTable.getIndexMap().get(idxName);
                if (!newTable.getIndexMap().containsKey(idxName))
                {
                    // The flag is true for unique indexes and primary keys; isUnique() already
                    // covers primary keys.
                    droppedIndices.add(new SchemaUpdateDropIndex(oldTable.getName(), idxName, index.isPrimaryKey() || index.isUnique(), index));
                    tableUpdated = true;
                }
                else
                {
                    // A forced rebuild drops the index and re-creates it from the old definition
                    // under the same name. Because that name also exists in the new table, the
                    // new-index loop below does not add it a second time.
                    if (callback.rebuildIndex(index, previousGeneratorVersion))
                    {
                        droppedIndices.add(new SchemaUpdateDropIndex(oldTable.getName(), idxName, index.isPrimaryKey() || index.isUnique(), index));
                        newIndices.add(new SchemaUpdateNewIndex(oldTable.getName(), index, true));
                        tableUpdated = true;
                    }
                }
            }
            // compare fields
            for (String fieldName : oldTable.getFieldMap().keySet())
            {
                // Removing a column is an error. Existing columns are only ever altered, never
                // dropped.
                if (!newTable.getFieldMap().containsKey(fieldName))
                {
                    throw new DataSchemaException(I18N.translate("ERROR.missingColumn", "New definition does not contain the column {0}.{1}", oldTable.getName(), fieldName));
                }
                Field currentField = oldTable.getFieldMap().get(fieldName);
                // A field is altered when its definition differs or the callback forces it. Both
                // the old and the new definition go into the update.
                Field newField = newTable.getFieldMap().get(fieldName);
                // is there any change
                if (!currentField.equals(newField) || callback.rebuildField(currentField, previousGeneratorVersion))
                {
                    // what is different
                    changedFields.add(new SchemaUpdateAlterField(oldTable.getName(), currentField, newField));
                    tableUpdated = true;
                }
            }
            // compare new fields
            for (Field newField : newTable.getFieldMap().values())
            {
                if (!oldTable.getFieldMap().containsKey(newField.getName()))
                {
                    // This only logs a warning; the column is still added. A default that is null
                    // or has length zero counts as none.
                    if (!newField.isNullAllowed() && (newField.getDefaultValue() == null || newField.getDefaultValue().length() == 0))
                    {
                        I18N.error("ERROR.nonNullNoDefault", "WARNING! Attempting to add a non-null column with no default value specified to an existing table. May fail depending on database vendor.");
                    }

                    newFields.add(new SchemaUpdateNewField(oldTable.getName(), newField));
                    tableUpdated = true;
                }
            }
            // check for new indicies
            for (Index newIndex : newTable.getIndexMap().values())
            {
                // On an existing table, only non-unique indexes and primary keys are added. A new
                // unique index that is not a primary key produces no update here.
                if (!oldTable.getIndexMap().containsKey(newIndex.getName()) && (newIndex.isUnique() == false || newIndex.isPrimaryKey()))
                {
                    newIndices.add(new SchemaUpdateNewIndex(oldTable.getName(), newIndex));
                    tableUpdated = true;
                }
            }
            // see if this table was changed in the newDB - if it was, update the table info
            if (tableUpdated)
            {
                // The new version is recorded only when at least one update was generated for this
                // table. Untouched tables keep their buffered info.
                tableInfoBuffer.updateTable(newTable.getName(), newTable.getVersion());
            }
        }

        // walk the tables in newDB (looking for new tables)
        for (Table newTable : newDB.getTableMap().values())
        {
            // A table found only in newDB is created whole, so no separate field, index or key
            // items are generated for it.
            if (!oldDB.getTableMap().containsKey(newTable.getName()))
            {
                newTables.add(new SchemaUpdateNewTable(newTable));
                // new table, add to table info
                tableInfoBuffer.newTable(newTable.getName(), newTable.getVersion());
            }
        }

        // build up the master List of SchemaUpdate items (in the right order)
        List<SchemaUpdate> masterList = new ArrayList<SchemaUpdate>();
        // The append order is the order the updates are meant to run. Foreign key drops come
        // first, before the indexes and columns they may depend on are dropped or altered. New
        // indexes come after the new fields they may cover, and new tables come last.
        masterList.addAll(droppedFKs);
        masterList.addAll(droppedIndices);
        masterList.addAll(changedFields);
        masterList.addAll(newFields);
        masterList.addAll(newIndices);
        masterList.addAll(newTables);

        // throw it back as the array required
        return masterList.toArray(new SchemaUpdate[masterList.size()]);
    }
}
