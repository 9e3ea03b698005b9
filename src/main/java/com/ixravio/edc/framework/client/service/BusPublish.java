package com.ixravio.edc.framework.client.service;

import com.ixravio.system.i18n.util.ResourceAssistant;

import java.util.HashMap;

/**
 * Represents a wrapper object for data which the user 
 * wants to publish over the bus.  This object is intended
 * to be a one time creatable.
 */
@Deprecated
public class BusPublish
{
	private final String m_channel;
	private final short m_priority;
	private final String m_encoding;
	private final Object m_content;
	/**
	 * Held by reference, so later changes to the caller's map show up in getCustomParams. It may
	 * be null.
	 */
	private final HashMap<String, Object> m_customParams;
	
	/**
	 * Intantiates and instance 
	 * @param _channel the channel to publish
	 * @param _priority the priority of the message, clamped to the range 1 to 9
	 * @param _encoding the encoding for the message
	 * @param _content the content of the message
	 * @param _customParams the custom params
	 * @throws IllegalArgumentException if:
	 * <ul>
	 * <li>A null or empty channel is provided</li>
	 * <li>A null or empty encoding is provided and one could not be resolved based on the type of the content</li>
	 * </ul>
	 */
	public BusPublish(String _channel, short _priority, String _encoding, Object _content, HashMap<String, ?> _customParams) throws IllegalArgumentException
	{
		if(_channel == null || _channel.length() == 0)
		{
			throw new IllegalArgumentException(ResourceAssistant.getString(BusPublish.class.getName() +".error.invalidChannel"));
		}
		m_channel = _channel;
		m_content = _content;
		// Unchecked cast; it always succeeds because of erasure, whatever the value types are.
		m_customParams = (HashMap<String, Object>) _customParams;
		
		// Priority is clamped to 1 to 9. For example, 0 becomes 1, 12 becomes 9 and 5 stays 5.
		if(_priority < 1)
		{
			m_priority = 1;
		}
		else if (_priority > 9)
		{
			m_priority = 9;
		}
		else
		{
			m_priority = _priority;
		}
		
		// A missing encoding is inferred from the content: String gives "ENCODING_XML" and byte[]
		// gives "ENCODING_SRV3". Null or other content throws, but null content is allowed when an
		// encoding is given.
		if(_encoding == null || _encoding.length() == 0)
		{
			if(m_content instanceof String)
			{
				m_encoding = "ENCODING_XML";
			}
			else  if(m_content instanceof byte[])
			{
				m_encoding = "ENCODING_SRV3";
			}
			else
			{
				throw new IllegalArgumentException(ResourceAssistant.getString(BusPublish.class.getName() +".error.invalidEncoding"));
			}
		}
		else
		{
			m_encoding = _encoding;
		}
	}

	/**
	 * Returns the channel for the publish request
	 * @return the channel
	 */
	public String getChannel()
	{
		return m_channel;
	}

	/**
	 * Returns the priority for the message
	 * @return the priority
	 */
	public short getPriority()
	{
		return m_priority;
	}

	/**
	 * Returns the encoding for the message
	 * @return the encoding
	 */
	public String getEncoding()
	{
		return m_encoding;
	}

	/**
	 * Returns the content for the message
	 * @return the content
	 */
	public Object getContent()
	{
		return m_content;
	}

	/**
	 * Returns the custom parameters
	 * @return the custom params
	 */
	public HashMap<String, Object> getCustomParams()
	{
		return m_customParams;
	}
}
