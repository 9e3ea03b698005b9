package com.ixravio.careaware.service.client.bindings;

import java.util.Map;

/**
 * A {@link ServiceMessageListener} that also receives the channel and the custom parameters of each
 * message, and answers with a status: 0 when the message was handled.
 */
public interface ServiceListener extends ServiceMessageListener {

    public int onMessage(Object _message, String _channel, Map<String, ?> _customParams);
}
