package com.ixravio.edc.framework.client.messaging;

import java.util.List;

/**
 * This is the dispatcher for a request/reply dispatching and processing pattern
 * where the message is received by the framework and a registered
 * {@link RequestHandler} can act upon it.
 * <ul>
 * <li><b>Note:</b> At least one request handler must be added successfully
 * before the client connection will listen to request messages delivered from
 * the message bus</li>
 * <li><b>Multiple handlers:</b> Multiple handlers can be added onto the same
 * channel</li>
 * <li><b>Handler removal:</b> If all handlers have been removed successfully,
 * the receiving listener on the message bus will be destroyed.</li>
 * </ul>
 * 
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public interface RequestHandlerDispatcher {
	/**
	 * Add a handler for a request message. If there is already a request
	 * receiver available for a given channel, the new handler will be added to
	 * the internal list.
	 * 
	 * @param _handler
	 *            a handler object that should be added
	 * @param _channels
	 *            the list of channels where this handler should be added to
	 * @throws RequestHandlerException
	 *             in case the handler connection couldn't be requested by the
	 *             bus connection manager
	 */
	public void addRequestHandlers(RequestHandler _handler, List<String> _channels)
			throws RequestHandlerException;

	/**
	 * Remove an existing handler. If the handler is the last one on the given
	 * channel, the receiver will be closed.
	 * 
	 * @param _handler
	 *            the request handler object to be removed
	 * @throws RequestHandlerException
	 *             in case the handler connection couldn't be closed
	 */
	public void removeRequestHandler(RequestHandler _handler)
			throws RequestHandlerException;
}
