/*
 * Declares the global subscriptions bean as a nested structure: a map of subscription entries,
 * each entry holding a topic string and a string map of nodes. A caller reaches an entry through
 * getSubscriptions then getEntry, and its nodes through getNodes then getItem, with each level
 * offering its own metadata accessor.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'GlobalSubscriptions': the accessors of gen.impl.AbstractGlobalSubscriptionsBean.
 */
public interface IAbstractGlobalSubscriptionsBean extends IMgmtBeanBase
{
    public com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.ISubscriptionType getSubscriptions() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getSubscriptionsMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;

    /**
     * createEntry takes no key; the itemId appears only in addEntry, getEntry and deleteEntry, so
     * a new entry is given its key when it is passed to addEntry.
     */
    public interface IAbstractSubscriptionType extends IMgmtMapBase
    {
        public com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.IGlobalSubscriptionEntryType getEntry(String itemId) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.IGlobalSubscriptionEntryType createEntry() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void addEntry(String itemId, com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.IGlobalSubscriptionEntryType item) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void deleteEntry(String itemId) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getEntryMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
    }

    /**
     * Each entry pairs a settable topic with a node map that has only a getter, so nodes are
     * changed through the returned map rather than replaced as a whole.
     */
    public interface IAbstractGlobalSubscriptionEntryType extends IMgmtSubBeanBase
    {
        public com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.INodeMapType getNodes() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getNodesMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public java.lang.String getTopic() throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void setTopic(java.lang.String value) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getTopicMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
    }

    /**
     * String values keyed by a string itemId, the same shape as the certificates map.
     */
    public interface IAbstractNodeMapType extends IMgmtMapBase
    {
        public java.lang.String getItem(String itemId) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void addItem(String itemId, java.lang.String item) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public void deleteItem(String itemId) throws com.bradetec.ma.mgmtapi.config.MgmtException;
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getItemMetaData() throws com.bradetec.ma.mgmtapi.config.MgmtException;
    }
}
