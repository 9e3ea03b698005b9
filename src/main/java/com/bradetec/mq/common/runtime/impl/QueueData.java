/*
 * Describes one queue: its name, a bit mask of type flags, its message count and, from version 1
 * on, the total size of its messages. The is...Queue methods each test one bit of the mask.
 * Serialization writes the version short first and the remaining fields after it.
 * hasTotalMessageSize compares the stored version with VERSION_TOTALSIZE and decides, on both
 * write and read, whether the size field is present, so both sides agree on the layout.
 */
package com.bradetec.mq.common.runtime.impl;

import com.bradetec.mq.common.runtime.IQueueData;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

/**
 * implementation of {@link IQueueData}
 */
public class QueueData implements IQueueData, Serializable
{
    private static final long serialVersionUID = 0;
	private static final short CURRENT_VERSION = 1;
	/**
	 * First version whose stream carries the total message size; hasTotalMessageSize compares
	 * m_version against it.
	 */
	private static final short VERSION_TOTALSIZE = 1;

    // Queue Type Masks - can be bitwise or'ed together
    public static final int SYSTEM_QUEUE_TYPE         = 0x01;
    public static final int TEMPORARY_QUEUE_TYPE      = 0x02;
    public static final int CLUSTERED_QUEUE_TYPE      = 0x04;
    public static final int GLOBAL_QUEUE_TYPE         = 0x08;
    public static final int PENDING_QUEUE_TYPE        = 0x10;
    /**
     * Bits are independent; a mask of 0x06 (TEMPORARY and CLUSTERED) makes both isTemporaryQueue
     * and isClusteredQueue return true while the other tests return false.
     */
    public static final int EXCLUSIVE_QUEUE_TYPE      = 0x20;

    /**
     * Version of the serialized format of this data object
     */
	private short           m_version;
	
    /**
     * name of the queue
     */
    private String          m_queueName;

    /**
     * Mask defining the type of the queue (permanent, temp, cluster, etc.)
     */
    private int             m_queueTypeMask;
    
    /**
     * number of messages in the queue
     */
    private int             m_messageCount;
    /**
     * total size of messages in the queue
     */
    private long            m_messagesSize;

	/**
	 * Leaves m_version at 0, so hasTotalMessageSize returns false until readObject sets a version
	 * from the stream.
	 */
	public QueueData()
	{

	}

    public QueueData(String queueName,
                     int  queueTypeMask,
                     int  messageCount,
                     long messagesSize)
    {
		m_version = CURRENT_VERSION;
        m_queueName = queueName;
        m_queueTypeMask = queueTypeMask;
        m_messageCount = messageCount;
        m_messagesSize = messagesSize;
    }

    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#getQueueName()
     */
    public String getQueueName()
    {
        return m_queueName;
    }

    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#isSystemQueue()
     */
    public boolean isSystemQueue()
    {
        // Each flag is a single positive bit, so the masked value is positive exactly when that
        // bit is set.
        return (m_queueTypeMask & SYSTEM_QUEUE_TYPE) > 0;
    }

    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#isTemporaryQueue()
     */
    public boolean isTemporaryQueue()
    {
        return (m_queueTypeMask & TEMPORARY_QUEUE_TYPE) > 0;
    }

    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#isClusteredQueue()
     */
    public boolean isClusteredQueue()
    {
        return (m_queueTypeMask & CLUSTERED_QUEUE_TYPE) > 0;
    }

    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#isGlobalQueue()
     */
    public boolean isGlobalQueue()
    {
        return (m_queueTypeMask & GLOBAL_QUEUE_TYPE) > 0;
    }

    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#isExclusiveQueue()
     */
    public boolean isExclusiveQueue()
    {
        return (m_queueTypeMask & EXCLUSIVE_QUEUE_TYPE) > 0;
    }

    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#getMessageCount()
     */
    public int getMessageCount()
    {
        return m_messageCount;
    }
    
    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#getTotalMessageSize()
     */
    public long getTotalMessageSize()
    {
        return m_messagesSize;
    }
    
    /**
     * @see com.bradetec.mq.common.runtime.IQueueData#hasTotalMessageSize()
     */
    public boolean hasTotalMessageSize()
    {
        // Objects built with the four-argument constructor get CURRENT_VERSION (1) and report
        // true; data read from a version 0 stream reports false, and its size stays 0.
        return (m_version >= VERSION_TOTALSIZE);
    }

    private void writeObject(ObjectOutputStream stream)
    	throws IOException
    {
    	stream.writeShort(m_version);
    	stream.writeUTF(m_queueName);
    	stream.writeInt(m_queueTypeMask);
    	stream.writeInt(m_messageCount);
		if (hasTotalMessageSize())
		{
			stream.writeLong(m_messagesSize);
		}
    }

    private void readObject(ObjectInputStream stream)
    	throws IOException, ClassNotFoundException
    {
		// The version must be read first, since hasTotalMessageSize below depends on it to decide
		// whether a long size follows the count.
		m_version = stream.readShort();
		m_queueName = stream.readUTF();
		m_queueTypeMask = stream.readInt();
		m_messageCount = stream.readInt();
		if (hasTotalMessageSize())
		{
			m_messagesSize = stream.readLong();
		}
    }
}
