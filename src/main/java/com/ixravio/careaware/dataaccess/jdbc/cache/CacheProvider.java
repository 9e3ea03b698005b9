/*
 * Maps string values to numeric ids stored in a two-column lookup table, keeping recent pairs in
 * memory so that repeated values skip the database. Callers obtain one shared instance per table
 * and tenant through init, then call getOrAdd or read with any ManagedConnection; the first cache
 * miss opens a dedicated write connection that every later lookup reuses. A miss runs a SELECT on
 * that connection and, for getOrAdd, an INSERT when no row exists. A failed insert is retried as a
 * lookup before its exception is rethrown.
 */
package com.ixravio.careaware.dataaccess.jdbc.cache;

import com.ixravio.careaware.core.dataaccess.CareAwareDataAccessException;
import com.ixravio.careaware.core.dataaccess.DataAccessConfig;
import com.ixravio.careaware.dataaccess.jdbc.ConnectionFactory;
import com.ixravio.careaware.dataaccess.jdbc.JDBCUtils;
import com.ixravio.careaware.dataaccess.jdbc.ManagedConnection;
import com.ixravio.careaware.dataaccess.jdbc.ManagedWriteConnection;
import com.ixravio.careaware.ibus.core.tenant.TenantContext;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Savepoint;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

public class CacheProvider {
  /**
   * Registry of shared instances, keyed by table name plus "_" plus the tenant key; guarded by the
   * synchronized init methods.
   */
  private static final Map<String, CacheProvider> map = new HashMap<>();
  /**
   * Read from the system property ibus.dataaccess.cacheprovider.size, 100 when it is unset.
   */
  public static final int DEFAULT_CACHE_SIZE = Integer.getInteger("ibus.dataaccess.cacheprovider.size", 100);
  private int maxSize;
  private boolean isPooled;
  private final String FETCH_NAME_ID_BY_VALUE;
  private final String INSERT_NAME_VALUE;
  private final String table;
  private final String idColumn;

  public static synchronized CacheProvider init(final String tableName, final String idColumnName, final String valueColumnName) {
    return init(tableName, idColumnName, valueColumnName, DEFAULT_CACHE_SIZE);
  }

  /**
   * A second call with the same table and tenant returns the existing instance, so its column
   * names and maxSize arguments are ignored.
   */
  public static synchronized CacheProvider init(final String tableName, final String idColumnName, final String valueColumnName, final int maxSize) {
    return map.computeIfAbsent(tableName + "_" + TenantContext.getKey(), k -> new CacheProvider(tableName, idColumnName, valueColumnName, maxSize));
  }

  private CacheProvider(final String tableName, final String idColumnName, final String valueColumnName, final int maxSize) {
    this.maxSize = maxSize;
    // SQL is assembled by concatenation, so table and column names go into the statement text as
    // given.
    this.FETCH_NAME_ID_BY_VALUE = "SELECT " + idColumnName + " FROM " + tableName + " WHERE " + valueColumnName + "=?";
    this.INSERT_NAME_VALUE = "INSERT INTO " + tableName + " (" + valueColumnName + ") VALUES (?)";
    this.table = tableName;
    this.idColumn = idColumnName;
  }

  /**
   * Opened on the first cache miss from the config of whichever connection is passed then, and
   * shared by all later lookups.
   */
  private ManagedWriteConnection connection = null;
  /**
   * Synchronized so that concurrent first misses open only one write connection.
   */
  private synchronized void initConnection(final ManagedConnection con) throws CareAwareDataAccessException {
    if (connection == null) {
      final DataAccessConfig config = con.getConfig();
      this.isPooled = ConnectionFactory.isPooled(config);
      this.connection = ConnectionFactory.getManagedWriteConnection(config, con.getConnection().getDBMgmtInfo().getDbSchemaDef());
    }
  }

  /**
   * Access-ordered map: each get moves the entry to the end, so the eldest entry is the least
   * recently used one.
   */
  private final Map<String, Long> cache = Collections.synchronizedMap(new LinkedHashMap<String, Long>(DEFAULT_CACHE_SIZE, .75F, true) {
    private static final long serialVersionUID = 1L;

    @Override
    protected boolean removeEldestEntry(final Map.Entry<String, Long> eldest) {
      // Reads maxSize on every put, so setMaxSize affects later inserts. At most one entry is
      // dropped per put, so a smaller limit shrinks the map gradually.
      return super.size() > maxSize;
    }
  }); 

  public CacheProvider setMaxSize(final int maximumSize) {
    this.maxSize = maximumSize;
    return this;
  }

  public int size() {
    return cache.size();
  }

  public void clear() {
    this.cache.clear();
  }

  /**
   * Null or empty input returns null without touching the cache or the database.
   */
  public Long getOrAdd(final ManagedConnection con, final String string) throws Exception {
    final String value = nonBlank(string);
    return value == null ? null : getOrAdd(con, value, false);
  }

  /**
   * Finds an existing id but never inserts; returns null when the value has no row.
   */
  public Long read(final ManagedConnection con, final String string) throws Exception {
    return getOrAdd(con, nonBlank(string), true);
  }

  private Long getOrAdd(final ManagedConnection conn, final String string, final boolean readOnly) throws SQLException, CareAwareDataAccessException {
    Long id = cache.get(string);
    if (id == null) {
      initConnection(conn);
      // A non-pooled connection is shared by all threads, so statement use on it is serialized; a
      // pooled one is not locked.
      if (!isPooled) {
        synchronized (this.connection) {
          id = add(string, readOnly);
        }
      }
      else {
        id = add(string, readOnly);
      }
    }
    return id;
  }

  private Long add(final String string, final boolean readOnly) throws CareAwareDataAccessException, SQLException {
    Long id = null;
    // Checked before the first statement so that a stale connection is handled before the SELECT.
    this.connection.validateConnection();
    try {
      if ((id = fetchFromDB(string)) == null && !readOnly) {
        try {
          // Reached only when no row was found and inserting is allowed.
          id = putIntoDB(string);
        }
        catch (final SQLException e) {
          // if insert fails, check if another thread is added it.
          // insert will also fail if the connection times out
          this.connection.commitSilent();
          if ((id = this.cache.get(string)) == null && (id = fetchFromDB(string)) == null) {
            // Rethrows only when neither the cache nor the table holds the value after the
            // failure.
            throw e;
          }
        }
      }
    }
    finally {
      // Runs on success and on failure, so each lookup ends its own transaction.
      this.connection.commit();
    }
    // On a read-only miss this stores null, which the next get treats as a miss again.
    this.cache.put(string, id);
    return id;
  }

  private Long fetchFromDB(final String string) throws SQLException {
    PreparedStatement stmt = null;
    ResultSet rs = null;
    try {
      stmt = this.connection.getPreparedStatement(FETCH_NAME_ID_BY_VALUE);
      stmt.setString(1, string);
      rs = stmt.executeQuery();
      if (!rs.next()) {
        return null;
      }
      // Takes the id from the first column of the first row; further rows are ignored.
      return rs.getLong(1);
    }
    finally {
      JDBCUtils.close(rs);
    }
  }

  private long putIntoDB(final String string) throws SQLException, CareAwareDataAccessException {
    // The savepoint lets a failed insert be rolled back without losing the open transaction.
    final Savepoint sp = this.connection.setSavepoint("cacheprovider_insert");
    PreparedStatement stmt = null;
    try {
      stmt = this.connection.getPreparedStatement(INSERT_NAME_VALUE);
      stmt.setString(1, string);
      stmt.executeUpdate();
      // The new id is read back after the insert on the same connection.
      return JDBCUtils.getLastInsertAutoIncrementId(this.connection, this.table, this.idColumn); // we know the connection is valid
    }
    catch (final SQLException e) {
      this.connection.rollbackSilent(sp);
      throw e;
    }
  }

  /**
   * Only null and "" become null; a string of spaces is kept as a value.
   */
  static String nonBlank(final String string) {
    return string == null || string.length() == 0 ? null : string;
  }

}
