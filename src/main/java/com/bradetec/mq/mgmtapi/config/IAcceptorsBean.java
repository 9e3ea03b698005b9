/*
 * Adds factories for TCPS, tunneling and direct acceptor child beans to the generated acceptors
 * bean. It keeps a link to a parent broker and re-declares three nested types.
 */
package com.bradetec.mq.mgmtapi.config;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.gen.*;

/**
 * Configuration Bean representing a 'Acceptors'.
 */
public interface IAcceptorsBean extends IAbstractAcceptorsBean
{
    public IAcceptorTcpsBean createAcceptorTcpsBean() throws MgmtException;

    public IAcceptorTunnelingBean createAcceptorTunnelingBean() throws MgmtException;

    public IAcceptorDirectBean createAcceptorDirectBean() throws MgmtException;

    /**
     * The parent is typed as IMgmtBeanBase, not IBrokerBean, so getParentBroker returns the base
     * type and callers must cast to reach broker methods.
     */
    public void setParentBroker(IMgmtBeanBase broker);

    public IMgmtBeanBase getParentBroker();

    public interface IAcceptorMapType extends IAbstractAcceptorsBean.IAbstractAcceptorMapType
    {
    }

    public interface IHttpParametersType extends IAbstractAcceptorsBean.IAbstractHttpParametersType
    {
    }

    public interface IDefaultAcceptorsType extends IAbstractAcceptorsBean.IAbstractDefaultAcceptorsType
    {
    }
}
