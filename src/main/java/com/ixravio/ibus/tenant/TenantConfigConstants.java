package com.ixravio.ibus.tenant;

/**
 * Keys of the values in a tenant's service and security configuration.
 */
public final class TenantConfigConstants {

    /** Pool settings of the tenant's own database; the names are the data access pool parameters. */
    public static final String JDBC_POOL_DATASOURCENAME = "ibus.container.jdbc.pool.datasourcename";
    public static final String JDBC_POOL_SIZE_MAX = "ibus.container.jdbc.pool.size.max";
    public static final String JDBC_POOL_SIZE_MIN = "ibus.container.jdbc.pool.size.min";
    public static final String JDBC_POOL_AQUIRE = "ibus.container.jdbc.pool.aquire";
    public static final String JDBC_POOL_IDLETIMEOUT = "ibus.container.jdbc.pool.idle.timeout";
    public static final String JDBC_POOL_MAXLIFETIME = "ibus.container.jdbc.pool.maxLifetime";
    public static final String JDBC_POOL_LEAK_TIMEOUT = "ibus.container.jdbc.pool.leak.timeout";

    /** The same settings for the Millennium database: the names above with ".mill" added. */
    public static final String JDBC_POOL_DATASOURCENAME_MILL = JDBC_POOL_DATASOURCENAME + ".mill";
    public static final String JDBC_POOL_SIZE_MAX_MILL = JDBC_POOL_SIZE_MAX + ".mill";
    public static final String JDBC_POOL_SIZE_MIN_MILL = JDBC_POOL_SIZE_MIN + ".mill";
    public static final String JDBC_POOL_AQUIRE_MILL = JDBC_POOL_AQUIRE + ".mill";
    public static final String JDBC_POOL_IDLETIMEOUT_MILL = JDBC_POOL_IDLETIMEOUT + ".mill";
    public static final String JDBC_POOL_MAXLIFETIME_MILL = JDBC_POOL_MAXLIFETIME + ".mill";
    public static final String JDBC_POOL_LEAK_TIMEOUT_MILL = JDBC_POOL_LEAK_TIMEOUT + ".mill";

    /** Millennium domain settings. */
    public static final String MILLDOMAIN = "MILLDOMAIN";
    public static final String MILLUSERNAME = "MILLUSERNAME";
    public static final String MILLPASSWORD = "MILLPASSWORD";
    public static final String MILLENNIUM_LOGICAL_DOMAIN_ID = "MILLENNIUM_LOGICAL_DOMAIN_ID";
    public static final String MILLENNIUM_CONSUMER_KEY = "MILLENNIUM_CONSUMER_KEY";
    public static final String MILLENNIUM_CONSUMER_SECRET = "MILLENNIUM_CONSUMER_SECRET";

    /** Millennium database settings. */
    public static final String MILL_DB_CONNECTION_STRING = "MILL_DB_CONNECTION_STRING";
    public static final String MILL_DB_USERNAME = "MILL_DB_USERNAME";
    public static final String MILL_DB_PASSWORD = "MILL_DB_PASSWORD";

    /** Security settings: the identity provider mappings and the fields of one mapping. */
    public static final String IDSP_MAPPINGS = "idspMappings";
    public static final String IDSP = "idsp";
    public static final String PERSONNEL_IDENTIFIER_ISSUER = "personnelIdentifierIssuer";
    public static final String PERSONNEL_IDENTIFIER_TYPE = "personnelIdentifierType";

    private TenantConfigConstants() {
    }
}
