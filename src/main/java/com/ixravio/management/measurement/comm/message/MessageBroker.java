package com.ixravio.management.measurement.comm.message;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.comm.CommunicationException;
import com.ixravio.management.measurement.comm.MeasurementConnection;
import com.ixravio.management.measurement.comm.message.impl.BasicMessage;
import com.ixravio.management.util.TypedMultimap;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * A <tt>MessageBroker</tt> is an object that will attempt to take incoming
 * messages sent to the <code>source</code> object and transfer them to
 * <code>dest</code>. In all cases, it is assumed that the source implements
 * the <tt>MeasurementConnection</tt> interface, from which messages can be
 * retrieved. It is further assumed in most applications that the dest also
 * implements the <tt>MeasurementConnection</tt> interface, as messages will
 * be sent to the destination's <tt>write</tt> mechanism.<p>
 * 
 */
public class MessageBroker
{
	private static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.comm.message");
	/**
	 * Created lazily by getInstance. That method is synchronized on the class, so only one broker
	 * ever exists.
	 */
	private static MessageBroker broker = null;
	
	/**
	 * sourceConnections maps a source connection to its set of TargetObj entries. sourceListeners
	 * maps a source to its BrokerMessageListener set. Every access goes through the helpers below,
	 * which lock the map itself.
	 */
	private TypedMultimap<Object, Object> sourceConnections = new TypedMultimap<Object, Object>();
	private TypedMultimap<Object, Object> sourceListeners = new TypedMultimap<Object, Object>();
	
	/**
	 * Rewrites the message type of forwarded messages. Replies become their datagram counterpart;
	 * for example, MESSAGE_FILTER_REPLY is written to the target as MESSAGE_FILTER_DATAGRAM. Types
	 * with no entry keep their own type.
	 */
	private Map<MessageType, MessageType> referralMap = new HashMap<MessageType, MessageType>();
	
	public static synchronized MessageBroker getInstance()
	{
		if (broker == null)
			broker = new MessageBroker();
		
		return broker;
	}
	
	/**
	 * Default <tt>MessageBroker</tt> constructor.
	 */
	private MessageBroker()
	{
		referralMap.put(MessageType.MESSAGE_FILTER_DATAGRAM, MessageType.MESSAGE_FILTER_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_SERVICE_DATAGRAM, MessageType.MESSAGE_SERVICE_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_CHECKPOINT_DATAGRAM, MessageType.MESSAGE_CHECKPOINT_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_FILTERDATA_DATAGRAM, MessageType.MESSAGE_FILTERDATA_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_MINIMUM_SUPPORTED_API_DATAGRAM, MessageType.MESSAGE_MINIMUM_SUPPORTED_API_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_FILTER_REPLY, MessageType.MESSAGE_FILTER_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_SERVICE_REPLY, MessageType.MESSAGE_SERVICE_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_CHECKPOINT_REPLY, MessageType.MESSAGE_CHECKPOINT_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_FILTERDATA_REPLY, MessageType.MESSAGE_FILTERDATA_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_MINIMUM_SUPPORTED_API_REPLY, MessageType.MESSAGE_MINIMUM_SUPPORTED_API_DATAGRAM);
		referralMap.put(MessageType.MESSAGE_INFO_REPLY, MessageType.MESSAGE_INFO_REPLY);
		referralMap.put(MessageType.MESSAGE_INFO_REQUEST, MessageType.MESSAGE_INFO_REQUEST);
		referralMap.put(MessageType.MESSAGE_STATS_REPLY, MessageType.MESSAGE_STATS_REPLY);
		referralMap.put(MessageType.MESSAGE_STATS_REQUEST, MessageType.MESSAGE_STATS_REQUEST);
		referralMap.put(MessageType.MESSAGE_UNKNOWN, MessageType.MESSAGE_UNKNOWN);
	}
	
	/**
	 * This pairing consists of a source and destination connection, and an
	 * optional BrokeredPairingListener that will understand the source and 
	 * destination.
	 * 
	 */
	private class TargetObj
	{
		private final MeasurementConnection connection;
		private final BrokerPairingListener listener;
		
		private TargetObj(MeasurementConnection conn, BrokerPairingListener listen)
		{
			connection = conn;
			listener = listen;
		}
		
		private MeasurementConnection getConnection()
		{
			return connection;
		}
		
		private BrokerPairingListener getListener()
		{
			return listener;
		}
		
		/** {@inheritDoc} */
		public boolean equals(Object obj)
		{
			// Only the connection takes part in equality and hashing, and the listener is ignored.
			// This lets removePairing match an entry using a TargetObj built with a null listener.
			return obj instanceof TargetObj &&
				connection.equals(((TargetObj)obj).connection);
		}
		
		/** {@inheritDoc} */
		public int hashCode()
		{
			return connection.hashCode();
		}
	}
	
	private static class BrokerEventImpl implements BrokerPairingListener.BrokerEvent
	{
		private final int resultCode;
		private final Exception exception;
		private final Message message;
		
		private BrokerEventImpl(Message message, int result, Exception exp)
		{
			resultCode = result;
			exception = exp;
			this.message = message;
		}
		
		/** {@inheritDoc} */
		public Exception getException()
		{
			return exception;
		}
		
		/** {@inheritDoc} */
		public int getResultCode()
		{
			return resultCode;
		}
		
		/** {@inheritDoc} */
		public Message getMessage()
		{
			return message;
		}
	}
	
	/**
	 * This listener facilitates the writing of all events to the
	 * correct destinations. An BrokeredPairingListener is used to inform
	 * individual pairings of events that occur during the message transit.
	 */
	private class BrokerMessageListener implements MessageListener
	{
		/**
		 * The connection this listener is registered on; it is used as the key to find the paired
		 * targets.
		 */
		private MeasurementConnection src = null;
		private final MessageFilter filter;
		
		public BrokerMessageListener(MeasurementConnection src, MessageType type)
		{
			this.src = src;
			filter = new MessageFilter();
			// Only the message type is set, so every other criterion matches any value.
			filter.enableFilter(type);
		}
		
		/** {@inheritDoc} */
		public MessageFilter getFilter()
		{
			return filter;
		}
		
		/** {@inheritDoc} */
		public void receiveMessage(final Message message)
		{
			// Every message that passes the filter is fanned out to each target paired with src.
			Set targets = (Set)get(sourceConnections, src);
			if (targets == null)
				return;
			Iterator iter = targets.iterator();
			
			while (iter.hasNext())
			{
				final TargetObj targetObj = (TargetObj)iter.next();
				final MeasurementConnection target = targetObj.getConnection();
				
				// Disconnected targets are skipped silently, and their listener receives no event.
				if (target.isConnected())
				{
					final BrokerPairingListener listener = targetObj.getListener();
					try
					{
						// A listener may replace the message or suppress it. A null result means
						// nothing is written and EVENT_IGNORE is reported.
						final Message preparedMsg = (listener != null) ? 
							listener.prepMessage(message) : message;
							
						// Header fields come from the original message; only the body is taken
						// from the prepared message.
						if (preparedMsg != null)
							target.write(new BasicMessage(message) {
								
								/** {@inheritDoc} */
								public MessageType getMessageType()
								{
									// Looked up by the original message type; types with no entry
									// pass through unchanged.
									MessageType referredType = referralMap.get(super.getMessageType());
									
									if (referredType != null)
										return referredType;
									
									return super.getMessageType();
								}
								
								/** {@inheritDoc} */
								public Object getBody()
								{
									return preparedMsg.getBody();
								}
							});
						
						if (listener != null)
						{
							// The event always carries the original message, not the prepared one.
							int code = (preparedMsg != null) ?
								BrokerPairingListener.BrokerEvent.EVENT_SUCCESS :
								BrokerPairingListener.BrokerEvent.EVENT_IGNORE;
							
							listener.receiveEvent(new BrokerEventImpl(message, code, null));
						}
					} 
					catch (CommunicationException e)
					{
						// A write failure is logged at FINE and reported as EVENT_WRITE_FAIL, and
						// the loop carries on with the remaining targets. Runtime exceptions from
						// the listener are not caught here.
						String error = new StringBuffer(
							"Unable to write brokered message to " +
							"destination connection (").append(target.toString()).append(')').toString();
						
						logger.logp(Level.FINE, getClass().getName(),
							"receiveMessage", error, e);
						
						if (listener != null)
							listener.receiveEvent(new BrokerEventImpl(message,
								BrokerPairingListener.BrokerEvent.EVENT_WRITE_FAIL, e));
					}
				}
			}
		}
	}
	
	/**
	 * Register a message filter for the source object. This information will be
	 * used to determine the messages that can receive from the source and then
	 * send to the associated destination.
	 * 
	 * @param src Source connection
	 * @param type MessageType to filter
	 */
	private void registerListener(MeasurementConnection src, MessageType type)
	{
		// No duplicate check is made here; addMessageType is what keeps one listener per type per
		// source.
		BrokerMessageListener listener = new BrokerMessageListener(src, type);
		src.registerMessageListener(listener);
		put(sourceListeners, src, listener);
	}
	
	/**
	 * Explicitly remove a listener for a MessageType. By default, the broker
	 * will disconnect all registered listeners associated with the source.
	 * This method enables the programmer to remove a particular listener. The
	 * operation must pair the appropriate filter criteria with the corresponding
	 * listener that is registered for the source (if one exists).
	 * 
	 * @param src Source connection for message type
	 * @param type Type associated with the filter
	 */
	public void removeMessageType(MeasurementConnection src, MessageType type)
	{
		// Null arguments, or a source with no listeners, are ignored.
		if (src == null || type == null)
			return;
		
		Set listeners = (Set)get(sourceListeners, src);
		
		if (listeners == null)
			return;
		
		Iterator iter = listeners.iterator();
		BrokerMessageListener listener = null;
		
		while (iter.hasNext())
		{
			listener = (BrokerMessageListener)iter.next();
			// Types are matched by encoded value, and only the first matching listener is
			// unregistered and dropped.
			if (type.getValue() == listener.getFilter().getMessageFilter().getValue())
			{
				src.unregisterMessageListener(listener);
				remove(sourceListeners, src, listener);
				break;
			}
		}
		
	}
	
	/**
	 * Add a new message type to be handled by the broker. A typical broker
	 * application will assume that all messages should be forwarded to the
	 * target connection. For this reason, the broker can be constructed with
	 * all available messages being referred to the targeted connection. This
	 * method can be used to add a message type for an already broker connection.
	 * 
	 * @param src Source connection to receive messages
	 * @param type MessageType to be filtered in for handling
	 */
	public void addMessageType(MeasurementConnection src, MessageType type)
	{
		if (src == null || type == null)
			return;
		
		// A listener is registered only when no existing listener for src already filters on the
		// same type value.
		boolean found = false;
		Set listeners = (Set)get(sourceListeners, src);
		
		if (listeners != null && listeners.size() > 0)
		{
			Iterator iter = listeners.iterator();
			BrokerMessageListener listener = null;
			
			while (iter.hasNext())
			{
				listener = (BrokerMessageListener)iter.next();
				if (type.getValue() == listener.getFilter().getMessageFilter().getValue())
				{
					found = true;
					break;
				}
			}
		}
		
		if (!found)
			registerListener(src, type);
	}
	
	/**
	 * Add a new pairing for 'source' to 'dest'. At this point, a new source can
	 * be explicitly paired with a destination.<p>
	 * 
	 * @param src Source channel which receives messages
	 * @param target Destination channel which will write messages
	 * @param listener Optional listener informed of brokered messages
	 */
	public void addPairing(MeasurementConnection src, MeasurementConnection target, BrokerPairingListener listener)
	{
		// Null source or target is ignored; the listener may be null.
		if (src == null || target == null)
			return;
		
		TargetObj obj = new TargetObj(target, listener);
		put(sourceConnections, src, obj);
	}
	
	/**
	 * Remove an existing pairing for 'source' to 'dest'.<p>
	 * 
	 * @param src Source channel which receives messages
	 * @param target Destination channel which will write messages
	 */
	public void removePairing(MeasurementConnection src, MeasurementConnection target)
	{
		if (src == null || target == null)
			return;
		
		// A null listener is enough here because TargetObj equality looks only at the connection.
		TargetObj obj = new TargetObj(target, null);
		remove(sourceConnections, src, obj);
	}
	
	/**
	 * Returns the stored multimap value for src as it is; receiveMessage treats it as a Set of
	 * TargetObj.
	 */
	public Object getSource(MeasurementConnection src)
	{
		return get(sourceConnections, src);
	}
	
	/**
	 * Explicitly remove a source object from the broker.
	 * 
	 * @param src Source that should be removed
	 */
	public void removeSource(MeasurementConnection src)
	{
		// First, remove all connection objects
		remove(sourceConnections, src);
		
		// Now, remove all listeners, from the source as well
		Set listeners = (Set)remove(sourceListeners, src);
		if (listeners != null)
			for (Iterator iter = listeners.iterator(); iter.hasNext();)
				src.unregisterMessageListener((MessageListener)iter.next());
	}
	
	/**
	 * Each helper locks on the map instance. This makes single operations atomic, but a sequence
	 * of calls is not atomic.
	 */
	private static Object get(TypedMultimap<Object, Object> map, Object key)
	{
		synchronized(map)
		{
			return map.get(key);
		}
	}
	
	private static Object remove(TypedMultimap<Object, Object> map, Object key)
	{
		synchronized(map)
		{
			return map.remove(key);
		}
	}
	
	private static void remove(TypedMultimap<Object, Object> map, Object key, Object val)
	{
		synchronized(map)
		{
			map.remove(key, val);
		}
	}
	
	private static Object put(TypedMultimap<Object , Object> map, Object key, Object val)
	{
		synchronized(map)
		{
			return map.put(key, val);
		}
	}
}
