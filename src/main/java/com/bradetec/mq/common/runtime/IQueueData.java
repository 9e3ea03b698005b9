package com.bradetec.mq.common.runtime;

/**
 * What a broker reports about one of its queues.
 */
public interface IQueueData
{
    public String getQueueName();

    public boolean isSystemQueue();

    public boolean isTemporaryQueue();

    public boolean isClusteredQueue();

    public boolean isGlobalQueue();

    public boolean isExclusiveQueue();

    public int getMessageCount();

    public long getTotalMessageSize();

    /**
     * @return false if the broker that reported the data does not report the total size
     */
    public boolean hasTotalMessageSize();
}
