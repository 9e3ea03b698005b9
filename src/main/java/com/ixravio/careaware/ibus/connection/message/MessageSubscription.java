/*
 * Bundles a message handler with the channels and filters it receives for. The builder fixes the
 * handler when created and fills the channel and filter collections it inherits, and build hands
 * the builder to the constructor, which passes it to the base class and keeps the handler.
 */
package com.ixravio.careaware.ibus.connection.message;

import com.ixravio.careaware.ibus.connection.impl.AbstractSubscription;

import java.util.Collections;
import java.util.Map;
import java.util.Set;

/**
 * A handler with the channels and filters it receives messages for.
 */
public class MessageSubscription extends AbstractSubscription {
    private final MessageHandler handler;

    private MessageSubscription(Builder builder) {
        super(builder);
        this.handler = builder.handler;
    }

    public MessageHandler getHandler() {
        return handler;
    }

    @Override
    public String toString() {
        return "MessageSubscription[handler=" + handler + ",channels=" + getChannels() + ",filters=" + getFilters() + "]";
    }

    public static class Builder extends AbstractSubscription.Builder {
        private final MessageHandler handler;

        public Builder(MessageHandler handler) {
            this.handler = handler;
        }

        /**
         * Appends to any channels already set, so repeated calls add up; channels below replaces
         * them instead.
         */
        public Builder addChannels(String... channels) {
            Collections.addAll(this.channels, channels);
            return this;
        }

        /**
         * Clears before adding, so a null set throws only after the old channels are gone.
         */
        public Builder channels(Set<String> channels) {
            this.channels.clear();
            this.channels.addAll(channels);
            return this;
        }

        /**
         * Adds filters: a message passes when, for each key, its property holds one of the values.
         */
        public Builder addFilters(Map<String, Set<String>> filters) {
            // A null map adds nothing; a key already present takes the new value set rather than
            // merging both sets.
            if (filters != null) {
                this.filters.putAll(filters);
            }
            return this;
        }

        public Builder filters(Map<String, Set<String>> filters) {
            // Clearing first means filters(null) leaves no filters at all.
            this.filters.clear();
            return addFilters(filters);
        }

        public MessageSubscription build() {
            return new MessageSubscription(this);
        }
    }
}
