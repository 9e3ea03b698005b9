package com.ixravio.icommand.internal;

import com.ixravio.icommand.event.EventContext;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Keeps the most recently received events by event id. The cache is bounded: once it holds
 * {@link #MAX_EVENTS} events, adding one drops the one added longest ago.
 */
public final class EventCache {

    static final int MAX_EVENTS = 1000;

    private static final Map<String, EventContext> EVENTS = new LinkedHashMap<String, EventContext>(16, 0.75f, false) {
        private static final long serialVersionUID = 1L;

        @Override
        protected boolean removeEldestEntry(final Map.Entry<String, EventContext> eldest) {
            return size() > MAX_EVENTS;
        }
    };

    private EventCache() {
    }

    /**
     * Adds the event under its id, replacing an earlier event with the same id. A null event or
     * one without an id is not cached.
     */
    public static void add(final EventContext event) {
        if (event == null || event.getID() == null) {
            return;
        }
        synchronized (EVENTS) {
            EVENTS.remove(event.getID());
            EVENTS.put(event.getID(), event);
        }
    }
}
