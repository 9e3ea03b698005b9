/*
 * Adds a factory for URL endpoint child beans to the generated WS protocol bean. It also
 * re-declares the bean's content map, URL map and content map item types as empty nested
 * subinterfaces.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'WSProtocol'.
 */
public interface IWSProtocolBean extends IAbstractWSProtocolBean
{
    /**
     * Declares MgmtException, so creating an endpoint can fail and callers must handle it.
     */
    public IWSProtocolUrlEndpointBean createWSProtocolUrlEndpointBean() throws MgmtException;

    public interface IWsProtocolContentMapType extends IAbstractWSProtocolBean.IAbstractWsProtocolContentMapType
    {
    }

    public interface IWsProtocolURLMapType extends IAbstractWSProtocolBean.IAbstractWsProtocolURLMapType
    {
    }

    public interface IWsContentMapItemType extends IAbstractWSProtocolBean.IAbstractWsContentMapItemType
    {
    }
}
