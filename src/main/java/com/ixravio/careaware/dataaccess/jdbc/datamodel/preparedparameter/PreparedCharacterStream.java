package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.io.Reader;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * A PPP for adding a {@link Reader} to a {@link PreparedStatement}
 */
public class PreparedCharacterStream implements PreparedParameter {
    /**
     * The reader is passed to the driver as is. This class never reads or closes it.
     */
    private final Reader reader;
    private final int length;

    /**
     * Create a PPP for adding a character stream.
     *
     * @param reader
     *            - The actual {@link Reader} to add.
     * @param length
     *            - The expected length of the {@link Reader} stream.
     */
    public PreparedCharacterStream(Reader reader, int length) {
        this.reader = reader;
        this.length = length;

    }

    @Override
    public int addToStatement(int startIdx, PreparedStatement statement) throws SQLException {
        // Without a statement nothing is bound, and the index is returned unchanged.
        if (statement == null) {
            return startIdx;
        }
        if (this.reader != null) {
            statement.setCharacterStream(startIdx, this.reader, this.length);
        } else {
            // A null reader still occupies one slot, as NULL typed LONGVARCHAR, the same as an
            // absent ASCII stream.
            statement.setNull(startIdx, Types.LONGVARCHAR);
        }
        startIdx++;
        return startIdx;
    }

}
