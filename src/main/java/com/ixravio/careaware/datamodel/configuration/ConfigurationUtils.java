package com.ixravio.careaware.datamodel.configuration;

import com.ixravio.icommand.ContextKey;

/**
 * Keys of configuration metadata.
 */
public final class ConfigurationUtils {

    /** Type metadata of a request: leave the type's schema out of the answer. */
    public static final ContextKey<Boolean> EXCLUDE_SCHEMA = ContextKey.of("configuration.excludeSchema");

    /** The display name of a declaration. */
    public static final ContextKey<String> DECLARATION_DISPLAY_NAME = ContextKey.of("configuration.declaration.displayName");

    private ConfigurationUtils() {
    }
}
