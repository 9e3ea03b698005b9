package com.ixravio.icommand.event;

import com.ixravio.careaware.ibus.connection.exception.IBusHandlerException;
import com.ixravio.careaware.ibus.connection.message.IBusMessage;
import com.ixravio.careaware.ibus.connection.message.MessageHandler;
import com.ixravio.careaware.ibus.core.IBusUtils;
import com.ixravio.common.i18n.I18N;
import com.ixravio.common.i18n.I18NFactory;
import com.ixravio.icommand.ComplexEntry;
import com.ixravio.icommand.internal.EventCache;
import com.ixravio.system.exception.Verifier;

/**
 * Handles the tool kit message event collection by delegating to the appropriate listener.
 * 
 */
public class EventToolKitMessageHandler implements MessageHandler {
    private static final I18N i18n = I18NFactory.createI18N(EventToolKitMessageHandler.class);
    private final EventContextListener listener;

    /**
     * @param listener
     *        the listener to which the message is handled (never <code>null</code>)
     */
    public <L> EventToolKitMessageHandler(EventContextListener listener) {
        Verifier.verifyNotNull(listener, "Listener can not be null");
        this.listener = listener;
    }

    @Override
    public void onMessage(IBusMessage message) throws IBusHandlerException, Exception {
        // The toolkit publishes events as XML text (PublishHelper); text is read back with the same
        // marshaller, any other payload must be an EventContext.
        Object payload = message.deserializePayload();
        EventContext eventContext = (EventContext) (payload instanceof String
                ? ComplexEntry.marshaller.deserialize(payload, EventContext.class) : payload);

        i18n.trace("Event's Context Data received on onMessage is {0}", new Object[] { eventContext });
        // Caching comes before the listener call, so the event stays cached even when onEvent
        // throws.
        EventCache.add(eventContext);

        listener.onEvent(message.getChannel(), eventContext);
    }
    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }

        if ((obj == null) || (getClass() != obj.getClass())) {
            return false;
        }

        EventToolKitMessageHandler o = (EventToolKitMessageHandler)obj;
        // Handlers are equal when they wrap equal listeners, so two handlers built around one
        // listener count as duplicates.
        return IBusUtils.equal(this.listener, o.listener);
    }

    @Override
    public int hashCode() {
        // The hash uses only the listener, keeping it consistent with equals.
        return IBusUtils.hashCode(new Object[] { listener });
    }
}
