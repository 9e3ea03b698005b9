/*
 * Declares the accessor contract for a TCPS acceptor bean: two int buffer-size limits, a read-only
 * type, name, URL, external URL, and an SSL parameter sub-bean that in turn holds a JSSE parameter
 * sub-bean. Attributes pair getters, setters where declared, and metadata getters, and every call
 * can throw MgmtException. The SSL and JSSE levels carry the same attribute names as the direct
 * acceptor's, but their composite getters return types nested in IAcceptorTcpsBean. Callers reach
 * keystore settings by going from the bean to getSslParameters and then to getJsseParameters.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AcceptorTcps': the accessors of gen.impl.AbstractAcceptorTcpsBean.
 */
public interface IAbstractAcceptorTcpsBean extends IMgmtBeanBase
{
    /**
     * Send and receive buffer sizes are primitive ints with no defaultValue overload. The
     * interface sets no unit or bound, so valid ranges are left to the implementing class or its
     * metadata.
     */
    public int getMaxConnectionSendBufferSize() throws MgmtException;

    public void setMaxConnectionSendBufferSize(int value) throws MgmtException;

    public IMgmtAttributeMetaData getMaxConnectionSendBufferSizeMetaData() throws MgmtException;

    public int getMaxConnectionRcvBufferSize() throws MgmtException;

    public void setMaxConnectionRcvBufferSize(int value) throws MgmtException;

    public IMgmtAttributeMetaData getMaxConnectionRcvBufferSizeMetaData() throws MgmtException;

    /**
     * Acceptor type has no setter here, so it is read-only through this interface.
     */
    public String getAcceptorType() throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorTypeMetaData() throws MgmtException;

    public String getAcceptorName() throws MgmtException;

    public void setAcceptorName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorNameMetaData() throws MgmtException;

    public String getAcceptorUrl() throws MgmtException;

    public void setAcceptorUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorUrlMetaData() throws MgmtException;

    public String getAcceptorExternalUrl() throws MgmtException;

    /**
     * Among the top-level strings only the external URL has a defaultValue overload; name and URL
     * do not.
     */
    public String getAcceptorExternalUrl(String defaultValue) throws MgmtException;

    public void setAcceptorExternalUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorExternalUrlMetaData() throws MgmtException;

    /**
     * SSL parameters can only be fetched at this level; no setter or create method is declared.
     */
    public IAcceptorTcpsBean.ISslParametersType getSslParameters() throws MgmtException;

    public IMgmtAttributeMetaData getSslParametersMetaData() throws MgmtException;

    /**
     * SSL sub-bean in which every attribute except the JSSE parameters follows get, get with
     * defaultValue, set and metadata.
     */
    public interface IAbstractSslParametersType extends IMgmtSubBeanBase
    {
        public boolean getSslClientAuthentication() throws MgmtException;
        public boolean getSslClientAuthentication(boolean defaultValue) throws MgmtException;
        public void setSslClientAuthentication(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getSslClientAuthenticationMetaData() throws MgmtException;
        public String getSslCertificateChainForm() throws MgmtException;
        public String getSslCertificateChainForm(String defaultValue) throws MgmtException;
        public void setSslCertificateChainForm(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException;
        public String getSslPrivateKey() throws MgmtException;
        public String getSslPrivateKey(String defaultValue) throws MgmtException;
        public void setSslPrivateKey(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException;
        public String getSslCaCertificatesDir() throws MgmtException;
        public String getSslCaCertificatesDir(String defaultValue) throws MgmtException;
        public void setSslCaCertificatesDir(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException;
        /**
         * Certificate chain and cipher suites are declared in the reverse order of the direct
         * acceptor's SSL type, but the member sets are the same, and declaration order carries no
         * meaning for callers.
         */
        public String getSslCertificateChain() throws MgmtException;
        public String getSslCertificateChain(String defaultValue) throws MgmtException;
        public void setSslCertificateChain(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException;
        public String getSslCipherSuites() throws MgmtException;
        public String getSslCipherSuites(String defaultValue) throws MgmtException;
        public void setSslCipherSuites(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCipherSuitesMetaData() throws MgmtException;
        /**
         * setJsseParameters takes the same IJsseParametersType that createJsseParameters returns,
         * so an instance from create can be passed straight to the setter.
         */
        public IAcceptorTcpsBean.IJsseParametersType getJsseParameters() throws MgmtException;
        public void setJsseParameters(IAcceptorTcpsBean.IJsseParametersType newInstance) throws MgmtException;
        public IAcceptorTcpsBean.IJsseParametersType createJsseParameters() throws MgmtException;
        public IMgmtAttributeMetaData getJsseParametersMetaData() throws MgmtException;
        /**
         * The private key password is a plain String attribute with the same defaultValue overload
         * as its neighbours.
         */
        public String getSslPrivateKeyPassword() throws MgmtException;
        public String getSslPrivateKeyPassword(String defaultValue) throws MgmtException;
        public void setSslPrivateKeyPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException;
    }

    /**
     * JSSE sub-bean holding keystore and truststore settings, all of them String-valued.
     */
    public interface IAbstractJsseParametersType extends IMgmtSubBeanBase
    {
        public String getJsseKeystorePassword() throws MgmtException;
        public String getJsseKeystorePassword(String defaultValue) throws MgmtException;
        public void setJsseKeystorePassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData() throws MgmtException;
        public String getJsseTrustmanager() throws MgmtException;
        public String getJsseTrustmanager(String defaultValue) throws MgmtException;
        public void setJsseTrustmanager(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTrustmanagerMetaData() throws MgmtException;
        public String getJsseKeystoreLocation() throws MgmtException;
        public String getJsseKeystoreLocation(String defaultValue) throws MgmtException;
        public void setJsseKeystoreLocation(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData() throws MgmtException;
        public String getJsseTruststorePassword() throws MgmtException;
        public String getJsseTruststorePassword(String defaultValue) throws MgmtException;
        public void setJsseTruststorePassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData() throws MgmtException;
        /**
         * Truststore type and, below, keystore type are the only JSSE attributes here without a
         * defaultValue getter.
         */
        public String getJsseTruststoreType() throws MgmtException;
        public void setJsseTruststoreType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData() throws MgmtException;
        public String getJsseTruststoreLocation() throws MgmtException;
        public String getJsseTruststoreLocation(String defaultValue) throws MgmtException;
        public void setJsseTruststoreLocation(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData() throws MgmtException;
        public String getJsseKeystoreType() throws MgmtException;
        public void setJsseKeystoreType(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData() throws MgmtException;
        /**
         * Keystore alias, unlike the two store types, does have a defaultValue overload.
         */
        public String getJsseKeystoreAlias() throws MgmtException;
        public String getJsseKeystoreAlias(String defaultValue) throws MgmtException;
        public void setJsseKeystoreAlias(String value) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData() throws MgmtException;
    }
}
