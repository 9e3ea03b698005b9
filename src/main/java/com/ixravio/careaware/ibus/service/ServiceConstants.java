package com.ixravio.careaware.ibus.service;

import com.ixravio.icommand.ContextKey;

/**
 * Keys of the values that a hosted service finds in its configuration ({@code ContextData}). The
 * database keys are those of the legacy data access configuration; the others are the tenant
 * configuration's Millennium keys ({@link com.ixravio.ibus.tenant.TenantConfigConstants}).
 */
public final class ServiceConstants {

    /** The account's database connection string. */
    public static final ContextKey<String> DB_CONNECTION_STRING = ContextKey.of("CONFIG_PARAMETER_CONNECTION_STRING");
    /** The account's database username. */
    public static final ContextKey<String> DB_CONNECTION_USERNAME = ContextKey.of("CONFIG_PARAMETER_CONNECTION_USERNAME");
    /** The account's database password. */
    public static final ContextKey<String> DB_CONNECTION_PASSWORD = ContextKey.of("CONFIG_PARAMETER_CONNECTION_PASSWORD");

    /** The account's Millennium domain. */
    public static final ContextKey<String> MILLENNIUM_DOMAIN = ContextKey.of("MILLDOMAIN");
    /** The account's Millennium username. */
    public static final ContextKey<String> MILLENNIUM_USERNAME = ContextKey.of("MILLUSERNAME");
    /** The account's Millennium password. */
    public static final ContextKey<String> MILLENNIUM_PASSWORD = ContextKey.of("MILLPASSWORD");

    /** The Millennium database connection string. */
    public static final ContextKey<String> MILLENNIUM_DB_CONNECTION_STRING = ContextKey.of("MILL_DB_CONNECTION_STRING");
    /** The Millennium database username. */
    public static final ContextKey<String> MILLENNIUM_DB_USERNAME = ContextKey.of("MILL_DB_USERNAME");
    /** The Millennium database password. */
    public static final ContextKey<String> MILLENNIUM_DB_PASSWORD = ContextKey.of("MILL_DB_PASSWORD");

    private ServiceConstants() {
    }
}
