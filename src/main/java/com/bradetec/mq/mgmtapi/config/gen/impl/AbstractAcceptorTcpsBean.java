package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorTcpsConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorTcpsBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorTcpsBean;

/**
 *  Attribute accessors for a TCPS acceptor bean; AcceptorTcpsBean builds on this class.
 */

public abstract class AbstractAcceptorTcpsBean extends MgmtBeanBase
                                               implements IAcceptorTcpsConstants,IAcceptorTcpsBean
{
    public AbstractAcceptorTcpsBean(MgmtBeanFactory factory)
    {
        // The factory goes straight to MgmtBeanBase; this class keeps no state of its own, and
        // every accessor works through the base attribute methods.
        super(factory);
    }
            

    /**
      * Returns the requested MAX_CONNECTION_SEND_BUFFER_SIZE.<p>
      * @return int
      * @throws MgmtException
      * @throws AttributeNotFoundException
      */
    public int getMaxConnectionSendBufferSize() throws MgmtException
    {
        // The int return type leaves no value to signal "unset", so an unset attribute ends in the
        // AttributeNotFoundException declared above. There is no overload with a default for this
        // attribute, unlike ACCEPTOR_EXTERNAL_URL.
        return getIntegerAttribute       ("MAX_CONNECTION_SEND_BUFFER_SIZE");
    } //getMaxConnectionSendBufferSize
    
    
    /**
      * Sets the MAX_CONNECTION_SEND_BUFFER_SIZE attribute.
      * @param value int
      * @throws MgmtException
      */
    public void setMaxConnectionSendBufferSize(int value) throws MgmtException
    {
        // The attribute name is a plain string that the compiler does not check. The getter,
        // setter and metadata method for one attribute must use exactly the same spelling.
        setIntegerAttribute      ("MAX_CONNECTION_SEND_BUFFER_SIZE",value);
    } //setMaxConnectionSendBufferSize
        
    
    public IMgmtAttributeMetaData getMaxConnectionSendBufferSizeMetaData() throws MgmtException
    {
        // Returns the descriptive metadata for the attribute, not its value. The name must match
        // the getter and setter spelling exactly.
        return (getAttributeMetaData("MAX_CONNECTION_SEND_BUFFER_SIZE"));
    } //getMaxConnectionSendBufferSizeMetaData
        
    /**
      * Returns the requested MAX_CONNECTION_RCV_BUFFER_SIZE.<p>
      * @return int
      * @throws MgmtException
      * @throws AttributeNotFoundException
      */
    public int getMaxConnectionRcvBufferSize() throws MgmtException
    {
        // Same rules as the send buffer size: a primitive int and no overload with a default, so
        // callers must handle the unset case themselves.
        return getIntegerAttribute       ("MAX_CONNECTION_RCV_BUFFER_SIZE");
    } //getMaxConnectionRcvBufferSize
    
    
    /**
      * Sets the MAX_CONNECTION_RCV_BUFFER_SIZE attribute.
      * @param value int
      * @throws MgmtException
      */
    public void setMaxConnectionRcvBufferSize(int value) throws MgmtException
    {
        setIntegerAttribute      ("MAX_CONNECTION_RCV_BUFFER_SIZE",value);
    } //setMaxConnectionRcvBufferSize
        
    
    public IMgmtAttributeMetaData getMaxConnectionRcvBufferSizeMetaData() throws MgmtException
    {
        return (getAttributeMetaData("MAX_CONNECTION_RCV_BUFFER_SIZE"));
    } //getMaxConnectionRcvBufferSizeMetaData
        
    /**
      * Returns the requested ACCEPTOR_TYPE.<p>
      * @return String
      * @throws MgmtException
      * @throws AttributeNotFoundException
      */
    public String getAcceptorType() throws MgmtException
    {
        // ACCEPTOR_TYPE has a getter and a metadata method but no setter in this class, so this
        // API cannot change it.
        return getStringAttribute       ("ACCEPTOR_TYPE");
    } //getAcceptorType
    
    
    public IMgmtAttributeMetaData getAcceptorTypeMetaData() throws MgmtException
    {
        return (getAttributeMetaData("ACCEPTOR_TYPE"));
    } //getAcceptorTypeMetaData
        
    /**
      * Returns the requested ACCEPTOR_NAME.<p>
      * @return String
      * @throws MgmtException
      * @throws AttributeNotFoundException
      */
    public String getAcceptorName() throws MgmtException
    {
        // There is no overload with a default for ACCEPTOR_NAME, so callers must catch
        // AttributeNotFoundException when it may be unset.
        return getStringAttribute       ("ACCEPTOR_NAME");
    } //getAcceptorName
    
    
    /**
      * Sets the ACCEPTOR_NAME attribute.
      * @param value String
      * @throws MgmtException
      */
    public void setAcceptorName(String value) throws MgmtException
    {
        setStringAttribute      ("ACCEPTOR_NAME",value);
    } //setAcceptorName
        
    
    public IMgmtAttributeMetaData getAcceptorNameMetaData() throws MgmtException
    {
        return (getAttributeMetaData("ACCEPTOR_NAME"));
    } //getAcceptorNameMetaData
        
    /**
      * Returns the requested ACCEPTOR_URL.<p>
      * @return String
      * @throws MgmtException
      * @throws AttributeNotFoundException
      */
    public String getAcceptorUrl() throws MgmtException
    {
        // As with ACCEPTOR_NAME, there is no overload with a default here.
        return getStringAttribute       ("ACCEPTOR_URL");
    } //getAcceptorUrl
    
    
    /**
      * Sets the ACCEPTOR_URL attribute.
      * @param value String
      * @throws MgmtException
      */
    public void setAcceptorUrl(String value) throws MgmtException
    {
        setStringAttribute      ("ACCEPTOR_URL",value);
    } //setAcceptorUrl
        
    
    public IMgmtAttributeMetaData getAcceptorUrlMetaData() throws MgmtException
    {
        return (getAttributeMetaData("ACCEPTOR_URL"));
    } //getAcceptorUrlMetaData
        
    /**
      * Returns the requested ACCEPTOR_EXTERNAL_URL.<p>
      * @return String
      * @throws MgmtException
      * @throws AttributeNotFoundException
      */
    public String getAcceptorExternalUrl() 
    throws MgmtException
    {
        // This form throws when the value is unset; the overload below takes a default instead.
        return getStringAttribute       ("ACCEPTOR_EXTERNAL_URL");
    } //getAcceptorExternalUrl
    
    
    /**
      * This function is a convenience method similar to getAcceptorExternalUrl  but doesn't require you to catch AttributeNotFound if attribute is not set
      * @return String
      * @param defaultValue if not set return this value
      * @throws MgmtException
      */
    public String getAcceptorExternalUrl(String defaultValue)
    throws MgmtException
    {
        try
        {
          // Only AttributeNotFoundException is turned into the default; any other MgmtException
          // still reaches the caller. The default is returned unchanged, so a null default gives
          // null for an unset attribute.
          return getStringAttribute("ACCEPTOR_EXTERNAL_URL");
        }
        catch (AttributeNotFoundException e)
        {
            return defaultValue;
        }
    }
    
    /**
      * Sets the ACCEPTOR_EXTERNAL_URL attribute.
      * @param value String
      * @throws MgmtException
      */
    public void setAcceptorExternalUrl(String value)
    throws MgmtException
    {
        setStringAttribute      ("ACCEPTOR_EXTERNAL_URL",value);
    } //setAcceptorExternalUrl
        
    
    public IMgmtAttributeMetaData getAcceptorExternalUrlMetaData() throws MgmtException
    {
        return (getAttributeMetaData("ACCEPTOR_EXTERNAL_URL"));
    } //getAcceptorExternalUrlMetaData
        
    
   /**
     * getSslParameters() This method retrieves the SSL_PARAMETERS sub-bean. 
     * @return ISslParametersType
     */
    public IAcceptorTcpsBean.ISslParametersType getSslParameters()  throws MgmtException
    {
        // Every call builds a fresh wrapper with isNew set to false, so it views the
        // SSL_PARAMETERS value already held by this bean instead of creating one. Unlike
        // JSSE_PARAMETERS, this class offers no setter and no create method for this sub-bean, so
        // it can only be reached through this view.
        return new AcceptorTcpsBean.SslParametersType(this,"SSL_PARAMETERS" , false);
    }


   /**
     * getSslParametersMetaData method returns the meta data for SSL_PARAMETERS.
     * @return IMgmtAttributeMetaData containing meta data for SSL_PARAMETERS
     * @throws MgmtException
     */

    public IMgmtAttributeMetaData getSslParametersMetaData() throws MgmtException
    {
        // This is metadata for the sub-bean attribute as a whole. The fields inside it have their
        // own metadata methods on the sub-bean class.
        return (getAttributeMetaData("SSL_PARAMETERS"));
    }

   /**
     * AbstractSslParametersType defines the bean for managing the SSL_PARAMETERS sub-bean. 
     */
     
    public static class AbstractSslParametersType extends MgmtSubBeanBase
                                        implements IAbstractAcceptorTcpsBean.IAbstractSslParametersType
    {
       /**
         * Creates a new instance of SslParametersType
         * @param parent an <code>IMgmtBase</code> -- parent of the subbean
         * @param name a <code>String</code> -- name of the attribute corresponding to subbean
         * @param isNew a <code>boolean</code> specifying whether the subbean is newly created
         * @see IMgmtBase
         */
        public AbstractSslParametersType(IMgmtBase parent,String name,boolean isNew)
        throws MgmtException
        {
            // parent is the bean that holds the attribute named by name. isNew separates a
            // sub-bean built for a later set call (true) from a view of an existing value (false).
            super (parent, name,  isNew);
        }


        /**
          * Returns the requested SSL_CLIENT_AUTHENTICATION.<p>
          * @return boolean
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public boolean getSslClientAuthentication() throws MgmtException
        {
            // Reads from the SSL_PARAMETERS sub-bean this object wraps, not from the acceptor
            // bean.
            return getBooleanAttribute       ("SSL_CLIENT_AUTHENTICATION");
        } //getSslClientAuthentication
        
        
        /**
          * This function is a convenience method similar to getSslClientAuthentication  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return boolean
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public boolean getSslClientAuthentication(boolean defaultValue) throws MgmtException
        {
            try
            {
              // The return type is a primitive, so an unset attribute cannot be reported as null.
              // The no-argument getter throws for it instead, and this overload is how a caller
              // reads it without handling that exception.
              return getBooleanAttribute("SSL_CLIENT_AUTHENTICATION");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the SSL_CLIENT_AUTHENTICATION attribute.
          * @param value boolean
          * @throws MgmtException
          */
        public void setSslClientAuthentication(boolean value) throws MgmtException
        {
            setBooleanAttribute      ("SSL_CLIENT_AUTHENTICATION",value);
        } //setSslClientAuthentication
            
        
        public IMgmtAttributeMetaData getSslClientAuthenticationMetaData() throws MgmtException
        {
            return (getAttributeMetaData("SSL_CLIENT_AUTHENTICATION"));
        } //getSslClientAuthenticationMetaData
            
        /**
          * Returns the requested SSL_CERTIFICATE_CHAIN_FORM.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getSslCertificateChainForm() throws MgmtException
        {
            return getStringAttribute       ("SSL_CERTIFICATE_CHAIN_FORM");
        } //getSslCertificateChainForm
        
        
        /**
          * This function is a convenience method similar to getSslCertificateChainForm  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getSslCertificateChainForm(String defaultValue) throws MgmtException
        {
            try
            {
              // Only a missing attribute maps to the default; other failures propagate as in the
              // no-argument form.
              return getStringAttribute("SSL_CERTIFICATE_CHAIN_FORM");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the SSL_CERTIFICATE_CHAIN_FORM attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setSslCertificateChainForm(String value) throws MgmtException
        {
            setStringAttribute      ("SSL_CERTIFICATE_CHAIN_FORM",value);
        } //setSslCertificateChainForm
            
        
        public IMgmtAttributeMetaData getSslCertificateChainFormMetaData() throws MgmtException
        {
            return (getAttributeMetaData("SSL_CERTIFICATE_CHAIN_FORM"));
        } //getSslCertificateChainFormMetaData
            
        /**
          * Returns the requested SSL_PRIVATE_KEY.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getSslPrivateKey() throws MgmtException
        {
            return getStringAttribute       ("SSL_PRIVATE_KEY");
        } //getSslPrivateKey
        
        
        /**
          * This function is a convenience method similar to getSslPrivateKey  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getSslPrivateKey(String defaultValue) throws MgmtException
        {
            try
            {
              // The default is returned as given, so passing null lets a caller test for "unset"
              // without a try block.
              return getStringAttribute("SSL_PRIVATE_KEY");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the SSL_PRIVATE_KEY attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setSslPrivateKey(String value) throws MgmtException
        {
            setStringAttribute      ("SSL_PRIVATE_KEY",value);
        } //setSslPrivateKey
            
        
        public IMgmtAttributeMetaData getSslPrivateKeyMetaData() throws MgmtException
        {
            return (getAttributeMetaData("SSL_PRIVATE_KEY"));
        } //getSslPrivateKeyMetaData
            
        /**
          * Returns the requested SSL_CA_CERTIFICATES_DIR.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getSslCaCertificatesDir() throws MgmtException
        {
            return getStringAttribute       ("SSL_CA_CERTIFICATES_DIR");
        } //getSslCaCertificatesDir
        
        
        /**
          * This function is a convenience method similar to getSslCaCertificatesDir  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getSslCaCertificatesDir(String defaultValue) throws MgmtException
        {
            try
            {
              return getStringAttribute("SSL_CA_CERTIFICATES_DIR");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the SSL_CA_CERTIFICATES_DIR attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setSslCaCertificatesDir(String value) throws MgmtException
        {
            setStringAttribute      ("SSL_CA_CERTIFICATES_DIR",value);
        } //setSslCaCertificatesDir
            
        
        public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData() throws MgmtException
        {
            return (getAttributeMetaData("SSL_CA_CERTIFICATES_DIR"));
        } //getSslCaCertificatesDirMetaData
            
        /**
          * Returns the requested SSL_CERTIFICATE_CHAIN.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getSslCertificateChain() throws MgmtException
        {
            return getStringAttribute       ("SSL_CERTIFICATE_CHAIN");
        } //getSslCertificateChain
        
        
        /**
          * This function is a convenience method similar to getSslCertificateChain  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getSslCertificateChain(String defaultValue) throws MgmtException
        {
            try
            {
              return getStringAttribute("SSL_CERTIFICATE_CHAIN");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the SSL_CERTIFICATE_CHAIN attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setSslCertificateChain(String value) throws MgmtException
        {
            setStringAttribute      ("SSL_CERTIFICATE_CHAIN",value);
        } //setSslCertificateChain
            
        
        public IMgmtAttributeMetaData getSslCertificateChainMetaData() throws MgmtException
        {
            return (getAttributeMetaData("SSL_CERTIFICATE_CHAIN"));
        } //getSslCertificateChainMetaData
            
        /**
          * Returns the requested SSL_CIPHER_SUITES.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getSslCipherSuites() throws MgmtException
        {
            return getStringAttribute       ("SSL_CIPHER_SUITES");
        } //getSslCipherSuites
        
        
        /**
          * This function is a convenience method similar to getSslCipherSuites  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getSslCipherSuites(String defaultValue) throws MgmtException
        {
            try
            {
              return getStringAttribute("SSL_CIPHER_SUITES");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the SSL_CIPHER_SUITES attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setSslCipherSuites(String value) throws MgmtException
        {
            setStringAttribute      ("SSL_CIPHER_SUITES",value);
        } //setSslCipherSuites
            
        
        public IMgmtAttributeMetaData getSslCipherSuitesMetaData() throws MgmtException
        {
            return (getAttributeMetaData("SSL_CIPHER_SUITES"));
        } //getSslCipherSuitesMetaData
            
        
       /**
         * getJsseParameters() This method retrieves the JSSE_PARAMETERS sub-bean. 
         * @return IJsseParametersType
         */
        public IAcceptorTcpsBean.IJsseParametersType getJsseParameters()  throws MgmtException
        {
            // The parent passed here is this SSL sub-bean, not the acceptor, so JSSE_PARAMETERS
            // sits two levels down: acceptor, then SSL_PARAMETERS, then JSSE_PARAMETERS. Like
            // getSslParameters, each call returns a new wrapper with isNew false over the existing
            // value.
            return new AcceptorTcpsBean.JsseParametersType(this,"JSSE_PARAMETERS" , false);
        }

       /**
         * setJsseParameters() This method replaces the JSSE_PARAMETERS sub-bean. 
         * @param newInstance the new JSSE parameters
         */
        public void setJsseParameters( IAcceptorTcpsBean.IJsseParametersType newInstance)  throws MgmtException
        {
            // Replaces the whole JSSE_PARAMETERS value with the given sub-bean object through the
            // base setAttribute, instead of changing its fields one at a time. The attribute name
            // must match the one used by getJsseParameters and createJsseParameters, or the three
            // would refer to different entries.
            super.setAttribute("JSSE_PARAMETERS",newInstance);
        }

       /**
         * createJsseParameters() This method creates a JSSE_PARAMETERS sub-bean that 
         * may be set using setJsseParameters() . 
         * @return IJsseParametersType
         */
        public IAcceptorTcpsBean.IJsseParametersType createJsseParameters()  throws MgmtException
        {
            // Differs from getJsseParameters only in passing isNew as true. This method only
            // builds the object and stores nothing itself; setJsseParameters is what writes it
            // under JSSE_PARAMETERS.
            return new AcceptorTcpsBean.JsseParametersType(this,"JSSE_PARAMETERS" , true);
        }


       /**
         * getJsseParametersMetaData method returns the meta data for JSSE_PARAMETERS.
         * @return IMgmtAttributeMetaData containing meta data for JSSE_PARAMETERS
         * @throws MgmtException
         */

        public IMgmtAttributeMetaData getJsseParametersMetaData() throws MgmtException
        {
            // This is metadata for the whole JSSE_PARAMETERS attribute as held by the SSL
            // sub-bean.
            return (getAttributeMetaData("JSSE_PARAMETERS"));
        }
            
        /**
          * Returns the requested SSL_PRIVATE_KEY_PASSWORD.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getSslPrivateKeyPassword() throws MgmtException
        {
            return getStringAttribute       ("SSL_PRIVATE_KEY_PASSWORD");
        } //getSslPrivateKeyPassword
        
        
        /**
          * This function is a convenience method similar to getSslPrivateKeyPassword  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getSslPrivateKeyPassword(String defaultValue) throws MgmtException
        {
            try
            {
              // Same pattern as the other default overloads: a missing attribute gives the
              // default, and any other MgmtException propagates.
              return getStringAttribute("SSL_PRIVATE_KEY_PASSWORD");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the SSL_PRIVATE_KEY_PASSWORD attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setSslPrivateKeyPassword(String value) throws MgmtException
        {
            setStringAttribute      ("SSL_PRIVATE_KEY_PASSWORD",value);
        } //setSslPrivateKeyPassword
            
        
        public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData() throws MgmtException
        {
            return (getAttributeMetaData("SSL_PRIVATE_KEY_PASSWORD"));
        } //getSslPrivateKeyPasswordMetaData
            
    }


   /**
     * AbstractJsseParametersType defines the bean for managing the JSSE_PARAMETERS sub-bean. 
     */
     
    public static class AbstractJsseParametersType extends MgmtSubBeanBase
                                        implements IAbstractAcceptorTcpsBean.IAbstractJsseParametersType
    {
       /**
         * Creates a new instance of JsseParametersType
         * @param parent an <code>IMgmtBase</code> -- parent of the subbean
         * @param name a <code>String</code> -- name of the attribute corresponding to subbean
         * @param isNew a <code>boolean</code> specifying whether the subbean is newly created
         * @see IMgmtBase
         */
        public AbstractJsseParametersType(IMgmtBase parent,String name,boolean isNew)
        throws MgmtException
        {
            // Takes the same arguments as the SSL sub-bean constructor. getJsseParameters and
            // createJsseParameters pass the SSL sub-bean as parent.
            super (parent, name,  isNew);
        }


        /**
          * Returns the requested JSSE_KEYSTORE_PASSWORD.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getJsseKeystorePassword() throws MgmtException
        {
            // Reads from the JSSE_PARAMETERS sub-bean this object wraps, which is itself nested
            // under SSL_PARAMETERS.
            return getStringAttribute       ("JSSE_KEYSTORE_PASSWORD");
        } //getJsseKeystorePassword
        
        
        /**
          * This function is a convenience method similar to getJsseKeystorePassword  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getJsseKeystorePassword(String defaultValue) throws MgmtException
        {
            try
            {
              // Only AttributeNotFoundException is caught, so other failures from the sub-bean
              // still reach the caller.
              return getStringAttribute("JSSE_KEYSTORE_PASSWORD");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the JSSE_KEYSTORE_PASSWORD attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setJsseKeystorePassword(String value) throws MgmtException
        {
            setStringAttribute      ("JSSE_KEYSTORE_PASSWORD",value);
        } //setJsseKeystorePassword
            
        
        public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData() throws MgmtException
        {
            return (getAttributeMetaData("JSSE_KEYSTORE_PASSWORD"));
        } //getJsseKeystorePasswordMetaData
            
        /**
          * Returns the requested JSSE_TRUSTMANAGER.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getJsseTrustmanager() throws MgmtException
        {
            return getStringAttribute       ("JSSE_TRUSTMANAGER");
        } //getJsseTrustmanager
        
        
        /**
          * This function is a convenience method similar to getJsseTrustmanager  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getJsseTrustmanager(String defaultValue) throws MgmtException
        {
            try
            {
              return getStringAttribute("JSSE_TRUSTMANAGER");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the JSSE_TRUSTMANAGER attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setJsseTrustmanager(String value) throws MgmtException
        {
            setStringAttribute      ("JSSE_TRUSTMANAGER",value);
        } //setJsseTrustmanager
            
        
        public IMgmtAttributeMetaData getJsseTrustmanagerMetaData() throws MgmtException
        {
            return (getAttributeMetaData("JSSE_TRUSTMANAGER"));
        } //getJsseTrustmanagerMetaData
            
        /**
          * Returns the requested JSSE_KEYSTORE_LOCATION.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getJsseKeystoreLocation() throws MgmtException
        {
            return getStringAttribute       ("JSSE_KEYSTORE_LOCATION");
        } //getJsseKeystoreLocation
        
        
        /**
          * This function is a convenience method similar to getJsseKeystoreLocation  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getJsseKeystoreLocation(String defaultValue) throws MgmtException
        {
            try
            {
              return getStringAttribute("JSSE_KEYSTORE_LOCATION");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the JSSE_KEYSTORE_LOCATION attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setJsseKeystoreLocation(String value) throws MgmtException
        {
            setStringAttribute      ("JSSE_KEYSTORE_LOCATION",value);
        } //setJsseKeystoreLocation
            
        
        public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData() throws MgmtException
        {
            return (getAttributeMetaData("JSSE_KEYSTORE_LOCATION"));
        } //getJsseKeystoreLocationMetaData
            
        /**
          * Returns the requested JSSE_TRUSTSTORE_PASSWORD.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getJsseTruststorePassword() throws MgmtException
        {
            return getStringAttribute       ("JSSE_TRUSTSTORE_PASSWORD");
        } //getJsseTruststorePassword
        
        
        /**
          * This function is a convenience method similar to getJsseTruststorePassword  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getJsseTruststorePassword(String defaultValue) throws MgmtException
        {
            try
            {
              return getStringAttribute("JSSE_TRUSTSTORE_PASSWORD");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the JSSE_TRUSTSTORE_PASSWORD attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setJsseTruststorePassword(String value) throws MgmtException
        {
            setStringAttribute      ("JSSE_TRUSTSTORE_PASSWORD",value);
        } //setJsseTruststorePassword
            
        
        public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData() throws MgmtException
        {
            return (getAttributeMetaData("JSSE_TRUSTSTORE_PASSWORD"));
        } //getJsseTruststorePasswordMetaData
            
        /**
          * Returns the requested JSSE_TRUSTSTORE_TYPE.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getJsseTruststoreType() throws MgmtException
        {
            // JSSE_TRUSTSTORE_TYPE has no overload with a default, unlike the other JSSE string
            // attributes, so an unset value always comes back as AttributeNotFoundException.
            return getStringAttribute       ("JSSE_TRUSTSTORE_TYPE");
        } //getJsseTruststoreType
        
        
        /**
          * Sets the JSSE_TRUSTSTORE_TYPE attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setJsseTruststoreType(String value) throws MgmtException
        {
            setStringAttribute      ("JSSE_TRUSTSTORE_TYPE",value);
        } //setJsseTruststoreType
            
        
        public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData() throws MgmtException
        {
            return (getAttributeMetaData("JSSE_TRUSTSTORE_TYPE"));
        } //getJsseTruststoreTypeMetaData
            
        /**
          * Returns the requested JSSE_TRUSTSTORE_LOCATION.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getJsseTruststoreLocation() throws MgmtException
        {
            return getStringAttribute       ("JSSE_TRUSTSTORE_LOCATION");
        } //getJsseTruststoreLocation
        
        
        /**
          * This function is a convenience method similar to getJsseTruststoreLocation  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getJsseTruststoreLocation(String defaultValue) throws MgmtException
        {
            try
            {
              // The default is used only when JSSE_TRUSTSTORE_LOCATION is unset. An explicitly
              // stored value, whatever it is, is returned as is.
              return getStringAttribute("JSSE_TRUSTSTORE_LOCATION");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the JSSE_TRUSTSTORE_LOCATION attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setJsseTruststoreLocation(String value) throws MgmtException
        {
            setStringAttribute      ("JSSE_TRUSTSTORE_LOCATION",value);
        } //setJsseTruststoreLocation
            
        
        public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData() throws MgmtException
        {
            return (getAttributeMetaData("JSSE_TRUSTSTORE_LOCATION"));
        } //getJsseTruststoreLocationMetaData
            
        /**
          * Returns the requested JSSE_KEYSTORE_TYPE.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getJsseKeystoreType() throws MgmtException
        {
            // Like JSSE_TRUSTSTORE_TYPE, JSSE_KEYSTORE_TYPE has no overload with a default.
            return getStringAttribute       ("JSSE_KEYSTORE_TYPE");
        } //getJsseKeystoreType
        
        
        /**
          * Sets the JSSE_KEYSTORE_TYPE attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setJsseKeystoreType(String value) throws MgmtException
        {
            setStringAttribute      ("JSSE_KEYSTORE_TYPE",value);
        } //setJsseKeystoreType
            
        
        public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData() throws MgmtException
        {
            return (getAttributeMetaData("JSSE_KEYSTORE_TYPE"));
        } //getJsseKeystoreTypeMetaData
            
        /**
          * Returns the requested JSSE_KEYSTORE_ALIAS.<p>
          * @return String
          * @throws MgmtException
          * @throws AttributeNotFoundException
          */
        public String getJsseKeystoreAlias() throws MgmtException
        {
            return getStringAttribute       ("JSSE_KEYSTORE_ALIAS");
        } //getJsseKeystoreAlias
        
        
        /**
          * This function is a convenience method similar to getJsseKeystoreAlias  but doesn't require you to catch AttributeNotFound if attribute is not set
          * @return String
          * @param defaultValue if not set return this value
          * @throws MgmtException
          */
        public String getJsseKeystoreAlias(String defaultValue) throws MgmtException
        {
            try
            {
              // As elsewhere, a missing JSSE_KEYSTORE_ALIAS returns the default and other errors
              // propagate.
              return getStringAttribute("JSSE_KEYSTORE_ALIAS");
            }
            catch (AttributeNotFoundException e)
            {
                return defaultValue;
            }
        }
        
        /**
          * Sets the JSSE_KEYSTORE_ALIAS attribute.
          * @param value String
          * @throws MgmtException
          */
        public void setJsseKeystoreAlias(String value) throws MgmtException
        {
            setStringAttribute      ("JSSE_KEYSTORE_ALIAS",value);
        } //setJsseKeystoreAlias
            
        
        public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData() throws MgmtException
        {
            return (getAttributeMetaData("JSSE_KEYSTORE_ALIAS"));
        } //getJsseKeystoreAliasMetaData
            
    }


}
