/*
 * Adds to the generated SOAP acceptor protocol bean factory methods for its receive, one-way send
 * and send-with-reply URL child beans. It re-declares three nested map types as empty
 * subinterfaces of the generated ones.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorProtocolSoap'.
 */
public interface IAcceptorProtocolSoapBean extends IAbstractAcceptorProtocolSoapBean
{
    /**
     * Has the same method name as on the JMS protocol bean, but here it returns the non-JMS
     * receive bean type.
     */
    public IAcceptorUrlReceiveBean createAcceptorUrlReceiveBean() throws MgmtException;

    public IAcceptorUrlSendOnewayBean createAcceptorUrlSendOnewayBean() throws MgmtException;

    public IAcceptorUrlSendReplyBean createAcceptorUrlSendReplyBean() throws MgmtException;

    public interface IAcceptorDirectContentMapType extends IAbstractAcceptorProtocolSoapBean.IAbstractAcceptorDirectContentMapType
    {
    }

    public interface IHttpDirectURLMapType extends IAbstractAcceptorProtocolSoapBean.IAbstractHttpDirectURLMapType
    {
    }

    public interface IAcceptorDirectContentMapItemType extends IAbstractAcceptorProtocolSoapBean.IAbstractAcceptorDirectContentMapItemType
    {
    }
}
