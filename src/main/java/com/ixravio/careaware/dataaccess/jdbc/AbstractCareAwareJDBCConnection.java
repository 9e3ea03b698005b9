package com.ixravio.careaware.dataaccess.jdbc;

import com.ixravio.careaware.core.CareAwareException;
import com.ixravio.careaware.core.CareAwareResourceLoader;
import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.DBInfo;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.MemoryStatus;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.NameIdPair;
import com.ixravio.careaware.dataaccess.jdbc.datamodel.TableInfo;
import com.ixravio.careaware.dataaccess.jdbc.schemaManagement.DBSchemaManagerOrchestrator;
import com.ixravio.careaware.utils.cache.OverflowLastAccessCache;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;

/**
 * Provides a base implementation of{@link JDBCConnection}.
 *
 */
abstract class AbstractCareAwareJDBCConnection implements JDBCConnection {

	/**
	 * I18N messages
	 */
	protected static final I18N I18N_ABSTRACT_CARE_AWARE_JDBC_CONNECTION = I18NFactory
			.createI18N(AbstractCareAwareJDBCConnection.class);
	/**
	 * holds the DBSchemaManager
	 */
	protected DBSchemaManagerOrchestrator schemaManager;
	/**
	 * JDBCUtilities convenient methods
	 */
	protected JDBCUtilities utilities;
	/**
	 * The underlying connection
	 */
	protected Connection connection;
	/**
	 * The user URL
	 */
	protected String url = null;
	/** The replication datadef, loaded on first use */
	private String dataDef;
	/**
	 * The ID of this instance
	 */
	private int id = INVALID_ID;
	/**
	 * The name of the host in this instance
	 */
	private String hostName = null;
	/**
	 * A statement for testing if the connection is alive
	 */
	private PreparedStatement aliveStatement;
	/**
	 * The super-user/admin URL
	 */
	private String superURL;
	/**
	 * the current env string for this process
	 */
	private String env;

	/**
	 * A cache of the defined properties for this JDBCConnection class
	 */
	private static final Map<String, Map<String, String>> properties = new HashMap<String, Map<String, String>>();

	/**
	 * The property prefix that is searched for when looking for system properties that are specified
	 */
	private static final String PROP_PREFIX = "com.ixravio.careaware.jdbc.connection.prop.";

	/**
	 * The property prefix that is searched for when looking for a specific implementation of a connection's system
	 * properties that are specified
	 */
	private static final String CA_PROP_PREFIX = "com.ixravio.careaware.jdbc.connection.caprop.";

	/**
	 * the location of the datadef to be used for the replication database
	 */
	private static final String REPLICATION_DATADEF_LOCATION = "com/ixravio/careaware/dataaccess/model/replication/datadef.xml";

	/**
	 * A cache of the most recently used prepared statements
	 */
	private final Map<String, PreparedStatementWrapper> preparedStatementCache = new OverflowLastAccessCache<String, PreparedStatementWrapper>(128);

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getURL()
	 */
	@Override
	public String getURL() {
		return url;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getSuperURL()
	 */
	@Override
	public String getSuperURL() {
		return superURL;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getEnv()
	 */
	@Override
	@Deprecated
	public String getEnv() {
		return env;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#setEnv(java.lang.String)
	 */
	@Override
	@Deprecated
	public void setEnv(final String _env) {
		env = _env;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#parseConnectionString(java.lang.String)
	 */
	@Override
	public String[] parseConnectionString(final String connectionString) {
		// A null string gives an empty array. split drops trailing empty strings but keeps inner
		// ones, so "a;;b;" gives ["a", "", "b"].
		String[] connectionStrings = new String[0];
		if (connectionString != null) {
			connectionStrings = connectionString.split(";");
		}
		return connectionStrings;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getJDBCUtilites()
	 */
	@Override
	public JDBCUtilities getJDBCUtilites() {
		return utilities;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getDBMgmtMgmtInfo()
	 */
	@Override
	public DBInfo getDBMgmtMgmtInfo() throws CareAwareDataAccessException {
		return utilities.getDBMgmtMgmtInfo(this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getDBMgmtInfo()
	 */
	@Override
	public DBInfo getDBMgmtInfo() throws CareAwareDataAccessException {
		return utilities.getDBMgmtInfo(this);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getTableMgmtInfo(java.lang.String)
	 */
	@Override
	public TableInfo getTableMgmtInfo(final String _tableName) throws CareAwareDataAccessException {
		return utilities.getTableMgmtInfo(this, _tableName);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#initialize(java.lang.String)
	 */
	@Override
	@Deprecated
	public void initialize(final String url) throws SQLException {
		this.url = url;
		// The single-URL form uses the same URL for user and super-user access.
		superURL = url;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#initialize(java.lang.String,
	 * java.lang.String)
	 */
	@Override
	public void initialize(final String userURL, final String superURL)
			throws SQLException {
		url = userURL;
		this.superURL = superURL;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getDBUserURL(java.lang.String)
	 */
	@Override
	public String getDBUserURL(final String _url, final String _datadefName)
			throws CareAwareDataAccessException {
		return getDBUserURL(_url, _datadefName, null);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getDBSchemaManager()
	 */
	@Override
	public DBSchemaManager getDBSchemaManager() {
		return schemaManager;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getReplicationDataDef()
	 */
	@Override
	public String getReplicationDataDef() {
		// Loaded once and then reused. On failure dataDef stays null so the next call tries again,
		// and the cause is kept on the RuntimeException.
		if (dataDef == null) {
			try {
				dataDef = CareAwareResourceLoader.getStringResource(REPLICATION_DATADEF_LOCATION,
						getClass().getClassLoader());
			} catch (final CareAwareException e) {
				final RuntimeException error = new RuntimeException(
						I18N_ABSTRACT_CARE_AWARE_JDBC_CONNECTION.translate(
						"ERROR.noDatadef",
						"Unable to get replication datadef"));
				error.initCause(e);
				throw error;
			}
		}
		return dataDef;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getInstanceId()
	 */
	@Override
	public int getInstanceId() throws CareAwareDataAccessException {
		// -1 marks the id as not yet looked up. One lookup fills both id and host name; with no
		// URL, or when the lookup fails, -1 is returned.
		if (url != null && id == INVALID_ID) {
			final NameIdPair nameIdPair = utilities.lookUpHostNameAndId(this);
			if (nameIdPair != null) {
				hostName = nameIdPair.getName();
				id = nameIdPair.getId();
			}
		}
		return id;
	}

	/**
	 * Gets the name of the host instance in which the connection occurs
	 *
	 * @return the host name
	 * @throws CareAwareDataAccessException
	 */
	@Override
	public String getHostName()
			throws CareAwareDataAccessException {
		// Shares the lookup with getInstanceId; with no URL, or when the lookup fails, this
		// returns null.
		if (url != null && hostName == null) {
			final NameIdPair nameIdPair = utilities.lookUpHostNameAndId(this);
			if (nameIdPair != null) {
				hostName = nameIdPair.getName();
				id = nameIdPair.getId();
			}
		}
		return hostName;
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#setStandalone(boolean)
	 */
	@Override
	public void setStandalone(final boolean standalone) {
		// no-op by default
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#isAlive()
	 */
	@Override
	public boolean isAlive() {
		if (aliveStatement == null) {
			try {
				// Prepared once and kept in its own field, outside the statement cache, so
				// clearCaches does not discard it. If preparing fails the result is false and the
				// field stays null, so the next call retries.
				aliveStatement = prepareStatement(getConnectionAliveTestSQL());
			} catch (final SQLException e) {
				return false;
			}
		}
		try {
			// Clearing doubles as a probe: if it throws, for example because the statement was
			// closed, a new statement is prepared before executing.
			aliveStatement.clearParameters();
			aliveStatement.clearBatch();
		} catch (final Exception e) {
			try {
				aliveStatement = prepareStatement(getConnectionAliveTestSQL());
			} catch (final SQLException ex) {
				return false;
			}
		}
		try {
			// execute returns true only when a result set was produced; it is closed so the reused
			// statement keeps no open cursor. Any SQLException from execute means not alive.
			if (aliveStatement.execute()) {
				try {
					JDBCUtils
							.closeResultSet(aliveStatement.getResultSet());
				} catch (final SQLException e) {
					// no big deal
				}
			}
			return true;
		} catch (final SQLException e) {
			return false;
		}
	}

	/**
	 * Sets the requested key to the property only of it's not already defined. If called multiple times in a row from
	 * multiple class instances, only the first created instance's property value will be returned. The value will be
	 * forever set, so once set for a given key, every instance of jdbc connection of this type will get the same value.
	 *
	 *
	 * @param key
	 *            the key to set for the prpoerty
	 * @param value
	 *            the value the key should return in the future
	 * @return the value of the key for the current class
	 */
	protected String setProperty(final String key, final String value) {
		if (key == null) {
			throw new IllegalArgumentException(I18N_ABSTRACT_CARE_AWARE_JDBC_CONNECTION
					.translate("ERROR.nullKey", "Key was null."));
		}
		// The first value for a key wins. System properties loaded by createClassProps come first,
		// and a stored null also counts as set because containsKey is then true. The return is the
		// value in effect, which may differ from the value passed.
		final Map<String, String> classProps = createClassProps();
		synchronized (classProps) {
			if (!classProps.containsKey(key)) {
				classProps.put(key, value);
			}
			return classProps.get(key);
		}
	}

	/**
	 * creates the class properties
	 *
	 * @return the class properties
	 */
	private Map<String, String> createClassProps() {
		Map<String, String> result;
		// Only one thread builds and registers the per-class map; a thread that loses the race
		// gets the map already stored.
		synchronized (properties) {
			Map<String, String> classProps = properties.get(classKey());
			if (classProps == null) {
				classProps = new HashMap<String, String>();
				properties.put(classKey(), classProps);
				final Properties sysProps = System.getProperties();
				@SuppressWarnings("unchecked")
				final Enumeration<String> keys = (Enumeration<String>) sysProps
						.propertyNames();
				// For a subclass named FooConnection the prefix is
				// com.ixravio.careaware.jdbc.connection.caprop.fooconnection. and the system
				// property with suffix poolSize is stored under poolSize.
				final String prefix = CA_PROP_PREFIX + classKey() + '.';
				while (keys.hasMoreElements()) {
					final String key = keys.nextElement();
					if (key.startsWith(prefix)) {
						classProps.put(key.substring(prefix.length()),
								sysProps.getProperty(key));
					}
				}
			}
			result = classProps;
		}
		return result;
	}

	/**
	 * @return the key for the class
	 */
	private String classKey() {
		// Lowercased with Locale.US so the key does not depend on the default locale's case rules.
		// Subclasses with the same simple name in different packages share one property map.
		return getClass().getSimpleName().toLowerCase(Locale.US);
	}

	/*
	 * (non-Javadoc)
	 *
	 * @see
	 * com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getProperty(java.lang.
	 * String)
	 */
	@Override
	public String getProperty(final String key) {
		final Map<String, String> classProps = createClassProps();
		synchronized (classProps) {
			return classProps.get(key);
		}
	}

	/**
	 * checks if the connection is valid and throws the exception if not
	 *
	 * @throws SQLException
	 *             if the connection is not valid
	 */
	protected void checkConnection()
			throws SQLException {
		// Only a missing connection is rejected; a closed one passes here and fails later in the
		// driver.
		if (connection == null) {
			throw new SQLException(
					I18N_ABSTRACT_CARE_AWARE_JDBC_CONNECTION.translate(
							"ERROR.notInited", "Error value not initialized"));
		}
	}

	/**
	 * Copies every system property whose name starts with {@link #PROP_PREFIX} into the given properties, keyed by
	 * the name without the prefix.
	 *
	 * @param props
	 *            the properties to fill
	 * @exception IllegalArgumentException
	 *                if props is null
	 */
	public static void setConnectionProperties(final Properties props) {

		if (props == null) {
			throw new IllegalArgumentException(I18N_ABSTRACT_CARE_AWARE_JDBC_CONNECTION
					.translate("ERROR.propsNotInited",
							"Error properties not initialized"));
		}

		// find any external system properties that we've been asked to set
		final Properties sysProps = System.getProperties();
		@SuppressWarnings("unchecked")
		final Enumeration<String> e = (Enumeration<String>) sysProps
				.propertyNames();
		while (e.hasMoreElements()) {
			final String key = e.nextElement();
			// com.ixravio.careaware.jdbc.connection.prop.loginTimeout is copied as loginTimeout. An
			// entry already in props with the same key is overwritten.
			if (key.startsWith(PROP_PREFIX)) {
				props.put(key.substring(PROP_PREFIX.length()),
						sysProps.getProperty(key));
			}
		}

	}

	/*
	 * (non-Javadoc)
	 *
	 * @see com.ixravio.careaware.dataaccess.jdbc.JDBCConnection#getTableMemoryStatus
	 * (java.lang.String)
	 */
	@Override
	public MemoryStatus getTableMemoryStatus(final String tableName)
			throws CareAwareDataAccessException {
		return utilities.getTableMemoryStatus(this, tableName);
	}

	/**
	 * Clears all caches related to statments
	 */
	@Override
	public void clearCaches() {
		synchronized (preparedStatementCache) {
			preparedStatementCache.clear();
		}
	}

	/**
	 * <p>
	 * <strong>Warning:</strong> Do not close the result set. This method will automatically reuse prepared statements
	 * when the query matches, implicitly closing open result sets. This behavior can be overridden adding or trimming
	 * the query to make it unique.
	 * </p>
	 * <p>
	 * Return a PreparedStatement for the provided query.
	 * </p>
	 *
	 * @return A prepared statement. The same PreparedStatement may be returned multiple times; its parameters, batch
	 *         and warnings are cleared before it is returned. Closing it removes it from the cache.
	 * @param query
	 *            the query in SQL to create the prepared statement
	 * @exception SQLException
	 *                if a database access error occurs
	 * @exception IllegalArgumentException
	 *                if query is null
	 */
	@Override
	public final PreparedStatement getPreparedStatement(final String query)
			throws SQLException {

		if (query == null) {
			throw new IllegalArgumentException(
					I18N_ABSTRACT_CARE_AWARE_JDBC_CONNECTION
							.translate("ERROR.querryNull",
									"Query must not be null"));
		}

		// The whole lookup-or-create runs under the cache lock. clearCaches and the proxy's close
		// take the same lock, so one query never gets two entries built at once.
		synchronized (preparedStatementCache) {
			PreparedStatement statementProxy = null;
			try {
				// On a cache miss, get returns null and the dereference throws, so control falls
				// to the catch block. A cached statement that fails to clear, such as one already
				// closed, takes the same path and gets replaced.
				statementProxy = preparedStatementCache.get(getQueryKey(query)).preparedStatement;
				statementProxy.clearParameters();
				statementProxy.clearBatch();
				statementProxy.clearWarnings();
			} catch (final Exception e) {
				// Closing the stale proxy goes through its handler, which removes its key; the put
				// below then stores the replacement under that key. Monitor locks are reentrant,
				// so the handler's nested synchronized does not deadlock here.
				JDBCUtils.closeStatement(statementProxy);
				final PreparedStatement newStatement = connection.prepareStatement(query);
				// The proxy implements only PreparedStatement, so callers cannot cast it to the
				// driver's class; every call is forwarded to newStatement.
				statementProxy = (PreparedStatement) Proxy.newProxyInstance(newStatement.getClass().getClassLoader(),
						new Class<?>[] { PreparedStatement.class }, new InvocationHandler() {
					@Override
					public Object invoke(final Object proxy, final Method method, final Object[] args) throws Throwable {
						// Only the no-argument close matches Statement.close. It drops the cache
						// entry when that entry still holds this statement, so a later request for
						// this query prepares a fresh statement rather than receiving a closed one.
						if ("close".equals(method.getName()) && (args == null || args.length == 0)) {
							synchronized (preparedStatementCache) {
								final PreparedStatementWrapper cached = preparedStatementCache.get(getQueryKey(query));
								if (cached != null && cached.preparedStatement == proxy) {
									preparedStatementCache.remove(getQueryKey(query));
								}
							}
						}
						try {
							return method.invoke(newStatement, args);
						}
						catch (final InvocationTargetException e) {
							// Unwrap reflection's InvocationTargetException so callers see the
							// driver's own SQLException or runtime exception.
							throw e.getCause();
						}
					}
				});
				// Keyed through getQueryKey, like the lookup and the removal in the handler; an
				// override must give the same key in all three places.
				preparedStatementCache.put(getQueryKey(query), new PreparedStatementWrapper(statementProxy));
			}
			return statementProxy;
		}
	}

	/**
	 * Returns a key for caching statements based on their query. This allows the administration of the
	 * preparedStatementCache (getPreparedStatement and clearCache) to be independent and consistent in determining the
	 * location of the cached object.
	 * 
	 * @param query
	 *            the query to translate into a key
	 * @return A key to the value in preparedStatementCache
	 */
	public String getQueryKey(final String query) {
		// Two queries share a cached statement only when their text is exactly equal, whitespace
		// included.
		return query;
	}

	/**
	 * Wrapper that closes the wrapped PreparedStatement when it is finalized.
	 */
	private static class PreparedStatementWrapper {

		/** The PrepredStatement */
		private final PreparedStatement preparedStatement;

		/**
		 * Ctor
		 * 
		 * @param statement
		 *            the prepared statement to wrap
		 */
		public PreparedStatementWrapper(final PreparedStatement statement) {
			preparedStatement = statement;
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see java.lang.Object#finalize()
		 */
		@Override
		protected void finalize() throws Throwable {
			// Closes the statement when the wrapper is collected, such as after the cache drops
			// it. Errors are ignored since nothing can act on them during finalization.
			try {
				preparedStatement.close();
			} catch (final Throwable e) {
				// ignored
			} finally {
				super.finalize();
			}
		}
	}

}
