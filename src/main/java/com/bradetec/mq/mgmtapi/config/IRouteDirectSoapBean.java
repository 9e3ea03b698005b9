/*
 * Re-declares the content map item and content map types of the generated SOAP direct route bean
 * as empty nested subinterfaces reachable through this interface.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'RouteDirectSoap'.
 */
public interface IRouteDirectSoapBean extends IAbstractRouteDirectSoapBean
{
    public interface IRoutingDirectContentMapItemType extends IAbstractRouteDirectSoapBean.IAbstractRoutingDirectContentMapItemType
    {
    }

    public interface IRoutingDirectContentMapType extends IAbstractRouteDirectSoapBean.IAbstractRoutingDirectContentMapType
    {
    }
}
