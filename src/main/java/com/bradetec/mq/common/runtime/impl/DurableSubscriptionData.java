package com.bradetec.mq.common.runtime.impl;

import com.bradetec.mf.common.IXMLFragment;
import com.bradetec.mq.common.runtime.IDurableSubscriptionData;
import com.bradetec.mq.common.runtime.JMSObjectFactory;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * implementation of {@link IDurableSubscriptionData}
 */
public class DurableSubscriptionData implements IDurableSubscriptionData, IXMLFragment, Serializable 	
{
    static final long serialVersionUID = -1946989810585556025L;
    private static final short CURRENT_VERSION = 1;
    /**
     * Thread local date parser.
     */
    private static final ThreadLocal<SimpleDateFormat> DATE_PARSER_THREAD_LOCAL =
        new ThreadLocal<SimpleDateFormat>() {
            protected SimpleDateFormat initialValue() {
                return new SimpleDateFormat("yy-MM-dd HH:mm:ss");
            }
        };

	/**
	 * Transient and written by writeObject itself. Objects built here use version 1, which
	 * serializes the Destination object; deserialized objects keep the version read from the
	 * stream.
	 */
	private transient short m_version = CURRENT_VERSION;

	/**
	 * client ID associated with this subscription.
	 */
    private String 		m_clientID;

    /**
     * globally unique identifier for the subscription desired by the client.
     */
	private String 		    m_subscriptionName;

	/**
	 * name of the topic this subscription is for.
	 */
	private String		    m_topicName;

	/**
	 * optional user name.  May be <code>null</code>.
	 */
	private String		    m_user;

	/**
	 * message selector associated with the subscription.  May be <code>null</code>.
	 */
	private String		    m_selector;
	
    private boolean		m_selectorAtBroker;

	/**
	 * number of messages associated with the subscription
	 */
	private long			m_messageCount; 

	/**
	 * total size of messages associated with the subscription
	 */
	private long			m_messageSize;

	/**
	 * timestamp, in miliseconds, from midnight January 1, 1970 UTC.  This
	 * value indicates the time that the subscription was disconnected from
	 * the broker.  A value of -1 indicate that the subscription is currently
	 * active (i.e. connected to the broker). 
	 */
	private long			m_lastConnectedTime;
	
    /**
     * if <code>true</code>, then this subscription is associated
     * with some connection consumer.
     */
	private boolean 		m_isConnectionConsumer;


	/**
	 * topic is stored in serialized form. 
	 */
    private transient Destination m_destination;

	/**
	 * Leaves m_destination null. getTopicName then passes null to the JMS factory.
	 */
	public DurableSubscriptionData()
	{
		
	}
    
	/**
	 * The topic arrives as subject bytes, wrapped in a Destination with no routing. m_topicName is
	 * not set here; the name is derived on demand by getTopicName.
	 */
	public DurableSubscriptionData( String user, String clientID, String subscriptionName,
				     		    	   byte[] subject, String selector, boolean isSelectorAtBroker,
     		                           boolean isConnectionConsumer,
					                   long messageCount, long messageSize, long lastConnectedTime )
	{
		super();
		m_clientID = clientID;
		m_subscriptionName = subscriptionName;
		m_destination = new Destination(null, subject);
		m_messageCount = messageCount;
		m_messageSize = messageSize;
		m_isConnectionConsumer = isConnectionConsumer;
		m_user = user;
		m_lastConnectedTime = lastConnectedTime;
		m_selector = selector;
		m_selectorAtBroker = isSelectorAtBroker;
	}
	
	/**
	 * @see java.lang.Object#toString()
	 */
	public String toString()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("[user=").append(m_user).append(']');
		sb.append("subscriptionName=").append(m_subscriptionName);
		sb.append(",topic=").append(getTopicName());
		sb.append(",clientID=").append(m_clientID);
		sb.append(",selector=").append(m_selector);
		sb.append(",selectorAtBroker=").append(m_selectorAtBroker);
		sb.append(",messageCount=").append(m_messageCount);
		sb.append(",messageSize=").append(m_messageSize);
		// -1 means the subscription is currently connected. Any other value is a disconnect time
		// in milliseconds.
		sb.append(",lastConnectedTime=").append(m_lastConnectedTime == -1 ? "Connected" : DATE_PARSER_THREAD_LOCAL.get().format(new Date(m_lastConnectedTime)));
		sb.append(",isConnectionConsumer=").append(m_isConnectionConsumer);
		return sb.toString();
	}

	/**
	 * @see com.bradetec.mf.common.IXMLFragment#toXMLFragment()
	 */
	public String toXMLFragment()
	{
		StringBuffer sb = new StringBuffer();
		sb.append("<durableSubscriptionData>");
		sb.append("<user>").append(escapeXml(m_user)).append("</user>");
		sb.append("<subscriptionName>").append(escapeXml(m_subscriptionName)).append("</subscriptionName>");
		sb.append("<topic>").append(escapeXml(getTopicName())).append("</topic>");
		sb.append("<clientID>").append(escapeXml(m_clientID)).append("</clientID>");
		sb.append("<selector>").append(escapeXml(m_selector)).append("</selector>");
		sb.append("<selectorAtBroker>").append(m_selectorAtBroker).append("</selectorAtBroker>");
		sb.append("<messageCount>").append(m_messageCount).append("</messageCount>");
		sb.append("<messageSize>").append(m_messageSize).append("</messageSize>");
		sb.append("<lastConnectedTime>").append(m_lastConnectedTime == -1 ? "Connected" : DATE_PARSER_THREAD_LOCAL.get().format(new Date(m_lastConnectedTime))).append("</lastConnectedTime>");
		sb.append("<isConnectionConsumer>").append(m_isConnectionConsumer).append("</isConnectionConsumer>");
		sb.append("</durableSubscriptionData>"); 
		return sb.toString();
	}

	private static String escapeXml(String s)
	{
		if (s == null)
		{
			return null;
		}
		StringBuffer out = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++)
		{
			char c = s.charAt(i);
			switch (c)
			{
				case '&': out.append("&amp;"); break;
				case '<': out.append("&lt;"); break;
				case '>': out.append("&gt;"); break;
				case '"': out.append("&quot;"); break;
				case '\'': out.append("&apos;"); break;
				default: out.append(c);
			}
		}
		return out.toString();
	}
	
	/**
	 * @see com.bradetec.mq.common.runtime.IDurableSubscriptionData#getClientID()
	 */
	public String getClientID() 
	{
		return m_clientID;
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IDurableSubscriptionData#getSubscriptionName()
	 */
	public String getSubscriptionName() 
	{
		return m_subscriptionName;
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IDurableSubscriptionData#getUser()
	 */
	public String getUser() 
	{
		return m_user;
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IDurableSubscriptionData#getMessageCount()
	 */
	public long getMessageCount() 
	{
		return m_messageCount;
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IDurableSubscriptionData#getMessageSize()
	 */
	public long getMessageSize() 
	{
		return m_messageSize;
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IDurableSubscriptionData#getLastConnectedTime()
	 */
	public long getLastConnectedTime() 
	{
		return m_lastConnectedTime;
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IDurableSubscriptionData#isConnectionConsumer()
	 */
	public boolean isConnectionConsumer() 
	{
		return m_isConnectionConsumer;
	}

	/**
	 * @see com.bradetec.mq.common.runtime.IDurableSubscriptionData#getSelector()
	 */
	public String getSelector()
	{
	    return m_selector;
	}

    public boolean isSelectorAtBroker()
    {
        return m_selectorAtBroker;
    }

    public String getTopicName()
    {
        // Builds a new JMS destination on every call. Returns null when the factory yields none.
        progress.message.jimpl.Destination jmsDest = (progress.message.jimpl.Destination)JMSObjectFactory.createJMSDestination( m_destination );
        
        if ( jmsDest == null )
        {
            return null;
        }
        
        return jmsDest.getFullName();    
    }
    
	public Destination getDestination()
	{
	    return m_destination;
	}
	
    private void writeObject(ObjectOutputStream stream)
    	throws IOException
    {
    	// The field order here is the wire format. readObject must read in exactly this order.
    	// writeUTF throws on null strings and on values longer than 65535 encoded bytes, so
    	// clientID and subscriptionName must be non-null. The optional user is written as "" when
    	// null, and readObject reads "" back as null.
    	stream.writeShort(m_version);
    	stream.writeUTF(m_clientID);
    	stream.writeUTF(m_subscriptionName);
		// Version 0 stores the topic as its full name string. Later versions store the Destination
		// object instead.
		if (m_version <= 0)
		{
			stream.writeUTF(this.getTopicName());
		}
		else
		{
			stream.writeObject(m_destination);
		}
    	stream.writeUTF(m_user != null ? m_user : "");
    	stream.writeBoolean(m_isConnectionConsumer);
    	stream.writeLong(m_messageCount);
    	stream.writeLong(m_messageSize);
    	stream.writeLong(m_lastConnectedTime);
    	stream.writeBoolean(m_selectorAtBroker);
		// The selector may be null, so a presence flag is written before it.
		if (m_selector != null)
		{
			stream.writeBoolean(true);
			stream.writeUTF(m_selector);
		}
		else
		{
			stream.writeBoolean(false);
		}
    }
    
    private void readObject(ObjectInputStream stream)
    	throws IOException, ClassNotFoundException
    {
    	m_version = stream.readShort();
    	m_clientID = stream.readUTF();
    	m_subscriptionName = stream.readUTF();
    	if (m_version <= 0)
    	{
    		// The old format is rebuilt as a name-only Destination, which serializes again as
    		// version 0.
    		m_destination = new Destination(stream.readUTF());
    	}
    	else
    	{
    		m_destination = (Destination)stream.readObject();
    	}
    	// The topic is always derived from m_destination after a read.
    	m_topicName = null;
    	String user = stream.readUTF();
    	m_user = (user.length() > 0) ? user : null;
    	m_isConnectionConsumer = stream.readBoolean();
    	m_messageCount = stream.readLong();
    	m_messageSize = stream.readLong();
    	m_lastConnectedTime = stream.readLong();
    	m_selectorAtBroker = stream.readBoolean();
    	boolean hasSelector = stream.readBoolean();
    	if (hasSelector)
    	{
    		m_selector = stream.readUTF();
    	}
    	else
    	{
    		m_selector = null;
    	}
    }
}
