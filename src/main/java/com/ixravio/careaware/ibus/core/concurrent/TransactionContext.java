package com.ixravio.careaware.ibus.core.concurrent;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * The transaction that the current thread works on, as seen by the registered extensions (for
 * example a log context or a monitoring agent), which each record it their way.
 */
public final class TransactionContext {

    private static final Logger log = LoggerFactory.getLogger(TransactionContext.class);

    private static final List<TransactionContextExtension> EXTENSIONS = new CopyOnWriteArrayList<>();

    private TransactionContext() {
    }

    /**
     * Starts a timed part of the current transaction with the first extension that supports
     * segments, or a segment that records nothing when none does.
     */
    public static TransactionSegment startSegment(String category, String segmentName) {
        for (TransactionContextExtension extension : EXTENSIONS) {
            if (extension.isSupportSegments()) {
                return extension.startSegment(category, segmentName);
            }
        }
        return new TransactionSegment.NoopTransactionSegment();
    }

    public static final class Advanced {

        private Advanced() {
        }

        public static void registerContextExtension(TransactionContextExtension extension) {
            EXTENSIONS.add(extension);
        }

        /** Tells every extension that the current transaction is not to be recorded. */
        public static void ignoreTransaction() {
            for (TransactionContextExtension extension : EXTENSIONS) {
                try {
                    extension.ignoreTransaction();
                } catch (RuntimeException e) {
                    log.debug("Extension {} failed to ignore the transaction", extension, e);
                }
            }
        }
    }

    /**
     * Records the transaction of the current thread; every method does nothing unless overridden.
     */
    public abstract static class TransactionContextExtension {

        /** Sets a property of the transaction. */
        public void set(String key, String value) {
        }

        public void setTransactionName(String category, String name) {
        }

        public void ignoreTransaction() {
        }

        public void ignoreApdex() {
        }

        public boolean isSupportSegments() {
            return false;
        }

        /** Starts a timed part of the transaction. */
        public TransactionSegment startSegment(String category, String segmentName) {
            return new TransactionSegment.NoopTransactionSegment();
        }
    }
}
