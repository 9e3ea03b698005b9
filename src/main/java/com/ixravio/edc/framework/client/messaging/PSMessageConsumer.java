package com.ixravio.edc.framework.client.messaging;

/**
 * This defines the primary interface to handle messages that are received from
 * Publish-/Subscribe channels.
 * 
 * @deprecated (MDBUS) This functionality is deprecated.
 */
@Deprecated
public interface PSMessageConsumer {

	/**
	 * Defines whether this subscription is durable and should survive
	 * connection and/or container failures. If <tt>true</tt>, this will flag
	 * the subscription as durable (with the name defined by
	 * {@link PSMessageConsumer#getSubscriptionName() }). if
	 * <tt>false</tt>, the subscription is flagged as non durable.
	 * 
	 * @return whether this subscriber is durable or not
	 */
	public boolean isDurable();

	/**
	 * Defines the subscription name for a <code>PSMessageConsumer</code>.
	 * 
	 * @return the name of this subscriber
	 */
	public String getSubscriptionName();

	/**
	 * Retrieve the channel this subscriber is active on.
	 * 
	 * @return the channel to subscribe to
	 */
	public String getChannel();

	/**
	 * Method hooking up the received message for "offline" processing. Implement this method and use
	 * the information to perform your application specific processing. The data will be passed in as a String.
	 * @param _channel
	 *            the name of the channel the message was sent on
	 * @param _data
	 *            the received message body
	 */
	public void onDataReceived(String _channel, String _data);
	
}
