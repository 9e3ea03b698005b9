/*
 * Declares the accessors for a web-service direct route's attributes. It has the direct route
 * attributes (content reply, proxy, user, broker, oneway and retry settings, GroupByUrl, read-only
 * DirectType and DirectFactory, a direct content map) plus a RoutingAcceptor String. It also has
 * two sub-beans, reached through getWssParameters and getWsrmParameters. The Wss sub-bean holds a
 * destination certificate issuer and a nested credentials sub-bean, so credential values are two
 * levels below the route. None of the sub-beans has a setter on its parent, so changes go through
 * the objects returned. Every method declares MgmtException.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'RouteDirectWS': the accessors of gen.impl.AbstractRouteDirectWSBean.
 */
public interface IAbstractRouteDirectWSBean extends IMgmtBeanBase
{
    public String getContentReplyUserName() throws MgmtException;

    /**
     * Only String attributes here take a default argument; the int and boolean settings have just
     * the plain getter.
     */
    public String getContentReplyUserName(String defaultValue) throws MgmtException;

    public void setContentReplyUserName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getContentReplyUserNameMetaData() throws MgmtException;

    public String getProxyPassword() throws MgmtException;

    public String getProxyPassword(String defaultValue) throws MgmtException;

    public void setProxyPassword(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyPasswordMetaData() throws MgmtException;

    /**
     * No setter exists for the Wss parameters, so callers change them through the returned
     * IWssType's own setters; its credentials are one further level down.
     */
    public IRouteDirectWSBean.IWssType getWssParameters() throws MgmtException;

    public IMgmtAttributeMetaData getWssParametersMetaData() throws MgmtException;

    /**
     * The content reply timeout, like every timeout and count here, is an int with no range stated
     * in the signature.
     */
    public int getContentReplyTimeout() throws MgmtException;

    public void setContentReplyTimeout(int value) throws MgmtException;

    public IMgmtAttributeMetaData getContentReplyTimeoutMetaData() throws MgmtException;

    public String getProxyUserName() throws MgmtException;

    public String getProxyUserName(String defaultValue) throws MgmtException;

    public void setProxyUserName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyUserNameMetaData() throws MgmtException;

    /**
     * The map comes back as IRouteDirectWSBean's nested map type with no setter, so entries change
     * through that object.
     */
    public IRouteDirectWSBean.IRoutingDirectContentMapType getDirectContentMap() throws MgmtException;

    public IMgmtAttributeMetaData getDirectContentMapMetaData() throws MgmtException;

    public boolean getContentReply() throws MgmtException;

    public void setContentReply(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getContentReplyMetaData() throws MgmtException;

    public boolean getGroupByUrl() throws MgmtException;

    public void setGroupByUrl(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getGroupByUrlMetaData() throws MgmtException;

    public int getOnewayRetryCount() throws MgmtException;

    public void setOnewayRetryCount(int value) throws MgmtException;

    public IMgmtAttributeMetaData getOnewayRetryCountMetaData() throws MgmtException;

    public String getProxyUrl() throws MgmtException;

    public String getProxyUrl(String defaultValue) throws MgmtException;

    public void setProxyUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getProxyUrlMetaData() throws MgmtException;

    public int getOnewayTimeout() throws MgmtException;

    public void setOnewayTimeout(int value) throws MgmtException;

    public IMgmtAttributeMetaData getOnewayTimeoutMetaData() throws MgmtException;

    public String getBroker() throws MgmtException;

    public String getBroker(String defaultValue) throws MgmtException;

    public void setBroker(String value) throws MgmtException;

    public IMgmtAttributeMetaData getBrokerMetaData() throws MgmtException;

    /**
     * NodeName and Url are writable String attributes with no default-taking getter, unlike most
     * other Strings here.
     */
    public String getNodeName() throws MgmtException;

    public void setNodeName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getNodeNameMetaData() throws MgmtException;

    public int getContentReplyRetryCount() throws MgmtException;

    public void setContentReplyRetryCount(int value) throws MgmtException;

    public IMgmtAttributeMetaData getContentReplyRetryCountMetaData() throws MgmtException;

    /**
     * RoutingAcceptor is a String with a default-taking getter, and the direct, JMS and SOAP route
     * interfaces do not declare it.
     */
    public String getRoutingAcceptor() throws MgmtException;

    public String getRoutingAcceptor(String defaultValue) throws MgmtException;

    public void setRoutingAcceptor(String value) throws MgmtException;

    public IMgmtAttributeMetaData getRoutingAcceptorMetaData() throws MgmtException;

    /**
     * DirectType and DirectFactory below have no setter, so this interface can only read them.
     */
    public String getDirectType() throws MgmtException;

    public IMgmtAttributeMetaData getDirectTypeMetaData() throws MgmtException;

    public String getUrl() throws MgmtException;

    public void setUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException;

    public String getDirectFactory() throws MgmtException;

    public IMgmtAttributeMetaData getDirectFactoryMetaData() throws MgmtException;

    public String getUserName() throws MgmtException;

    public String getUserName(String defaultValue) throws MgmtException;

    public void setUserName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserNameMetaData() throws MgmtException;

    public int getRetryInterval() throws MgmtException;

    public void setRetryInterval(int value) throws MgmtException;

    public IMgmtAttributeMetaData getRetryIntervalMetaData() throws MgmtException;

    public String getUserPassword() throws MgmtException;

    public String getUserPassword(String defaultValue) throws MgmtException;

    public void setUserPassword(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserPasswordMetaData() throws MgmtException;

    /**
     * Like the Wss parameters, the Wsrm parameters have no setter here; their int attributes are
     * set on the returned IWsrmType object.
     */
    public IRouteDirectWSBean.IWsrmType getWsrmParameters() throws MgmtException;

    public IMgmtAttributeMetaData getWsrmParametersMetaData() throws MgmtException;

    /**
     * Holds the destination certificate issuer name and issuer number, each with a default-taking
     * getter, plus the credentials sub-bean.
     */
    public interface IAbstractWssType extends IMgmtSubBeanBase
    {
        /**
         * The issuer number is typed as String, not a numeric type, so these accessors read and
         * write it as text.
         */
        public String getDestinationCertificateIssuerNumber() throws MgmtException;
        public String getDestinationCertificateIssuerNumber(String defaultValue) throws MgmtException;
        public void setDestinationCertificateIssuerNumber(String value) throws MgmtException;
        public IMgmtAttributeMetaData getDestinationCertificateIssuerNumberMetaData() throws MgmtException;
        public String getDestinationCertificateIssuerName() throws MgmtException;
        public String getDestinationCertificateIssuerName(String defaultValue) throws MgmtException;
        public void setDestinationCertificateIssuerName(String value) throws MgmtException;
        public IMgmtAttributeMetaData getDestinationCertificateIssuerNameMetaData() throws MgmtException;
        /**
         * Credentials have no setter on this type either, so they are read and changed through the
         * ICredentialsType object returned.
         */
        public IRouteDirectWSBean.ICredentialsType getCredentials() throws MgmtException;
        public IMgmtAttributeMetaData getCredentialsMetaData() throws MgmtException;
    }

    /**
     * Entries are keyed by String name and typed with IRouteDirectWSBean's item type rather than
     * the abstract item type in this file.
     */
    public interface IAbstractRoutingDirectContentMapType extends IMgmtMapBase
    {
        public IRouteDirectWSBean.IRoutingDirectContentMapItemType getItem(String name) throws MgmtException;
        /**
         * createItem takes no name, so a new entry gets its key only when it is passed to addItem.
         */
        public IRouteDirectWSBean.IRoutingDirectContentMapItemType createItem() throws MgmtException;
        public void addItem(String name, IRouteDirectWSBean.IRoutingDirectContentMapItemType value) throws MgmtException;
        /**
         * Removal uses the name alone, so fetch the entry with getItem beforehand if its values
         * are still needed.
         */
        public void deleteItem(String name) throws MgmtException;
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }

    /**
     * Groups two token kinds: an X509 token given by alias and password, and a username token
     * given by username and password. Each of these four attributes is a String with a
     * default-taking getter.
     */
    public interface IAbstractCredentialsType extends IMgmtSubBeanBase
    {
        public String getX509tokenPassword() throws MgmtException;
        public String getX509tokenPassword(String defaultValue) throws MgmtException;
        public void setX509tokenPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getX509tokenPasswordMetaData() throws MgmtException;
        public String getUsernametokenUsername() throws MgmtException;
        public String getUsernametokenUsername(String defaultValue) throws MgmtException;
        public void setUsernametokenUsername(String value) throws MgmtException;
        public IMgmtAttributeMetaData getUsernametokenUsernameMetaData() throws MgmtException;
        public String getUsernametokenPassword() throws MgmtException;
        public String getUsernametokenPassword(String defaultValue) throws MgmtException;
        public void setUsernametokenPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getUsernametokenPasswordMetaData() throws MgmtException;
        public String getX509tokenAlias() throws MgmtException;
        public String getX509tokenAlias(String defaultValue) throws MgmtException;
        public void setX509tokenAlias(String value) throws MgmtException;
        public IMgmtAttributeMetaData getX509tokenAliasMetaData() throws MgmtException;
    }

    /**
     * Each content map entry pairs a JMS type String with an HTTP type String, each with its own
     * setter and metadata.
     */
    public interface IAbstractRoutingDirectContentMapItemType extends IMgmtSubBeanBase
    {
        public String getJmsType() throws MgmtException;
        public void setJmsType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJmsTypeMetaData() throws MgmtException;
        public String getHttpType() throws MgmtException;
        public void setHttpType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpTypeMetaData() throws MgmtException;
    }

    /**
     * Both attributes are int with no default-taking getter, and the signatures give neither a
     * unit nor a range.
     */
    public interface IAbstractWsrmType extends IMgmtSubBeanBase
    {
        public int getSequenceExpiration() throws MgmtException;
        public void setSequenceExpiration(int value) throws MgmtException;
        public IMgmtAttributeMetaData getSequenceExpirationMetaData() throws MgmtException;
        public int getIdleTimeout() throws MgmtException;
        public void setIdleTimeout(int value) throws MgmtException;
        public IMgmtAttributeMetaData getIdleTimeoutMetaData() throws MgmtException;
    }
}
