package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorTunnelingBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorTunnelingConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorTunnelingBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorTunnelingBean;

/**
 * Configuration bean for MQ Services accepting messages via tunneling such as with HTTPS. 
 */
public abstract class AbstractAcceptorTunnelingBean extends MgmtBeanBase
    implements IAcceptorTunnelingConstants, 
               IAcceptorTunnelingBean
{
    /**
     * Sub-Bean type for tag "ssl-parameters".
     */
    public static class AbstractSslParametersType extends MgmtSubBeanBase
        implements IAbstractAcceptorTunnelingBean.IAbstractSslParametersType
    {
        /**
         * Wraps the "SSL_PARAMETERS" node of the parent bean. The outer bean builds it through the
         * concrete SslParametersType with isNew false. The constructor passes parent, tag and
         * isNew to MgmtSubBeanBase unchanged.
         */
        public AbstractSslParametersType(IMgmtBase parent, String tag, boolean isNew) throws MgmtException
        {
            super(parent, tag, isNew);
        }

        
        /**
         * Enable or disable HTTPS authentication by the client.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public boolean getSslClientAuthentication() throws MgmtException
        {
            // Each accessor in this type names its value by a literal key. The getter, the
            // defaulting getter, the setter and the meta-data lookup for one attribute must use
            // the same string, or they will read and write different attributes. A rename must
            // change all four together.
            return getBooleanAttribute("SSL_CLIENT_AUTHENTICATION");
        }
        /**
         * Enable or disable HTTPS authentication by the client.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public boolean getSslClientAuthentication(boolean defValue) throws MgmtException
        {
            // Only AttributeNotFoundException is turned into defValue; any other failure from
            // getBooleanAttribute still reaches the caller. Use this overload where the flag may
            // be absent from the stored configuration. The plain getter returns a primitive
            // boolean and has no unset state.
            try
            {
                return getBooleanAttribute("SSL_CLIENT_AUTHENTICATION");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * Enable or disable HTTPS authentication by the client.
         * 
         * @param clientAuthentication new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setSslClientAuthentication(boolean clientAuthentication) throws MgmtException
        {
            // Stores the flag on this sub-bean, under the node it was built for, not on the outer
            // tunneling bean.
            setBooleanAttribute("SSL_CLIENT_AUTHENTICATION", clientAuthentication);
        }

        
        /**
         * Returns the management attribute meta-data for the sslClientAuthentication attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getSslClientAuthenticationMetaData() throws MgmtException
        {
            return getAttributeMetaData("SSL_CLIENT_AUTHENTICATION");
        }
        
        
        /**
         * Format of the SSL certificate and chain.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslCertificateChainForm() throws MgmtException
        {
            // The format is returned as the stored string. Nothing here checks it against a list
            // of allowed forms.
            return getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
        }
        /**
         * Format of the SSL certificate and chain.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslCertificateChainForm(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * Format of the SSL certificate and chain.
         * 
         * @param sslCertificateChainForm new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setSslCertificateChainForm(String sslCertificateChainForm) throws MgmtException
        {
            setStringAttribute("SSL_CERTIFICATE_CHAIN_FORM", sslCertificateChainForm);
        }

        
        /**
         * Returns the management attribute meta-data for the sslCertificateChainForm attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException
        {
            return getAttributeMetaData("SSL_CERTIFICATE_CHAIN_FORM");
        }
        
        
        /**
         * SSL private key that is used to encrypt communications.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslPrivateKey() throws MgmtException
        {
            return getStringAttribute("SSL_PRIVATE_KEY");
        }
        /**
         * SSL private key that is used to encrypt communications.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslPrivateKey(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("SSL_PRIVATE_KEY");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * SSL private key that is used to encrypt communications.
         * 
         * @param sslPrivateKey new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setSslPrivateKey(String sslPrivateKey) throws MgmtException
        {
            setStringAttribute("SSL_PRIVATE_KEY", sslPrivateKey);
        }

        
        /**
         * Returns the management attribute meta-data for the sslPrivateKey attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException
        {
            return getAttributeMetaData("SSL_PRIVATE_KEY");
        }
        
        
        /**
         * Directory containing SSL CA certificates.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslCaCertificatesDir() throws MgmtException
        {
            return getStringAttribute("SSL_CA_CERTIFICATES_DIR");
        }
        /**
         * Directory containing SSL CA certificates.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslCaCertificatesDir(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("SSL_CA_CERTIFICATES_DIR");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * Directory containing SSL CA certificates.
         * 
         * @param sslCaCertificatesDir new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setSslCaCertificatesDir(String sslCaCertificatesDir) throws MgmtException
        {
            setStringAttribute("SSL_CA_CERTIFICATES_DIR", sslCaCertificatesDir);
        }

        
        /**
         * Returns the management attribute meta-data for the sslCaCertificatesDir attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException
        {
            return getAttributeMetaData("SSL_CA_CERTIFICATES_DIR");
        }
        
        
        /**
         * SSL certificate chain file.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslCertificateChain() throws MgmtException
        {
            return getStringAttribute("SSL_CERTIFICATE_CHAIN");
        }
        /**
         * SSL certificate chain file.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslCertificateChain(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("SSL_CERTIFICATE_CHAIN");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * SSL certificate chain file.
         * 
         * @param sslCertificateChain new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setSslCertificateChain(String sslCertificateChain) throws MgmtException
        {
            setStringAttribute("SSL_CERTIFICATE_CHAIN", sslCertificateChain);
        }

        
        /**
         * Returns the management attribute meta-data for the sslCertificateChain attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException
        {
            return getAttributeMetaData("SSL_CERTIFICATE_CHAIN");
        }
        
        
        /**
         * A comma-separated list of enabled CipherSuites.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslCipherSuites() throws MgmtException
        {
            // The whole list is one string. Nothing here splits it on commas or trims it.
            return getStringAttribute("SSL_CIPHER_SUITES");
        }
        /**
         * A comma-separated list of enabled CipherSuites.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslCipherSuites(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("SSL_CIPHER_SUITES");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * A comma-separated list of enabled CipherSuites.
         * 
         * @param sslCipherSuites new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setSslCipherSuites(String sslCipherSuites) throws MgmtException
        {
            // Replaces the entire list in one call. There is no way to add or remove a single
            // suite.
            setStringAttribute("SSL_CIPHER_SUITES", sslCipherSuites);
        }

        
        /**
         * Returns the management attribute meta-data for the sslCipherSuites attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getSslCipherSuitesMetaData() throws MgmtException
        {
            return getAttributeMetaData("SSL_CIPHER_SUITES");
        }
        
        
        /**
         * Extra JSSE configuration options.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public IAcceptorTunnelingBean.IJsseParametersType getJsseParameters() throws MgmtException
        {
            // Each call builds a fresh wrapper with isNew false, so it refers to an existing
            // "JSSE_PARAMETERS" child rather than creating one. Two calls return two distinct
            // objects for the same tag. Changes go through the returned object's setters. The
            // concrete type from AcceptorTunnelingBean is used, so callers get the full
            // IJsseParametersType interface.
            return new AcceptorTunnelingBean.JsseParametersType(this, "JSSE_PARAMETERS", false);
        }
        /**
         * Extra JSSE configuration options.
         * 
         * @param jsseParameters new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseParameters(IAcceptorTunnelingBean.IJsseParametersType jsseParameters) throws MgmtException
        {
            // The value is a sub-bean, not a string or boolean, so it goes through the generic
            // setAttribute. "super." calls the base implementation even if a subclass overrides
            // setAttribute.
            super.setAttribute("JSSE_PARAMETERS", jsseParameters);
        }

        
        /**
         * Create a new child "jsse-parameters" sub-attribute.
         * 
         * @return the newly created jsseParameters
         * @throws MgmtException on failure
         */
        public IAcceptorTunnelingBean.IJsseParametersType createJsseParameters() throws MgmtException
        {
            // Passes isNew true, unlike getJsseParameters, to mark the child as newly made. Use
            // this when no "JSSE_PARAMETERS" child exists yet, and the getter to reach one that
            // does.
            return new AcceptorTunnelingBean.JsseParametersType(this, "JSSE_PARAMETERS", true);
        }
        
        
        /**
         * Returns the management attribute meta-data for the jsseParameters attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseParametersMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_PARAMETERS");
        }
        
        
        /**
         * The password for the private key in the keystore file. By default, this is the
         * same as the passphrase for the keystore file. If the password is not set here,
         * the jsse_keystore_password value is used.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslPrivateKeyPassword() throws MgmtException
        {
            // Reads only SSL_PRIVATE_KEY_PASSWORD. This method does no fallback to the JSSE
            // keystore password described above.
            return getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
        }
        /**
         * The password for the private key in the keystore file. By default, this is the
         * same as the passphrase for the keystore file. If the password is not set here,
         * the jsse_keystore_password value is used.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getSslPrivateKeyPassword(String defValue) throws MgmtException
        {
            try
            {
                // A caller can pass the keystore password as defValue. That gives the fallback
                // described above when this attribute is absent.
                return getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * The password for the private key in the keystore file. By default, this is the
         * same as the passphrase for the keystore file. If the password is not set here,
         * the jsse_keystore_password value is used.
         * 
         * @param sslPrivateKeyPassword new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setSslPrivateKeyPassword(String sslPrivateKeyPassword) throws MgmtException
        {
            setStringAttribute("SSL_PRIVATE_KEY_PASSWORD", sslPrivateKeyPassword);
        }

        
        /**
         * Returns the management attribute meta-data for the sslPrivateKeyPassword attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException
        {
            return getAttributeMetaData("SSL_PRIVATE_KEY_PASSWORD");
        }
        
    }
    
    
    /**
     * Sub-Bean type for tag "jsse-parameters".
     */
    public static class AbstractJsseParametersType extends MgmtSubBeanBase
        implements IAbstractAcceptorTunnelingBean.IAbstractJsseParametersType
    {
        /**
         * Wraps the "JSSE_PARAMETERS" node. The SSL sub-bean builds it through the concrete
         * JsseParametersType with itself as parent, so these attributes sit one level below
         * SSL_PARAMETERS. isNew is false from getJsseParameters and true from
         * createJsseParameters.
         */
        public AbstractJsseParametersType(IMgmtBase parent, String tag, boolean isNew) throws MgmtException
        {
            super(parent, tag, isNew);
        }

        
        /**
         * Password required to access the Java KeyStore file.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseKeystorePassword() throws MgmtException
        {
            // The password is returned as the stored String, with no decoding in this method.
            return getStringAttribute("JSSE_KEYSTORE_PASSWORD");
        }
        /**
         * Password required to access the Java KeyStore file.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseKeystorePassword(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("JSSE_KEYSTORE_PASSWORD");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * Password required to access the Java KeyStore file.
         * 
         * @param jsseKeystorePassword new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseKeystorePassword(String jsseKeystorePassword) throws MgmtException
        {
            setStringAttribute("JSSE_KEYSTORE_PASSWORD", jsseKeystorePassword);
        }

        
        /**
         * Returns the management attribute meta-data for the jsseKeystorePassword attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_KEYSTORE_PASSWORD");
        }
        
        
        /**
         * Allows you to specify a general-purpose engine that implements the CA validation
         * logic of your choice to change the behavior of the JSSE client authentication.
         * You can specify a TrustManager class to be loaded at run time instead of having
         * to add it to the classpath.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseTrustmanager() throws MgmtException
        {
            // Holds a class name as a string. Nothing in this bean loads the class or checks that
            // it exists.
            return getStringAttribute("JSSE_TRUSTMANAGER");
        }
        /**
         * Allows you to specify a general-purpose engine that implements the CA validation
         * logic of your choice to change the behavior of the JSSE client authentication.
         * You can specify a TrustManager class to be loaded at run time instead of having
         * to add it to the classpath.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseTrustmanager(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("JSSE_TRUSTMANAGER");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * Allows you to specify a general-purpose engine that implements the CA validation
         * logic of your choice to change the behavior of the JSSE client authentication.
         * You can specify a TrustManager class to be loaded at run time instead of having
         * to add it to the classpath.
         * 
         * @param jsseTrustmanager new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseTrustmanager(String jsseTrustmanager) throws MgmtException
        {
            setStringAttribute("JSSE_TRUSTMANAGER", jsseTrustmanager);
        }

        
        /**
         * Returns the management attribute meta-data for the jsseTrustmanager attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseTrustmanagerMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_TRUSTMANAGER");
        }
        
        
        /**
         * The classpath-accessible name or native absolute path and filename of the Java
         * KeyStore file that you want to use if you prefer to use a KeyStore instead of
         * individual files.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseKeystoreLocation() throws MgmtException
        {
            // The value may be a classpath name or an absolute path, as described above. This bean
            // does not resolve or check it.
            return getStringAttribute("JSSE_KEYSTORE_LOCATION");
        }
        /**
         * The classpath-accessible name or native absolute path and filename of the Java
         * KeyStore file that you want to use if you prefer to use a KeyStore instead of
         * individual files.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseKeystoreLocation(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("JSSE_KEYSTORE_LOCATION");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * The classpath-accessible name or native absolute path and filename of the Java
         * KeyStore file that you want to use if you prefer to use a KeyStore instead of
         * individual files.
         * 
         * @param jsseKeystoreLocation new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseKeystoreLocation(String jsseKeystoreLocation) throws MgmtException
        {
            setStringAttribute("JSSE_KEYSTORE_LOCATION", jsseKeystoreLocation);
        }

        
        /**
         * Returns the management attribute meta-data for the jsseKeystoreLocation attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_KEYSTORE_LOCATION");
        }
        
        
        /**
         * JSSE truststore password.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseTruststorePassword() throws MgmtException
        {
            return getStringAttribute("JSSE_TRUSTSTORE_PASSWORD");
        }
        /**
         * JSSE truststore password.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseTruststorePassword(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("JSSE_TRUSTSTORE_PASSWORD");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * JSSE truststore password.
         * 
         * @param jsseTruststorePassword new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseTruststorePassword(String jsseTruststorePassword) throws MgmtException
        {
            setStringAttribute("JSSE_TRUSTSTORE_PASSWORD", jsseTruststorePassword);
        }

        
        /**
         * Returns the management attribute meta-data for the jsseTruststorePassword attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_TRUSTSTORE_PASSWORD");
        }
        
        
        /**
         * Type of TrustStore.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseTruststoreType() throws MgmtException
        {
            // Unlike most attributes here, the truststore type has no overload taking a default.
            // An absent value reaches the caller as the failure from getStringAttribute.
            return getStringAttribute("JSSE_TRUSTSTORE_TYPE");
        }
        /**
         * Type of TrustStore.
         * 
         * @param jsseTruststoreType new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseTruststoreType(String jsseTruststoreType) throws MgmtException
        {
            setStringAttribute("JSSE_TRUSTSTORE_TYPE", jsseTruststoreType);
        }

        
        /**
         * Returns the management attribute meta-data for the jsseTruststoreType attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_TRUSTSTORE_TYPE");
        }
        
        
        /**
         * The classpath-accessible name or native absolute path and filename of the Java
         * TrustStore file that you want to use if you prefer to use a TrustStore instead
         * of individual files.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseTruststoreLocation() throws MgmtException
        {
            return getStringAttribute("JSSE_TRUSTSTORE_LOCATION");
        }
        /**
         * The classpath-accessible name or native absolute path and filename of the Java
         * TrustStore file that you want to use if you prefer to use a TrustStore instead
         * of individual files.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseTruststoreLocation(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("JSSE_TRUSTSTORE_LOCATION");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * The classpath-accessible name or native absolute path and filename of the Java
         * TrustStore file that you want to use if you prefer to use a TrustStore instead
         * of individual files.
         * 
         * @param jsseTruststoreLocation new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseTruststoreLocation(String jsseTruststoreLocation) throws MgmtException
        {
            setStringAttribute("JSSE_TRUSTSTORE_LOCATION", jsseTruststoreLocation);
        }

        
        /**
         * Returns the management attribute meta-data for the jsseTruststoreLocation attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_TRUSTSTORE_LOCATION");
        }
        
        
        /**
         * Type of KeyStore to be used.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseKeystoreType() throws MgmtException
        {
            // As with the truststore type, there is no defaulting overload here, so an absent
            // keystore type surfaces as an exception.
            return getStringAttribute("JSSE_KEYSTORE_TYPE");
        }
        /**
         * Type of KeyStore to be used.
         * 
         * @param jsseKeystoreType new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseKeystoreType(String jsseKeystoreType) throws MgmtException
        {
            setStringAttribute("JSSE_KEYSTORE_TYPE", jsseKeystoreType);
        }

        
        /**
         * Returns the management attribute meta-data for the jsseKeystoreType attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_KEYSTORE_TYPE");
        }
        
        
        /**
         * If the Java KeyStore file contains multiple keypairs and PrivateKeys, set this
         * to the keypair you want to use.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseKeystoreAlias() throws MgmtException
        {
            return getStringAttribute("JSSE_KEYSTORE_ALIAS");
        }
        /**
         * If the Java KeyStore file contains multiple keypairs and PrivateKeys, set this
         * to the keypair you want to use.
         * 
         * @param defValue to return if the sub-attribute does not exist
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public String getJsseKeystoreAlias(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute("JSSE_KEYSTORE_ALIAS");
            }
            catch(AttributeNotFoundException e)
            {
                return defValue;
            }
        }
        
        /**
         * If the Java KeyStore file contains multiple keypairs and PrivateKeys, set this
         * to the keypair you want to use.
         * 
         * @param jsseKeystoreAlias new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setJsseKeystoreAlias(String jsseKeystoreAlias) throws MgmtException
        {
            setStringAttribute("JSSE_KEYSTORE_ALIAS", jsseKeystoreAlias);
        }

        
        /**
         * Returns the management attribute meta-data for the jsseKeystoreAlias attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData() throws MgmtException
        {
            return getAttributeMetaData("JSSE_KEYSTORE_ALIAS");
        }
        
    }
    
    
    public AbstractAcceptorTunnelingBean(MgmtBeanFactory factory)
    {
        // Top-level bean; the factory goes to MgmtBeanBase. The sub-bean this bean hands out is
        // the concrete SslParametersType from AcceptorTunnelingBean, not the abstract type
        // declared above.
        super(factory);
    }

    
    /**
     * Controls whether to use the new embedded Http Server or the legacy Http Server.
     * 
     * @return value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public boolean getUseLegacyHttpServer() throws MgmtException
    {
        // Returns a primitive boolean and there is no defaulting overload. An absent attribute
        // surfaces as an exception, not as false.
        return getBooleanAttribute("USE_LEGACY_HTTP_SERVER");
    }
    
    /**
     * Controls whether to use the new embedded Http Server or the legacy Http Server.
     * 
     * @param useLegacyHttpServer new value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public void setUseLegacyHttpServer(boolean useLegacyHttpServer) throws MgmtException
    {
        setBooleanAttribute("USE_LEGACY_HTTP_SERVER", useLegacyHttpServer);
    }

    
    /**
     * Returns the management attribute meta-data for the useLegacyHttpServer attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getUseLegacyHttpServerMetaData() throws MgmtException
    {
        return getAttributeMetaData("USE_LEGACY_HTTP_SERVER");
    }
    
    
    /**
     * The maximum send buffer size for network sockets, in bytes.
     * 
     * @return value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public int getMaxConnectionSendBufferSize() throws MgmtException
    {
        // The size is in bytes. This getter returns the stored int as it is and makes no range
        // check.
        return getIntegerAttribute("MAX_CONNECTION_SEND_BUFFER_SIZE");
    }
    
    /**
     * The maximum send buffer size for network sockets, in bytes.
     * 
     * @param maxConnectionSendBufferSize new value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public void setMaxConnectionSendBufferSize(int maxConnectionSendBufferSize) throws MgmtException
    {
        // The value is stored without any check in this method. Zero or negative sizes go straight
        // to setIntegerAttribute.
        setIntegerAttribute("MAX_CONNECTION_SEND_BUFFER_SIZE", maxConnectionSendBufferSize);
    }

    
    /**
     * Returns the management attribute meta-data for the maxConnectionSendBufferSize
     * attribute.
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getMaxConnectionSendBufferSizeMetaData() throws MgmtException
    {
        return getAttributeMetaData("MAX_CONNECTION_SEND_BUFFER_SIZE");
    }
    
    
    /**
     * The maximum receive buffer size for network sockets, in bytes.
     * 
     * @return value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public int getMaxConnectionRcvBufferSize() throws MgmtException
    {
        // Same rules as the send buffer size: a byte count, returned unchecked.
        return getIntegerAttribute("MAX_CONNECTION_RCV_BUFFER_SIZE");
    }
    
    /**
     * The maximum receive buffer size for network sockets, in bytes.
     * 
     * @param maxConnectionRcvBufferSize new value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public void setMaxConnectionRcvBufferSize(int maxConnectionRcvBufferSize) throws MgmtException
    {
        setIntegerAttribute("MAX_CONNECTION_RCV_BUFFER_SIZE", maxConnectionRcvBufferSize);
    }

    
    /**
     * Returns the management attribute meta-data for the maxConnectionRcvBufferSize
     * attribute.
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getMaxConnectionRcvBufferSizeMetaData() throws MgmtException
    {
        return getAttributeMetaData("MAX_CONNECTION_RCV_BUFFER_SIZE");
    }
    
    
    /**
     * Provides the type of acceptor used to manage this connection/connection. Examples
     * of this are acceptor_service, acceptor_tcp, acceptor_tunnel_tcp, etc...
     * 
     * @return value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public String getAcceptorType() throws MgmtException
    {
        // Read-only through this bean. There is no setter, only this getter and its meta-data.
        return getStringAttribute("ACCEPTOR_TYPE");
    }
    
    /**
     * Returns the management attribute meta-data for the acceptorType attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getAcceptorTypeMetaData() throws MgmtException
    {
        return getAttributeMetaData("ACCEPTOR_TYPE");
    }
    
    
    /**
     * Provides the acceptor name used to manage this connection/connection.
     * 
     * @return value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public String getAcceptorName() throws MgmtException
    {
        return getStringAttribute("ACCEPTOR_NAME");
    }
    
    /**
     * Provides the acceptor name used to manage this connection/connection.
     * 
     * @param acceptorName new value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public void setAcceptorName(String acceptorName) throws MgmtException
    {
        setStringAttribute("ACCEPTOR_NAME", acceptorName);
    }

    
    /**
     * Returns the management attribute meta-data for the acceptorName attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getAcceptorNameMetaData() throws MgmtException
    {
        return getAttributeMetaData("ACCEPTOR_NAME");
    }
    
    
    
    /**
     * Provides the acceptor URL used to manage this connection/connection.
     * 
     * @return value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public String getAcceptorUrl() throws MgmtException
    {
        return getStringAttribute("ACCEPTOR_URL");
    }
    
    /**
     * Provides the acceptor URL used to manage this connection/connection.
     * 
     * @param acceptorUrl new value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public void setAcceptorUrl(String acceptorUrl) throws MgmtException
    {
        setStringAttribute("ACCEPTOR_URL", acceptorUrl);
    }

    
    /**
     * Returns the management attribute meta-data for the acceptorUrl attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getAcceptorUrlMetaData() throws MgmtException
    {
        return getAttributeMetaData("ACCEPTOR_URL");
    }
    
    
    /**
     * An optional alternative URL used by clients connecting to the acceptor from outside
     * the local network, used if ACCEPTOR_URL is not reachable from outside the local
     * network. This attribute does not direct the acceptor to listen on an additional
     * network interface.
     * 
     * @return value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public String getAcceptorExternalUrl() throws MgmtException
    {
        // The description calls this optional, but this getter has no fallback. Callers that must
        // cope with an unset external URL should use the overload taking defValue.
        return getStringAttribute("ACCEPTOR_EXTERNAL_URL");
    }
    
    /**
     * An optional alternative URL used by clients connecting to the acceptor from outside
     * the local network, used if ACCEPTOR_URL is not reachable from outside the local
     * network. This attribute does not direct the acceptor to listen on an additional
     * network interface.
     * 
     * @param defValue to return if the attribute is not found
     * @return value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public String getAcceptorExternalUrl(String defValue) throws MgmtException
    {
        // Falls back to defValue only when the attribute is missing; other failures still
        // propagate. Passing the ACCEPTOR_URL value as defValue gives the fallback the description
        // above implies.
        try
        {
            return getStringAttribute("ACCEPTOR_EXTERNAL_URL");
        }
        catch (AttributeNotFoundException e)
        {
            return defValue;
        }
    }
    
    /**
     * An optional alternative URL used by clients connecting to the acceptor from outside
     * the local network, used if ACCEPTOR_URL is not reachable from outside the local
     * network. This attribute does not direct the acceptor to listen on an additional
     * network interface.
     * 
     * @param acceptorExternalUrl new value of the acceptorTunneling attribute
     * @throws MgmtException on failure
     */
    public void setAcceptorExternalUrl(String acceptorExternalUrl) throws MgmtException
    {
        setStringAttribute("ACCEPTOR_EXTERNAL_URL", acceptorExternalUrl);
    }

    
    /**
     * Returns the management attribute meta-data for the acceptorExternalUrl attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getAcceptorExternalUrlMetaData() throws MgmtException
    {
        return getAttributeMetaData("ACCEPTOR_EXTERNAL_URL");
    }
    
    
    /**
     * SSL properties
     * 
     * @return the attribute value
     * @throws MgmtException on failure
     */
    public IAcceptorTunnelingBean.ISslParametersType getSslParameters() throws MgmtException
    {
        // Builds a fresh wrapper on every call with isNew false. This bean has no setter or create
        // method for SSL_PARAMETERS, so it only wraps an existing node. Changes go through the
        // returned sub-bean's setters.
        return new AcceptorTunnelingBean.SslParametersType(this, "SSL_PARAMETERS", false);
    }

    
    /**
     * Attribute meta-data for the sslParameters attribute
     * 
     * @return the meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getSslParametersMetaData() throws MgmtException
    {
        return getAttributeMetaData("SSL_PARAMETERS");
    }
    
    
    /**
     * Enable or disable HTTP pipeline optimization. With this enabled, more than one
     * message flow on the same TCP connection without waiting for a response.Disable
     * HTTP pipeline optimization to prevent concurrent HTTP requests from blocking one
     * another at the acceptor.
     * 
     * @return the attribute value
     * @throws MgmtException on failure
     */
    public boolean getEnableHttpPipelining() throws MgmtException
    {
        // Primitive boolean with no defaulting overload. A missing attribute surfaces as an
        // exception, not as a default value.
        return getBooleanAttribute("ENABLE_HTTP_PIPELINING");
    }
    
    /**
     * Enable or disable HTTP pipeline optimization. With this enabled, more than one
     * message flow on the same TCP connection without waiting for a response.Disable
     * HTTP pipeline optimization to prevent concurrent HTTP requests from blocking one
     * another at the acceptor.
     * 
     * @param enableHttpPipelining new value of the attribute
     * @throws MgmtException on failure
     */
    public void setEnableHttpPipelining(boolean enableHttpPipelining) throws MgmtException
    {
        // Only stores the flag; this method does nothing to connections already open.
        setBooleanAttribute("ENABLE_HTTP_PIPELINING", enableHttpPipelining);
    }

    
    /**
     * Attribute meta-data for the enableHttpPipelining attribute
     * 
     * @return the meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getEnableHttpPipeliningMetaData() throws MgmtException
    {
        return getAttributeMetaData("ENABLE_HTTP_PIPELINING");
    }
    
    
}
