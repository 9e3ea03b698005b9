package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter;

import java.io.InputStream;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Allows for adding an {@link InputStream} to a {@link PreparedStatement}.
 */
public class PreparedBinaryStream implements PreparedParameter {

    /**
     * Held by reference. This class neither reads nor closes the stream; reading it is left to the
     * driver.
     */
    private final InputStream stream;
    private final int length;

    /**
     * Create a PPP for adding an input stream.
     * 
     * @param length
     *            - The expected length of the stream.
     * @param inputStream
     *            - The actual input stream.
     */
    public PreparedBinaryStream(int length, InputStream inputStream) {
        this.stream = inputStream;
        this.length = length;
    }

    /*
     * (non-Javadoc)
     * @see
     * com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter#addToStatement(int,
     * java.sql.PreparedStatement)
     */
    @Override
    public int addToStatement(int startIdx, PreparedStatement statement)
            throws SQLException {
        // Without a statement nothing is bound, and the index is returned unchanged.
        if (statement == null) {
            return startIdx;
        }
        if (this.stream != null) {
            statement.setBinaryStream(startIdx, this.stream, this.length);
        } else {
            // A null stream still takes one slot, bound as NULL typed LONGVARBINARY.
            statement.setNull(startIdx, Types.LONGVARBINARY);
        }

        startIdx++;
        return startIdx;
    }
}
