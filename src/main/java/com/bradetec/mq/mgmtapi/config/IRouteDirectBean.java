/*
 * Re-declares the content map and content map item types of the generated direct route bean as
 * empty nested subinterfaces reachable through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'RouteDirect'.
 */
public interface IRouteDirectBean extends IAbstractRouteDirectBean
{
    public interface IRoutingDirectContentMapType extends IAbstractRouteDirectBean.IAbstractRoutingDirectContentMapType
    {
    }

    public interface IRoutingDirectContentMapItemType extends IAbstractRouteDirectBean.IAbstractRoutingDirectContentMapItemType
    {
    }
}
