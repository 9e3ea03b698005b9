package com.ixravio.careaware.core.dataaccess.schema;

import com.ixravio.careaware.core.dataaccess.schema.util.SQLValidationUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Locale;

/**
 * Represents a foreign key on a {@link Table} 
 */
public class ForeignKey
{
    /** Specifies that the parent record cannot be deleted/updated so long as there is one or more child records. */
    public static final String DELETE_UPDATE_BEHAVIOR_RESTRICT = "RESTRICT";
    
    /** Specifies that the delete/update of the parent record will cause the delete/update of all child records. */
    public static final String DELETE_UPDATE_BEHAVIOR_CASCADE = "CASCADE";
    
    /** Specifies that the delete/update of the parent record will cause the child records value in the child column to be set to null. */
    public static final String DELETE_UPDATE_BEHAVIOR_SETNULL = "SETNULL";

    /**
     * Upper-casing with Locale.US keeps names independent of the default locale, so the Turkish
     * dotless i cannot change the result. Names that differ only in case therefore get the same
     * stored name.
     */
    private static final I18N I18N = I18NFactory.createI18N(ForeignKey.class);

    private final String name;
    private final String localFieldName;
    private final String foreignFieldName;
    private String onDeleteBehavior;
    private String onUpdateBehavior;

    /**
     * Creates a new foreign key. Both deleting and updating of the parent record will not be permitted afterwards while any child records exist.
     * Uses the same behavior for both delete and update events.
     *
     * @param _name - the name of the foreign key.
     * @param _localFieldName - the name of the field on the local (child) table.
     * @param _foreignFieldName - the name of the field on the parent (foreign) table.
     * @throws DataSchemaException if what is given is invalid.
     */
    public ForeignKey(String _name, String _localFieldName, String _foreignFieldName) throws DataSchemaException
    {
        // Passing null for both behaviors makes the main constructor set delete and update to
        // RESTRICT.
        this(_name, _localFieldName, _foreignFieldName, null, null);
    }

    /**
     * Creates a new foreign key.
     * 
     * If <code>onDeleteBehavior</code> is not specified but <code>onUpdateBehavior</code> is, the <code>onUpdateBehavior</code> will be used for both.<br>
     * If <code>onDeleteBehavior</code> is specified but <code>onUpdateBehavior</code> is not, the <code>onDeleteBehavior</code> will be used for both.<br>
     * If neither are specified, {@link #DELETE_UPDATE_BEHAVIOR_RESTRICT} will be used for both events.<br>
     * 
     * @param _name - the name of the foreign key.
     * @param _localFieldName - the name of the field on the local (child) table.
     * @param _foreignFieldName - the name of the field on the parent (foreign) table.
     * @param onDeleteBehavior - the desired behavior when deleting the parent record.
     * @param onUpdateBehavior - the desired behavior when updating the parent record.
     * @throws DataSchemaException if what is given is invalid.
     */
    public ForeignKey(String _name, String _localFieldName, String _foreignFieldName, String onDeleteBehavior, String onUpdateBehavior) throws DataSchemaException
    {
        // Checked first because toUpperCase below needs non-null values. An invalid name never
        // reaches a stored field.
        if (_name == null || _localFieldName == null || _foreignFieldName == null)
        {
            throw new DataSchemaException("name, localFieldName and foreignFieldName must not be null");
        }

        //check for valid id characters
        if (SQLValidationUtils.hasInvalidIDCharacters(_name))
        {
            throw new DataSchemaException(I18N.translate("error.fk.name.invalidChars", "The foreign key name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[] { _name }));
        }
        if (SQLValidationUtils.hasInvalidIDCharacters(_localFieldName))
        {
            throw new DataSchemaException(I18N.translate("error.fk.localField.invalidChars", "The local field name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[] { _localFieldName }));
        }
        if (SQLValidationUtils.hasInvalidIDCharacters(_foreignFieldName))
        {
            throw new DataSchemaException(I18N.translate("error.fk.foreignFiled.invalidChars", "The foreign field name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[] { _foreignFieldName }));
        }
        
        // Characters are validated on the raw input and the stored value is then upper-cased. This
        // is the name Table uses as its foreign key map key.
        name = _name.toUpperCase(Locale.US);
        localFieldName = _localFieldName.toUpperCase(Locale.US);
        foreignFieldName = _foreignFieldName.toUpperCase(Locale.US);

        // if a delete behavior is not specified on an foreign key but an update behavior has been,
        // we will use the update behavior as the delete behavior
        if (onDeleteBehavior == null)
        {
            if (onUpdateBehavior != null)
            {
                this.onDeleteBehavior = onUpdateBehavior;
            }
            else
            {
                this.onDeleteBehavior = DELETE_UPDATE_BEHAVIOR_RESTRICT;
            }
        }
        else
        {
            // Behavior strings are stored exactly as passed, case included. equals compares them
            // case-sensitively, so "cascade" and "CASCADE" make different keys.
            this.onDeleteBehavior = onDeleteBehavior;
        }

        // if an update behavior is not specified on an foreign key but a delete behavior has been,
        // we will use the delete behavior as the update behavior
        if (onUpdateBehavior == null)
        {
            // This tests the parameter, not the field assigned above, which the parameter shadows.
            // The field is never null at this point. Resulting pairs: (null, null) gives
            // RESTRICT/RESTRICT, (CASCADE, null) gives CASCADE/CASCADE, and (null, SETNULL) gives
            // SETNULL/SETNULL.
            if (onDeleteBehavior != null)
            {
                this.onUpdateBehavior = onDeleteBehavior;
            }
            else
            {
                this.onUpdateBehavior = DELETE_UPDATE_BEHAVIOR_RESTRICT;
            }
        }
        else
        {
            this.onUpdateBehavior = onUpdateBehavior;
        }
    }

    /**
     * Returns the name of the field on the parent (foreign) table.
     *
     * @return the foreign field name
     */
    public String getForeignFieldName()
    {
        return foreignFieldName;
    }

    /**
     * Returns the name of the field on the local (child) table.
     *
     * @return the local field name
     */
    public String getLocalFieldName()
    {
        return localFieldName;
    }

    /**
     * Returns the name of the foreign key.
     *
     * @return the foreign key name
     */
    public String getName()
    {
        return name;
    }

    /**
     * Returns the behavior of removing the parent record. This will return one of the {@link #DELETE_UPDATE_BEHAVIOR_CASCADE}, {@link #DELETE_UPDATE_BEHAVIOR_RESTRICT} or
     * {@link #DELETE_UPDATE_BEHAVIOR_SETNULL} types.
     *
     * @return the value for deleting the parent, if null then {@link #DELETE_UPDATE_BEHAVIOR_RESTRICT} should be assumed.
     */
    public String getOnDeleteBehavior()
    {
        // The constructor always assigns both behaviors and no other code shown changes them, so
        // this is non-null after construction.
        return onDeleteBehavior;
    }

    /**
     * Returns the behavior of updating the parent record. This will return one of the {@link #DELETE_UPDATE_BEHAVIOR_CASCADE}, {@link #DELETE_UPDATE_BEHAVIOR_RESTRICT} or
     * {@link #DELETE_UPDATE_BEHAVIOR_SETNULL} types.
     *
     * @return the value for updating the parent, if null then {@link #DELETE_UPDATE_BEHAVIOR_RESTRICT} should be assumed.
     */
    public String getOnUpdateBehavior()
    {
        return onUpdateBehavior;
    }

    /** {@inheritDoc} */
    @Override
    public int hashCode()
    {
        final int prime = 31;
        int result = 1;
        // All five fields are non-null after construction, so the null branches never add 0 here.
        result = prime * result + ((foreignFieldName == null) ? 0 : foreignFieldName.hashCode());
        result = prime * result + ((localFieldName == null) ? 0 : localFieldName.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        result = prime * result + ((onDeleteBehavior == null) ? 0 : onDeleteBehavior.hashCode());
        result = prime * result + ((onUpdateBehavior == null) ? 0 : onUpdateBehavior.hashCode());
        return result;
    }

    /** {@inheritDoc} */
    @Override
    public boolean equals(Object o)
    {
        if (o instanceof ForeignKey)
        {
            ForeignKey fk = (ForeignKey) o;
            // Field names are stored upper-cased, so equalsIgnoreCase gives the same answer as
            // equals here. That keeps equals consistent with hashCode, which hashes the exact
            // strings.
            return this.getName().equals(fk.getName()) && (this.getForeignFieldName().equalsIgnoreCase(fk.getForeignFieldName())) && (this.getLocalFieldName().equalsIgnoreCase(fk.getLocalFieldName())) && (this.getOnDeleteBehavior().equals(fk.getOnDeleteBehavior())) && (this.getOnUpdateBehavior().equals(fk.getOnUpdateBehavior()));
        }

        return false;
    }
}
