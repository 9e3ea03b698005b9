/*
 * Turns the abstract SOAP direct-route bean and its two abstract content-map types into concrete
 * classes. Each constructor passes its arguments to the superclass and adds nothing, so all
 * behaviour comes from the bases.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IRouteDirectSoapBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractRouteDirectSoapBean;

/**
 * Configuration bean of the config type MQ_ROUTE_DIRECT_SOAP.
 */
public class RouteDirectSoapBean
extends AbstractRouteDirectSoapBean implements IRouteDirectSoapBean
{
    /**
     * Only the factory is forwarded, and nothing else is initialised.
     */
    public RouteDirectSoapBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * Built from a parent, a name and an is-new flag; a MgmtException from the base constructor
     * reaches the caller unchanged.
     */
    public static class RoutingDirectContentMapItemType
    extends AbstractRoutingDirectContentMapItemType implements IRoutingDirectContentMapItemType
    {
        public RoutingDirectContentMapItemType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class RoutingDirectContentMapType
    extends AbstractRoutingDirectContentMapType implements IRoutingDirectContentMapType
    {
        public RoutingDirectContentMapType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
}
