package com.ixravio.management.measurement.comm.message;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.comm.message.impl.BasicMessage;
import com.ixravio.management.measurement.comm.message.impl.MessageBuffer;

import java.io.IOException;
import java.io.InputStream;
import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The <code>MessageFactory</code> provides static constructors for commonly
 * used <code>Message</code> content types. 
 * 
 */
public final class MessageFactory
{
	/**
	 * Created lazily in getFactory, which is synchronized, so only one factory ever exists.
	 */
	private static MessageFactory factory = null;
	private static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.comm.message");
	
	/**
	 * Shared error result whose only override reports ERROR_UNKNOWN. createWrapper returns it
	 * instead of null or throwing, so callers detect failure by identity or by getErrorType.
	 */
	public static final Message MESSAGE_ERROR = new BasicMessage() {

		/** {@inheritDoc} */
		public ErrorType getErrorType()
		{
			return ErrorType.ERROR_UNKNOWN;
		}
	};
	
	/**
	 * A BasicMessage with default field values and no overrides.
	 */
	public static final Message MESSAGE_DEFAULT = new BasicMessage();
	
	public static synchronized MessageFactory getFactory()
	{
		if (factory == null)
			factory = new MessageFactory();
		
		return factory;
	}
	
	private MessageBuffer seqBuffer = null;
	
	/**
	 * Private constructor to prevent instantiation of the class. Try using
	 * <code>getFactory</code>.
	 */
	private MessageFactory()
	{
		// All building and decoding goes through the SEQ_MESSAGE buffer, whatever sequence type a
		// wrapper reports. The cast requires that buffer to be a MessageBuffer.
		seqBuffer = (MessageBuffer)SequenceType.SEQ_MESSAGE.getBuffer();
	}
	
	/**
	 * Create a new service request.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getServiceRequest(Message src)
	{
		// Sequence types by family: service and filter messages use SEQ_RULE, and filter data uses
		// SEQ_FILTER. Minimum supported API uses SEQ_MINIMUM_SUPPORTED_API, checkpoint uses
		// SEQ_CHECKPOINT, and stats and info use SEQ_UNKNOWN.
		return createWrapper(src, MessageType.MESSAGE_SERVICE_REQUEST, 
			SequenceType.SEQ_RULE);
	}
	
	/**
	 * Create a new reply for a service.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getServiceReply(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_SERVICE_REPLY,
			SequenceType.SEQ_RULE);
	}
	
	/**
	 * Create a new filter request message.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getFilterRequest(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_FILTER_REQUEST, 
			SequenceType.SEQ_RULE);
	}
	
	/**
	 * Create a new reply filter message.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getFilterReply(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_FILTER_REPLY,
			SequenceType.SEQ_RULE);
	}
	
	/**
	 * Create a filter data request message, an encoding format which can be
	 * used to indicate that an endpoint should transmit data associated with
	 * an active filter.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getFilterDataRequest(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_FILTERDATA_REQUEST, 
			SequenceType.SEQ_FILTER);
	}
	
	/**
	 * Create a filter data reply message, an encoding format which can be
	 * used to acknowledge the reception of a filter data request.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getFilterDataReply(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_FILTERDATA_REPLY, 
			SequenceType.SEQ_FILTER);
	}
	
	/**
	 * Create a filter data datagram message, an encoding format which can be
	 * used to transmit filter data.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getFilterDataDatagram(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_FILTERDATA_DATAGRAM, 
			SequenceType.SEQ_FILTER);
	}
	
	/**
	 * Create a filter datagram message, an encoding format which can be used to
	 * transmit filter information without regard to previous filter
	 * transactions.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getFilterDatagram(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_FILTER_DATAGRAM, 
			SequenceType.SEQ_RULE);
	}
	
	/**
	 * Create a service datagram message, an encoding format which can be used
	 * to transmit service information without regard to previous service
	 * transactions.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getServiceDatagram(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_SERVICE_DATAGRAM, 
			SequenceType.SEQ_RULE);
	}
	
	/**
	 * Create a minimum supported API datagram message, an encoding format which
	 * can be used to transmit service information without regard to previous
	 * service transactions.
	 * 
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getMinimumSupportedApiDatagram(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_MINIMUM_SUPPORTED_API_DATAGRAM, 
			SequenceType.SEQ_MINIMUM_SUPPORTED_API);
	}

	/**
	 * Create a minimum supported API request message, an encoding format which
	 * can be used to transmit service information without regard to previous
	 * service transactions.
	 *
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getMinimumSupportedApiRequest(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_MINIMUM_SUPPORTED_API_REQUEST, 
				SequenceType.SEQ_MINIMUM_SUPPORTED_API);
	}

	/**
	 * Create a minimum supported API reply message, an encoding format which
	 * can be used to transmit service information without regard to previous
	 * service transactions.
	 *
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getMinimumSupportedApiReply(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_MINIMUM_SUPPORTED_API_REPLY, 
				SequenceType.SEQ_MINIMUM_SUPPORTED_API);
	}

	/**
	 * Create a new check-point datagram
	 *
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getCheckpointDatagram(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_CHECKPOINT_DATAGRAM,
				SequenceType.SEQ_CHECKPOINT);
	}

	/**
	 * Create a new checkpoint request. A request asks that the endpoint
	 * perform a checkpoint as soon as possible.
	 *
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getCheckpointRequest(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_CHECKPOINT_REQUEST,
				SequenceType.SEQ_CHECKPOINT);
	}

	/**
	 * Create a new checkpoint reply. A checkpoint reply typically returns a
	 * successful error code.
	 *
	 * @param src Template source
	 * @return Message that has been created
	 */
	public Message getCheckpointReply(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_CHECKPOINT_REPLY,
				SequenceType.SEQ_CHECKPOINT);
	}

	/**
	 * Create a new stats request. This request will ask that an endpoint
	 * return its stats.
	 *
	 * @param src Template source
	 * @return Message containing the stats request
	 */
	public Message getStatsRequest(Message src)
	{
		// Stats and info messages carry SEQ_UNKNOWN rather than a specific sequence.
		return createWrapper(src, MessageType.MESSAGE_STATS_REQUEST, 
			SequenceType.SEQ_UNKNOWN);
	}

	/**
	 * Create a reply to a stats request.
	 *
	 * @param src Template source
	 * @return Message containing the stats reply
	 */
	public Message getStatsReply(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_STATS_REPLY, 
			SequenceType.SEQ_UNKNOWN);
	}
	
	/**
	 * Create a new info request. This request asks that the API on the
	 * remote endpoint provide the status, version, and communications stats
	 * of the API.
	 * 
	 * @param src Template source
	 * @return Message containing info request
	 */
	public Message getInfoRequest(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_INFO_REQUEST, 
			SequenceType.SEQ_UNKNOWN);
	}
	
	/**
	 * Create a new info reply
	 * 
	 * @param src Template source
	 * @return Message containing the info reply
	 */
	public Message getInfoReply(Message src)
	{
		return createWrapper(src, MessageType.MESSAGE_INFO_REPLY, 
			SequenceType.SEQ_UNKNOWN);
	}
	
	/**
	 * An input stream must be valid for a message. This method will construct
	 * a message from an incoming stream. The protocol must match that of the
	 * source.
	 */
	public Message getMessage(InputStream stream)
		throws UnsupportedDataSource
	{
		// The buffer result is cast to Message, and UnsupportedDataSource is passed on to the
		// caller.
		return (Message)seqBuffer.getObject(stream);
	}
	
	/**
	 * Create a server communication wrapper for a given message. This
	 * short-hand class provides a way to convert an incoming message to a
	 * well-specified message type.<p>
	 * 
	 * @param src Template source
	 * @param msgType Message type to represent
	 * @param seqType Sequence type to represent
	 * @return Message that has been created
	 */
	private Message createWrapper(
		final Message src,
		final MessageType msgType,
		final SequenceType seqType)
	{
		try
		{
			// The wrapper keeps every field of src except the sequence and message type. It is
			// handed to the buffer, and the buffer's result is returned.
			return seqBuffer.getMessage(new BasicMessage(src) {
					
					/** {@inheritDoc} */
					public SequenceType getSequenceType()
					{
						return seqType;
					}
	
					/** {@inheritDoc} */
					public MessageType getMessageType()
					{
						return msgType;
					}
				});
		} catch (InvalidSerializableObject e)
		{
			// Both failure kinds are logged at FINE only. The caller never sees the exception and
			// receives MESSAGE_ERROR instead.
			logger.logp(Level.FINE, getClass().getName(), "createWrapper",
				"Error extracting message", e);
			
		} catch (IOException e)
		{
			logger.logp(Level.FINE, getClass().getName(), "createWrapper",
				"Error extracting message", e);
		}
	
		return MESSAGE_ERROR;
	}
}
