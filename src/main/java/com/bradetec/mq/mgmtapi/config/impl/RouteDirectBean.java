/*
 * Turns the abstract direct-route bean and its two abstract content-map types into concrete
 * classes. Every constructor forwards its arguments to the superclass and adds nothing, so the
 * behaviour lives entirely in the bases.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IRouteDirectBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractRouteDirectBean;

/**
 * Configuration bean of the config type MQ_ROUTE_DIRECT.
 */
public class RouteDirectBean
extends AbstractRouteDirectBean implements IRouteDirectBean
{
    /**
     * Only the factory is forwarded; there is no local state to set up.
     */
    public RouteDirectBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * Takes the same parent, name and is-new arguments as every other nested type, and lets any
     * MgmtException from the base pass through.
     */
    public static class RoutingDirectContentMapType
    extends AbstractRoutingDirectContentMapType implements IRoutingDirectContentMapType
    {
        public RoutingDirectContentMapType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class RoutingDirectContentMapItemType
    extends AbstractRoutingDirectContentMapItemType implements IRoutingDirectContentMapItemType
    {
        public RoutingDirectContentMapItemType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
}
