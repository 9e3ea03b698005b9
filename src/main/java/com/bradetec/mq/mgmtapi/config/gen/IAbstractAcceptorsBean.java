/*
 * Declares the configuration accessors for the acceptors container: a keyed map of acceptor beans,
 * a sub-bean naming the default acceptors by reference, and a sub-bean of HTTP thread and timeout
 * settings. All three are reachable only through getters with no setters, and their return types
 * are the nested types of IAcceptorsBean.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'Acceptors': the accessors of gen.impl.AbstractAcceptorsBean.
 */
public interface IAbstractAcceptorsBean extends IMgmtBeanBase
{
    public IAcceptorsBean.IAcceptorMapType getAcceptors() throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorsMetaData() throws MgmtException;

    public IAcceptorsBean.IDefaultAcceptorsType getDefaultAcceptors() throws MgmtException;

    public IMgmtAttributeMetaData getDefaultAcceptorsMetaData() throws MgmtException;

    public IAcceptorsBean.IHttpParametersType getHttpParameters() throws MgmtException;

    public IMgmtAttributeMetaData getHttpParametersMetaData() throws MgmtException;

    /**
     * Acceptor beans are keyed by String. Entries are typed as IMgmtBeanBase, so the compiler
     * accepts any bean kind. getItemMetaData takes no key, so it cannot describe one entry apart
     * from the others.
     */
    public interface IAbstractAcceptorMapType extends IMgmtMapBase
    {
        public IMgmtBeanBase getItem(String key) throws MgmtException;
        public void addItem(String key, IMgmtBeanBase value) throws MgmtException;
        public void deleteItem(String key) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }

    public interface IAbstractHttpParametersType extends IMgmtSubBeanBase
    {
        /**
         * Minimum and maximum thread counts are separate int attributes with independent setters;
         * nothing in the interface requires the minimum to be at most the maximum.
         */
        public int getHttpMaxThreads() throws MgmtException;
        public void setHttpMaxThreads(int value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpMaxThreadsMetaData() throws MgmtException;
        /**
         * The client read, client idle and broker read timeouts are longs, with no unit stated
         * here.
         */
        public long getHttpClientReadTimeout() throws MgmtException;
        public void setHttpClientReadTimeout(long value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpClientReadTimeoutMetaData() throws MgmtException;
        public long getHttpClientIdleTimeout() throws MgmtException;
        public void setHttpClientIdleTimeout(long value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpClientIdleTimeoutMetaData() throws MgmtException;
        public long getHttpBrokerReadTimeout() throws MgmtException;
        public void setHttpBrokerReadTimeout(long value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpBrokerReadTimeoutMetaData() throws MgmtException;
        public int getHttpMinThreads() throws MgmtException;
        public void setHttpMinThreads(int value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpMinThreadsMetaData() throws MgmtException;
    }

    /**
     * Acceptor references are held as IMgmtBeanBase. Only the interbroker reference has a getter
     * overload taking a default bean; the primary reference does not.
     */
    public interface IAbstractDefaultAcceptorsType extends IMgmtSubBeanBase
    {
        public IMgmtBeanBase getPrimaryAcceptorRef() throws MgmtException;
        public void setPrimaryAcceptorRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getPrimaryAcceptorRefMetaData() throws MgmtException;
        public IMgmtBeanBase getInterbrokerAcceptorRef() throws MgmtException;
        public IMgmtBeanBase getInterbrokerAcceptorRef(IMgmtBeanBase defaultValue) throws MgmtException;
        public void setInterbrokerAcceptorRef(IMgmtBeanBase value) throws MgmtException;
        public IMgmtAttributeMetaData getInterbrokerAcceptorRefMetaData() throws MgmtException;
    }
}
