/*
 * Declares the accessors for a JMS direct route's attributes. It covers proxy, user and broker
 * Strings with plain and default-taking getters, setters and metadata; int oneway and retry
 * settings; a GroupByUrl flag; NodeName and Url; and read-only DirectType and DirectFactory.
 * Unlike the direct route interface, it has no content reply attributes and no direct content map,
 * so it declares no nested types. Every method declares MgmtException.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'RouteDirectJms': the accessors of gen.impl.AbstractRouteDirectJmsBean.
 */
public interface IAbstractRouteDirectJmsBean extends IMgmtBeanBase
{
    public String getProxyPassword() throws MgmtException;

    public String getProxyPassword(String defaultValue) throws MgmtException;

    public void setProxyPassword(String newValue) throws MgmtException;

    public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException;

    public String getProxyUserName() throws MgmtException;

    public String getProxyUserName(String defaultValue) throws MgmtException;

    public void setProxyUserName(String newValue) throws MgmtException;

    public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException;

    /**
     * Every boolean and int attribute here, GroupByUrl included, has only the plain getter and no
     * default-taking overload.
     */
    public boolean getGroupByUrl() throws MgmtException;

    public void setGroupByUrl(boolean newValue) throws MgmtException;

    public IMgmtAttributeMetaData getGroupByUrlMetaData() throws MgmtException;

    /**
     * The oneway retry count and the oneway timeout are separate int settings, and the signatures
     * set no range for either.
     */
    public int getOnewayRetryCount() throws MgmtException;

    public void setOnewayRetryCount(int newValue) throws MgmtException;

    public IMgmtAttributeMetaData getOnewayRetryCountMetaData() throws MgmtException;

    public String getProxyUrl() throws MgmtException;

    public String getProxyUrl(String defaultValue) throws MgmtException;

    public void setProxyUrl(String newValue) throws MgmtException;

    public IMgmtAttributeMetaData getProxyUrlMetaData() throws MgmtException;

    public String getBroker() throws MgmtException;

    public String getBroker(String defaultValue) throws MgmtException;

    public void setBroker(String newValue) throws MgmtException;

    public IMgmtAttributeMetaData getBrokerMetaData() throws MgmtException;

    public int getOnewayTimeout() throws MgmtException;

    public void setOnewayTimeout(int newValue) throws MgmtException;

    public IMgmtAttributeMetaData getOnewayTimeoutMetaData() throws MgmtException;

    /**
     * NodeName and Url are the only writable String attributes here without a default-taking
     * getter.
     */
    public String getNodeName() throws MgmtException;

    public void setNodeName(String newValue) throws MgmtException;

    public IMgmtAttributeMetaData getNodeNameMetaData() throws MgmtException;

    /**
     * DirectType and DirectFactory below have no setter, so they can only be read through this
     * interface.
     */
    public String getDirectType() throws MgmtException;

    public IMgmtAttributeMetaData getDirectTypeMetaData() throws MgmtException;

    public String getUrl() throws MgmtException;

    public void setUrl(String newValue) throws MgmtException;

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException;

    public String getDirectFactory() throws MgmtException;

    public IMgmtAttributeMetaData getDirectFactoryMetaData() throws MgmtException;

    /**
     * RetryInterval is an int like the oneway settings, and no range for it appears in these
     * signatures.
     */
    public int getRetryInterval() throws MgmtException;

    public void setRetryInterval(int newValue) throws MgmtException;

    public IMgmtAttributeMetaData getRetryIntervalMetaData() throws MgmtException;

    public String getUserName() throws MgmtException;

    public String getUserName(String defaultValue) throws MgmtException;

    public void setUserName(String newValue) throws MgmtException;

    public IMgmtAttributeMetaData getUserNameMetaData() throws MgmtException;

    /**
     * Like the other credential Strings here, the user password has a plain getter, a
     * default-taking getter, a setter and a metadata getter.
     */
    public String getUserPassword() throws MgmtException;

    public String getUserPassword(String defaultValue) throws MgmtException;

    public void setUserPassword(String newValue) throws MgmtException;

    public IMgmtAttributeMetaData getUserPasswordMetaData() throws MgmtException;
}
