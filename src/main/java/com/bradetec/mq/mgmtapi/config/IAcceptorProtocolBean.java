/*
 * Extends the abstract protocol bean from the gen package with factories for its URL receive,
 * one-way send and send-reply acceptor beans. It also gives the nested content map, HTTP URL map
 * and content map item types public names, without new members.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorProtocol'.
 */
public interface IAcceptorProtocolBean extends IAbstractAcceptorProtocolBean
{
    public IAcceptorUrlReceiveBean createAcceptorUrlReceiveBean() throws MgmtException;

    public IAcceptorUrlSendOnewayBean createAcceptorUrlSendOnewayBean() throws MgmtException;

    public IAcceptorUrlSendReplyBean createAcceptorUrlSendReplyBean() throws MgmtException;

    public interface IAcceptorDirectContentMapType extends IAbstractAcceptorProtocolBean.IAbstractAcceptorDirectContentMapType
    {
    }

    public interface IHttpDirectURLMapType extends IAbstractAcceptorProtocolBean.IAbstractHttpDirectURLMapType
    {
    }

    public interface IAcceptorDirectContentMapItemType extends IAbstractAcceptorProtocolBean.IAbstractAcceptorDirectContentMapItemType
    {
    }
}
