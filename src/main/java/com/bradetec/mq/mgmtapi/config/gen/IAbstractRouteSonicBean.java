/*
 * Declares the accessors for a Sonic route's attributes: proxy and user credentials, broker,
 * NodeName, RoutingAcceptor, Urls and SonicrnUrl, the flags Sequential, StaticRouting,
 * LoadBalancing, Advertise and PropagateJmsxuserid, an int IdleTimeout and a long
 * GlobalSubscriptionExpiration. Each attribute has a getter, a setter and a metadata getter. Most
 * Strings and the PropagateJmsxuserid flag also have a default-taking getter. It has none of the
 * direct-route content map, oneway, retry or content reply settings. Every method declares
 * MgmtException.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'RouteSonic': the accessors of gen.impl.AbstractRouteSonicBean.
 */
public interface IAbstractRouteSonicBean extends IMgmtBeanBase
{
    public String getProxyPassword() throws MgmtException;

    public String getProxyPassword(String defaultValue) throws MgmtException;

    public void setProxyPassword(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException;

    /**
     * This is the only long attribute in these route interfaces, so it can hold values beyond int
     * range, unlike the int timeouts elsewhere.
     */
    public long getGlobalSubscriptionExpiration() throws MgmtException;

    public void setGlobalSubscriptionExpiration(long value) throws MgmtException;

    public IMgmtAttributeMetaData getGlobalSubscriptionExpirationMetaData() throws MgmtException;

    /**
     * Sequential, StaticRouting, LoadBalancing and Advertise are booleans with only a plain
     * getter, a setter and metadata.
     */
    public boolean getSequential() throws MgmtException;

    public void setSequential(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getSequentialMetaData() throws MgmtException;

    public boolean getStaticRouting() throws MgmtException;

    public void setStaticRouting(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getStaticRoutingMetaData() throws MgmtException;

    /**
     * Urls is read and written as a single String, not as a list or array.
     */
    public String getUrls() throws MgmtException;

    public String getUrls(String defaultValue) throws MgmtException;

    public void setUrls(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUrlsMetaData() throws MgmtException;

    /**
     * SonicrnUrl has its own set of accessors, separate from Urls and ProxyUrl, so setting one
     * leaves the others' accessors untouched.
     */
    public String getSonicrnUrl() throws MgmtException;

    public String getSonicrnUrl(String defaultValue) throws MgmtException;

    public void setSonicrnUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getSonicrnUrlMetaData() throws MgmtException;

    public boolean getLoadBalancing() throws MgmtException;

    public void setLoadBalancing(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getLoadBalancingMetaData() throws MgmtException;

    public String getProxyUserName() throws MgmtException;

    public String getProxyUserName(String defaultValue) throws MgmtException;

    public void setProxyUserName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException;

    /**
     * This is the only boolean attribute in these interfaces with a default-taking getter, and
     * that default is itself a boolean.
     */
    public boolean getPropagateJmsxuserid() throws MgmtException;

    public boolean getPropagateJmsxuserid(boolean defaultValue) throws MgmtException;

    public void setPropagateJmsxuserid(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getPropagateJmsxuseridMetaData() throws MgmtException;

    public boolean getAdvertise() throws MgmtException;

    public void setAdvertise(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getAdvertiseMetaData() throws MgmtException;

    public String getProxyUrl() throws MgmtException;

    public String getProxyUrl(String defaultValue) throws MgmtException;

    public void setProxyUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyUrlMetaData() throws MgmtException;

    public String getBroker() throws MgmtException;

    public String getBroker(String defaultValue) throws MgmtException;

    public void setBroker(String value) throws MgmtException;

    public IMgmtAttributeMetaData getBrokerMetaData() throws MgmtException;

    /**
     * NodeName is the only String attribute here without a default-taking getter.
     */
    public String getNodeName() throws MgmtException;

    public void setNodeName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getNodeNameMetaData() throws MgmtException;

    public String getRoutingAcceptor() throws MgmtException;

    public String getRoutingAcceptor(String defaultValue) throws MgmtException;

    public void setRoutingAcceptor(String value) throws MgmtException;

    public IMgmtAttributeMetaData getRoutingAcceptorMetaData() throws MgmtException;

    /**
     * IdleTimeout is an int set directly on the route, whereas the web-service route keeps its
     * IdleTimeout in the Wsrm sub-bean.
     */
    public int getIdleTimeout() throws MgmtException;

    public void setIdleTimeout(int value) throws MgmtException;

    public IMgmtAttributeMetaData getIdleTimeoutMetaData() throws MgmtException;

    public String getUserName() throws MgmtException;

    public String getUserName(String defaultValue) throws MgmtException;

    public void setUserName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserNameMetaData() throws MgmtException;

    public String getUserPassword() throws MgmtException;

    public String getUserPassword(String defaultValue) throws MgmtException;

    public void setUserPassword(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserPasswordMetaData() throws MgmtException;
}
