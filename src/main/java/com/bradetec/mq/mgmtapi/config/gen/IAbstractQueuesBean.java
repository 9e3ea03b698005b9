/*
 * Declares the queues bean: one map attribute, with no setter, of queue attribute sub-beans keyed
 * by string. Callers obtain the map with getQueues, read a queue with getQueue, and can build one
 * with createQueue and pass it with a key to addQueue. Each queue sub-bean exposes its settings as
 * get, set and metadata triples.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'Queues': the accessors of gen.impl.AbstractQueuesBean.
 */
public interface IAbstractQueuesBean extends IMgmtBeanBase
{
    public IQueuesBean.IQueuesSetType getQueues() throws MgmtException;

    public IMgmtAttributeMetaData getQueuesMetaData() throws MgmtException;

    /**
     * Keys are plain strings and are separate from the queue's own QueueName attribute; nothing in
     * this interface ties the two together.
     */
    public interface IAbstractQueuesSetType extends IMgmtMapBase
    {
        public IQueuesBean.IQueueAttributes getQueue(String key) throws MgmtException;
        /**
         * createQueue takes no key, so the key is supplied only to addQueue, getQueue and
         * deleteQueue.
         */
        public IQueuesBean.IQueueAttributes createQueue() throws MgmtException;
        public void addQueue(String key, IQueuesBean.IQueueAttributes value) throws MgmtException;
        public void deleteQueue(String key) throws MgmtException;
        public IMgmtAttributeMetaData getQueueMetaData() throws MgmtException;
    }

    /**
     * Settings mix int, String and boolean values; no ranges, units or allowed string values are
     * declared at this level, including for QueueType.
     */
    public interface IAbstractQueueAttributes extends IMgmtSubBeanBase
    {
        public int getQueueSaveThreshold() throws MgmtException;
        public void setQueueSaveThreshold(int value) throws MgmtException;
        public IMgmtAttributeMetaData getQueueSaveThresholdMetaData() throws MgmtException;
        public String getQueueName() throws MgmtException;
        public void setQueueName(String value) throws MgmtException;
        public IMgmtAttributeMetaData getQueueNameMetaData() throws MgmtException;
        public int getQueueMaxSize() throws MgmtException;
        public void setQueueMaxSize(int value) throws MgmtException;
        public IMgmtAttributeMetaData getQueueMaxSizeMetaData() throws MgmtException;
        /**
         * Boolean flags use a get prefix, matching the other accessors.
         */
        public boolean getGlobal() throws MgmtException;
        public void setGlobal(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getGlobalMetaData() throws MgmtException;
        public String getQueueType() throws MgmtException;
        public void setQueueType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getQueueTypeMetaData() throws MgmtException;
        public boolean getReadExclusive() throws MgmtException;
        public void setReadExclusive(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getReadExclusiveMetaData() throws MgmtException;
        /**
         * EnableMessageGrouping, AlternateGroupName and GroupIdleTimeout are independent setters;
         * the interface imposes no order of calls between them.
         */
        public boolean getEnableMessageGrouping() throws MgmtException;
        public void setEnableMessageGrouping(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getEnableMessageGroupingMetaData() throws MgmtException;
        public String getAlternateGroupName() throws MgmtException;
        public void setAlternateGroupName(String value) throws MgmtException;
        public IMgmtAttributeMetaData getAlternateGroupNameMetaData() throws MgmtException;
        public int getMaxWaitTime() throws MgmtException;
        public void setMaxWaitTime(int value) throws MgmtException;
        public IMgmtAttributeMetaData getMaxWaitTimeMetaData() throws MgmtException;
        public int getGroupIdleTimeout() throws MgmtException;
        public void setGroupIdleTimeout(int value) throws MgmtException;
        public IMgmtAttributeMetaData getGroupIdleTimeoutMetaData() throws MgmtException;
        /**
         * Last attribute of the sub-bean; like the other ints it is not constrained by the
         * signature, so negative values compile and any check happens in the implementation.
         */
        public int getMinConsumers() throws MgmtException;
        public void setMinConsumers(int value) throws MgmtException;
        public IMgmtAttributeMetaData getMinConsumersMetaData() throws MgmtException;
    }
}
