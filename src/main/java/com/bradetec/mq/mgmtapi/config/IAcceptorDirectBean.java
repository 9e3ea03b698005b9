/*
 * Adds to the abstract direct acceptor bean from the gen package factories for its protocol beans
 * and a way to add a WS protocol bean. It also gives that bean's nested map and parameter types
 * public names here, without new members.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'AcceptorDirect'.
 */
public interface IAcceptorDirectBean extends IAbstractAcceptorDirectBean
{
    public IAcceptorProtocolBean createProtocolBean() throws MgmtException;

    public IAcceptorProtocolJmsBean createProtocolJmsBean() throws MgmtException;

    public IAcceptorProtocolSoapBean createProtocolSoapBean() throws MgmtException;

    /**
     * Takes a bean of any type, not only one made by the create methods above.
     */
    public void addWSProtocolBean(IMgmtBeanBase aBean) throws MgmtException;

    public interface IAcceptorProtocolMapType extends IAbstractAcceptorDirectBean.IAbstractAcceptorProtocolMapType
    {
    }

    public interface ISslParametersType extends IAbstractAcceptorDirectBean.IAbstractSslParametersType
    {
    }

    public interface IJsseParametersType extends IAbstractAcceptorDirectBean.IAbstractJsseParametersType
    {
    }
}
