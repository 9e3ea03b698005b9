/*
 * Re-declares three nested types of the generated global subscriptions bean (subscription,
 * subscription entry and node map) as empty subinterfaces reachable through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'GlobalSubscriptions'.
 */
public interface IGlobalSubscriptionsBean extends IAbstractGlobalSubscriptionsBean
{
    public interface ISubscriptionType extends IAbstractGlobalSubscriptionsBean.IAbstractSubscriptionType
    {
    }

    public interface IGlobalSubscriptionEntryType extends IAbstractGlobalSubscriptionsBean.IAbstractGlobalSubscriptionEntryType
    {
    }

    public interface INodeMapType extends IAbstractGlobalSubscriptionsBean.IAbstractNodeMapType
    {
    }
}
