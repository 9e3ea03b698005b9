/*
 * Bundles a request handler with the channels and filters it answers for. The builder fixes the
 * handler when created and fills the inherited channel and filter collections, and build passes
 * the builder to the constructor, which hands it to the base class and keeps the handler.
 */
package com.ixravio.careaware.ibus.connection.request;

import com.ixravio.careaware.ibus.connection.impl.AbstractSubscription;

import java.util.Map;
import java.util.Set;

/**
 * A handler with the channels and filters it answers requests for.
 */
public class RequestSubscription extends AbstractSubscription {
    private final RequestHandler handler;

    private RequestSubscription(Builder builder) {
        super(builder);
        this.handler = builder.handler;
    }

    public RequestHandler getHandler() {
        return handler;
    }

    @Override
    public String toString() {
        return "RequestSubscription[handler=" + handler + ",channels=" + getChannels() + ",filters=" + getFilters() + "]";
    }

    public static class Builder extends AbstractSubscription.Builder {
        private final RequestHandler handler;

        public Builder(RequestHandler handler) {
            this.handler = handler;
        }

        /**
         * Replaces every channel; a null set throws only after the old channels are cleared.
         */
        public Builder channels(Set<String> channels) {
            this.channels.clear();
            this.channels.addAll(channels);
            return this;
        }

        /**
         * Sets the filters: a request passes when, for each key, its property holds one of the
         * values.
         */
        public Builder filters(Map<String, Set<String>> filters) {
            // Replaces all filters, and null leaves none; unlike the message builder, there is no
            // way to add filters to those already set.
            this.filters.clear();
            if (filters != null) {
                this.filters.putAll(filters);
            }
            return this;
        }

        public RequestSubscription build() {
            return new RequestSubscription(this);
        }
    }
}
