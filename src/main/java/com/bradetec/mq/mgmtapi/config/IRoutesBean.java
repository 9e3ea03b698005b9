/*
 * Adds factories to the generated routes bean for five route child bean types: Sonic, direct,
 * direct JMS, direct SOAP and direct WS. It also re-declares the bean's routing map type.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'Routes'.
 */
public interface IRoutesBean extends IAbstractRoutesBean
{
    /**
     * Each create method declares MgmtException, so creating a route can fail and callers must
     * handle it.
     */
    public IRouteSonicBean createRouteSonicBean() throws MgmtException;

    public IRouteDirectBean createRouteDirectBean() throws MgmtException;

    public IRouteDirectJmsBean createRouteDirectJmsBean() throws MgmtException;

    public IRouteDirectSoapBean createRouteDirectSoapBean() throws MgmtException;

    public IRouteDirectWSBean createRouteDirectWSBean() throws MgmtException;

    public interface IRoutingMapType extends IAbstractRoutesBean.IAbstractRoutingMapType
    {
    }
}
