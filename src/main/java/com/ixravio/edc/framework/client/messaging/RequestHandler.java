package com.ixravio.edc.framework.client.messaging;

import java.util.HashMap;

/**
 * A functional interface that can be used to handle requests received on a
 * message bus.
 * 
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public interface RequestHandler {
	/**
	 * Method hooking up the received message for "offline" processing.
	 * Implement this method and use the information to perform your
	 * application-specific processing.
	 * 
	 * @param _channel
	 *            the name of the channel the message was sent on
	 * @param _request
	 *            the received message body
	 * @param _params
	 *            the additional parameters that are associated with the request
	 * @return the body of a reply to the request
	 * @throws MessageDispatchException
	 *             can be thrown to indicate failure of the request processing.
	 */
	public String onRequestDispatched(String _channel, String _request,
			HashMap<String, ?> _params) throws MessageDispatchException;
}
