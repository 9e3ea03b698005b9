/*
 * Exposes queue configuration as typed Java accessors over named attributes that the management
 * base classes hold. Each getQueues call builds a fresh map wrapper for the QUEUES attribute. That
 * wrapper hands out per-queue entry objects by key, or builds a new one. Each entry reads and
 * writes its settings by string attribute name through inherited typed helpers. No class here
 * declares fields, so all state lives in the base classes and in the parent object passed down
 * each constructor, and every method and constructor declares MgmtException.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IQueuesBean;
import com.bradetec.mq.mgmtapi.config.constants.IQueuesConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractQueuesBean;
import com.bradetec.mq.mgmtapi.config.impl.QueuesBean;

public abstract class AbstractQueuesBean extends MgmtBeanBase implements IQueuesConstants, IQueuesBean{

	public AbstractQueuesBean(MgmtBeanFactory factory)
	{
		super(factory);
	}

	/**
	 * Builds a new wrapper on every call instead of caching one, passing this bean as parent, the
	 * attribute name QUEUES and false for the create flag, so two calls return distinct objects
	 * over the same parent.
	 */
	public IQueuesBean.IQueuesSetType getQueues() throws MgmtException
    {
        return new QueuesBean.QueuesSetType(this, "QUEUES", false);
    }

    /**
     * Uses the same QUEUES literal as getQueues, so renaming that attribute means changing both
     * methods.
     */
    public IMgmtAttributeMetaData getQueuesMetaData() throws MgmtException
    {
        return getAttributeMetaData("QUEUES");
    }

////////////////////////////////////////////////////////////////////////////////
//
// Map and Composite Definitions
//
////////////////////////////////////////////////////////////////////////////////

	public static class AbstractQueuesSetType extends MgmtMapBase implements IAbstractQueuesBean.IAbstractQueuesSetType
	{
	    /**
	     * All three arguments go to MgmtMapBase unchanged; getQueues passes QUEUES as meta, the
	     * name of the map attribute within the parent.
	     */
	    public AbstractQueuesSetType(final IMgmtBase parent, final String meta, final boolean create)
	        throws MgmtException
	    {
	        super(parent, meta, create);
	    }

	    /**
	     * Passes the caller's key with create false; the key is not checked here, so null or
	     * unknown keys are handled only by whatever the base constructor does.
	     */
	    public IQueuesBean.IQueueAttributes getQueue(final String key) throws MgmtException
	    {
	        return new QueuesBean.QueueAttributes(this, key, false);
	    }

	    /**
	     * Unlike getQueue, this takes no key: it passes the fixed name queue with create true. The
	     * key under which a new entry is stored is supplied separately, through addQueue.
	     */
	    public IQueuesBean.IQueueAttributes createQueue() throws MgmtException
	    {
	        return new QueuesBean.QueueAttributes(this, "queue", true);
	    }

	    /**
	     * Key and value go to the base add without checks, so duplicate or null keys get whatever
	     * MgmtMapBase.add does with them.
	     */
	    public void addQueue(final String key, final IQueuesBean.IQueueAttributes value) throws MgmtException
	    {
	        super.add(key, value);
	    }

	    /**
	     * Removal is delegated to the base delete by key, with no existence check here.
	     */
	    public void deleteQueue(final String key) throws MgmtException
	    {
	        super.delete(key);
	    }

	    /**
	     * Entry metadata is looked up under queue, the same literal createQueue passes, so the two
	     * must change together.
	     */
	    public IMgmtAttributeMetaData getQueueMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("queue");
	    }
	};


	/**
	 * One queue entry whose settings are read and written by attribute name through
	 * MgmtSubBeanBase helpers. Each setting has a getter, a setter and a metadata lookup that
	 * share one string literal, so renaming an attribute means editing all three, and a mismatch
	 * is not caught at compile time.
	 */
	public static class AbstractQueueAttributes extends MgmtSubBeanBase implements IAbstractQueuesBean.IAbstractQueueAttributes
	{
	    public AbstractQueueAttributes(IMgmtBase parent, String key, boolean create) throws MgmtException
	    {
		super(parent, key, create);
	    }

	    /**
	     * Integer settings come back as a primitive int, so no null can reach the caller through
	     * this getter.
	     */
	    public int getQueueSaveThreshold() throws MgmtException
	    {
	        return getIntegerAttribute("QUEUE_SAVE_THRESHOLD");
	    }

	    public void setQueueSaveThreshold(int value) throws MgmtException
	    {
	        setIntegerAttribute("QUEUE_SAVE_THRESHOLD", value);
	    }

	    public IMgmtAttributeMetaData getQueueSaveThresholdMetaData()
	        throws MgmtException
	    {
	        return getAttributeMetaData("QUEUE_SAVE_THRESHOLD");
	    }

	    /**
	     * String settings pass through unchanged in both directions; null or empty values are not
	     * checked in this class.
	     */
	    public String getQueueName() throws MgmtException
	    {
	        return getStringAttribute("QUEUE_NAME");
	    }

	    public void setQueueName(String value) throws MgmtException
	    {
	        setStringAttribute("QUEUE_NAME", value);
	    }

	    public IMgmtAttributeMetaData getQueueNameMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("QUEUE_NAME");
	    }

	    public int getQueueMaxSize() throws MgmtException
	    {
	        return getIntegerAttribute("QUEUE_MAX_SIZE");
	    }

	    public void setQueueMaxSize(int value) throws MgmtException
	    {
	        setIntegerAttribute("QUEUE_MAX_SIZE", value);
	    }

	    public IMgmtAttributeMetaData getQueueMaxSizeMetaData()
	        throws MgmtException
	    {
	        return getAttributeMetaData("QUEUE_MAX_SIZE");
	    }

	    /**
	     * Boolean settings use primitive boolean in both getter and setter, so neither can carry
	     * null.
	     */
	    public boolean getGlobal() throws MgmtException
	    {
	        return getBooleanAttribute("GLOBAL");
	    }

	    public void setGlobal(boolean value) throws MgmtException
	    {
	        setBooleanAttribute("GLOBAL", value);
	    }

	    public IMgmtAttributeMetaData getGlobalMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("GLOBAL");
	    }

	    public String getQueueType() throws MgmtException
	    {
	        return getStringAttribute("QUEUE_TYPE");
	    }

	    public void setQueueType(String value) throws MgmtException
	    {
	        setStringAttribute("QUEUE_TYPE", value);
	    }

	    public IMgmtAttributeMetaData getQueueTypeMetaData() throws MgmtException
	    {
	        return getAttributeMetaData("QUEUE_TYPE");
	    }

	    public boolean getReadExclusive() throws MgmtException
	    {
	        return getBooleanAttribute("READ_EXCLUSIVE");
	    }

	    public void setReadExclusive(boolean value) throws MgmtException
	    {
	        setBooleanAttribute("READ_EXCLUSIVE", value);
	    }

	    public IMgmtAttributeMetaData getReadExclusiveMetaData()
	        throws MgmtException
	    {
	        return getAttributeMetaData("READ_EXCLUSIVE");
	    }

	    public boolean getEnableMessageGrouping() throws MgmtException
	    {
	        return getBooleanAttribute("ENABLE_MESSAGE_GROUPING");
	    }

	    public void setEnableMessageGrouping(boolean value) throws MgmtException
	    {
	        setBooleanAttribute("ENABLE_MESSAGE_GROUPING", value);
	    }

	    public IMgmtAttributeMetaData getEnableMessageGroupingMetaData()
	        throws MgmtException
	    {
	        return getAttributeMetaData("ENABLE_MESSAGE_GROUPING");
	    }

	    public String getAlternateGroupName() throws MgmtException
	    {
	        return getStringAttribute("ALTERNATE_GROUP_NAME");
	    }

	    public void setAlternateGroupName(String value) throws MgmtException
	    {
	        setStringAttribute("ALTERNATE_GROUP_NAME", value);
	    }

	    public IMgmtAttributeMetaData getAlternateGroupNameMetaData()
	        throws MgmtException
	    {
	        return getAttributeMetaData("ALTERNATE_GROUP_NAME");
	    }

	    public int getMaxWaitTime() throws MgmtException
	    {
	        return getIntegerAttribute("MAX_WAIT_TIME");
	    }

	    public void setMaxWaitTime(int value) throws MgmtException
	    {
	        setIntegerAttribute("MAX_WAIT_TIME", value);
	    }

	    public IMgmtAttributeMetaData getMaxWaitTimeMetaData()
	        throws MgmtException
	    {
	        return getAttributeMetaData("MAX_WAIT_TIME");
	    }

	    public int getGroupIdleTimeout() throws MgmtException
	    {
	        return getIntegerAttribute("GROUP_IDLE_TIMEOUT");
	    }

	    public void setGroupIdleTimeout(int value) throws MgmtException
	    {
	        setIntegerAttribute("GROUP_IDLE_TIMEOUT", value);
	    }

	    public IMgmtAttributeMetaData getGroupIdleTimeoutMetaData()
	        throws MgmtException
	    {
	        return getAttributeMetaData("GROUP_IDLE_TIMEOUT");
	    }

	    public int getMinConsumers() throws MgmtException
	    {
	        return getIntegerAttribute("MIN_CONSUMERS");
	    }

	    /**
	     * As with the other int setters, no range is checked here, so a negative count reaches
	     * setIntegerAttribute unchanged.
	     */
	    public void setMinConsumers(int value) throws MgmtException
	    {
	        setIntegerAttribute("MIN_CONSUMERS", value);
	    }

	    public IMgmtAttributeMetaData getMinConsumersMetaData()
	        throws MgmtException
	    {
	        return getAttributeMetaData("MIN_CONSUMERS");
	    }

	}

}
