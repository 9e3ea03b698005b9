/*
 * Binds an ASCII input stream of the given length to one placeholder, or SQL NULL typed as
 * LONGVARCHAR when the stream is null, and returns the next placeholder index.
 */
package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

public class PreparedAsciiStream implements PreparedParameter {
    private final InputStream inputStream;
    private final int length;

    public PreparedAsciiStream(InputStream inputStream, int length) {
        this.inputStream = inputStream;
        this.length = length;
    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        // A null statement binds nothing and returns the index unchanged, so no slot is consumed.
        if (statement == null) {
            return startIdx;
        }
        if (this.inputStream != null) {
            statement.setAsciiStream(startIdx, this.inputStream, this.length);
        } else {
            statement.setNull(startIdx, Types.LONGVARCHAR);
        }
        startIdx++;
        return startIdx;
    }
}
