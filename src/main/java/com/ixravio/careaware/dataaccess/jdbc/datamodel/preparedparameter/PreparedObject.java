package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement.InClauseColumn;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;
import java.util.Collection;
import java.util.Queue;

/**
 * The PreparedObject class. A generic Object by which you let the JDBC driver determine
 * what type to use.
 */
@Deprecated
public class PreparedObject implements PreparedParameter {
    /**
     * The driver picks the conversion here. The optional type and scale-or-length decide which
     * setObject overload is used.
     */
    private final Object object;
    private final Integer targetSqlType;
    private final Integer scaleOrLength;

    public PreparedObject(Object object) {
        this(object, null);
    }

    public PreparedObject(Object object, Integer targetSqlType) {
        this(object, targetSqlType, null);
    }

    /**
     * Create a prepared object.
     * 
     * @param object
     *            - The value to convert.
     * @param targetSqlType
     *            - The SQL type to convert into. See {@link Types} for the appropriate
     *            type.
     * @param scaleOrLength
     *            - For {@link Types#DECIMAL} or {@link Types#NUMERIC}, the number of
     *            digits to the right of the decimal point. For Java object types
     *            InputStream and Reader, the length of the data in the stream or reader.
     */
    public PreparedObject(Object object, Integer targetSqlType,
            Integer scaleOrLength) {
        this.object = object;
        this.targetSqlType = targetSqlType;
        this.scaleOrLength = scaleOrLength;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        if (statement == null) {
            return startIdx;
        }
        // A null object always binds NULL typed JAVA_OBJECT, whatever target type was given.
        if (this.object == null) {
            statement.setNull(startIdx, Types.JAVA_OBJECT);
        } else if (this.scaleOrLength != null && this.targetSqlType != null) {
            statement.setObject(startIdx, this.object, this.targetSqlType.intValue(),
                    this.scaleOrLength.intValue());
        } else if (this.targetSqlType != null) {
            statement.setObject(startIdx, this.object, this.targetSqlType.intValue());
        } else {
            // Without a target type, the driver infers the SQL type from the object's Java class;
            // a scale or length alone is not passed.
            statement.setObject(startIdx, this.object);
        }

        startIdx++;
        return startIdx;
    }

    /**
     * Handles generic collections.
     *
     * @param columnName
     *            - The column name or display statement.
     * @param collValues
     *            - The values to prepare.
     *
     * @return The in clause object, loaded with all the values.
     */
    public static InClauseColumn getInClause(String columnName,
                                             Collection<Object> collValues) {
        // A null collection yields null. Each element is wrapped without a target type, so the
        // driver infers every type, and null elements bind NULL typed JAVA_OBJECT.
        if (collValues == null) {
            return null;
        }

        Queue<PreparedParameter> parameters = new java.util.LinkedList<PreparedParameter>();
        for (Object value : collValues) {
            parameters.add(new PreparedObject(value));
        }

        return new InClauseColumn(columnName, parameters);
    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#equals(java.lang.Object)
     */
    @Override
    public boolean equals(Object o) {
        if (this == o)
            return true;
        if (o == null || getClass() != o.getClass())
            return false;

        PreparedObject that = (PreparedObject) o;

        // All three fields must match. The same object with scale 2 and with no scale gives
        // unequal parameters.
        if (scaleOrLength != null ? !scaleOrLength.equals(that.scaleOrLength)
                : that.scaleOrLength != null)
            return false;
        if (targetSqlType != null ? !targetSqlType.equals(that.targetSqlType)
                : that.targetSqlType != null)
            return false;
        return object != null ? object.equals(that.object) : that.object == null;

    }

    /*
     * (non-Javadoc)
     * @see java.lang.Object#hashCode()
     */
    @Override
    public int hashCode() {
        // Example: a null object with targetSqlType 2 and no scale hashes to (0 * 31 + 2) * 31 + 0
        // = 62.
        int result = object != null ? object.hashCode() : 0;
        result = 31 * result + (targetSqlType != null ? targetSqlType.hashCode() : 0);
        result = 31 * result + (scaleOrLength != null ? scaleOrLength.hashCode() : 0);
        return result;
    }
}
