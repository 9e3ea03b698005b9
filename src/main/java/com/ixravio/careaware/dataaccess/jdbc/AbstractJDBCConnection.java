/*
 * Forwards every java.sql.Connection call to the inherited protected connection field, so a
 * subclass gets a complete Connection by assigning that field. Most methods first call
 * checkConnection, which throws an SQLException when connection is null, and then delegate one to
 * one. A few methods handle a null connection differently: clearWarnings, setSchema, abort and
 * setNetworkTimeout do nothing, isValid returns false, and both setClientInfo methods throw
 * SQLClientInfoException naming the properties that could not be set. close also empties the base
 * class's prepared statement cache, setSavepoint(String) checks the name's characters first, and
 * unwrap and isWrapperFor answer for JDBCConnection without needing a connection.
 */
package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.dataaccess.schema.util.SQLValidationUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.sql.Array;
import java.sql.Blob;
import java.sql.CallableStatement;
import java.sql.ClientInfoStatus;
import java.sql.Clob;
import java.sql.DatabaseMetaData;
import java.sql.NClob;
import java.sql.PreparedStatement;
import java.sql.SQLClientInfoException;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.SQLXML;
import java.sql.Savepoint;
import java.sql.Statement;
import java.sql.Struct;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;
import java.util.Set;
import java.util.concurrent.Executor;

/**
 * Base connection that delegates the java.sql.Connection calls to the underlying connection.
 */
public abstract class AbstractJDBCConnection extends
		AbstractCareAwareJDBCConnection {

	/** I18N messages */
	private static final I18N I18N_ABSTRACT_JDBC_CONNECTION = I18NFactory
			.createI18N(AbstractJDBCConnection.class);

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#clearWarnings()
	 */
	@Override
	public void clearWarnings() throws SQLException {
		// Does nothing when no connection has been assigned, unlike most methods here, which go
		// through checkConnection and throw.
		if (connection != null) {
			connection.clearWarnings();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#close()
	 */
	@Override
	public void close() throws SQLException {
		// The prepared statement cache is cleared first and even when connection is null.
		// Afterwards getPreparedStatement finds no cached entry and prepares a new statement
		// instead of reusing one made on the connection being closed.
		clearCaches();
		if (connection != null) {
			connection.close();
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#commit()
	 */
	@Override
	public void commit() throws SQLException {
		// checkConnection turns an unassigned connection into a checked SQLException with the "not
		// initialized" message rather than a NullPointerException. Every method below that calls
		// it follows the same rule.
		checkConnection();
		connection.commit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createStatement()
	 */
	@Override
	public Statement createStatement() throws SQLException {
		checkConnection();
		// A plain delegate: statements made here are not cached or tracked by this class, so the
		// caller must close them.
		return connection.createStatement();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createStatement(int, int)
	 */
	@Override
	public Statement createStatement(final int resultSetType,
			final int resultSetConcurrency) throws SQLException {
		checkConnection();
		return connection.createStatement(resultSetType, resultSetConcurrency);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createStatement(int, int, int)
	 */
	@Override
	public Statement createStatement(final int resultSetType,
			final int resultSetConcurrency, final int resultSetHoldability)
			throws SQLException {
		checkConnection();
		return connection.createStatement(resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getAutoCommit()
	 */
	@Override
	public boolean getAutoCommit() throws SQLException {
		// Throws when no connection is assigned, so callers cannot read a default auto-commit
		// value from an unset wrapper.
		checkConnection();
		return connection.getAutoCommit();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getCatalog()
	 */
	@Override
	public String getCatalog() throws SQLException {
		checkConnection();
		return connection.getCatalog();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getHoldability()
	 */
	@Override
	public int getHoldability() throws SQLException {
		checkConnection();
		return connection.getHoldability();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getMetaData()
	 */
	@Override
	public DatabaseMetaData getMetaData() throws SQLException {
		checkConnection();
		return connection.getMetaData();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getTransactionIsolation()
	 */
	@Override
	public int getTransactionIsolation() throws SQLException {
		checkConnection();
		return connection.getTransactionIsolation();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getTypeMap()
	 */
	@Override
	public Map<String, Class<?>> getTypeMap() throws SQLException {
		checkConnection();
		return connection.getTypeMap();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getWarnings()
	 */
	@Override
	public SQLWarning getWarnings() throws SQLException {
		checkConnection();
		return connection.getWarnings();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#isClosed()
	 */
	@Override
	public boolean isClosed() throws SQLException {
		// With no connection assigned this throws instead of returning true, so callers that test
		// isClosed must handle SQLException.
		checkConnection();
		return connection.isClosed();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#isReadOnly()
	 */
	@Override
	public boolean isReadOnly() throws SQLException {
		checkConnection();
		return connection.isReadOnly();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#nativeSQL(java.lang.String)
	 */
	@Override
	public String nativeSQL(final String sql) throws SQLException {
		checkConnection();
		return connection.nativeSQL(sql);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareCall(java.lang.String)
	 */
	@Override
	public CallableStatement prepareCall(final String sql) throws SQLException {
		checkConnection();
		// Callable statements are never cached; only the base class's getPreparedStatement reuses
		// statements.
		return connection.prepareCall(sql);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareCall(java.lang.String, int, int)
	 */
	@Override
	public CallableStatement prepareCall(final String sql,
			final int resultSetType, final int resultSetConcurrency)
			throws SQLException {
		checkConnection();
		return connection.prepareCall(sql, resultSetType, resultSetConcurrency);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareCall(java.lang.String, int, int, int)
	 */
	@Override
	public CallableStatement prepareCall(final String sql,
			final int resultSetType, final int resultSetConcurrency,
			final int resultSetHoldability) throws SQLException {
		checkConnection();
		return connection.prepareCall(sql, resultSetType, resultSetConcurrency,
				resultSetHoldability);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareStatement(java.lang.String)
	 */
	@Override
	public PreparedStatement prepareStatement(final String sql)
			throws SQLException {
		// A direct, uncached delegate. The base class's isAlive builds its test statement through
		// this method, so an override changes how liveness is checked. getPreparedStatement, by
		// contrast, prepares on the raw connection field and wraps the result in a caching proxy.
		checkConnection();
		return connection.prepareStatement(sql);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareStatement(java.lang.String, int)
	 */
	@Override
	public PreparedStatement prepareStatement(final String sql,
			final int autoGeneratedKeys) throws SQLException {
		checkConnection();
		return connection.prepareStatement(sql, autoGeneratedKeys);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareStatement(java.lang.String, int[])
	 */
	@Override
	public PreparedStatement prepareStatement(final String sql,
			final int[] columnIndexes) throws SQLException {
		checkConnection();
		return connection.prepareStatement(sql, columnIndexes);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareStatement(java.lang.String,
	 * java.lang.String[])
	 */
	@Override
	public PreparedStatement prepareStatement(final String sql,
			final String[] columnNames) throws SQLException {
		checkConnection();
		return connection.prepareStatement(sql, columnNames);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareStatement(java.lang.String, int, int)
	 */
	@Override
	public PreparedStatement prepareStatement(final String sql,
			final int resultSetType, final int resultSetConcurrency)
			throws SQLException {
		checkConnection();
		return connection
				.prepareStatement(sql, resultSetType, resultSetConcurrency);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#prepareStatement(java.lang.String, int, int,
	 * int)
	 */
	@Override
	public PreparedStatement prepareStatement(final String sql,
			final int resultSetType, final int resultSetConcurrency,
			final int resultSetHoldability) throws SQLException {
		checkConnection();
		return connection.prepareStatement(sql, resultSetType,
				resultSetConcurrency, resultSetHoldability);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#releaseSavepoint(java.sql.Savepoint)
	 */
	@Override
	public void releaseSavepoint(final Savepoint savepoint) throws SQLException {
		// The savepoint object is passed through unchanged; the driver decides what happens with
		// one it does not recognize.
		checkConnection();
		connection.releaseSavepoint(savepoint);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#rollback()
	 */
	@Override
	public void rollback() throws SQLException {
		checkConnection();
		connection.rollback();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#rollback(java.sql.Savepoint)
	 */
	@Override
	public void rollback(final Savepoint savepoint) throws SQLException {
		checkConnection();
		// A null savepoint rolls back the whole transaction instead of passing null to the driver.
		// For example, rollback(null) behaves exactly like rollback().
		if (savepoint == null) {
			connection.rollback();
		} else {
			connection.rollback(savepoint);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setAutoCommit(boolean)
	 */
	@Override
	public void setAutoCommit(final boolean autoCommit) throws SQLException {
		checkConnection();
		// Changing auto-commit goes straight to the driver. Under JDBC, switching it on during a
		// transaction may commit that transaction.
		connection.setAutoCommit(autoCommit);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setCatalog(java.lang.String)
	 */
	@Override
	public void setCatalog(final String catalog) throws SQLException {
		checkConnection();
		connection.setCatalog(catalog);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setHoldability(int)
	 */
	@Override
	public void setHoldability(final int holdability) throws SQLException {
		checkConnection();
		connection.setHoldability(holdability);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setReadOnly(boolean)
	 */
	@Override
	public void setReadOnly(final boolean readOnly) throws SQLException {
		checkConnection();
		connection.setReadOnly(readOnly);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setSavepoint()
	 */
	@Override
	public Savepoint setSavepoint() throws SQLException {
		checkConnection();
		return connection.setSavepoint();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setSavepoint(java.lang.String)
	 */
	@Override
	public Savepoint setSavepoint(final String name) throws SQLException {
		checkConnection();
		// The name is checked for invalid identifier characters before it reaches the driver. The
		// message fills {0} with the rejected name, and the connection is never called for it. A
		// null connection is still reported first by checkConnection.
		if (SQLValidationUtils.hasInvalidIDCharacters(name)) {
			throw new SQLException(I18N_ABSTRACT_JDBC_CONNECTION.translate(
					"error.savepoint.invalidChars",
					"The savepoint name {0} contains an invalid characters.",
					name));
		}
		return connection.setSavepoint(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setTransactionIsolation(int)
	 */
	@Override
	public void setTransactionIsolation(final int level) throws SQLException {
		checkConnection();
		// The level is passed through unchanged, so an unsupported level is rejected by the driver
		// and not here.
		connection.setTransactionIsolation(level);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setTypeMap(java.util.Map)
	 */
	@Override
	public void setTypeMap(final Map<String, Class<?>> map)
			throws SQLException {
		checkConnection();
		connection.setTypeMap(map);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createClob()
	 */
	@Override
	public Clob createClob() throws SQLException {
		checkConnection();
		return connection.createClob();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createBlob()
	 */
	@Override
	public Blob createBlob() throws SQLException {
		checkConnection();
		return connection.createBlob();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createNClob()
	 */
	@Override
	public NClob createNClob() throws SQLException {
		checkConnection();
		return connection.createNClob();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createSQLXML()
	 */
	@Override
	public SQLXML createSQLXML() throws SQLException {
		checkConnection();
		return connection.createSQLXML();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#isValid(int)
	 */
	@Override
	public boolean isValid(final int timeout) throws SQLException {
		// Returns false instead of throwing when no connection is assigned, which keeps isValid
		// usable as a plain liveness test on an unset wrapper.
		if (connection == null) {
			return false;
		}
		return connection.isValid(timeout);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setClientInfo(java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public void setClientInfo(final String name, final String value)
			throws SQLClientInfoException {
		if (connection == null) {
			// SQLClientInfoException carries a map of the properties that failed. Here the single
			// requested name is reported with REASON_UNKNOWN, so the caller can see which setting
			// was lost.
			final Map<String, ClientInfoStatus> failedProperties = new HashMap<String, ClientInfoStatus>();
			failedProperties.put(name, ClientInfoStatus.REASON_UNKNOWN);
			throw new SQLClientInfoException(
					I18N_ABSTRACT_JDBC_CONNECTION.translate(
							"ERROR.notInited",
							"Error value not initialized"),
					failedProperties);
		}
		connection.setClientInfo(name, value);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setClientInfo(java.util.Properties)
	 */
	@Override
	public void setClientInfo(final Properties properties)
			throws SQLClientInfoException {
		if (connection == null) {
			final Map<String, ClientInfoStatus> failedProperties = new HashMap<String, ClientInfoStatus>();
			// Null properties give an empty failure map. Otherwise each key is reported through
			// toString, so keys ApplicationName and ClientUser yield two REASON_UNKNOWN entries.
			if (properties != null) {
				final Set<Object> names = properties.keySet();
				for (final Object name : names) {
					failedProperties.put(name.toString(),
							ClientInfoStatus.REASON_UNKNOWN);
				}
			}
			throw new SQLClientInfoException(
					I18N_ABSTRACT_JDBC_CONNECTION.translate(
							"ERROR.notInited",
							"Error value not initialized"),
					failedProperties);
		}
		// Reached only with a connection, so the driver's own SQLClientInfoException, if any,
		// reaches the caller unchanged.
		connection.setClientInfo(properties);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getClientInfo(java.lang.String)
	 */
	@Override
	public String getClientInfo(final String name) throws SQLException {
		// Unlike setClientInfo, the getters report a missing connection with the ordinary
		// SQLException from checkConnection.
		checkConnection();
		return connection.getClientInfo(name);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getClientInfo()
	 */
	@Override
	public Properties getClientInfo() throws SQLException {
		checkConnection();
		return connection.getClientInfo();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createArrayOf(java.lang.String,
	 * java.lang.Object[])
	 */
	@Override
	public Array createArrayOf(final String typeName, final Object[] elements)
			throws SQLException {
		checkConnection();
		// The type name and elements go to the driver as given; this class does not check them.
		return connection.createArrayOf(typeName, elements);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#createStruct(java.lang.String,
	 * java.lang.Object[])
	 */
	@Override
	public Struct createStruct(final String typeName, final Object[] attributes)
			throws SQLException {
		checkConnection();
		return connection.createStruct(typeName, attributes);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Wrapper#unwrap(java.lang.Class)
	 */
	@SuppressWarnings("unchecked")
	@Override
	public <T> T unwrap(final Class<T> iface) throws SQLException {
		// A request for JDBCConnection returns this wrapper itself, even with no connection
		// assigned. Any other interface is resolved by the driver, which needs a connection.
		if (JDBCConnection.class.equals(iface)) {
			return (T) this;
		}
		checkConnection();
		return connection.unwrap(iface);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Wrapper#isWrapperFor(java.lang.Class)
	 */
	@Override
	public boolean isWrapperFor(final Class<?> iface) throws SQLException {
		// Matches unwrap: JDBCConnection is always reported as wrapped, and other interfaces are
		// asked of the underlying connection.
		if (JDBCConnection.class.equals(iface)) {
			return true;
		}
		checkConnection();
		return connection.isWrapperFor(iface);
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setSchema(java.lang.String)
	 */
	@Override
	public void setSchema(final String schema) throws SQLException {
		// Silently ignored when no connection is assigned, while getSchema throws in the same
		// state, so a set followed by a get does not round-trip on an unset wrapper.
		if (connection != null) {
			connection.setSchema(schema);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getSchema()
	 */
	@Override
	public String getSchema() throws SQLException {
		checkConnection();
		return connection.getSchema();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#abort(java.util.concurrent.Executor)
	 */
	@Override
	public void abort(final Executor executor) throws SQLException {
		// With no connection there is nothing to abort, so the call returns without error or any
		// use of the executor.
		if (connection != null) {
			connection.abort(executor);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#setNetworkTimeout(java.util.concurrent.Executor,
	 * int)
	 */
	@Override
	public void setNetworkTimeout(final Executor executor,
			final int milliseconds) throws SQLException {
		// Like setSchema, this does nothing without a connection, so the timeout is not kept for a
		// connection assigned later.
		if (connection != null) {
			connection.setNetworkTimeout(executor, milliseconds);
		}
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.sql.Connection#getNetworkTimeout()
	 */
	@Override
	public int getNetworkTimeout() throws SQLException {
		// Throws when unset, unlike setNetworkTimeout, which ignores the same state.
		checkConnection();
		return connection.getNetworkTimeout();
	}

}
