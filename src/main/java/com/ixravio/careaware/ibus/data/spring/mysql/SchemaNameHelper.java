package com.ixravio.careaware.ibus.data.spring.mysql;

import java.util.Locale;

import org.springframework.stereotype.Component;

/**
 * Names the MySQL schema that holds a tenant's tables.
 */
@Component
public class SchemaNameHelper {

    /**
     * The tenant's short name in lower case, with every character other than a letter, a digit or
     * '_' made '_', so that the name can stand unquoted in SQL: "TENANT_A" gives "tenant_a".
     */
    public String getSchemaNameForTenant(String tenantShortName) {
        return tenantShortName.toLowerCase(Locale.ROOT).replaceAll("[^a-z0-9_]", "_");
    }
}
