package com.ixravio.careaware.ibus.connection;

/**
 * Asks a subscription manager to share consumers. With consolidated handlers, all subscriptions
 * of a pool on the same channels and filters share one queue, and each message goes to the
 * handlers of its tenant. With multi-channel as well, one queue carries every channel of the pool.
 * Both apply only to non-shared, non-durable subscriptions.
 */
public final class ConsolidateMode {
    /** No consolidation: each subscription has its own queue. */
    public static final ConsolidateMode NONE = new ConsolidateMode(false, false, null, null);

    private final boolean consolidateHandlers;
    private final boolean multiChannel;
    private final Boolean multiTenantHint;
    private final String nameHint;

    /**
     * @param consolidateHandlers share a queue among subscriptions on the same channels and filters
     * @param multiChannel carry all channels on one queue
     * @param multiTenantHint whether the queue serves several tenants; null decides by the number of
     *            registered tenants
     * @param nameHint the end of the queue name of a multi-channel queue; null builds it from the
     *            environment and host
     */
    public ConsolidateMode(boolean consolidateHandlers, boolean multiChannel, Boolean multiTenantHint, String nameHint) {
        this.consolidateHandlers = consolidateHandlers;
        this.multiChannel = multiChannel;
        this.multiTenantHint = multiTenantHint;
        this.nameHint = nameHint;
    }

    public boolean isConsolidateHandlers() {
        return consolidateHandlers;
    }

    public boolean isMultiChannel() {
        return multiChannel;
    }

    public Boolean isMultiTenantHint() {
        return multiTenantHint;
    }

    public String getNameHint() {
        return nameHint;
    }

    @Override
    public String toString() {
        return "ConsolidateMode[consolidateHandlers=" + consolidateHandlers + ",multiChannel=" + multiChannel
                + ",multiTenantHint=" + multiTenantHint + ",nameHint=" + nameHint + "]";
    }
}
