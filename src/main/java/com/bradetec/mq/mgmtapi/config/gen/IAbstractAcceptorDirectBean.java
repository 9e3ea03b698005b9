/*
 * Declares the typed accessor contract for a direct acceptor configuration bean: string attributes
 * for type, name, URL and external URL, a protocol map, and an SSL parameter sub-bean that itself
 * holds a JSSE parameter sub-bean. Each attribute pairs a getter, a setter where one is declared,
 * and a MetaData getter returning IMgmtAttributeMetaData. Every call can throw the checked
 * MgmtException. Callers reach keystore settings by going from the bean to getSslParameters and
 * then to getJsseParameters, a three-level tree. Composite getters return the nested types
 * declared in IAcceptorDirectBean, and the nested interfaces here declare the member sets for the
 * map and sub-bean levels.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AcceptorDirect': the accessors of gen.impl.AbstractAcceptorDirectBean.
 */
public interface IAbstractAcceptorDirectBean extends IMgmtBeanBase
{
    /**
     * Acceptor type has a getter and a metadata getter but no setter, so it is read-only through
     * this interface.
     */
    public java.lang.String getAcceptorType() throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorTypeMetaData() throws MgmtException;

    /**
     * No setter is declared for the protocol map, so the map itself is never replaced through this
     * interface.
     */
    public IAcceptorDirectBean.IAcceptorProtocolMapType getProtocols() throws MgmtException;

    public IMgmtAttributeMetaData getProtocolsMetaData() throws MgmtException;

    /**
     * URL and name each have a plain getter and setter with no defValue overload, unlike the
     * external URL below.
     */
    public java.lang.String getAcceptorUrl() throws MgmtException;

    public void setAcceptorUrl(java.lang.String value) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorUrlMetaData() throws MgmtException;

    public java.lang.String getAcceptorName() throws MgmtException;

    public void setAcceptorName(java.lang.String value) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorNameMetaData() throws MgmtException;

    public java.lang.String getAcceptorExternalUrl() throws MgmtException;

    /**
     * Second getter taking a defValue argument of the attribute's own type. In this interface such
     * overloads appear on the external URL and on most SSL and JSSE attributes, but not on URL,
     * name, acceptor type or the keystore and truststore types.
     */
    public java.lang.String getAcceptorExternalUrl(java.lang.String defValue) throws MgmtException;

    public void setAcceptorExternalUrl(java.lang.String value) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorExternalUrlMetaData() throws MgmtException;

    /**
     * SSL parameters are reached only through this getter; no setter or create method exists at
     * this level, unlike the JSSE parameters one level down.
     */
    public IAcceptorDirectBean.ISslParametersType getSslParameters() throws MgmtException;

    public IMgmtAttributeMetaData getSslParametersMetaData() throws MgmtException;

    /**
     * Map keyed by String whose values are typed only as IMgmtBeanBase, so any bean fits the
     * signature. There is no createItem, so entries come from outside the map and are handed to
     * addItem.
     */
    public interface IAbstractAcceptorProtocolMapType extends IMgmtMapBase
    {
        public IMgmtBeanBase getItem(java.lang.String key) throws MgmtException;
        public void addItem(java.lang.String key, IMgmtBeanBase value) throws MgmtException;
        public void deleteItem(java.lang.String key) throws MgmtException;
        /**
         * One metadata getter covers the items as a whole rather than one per key.
         */
        public IMgmtAttributeMetaData getItemMetaData() throws MgmtException;
    }

    /**
     * SSL settings sub-bean. Each attribute follows get, get with defValue, set and metadata,
     * except the JSSE parameters entry.
     */
    public interface IAbstractSslParametersType extends IMgmtSubBeanBase
    {
        public boolean getSslClientAuthentication() throws MgmtException;
        public boolean getSslClientAuthentication(boolean defValue) throws MgmtException;
        public void setSslClientAuthentication(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getSslClientAuthenticationMetaData() throws MgmtException;
        public java.lang.String getSslCertificateChainForm() throws MgmtException;
        public java.lang.String getSslCertificateChainForm(java.lang.String defValue) throws MgmtException;
        public void setSslCertificateChainForm(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException;
        public java.lang.String getSslPrivateKey() throws MgmtException;
        public java.lang.String getSslPrivateKey(java.lang.String defValue) throws MgmtException;
        public void setSslPrivateKey(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException;
        public java.lang.String getSslCaCertificatesDir() throws MgmtException;
        public java.lang.String getSslCaCertificatesDir(java.lang.String defValue) throws MgmtException;
        public void setSslCaCertificatesDir(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException;
        public java.lang.String getSslCipherSuites() throws MgmtException;
        public java.lang.String getSslCipherSuites(java.lang.String defValue) throws MgmtException;
        public void setSslCipherSuites(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCipherSuitesMetaData() throws MgmtException;
        public java.lang.String getSslCertificateChain() throws MgmtException;
        public java.lang.String getSslCertificateChain(java.lang.String defValue) throws MgmtException;
        public void setSslCertificateChain(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException;
        /**
         * JSSE parameters form a nested sub-bean. createJsseParameters returns the same
         * IJsseParametersType that setJsseParameters accepts, so an instance obtained from create
         * can be passed straight to the setter.
         */
        public IAcceptorDirectBean.IJsseParametersType getJsseParameters() throws MgmtException;
        public void setJsseParameters(IAcceptorDirectBean.IJsseParametersType value) throws MgmtException;
        public IAcceptorDirectBean.IJsseParametersType createJsseParameters() throws MgmtException;
        public IMgmtAttributeMetaData getJsseParametersMetaData() throws MgmtException;
        public java.lang.String getSslPrivateKeyPassword() throws MgmtException;
        public java.lang.String getSslPrivateKeyPassword(java.lang.String defValue) throws MgmtException;
        public void setSslPrivateKeyPassword(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException;
    }

    /**
     * JSSE keystore and truststore settings sub-bean. Every value is a String, including
     * passwords, locations and store types.
     */
    public interface IAbstractJsseParametersType extends IMgmtSubBeanBase
    {
        public java.lang.String getJsseKeystorePassword() throws MgmtException;
        public java.lang.String getJsseKeystorePassword(java.lang.String defValue) throws MgmtException;
        public void setJsseKeystorePassword(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData() throws MgmtException;
        public java.lang.String getJsseTrustmanager() throws MgmtException;
        public java.lang.String getJsseTrustmanager(java.lang.String defValue) throws MgmtException;
        public void setJsseTrustmanager(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTrustmanagerMetaData() throws MgmtException;
        public java.lang.String getJsseKeystoreLocation() throws MgmtException;
        public java.lang.String getJsseKeystoreLocation(java.lang.String defValue) throws MgmtException;
        public void setJsseKeystoreLocation(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData() throws MgmtException;
        public java.lang.String getJsseTruststorePassword() throws MgmtException;
        public java.lang.String getJsseTruststorePassword(java.lang.String defValue) throws MgmtException;
        public void setJsseTruststorePassword(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData() throws MgmtException;
        /**
         * Truststore type, like keystore type below, lacks the defValue getter that every other
         * attribute in this sub-bean has.
         */
        public java.lang.String getJsseTruststoreType() throws MgmtException;
        public void setJsseTruststoreType(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData() throws MgmtException;
        public java.lang.String getJsseKeystoreType() throws MgmtException;
        public void setJsseKeystoreType(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData() throws MgmtException;
        public java.lang.String getJsseKeystoreAlias() throws MgmtException;
        public java.lang.String getJsseKeystoreAlias(java.lang.String defValue) throws MgmtException;
        public void setJsseKeystoreAlias(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData() throws MgmtException;
        public java.lang.String getJsseTruststoreLocation() throws MgmtException;
        public java.lang.String getJsseTruststoreLocation(java.lang.String defValue) throws MgmtException;
        public void setJsseTruststoreLocation(java.lang.String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData() throws MgmtException;
    }
}
