/*
 * Declares the configuration accessors for a tunneling acceptor bean, plus two nested sub-bean
 * types that hold its SSL and JSSE settings. Each attribute has a getter, and every one has a
 * ...MetaData method that returns an IMgmtAttributeMetaData describing it. Most attributes also
 * have a setter, and any call may throw MgmtException. Callers navigate from the bean through
 * getSslParameters to the SSL sub-bean, and from there through getJsseParameters to the JSSE
 * sub-bean. Those getters return the nested types of IAcceptorTunnelingBean rather than the
 * abstract ones declared here.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AcceptorTunneling': the accessors of gen.impl.AbstractAcceptorTunnelingBean.
 */
public interface IAbstractAcceptorTunnelingBean extends IMgmtBeanBase
{
    /**
     * Like the two buffer sizes and the pipelining flag, this flag has only a no-argument getter
     * and no overload that takes a default value.
     */
    public boolean getUseLegacyHttpServer() throws MgmtException;

    public void setUseLegacyHttpServer(boolean useLegacyHttpServer) throws MgmtException;

    public IMgmtAttributeMetaData getUseLegacyHttpServerMetaData() throws MgmtException;

    /**
     * Buffer sizes are declared as int, so a size above Integer.MAX_VALUE cannot be expressed; the
     * interface states no range or unit for them.
     */
    public int getMaxConnectionSendBufferSize() throws MgmtException;

    public void setMaxConnectionSendBufferSize(int maxConnectionSendBufferSize) throws MgmtException;

    public IMgmtAttributeMetaData getMaxConnectionSendBufferSizeMetaData() throws MgmtException;

    public int getMaxConnectionRcvBufferSize() throws MgmtException;

    public void setMaxConnectionRcvBufferSize(int maxConnectionRcvBufferSize) throws MgmtException;

    public IMgmtAttributeMetaData getMaxConnectionRcvBufferSizeMetaData() throws MgmtException;

    /**
     * Acceptor type has a getter and a metadata accessor but no setter, so it cannot be changed
     * through this interface.
     */
    public String getAcceptorType() throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorTypeMetaData() throws MgmtException;

    public String getAcceptorName() throws MgmtException;

    public void setAcceptorName(String acceptorName) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorNameMetaData() throws MgmtException;

    public String getAcceptorUrl() throws MgmtException;

    public void setAcceptorUrl(String acceptorUrl) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorUrlMetaData() throws MgmtException;

    /**
     * External URL is the only top-level attribute with a second getter taking a String argument
     * named defValue; every other attribute of the bean offers only the no-argument getter.
     */
    public String getAcceptorExternalUrl() throws MgmtException;

    public String getAcceptorExternalUrl(String defValue) throws MgmtException;

    public void setAcceptorExternalUrl(String acceptorExternalUrl) throws MgmtException;

    public IMgmtAttributeMetaData getAcceptorExternalUrlMetaData() throws MgmtException;

    /**
     * There is no setter or create method for the SSL sub-bean, unlike the JSSE sub-bean inside
     * it, which can be created and set.
     */
    public IAcceptorTunnelingBean.ISslParametersType getSslParameters() throws MgmtException;

    public IMgmtAttributeMetaData getSslParametersMetaData() throws MgmtException;

    public boolean getEnableHttpPipelining() throws MgmtException;

    public void setEnableHttpPipelining(boolean enableHttpPipelining) throws MgmtException;

    public IMgmtAttributeMetaData getEnableHttpPipeliningMetaData() throws MgmtException;

    /**
     * Every string attribute here and the boolean client-authentication flag has both a plain
     * getter and an overload taking a default. The JSSE sub-bean is the only member that can be
     * created and replaced.
     */
    public interface IAbstractSslParametersType extends IMgmtSubBeanBase
    {
        public boolean getSslClientAuthentication() throws MgmtException;
        public boolean getSslClientAuthentication(boolean defValue) throws MgmtException;
        public void setSslClientAuthentication(boolean clientAuthentication) throws MgmtException;
        public IMgmtAttributeMetaData getSslClientAuthenticationMetaData() throws MgmtException;
        public String getSslCertificateChainForm() throws MgmtException;
        public String getSslCertificateChainForm(String defValue) throws MgmtException;
        public void setSslCertificateChainForm(String sslCertificateChainForm) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException;
        public String getSslPrivateKey() throws MgmtException;
        public String getSslPrivateKey(String defValue) throws MgmtException;
        public void setSslPrivateKey(String sslPrivateKey) throws MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException;
        public String getSslCaCertificatesDir() throws MgmtException;
        public String getSslCaCertificatesDir(String defValue) throws MgmtException;
        public void setSslCaCertificatesDir(String sslCaCertificatesDir) throws MgmtException;
        public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException;
        public String getSslCertificateChain() throws MgmtException;
        public String getSslCertificateChain(String defValue) throws MgmtException;
        public void setSslCertificateChain(String sslCertificateChain) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException;
        public String getSslCipherSuites() throws MgmtException;
        public String getSslCipherSuites(String defValue) throws MgmtException;
        public void setSslCipherSuites(String sslCipherSuites) throws MgmtException;
        public IMgmtAttributeMetaData getSslCipherSuitesMetaData() throws MgmtException;
        public IAcceptorTunnelingBean.IJsseParametersType getJsseParameters() throws MgmtException;
        public void setJsseParameters(IAcceptorTunnelingBean.IJsseParametersType jsseParameters) throws MgmtException;
        /**
         * createJsseParameters returns the same IAcceptorTunnelingBean.IJsseParametersType that
         * setJsseParameters accepts, so an object obtained from it can be handed to the setter.
         */
        public IAcceptorTunnelingBean.IJsseParametersType createJsseParameters() throws MgmtException;
        public IMgmtAttributeMetaData getJsseParametersMetaData() throws MgmtException;
        /**
         * The private key password passes as a plain String through both the getter and the
         * setter.
         */
        public String getSslPrivateKeyPassword() throws MgmtException;
        public String getSslPrivateKeyPassword(String defValue) throws MgmtException;
        public void setSslPrivateKeyPassword(String sslPrivateKeyPassword) throws MgmtException;
        public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException;
    }

    /**
     * All JSSE settings are Strings. Each has a getter overload taking a default except the
     * truststore type and the keystore type, whose only getter takes no argument.
     */
    public interface IAbstractJsseParametersType extends IMgmtSubBeanBase
    {
        public String getJsseKeystorePassword() throws MgmtException;
        public String getJsseKeystorePassword(String defValue) throws MgmtException;
        public void setJsseKeystorePassword(String jsseKeystorePassword) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData() throws MgmtException;
        public String getJsseTrustmanager() throws MgmtException;
        public String getJsseTrustmanager(String defValue) throws MgmtException;
        public void setJsseTrustmanager(String jsseTrustmanager) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTrustmanagerMetaData() throws MgmtException;
        public String getJsseKeystoreLocation() throws MgmtException;
        public String getJsseKeystoreLocation(String defValue) throws MgmtException;
        public void setJsseKeystoreLocation(String jsseKeystoreLocation) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData() throws MgmtException;
        public String getJsseTruststorePassword() throws MgmtException;
        public String getJsseTruststorePassword(String defValue) throws MgmtException;
        public void setJsseTruststorePassword(String jsseTruststorePassword) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData() throws MgmtException;
        public String getJsseTruststoreType() throws MgmtException;
        public void setJsseTruststoreType(String jsseTruststoreType) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData() throws MgmtException;
        public String getJsseTruststoreLocation() throws MgmtException;
        public String getJsseTruststoreLocation(String defValue) throws MgmtException;
        public void setJsseTruststoreLocation(String jsseTruststoreLocation) throws MgmtException;
        public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData() throws MgmtException;
        public String getJsseKeystoreType() throws MgmtException;
        public void setJsseKeystoreType(String jsseKeystoreType) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData() throws MgmtException;
        public String getJsseKeystoreAlias() throws MgmtException;
        public String getJsseKeystoreAlias(String defValue) throws MgmtException;
        public void setJsseKeystoreAlias(String jsseKeystoreAlias) throws MgmtException;
        public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData() throws MgmtException;
    }
}
