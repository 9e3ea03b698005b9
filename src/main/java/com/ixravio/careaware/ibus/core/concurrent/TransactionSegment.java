package com.ixravio.careaware.ibus.core.concurrent;

import java.net.URI;
import java.util.Map;

/**
 * A timed part of a transaction, ended by {@link #end()}.
 */
public abstract class TransactionSegment {

    public abstract void setMetricName(String... metricNameParts);

    /** Reports the segment as a call to another system, described by the parameters. */
    public abstract void reportAsExternal(ExternalParameters externalParameters);

    /** Leaves the segment out of the transaction. */
    public abstract void ignore();

    public abstract void end();

    /**
     * A segment that records nothing.
     */
    public static class NoopTransactionSegment extends TransactionSegment {

        @Override
        public void setMetricName(String... metricNameParts) {
        }

        @Override
        public void reportAsExternal(ExternalParameters externalParameters) {
        }

        @Override
        public void ignore() {
        }

        @Override
        public void end() {
        }
    }

    /**
     * Describes the other system that a segment calls.
     */
    public abstract static class ExternalParameters {
    }

    /**
     * A call to another system: the library used, the address and the operation.
     */
    public static class GenericParameters extends ExternalParameters {

        private final String library;
        private final URI uri;
        private final String procedure;

        public GenericParameters(String library, URI uri, String procedure) {
            this.library = library;
            this.uri = uri;
            this.procedure = procedure;
        }

        public String getLibrary() {
            return library;
        }

        public URI getUri() {
            return uri;
        }

        public String getProcedure() {
            return procedure;
        }
    }

    /**
     * An HTTP call: the library used, the address, the method and the response headers.
     */
    public static class HttpParameters extends GenericParameters {

        private final Map<String, String> inboundResponseHeaders;

        public HttpParameters(String library, URI uri, String procedure, Map<String, String> inboundResponseHeaders) {
            super(library, uri, procedure);
            this.inboundResponseHeaders = inboundResponseHeaders;
        }

        public Map<String, String> getInboundResponseHeaders() {
            return inboundResponseHeaders;
        }
    }
}
