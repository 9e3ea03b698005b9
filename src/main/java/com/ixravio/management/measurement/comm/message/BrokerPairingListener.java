package com.ixravio.management.measurement.comm.message;

/**
 * A <tt>BrokerPairingListener</tt> receives notification when a communication
 * is brokered between two connections. The parameters include the originating
 * message, the result of the transfer, and any exceptions that may apply.<p>
 * 
 * In addition, a <tt>BrokerPairingListener</tt> may 'modify' a message before
 * it is delivered to the endpoint.
 * 
 */
public interface BrokerPairingListener
{
	/**
	 * Obtain a message before the broker pairing has processed the message. The
	 * API may request that messages not be forwarded to their destination by
	 * returning a <tt>null</tt> encoding.
	 * 
	 * @param message Incoming message
	 * @return Processed message
	 */
	public Message prepMessage(Message message);
	
	/**
	 * Receive message regarding a broker pairing's handling of a message.
	 * 
	 * @param event Information about an incoming message
	 */
	public void receiveEvent(BrokerEvent event);
	
	/**
	 * A <tt>BrokerEvent</tt> represents information about a BrokeredPairing
	 * message loop.
	 * 
	 */
	public interface BrokerEvent
	{
		/**
		 * Communication with the target was successful at some point
		 */
		public static final int EVENT_SUCCESS = 0;
		
		/**
		 * Communication with the target has failed and has been aborted.
		 */
		public static final int EVENT_WRITE_FAIL = 1;
		
		/**
		 * Communication was successful, but the actual message was not forwarded
		 * to the target.
		 */
		public static final int EVENT_IGNORE = 2;
		
		/**
		 * Obtain the originating message.
		 * 
		 * @return Message prior to prepMessage
		 */
		public Message getMessage();
		
		/** 
		 * Obtain the result of the event. Value will be one of
		 * <tt>EVENT_SUCCESS</tt>, <tt>EVENT_WRITE_FAIL</tt> or
		 * <tt>EVENT_IGNORE</tt>.
		 * 
		 * @return Result code
		 */
		public int getResultCode();
		
		/**
		 * If an generic exception occurred, it will be received here. An
		 * exception may or may not be present if a particular result occurred.
		 * Read the result code first.
		 * 
		 * @return Communication Exception
		 */
		public Exception getException();
	}
}
