package com.ixravio.careaware.core.dataaccess.schema;

import com.ixravio.careaware.core.dataaccess.schema.util.SQLValidationUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.util.Collections;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * This class represents a column definition within a table.
 */
public class Field {

    private static final I18N I18N = I18NFactory.createI18N(Field.class);

    // Constant values for the different Field Types...

    public static final int FIELD_TYPE_UNKNOWN = -99; // indicates that data type is unknown or improper.
    /**
     * Type codes run contiguously from 0 to 20; isValidFieldType checks that range, so a new type
     * needs a code inside it or an updated bound. FIELD_TYPE_UNKNOWN lies outside and is always
     * rejected by the constructor.
     */
    public static final int FIELD_TYPE_VARCHAR = 0;
    public static final int FIELD_TYPE_CHAR = 1;
    public static final int FIELD_TYPE_VARBIN = 2;
    public static final int FIELD_TYPE_BIN = 3;
    public static final int FIELD_TYPE_TINYBLOB = 4;
    public static final int FIELD_TYPE_REGULARBLOB = 5;
    public static final int FIELD_TYPE_MEDIUMBLOB = 6;
    public static final int FIELD_TYPE_LONGBLOB = 7;
    public static final int FIELD_TYPE_DATE = 8;
    public static final int FIELD_TYPE_TIME = 9;
    public static final int FIELD_TYPE_DATETIME = 10;
    public static final int FIELD_TYPE_BYTE = 11;
    public static final int FIELD_TYPE_INT_16 = 12;
    public static final int FIELD_TYPE_INT_32 = 13;
    public static final int FIELD_TYPE_INT_64 = 14;
    public static final int FIELD_TYPE_FLOAT = 15;
    public static final int FIELD_TYPE_DOUBLE = 16;
    public static final int FIELD_TYPE_TINYCLOB = 17;
    public static final int FIELD_TYPE_REGULARCLOB = 18;
    public static final int FIELD_TYPE_MEDIUMCLOB = 19;
    public static final int FIELD_TYPE_LONGCLOB = 20;

    // Default values...
    public static final String DEFAULT_VALUE_AUTOINCREMENT = "AUTO_INCREMENT";

    /**
     * Alias name to type code; filled in the static block below and unmodifiable afterwards. Keys
     * are exact uppercase strings.
     */
    private static final Map<String, Integer> ALIAS_MAP;

    // Name constants....
    public static final String VARCHAR_ALIAS = "VARCHAR";
    public static final String CHAR_ALIAS = "CHAR";
    public static final String VARBIN_ALIAS = "VARBIN";
    public static final String BIN_ALIAS = "BIN";
    public static final String TINYBLOB_ALIAS = "TINY_BLOB";
    public static final String REGULARBLOB_ALIAS = "REGULAR_BLOB";
    public static final String MEDIUMBLOB_ALIAS = "MEDIUM_BLOB";
    public static final String LONGBLOB_ALIAS = "LONG_BLOB";
    public static final String DATE_ALIAS = "DATE";
    public static final String TIME_ALIAS = "TIME";
    public static final String DATETIME_ALIAS = "DATETIME";
    public static final String BYTE_ALIAS = "BYTE";
    public static final String INT_16_ALIAS = "INT_16";
    public static final String INT_32_ALIAS = "INT_32";
    public static final String INT_64_ALIAS = "INT_64";      // also "long"
    /**
     * The _2 aliases are second names for the same type codes, so "SHORT" and "INT_16" resolve
     * alike.
     */
    public static final String INT_16_ALIAS_2 = "SHORT";
    public static final String INT_32_ALIAS_2 = "INT";
    public static final String INT_64_ALIAS_2 = "LONG";
    public static final String FLOAT_ALIAS = "FLOAT";
    public static final String DOUBLE_ALIAS = "DOUBLE";
    public static final String TINYCLOB_ALIAS = "TINY_CLOB";
    public static final String REGULARCLOB_ALIAS = "REGULAR_CLOB";
    public static final String MEDIUMCLOB_ALIAS = "MEDIUM_CLOB";
    public static final String LONGCLOB_ALIAS = "LONG_CLOB";

    /** AUTOINC_PK is the name of the special auto increment primary key column that engine allows to be specified in the table schema. */
    public static final java.lang.String AUTOINC_PK_FILED_NAME = "AUTOINC_PK";

    /**
     * All state is final and set once in the constructor, so equals and hashCode stay stable over
     * the object's life.
     */
    private final String name;
    private final int type;
    private final long charSize;
    private final String defaultValue;
    private final boolean nullAllowed;

    static {
        Map<String, Integer> tempMap = new HashMap<String, Integer>();
        tempMap.put(VARCHAR_ALIAS, FIELD_TYPE_VARCHAR);
        tempMap.put(CHAR_ALIAS, FIELD_TYPE_CHAR);
        tempMap.put(VARBIN_ALIAS, FIELD_TYPE_VARBIN);
        tempMap.put(BIN_ALIAS, FIELD_TYPE_BIN);
        tempMap.put(TINYBLOB_ALIAS, FIELD_TYPE_TINYBLOB);
        tempMap.put(REGULARBLOB_ALIAS, FIELD_TYPE_REGULARBLOB);
        tempMap.put(MEDIUMBLOB_ALIAS, FIELD_TYPE_MEDIUMBLOB);
        tempMap.put(LONGBLOB_ALIAS, FIELD_TYPE_LONGBLOB);
        tempMap.put(DATE_ALIAS, FIELD_TYPE_DATE);
        tempMap.put(TIME_ALIAS, FIELD_TYPE_TIME);
        tempMap.put(DATETIME_ALIAS, FIELD_TYPE_DATETIME);
        tempMap.put(BYTE_ALIAS, FIELD_TYPE_BYTE);
        tempMap.put(INT_16_ALIAS, FIELD_TYPE_INT_16);
        tempMap.put(INT_16_ALIAS_2, FIELD_TYPE_INT_16);
        tempMap.put(INT_32_ALIAS, FIELD_TYPE_INT_32);
        tempMap.put(INT_32_ALIAS_2, FIELD_TYPE_INT_32);
        tempMap.put(INT_64_ALIAS, FIELD_TYPE_INT_64);
        tempMap.put(INT_64_ALIAS_2, FIELD_TYPE_INT_64);
        tempMap.put(FLOAT_ALIAS, FIELD_TYPE_FLOAT);
        tempMap.put(DOUBLE_ALIAS, FIELD_TYPE_DOUBLE);
        tempMap.put(TINYCLOB_ALIAS, FIELD_TYPE_TINYCLOB);
        tempMap.put(REGULARCLOB_ALIAS, FIELD_TYPE_REGULARCLOB);
        tempMap.put(MEDIUMCLOB_ALIAS, FIELD_TYPE_MEDIUMCLOB);
        tempMap.put(LONGCLOB_ALIAS, FIELD_TYPE_LONGCLOB);
        // Wrapped unmodifiable so deAlias callers cannot alter the mapping.
        ALIAS_MAP = Collections.unmodifiableMap(tempMap);
    }

    /**
     * Constructor for Field objects. Field objects represent a column in an SQL table. When attempting to create a field, checks will be made inside this static SQL
     * engine to protect against SQL injection.
     *
     * @param name        the name of the column
     * @param type        the type of data stored in this column (see class constants for possible column types)
     * @param charSize    the maximum number of characters that this field may hold if applicable
     * @param value       the default value of this field, or null if there is none
     * @param nullAllowed true if null Values are allowed, false otherwise.
     */
    public Field(String name, int type, long charSize, String value, boolean nullAllowed) {
        // Checks run in the order name, default value, type; the first failing one decides the
        // exception.
        if (name == null || name.isEmpty()) {
            throw new IllegalArgumentException(I18N.translate("error.field.nameNullOrEmpty", "name must not be null or empty"));
        }
        if (SQLValidationUtils.hasInvalidIDCharacters(name)) {
            throw new IllegalArgumentException(
                    I18N.translate("error.field.invalidChars",
                            "Field name {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[]{name}));
        }
        // A null or empty default skips all default checks.
        if (value != null && !value.isEmpty()) {
            // For a quoted default, empty quoted content is accepted as is; otherwise the quote
            // count must be even and the content returned by parseQuotedElement must use only
            // identifier characters.
            if (SQLValidationUtils.isQuotedString(value)) {
                if (!SQLValidationUtils.parseQuotedElement(value).isEmpty()) {
                    if (SQLValidationUtils.numberOfQuotes(value) % 2 != 0) {
                        throw new IllegalArgumentException(I18N.translate("error.default.invalidQuotes",
                                "Default value {0} cannot contain an odd number of quotes", new Object[]{value}));
                    }
                    if (SQLValidationUtils.hasInvalidIDCharacters(SQLValidationUtils.parseQuotedElement(value))) {
                        throw new IllegalArgumentException(
                                I18N.translate("error.default.invalidChars",
                                        "Default value {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[]{value}));
                    }
                }
            } else {
                // An unquoted default must itself use only identifier characters.
                if (SQLValidationUtils.hasInvalidIDCharacters(value)) {
                    throw new IllegalArgumentException(
                            I18N.translate("error.default.invalidChars",
                                    "Default value {0} cannot contain anything but alpha-numeric characters, $, _, -, @", new Object[]{value}));
                }
            }
        }
        // A type from deAlias that did not resolve (FIELD_TYPE_UNKNOWN) fails here with
        // IllegalArgumentException.
        if (!isValidFieldType(type)) {
            throw new IllegalArgumentException(I18N.translate("error.filed.invalidType", "Invalid Field type"));
        }

        // All strings in the database are uppercase
        this.name = name.toUpperCase(Locale.US);

        this.type = type;
        // charSize is not checked; it only counts in equals and compatibleWith for sized types.
        this.charSize = charSize;
        // The default is kept exactly as passed, unlike the name, which is uppercased.
        this.defaultValue = value;
        this.nullAllowed = nullAllowed;
    }

    public long getCharSize() {
        return charSize;
    }

    public String getDefaultValue() {
        return defaultValue;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }

    public boolean isNullAllowed() {
        return nullAllowed;
    }

    @Override
    public boolean equals(Object o) {
        // Types must match, so testing only this field's sizedness is enough. Example: two INT_32
        // fields differing only in charSize, 0 and 10, are equal; two VARCHAR fields with sizes 10
        // and 20 are not.
        if (o instanceof Field) {
            Field f = (Field) o;

            // The char size only matters for sized types.
            return getName().equals(f.getName()) && (getType() == f.getType())
                    && (getDefaultValue() == null ? f.getDefaultValue() == null : getDefaultValue().equals(f.getDefaultValue()))
                    && (isNullAllowed() == f.isNullAllowed()) && ((getCharSize() == f.getCharSize()) || isSizedType() == false);
        } else {
            return false;
        }
    }

    /**
     * Review two fields to determine if they are equivalent or compatible.    'this' field is from the old schema, newField is the field in the new schema.
     *
     * @param newField The field to be compared against 'this' field
     */
    public boolean compatibleWith(Field newField) {
        // 'this' is the old field and newField the new one; the order matters because every rule
        // only allows growth. Checks go: same name, no shrinking size for sized types, no change
        // from nullable to not-null, then same type or an allowed promotion. Default values are
        // not considered.
        I18N.trace("Checking field compatibility.  \nOld Field = {0}\nNew Field = {1}", this, newField);

        boolean retVal = false;

        // First, check to see if the field Names are the same.
        if (!getName().equals(newField.getName())) {
            retVal = false;
        } else {
            // Only the old type decides whether size counts. Example: old VARCHAR size 50 against
            // new VARCHAR 40 fails and against 60 passes; an old INT_32 ignores size.
            if (isSizedType() && (getCharSize() > newField.getCharSize())) {
                retVal = false;
            } else if (isNullAllowed() && newField.isNullAllowed() == false) {
                retVal = false;
            } else {
                // Promotions only widen within a family: the BLOB and CLOB sizes move tiny,
                // regular, medium, long; BYTE, INT_16, INT_32, INT_64; FLOAT to DOUBLE. CHAR and
                // VARCHAR, and BIN and VARBIN, may switch either way. Date and time types and the
                // largest type of each family accept no change of type.
                if (newField.getType() != getType()) {
                    // Get the type of the new field...
                    int newType = newField.getType();

                    // Decide by the type of the old field which new types it can be promoted to.
                    switch (getType()) {
                        case FIELD_TYPE_VARCHAR:

                            // New CHAR is compaible with old VARCHAR....
                            if (newType == FIELD_TYPE_CHAR) {
                                retVal = true;
                            } else // New types are not valid for old VARCHAR =>  set retval to false;
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_CHAR:

                            // New VARCHAR is compaible with old CHAR....
                            if (newType == FIELD_TYPE_VARCHAR) {
                                retVal = true;
                            } else {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_VARBIN:

                            // New BIN is compaible with old VARBIN....
                            if (newType == FIELD_TYPE_BIN) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_BIN:

                            // New VARBIN is compaible with old BIN....
                            if (newType == FIELD_TYPE_VARBIN) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_TINYBLOB:
                            if ((newType == FIELD_TYPE_REGULARBLOB) || (newType == FIELD_TYPE_MEDIUMBLOB) || (newType == FIELD_TYPE_LONGBLOB)) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_REGULARBLOB:
                            if ((newType == FIELD_TYPE_MEDIUMBLOB) || (newType == FIELD_TYPE_LONGBLOB)) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_MEDIUMBLOB:
                            if (newType == FIELD_TYPE_LONGBLOB) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_LONGBLOB:

                            // LONGBLOB is the largest BLOB type.
                            // All new fields are incompatible... return false
                            retVal = false;
                            break;
                        case FIELD_TYPE_DATE:

                            // NOT compatible with anything but date...
                            //  fall out to retval false...
                            retVal = false;
                            break;
                        case FIELD_TYPE_TIME:

                            // Not compatible with anything but time.
                            retVal = false;
                            break;
                        case FIELD_TYPE_DATETIME:

                            // Not compatible with anything but itself.
                            retVal = false;
                            break;
                        case FIELD_TYPE_BYTE:
                            if ((newType == FIELD_TYPE_INT_16) || (newType == FIELD_TYPE_INT_32) || (newType == FIELD_TYPE_INT_64)) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_INT_16:
                            if ((newType == FIELD_TYPE_INT_32) || (newType == FIELD_TYPE_INT_64)) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_INT_32:
                            if (newType == FIELD_TYPE_INT_64) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_INT_64:

                            // NOT compatible with anything but itself
                            retVal = false;
                            break;
                        case FIELD_TYPE_FLOAT:

                            // If the new type is double, then it is possible to
                            //  promote, otherwise it is not compatible.
                            if (newType == FIELD_TYPE_DOUBLE) {
                                retVal = true;
                            } else {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_DOUBLE:

                            // Double is not compatible with anything else.
                            retVal = false;
                            break;

                        case FIELD_TYPE_TINYCLOB:
                            if ((newType == FIELD_TYPE_REGULARCLOB) || (newType == FIELD_TYPE_MEDIUMCLOB) || (newType == FIELD_TYPE_LONGCLOB)) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_REGULARCLOB:
                            if ((newType == FIELD_TYPE_MEDIUMCLOB) || (newType == FIELD_TYPE_LONGCLOB)) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_MEDIUMCLOB:
                            if (newType == FIELD_TYPE_LONGCLOB) {
                                retVal = true;
                            } else // Invalid new Field type... all fields are incompible...
                            {
                                retVal = false;
                            }
                            break;
                        case FIELD_TYPE_LONGCLOB:

                            // LONGCLOB is the largest CLOB type.
                            // All new fields are incompatible... return false
                            retVal = false;
                            break;

                        default:

                            // Unknown or improper field type.   Since we
                            //  don't know what we have, return false!
                            retVal = false;
                    }
                }
                // Field types are the same, and the old field size is not larger.
                else {
                    // The same type with the earlier checks passed is compatible whatever the
                    // default values are.
                    retVal = true;
                }
            }
        }

        return retVal;

    }

    /** Returns {@code true} is the specified type is a sized type, {@code false} otherwise */
    private static boolean isSizedType(int type) {
        // Only these four types carry a meaningful char size; equals and compatibleWith ignore
        // charSize for the rest.
        return (type == FIELD_TYPE_BIN || type == FIELD_TYPE_VARBIN || type == FIELD_TYPE_CHAR || type == FIELD_TYPE_VARCHAR);
    }

    /** Returns {@code true} is this is a sized type, {@code false} otherwise */
    private boolean isSizedType() {
        return isSizedType(this.getType());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // For sized types, charSize is folded to an int by XORing its high and low 32 bits.
        result = prime * result + (isSizedType() ? (int) (charSize ^ (charSize >>> 32)) : 0);
        result = prime * result + ((defaultValue == null) ? 0 : defaultValue.hashCode());
        result = prime * result + ((name == null) ? 0 : name.hashCode());
        // 1231 and 1237 are the values Boolean.hashCode uses for true and false.
        result = prime * result + (nullAllowed ? 1231 : 1237);
        result = prime * result + type;
        return result;
    }

    @Override
    public String toString() {
        // Used by the trace message in compatibleWith.
        return "Field [name=" + name + ", type=" + type + ", charSize=" + charSize + ", defaultValue=" + defaultValue + ", nullAllowed=" + nullAllowed + "]";
    }

    /**
     * resolves the inputted type to FIELD_TYPE values. For example, VARCHAR_ALIAS input will translate to the internal FIELD_TYPE_VARCHAR identification fields
     *
     * @param alias the field type which might be in the form of _ALIAS, and need to be converted to the FIELD_TYPE
     * @return the FIELD_TYPE_ value that corrosponds to the inputted alias, if it's not an alias it returns FIELD_TYPE_UNKNOWN
     */
    public static int deAlias(String alias) {
        // The lookup is case-sensitive, so "varchar" is not found; a null alias also ends as
        // FIELD_TYPE_UNKNOWN, since a HashMap accepts null lookups.
        Integer type = ALIAS_MAP.get(alias);
        if (type == null) {
            //if the alias couln't be found, return the field type unknown value
            type = FIELD_TYPE_UNKNOWN;
        }
        return type;
    }

    private static boolean isValidFieldType(int type) {
        // Relies on the codes 0 to 20 being contiguous; FIELD_TYPE_UNKNOWN and every other value
        // fail.
        return (type >= FIELD_TYPE_VARCHAR && type <= FIELD_TYPE_LONGCLOB);
    }
}
