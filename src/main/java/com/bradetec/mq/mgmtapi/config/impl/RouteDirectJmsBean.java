/*
 * A concrete subclass of the abstract JMS direct-route bean whose only member is a constructor
 * that forwards the factory.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.IRouteDirectJmsBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractRouteDirectJmsBean;

/**
 * Configuration bean of the config type MQ_ROUTE_DIRECT_JMS.
 */
public class RouteDirectJmsBean
extends AbstractRouteDirectJmsBean implements IRouteDirectJmsBean
{
    public RouteDirectJmsBean(MgmtBeanFactory factory)
    {
        super(factory);
    }
}
