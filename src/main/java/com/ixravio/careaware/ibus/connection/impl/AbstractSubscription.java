package com.ixravio.careaware.ibus.connection.impl;

import com.ixravio.careaware.ibus.core.IBusUtils;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

/**
 * The channels and filters of a subscription. A channel may hold the topic wildcards '*' (one
 * word) and '#' (any number of words).
 */
public abstract class AbstractSubscription {
    private final Set<String> channels;
    private final Map<String, Set<String>> filters;

    protected AbstractSubscription(Builder builder) {
        this.channels = Collections.unmodifiableSet(new LinkedHashSet<>(builder.channels));
        Map<String, Set<String>> copy = new LinkedHashMap<>();
        builder.filters.forEach((key, values) -> copy.put(key, Collections.unmodifiableSet(new LinkedHashSet<>(values))));
        this.filters = Collections.unmodifiableMap(copy);
    }

    public Set<String> getChannels() {
        return channels;
    }

    public Map<String, Set<String>> getFilters() {
        return filters;
    }

    /**
     * The channels and filters of a subscription, as a key under which subscriptions that receive
     * the same messages share one consumer.
     */
    public static class ChannelFilterKey {
        private final Set<String> channels;
        private final Map<String, Set<String>> filters;

        public ChannelFilterKey(AbstractSubscription subscription) {
            this.channels = subscription.getChannels();
            this.filters = subscription.getFilters();
        }

        public Set<String> getChannels() {
            return channels;
        }

        public Map<String, Set<String>> getFilters() {
            return filters;
        }

        @Override
        public int hashCode() {
            return IBusUtils.hashCode(channels, filters);
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj) {
                return true;
            }
            if (!(obj instanceof ChannelFilterKey)) {
                return false;
            }
            ChannelFilterKey o = (ChannelFilterKey) obj;
            return channels.equals(o.channels) && filters.equals(o.filters);
        }

        @Override
        public String toString() {
            return "ChannelFilterKey[channels=" + channels + ",filters=" + filters + "]";
        }
    }

    /**
     * The channels and filters a subscription builder collects.
     */
    protected abstract static class Builder {
        protected final Set<String> channels = new LinkedHashSet<>();
        protected final Map<String, Set<String>> filters = new LinkedHashMap<>();
    }
}
