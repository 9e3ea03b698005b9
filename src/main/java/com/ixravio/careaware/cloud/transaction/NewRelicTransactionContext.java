/*
 * Forwards transaction properties, transaction names, ignore flags and segments to the New Relic
 * agent API. A missing agent library (NoClassDefFoundError) is silently ignored, and other runtime
 * failures are logged at debug level. Every agent call goes through the NewRelicInternal wrapper,
 * which the package-private constructor lets a caller replace. set renames a few keys through a
 * fixed map, drops keys the config excludes, and pushes the configured default properties each
 * time the tenant key is set. Segments are wrapped in NewRelicTransactionSegment, which converts
 * this code's external-call parameter types into the agent's builders, with a no-op segment as the
 * fallback.
 */
package com.ixravio.careaware.cloud.transaction;

import com.ixravio.careaware.cloud.config.TransactionConfig;
import com.ixravio.careaware.ibus.connection.impl.IBusRequestExternalParameters;
import com.ixravio.careaware.ibus.connection.request.IBusRequest;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.careaware.ibus.core.concurrent.TransactionContext;
import com.ixravio.careaware.ibus.core.concurrent.TransactionSegment;
import com.newrelic.api.agent.DestinationType;
import com.newrelic.api.agent.HeaderType;
import com.newrelic.api.agent.InboundHeaders;
import com.newrelic.api.agent.MessageProduceParameters;
import com.newrelic.api.agent.NewRelic;
import com.newrelic.api.agent.Segment;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * A TransactionContextExtension that pushes transaction properties to NewRelic
 *
 * The configuration provided will determine which properties get added.
 */
public class NewRelicTransactionContext extends TransactionContext.TransactionContextExtension {
    private static final Logger log = LoggerFactory.getLogger(NewRelicTransactionContext.class);

    /**
     * Translates incoming property keys to the names reported to New Relic, e.g. "tenantKey" is
     * sent as "tenantId"; any key not in the map is reported under its own name.
     */
    private final static Map<String, String> NEW_RELIC_KEY_MAPPINGS;

    static {
        NEW_RELIC_KEY_MAPPINGS = new HashMap<>();
        NEW_RELIC_KEY_MAPPINGS.put("tenantShortName", "clientMnemonic");
        NEW_RELIC_KEY_MAPPINGS.put("tenantKey", "tenantId");
        NEW_RELIC_KEY_MAPPINGS.put("Ixravio-Correlation-Id", "correlationId");
    }

    private final TransactionConfig newRelicConfig;
    private final NewRelicInternal newRelicInternal;

    @Inject
    public NewRelicTransactionContext(TransactionConfig newRelicPropertyConfig) {
        // Binds the real static agent calls; the two-argument constructor below accepts any other
        // NewRelicInternal.
        this(newRelicPropertyConfig, new NewRelicInternal());
    }

    NewRelicTransactionContext(TransactionConfig newRelicPropertyConfig, NewRelicInternal newRelicInternal) {
        this.newRelicConfig = newRelicPropertyConfig;
        this.newRelicInternal = newRelicInternal;
    }

    private void registerDefaults() {
        // A null config means there are no defaults; set also checks for a null config before
        // reading excluded keys.
        if (newRelicConfig == null) {
            return;
        }
        // Defaults go straight to addNewRelicProperty, so they are neither renamed by the key map
        // nor filtered by the excluded keys.
        for(TransactionConfig.TransactionProperty property : newRelicConfig.getTransactionProperties()) {
            addNewRelicProperty(property.getName(), property.getValue());
        }
    }

    @Override
    public void set(String key, String value) {
        if (IBusUtils.isEmpty(key)) {
            log.warn("Trying to add property with empty key to New Relic");
            return;
        }

        // This runs before the config null checks, so defaults are re-sent on every tenantKey
        // call, not once per thread.
        if ("tenantKey".equals(key)) {
            // register the default properties whenever the tenant key is set
            registerDefaults();
        }
        // When the config or its excluded set is null, no per-call property is reported at all,
        // even a key that would not be excluded.
        if (newRelicConfig == null || newRelicConfig.getExcludedKeys() == null) {
            return;
        }

        // Exclusion is checked against the mapped name, so hiding tenantKey requires listing
        // "tenantId" in the excluded keys.
        String mappedKey = NEW_RELIC_KEY_MAPPINGS.getOrDefault(key, key);
        if (!newRelicConfig.getExcludedKeys().contains(mappedKey)) {
            addNewRelicProperty(mappedKey, value);
        }
    }

    void addNewRelicProperty(String property, String value) {
        // Only the name is checked here; an empty or null value is passed to the agent unchanged.
        if (IBusUtils.isEmpty(property)) return;

        // The same pattern appears in each agent call in this class: NoClassDefFoundError means
        // the agent jar is absent and is dropped, while other runtime errors are logged at debug
        // level so that reporting never breaks the transaction.
        try {
            newRelicInternal.addCustomParameter(property, value);
        } catch (NoClassDefFoundError ignore) {
            /* library not available, ignore */
        } catch (RuntimeException e) {
            /* just log & ignore */
            log.debug("New Relic custom parameters set failed for name={}, value={}", property, value, e);
        }
    }

    @Override
    public void setTransactionName(String category, String name) {
        try {
            newRelicInternal.setTransactionName(category, name);
        } catch (NoClassDefFoundError ignore) {
                /* library not available, ignore */
        } catch (RuntimeException e) {
                /* just log & ignore */
            log.debug("New Relic set transaction name failed for category={}, name={}", category, name, e);
        }
    }

    @Override
    public void ignoreTransaction() {
        try {
            newRelicInternal.ignoreTransaction();
        } catch (NoClassDefFoundError ignore) {
                /* library not available, ignore */
        } catch (RuntimeException e) {
                /* just log & ignore */
            log.debug("New Relic ignore transaction failed", e);
        }
    }

    @Override
    public void ignoreApdex() {
        try {
            newRelicInternal.ignoreApdex();
        } catch (NoClassDefFoundError ignore) {
                /* library not available, ignore */
        } catch (RuntimeException e) {
                /* just log & ignore */
            log.debug("New Relic ignore apdex failed", e);
        }
    }

    @Override
    public boolean isSupportSegments() {
        // Always true, so callers may rely on startSegment, which falls back to a no-op segment
        // rather than returning null.
        return true;
    }

    @Override
    public TransactionSegment startSegment(String category, String segmentName) {
        try {
            return newRelicInternal.startSegment(category, segmentName);
        } catch (NoClassDefFoundError ignore) {
                /* library not available, ignore */
        } catch (RuntimeException e) {
                /* just log & ignore */
            log.debug("New Relic startSegment failed for category={}, name={}", category, segmentName, e);
        }
        // Reached only after a caught error, so a caller always receives a usable segment.
        return new TransactionSegment.NoopTransactionSegment();
    }

    static class NewRelicInternal {
        void addCustomParameter(String property, String value) {
            NewRelic.addCustomParameter(property, value);
        }

        void setTransactionName(String category, String name) {
            NewRelic.setTransactionName(category, name);
        }

        void ignoreTransaction() {
            NewRelic.ignoreTransaction();
        }

        void ignoreApdex() {
            NewRelic.ignoreApdex();
        }

        TransactionSegment startSegment(String category, String segmentName) {
            // The agent may return null here, for example outside a tracked transaction, so null
            // is turned into a no-op segment.
            Segment segment = NewRelic.getAgent().getTransaction().startSegment(category, segmentName);
            return segment == null ? new TransactionSegment.NoopTransactionSegment() : new NewRelicTransactionSegment(segment);
        }
    }

    public static class NewRelicTransactionSegment extends TransactionSegment {
        private final Segment segment;

        private static final String CAREAWARE_SERVICE_METHOD_REQUEST = "CAREAWARE_SERVICE_METHOD_REQUEST.";

        /**
         * Builds a topic name, e.g. "CAREAWARE_SERVICE_METHOD_REQUEST.svc.method" gives
         * "svc:method"; otherwise, channel "orders.create" with name "create" gives
         * "orders.create", and channel "orders" with name "create" gives "orders:create".
         */
        private static String getDestinationName(IBusRequest request) {
            if (request.getTransactionName().startsWith(CAREAWARE_SERVICE_METHOD_REQUEST)) {
                return request.getTransactionName().substring(CAREAWARE_SERVICE_METHOD_REQUEST.length()).replace('.', ':');
            }
            if (request.getChannel().endsWith(request.getTransactionName())) {
                return request.getChannel();
            }
            return request.getChannel() + ":" + request.getTransactionName();
        }

        NewRelicTransactionSegment(Segment segment) {
            this.segment = segment;
        }

        @Override
        public void setMetricName(String... metricNameParts) {
            segment.setMetricName(metricNameParts);
        }

        @Override
        public void reportAsExternal(ExternalParameters externalParameters) {
            // A parameter type not matched by any of the three branches is not reported, and the
            // segment stays a plain timed segment.
            if (externalParameters instanceof HttpParameters) {
                HttpParameters httpParams = (HttpParameters) externalParameters;
                segment.reportAsExternal(com.newrelic.api.agent.HttpParameters.library(httpParams.getLibrary())
                    .uri(httpParams.getUri())
                    .procedure(httpParams.getProcedure())
                    .inboundHeaders(new NRInboundHeaders(HeaderType.HTTP, httpParams.getInboundResponseHeaders()))
                    .build());
            } else if (externalParameters instanceof IBusRequestExternalParameters) {
                // name the destination based on transactionName/channel
                IBusRequestExternalParameters messageParams = (IBusRequestExternalParameters) externalParameters;
                // Messages are reported as produced to a named topic under the fixed library name
                // "IBusRequest", with no outbound headers supplied.
                segment.reportAsExternal(MessageProduceParameters.library("IBusRequest")
                    .destinationType(DestinationType.NAMED_TOPIC)
                    .destinationName(getDestinationName(messageParams.getRequest()))
                    .outboundHeaders(null)
                    .build());
            } else if (externalParameters instanceof GenericParameters) {
                GenericParameters genericParams = (GenericParameters) externalParameters;
                segment.reportAsExternal(com.newrelic.api.agent.GenericParameters.library(genericParams.getLibrary())
                    .uri(genericParams.getUri())
                    .procedure(genericParams.getProcedure())
                    .build());
            }
        }

        @Override
        public void ignore() {
            segment.ignore();
        }

        @Override
        public void end() {
            segment.end();
        }
    }

    private static class NRInboundHeaders implements InboundHeaders {
        private final HeaderType headerType;
        private final Map<String, String> headers;

        NRInboundHeaders(HeaderType headerType, Map<String, String> headers) {
            this.headerType = headerType;
            this.headers = headers;
        }

        @Override
        public HeaderType getHeaderType() {
            return headerType;
        }

        @Override
        public String getHeader(String name) {
            // A null header map yields null for every header name instead of throwing.
            return headers == null ? null : headers.get(name);
        }
    }
}
