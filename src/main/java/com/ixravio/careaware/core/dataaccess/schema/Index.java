package com.ixravio.careaware.core.dataaccess.schema;

import com.ixravio.careaware.core.dataaccess.schema.util.SQLValidationUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents a index on a {@link Table}. The Index may also be a primary key for the {@link Table}.
 */
public class Index
{
    private static final I18N I18N = I18NFactory.createI18N(Index.class);

    private final String name;
    private final List<Field> fields;
    private final boolean primaryKey;
    private final boolean unique;
    private final List<String> fieldNames;

    /**
     * Constructor. Creates an index object
     *
     * @param name - The name of the index
     * @param primaryKey - Primary key
     * @param unique - Unique index
     * @param fields - Fields that make up the index
     */

    public Index(String name, boolean primaryKey, boolean unique, List<Field> fields)
    {
        // The name is kept as given and is not upper-cased, unlike Table and ForeignKey names.
        // equals compares it case-sensitively.
        if (name == null || name.isEmpty())
        {
            throw new IllegalArgumentException(I18N.translate("error.index.nameNullOrEmpty", "Name cannot be null or empty"));
        }
        //check for valid id characters
        if (SQLValidationUtils.hasInvalidIDCharacters(name))
        {
            throw new IllegalArgumentException(I18N.translate("error.index.invalidChars", "Index name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[] { name }));
        }
        this.name = name;

        this.primaryKey = primaryKey;
        this.unique = unique;

        if (fields == null || fields.isEmpty())
        {
            throw new IllegalArgumentException(I18N.translate("error.fields.listNullOrEmpty", "Fields cannot be null or empty."));
        }

        // Store unique field names
        this.fieldNames = new ArrayList<String>(fields.size());
        this.fields = new ArrayList<Field>(fields.size());
        // Duplicates are detected by Field.getName(). The first Field with a given name wins and
        // keeps its position, so [A, B, A] becomes [A, B].
        Set<String> tempSet = new HashSet<String>();
        for (Field field : fields)
        {
            String fieldName = field.getName();
            if (!tempSet.contains(fieldName))
            {
                tempSet.add(fieldName);
                this.fieldNames.add(fieldName);
                this.fields.add(field);
            }
        }

        if (this.fields.isEmpty())
        {
            throw new IllegalArgumentException(I18N.translate("error.memberFields.listEmpty1", "Fields must contain at least one valid field."));
        }
    }

    /**
     * Constructor. Creates an index object
     *
     * @param name - The name of the index
     * @param fieldNames - Field names that make up the index
     * @param primaryKey - Primary key
     * @param unique - Unique index
     */
    @Deprecated
    public Index(String name, List<String> fieldNames, boolean primaryKey, boolean unique)
    {
        if (name == null || name.length() == 0)
        {
            throw new IllegalArgumentException(I18N.translate("error.index.nameNullOrEmpty", "Name cannot be null or empty"));
        }
        //check for valid id characters
        if (SQLValidationUtils.hasInvalidIDCharacters(name))
        {
            throw new IllegalArgumentException(I18N.translate("error.index.invalidChars", "Index name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[] { name }));
        }
        this.name = name;

        this.primaryKey = primaryKey;
        this.unique = unique;

        if (fieldNames == null || fieldNames.isEmpty())
        {
            throw new IllegalArgumentException(I18N.translate("error.fields.listNullOrEmpty", "Fields cannot be null or empty."));
        }

        // Store unique field names
        this.fieldNames = new ArrayList<String>(fieldNames.size());
        // Null and zero-length names are skipped silently and repeats are dropped. Only a name
        // with invalid characters throws. For example, [A, null, A, B] becomes [A, B].
        for (String fieldName : fieldNames)
        {
            if (fieldName != null && fieldName.length() > 0 && !this.fieldNames.contains(fieldName))
            {
                //check for valid id characters
                if (SQLValidationUtils.hasInvalidIDCharacters(fieldName))
                {
                    throw new IllegalArgumentException(I18N.translate("error.field.name.invalidChars", "Field name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[] { fieldName }));
                }
                this.fieldNames.add(fieldName);
            }
        }

        if (this.fieldNames.isEmpty())
        {
            throw new IllegalArgumentException(I18N.translate("error.memberFields.listEmpty2", "Field Names must contain at least one valid non-empty string"));
        }
        // This path keeps no Field objects, so getFields() returns null for an index built this
        // way.
        fields = null;
    }

    /**
     * Returns the list of field names that make up the Index.
     *
     * @return Member field names
     */
    public List<String> getFieldNames()
    {
        // A read-only view of the internal list; callers cannot add or remove member names.
        return Collections.unmodifiableList(this.fieldNames);
    }

    /**
     * Returns the list of fields that make up the Index
     *
     * @return list of member fields or null if they were not specified to this constructor.
     */
    public List<Field> getFields()
    {
        if (fields == null)
        {
            return null;
        }
        return Collections.unmodifiableList(this.fields);
    }

    /**
     * Returns the name of the index
     *
     * @return Index name
     */
    public String getName()
    {
        return this.name;
    }

    /**
     * Indicates if the index is a primary key for the table
     *
     * @return if index is primary key
     */
    public boolean isPrimaryKey()
    {
        return this.primaryKey;
    }

    /**
     * Indicates if the index is unique
     *
     * @return if index is unique. Returns <code>true</code> if the {@link #unique} field is true or if this index is a primary key.
     */
    public boolean isUnique()
    {
        // A primary key counts as unique even when it was built with unique = false.
        return this.primaryKey || this.unique;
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
        result = prime * result + ((fieldNames == null) ? 0 : fieldNames.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + (primaryKey ? 1231 : 1237);
        // Hashes isUnique() rather than the unique flag so it matches equals. A primary key built
        // with unique = false equals one built with unique = true and must hash the same.
        result = prime * result + (isUnique() ? 1231 : 1237);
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
        if (o instanceof Index)
        {
            Index i = (Index) o;
            boolean b;
            // Field names are compared in order, so the same columns listed in a different order
            // make a different index.
            b = this.getName().equals(i.getName()) && this.getFieldNames().equals(i.getFieldNames());
            return b && this.isPrimaryKey() == i.isPrimaryKey() && this.isUnique() == i.isUnique();
        }
        return false;
    }
}
