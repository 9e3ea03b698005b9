/*
 * Re-declares five nested types of the generated WS direct route bean (Wss, Wsrm, credentials,
 * content map and content map item) as empty subinterfaces reachable through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'RouteDirectWS'.
 */
public interface IRouteDirectWSBean extends IAbstractRouteDirectWSBean
{
    public interface IWssType extends IAbstractRouteDirectWSBean.IAbstractWssType
    {
    }

    public interface IRoutingDirectContentMapType extends IAbstractRouteDirectWSBean.IAbstractRoutingDirectContentMapType
    {
    }

    public interface ICredentialsType extends IAbstractRouteDirectWSBean.IAbstractCredentialsType
    {
    }

    public interface IRoutingDirectContentMapItemType extends IAbstractRouteDirectWSBean.IAbstractRoutingDirectContentMapItemType
    {
    }

    public interface IWsrmType extends IAbstractRouteDirectWSBean.IAbstractWsrmType
    {
    }
}
