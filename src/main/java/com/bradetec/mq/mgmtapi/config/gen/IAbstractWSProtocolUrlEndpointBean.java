/*
 * Declares the accessors of a WS protocol URL endpoint bean. Its string, boolean, int and long
 * attributes cover the URL, SOAP roles and WSDL location, the destination and its
 * undelivered-message handling, delivery mode, priority, timing, the user and certificate mapping.
 * Three nested sub-beans hold a trust store, authentication flags and credentials. Each attribute
 * comes with a metadata getter, and every method declares MgmtException. Some getters have an
 * overload that takes a default value. Replaceable sub-beans offer get, set and create, while the
 * authentication sub-bean and the type offer only a getter.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'WSProtocolUrlEndpoint': the accessors of gen.impl.AbstractWSProtocolUrlEndpointBean.
 */
public interface IAbstractWSProtocolUrlEndpointBean extends IMgmtBeanBase
{
    public String getSoapRoles() throws MgmtException;

    /**
     * Only some attributes pair the plain getter with a defValue overload: SOAP roles, WSDL
     * location, the notify and preserve undelivered flags, the keystore password and the four
     * credential strings; the rest offer only the plain getter.
     */
    public String getSoapRoles(String defValue) throws MgmtException;

    public void setSoapRoles(String value) throws MgmtException;

    public IMgmtAttributeMetaData getSoapRolesMetaData() throws MgmtException;

    /**
     * Type has a getter and metadata only, with no setter in this interface.
     */
    public String getType() throws MgmtException;

    public IMgmtAttributeMetaData getTypeMetaData() throws MgmtException;

    /**
     * Destination type and name are separate strings, as are the undelivered destination type and
     * name further down.
     */
    public String getDestinationType() throws MgmtException;

    public void setDestinationType(String value) throws MgmtException;

    public IMgmtAttributeMetaData getDestinationTypeMetaData() throws MgmtException;

    public String getDestinationName() throws MgmtException;

    public void setDestinationName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getDestinationNameMetaData() throws MgmtException;

    public boolean getNotifyUndelivered() throws MgmtException;

    /**
     * The boolean overloads take a primitive default, so the fallback can never be null.
     */
    public boolean getNotifyUndelivered(boolean defValue) throws MgmtException;

    public void setNotifyUndelivered(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getNotifyUndeliveredMetaData() throws MgmtException;

    public String getUndeliveredDestinationName() throws MgmtException;

    public void setUndeliveredDestinationName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUndeliveredDestinationNameMetaData() throws MgmtException;

    /**
     * Priority is an int, while timeout and time to live are longs.
     */
    public int getPriority() throws MgmtException;

    public void setPriority(int value) throws MgmtException;

    public IMgmtAttributeMetaData getPriorityMetaData() throws MgmtException;

    /**
     * Certificate-to-username mapping has a plain getter and setter only, unlike the two
     * undelivered flags, which also take a default.
     */
    public boolean getMapCertificateToUsername() throws MgmtException;

    public void setMapCertificateToUsername(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getMapCertificateToUsernameMetaData() throws MgmtException;

    public long getTimeout() throws MgmtException;

    public void setTimeout(long value) throws MgmtException;

    public IMgmtAttributeMetaData getTimeoutMetaData() throws MgmtException;

    public String getUser() throws MgmtException;

    public void setUser(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserMetaData() throws MgmtException;

    /**
     * The trust store is a sub-bean with get, set and create; createServiceTrustStore returns the
     * same IWsKeystoreType that setServiceTrustStore accepts.
     */
    public IWSProtocolUrlEndpointBean.IWsKeystoreType getServiceTrustStore() throws MgmtException;

    public void setServiceTrustStore(IWSProtocolUrlEndpointBean.IWsKeystoreType value) throws MgmtException;

    public IWSProtocolUrlEndpointBean.IWsKeystoreType createServiceTrustStore() throws MgmtException;

    public IMgmtAttributeMetaData getServiceTrustStoreMetaData() throws MgmtException;

    public String getWsdlLocation() throws MgmtException;

    public String getWsdlLocation(String defValue) throws MgmtException;

    public void setWsdlLocation(String value) throws MgmtException;

    public IMgmtAttributeMetaData getWsdlLocationMetaData() throws MgmtException;

    public long getTimeToLive() throws MgmtException;

    public void setTimeToLive(long value) throws MgmtException;

    public IMgmtAttributeMetaData getTimeToLiveMetaData() throws MgmtException;

    /**
     * Unlike the trust store and credentials, authentication has only this getter and its
     * metadata, with no setter or create method.
     */
    public IWSProtocolUrlEndpointBean.IWsProtocolAuthenticationType getAuthentication() throws MgmtException;

    public IMgmtAttributeMetaData getAuthenticationMetaData() throws MgmtException;

    public String getUrl() throws MgmtException;

    public void setUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException;

    /**
     * Delivery mode is held as a string, not as a number.
     */
    public String getDeliveryMode() throws MgmtException;

    public void setDeliveryMode(String value) throws MgmtException;

    public IMgmtAttributeMetaData getDeliveryModeMetaData() throws MgmtException;

    /**
     * Credentials follow the trust store pattern: createCredentials returns an ICredentialsType
     * that setCredentials accepts.
     */
    public IWSProtocolUrlEndpointBean.ICredentialsType getCredentials() throws MgmtException;

    public void setCredentials(IWSProtocolUrlEndpointBean.ICredentialsType value) throws MgmtException;

    public IWSProtocolUrlEndpointBean.ICredentialsType createCredentials() throws MgmtException;

    public IMgmtAttributeMetaData getCredentialsMetaData() throws MgmtException;

    public String getUndeliveredDestinationType() throws MgmtException;

    public void setUndeliveredDestinationType(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUndeliveredDestinationTypeMetaData() throws MgmtException;

    public boolean getPreserveUndelivered() throws MgmtException;

    public boolean getPreserveUndelivered(boolean defValue) throws MgmtException;

    public void setPreserveUndelivered(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getPreserveUndeliveredMetaData() throws MgmtException;

    /**
     * Keystore sub-bean of format, location and password strings; only the password getter has a
     * defValue overload.
     */
    public interface IAbstractWsKeystoreType extends IMgmtSubBeanBase
    {
        public String getKeystoreFormat() throws MgmtException;
        public void setKeystoreFormat(String value) throws MgmtException;
        public IMgmtAttributeMetaData getKeystoreFormatMetaData() throws MgmtException;
        public String getKeystoreLocation() throws MgmtException;
        public void setKeystoreLocation(String value) throws MgmtException;
        public IMgmtAttributeMetaData getKeystoreLocationMetaData() throws MgmtException;
        public String getKeystorePassword() throws MgmtException;
        public String getKeystorePassword(String defValue) throws MgmtException;
        public void setKeystorePassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getKeystorePasswordMetaData() throws MgmtException;
    }

    /**
     * Three boolean flags, each with a getter, setter and metadata getter; none has a defValue
     * overload.
     */
    public interface IAbstractWsProtocolAuthenticationType extends IMgmtSubBeanBase
    {
        public boolean getConfigUser() throws MgmtException;
        public void setConfigUser(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getConfigUserMetaData() throws MgmtException;
        public boolean getHttpBasic() throws MgmtException;
        public void setHttpBasic(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpBasicMetaData() throws MgmtException;
        public boolean getSslCertificate() throws MgmtException;
        public void setSslCertificate(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateMetaData() throws MgmtException;
    }

    /**
     * X.509 token alias and password and username token name and password; all four string getters
     * have a defValue overload.
     */
    public interface IAbstractCredentialsType extends IMgmtSubBeanBase
    {
        public String getX509tokenPassword() throws MgmtException;
        public String getX509tokenPassword(String defValue) throws MgmtException;
        public void setX509tokenPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getX509tokenPasswordMetaData() throws MgmtException;
        public String getUsernametokenUsername() throws MgmtException;
        public String getUsernametokenUsername(String defValue) throws MgmtException;
        public void setUsernametokenUsername(String value) throws MgmtException;
        public IMgmtAttributeMetaData getUsernametokenUsernameMetaData() throws MgmtException;
        public String getUsernametokenPassword() throws MgmtException;
        public String getUsernametokenPassword(String defValue) throws MgmtException;
        public void setUsernametokenPassword(String value) throws MgmtException;
        public IMgmtAttributeMetaData getUsernametokenPasswordMetaData() throws MgmtException;
        public String getX509tokenAlias() throws MgmtException;
        public String getX509tokenAlias(String defValue) throws MgmtException;
        public void setX509tokenAlias(String value) throws MgmtException;
        public IMgmtAttributeMetaData getX509tokenAliasMetaData() throws MgmtException;
    }
}
