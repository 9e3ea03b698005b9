package com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedinstatement;

import com.ixravio.careaware.dataaccess.jdbc.JDBCUtilities;
import com.ixravio.careaware.dataaccess.jdbc.JDBCUtils;
import com.ixravio.careaware.dataaccess.jdbc.ManagedConnection;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedAsciiStream;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedBigDecimal;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedBinaryStream;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedBoolean;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedByte;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedBytes;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedCharacterStream;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedDate;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedDouble;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedFloat;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedInBatchedParameter;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedInt;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedLong;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedNull;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedParameter;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedShort;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedString;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedTime;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.preparedparameter.PreparedTimestamp;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.io.InputStream;
import java.io.Reader;
import java.math.BigDecimal;
import java.sql.Date;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Time;
import java.sql.Timestamp;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collection;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.Map;
import java.util.Queue;
import java.util.TreeMap;

/**
 * Allows for a SQL statement to be created with support for IN parameters.
 */
public class PreparedInStatement {

	/**
	 * I18N message resource.
	 */
	private static final I18N i18n = I18NFactory.createI18N(PreparedInStatement.class);

	/**
	 * List of parameters to be used to populate the prepared statement.
	 */
	private final Map<Integer, PreparedParameter> preparedParameters = new TreeMap<>();

	/**
	 * Builder used to create InClause objects
	 */
	private final InClauseBuilder clauseBuilder = new InClauseBuilder();

	/**
	 * The connection from which the statement originated.
	 */
	private final ManagedConnection managedConnection;

	/**
	 * The ResultSet from which the data will be retrieved
	 */
	private ResultSet resultSet;

	/**
	 * The original SQL query.
	 */
	private final String query;
	
	/**
	 * Dynamically-generated SQL queries, with IN clause statement cannibalized from above "query".
	 */
	private Collection<InClauseStatement> collStatements;


	/**
	 * The utils for the datasource for which this statement will execute.
	 */
	private final JDBCUtilities jdbcUtilities;


	/**
	 * Constructor.
	 * If the connection is null or has no underlying connection, an exception is thrown.
	 * @param strQuery SQL statement to execute.
	 * @param connection Connection used to create a statement
	 * @throws SQLException thrown if there is an error
	 */
	public PreparedInStatement(String strQuery, ManagedConnection connection)
			throws SQLException {
		query = strQuery;
		managedConnection = connection;
		// Null marks the generated statements as not yet built; hasNext() builds them on first
		// use.
		this.collStatements = null;  //initialize to null
		// The connection is checked before line 110 dereferences it.
		if(managedConnection == null || managedConnection.getConnection() == null) {
			throw new SQLException(i18n.translate("invalid_connection", "Invalid ManagedConnection!  Please verify your connection to the database."));
		}		

		// The utilities are captured once and used to format every generated query.
		this.jdbcUtilities = managedConnection.getConnection().getJDBCUtilites();
	}

	/**
	 * Sets as ascii stream used by the statement.
	 * Please note that all the data in the designated InputStream must be read before calling execute().
	 * @param parameterIndex Index within the statement you wish to set the stream.
	 * @param inputStream Input stream used by this statement.
	 * @param length Length of data in the input stream.
	 */
	public void setAsciiStream(int parameterIndex, InputStream inputStream, int length) {
		setParameter(parameterIndex, new PreparedAsciiStream(inputStream, length));
	}

	/**
	 * Sets the index within the statement to a large BigDecimal value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param bigDecimal BigDecimal value for the index.
	 */
	public void setBigDecimal(int parameterIndex, BigDecimal bigDecimal) {
		setParameter(parameterIndex, new PreparedBigDecimal(bigDecimal));
	}

	/**
	 * Sets the index within the statement to binary stream specified by the input stream.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param inputStream binary data representing the parameter will be read from the stream.
	 * @param length Length of data in the input stream.
	 */
	public void setBinaryStream(int parameterIndex, int length, InputStream inputStream) {
		setParameter(parameterIndex, new PreparedBinaryStream(length, inputStream));
	}

	/**
	 * Sets the index within the statement to a Boolean value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param value Boolean value for the index.
	 */
	public void setBoolean(int parameterIndex, boolean value) {
		setParameter(parameterIndex, new PreparedBoolean(value));
	}

	/**
	 * Sets the index within the statement to a Byte value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param value Byte value for the index.
	 */
	public void setByte(int parameterIndex, byte value) {
		setParameter(parameterIndex, new PreparedByte(value));
	}

	/**
	 * Sets index within the statement to an array of bytes that is used to populate the column.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param bytes Array of bytes used to populate the column.
	 */
	public void setBytes(int parameterIndex, byte[] bytes) {
		setParameter(parameterIndex, new PreparedBytes(bytes));
	}

	/**
	 * Sets the parameter value represented by the statement to the character data of a Reader with length.
	 * You must read all the data from the reader before calling execute().
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param reader Reader containing the data to be represented by the parameter.
	 * @param length length of character data to be read from the reader.
	 */
	public void setCharacterStream(int parameterIndex, Reader reader, int length) {
		setParameter(parameterIndex, new PreparedCharacterStream(reader, length));
	}

	/**
	 * Sets the index within the statement to a Date value.
	 * The time portion of the date object is dropped.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param date Date object used to represent the value for the index.
	 */
	public void setDate(int parameterIndex, Date date) {
		setParameter(parameterIndex, new PreparedDate(date));
	}

	/**
	 * Sets the index within the statement to a Date value.
	 * The time portion of the date object is dropped.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param date SQL.Date object used to represent the date value for the index.
	 * @param calendar Calendar used when setting the value.
	 */
	public void setDate(int parameterIndex, Date date, Calendar calendar) {
		setParameter(parameterIndex, new PreparedDate(date, calendar));
	}

	/**
	 * Sets the index within the statement to a Double value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param value Double value for the index.
	 */
	public void setDouble(int parameterIndex, double value) {
		setParameter(parameterIndex,new PreparedDouble(value));
	}

	/**
	 * Sets the index within the statement to a Float value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param value Float value for the index.
	 */
	public void setFloat(int parameterIndex, float value) {
		setParameter(parameterIndex, new PreparedFloat(value));
	}

	/**
	 * Sets the index within the statement to an Int value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param value Int value for the index.
	 */
	public void setInt(int parameterIndex, int value) {
		setParameter(parameterIndex, new PreparedInt(value));
	}

	/**
	 * Sets the index within the statement to a Long value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param value Long value for the index.
	 */
	public void setLong(int parameterIndex, long value) {
		setParameter(parameterIndex, new PreparedLong(Long.valueOf(value)));
	}

	/**
	 * Sets the index within the statement to null.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param sqlType SQL type code defined in java.sql.Types.
	 */
	public void setNull(int parameterIndex, int sqlType) {
		setParameter(parameterIndex, new PreparedNull(sqlType));
	}

	/**
	 * Sets the index within the statement to null.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param sqlType SQL type code defined in java.sql.Types.
	 * @param typeName Fully-qualified name of an SQL user-defined type.
	 */
	public void setNull(int parameterIndex, int sqlType, String typeName) {
		setParameter(parameterIndex, new PreparedNull(sqlType, typeName));
	}

	/**
	 * Sets the index within the statement to a Short value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param value Short value for the index.
	 */
	public void setShort(int parameterIndex, short value) {
		setParameter(parameterIndex, new PreparedShort(value));
	}

	/**
	 * Sets the index within the statement to a String value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param value String value for the index.
	 */
	public void setString(int parameterIndex, String value) {
		setParameter(parameterIndex, new PreparedString(value));
	}

	/**
	 * Sets the index within the statement to a Time value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param time SQL.Time object used to represent the date value for the index.
	 */
	public void setTime(int parameterIndex, Time time) {
		setParameter(parameterIndex, new PreparedTime(time));
	}

	/**
	 * Sets the index within the statement to a Time value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param time SQL.Time object used to represent the date value for the index.
	 * @param calendar Calendar used when setting the value.
	 */
	public void setTime(int parameterIndex, Time time, Calendar calendar) {
		setParameter(parameterIndex, new PreparedTime(time, calendar));
	}

	/**
	 * Sets the index within the statement to a Timestamp value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param timestamp SQL.Timestamp object used to represent the date value for the index.
	 */
	public void setTimestamp(int parameterIndex, Timestamp timestamp) {
		setParameter(parameterIndex, new PreparedTimestamp(timestamp));
	}

	/**
	 * Sets the index within the statement to a Timestamp value.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param timestamp SQL.Timestamp object used to represent the date value for the index.
	 * @param calendar Calendar used when setting the value.
	 */
	public void setTimestamp(int parameterIndex, Timestamp timestamp, Calendar calendar) {
		setParameter(parameterIndex, new PreparedTimestamp(timestamp, calendar));
	}
	
	/**
	 * Sets the given parameter object at the index, replacing any parameter already set there.
	 * @param parameterIndex Index within the statement you wish to set.
	 * @param parameter Special parameter object
	 */
	public void setParameter(int parameterIndex, PreparedParameter parameter) {
		// A later call for the same index replaces the earlier parameter.
		preparedParameters.put(parameterIndex, parameter);
	}

	/**
	 * Adds the InClause column information so we can build the full object later.
	 * Passing no columns adds a dummy column with no values.
	 * @param parameterIndex Index to set the parameter. This is the index within the query in which the in clauses start
	 * @param inClauseColumns the columns used for for the IN clause working whenever the column is empty or not
	 * @throws SQLException thrown if the columns are null, the first column is null or the column value counts differ
	 */
	public void setInClause(int parameterIndex, InClauseColumn... inClauseColumns) throws SQLException {
		setInClause(parameterIndex, false, inClauseColumns);
	}

	/**
	 * Adds the InClause column information so we can build the full object later.
	 * Passing no columns adds a dummy column with no values.
	 * @param parameterIndex Index to set the parameter. This is the index within the query in which the in clauses start
	 * @param returnAllIfEmpty if true, we will return all results rather that no results.
	 * @param inClauseColumns the columns used for for the IN clause working whenever the column is empty or not
	 * @throws SQLException thrown if the columns are null, the first column is null or the column value counts differ
	 */
	public void setInClause(int parameterIndex, boolean returnAllIfEmpty, InClauseColumn... inClauseColumns) throws SQLException {

		//check to ensure first object isn't null
		if(inClauseColumns == null || (inClauseColumns.length > 0 && inClauseColumns[0] == null)) {
			// Only a null array or a null first column is rejected here; an empty array is
			// allowed, and null columns after the first are skipped further down.
			throw new SQLException(i18n.translate("invalid_in_clause_columns", "InClause at index {0} has invalid columns!", parameterIndex));
		}

		/*
		 * Remove duplicate values (or duplicate rows across multiple columns) so that
		 * fewer IN parameters have to be generated.
		 */
		LinkedList<InClauseColumn> scrubbedColumns = new LinkedList<InClauseColumn>();
		
		//if no columns are provided, add a dummy object to the list
		if(inClauseColumns.length == 0) {
			// A column with zero values is passed instead of an empty array, so InClause always
			// receives at least one column.
			scrubbedColumns.add(new InClauseColumn("DUMMY_COLUMN", new LinkedList<PreparedParameter>()));
		} else if(inClauseColumns.length == 1) {
			//scrub the set for duplicates
			InClauseColumn firstColumn = inClauseColumns[0];
			int parameterCnt = firstColumn.getParameterCnt();
			// The timing feeds only the trace message.
			long start = System.nanoTime();
			// LinkedHashSet drops repeats and keeps first-seen order, relying on PreparedParameter
			// equality; values 5, 3, 5, 7 become 5, 3, 7 and the trace reports 1 removed.
			LinkedHashSet<PreparedParameter> params = new LinkedHashSet<PreparedParameter>();
			while(firstColumn.hasNextParameter()) {
				params.add(firstColumn.getNextParameter());
			}
			// The caller's column has just been drained by the loop above, so it is rewound before
			// anything else reads it.
			firstColumn.reset();
			scrubbedColumns.add(new InClauseColumn(firstColumn.getColumnDisplay(), new LinkedList<PreparedParameter>(params)));
			i18n.trace("Single column duplicate scrub took {0} ns, and removed {1} duplicates.", System.nanoTime() - start, parameterCnt - params.size());
		} else if(inClauseColumns.length > 1) {
			//scrub the set for duplicates
			InClauseColumn firstColumn = inClauseColumns[0];
			int parameterCnt = firstColumn.getParameterCnt();
			for(InClauseColumn column : inClauseColumns) {
				if(column == null) {
					continue;
				}
				// All non-null columns must hold as many values as the first, because rows are
				// built by reading one value from each column per pass.
				if(parameterCnt != column.getParameterCnt()) {
					throw new SQLException(i18n.translate("invalid_parameter_cnt", "InClause at index {0} has a mismatched number of column parameter values!", parameterIndex));
				}
				scrubbedColumns.add(column);
			}
			
			//now generate a unique set of values for the data
			long start = System.nanoTime();
			LinkedHashSet<Row> rows = new LinkedHashSet<Row>();
			// The first column drives the loop; the count check above guarantees every other
			// column has a value for each pass.
			while(scrubbedColumns.get(0).hasNextParameter()) {
				Row row = new Row();
				for(InClauseColumn column : scrubbedColumns) {
					row.addParameter(column.getNextParameter());
				}
				// Rows whose values match position by position collapse, so the pairs (1, "a"),
				// (1, "a"), (2, "b") leave two rows.
				rows.add(row);
			}

			//now place the rows back into the colums
			for(int i=0; i<scrubbedColumns.size(); i++) {
				InClauseColumn column = scrubbedColumns.remove(i);
				Queue<PreparedParameter> columnParameters = new LinkedList<PreparedParameter>();
				// Rows keep the order they were first seen, so the rebuilt columns stay aligned
				// with one another.
				for(Row row : rows) {
					columnParameters.add(row.getParameter(i));
				}
				scrubbedColumns.add(i, new InClauseColumn(column.getColumnDisplay(), columnParameters));
			}
			// The removed count is the original value count minus the unique rows, e.g. 4 values
			// and 3 rows gives 1.
			i18n.trace("Multi column duplicate scrub took {0} ns, and removed {1} duplicates.", System.nanoTime() - start, parameterCnt - rows.size());
		}

		// Each call adds a clause to the builder; clauses from every call feed the statements
		// built in hasNext().
		clauseBuilder.addClause(new InClause(managedConnection, parameterIndex, returnAllIfEmpty, scrubbedColumns.toArray(new InClauseColumn[scrubbedColumns.size()])));
	}

	/**
	 * Sets the maximum number of IN parameters that the query may have.
	 * Larger numbers may be more optimal for large lists of arguments.
	 * @param maxBatchSize Maximum number of IN parameters allowed in each IN clause
	 */
	public void setMaxBatchSize(int maxBatchSize) {
		clauseBuilder.setMaxBatchSize(maxBatchSize);
	}

	/**
	 * Returns true if there are more statements to execute.  Remember to set your statement, execute and read from the
	 * result set while there is a next statement.
	 * You MUST call hasNext before calling next in a standard loop.
	 * @return true if there are more statements that can be executed, false otherwise
	 */
	public boolean hasNext() {

		//if the statements aren't currently created, create them :)
		if(this.collStatements == null) {
			// Statements are built once and then consumed; only clear() resets the field to null
			// so they are rebuilt.
			this.collStatements = clauseBuilder.buildStatements();
		}

		//for speed, we won't check to see if the query was correct initially :)
		i18n.trace("There are {0} statement(s) remaining.", this.collStatements.size());

		// An empty collection means every generated statement has been executed.
		return !this.collStatements.isEmpty();
	}

	/**
	 * Generates a prepared statement from the queries and prepared parameters
	 * @return PreparedStatement used for the query. It is the caller's resposibility to close the statement
	 * @throws SQLException Thrown if an error occurs
	 */
	private PreparedStatement getNextPopulatedStatement() throws SQLException {
		//we must have the statements initialized first by a call to hasNext
		if(this.collStatements == null) {
			// next() and executeUpdate() depend on hasNext() having built the statements first.
			throw new SQLException(i18n.translate("invalid_statements", "Unable to load InClauseStatement(s).  Please verify you have called hasNext()"));
		}

		i18n.trace("Original Query: {0}", this.query);
		
		String formattedQuery = "";
		
		//if no in statement around, this is handled disparately
		if(!this.collStatements.isEmpty()) {
			//found it, create the query :)
			InClauseStatement inStatement = this.collStatements.iterator().next();
			if(inStatement != null) {
				//next,format the query with any necessary replacements
				formattedQuery = inStatement.formatQuery(query, jdbcUtilities);
				
				//add the new parameters to the prepared statement
				Map<Integer, InClauseBatchedParameter> mapParameters = inStatement.getParameters();
				// A null or empty map means this statement adds no IN placeholders.
				if(mapParameters != null && !mapParameters.isEmpty()) {
					for(Map.Entry<Integer, InClauseBatchedParameter> entry : mapParameters.entrySet()) {
						if(entry != null) {
							// Batched IN values go into the same index-keyed map as ordinary
							// parameters, so each statement's batch replaces the previous batch
							// stored at that key.
							preparedParameters.put(entry.getKey(), new PreparedInBatchedParameter(entry.getValue()));
						}
					}
				}
				// Removing the consumed statement is what eventually lets hasNext() return false.
				this.collStatements.remove(inStatement);
			}
		} else {
			// With no generated statements left, the original query is run unchanged with the
			// ordinary parameters.
			formattedQuery = query;
		}

		i18n.trace("Formatted Query: {0}", formattedQuery);

		//and create the new statement in which we then fill in the rest :)
		PreparedStatement statement = managedConnection.getPreparedStatement(formattedQuery);

		//and set the parameters
		int index = 1;
		// The TreeMap yields parameters in ascending key order; a key is a logical position, not a
		// JDBC placeholder number, because one entry may fill several placeholders.
		for(PreparedParameter parameter : preparedParameters.values()) {
			// A null entry is skipped and does not advance the placeholder index.
			if(parameter != null) {
				// addToStatement returns the next free placeholder, so a batch of 3 at key 2 after
				// a single value at key 1 moves index 1, 2, 5.
				index = parameter.addToStatement(index, statement);
			}
		}
		// Since index starts at 1 and always points at the next free placeholder, index - 1 is the
		// count set; 4 in the example above.
		i18n.trace("{0} parameter(s) have been set.", index - 1);

		return statement;
	}

	/**
	 * Retrieves the next resultset, based on the internal behavior to cannibalize IN clauses from prepared statements,
	 * along with conventional PreparedStatement behavior to simulate prepared statement parameters.
	 * Be sure to close any resultsets returned by next() within a finally block.
	 * @see JDBCUtils#closeResultSet to utilize that method to safely close the ResultSet
	 * @throws SQLException if any error occurs while processing.
	 * @return ResultSet.
	 */
	public ResultSet next() throws SQLException {
		// The result set from the previous next() is closed here, so only the most recent one
		// stays open.
		managedConnection.closeResultSetSilent(resultSet);
		PreparedStatement statement = getNextPopulatedStatement();
		// The result set is kept in the field so the next call to next() or clear() can close it.
		resultSet = statement.executeQuery();
		JDBCUtils.clearStatement(statement);

		return resultSet;
	}

	/**
	 * Executes this statement. 
	 * This method iterates over all possible InClauseParameter options and repeatedly executes the query.
	 * Executes the statement with the configured SQL query.
	 * Returns update count, which is the raw number of rows affected by the operation summed
	 * over all the queries executed as per resulting from the re-mapping occurring from the InClauseColumns.
	 * @throws SQLException if any error occurs during processing
	 * @return Sum of all affected rows across all the queries executed.
	 * 
	 */
	public int executeUpdate() throws SQLException {

		int rowCount = 0;
		PreparedStatement statement;
		// executeUpdate() drives hasNext() itself; if no statements were built it returns 0
		// without executing anything.
		while(hasNext()){
			statement = getNextPopulatedStatement();
			// Update counts from every generated statement are summed.
			rowCount += statement.executeUpdate();

			JDBCUtils.clearStatement(statement);
		}

		return rowCount;
	}

	/**
	 * Clears the PreparedInStatement object's cached values.
	 * Only call this method when the original query may need to change (i.e. ordering of columns)
	 * or if you need to be sure you have no stray parameters.
	 */
	public void clear() {
		// Errors are logged rather than rethrown, so clear() never throws.
		try {
			// Resetting to null makes the next hasNext() rebuild statements from the now-empty
			// builder.
			collStatements = null;
			clauseBuilder.reset();
			preparedParameters.clear();
			JDBCUtils.closeResultSet(resultSet);
			resultSet = null;
		} catch(Throwable t) {
			i18n.log("ERROR.clear", "Unexpected error during clear.", t);
		}
	}

	/**
	 * A class to represent a set of prepared parameters used to simulate the rows found within the data.
	 */
	private static class Row {

		/**
		 * List of parameters for the row
		 */
		private final LinkedList<PreparedParameter> params;
		
		/**
		 * Constructor
		 */
		Row() {
			// Values are stored in column order, matching the order the columns are read in
			// setInClause.
			params = new LinkedList<PreparedParameter>();
		}
		
		/**
		 * Adds a parameter to the row
		 * @param parameter Parameter to add
		 */
		void addParameter(PreparedParameter parameter) {
			params.add(parameter);
		}
		
		/**
		 * Gets the parameter at the given index
		 * @param index Index of the parameter
		 * @return Parameter at the given index
		 */
		PreparedParameter getParameter(int index) {
			return params.get(index);
		}

		/**
		 * Two rows are equal when their parameters are equal position by position, which is what
		 * lets the row set drop duplicate rows.
		 */
		@Override
		public boolean equals(Object o) {
			if (this == o) return true;
			if (o == null || getClass() != o.getClass()) return false;

			Row row = (Row) o;

			//return if params are equal
			return Arrays.equals(params.toArray(), row.params.toArray());
		}

		/**
		 * The hash is built from the same ordered parameters as equals, so equal rows land in the
		 * same bucket of the LinkedHashSet.
		 */
		@Override
		public int hashCode() {
			return Arrays.hashCode(params.toArray());
		}
	}

}
