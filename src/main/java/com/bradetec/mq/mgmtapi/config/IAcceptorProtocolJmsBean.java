/*
 * Adds to the generated JMS acceptor protocol bean three factory methods for its URL child beans.
 * It also re-declares three nested map types under this interface. Each factory declares
 * MgmtException, so creating a child bean can fail and callers must handle that.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorProtocolJms'.
 */
public interface IAcceptorProtocolJmsBean extends IAbstractAcceptorProtocolJmsBean
{
    /**
     * Returns the JMS receive bean even though this method's name omits Jms, unlike its two
     * siblings below.
     */
    public IAcceptorJmsUrlReceiveBean createAcceptorUrlReceiveBean() throws MgmtException;

    public IAcceptorJmsUrlSendOnewayBean createAcceptorJmsUrlSendOnewayBean() throws MgmtException;

    public IAcceptorJmsUrlSendReplyBean createAcceptorJmsUrlSendReplyBean() throws MgmtException;

    /**
     * Empty subinterface that lets callers name the inherited map type through this bean interface
     * instead of the generated parent.
     */
    public interface IAcceptorDirectContentMapType extends IAbstractAcceptorProtocolJmsBean.IAbstractAcceptorDirectContentMapType
    {
    }

    public interface IHttpDirectURLMapType extends IAbstractAcceptorProtocolJmsBean.IAbstractHttpDirectURLMapType
    {
    }

    public interface IAcceptorDirectContentMapItemType extends IAbstractAcceptorProtocolJmsBean.IAbstractAcceptorDirectContentMapItemType
    {
    }
}
