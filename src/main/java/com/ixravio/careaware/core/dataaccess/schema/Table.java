package com.ixravio.careaware.core.dataaccess.schema;

import com.ixravio.careaware.core.dataaccess.schema.util.SQLValidationUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Represents a table on a {@link Database}
 */
public class Table
{
    private static final I18N I18N = I18NFactory.createI18N(Table.class);

    private final String name;
    private final String version;
    /**
     * LinkedHashMaps keep declaration order. getFields, getIndexes and getForeignKeys return items
     * in that order, and equals compares those lists in order. The same fields declared in another
     * order therefore make an unequal table, and SchemaDiff visits items in this order too.
     */
    private final LinkedHashMap<String, Field> fields = new LinkedHashMap<String, Field>();
    private final LinkedHashMap<String, Index> indexes = new LinkedHashMap<String, Index>();
    private final LinkedHashMap<String, ForeignKey> foreignKeys = new LinkedHashMap<String, ForeignKey>();

    /**
     * Creates a table object with the specified table name.
     *
     * @param name - name of the table
     * @param version - version of the table
     * @param fields - list of fields to be used on the table
     * @param indexes - List of indexes on the table
     * @param foreignKeys - List of foreign keys on the table
     *
     * @throws IllegalArgumentException on error
     */
    public Table(String name, String version, List<Field> fields, List<Index> indexes, List<ForeignKey> foreignKeys)
    {
        if (name == null || name.isEmpty())
        {
            throw new IllegalArgumentException(I18N.translate("error.table.nameNullOrEmpty", "name cannot be null or empty"));
        }
        //check for valid id characters
        if (SQLValidationUtils.hasInvalidIDCharacters(name))
        {
            throw new IllegalArgumentException(I18N.translate("error.table.invalidChars", "Table name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[] { name }));
        }
        // Characters are validated on the raw name before upper-casing. Field, index and foreign
        // key map keys are their own getName() values, which this class does not re-case.
        this.name = name.toUpperCase(Locale.US);

        // make sure it is a valid version
        if (!DataSchemaValidator.isValidVersionString(version))
        {
            throw new IllegalArgumentException(I18N.translate("error.version.invalidVersion", "{0} is not a valid version string", version));
        }
        // The version is checked for validity but stored as the original string.
        this.version = version;

        // fields checks for uniqueness
        if ((fields == null) || fields.isEmpty())
        {
            // At least one field is required. Null index and foreign key lists below are treated
            // as none.
            throw new IllegalArgumentException(I18N.translate("error.field.nameNullOrEmpty", "_field must not be null or empty"));
        }
        for (Field f : fields)
        {
            // A repeated exact name throws rather than overwriting the earlier entry. The same
            // check applies to indexes and foreign keys below.
            if (!this.fields.containsKey(f.getName()))
            {
                this.fields.put(f.getName(), f);
            }
            else
            {
                throw new IllegalArgumentException(I18N.translate("error.field.duplicateName", "Duplicate field name detected: {0}", f.getName()));
            }
        }

        // indexes check for uniqueness
        if (indexes != null)
        {
            for (Index i : indexes)
            {
                if (!this.indexes.containsKey(i.getName()))
                {
                    this.indexes.put(i.getName(), i);
                }
                else
                {
                    throw new IllegalArgumentException(I18N.translate("error.index.duplicateName", "Duplicate index name detected: {0}", i.getName()));
                }
            }
        }

        // fks check for uniqueness
        if (foreignKeys != null)
        {
            for (ForeignKey fk : foreignKeys)
            {
                if (!this.foreignKeys.containsKey(fk.getName()))
                {
                    this.foreignKeys.put(fk.getName(), fk);
                }
                else
                {
                    throw new IllegalArgumentException(I18N.translate("error.fk.duplicateName", "Duplicate foreign key name detected: {0}", fk.getName()));
                }
            }
        }

    }

    /**
     * Retrieves the Fields that have been defined for this schema component. An empty list implies no fields have been defined.
     *
     * @return a java.util.List of Field instances; never null
     */
    public List<Field> getFields()
    {
        // Returns a fresh copy on each call, so changing the list leaves the table unchanged.
        return new ArrayList<Field>(this.fields.values());
    }

    /**
     * Retrieves the ForeignKeys that have been defined for this schema component. An empty list implies no Foreign Keys have been defined.
     *
     * @return a java.util.List of ForeignKey instances; never null
     */
    public List<ForeignKey> getForeignKeys()
    {
        return new ArrayList<ForeignKey>(this.foreignKeys.values());
    }

    /**
     * Retrieves the indexes that have been defined on this schema component. An empty list implies no Indexes have been defined.
     *
     * @return a java.util.List of Index instances; never null
     */
    public List<Index> getIndexes()
    {
        return new ArrayList<Index>(this.indexes.values());
    }

    /**
     * Retrieves of the name of this table.
     *
     * @return caseless name.
     */
    public String getName()
    {
        return name;
    }

    /**
     * Retrieves the version of the table.
     *
     * @return version
     */
    public String getVersion()
    {
        return version;
    }

    /**
     * Returns the internal map itself, not a copy. Package callers such as SchemaDiff read it
     * directly, and any change they make alters this table.
     */
    LinkedHashMap<String, Field> getFieldMap()
    {
        return fields;
    }

    LinkedHashMap<String, Index> getIndexMap()
    {
        return indexes;
    }

    LinkedHashMap<String, ForeignKey> getForeignKeyMap()
    {
        return foreignKeys;
    }

    /**
     * Returns a boolean indicating if the specified table is forward compatible with this definition.
     *
     * @param t - the table to compare against
     *
     * @return <code>true</code> if the values contained in Table <code>t</code> parameter are compatible with accessing the data using this version.
     */
    public boolean compatibleWith(Table t)
    {
        I18N.trace("Check passivity for table {0} against new version...", getName());

        try
        {
            // This table is the older definition and t the newer. t must have the same name and an
            // equal or higher version number. An unparseable version on either side makes the
            // tables incompatible rather than throwing.
            int myVersion = DataSchemaValidator.getVersionAsInt(getVersion());
            int otherVersion = DataSchemaValidator.getVersionAsInt(t.getVersion());

            // names and versions are supposed to always be the same
            if (!getName().equals(t.getName()) || (myVersion > otherVersion))
            {
                I18N.trace("Name or version mismatch during comparison, returning false");
                return false;
            }
        }
        catch (DataSchemaException e)
        {
            I18N.trace("Invalid version: {0} returning false (this should NEVER happen)", e.getMessage());
            return false;
        }

        // compare each Field individually, since meta-data like 'namespace', etc. may have changed
        Iterator<String> iter;
        Map<String, Field> myFields = getFieldMap();
        Map<String, Field> otherFields = t.getFieldMap();

        // Every field of this table must exist in t and be compatible with it. Fields that exist
        // only in t are allowed.
        iter = myFields.keySet().iterator();
        while (iter.hasNext())
        {
            String fieldName = iter.next();
            if (otherFields.containsKey(fieldName))
            {
                Field myField = myFields.get(fieldName);
                Field otherField = otherFields.get(fieldName);

                if (!myField.compatibleWith(otherField))
                {
                    I18N.trace("Field {0} is incompatible in new version, returning false", fieldName);
                    return false;
                }
            }
            else
            {
                I18N.trace("Field {0} is not present in new version, returning false", fieldName);
                return false;
            }
        }

        // examine each index of the given Table, making sure each of a) did not exist in this table or b) exists in this table as a different definition
        // any differences in indices require generated code updates
        iter = t.getIndexMap().keySet().iterator();
        // Only t's indexes are walked, so indexes dropped in t are ignored. New non-unique indexes
        // are allowed.
        while (iter.hasNext())
        {
            String indexName = iter.next();
            if (getIndexMap().containsKey(indexName))
            {
                Index myIndex = getIndexMap().get(indexName);
                Index otherIndex = t.getIndexMap().get(indexName);
                if (!myIndex.equals(otherIndex))
                {
                    I18N.trace("Definition for index {0} has changed in new version, returning false", indexName);
                    return false;
                }
            }
            else if (t.getIndexMap().get(indexName).isUnique())
            {
                if (t.getIndexMap().get(indexName).isPrimaryKey())
                {
                    // good news, we can return true at this point -- any other index changes wont matter as long as the PK exists
                    // (the generated code is only impacted by the addition of a new primary key)
                    I18N.trace("New primary key {0} found in new version.", indexName);
                    // This early return skips the remaining indexes and all foreign key checks. A
                    // new primary key makes the table compatible even if its foreign keys changed.
                    return true;
                }
                I18N.trace("New unique index {0} found in new version, returning false", indexName);
                return false; // generated code will need to be updated if new indexes are added
            }
        }

        // examine each foreign key of the given Table, making sure each of a) did not exist in this table or b) exists in this table as a different definition
        // any differences in foreign keys require generated code updates
        iter = t.getForeignKeyMap().keySet().iterator();
        // Keys that exist only in this table, meaning they were removed in t, are ignored. Any key
        // that is new or changed in t makes the tables incompatible.
        while (iter.hasNext())
        {
            String fkName = iter.next();
            if (!getForeignKeyMap().containsKey(fkName))
            {
                I18N.trace("New foreign key {0} found in new version, returning false", fkName);
                return false; // generated code will need to be updated (yes it's possible that new fks could be compatible, but caching in
                // particular prevents the possibility of allowing this through)
            }

            ForeignKey myForeignKey = getForeignKeyMap().get(fkName);
            ForeignKey otherForeignKey = t.getForeignKeyMap().get(fkName);
            if (!myForeignKey.equals(otherForeignKey))
            {
                I18N.trace("Definition for foreign key {0} has changed in new version, returning false", fkName);
                return false;
            }
        }

        // ok, if we got here everything is compatible and we can return our key as compatible
        I18N.trace("Returning true");
        return true;
    }

    /**
     * Returns a hash code value for the object.
     *
     * @return a hash code value for this object.
     */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        result = prime * result + fields.hashCode();
        result = prime * result + foreignKeys.hashCode();
        result = prime * result + indexes.hashCode();
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((version == null) ? 0 : version.hashCode());
        return result;
    }

    /**
     * Indicates whether some other object is "equal to" this one.
     *
     * @param o the reference object with which to compare.
     *
     * @return <code>true</code> if this object is the same as the obj argument; <code>false</code> otherwise.
     */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof Table)
        {
            Table t = (Table) o;
            try
            {
                int myVersion = DataSchemaValidator.getVersionAsInt(getVersion());
                int otherVersion = DataSchemaValidator.getVersionAsInt(t.getVersion());
                return getName().equals(t.getName()) && getFields().equals(t.getFields()) && getForeignKeys().equals(t.getForeignKeys()) && getIndexes().equals(t.getIndexes()) && (myVersion == otherVersion);
            }
            catch (DataSchemaException e)
            {
                // An unparseable version on either side makes the tables unequal instead of
                // throwing.
                return false;
            }
        }

        return false;
    }
}
