package com.ixravio.management.measurement.comm.message;

/**
 * A <tt>Message</tt> represents the mechanism by which the management API
 * communicates with the agent and peers. Messages always include the fields
 * that are statically reflected in this interface (version, id, error, etc).
 * 
 * Messages are encoded and decoded between the InputStream, management, 
 * or service. All data transmissions adhere to strict encoding rules that don't 
 * require the message protocol to have access to a specific body's encoding 
 * algorithm. For this reason, message bodies are encoded during delivery.
 * Because of this, a valid message implementor may encounter a situation
 * wherein the object <code>getBody</code> returns may vary according to what
 * type of source is involved.<p>
 * 
 * For general purposes, this should not be a problem. As a matter of fact,
 * since the contents sent to a decode destination MAY vary based on the
 * original contents, it is possible to write a message body encoder that
 * can actually distinguish between multiple version and modify the output
 * according to the encoder's version. In fact, this behavior is a side effect
 * of the message framework. Programmers will find the effect both interesting
 * and useful.
 * 
 */
public interface Message
{
	/**
	 * Obtain the encoding for the type of message. Typical reply messages may
	 * be represented as <tt>SequenceType.SEQ_MESSAGE</tt>.
	 * 
	 * @return Type of message
	 */
	public MessageType getMessageType();
	
	/**
	 * Obtain the message version associated with the message. Typical values
	 * should be set to <code>InputStream.MEASUREMENT_VERSION</code>
	 * 
	 * @return Encoded version information
	 */
	public int getVersion();
	
	/**
	 * Obtain the API type associated with the message. This field represents
	 * the endpoint API that is the lead participant in the process.
	 * 
	 * @return APIType
	 */
	public ApiType getApiType();
	
	/**
	 * This value represents the encoded message identifier. Typical replies
	 * have identifiers that match the request that is being referenced.
	 * 
	 * @return Message identifier
	 */
	public long getId();
	
	/**
	 * This value represents the sequence from which the message sequenced for
	 * references. For example, the byte-encoded value 0 may present a 
	 * sequence.
	 * 
	 * @return Encoding for sequence
	 */
	public SequenceType getSequenceType();
	
	/**
	 * Obtain the error type for the message packet. A typical successful message
	 * will contain a <tt>ERROR_OK</tt> flag. Common errors include 
	 * <tt>ERROR_NON_SERIAL</tt>.
	 * 
	 * @return Error type for the message
	 */
	public ErrorType getErrorType();
	
	/**
	 * Obtain the encoded object for the message. Should the sequence present a
	 * true representation (such as a serializable object), the result format
	 * will vary according to the type of source. For the same reason, the
	 * object may include subcontents. It is ultimately up to the source channel
	 * to construct a message that includes appropriate data.
	 * 
	 * @return <tt>Object</tt> that translated into the object type
	 */
	public Object getBody();
}
