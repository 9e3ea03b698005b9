/*
 * Abstract base for the global subscriptions bean, whose one top-level attribute SUBSCRIPTIONS is
 * exposed as a map of entries. Data nests three levels: getSubscriptions builds a SubscriptionType
 * map wrapper, the map's getEntry builds a GlobalSubscriptionEntryType sub-bean named by an item
 * id, and each entry carries a TOPIC string plus a NODES map whose items are strings. Reading an
 * existing level uses foradd false, while createEntry uses true for a new entry.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

public abstract class AbstractGlobalSubscriptionsBean extends com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase
                                                      implements com.bradetec.mq.mgmtapi.config.constants.IGlobalSubscriptionsConstants,
                                                                 com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean
{
    /*
     * Getter of Subscriptions.
     */
    public com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.ISubscriptionType getSubscriptions()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        // A new wrapper is made on each call with this bean as parent, so repeated calls do not
        // share an object.
        return new com.bradetec.mq.mgmtapi.config.impl.GlobalSubscriptionsBean.SubscriptionType(this, "SUBSCRIPTIONS", false); // open an existing one
    }
    
    public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getSubscriptionsMetaData()
        throws com.bradetec.ma.mgmtapi.config.MgmtException
    {
        return getAttributeMetaData("SUBSCRIPTIONS");
    }
    

    // Map Attribute
    public static class AbstractSubscriptionType extends com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase 
                                                 implements com.bradetec.mq.mgmtapi.config.gen.IAbstractGlobalSubscriptionsBean.IAbstractSubscriptionType
    {
        public AbstractSubscriptionType( com.bradetec.ma.mgmtapi.config.IMgmtBase parent, String name, boolean foradd) 
                                         throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super(parent,name,foradd);
        }
        
        public com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.IGlobalSubscriptionEntryType getEntry( String itemId ) 
                                                                    throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // The item id becomes the sub-bean's name and foradd false marks it as existing; the
            // id is not checked against the map here, so any failure for an unknown id comes from
            // the sub-bean base.
            return new com.bradetec.mq.mgmtapi.config.impl.GlobalSubscriptionsBean.GlobalSubscriptionEntryType(this, itemId, false); // open an existing one
        }
       
        public com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.IGlobalSubscriptionEntryType createEntry() throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // Unlike getEntry, the name is the fixed string entry and foradd is true; this method
            // calls no add, so storing the bean under a key goes through addEntry.
            return new com.bradetec.mq.mgmtapi.config.impl.GlobalSubscriptionsBean.GlobalSubscriptionEntryType(this, "entry", true);
        }
       
        public void addEntry( String itemId, com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.IGlobalSubscriptionEntryType item )
                             throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // The item is stored under itemId, which need not match the name entry it was created
            // with.
            super.add(itemId, item);
        }
        
        public void deleteEntry( String itemId ) 
                                throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // Deletion is by id through MgmtMapBase.delete; an unknown id is handled there.
            super.delete(itemId);
        }

        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getEntryMetaData()
                                                                                     throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // Element metadata is looked up under entry, the same name createEntry uses.
            return getAttributeMetaData("entry");
        }
    }
    
    // Attribute with a Complex Type
    public static class AbstractGlobalSubscriptionEntryType extends com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase 
                                                            implements com.bradetec.mq.mgmtapi.config.gen.IAbstractGlobalSubscriptionsBean.IAbstractGlobalSubscriptionEntryType
    {
        public AbstractGlobalSubscriptionEntryType( com.bradetec.ma.mgmtapi.config.IMgmtBase parent, String name, boolean foradd) 
                                                    throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super(parent,name,foradd);
        }
        
        /*
         * Getter of Nodes.
         */
        public com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean.INodeMapType getNodes()
            throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // NODES is nested inside each entry, so its parent is this entry rather than the
            // top-level bean.
            return new com.bradetec.mq.mgmtapi.config.impl.GlobalSubscriptionsBean.NodeMapType(this, "NODES", false); // open an existing one
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getNodesMetaData()
            throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getAttributeMetaData("NODES");
        }
        
        /*
         * Getter and Setter of Topic.
         */
        public java.lang.String getTopic()
            throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // TOPIC is a plain string attribute of the entry, read and written under the same key.
            return getStringAttribute("TOPIC");
        }
        
        public void setTopic(java.lang.String value)
            throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            setStringAttribute("TOPIC", value);
        }
        
        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getTopicMetaData()
            throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            return getAttributeMetaData("TOPIC");
        }
        
    }
    
    // Map Attribute
    public static class AbstractNodeMapType extends com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase 
                                            implements com.bradetec.mq.mgmtapi.config.gen.IAbstractGlobalSubscriptionsBean.IAbstractNodeMapType
    {
        public AbstractNodeMapType( com.bradetec.ma.mgmtapi.config.IMgmtBase parent, String name, boolean foradd) 
                                    throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super(parent,name,foradd);
        }
        
        public java.lang.String getItem( String itemId ) 
                                         throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // Node map items are plain strings; the cast throws ClassCastException if a stored
            // value is not a String.
            return (java.lang.String) super.getAttribute(itemId);
        }
       
        public void addItem( String itemId, java.lang.String item )
                             throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super.add(itemId, item);
        }
        
        public void deleteItem( String itemId ) 
                                throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            super.delete(itemId);
        }

        public com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData getItemMetaData()
                                                                                     throws com.bradetec.ma.mgmtapi.config.MgmtException
        {
            // Like the cluster member map, element metadata uses the fixed name item.
            return getAttributeMetaData("item");
        }
    }
    
    
    /**
     * The factory is handed to MgmtBeanBase unchanged.
     */
    public AbstractGlobalSubscriptionsBean( com.bradetec.ma.mgmtapi.config.MgmtBeanFactory factory ){
        super(factory);
    }

    
}
