package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.sql.PreparedStatement;
import java.sql.SQLException;

/**
 * A simple interface for adding parameters to a {@link PreparedStatement}.
 */
public interface PreparedParameter {

    /**
     * Add this parameter to a {@link PreparedStatement}.
     * 
     * @param startIdx
     *            - The location within the {@link PreparedStatement} where we should add
     *            the parameter.
     * @param statement
     *            - The statement itself.
     * @return The new location where the next parameter should be added.
     * @throws SQLException
     *             if there is an error while trying to add the parameter.
     */
    int addToStatement(int startIdx, PreparedStatement statement) throws SQLException;

}
