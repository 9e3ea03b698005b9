/*
 * Holds an immutable event: a name and a read-only copy of the given attributes that keeps their
 * insertion order.
 */
package com.ixravio.careaware.ibus.core.observable;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * A named event with attributes, handed to the {@link Observers} of this type.
 */
public class CareAwareEvent {

    private final String name;
    private final Map<String, Object> attributes;

    public CareAwareEvent(String name, Map<String, Object> attributes) {
        this.name = name;
        // A null map becomes an empty one; otherwise the copy keeps later changes to the caller's
        // map out of the event.
        this.attributes = attributes == null ? Collections.<String, Object>emptyMap()
                : Collections.unmodifiableMap(new LinkedHashMap<>(attributes));
    }

    public String getName() {
        return name;
    }

    public Map<String, Object> getAttributes() {
        return attributes;
    }

    @Override
    public String toString() {
        return "CareAwareEvent{name=" + name + ", attributes=" + attributes + "}";
    }
}
