package com.ixravio.icommand.response;

/**
 * This detailed listener gives the response listener the all of the metadata associated with the event response data sent via the message router stream
 * 
 *
 */
public interface EventResponseListener
{
	/**
	 * Receives the data for the EventResponse.
	 * 
	 * @param channel
	 *            the channel the EventResponse was retrieve from.
	 * @param eventResponse
	 *            - the eventResponse.
	 * @throws Exception
	 */
	public void onResponse(String channel, EventResponse eventResponse) throws Exception;
}
