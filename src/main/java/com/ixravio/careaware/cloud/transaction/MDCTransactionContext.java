package com.ixravio.careaware.cloud.transaction;

import com.ixravio.careaware.cloud.config.TransactionConfig;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.concurrent.TransactionContext;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.MDC;

/**
 * A TransactionContextExtension that pushes transaction properties to {@link MDC}
 *
 * The configuration provided will determine which properties get added.
 */
public class MDCTransactionContext extends TransactionContext.TransactionContextExtension {
    private static final Logger log = LoggerFactory.getLogger(MDCTransactionContext.class);

    /**
     * Per-thread flag, matching the per-thread MDC map: each thread pushes the configured default
     * properties once, on its first set call.
     */
    static final ThreadLocal<Boolean> REGISTERED_DEFAULTS = ThreadLocal.withInitial(() -> false);

    private final TransactionConfig mdcConfig;

    /**
     * @param mdcConfig The configuration to use in the extension
     */
    public MDCTransactionContext(TransactionConfig mdcConfig) {
        this.mdcConfig = mdcConfig;
    }

    @Override
    public void set(String key, String value) {
        // Defaults are registered before the empty-key check, so even a rejected call seeds this
        // thread's MDC.
        if (!REGISTERED_DEFAULTS.get()) {
            registerDefaults();
            REGISTERED_DEFAULTS.set(true);
        }
        if (IBusUtils.isEmpty(key)) {
            log.warn("Trying to add property with empty key to MDC");
            return;
        }

        // Excluded keys are skipped, so any value already in MDC for that key is left in place.
        if (!mdcConfig.getExcludedKeys().contains(key)) {
            setMDCProperty(key, value);
        }
    }

    private void registerDefaults() {
        for(TransactionConfig.TransactionProperty property : mdcConfig.getTransactionProperties()) {
            setMDCProperty(property.getName(), property.getValue());
        }
    }

    /**
     * A value that IBusUtils.isEmpty rejects removes the key, so setting an empty value clears a
     * property. NoClassDefFoundError lets this run without an MDC implementation on the classpath.
     */
    private static void setMDCProperty(String key, String value) {
        try {
            if (!IBusUtils.isEmpty(value)) {
                MDC.put(key, value);
            } else {
                MDC.remove(key);
            }
        } catch (NoClassDefFoundError ignore) {
            /* library not available, ignore */
        } catch (RuntimeException e) {
            /* just log & ignore, it is just a log operation */
            log.debug("Cannot set MDC value for {}={}", key, value, e);
        }
    }
}
