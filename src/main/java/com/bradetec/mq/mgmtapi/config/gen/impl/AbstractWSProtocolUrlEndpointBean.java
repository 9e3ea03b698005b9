/*
 * Exposes the settings of a web-service URL endpoint as typed getters, setters and metadata
 * lookups over an attribute store inherited from MgmtBeanBase. Each scalar accessor passes a fixed
 * attribute-name string to an inherited typed method, so the read, the write and the metadata for
 * one attribute all meet at the same key. Compound attributes (service trust store,
 * authentication, credentials) are reached through sub-bean wrappers built on demand with this
 * bean as parent. The three nested static classes give the same keyed access inside such sub-beans
 * through MgmtSubBeanBase. Optional attributes add overloads that turn a missing-attribute error
 * into a default supplied by the caller.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IWSProtocolUrlEndpointBean;
import com.bradetec.mq.mgmtapi.config.constants.IWSProtocolUrlEndpointConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractWSProtocolUrlEndpointBean;
import com.bradetec.mq.mgmtapi.config.impl.WSProtocolUrlEndpointBean;

/**
 * The class is abstract, so only subclasses are instantiated. It declares no fields, and every
 * accessor below delegates to inherited methods, so all attribute state sits behind MgmtBeanBase
 * rather than in this class.
 */
public abstract class AbstractWSProtocolUrlEndpointBean extends MgmtBeanBase implements IWSProtocolUrlEndpointConstants, IWSProtocolUrlEndpointBean
{
    ///////////////////////////////////////////////////////////////////////
    // Construction
    ///////////////////////////////////////////////////////////////////////
    public AbstractWSProtocolUrlEndpointBean( MgmtBeanFactory factory )
    {
        // The factory goes straight to MgmtBeanBase and nothing else is set up here, so a new bean
        // holds no attribute values of its own until the inherited store supplies them.
        super( factory );
    }

    //////////////////////////////////////////////////////////////////////////
    // Access to attributes
    //////////////////////////////////////////////////////////////////////////

    /**
     * getter method for <code>SOAP_ROLES</code>.
     */
    public String getSoapRoles() throws MgmtException
    {
        // Reads the value stored under the literal key. This overload catches nothing, so any
        // failure of the lookup, including a missing attribute, reaches the caller; the overload
        // below supplies a default instead.
        return getStringAttribute( "SOAP_ROLES" );
    }

    /**
     * Only AttributeNotFoundException is caught, so other MgmtException failures still propagate.
     * For example, with SOAP_ROLES never set, getSoapRoles("none") returns "none" while
     * getSoapRoles() throws.
     */
    public String getSoapRoles(String defValue) throws MgmtException
    {
        try
        {
            return getStringAttribute( "SOAP_ROLES" );
        }
        catch( AttributeNotFoundException ex )
        {
            return defValue;
        } 
    }

    /**
     * setter method for <code>SOAP_ROLES</code>.
     */
    public void setSoapRoles( String value ) throws MgmtException
    {
        // Writes under the same key the getters read. The key string must match exactly across
        // getter, setter and metadata method, or they address different attributes.
        setStringAttribute( "SOAP_ROLES", value );
    }
    
    /**
     * Returns the attribute's descriptor rather than its value. Every metadata method in this file
     * follows this one-line pattern with its own key.
     */
    public IMgmtAttributeMetaData getSoapRolesMetaData() throws MgmtException
    {
        return getAttributeMetaData( "SOAP_ROLES" );
    }

    /**
     * getter method for <code>TYPE</code>.
     */
    public String getType() throws MgmtException
    {
        // TYPE is read-only through this class: it has a getter and a metadata lookup but no
        // setter here.
        return getStringAttribute( "TYPE" );
    }

    public IMgmtAttributeMetaData getTypeMetaData() throws MgmtException
    {
        return getAttributeMetaData( "TYPE" );
    }

    /**
     * getter method for <code>DESTINATION_TYPE</code>.
     */
    public String getDestinationType() throws MgmtException
    {
        // Like the other getters without an overload, this one offers no default, so a caller
        // reading DESTINATION_TYPE must be ready for the lookup to fail when the attribute is
        // unset.
        return getStringAttribute( "DESTINATION_TYPE" );
    }

    /**
     * setter method for <code>DESTINATION_TYPE</code>.
     */
    public void setDestinationType( String value ) throws MgmtException
    {
        setStringAttribute( "DESTINATION_TYPE", value );
    }
    
    public IMgmtAttributeMetaData getDestinationTypeMetaData() throws MgmtException
    {
        return getAttributeMetaData( "DESTINATION_TYPE" );
    }

    /**
     * getter method for <code>DESTINATION_NAME</code>.
     */
    public String getDestinationName() throws MgmtException
    {
        return getStringAttribute( "DESTINATION_NAME" );
    }

    /**
     * setter method for <code>DESTINATION_NAME</code>.
     */
    public void setDestinationName( String value ) throws MgmtException
    {
        setStringAttribute( "DESTINATION_NAME", value );
    }
    
    public IMgmtAttributeMetaData getDestinationNameMetaData() throws MgmtException
    {
        return getAttributeMetaData( "DESTINATION_NAME" );
    }

    /**
     * getter method for <code>NOTIFY_UNDELIVERED</code>.
     */
    public boolean getNotifyUndelivered() throws MgmtException
    {
        // Returns a primitive boolean, so an absent value cannot come back as null. A missing
        // attribute can only show up as an exception, which the defaulting overload below handles.
        return getBooleanAttribute( "NOTIFY_UNDELIVERED" );
    }

    /**
     * Same pattern as getSoapRoles(String). For example, getNotifyUndelivered(false) on a bean
     * without NOTIFY_UNDELIVERED returns false instead of throwing.
     */
    public boolean getNotifyUndelivered(boolean defValue) throws MgmtException
    {
        try
        {
            return getBooleanAttribute( "NOTIFY_UNDELIVERED" );
        }
        catch( AttributeNotFoundException ex )
        {
            return defValue;
        } 
    }

    /**
     * setter method for <code>NOTIFY_UNDELIVERED</code>.
     */
    public void setNotifyUndelivered( boolean value ) throws MgmtException
    {
        setBooleanAttribute( "NOTIFY_UNDELIVERED", value );
    }
    
    public IMgmtAttributeMetaData getNotifyUndeliveredMetaData() throws MgmtException
    {
        return getAttributeMetaData( "NOTIFY_UNDELIVERED" );
    }

    /**
     * getter method for <code>UNDELIVERED_DESTINATION_NAME</code>.
     */
    public String getUndeliveredDestinationName() throws MgmtException
    {
        // UNDELIVERED_DESTINATION_NAME and UNDELIVERED_DESTINATION_TYPE are separate keys with
        // separate setters. Nothing in this class keeps them consistent with each other or with
        // NOTIFY_UNDELIVERED.
        return getStringAttribute( "UNDELIVERED_DESTINATION_NAME" );
    }

    /**
     * setter method for <code>UNDELIVERED_DESTINATION_NAME</code>.
     */
    public void setUndeliveredDestinationName( String value ) throws MgmtException
    {
        setStringAttribute( "UNDELIVERED_DESTINATION_NAME", value );
    }
    
    public IMgmtAttributeMetaData getUndeliveredDestinationNameMetaData() throws MgmtException
    {
        return getAttributeMetaData( "UNDELIVERED_DESTINATION_NAME" );
    }

    /**
     * getter method for <code>PRIORITY</code>.
     */
    public int getPriority() throws MgmtException
    {
        // No overload here catches anything, so whatever getIntegerAttribute does for a missing
        // PRIORITY passes straight to the caller.
        return getIntegerAttribute( "PRIORITY" );
    }

    /**
     * setter method for <code>PRIORITY</code>.
     */
    public void setPriority( int value ) throws MgmtException
    {
        // No range check is made here. Any int, including a negative one, goes to
        // setIntegerAttribute as given.
        setIntegerAttribute( "PRIORITY", value );
    }
    
    public IMgmtAttributeMetaData getPriorityMetaData() throws MgmtException
    {
        return getAttributeMetaData( "PRIORITY" );
    }

    /**
     * getter method for <code>MAP_CERTIFICATE_TO_USERNAME</code>.
     */
    public boolean getMapCertificateToUsername() throws MgmtException
    {
        return getBooleanAttribute( "MAP_CERTIFICATE_TO_USERNAME" );
    }

    /**
     * setter method for <code>MAP_CERTIFICATE_TO_USERNAME</code>.
     */
    public void setMapCertificateToUsername( boolean value ) throws MgmtException
    {
        setBooleanAttribute( "MAP_CERTIFICATE_TO_USERNAME", value );
    }
    
    public IMgmtAttributeMetaData getMapCertificateToUsernameMetaData() throws MgmtException
    {
        return getAttributeMetaData( "MAP_CERTIFICATE_TO_USERNAME" );
    }

    /**
     * getter method for <code>TIMEOUT</code>.
     */
    public long getTimeout() throws MgmtException
    {
        // TIMEOUT is both read and written through the long variants. Keep the getter and setter
        // on the same typed path when changing either one.
        return getLongAttribute( "TIMEOUT" );
    }

    /**
     * setter method for <code>TIMEOUT</code>.
     */
    public void setTimeout( long value ) throws MgmtException
    {
        // As with PRIORITY, no bound is checked before storing. This class does not fix the unit
        // of the value.
        setLongAttribute( "TIMEOUT", value );
    }
    
    public IMgmtAttributeMetaData getTimeoutMetaData() throws MgmtException
    {
        return getAttributeMetaData( "TIMEOUT" );
    }

    /**
     * getter method for <code>USER</code>.
     */
    public String getUser() throws MgmtException
    {
        return getStringAttribute( "USER" );
    }

    /**
     * setter method for <code>USER</code>.
     */
    public void setUser( String value ) throws MgmtException
    {
        setStringAttribute( "USER", value );
    }
    
    public IMgmtAttributeMetaData getUserMetaData() throws MgmtException
    {
        return getAttributeMetaData( "USER" );
    }

    /**
     * Helper method for getting compound attribute getServiceTrustStore
     *
     * @return the attribute value
     *
     * @throws MgmtException
     */
    public IWsKeystoreType getServiceTrustStore()
        throws MgmtException
    {
        // Builds a new wrapper on every call instead of caching one. It passes this bean as
        // parent, the attribute key, and false, so two calls return two distinct objects over the
        // same key.
        return new WSProtocolUrlEndpointBean.WsKeystoreType( this, "SERVICE_TRUST_STORE", false );
    }

    /**
     * Sets the compound attribute <code>SERVICE_TRUST_STORE</code>.
     */
    public void setServiceTrustStore( IWsKeystoreType value )
        throws MgmtException
    {
        // Calling through super runs MgmtBeanBase's setAttribute even if a subclass overrides
        // setAttribute. The whole sub-bean value is handed over under the single key.
        super.setAttribute( "SERVICE_TRUST_STORE", value );
    }
    
    /**
     * Helper method for creating compound subbean of type IWsKeystoreType
     *
     * @return the compound subbean
     *
     * @throws MgmtException
     */
    public IWsKeystoreType createServiceTrustStore()
        throws MgmtException
    {
        // The only difference from getServiceTrustStore is the final constructor flag, true here
        // and false there. What that flag changes is decided in the MgmtSubBeanBase constructor.
        return new WSProtocolUrlEndpointBean.WsKeystoreType( this, "SERVICE_TRUST_STORE", true );
    }

    public IMgmtAttributeMetaData getServiceTrustStoreMetaData() throws MgmtException
    {
        return getAttributeMetaData( "SERVICE_TRUST_STORE" );
    }

    /**
     * getter method for <code>WSDL_LOCATION</code>.
     */
    public String getWsdlLocation() throws MgmtException
    {
        return getStringAttribute( "WSDL_LOCATION" );
    }

    /**
     * Defaulting variant for WSDL_LOCATION. It catches only AttributeNotFoundException, so an
     * unset location yields defValue and every other failure still propagates.
     */
    public String getWsdlLocation(String defValue) throws MgmtException
    {
        try
        {
            return getStringAttribute( "WSDL_LOCATION" );
        }
        catch( AttributeNotFoundException ex )
        {
            return defValue;
        } 
    }

    /**
     * setter method for <code>WSDL_LOCATION</code>.
     */
    public void setWsdlLocation( String value ) throws MgmtException
    {
        setStringAttribute( "WSDL_LOCATION", value );
    }
    
    public IMgmtAttributeMetaData getWsdlLocationMetaData() throws MgmtException
    {
        return getAttributeMetaData( "WSDL_LOCATION" );
    }

    /**
     * getter method for <code>TIME_TO_LIVE</code>.
     */
    public long getTimeToLive() throws MgmtException
    {
        // Read with the long accessor like TIMEOUT and, like it, without a defaulting overload.
        return getLongAttribute( "TIME_TO_LIVE" );
    }

    /**
     * setter method for <code>TIME_TO_LIVE</code>.
     */
    public void setTimeToLive( long value ) throws MgmtException
    {
        setLongAttribute( "TIME_TO_LIVE", value );
    }
    
    public IMgmtAttributeMetaData getTimeToLiveMetaData() throws MgmtException
    {
        return getAttributeMetaData( "TIME_TO_LIVE" );
    }

    /**
     * Helper method for getting compound attribute getAuthentication
     *
     * @return the attribute value
     *
     * @throws MgmtException
     */
    public IWsProtocolAuthenticationType getAuthentication()
        throws MgmtException
    {
        // AUTHENTICATION can only be reached through this wrapper. Unlike the trust store and
        // credentials, this class has no set or create method for it, so changes must go through
        // the setters on the returned sub-bean.
        return new WSProtocolUrlEndpointBean.WsProtocolAuthenticationType( this, "AUTHENTICATION", false );
    }

    public IMgmtAttributeMetaData getAuthenticationMetaData() throws MgmtException
    {
        return getAttributeMetaData( "AUTHENTICATION" );
    }

    /**
     * getter method for <code>URL</code>.
     */
    public String getUrl() throws MgmtException
    {
        return getStringAttribute( "URL" );
    }

    /**
     * setter method for <code>URL</code>.
     */
    public void setUrl( String value ) throws MgmtException
    {
        setStringAttribute( "URL", value );
    }
    
    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException
    {
        return getAttributeMetaData( "URL" );
    }

    /**
     * getter method for <code>DELIVERY_MODE</code>.
     */
    public String getDeliveryMode() throws MgmtException
    {
        return getStringAttribute( "DELIVERY_MODE" );
    }

    /**
     * setter method for <code>DELIVERY_MODE</code>.
     */
    public void setDeliveryMode( String value ) throws MgmtException
    {
        // The delivery mode is a free string here. No check limits it to particular values before
        // it is stored.
        setStringAttribute( "DELIVERY_MODE", value );
    }
    
    public IMgmtAttributeMetaData getDeliveryModeMetaData() throws MgmtException
    {
        return getAttributeMetaData( "DELIVERY_MODE" );
    }

    /**
     * Helper method for getting compound attribute getCredentials
     *
     * @return the attribute value
     *
     * @throws MgmtException
     */
    public ICredentialsType getCredentials()
        throws MgmtException
    {
        // Same on-demand wrapper pattern as getServiceTrustStore, over the CREDENTIALS key with
        // the flag false. Each call yields a fresh object.
        return new WSProtocolUrlEndpointBean.CredentialsType( this, "CREDENTIALS", false );
    }

    /**
     * Sets the compound attribute <code>CREDENTIALS</code>.
     */
    public void setCredentials( ICredentialsType value )
        throws MgmtException
    {
        // As with setServiceTrustStore, calling through super bypasses any subclass override of
        // setAttribute.
        super.setAttribute( "CREDENTIALS", value );
    }
    
    /**
     * Helper method for creating compound subbean of type ICredentialsType
     *
     * @return the compound subbean
     *
     * @throws MgmtException
     */
    public ICredentialsType createCredentials()
        throws MgmtException
    {
        // Passes true where getCredentials passes false. Apart from the key, this is the only
        // thing separating the two methods.
        return new WSProtocolUrlEndpointBean.CredentialsType( this, "CREDENTIALS", true );
    }

    public IMgmtAttributeMetaData getCredentialsMetaData() throws MgmtException
    {
        return getAttributeMetaData( "CREDENTIALS" );
    }

    /**
     * getter method for <code>UNDELIVERED_DESTINATION_TYPE</code>.
     */
    public String getUndeliveredDestinationType() throws MgmtException
    {
        return getStringAttribute( "UNDELIVERED_DESTINATION_TYPE" );
    }

    /**
     * setter method for <code>UNDELIVERED_DESTINATION_TYPE</code>.
     */
    public void setUndeliveredDestinationType( String value ) throws MgmtException
    {
        setStringAttribute( "UNDELIVERED_DESTINATION_TYPE", value );
    }
    
    public IMgmtAttributeMetaData getUndeliveredDestinationTypeMetaData() throws MgmtException
    {
        return getAttributeMetaData( "UNDELIVERED_DESTINATION_TYPE" );
    }

    /**
     * getter method for <code>PRESERVE_UNDELIVERED</code>.
     */
    public boolean getPreserveUndelivered() throws MgmtException
    {
        return getBooleanAttribute( "PRESERVE_UNDELIVERED" );
    }

    /**
     * For example, getPreserveUndelivered(true) on a bean lacking PRESERVE_UNDELIVERED returns
     * true. Any other MgmtException from the lookup still escapes.
     */
    public boolean getPreserveUndelivered(boolean defValue) throws MgmtException
    {
        try
        {
            return getBooleanAttribute( "PRESERVE_UNDELIVERED" );
        }
        catch( AttributeNotFoundException ex )
        {
            return defValue;
        } 
    }

    /**
     * setter method for <code>PRESERVE_UNDELIVERED</code>.
     */
    public void setPreserveUndelivered( boolean value ) throws MgmtException
    {
        setBooleanAttribute( "PRESERVE_UNDELIVERED", value );
    }
    
    public IMgmtAttributeMetaData getPreserveUndeliveredMetaData() throws MgmtException
    {
        return getAttributeMetaData( "PRESERVE_UNDELIVERED" );
    }

    ///////////////////////////////////////////////////////////////////////
    // Nested types to implement compound attributes
    ///////////////////////////////////////////////////////////////////////
    public static class AbstractWsKeystoreType extends MgmtSubBeanBase
        implements IAbstractWSProtocolUrlEndpointBean.IAbstractWsKeystoreType
    {
        /**
         * Sub-bean for the keystore compound attribute. It declares no fields and forwards parent,
         * attribute name and flag to MgmtSubBeanBase. The keys used below therefore go to
         * MgmtSubBeanBase's accessors on this sub-bean, not to the parent bean's.
         */
        public AbstractWsKeystoreType( IMgmtBase parent, String attrName, boolean bNew )
            throws MgmtException
        {
            super( parent, attrName, bNew );
        }
        
        /**
         * getter method for <code>KEYSTORE_FORMAT</code>.
         */
        public String getKeystoreFormat() throws MgmtException
        {
            // Format, location and password are three independent string keys. No check here ties
            // the format to the file found at the location.
            return getStringAttribute( "KEYSTORE_FORMAT" );
        }
        
        /**
         * setter method for <code>KEYSTORE_FORMAT</code>.
         */
        public void setKeystoreFormat( String value ) throws MgmtException
        {
            setStringAttribute( "KEYSTORE_FORMAT", value );
        }
        
        public IMgmtAttributeMetaData getKeystoreFormatMetaData() throws MgmtException
        {
            return getAttributeMetaData( "KEYSTORE_FORMAT" );
        }
        
        /**
         * getter method for <code>KEYSTORE_LOCATION</code>.
         */
        public String getKeystoreLocation() throws MgmtException
        {
            return getStringAttribute( "KEYSTORE_LOCATION" );
        }
        
        /**
         * setter method for <code>KEYSTORE_LOCATION</code>.
         */
        public void setKeystoreLocation( String value ) throws MgmtException
        {
            setStringAttribute( "KEYSTORE_LOCATION", value );
        }
        
        public IMgmtAttributeMetaData getKeystoreLocationMetaData() throws MgmtException
        {
            return getAttributeMetaData( "KEYSTORE_LOCATION" );
        }
        
        /**
         * getter method for <code>KEYSTORE_PASSWORD</code>.
         */
        public String getKeystorePassword() throws MgmtException
        {
            return getStringAttribute( "KEYSTORE_PASSWORD" );
        }
        
        /**
         * KEYSTORE_PASSWORD is the only keystore field with a defaulting getter. Reading an unset
         * format or location has no fallback and surfaces whatever the lookup raises.
         */
        public String getKeystorePassword(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute( "KEYSTORE_PASSWORD" );
            }
            catch( AttributeNotFoundException ex )
            {
                return defValue;
            } 
        }
        
        /**
         * setter method for <code>KEYSTORE_PASSWORD</code>.
         */
        public void setKeystorePassword( String value ) throws MgmtException
        {
            setStringAttribute( "KEYSTORE_PASSWORD", value );
        }
        
        public IMgmtAttributeMetaData getKeystorePasswordMetaData() throws MgmtException
        {
            return getAttributeMetaData( "KEYSTORE_PASSWORD" );
        }
    }
    
    /**
     * Sub-bean for AUTHENTICATION, built the same way as the keystore type. It holds three boolean
     * flags, each read and written through the inherited boolean accessors under its own key.
     */
    public static class AbstractWsProtocolAuthenticationType extends MgmtSubBeanBase
        implements IAbstractWSProtocolUrlEndpointBean.IAbstractWsProtocolAuthenticationType
    {
        public AbstractWsProtocolAuthenticationType( IMgmtBase parent, String attrName, boolean bNew )
            throws MgmtException
        {
            super( parent, attrName, bNew );
        }
        
        /**
         * getter method for <code>CONFIG_USER</code>.
         */
        public boolean getConfigUser() throws MgmtException
        {
            // The three flags are separate keys. Nothing here prevents several of them being true
            // at once, or all of them being false.
            return getBooleanAttribute( "CONFIG_USER" );
        }
        
        /**
         * setter method for <code>CONFIG_USER</code>.
         */
        public void setConfigUser( boolean value ) throws MgmtException
        {
            setBooleanAttribute( "CONFIG_USER", value );
        }
        
        public IMgmtAttributeMetaData getConfigUserMetaData() throws MgmtException
        {
            return getAttributeMetaData( "CONFIG_USER" );
        }
        
        /**
         * getter method for <code>HTTP_BASIC</code>.
         */
        public boolean getHttpBasic() throws MgmtException
        {
            return getBooleanAttribute( "HTTP_BASIC" );
        }
        
        /**
         * setter method for <code>HTTP_BASIC</code>.
         */
        public void setHttpBasic( boolean value ) throws MgmtException
        {
            // Like the other flag setters, this writes only its own key and leaves the sibling
            // flags as they are.
            setBooleanAttribute( "HTTP_BASIC", value );
        }
        
        public IMgmtAttributeMetaData getHttpBasicMetaData() throws MgmtException
        {
            return getAttributeMetaData( "HTTP_BASIC" );
        }
        
        /**
         * getter method for <code>SSL_CERTIFICATE</code>.
         */
        public boolean getSslCertificate() throws MgmtException
        {
            return getBooleanAttribute( "SSL_CERTIFICATE" );
        }
        
        /**
         * setter method for <code>SSL_CERTIFICATE</code>.
         */
        public void setSslCertificate( boolean value ) throws MgmtException
        {
            setBooleanAttribute( "SSL_CERTIFICATE", value );
        }
        
        public IMgmtAttributeMetaData getSslCertificateMetaData() throws MgmtException
        {
            return getAttributeMetaData( "SSL_CERTIFICATE" );
        }
    }
    
    /**
     * Sub-bean for CREDENTIALS, built the same way. Each of its four string fields has a
     * defaulting getter as well as a plain one.
     */
    public static class AbstractCredentialsType extends MgmtSubBeanBase
        implements IAbstractWSProtocolUrlEndpointBean.IAbstractCredentialsType
    {
        public AbstractCredentialsType( IMgmtBase parent, String attrName, boolean bNew )
            throws MgmtException
        {
            super( parent, attrName, bNew );
        }
        
        /**
         * getter method for <code>X509TOKEN_PASSWORD</code>.
         */
        public String getX509tokenPassword() throws MgmtException
        {
            return getStringAttribute( "X509TOKEN_PASSWORD" );
        }
        
        /**
         * Example: on a credentials sub-bean with no X509TOKEN_PASSWORD,
         * getX509tokenPassword(null) returns null instead of throwing.
         */
        public String getX509tokenPassword(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute( "X509TOKEN_PASSWORD" );
            }
            catch( AttributeNotFoundException ex )
            {
                return defValue;
            } 
        }
        
        /**
         * setter method for <code>X509TOKEN_PASSWORD</code>.
         */
        public void setX509tokenPassword( String value ) throws MgmtException
        {
            setStringAttribute( "X509TOKEN_PASSWORD", value );
        }
        
        public IMgmtAttributeMetaData getX509tokenPasswordMetaData() throws MgmtException
        {
            return getAttributeMetaData( "X509TOKEN_PASSWORD" );
        }
        
        /**
         * getter method for <code>USERNAMETOKEN_USERNAME</code>.
         */
        public String getUsernametokenUsername() throws MgmtException
        {
            return getStringAttribute( "USERNAMETOKEN_USERNAME" );
        }
        
        /**
         * Same defaulting pattern for the username-token user name. Only the missing-attribute
         * case falls back to defValue.
         */
        public String getUsernametokenUsername(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute( "USERNAMETOKEN_USERNAME" );
            }
            catch( AttributeNotFoundException ex )
            {
                return defValue;
            } 
        }
        
        /**
         * setter method for <code>USERNAMETOKEN_USERNAME</code>.
         */
        public void setUsernametokenUsername( String value ) throws MgmtException
        {
            setStringAttribute( "USERNAMETOKEN_USERNAME", value );
        }
        
        public IMgmtAttributeMetaData getUsernametokenUsernameMetaData() throws MgmtException
        {
            return getAttributeMetaData( "USERNAMETOKEN_USERNAME" );
        }
        
        /**
         * getter method for <code>USERNAMETOKEN_PASSWORD</code>.
         */
        public String getUsernametokenPassword() throws MgmtException
        {
            return getStringAttribute( "USERNAMETOKEN_PASSWORD" );
        }
        
        public String getUsernametokenPassword(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute( "USERNAMETOKEN_PASSWORD" );
            }
            catch( AttributeNotFoundException ex )
            {
                return defValue;
            } 
        }
        
        /**
         * setter method for <code>USERNAMETOKEN_PASSWORD</code>.
         */
        public void setUsernametokenPassword( String value ) throws MgmtException
        {
            // The username-token password and the X.509 token password are stored under different
            // keys. Setting one does not touch the other.
            setStringAttribute( "USERNAMETOKEN_PASSWORD", value );
        }
        
        public IMgmtAttributeMetaData getUsernametokenPasswordMetaData() throws MgmtException
        {
            return getAttributeMetaData( "USERNAMETOKEN_PASSWORD" );
        }
        
        /**
         * getter method for <code>X509TOKEN_ALIAS</code>.
         */
        public String getX509tokenAlias() throws MgmtException
        {
            return getStringAttribute( "X509TOKEN_ALIAS" );
        }
        
        /**
         * Defaulting variant for the X.509 alias. As with the other three credential fields, only
         * AttributeNotFoundException is turned into defValue.
         */
        public String getX509tokenAlias(String defValue) throws MgmtException
        {
            try
            {
                return getStringAttribute( "X509TOKEN_ALIAS" );
            }
            catch( AttributeNotFoundException ex )
            {
                return defValue;
            } 
        }
        
        /**
         * setter method for <code>X509TOKEN_ALIAS</code>.
         */
        public void setX509tokenAlias( String value ) throws MgmtException
        {
            setStringAttribute( "X509TOKEN_ALIAS", value );
        }
        
        public IMgmtAttributeMetaData getX509tokenAliasMetaData() throws MgmtException
        {
            // Last of the credential metadata lookups. Like the others, it returns the descriptor
            // stored for the key rather than the value.
            return getAttributeMetaData( "X509TOKEN_ALIAS" );
        }
    }
}
