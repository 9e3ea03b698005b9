package com.ixravio.ibus.cfc.eligibilityrules.context.config;

import com.ixravio.icommand.ContextKey;

/**
 * Class to define the keys and their type of data that we retrieve with our deployer
 */
public class DeployerConfig {
    /**
     * The RULES_URL and RULES_TOKEN keys are looked up on every request, so swapped values take
     * effect without a restart.
     */
    public static final ContextKey<String> RULES_URL = new ContextKey<>("cfc.eligibility.rules.url");
    public static final ContextKey<String> RULES_TOKEN = new ContextKey<>("cfc.eligibility.rules.token");
    public static final ContextKey<Boolean> RULES_ENGINE_READINESS_CHECK = new ContextKey<>(
            "cfc.eligibility.rules.readinesscheck");
}
