/*
 * Turns the abstract WS URL endpoint bean and three abstract nested types into concrete classes.
 * Unlike the other beans, it also keeps a reference to the protocol bean whose URL map holds it.
 * That reference is filled in through the package-private setParent and starts out null, so code
 * that reads it must allow for an endpoint not yet attached. The nested types only forward their
 * constructor arguments.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IWSProtocolUrlEndpointBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractWSProtocolUrlEndpointBean;

/**
 * A URL endpoint of a WS protocol, an item of the protocol's URL map.
 */
public class WSProtocolUrlEndpointBean
extends AbstractWSProtocolUrlEndpointBean implements IWSProtocolUrlEndpointBean
{
    /** The protocol whose URL map holds this endpoint; set by WSProtocolBean. */
    private WSProtocolBean m_parentBean = null;

    /**
     * The parent reference stays null until setParent is called.
     */
    public WSProtocolUrlEndpointBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    // package-local method only for WSProtocolBean
    void setParent(WSProtocolBean parentBean)
    {
        // Replaces any earlier parent. Passing null clears the link.
        m_parentBean = parentBean;
    }

    /**
     * Built from a parent, a name and an is-new flag; a MgmtException from the base constructor
     * passes through unchanged.
     */
    public static class WsKeystoreType
    extends AbstractWsKeystoreType implements IWsKeystoreType
    {
        public WsKeystoreType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class WsProtocolAuthenticationType
    extends AbstractWsProtocolAuthenticationType implements IWsProtocolAuthenticationType
    {
        public WsProtocolAuthenticationType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class CredentialsType
    extends AbstractCredentialsType implements ICredentialsType
    {
        public CredentialsType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
}
