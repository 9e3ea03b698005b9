/*
 * Turns the abstract WS direct-route bean and its five abstract nested types into concrete
 * classes. Every constructor forwards its arguments to the matching superclass and adds no fields
 * or logic. All state and rules therefore stay in the Abstract* bases and the interfaces they
 * implement.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IRouteDirectWSBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractRouteDirectWSBean;

/**
 * Configuration bean of the config type MQ_ROUTE_DIRECT_WS.
 */
public class RouteDirectWSBean
extends AbstractRouteDirectWSBean implements IRouteDirectWSBean
{
    /**
     * Only the factory is forwarded; the bean keeps nothing itself.
     */
    public RouteDirectWSBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * Like every nested type in this class, it is built from its parent, a name and an is-new
     * flag, and a MgmtException from the base constructor passes straight through.
     */
    public static class WssType
    extends AbstractWssType implements IWssType
    {
        public WssType(IMgmtBase parent, String name, boolean isNew)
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

    /**
     * Same shape as the other nested types. No members beyond the forwarding constructor are
     * defined here.
     */
    public static class CredentialsType
    extends AbstractCredentialsType implements ICredentialsType
    {
        public CredentialsType(IMgmtBase parent, String name, boolean isNew)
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

    public static class WsrmType
    extends AbstractWsrmType implements IWsrmType
    {
        public WsrmType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
}
