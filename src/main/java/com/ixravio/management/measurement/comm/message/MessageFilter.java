package com.ixravio.management.measurement.comm.message;

/**
 * A <tt>MessageFilter</tt> represent a collection of criteria that can
 * be used to filter a relative set of <tt>Message</tt> objects. When
 * matched against a criteria, a destination may be provided an opportunity to
 * influence over the operation.<p>
 * 
 */
public class MessageFilter
{
	/**
	 * The value -1 means "match any" for both idFilter and ver. An id or version of -1 therefore
	 * cannot be filtered on.
	 */
	private int IGNORE = -1;
	
	/**
	 * Every criterion starts open, so a new filter matches every message until one is enabled.
	 */
	private long idFilter = -1;
	private int ver = -1;
	private ApiType api = null;
	private ErrorType error = null;
	private MessageType tran = null;
	private SequenceType seq = null;
	
	/**
	 * Enable the associated ID filter. The default will ignore identifiers.
	 * Typical values may vary from 0 to positive definite.
	 * 
	 * @param id ID to be used
	 */
	public void enableIdFilter(long id)
	{
		// Passing -1 switches id filtering off again.
		idFilter = id;
	}
	
	/**
	 * Enable filtering based on the API type. Typical values will be the
	 * static references such as <tt>ApiType.API_JAVA</tt>
	 * 
	 * @param type API type to match on
	 * @see ApiType
	 */
	public void enableFilter(ApiType type)
	{
		api = type;
	}
	
	/**
	 * Enable filtering based on the error type. Typical values will be the
	 * static references such as <tt>ErrorType.ERROR_OK</tt>
	 * 
	 * @param type Error type to match on
	 * @see ErrorType
	 */
	public void enableFilter(ErrorType type)
	{
		error = type;
	}
	
	/**
	 * Enable filtering based on the message type. Typical values will 
	 * be the static references such as <tt>MessageType.MESSAGE_REPLY</tt>
	 * 
	 * @param type MessageType to match on
	 * @see MessageType
	 */
	public void enableFilter(MessageType type)
	{
		// Passing null switches message type filtering off again; the broker relies on this field
		// for its per-type listeners.
		tran = type;
	}
	
	/**
	 * Enable filtering based on the sequence type. Typical values will 
	 * be the static references such as <tt>SequenceType.SEQ_MESSAGE</tt>
	 * 
	 * @param type SequenceType to match on
	 * @see SequenceType
	 */
	public void enableFilter(SequenceType type)
	{
		seq = type;
	}
	
	/**
	 * Set the matching criteria based on version. Values should be set
	 * according to the InputStream flags. A value of -1 will imply that the 
	 * filter will match against all versions. Typical values will be the static 
	 * references such as <code>InputStream.MEASUREMENT_VERSION</code>
	 * 
	 * @param version Message version to match on
	 * @see MessageType
	 */
	public void enableVersionFilter(int version)
	{
		ver = version;
	}
	
	/**
	 * Obtain the ID filter being used to match requests.
	 * 
	 * @return ID filter
	 */
	public long getIdFilter()
	{
		return idFilter;
	}
	
	/**
	 * Obtain the API filter being used to match requests.
	 * 
	 * @return API type filter
	 */
	public ApiType getApiFilter()
	{
		return api;
	}
	
	/**
	 * Obtain the sequence filter being used to match requests.
	 * 
	 * @return Sequence type filter
	 */
	public SequenceType getSequenceFilter()
	{
		return seq;
	}
	
	/**
	 * Obtain the error filter being used to match requests.
	 * 
	 * @return Error type filter
	 */
	public ErrorType getErrorFilter()
	{
		return error;
	}
	
	/**
	 * Obtain the version filter being used to match requests.
	 * 
	 * @return Version filter or -1 if ignored
	 */
	public int getVersionFilter()
	{
		return ver;
	}
	
	/**
	 * Obtain the message filter being used to match requests.
	 * 
	 * @return MessageType filter
	 */
	public MessageType getMessageFilter()
	{
		return tran;
	}
	
	/**
	 * Provide a short-circuit implementation of <tt>accepts</tt> so that an
	 * interface which overrides accepts can also use the base implementation
	 * of <tt>matches</tt>. The MessageFilter is different than an accept in
	 * that the former determines whether or not a notification will be sent,
	 * whereas the accept may return true and initiate an implementation-specific
	 * reply by use of the <tt>accept</tt> return. For this reason it is 
	 * necessary to separate the two.<p>
	 * 
	 * A filter will return true if the message has the same sequence type.
	 * That value can be changed to some dummy value to ignore the non-match
	 * in that case.
	 * 
	 * @param message Actual object for message
	 * 
	 * @return True if the message matches the filter, false otherwise
	 */
	public final boolean matches(Message message)
	{
		boolean equal = true;
		
		// Criteria are checked in this order, and once one fails the remaining message getters are
		// not called. An enabled criterion calls equals on the message's value, so a null from
		// that getter throws NullPointerException.
		equal = equal ? (seq == null || message.getSequenceType().equals(seq)) : false;
		equal = equal ? (idFilter == IGNORE || message.getId() == idFilter) : false;
		equal = equal ? (tran == null || message.getMessageType().equals(tran)) : false;
		equal = equal ? (api == null || message.getApiType().equals(api)) : false;
		// ErrorType equality compares codes only. For example, ErrorType.fromUnknownType(7)
		// matches a filter set to ERROR_UNKNOWN.
		equal = equal ? (error == null || message.getErrorType().equals(error)) : false;
		equal = equal ? (ver == IGNORE || message.getVersion() == ver) : false;
		
		return equal;
	}
}
