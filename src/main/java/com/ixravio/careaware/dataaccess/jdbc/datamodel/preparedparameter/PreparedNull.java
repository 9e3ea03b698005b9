package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A special PreparedParameter object that will add a NULL to a PreparedStatement.
 */
public class PreparedNull implements PreparedParameter {
    /**
     * This class always binds SQL NULL. When typeName is set, it is passed to the setNull overload
     * that takes a type name.
     */
    private final int sqlType;
    private final String typeName;

    /**
     * Constructor.
     * 
     * @param sqlType
     *            - According to {@link PreparedStatement}, JDBC (see {@link java.sql.Types} for
     *            the appropriate constants).
     */
    public PreparedNull(int sqlType) {
        this.sqlType = sqlType;
        this.typeName = null;
    }

    /**
     * Constructor.
     * 
     * @param sqlType
     *            - According to {@link PreparedStatement}, JDBC (see {@link java.sql.Types} for
     *            the appropriate constants).
     * @param typeName
     *            - The name of the database type.
     */
    public PreparedNull(int sqlType, String typeName) {
        this.sqlType = sqlType;
        this.typeName = typeName;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter#addToStatement(int,
     * java.sql.PreparedStatement)
     */
    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        // Without a statement nothing is bound, and the index is returned unchanged.
        if (statement == null) {
            return startIdx;
        }
        // A null typeName selects the two-argument setNull.
        if (this.typeName == null) {
            statement.setNull(startIdx, this.sqlType);
        } else {
            statement.setNull(startIdx, this.sqlType, this.typeName);
        }
        startIdx++;

        return startIdx;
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

        PreparedNull that = (PreparedNull) o;

        // Both the type code and the name must match. A null name never equals a set name.
        if (sqlType != that.sqlType)
            return false;
        return typeName != null ? typeName.equals(that.typeName) : that.typeName == null;

    }

    @Override
    public int hashCode() {
        // Example: sqlType 4 with no typeName hashes to 4 * 31 + 0 = 124.
        int result = sqlType;
        result = 31 * result + (typeName != null ? typeName.hashCode() : 0);
        return result;
    }
}
