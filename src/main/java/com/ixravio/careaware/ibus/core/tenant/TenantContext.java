package com.ixravio.careaware.ibus.core.tenant;

/**
 * The tenant that the current thread works for, held as the tenant's key.
 */
public final class TenantContext {

    private static final ThreadLocal<String> KEY = new ThreadLocal<>();

    private TenantContext() {
    }

    /** The key of the current thread's tenant, or null. */
    public static String getKey() {
        return KEY.get();
    }

    /** The short name that the {@link TenantRegistry} holds for the current thread's tenant, or null. */
    public static String getShortName() {
        return TenantRegistry.getShortName(getKey());
    }

    public static final class Advanced {

        private Advanced() {
        }

        /**
         * Makes the tenant with the key the current thread's tenant; null clears it.
         *
         * @return the key of the thread's previous tenant, to be set back afterwards
         */
        public static String setKey(String key) {
            String previous = KEY.get();
            if (key == null) {
                KEY.remove();
            } else {
                KEY.set(key);
            }
            return previous;
        }
    }
}
