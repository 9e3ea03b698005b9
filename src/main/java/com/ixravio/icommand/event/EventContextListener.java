package com.ixravio.icommand.event;

/**
 * Implementations are called by EventToolKitMessageHandler only after the event has been added to
 * EventCache. Any exception thrown here propagates out of that handler's onMessage.
 */
public interface EventContextListener {

    /**
     * Called when a matching event with rule processing result is posted on a match channel. Note that the event's
     * matching rules may not be on this node. This callback allows event accumulation to always happen on the node
     * where the rule resides and allows the consumer to do any other processing such as perform the distribution
     * notification (by the way, event distribution itself is already done as a part of this notification).
     * 
     * @param channel
     *        the matching channel (never <code>null</code> or blank)
     * @param eventContext
     *        the event's context data which contains the distribution objectContext and any associated rule matching
     *        contexts (never <code>null</code>)
     * @throws Exception
     */
    void onEvent(String channel, EventContext eventContext) throws Exception;
}
