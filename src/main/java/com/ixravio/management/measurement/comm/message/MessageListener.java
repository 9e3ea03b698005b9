package com.ixravio.management.measurement.comm.message;

/**
 * A <tt>MessageListener</tt> is associated with a <tt>Agent</tt> instance. 
 * That agent will, in turn, forward any data source communication delegated 
 * to that message listener by way of the <code>getFilter</code> 
 * criteria
 * 
 */
public interface MessageListener
{
	/**
	 * The <code>PeerAgent</code> will receive this notification upon a new
	 * <tt>DataSource</tt> instance. This object may persist for the lifetime of
	 * the communication. <code>Agent</code> instances are associated with
	 * whatever <tt>DataSource</tt> instance is associated with the
	 * <tt>DataEndpoint</tt>
	 * 
	 * @param message Incoming message
	 */
	public void receiveMessage(Message message);
	
	/**
	 * Obtain the basic Message filter which can be used to determine
	 * whether or not to send any data message.<p>
	 * 
	 * Using this methodology, a destination can 'narrow in' on any desired
	 * message names or identifiers.<p>
	 * 
	 * @return MessageFilter instance
	 */
	public MessageFilter getFilter();
	
}
