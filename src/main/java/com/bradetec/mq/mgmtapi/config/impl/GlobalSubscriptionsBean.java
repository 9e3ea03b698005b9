/*
 * Makes the abstract global-subscriptions bean and its three abstract nested types usable as
 * concrete classes, with nothing added to them. Each constructor only passes its arguments to the
 * superclass. All state and behaviour therefore come from the Abstract* bases and the interfaces
 * they implement.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractGlobalSubscriptionsBean;

/**
 * Configuration bean of the config type MQ_GLOBAL_SUBSCRIPTIONS.
 */
public class GlobalSubscriptionsBean
extends AbstractGlobalSubscriptionsBean implements IGlobalSubscriptionsBean
{
    /**
     * The factory is passed through unchanged, and the bean keeps no fields of its own.
     */
    public GlobalSubscriptionsBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * Each nested type is built from its parent, a name and a flag for whether the item is new.
     * Any MgmtException that the base constructor raises goes straight to the caller.
     */
    public static class SubscriptionType
    extends AbstractSubscriptionType implements ISubscriptionType
    {
        public SubscriptionType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class GlobalSubscriptionEntryType
    extends AbstractGlobalSubscriptionEntryType implements IGlobalSubscriptionEntryType
    {
        public GlobalSubscriptionEntryType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class NodeMapType
    extends AbstractNodeMapType implements INodeMapType
    {
        public NodeMapType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
}
