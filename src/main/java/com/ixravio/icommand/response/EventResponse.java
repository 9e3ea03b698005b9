package com.ixravio.icommand.response;

import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

/**
 * A response to an event, published through the {@link ResponseToolkit}. Its content is context
 * data; the channel it is published on may be given in it under
 * {@link ResponseToolkit#RESPONSE_PUBLISH_CHANNEL}.
 */
public class EventResponse extends ContextData {

    private static final long serialVersionUID = 1L;

    public static final ContextKey<Short> PRIORITY = new ContextKey<Short>("com.ixravio.icommand.response.priority");

    /**
     * The bus priority used when the response sets none.
     */
    public static final short DEFAULT_PRIORITY = 4;

    public EventResponse() {
        super();
    }

    public short getPriority() {
        final Short priority = get(PRIORITY);
        return priority == null ? DEFAULT_PRIORITY : priority;
    }
}
