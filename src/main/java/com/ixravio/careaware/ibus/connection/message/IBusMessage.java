package com.ixravio.careaware.ibus.connection.message;

import com.ixravio.careaware.ibus.connection.impl.AbstractPayload;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.UUID;

/**
 * A message published on one or more channels. Each channel is a routing key on the tenant's topic
 * exchange.
 */
public class IBusMessage extends AbstractPayload {
    private static final long serialVersionUID = 1L;

    /** Property holding the id of the message. */
    public static final String MESSAGE_ID = "IBUS_MESSAGE_ID";

    private final List<String> channels;

    private IBusMessage(Builder builder) {
        super(builder);
        this.channels = Collections.unmodifiableList(new ArrayList<>(builder.channels));
    }

    public String getId() {
        return getProperty(MESSAGE_ID);
    }

    /**
     * @return the first channel, which for a received message is the one it arrived on
     */
    public String getChannel() {
        return channels.isEmpty() ? null : channels.get(0);
    }

    public List<String> getChannels() {
        return channels;
    }

    @Override
    public String toString() {
        return "IBusMessage[channels=" + channels + ",properties=" + getProperties() + "]";
    }

    /**
     * Builds a message; see {@link IBusMessageFactory}.
     */
    public static class Builder extends AbstractPayload.Builder<Builder> {
        private final List<String> channels = new ArrayList<>();

        public Builder(String... channels) {
            property(MESSAGE_ID, UUID.randomUUID().toString());
            Collections.addAll(this.channels, channels);
        }

        public IBusMessage build() {
            return new IBusMessage(this);
        }
    }
}
