/*
 * Carries a message ID, a long client ID and an optional origination broker, and renders them as
 * text or an XML fragment. The constructor records whether a broker was given in
 * m_hasOriginationBroker, and that flag drives the serialized layout. writeObject writes a version
 * short, the message ID, the flag, the broker only when the flag is set, and then the client ID.
 * readObject reads the same sequence back.
 */
package com.bradetec.mq.common.runtime.impl;

import com.bradetec.mf.common.IXMLFragment;
import com.bradetec.mq.common.runtime.IMessageHeaderToken;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

/**
 * Implementation of {@link IMessageHeaderToken}
 */
public class MessageHeaderToken implements IMessageHeaderToken, IXMLFragment
{
	private static final short CURRENT_VERSION = 0;
	static final long serialVersionUID = -9032176428737541547L;

    private String      m_messageID;
    private String      m_originationBroker;
    private long        m_clientId;
	/**
	 * Kept in step with m_originationBroker being non-null; it is written to the stream so
	 * readObject knows whether a broker string follows.
	 */
	private boolean     m_hasOriginationBroker = false;

	public MessageHeaderToken(String messageID, long clientId, String originationBroker)
	{
		m_messageID = messageID;
        m_originationBroker = originationBroker;
        // originationBroker will be non-null if cluster broker
        // otherwise, message was published to a non cluster broker
        if (m_originationBroker != null)
            m_hasOriginationBroker = true;
		m_clientId = clientId;
	}

	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[messageID=").append(m_messageID).append(']');
        sb.append("originationBroker=").append(m_originationBroker);
		sb.append(",clientID=").append(m_clientId);
		return sb.toString();
	}
	
	/**
	 * @see com.bradetec.mf.common.IXMLFragment#toXMLFragment()
	 */
	public String toXMLFragment()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<messageHeaderToken>");
		sb.append("<messageID>").append(m_messageID).append("</messageID>");
        // A null broker is appended as the text "null".
        sb.append("<originationBroker>").append(m_originationBroker).append("</originationBroker>");
		sb.append("<clientID>").append(m_clientId).append("</clientID>");
		sb.append("</messageHeaderToken>"); 
		return sb.toString();
	}
	
	/**
	 * Get the message ID
	 * @return message ID
	 */
	public String getJMSMessageID()
	{
		return m_messageID;
	}

	/**
	 * @return the message client ID
	 */
	public long getClientId()
	{
		return m_clientId;
	}

    /**
     * @return the origination broker for a Cluster broker, or
     * null for a non cluster broker.
     */
    public String getOriginationBroker()
    {
        return m_originationBroker;
    }

    private void writeObject(ObjectOutputStream stream)
    	throws IOException
    {
    	stream.writeShort(CURRENT_VERSION);
    	// writeUTF throws NullPointerException on a null string, so a message ID must be set
    	// before serializing.
    	stream.writeUTF(m_messageID);
		stream.writeBoolean(m_hasOriginationBroker);
		if (m_hasOriginationBroker)
		{
			stream.writeUTF(m_originationBroker);
		}
    	stream.writeLong(m_clientId);
    }

    private void readObject(ObjectInputStream stream)
    	throws IOException, ClassNotFoundException
    {
    	short version = stream.readShort();

		switch(version)
		{
			case 0:
				// Reads the fields in exactly the order writeObject wrote them; the flag must be
				// read before deciding whether a broker string follows.
				m_messageID = stream.readUTF();
				m_hasOriginationBroker = stream.readBoolean();
				if (m_hasOriginationBroker)
				{
					m_originationBroker = stream.readUTF();
				}
				m_clientId = stream.readLong();
				break;
	
			default:
				break;
		}
    }
}
