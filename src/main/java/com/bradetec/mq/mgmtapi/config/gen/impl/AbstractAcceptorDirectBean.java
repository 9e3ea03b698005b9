/*
 * Exposes the acceptor configuration element as typed accessors over the string-keyed attribute
 * store inherited from MgmtBeanBase: each getter, setter and metadata method forwards to
 * getStringAttribute, setStringAttribute, getBooleanAttribute, setBooleanAttribute or
 * getAttributeMetaData under one fixed key. Nested structures are reached by building wrapper
 * objects on demand: the acceptor passes itself as parent to a protocol map wrapper and an SSL
 * parameters wrapper, and the SSL sub-bean in turn parents a JSSE parameters wrapper. No fields
 * are declared; all state lives in the base classes, keyed by attribute name. Overloads that take
 * a default turn an AttributeNotFoundException into that default, while the plain getters let it
 * propagate.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorDirectConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorDirectBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorDirectBean;

/** AbstractAcceptorDirectBean
 *  
 *  Bean implementation class of the acceptor element
 */
public abstract class AbstractAcceptorDirectBean 
    extends MgmtBeanBase    implements IAcceptorDirectConstants,
                                    IAcceptorDirectBean
{

    /**
     * Created through a MgmtBeanFactory, which goes straight to MgmtBeanBase; the class is
     * abstract, so only subclasses are ever instantiated.
     */
    public AbstractAcceptorDirectBean( MgmtBeanFactory factory )
    {
        super( factory );
    }

/** Implementation */
    public java.lang.String getAcceptorType()
        throws MgmtException
    {
        
        // ACCEPTOR_TYPE has only a getter and a metadata accessor here, so this class offers no
        // way to change it, and with no default overload an AttributeNotFoundException from the
        // lookup reaches the caller.
        return getStringAttribute( "ACCEPTOR_TYPE" );
    }
    
    public IMgmtAttributeMetaData getAcceptorTypeMetaData()
        throws MgmtException
    {
        
        // Metadata is fetched under the same key as the value, so renaming a key means changing
        // both the value accessors and this lookup together.
        return getAttributeMetaData( "ACCEPTOR_TYPE" );
    }
    
/** Implementation */
    public IAcceptorDirectBean.IAcceptorProtocolMapType getProtocols()
        throws MgmtException
    {
        
        // Each call builds a new map wrapper over PROTOCOLS with isNew false, attaching to the
        // existing entry rather than asking for a new one; callers get a distinct object every
        // time, so comparing two results by identity says nothing.
        return new AcceptorDirectBean.AcceptorProtocolMapType( this, "PROTOCOLS", false );
    }
    
    public IMgmtAttributeMetaData getProtocolsMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "PROTOCOLS" );
    }
    
/** Implementation */
    public java.lang.String getAcceptorUrl()
        throws MgmtException
    {
        
        // ACCEPTOR_URL and ACCEPTOR_NAME have setters but no default-taking getter, so reading
        // either while it is unset propagates the lookup exception instead of yielding a fallback.
        return getStringAttribute( "ACCEPTOR_URL" );
    }
    
    public void setAcceptorUrl(java.lang.String value)
        throws MgmtException
    {
        
        setStringAttribute( "ACCEPTOR_URL", value);
    }
    
    public IMgmtAttributeMetaData getAcceptorUrlMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "ACCEPTOR_URL" );
    }
    
/** Implementation */
    public java.lang.String getAcceptorName()
        throws MgmtException
    {
        
        return getStringAttribute( "ACCEPTOR_NAME" );
    }
    
    public void setAcceptorName(java.lang.String value)
        throws MgmtException
    {
        
        setStringAttribute( "ACCEPTOR_NAME", value);
    }
    
    public IMgmtAttributeMetaData getAcceptorNameMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "ACCEPTOR_NAME" );
    }
    
/** Implementation */
    public java.lang.String getAcceptorExternalUrl()
        throws MgmtException
    {
        
        // The plain form lets a missing ACCEPTOR_EXTERNAL_URL raise its exception; use the
        // overload below when absence is an expected case.
        return getStringAttribute( "ACCEPTOR_EXTERNAL_URL" );
    }

    public java.lang.String getAcceptorExternalUrl(java.lang.String defValue)
        throws MgmtException
    {
        try {
        
        // Only AttributeNotFoundException is converted into defValue; any other exception from the
        // lookup still propagates, and a null defValue is returned as null.
        return getStringAttribute( "ACCEPTOR_EXTERNAL_URL" );
        } catch ( AttributeNotFoundException e ) {
            return defValue;
        }
    }
    
    public void setAcceptorExternalUrl(java.lang.String value)
        throws MgmtException
    {
        
        setStringAttribute( "ACCEPTOR_EXTERNAL_URL", value);
    }
    
    public IMgmtAttributeMetaData getAcceptorExternalUrlMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "ACCEPTOR_EXTERNAL_URL" );
    }
    
/** Implementation */
    public IAcceptorDirectBean.ISslParametersType getSslParameters()
        throws MgmtException
    {
        
        // Like getProtocols, returns a fresh SslParametersType bound to SSL_PARAMETERS with isNew
        // false; at acceptor level there is no setter or create method for this section, unlike
        // JSSE_PARAMETERS inside it.
        return new AcceptorDirectBean.SslParametersType( this, "SSL_PARAMETERS", false );
    }
    
    public IMgmtAttributeMetaData getSslParametersMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "SSL_PARAMETERS" );
    }
    
//------------------------------------------------------------
//
//    The classes below implement the methods of the nested
//         type interfaces
//
//------------------------------------------------------------

    /** Type class implementation */
    public static class AbstractAcceptorProtocolMapType
        extends MgmtMapBase implements IAbstractAcceptorDirectBean.IAbstractAcceptorProtocolMapType
    {
        /**
         * The parent and attribute name place this map inside its owning bean; isNew separates a
         * newly created map (true) from an existing one (false, as getProtocols passes).
         */
        public AbstractAcceptorProtocolMapType( IMgmtBase parent, String name, boolean isNew )
            throws MgmtException
        {
            super( parent, name, isNew );
        }

        public IMgmtBeanBase getItem(java.lang.String key )
            throws MgmtException
        {
            // The cast assumes each value in the map is a bean, so an entry of another type raises
            // ClassCastException here rather than in the caller.
            return (IMgmtBeanBase)super.getAttribute( key );
        }
    
        public void addItem( java.lang.String key, IMgmtBeanBase value )
            throws MgmtException
        {
            // Keys are protocol strings and values are whole beans, stored through MgmtMapBase.add
            // under the given key.
            super.add( key , value );
        }
    
        public void deleteItem(java.lang.String key )
            throws MgmtException
        {
            super.delete( key );
        }


        public IMgmtAttributeMetaData getItemMetaData()
            throws MgmtException
        {
            // A single metadata entry under the key item describes every value in the map, rather
            // than one entry per protocol key.
            return getAttributeMetaData( "item" );
        }
    }
    
    /** Bean implementation of the AcceptorDirect/SslParameters type
     *
     */
    public static class AbstractSslParametersType 
        extends MgmtSubBeanBase implements IAbstractAcceptorDirectBean.IAbstractSslParametersType
    {
        /**
         * Forwards parent, attribute name and the isNew flag unchanged to MgmtSubBeanBase, which
         * owns the attribute storage for this SSL section.
         */
        public AbstractSslParametersType( IMgmtBase parent, String name, boolean isNew )
            throws MgmtException
        {
            super( parent, name, isNew );
        }

        /** Implementation */
        public boolean getSslClientAuthentication()
            throws MgmtException
        {
            
            // Boolean attributes go through getBooleanAttribute; this plain form propagates a
            // missing attribute, while the overload below returns the supplied default.
            return getBooleanAttribute( "SSL_CLIENT_AUTHENTICATION" );
        }
        
        /** Implementation */
        public boolean getSslClientAuthentication( boolean defValue )
            throws MgmtException
        {
            try {
            
            // For example, if SSL_CLIENT_AUTHENTICATION was never set and the lookup raises
            // AttributeNotFoundException, getSslClientAuthentication(false) returns false and
            // getSslClientAuthentication(true) returns true.
            return getBooleanAttribute( "SSL_CLIENT_AUTHENTICATION" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setSslClientAuthentication(boolean value)
            throws MgmtException
        {
            
            setBooleanAttribute( "SSL_CLIENT_AUTHENTICATION", value);
        }
        
        public IMgmtAttributeMetaData getSslClientAuthenticationMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "SSL_CLIENT_AUTHENTICATION" );
        }
        
        /** Implementation */
        public java.lang.String getSslCertificateChainForm()
            throws MgmtException
        {
            
            return getStringAttribute( "SSL_CERTIFICATE_CHAIN_FORM" );
        }
        
        /** Implementation */
        public java.lang.String getSslCertificateChainForm( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // Same fallback pattern as the other optional string attributes: only a missing
            // attribute yields defValue.
            return getStringAttribute( "SSL_CERTIFICATE_CHAIN_FORM" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setSslCertificateChainForm(java.lang.String value)
            throws MgmtException
        {
            
            // The value is passed through unchecked, so null or an empty string reaches
            // setStringAttribute exactly as given.
            setStringAttribute( "SSL_CERTIFICATE_CHAIN_FORM", value);
        }
        
        public IMgmtAttributeMetaData getSslCertificateChainFormMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "SSL_CERTIFICATE_CHAIN_FORM" );
        }
        
        /** Implementation */
        public java.lang.String getSslPrivateKey()
            throws MgmtException
        {
            
            return getStringAttribute( "SSL_PRIVATE_KEY" );
        }
        
        /** Implementation */
        public java.lang.String getSslPrivateKey( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // A missing SSL_PRIVATE_KEY yields defValue; any other failure from the lookup still
            // reaches the caller.
            return getStringAttribute( "SSL_PRIVATE_KEY" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setSslPrivateKey(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "SSL_PRIVATE_KEY", value);
        }
        
        public IMgmtAttributeMetaData getSslPrivateKeyMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "SSL_PRIVATE_KEY" );
        }
        
        /** Implementation */
        public java.lang.String getSslCaCertificatesDir()
            throws MgmtException
        {
            
            return getStringAttribute( "SSL_CA_CERTIFICATES_DIR" );
        }
        
        /** Implementation */
        public java.lang.String getSslCaCertificatesDir( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // The directory is held as a plain string; this method neither checks that the path
            // exists nor normalises it.
            return getStringAttribute( "SSL_CA_CERTIFICATES_DIR" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setSslCaCertificatesDir(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "SSL_CA_CERTIFICATES_DIR", value);
        }
        
        public IMgmtAttributeMetaData getSslCaCertificatesDirMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "SSL_CA_CERTIFICATES_DIR" );
        }
        
        /** Implementation */
        public java.lang.String getSslCipherSuites()
            throws MgmtException
        {
            
            // The whole suite list is one String; this class neither splits nor validates it, so
            // its format is whatever the writer stored.
            return getStringAttribute( "SSL_CIPHER_SUITES" );
        }
        
        /** Implementation */
        public java.lang.String getSslCipherSuites( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            return getStringAttribute( "SSL_CIPHER_SUITES" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setSslCipherSuites(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "SSL_CIPHER_SUITES", value);
        }
        
        public IMgmtAttributeMetaData getSslCipherSuitesMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "SSL_CIPHER_SUITES" );
        }
        
        /** Implementation */
        public java.lang.String getSslCertificateChain()
            throws MgmtException
        {
            
            return getStringAttribute( "SSL_CERTIFICATE_CHAIN" );
        }
        
        /** Implementation */
        public java.lang.String getSslCertificateChain( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // Paired with SSL_CERTIFICATE_CHAIN_FORM above, but each is read and written
            // independently; nothing here keeps the two consistent.
            return getStringAttribute( "SSL_CERTIFICATE_CHAIN" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setSslCertificateChain(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "SSL_CERTIFICATE_CHAIN", value);
        }
        
        public IMgmtAttributeMetaData getSslCertificateChainMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "SSL_CERTIFICATE_CHAIN" );
        }
        
        /** Implementation */
        public IAcceptorDirectBean.IJsseParametersType getJsseParameters()
            throws MgmtException
        {
            
            // Builds a JsseParametersType with this SSL sub-bean as parent and isNew false,
            // attaching to the existing JSSE_PARAMETERS entry; a new wrapper is returned on every
            // call.
            return new AcceptorDirectBean.JsseParametersType( this, "JSSE_PARAMETERS", false );
        }
        
        public void setJsseParameters(IAcceptorDirectBean.IJsseParametersType value)
            throws MgmtException
        {
            
            // Unlike the scalar setters, this hands the whole nested bean to super.setAttribute
            // under JSSE_PARAMETERS instead of a typed string or boolean setter.
            super.setAttribute( "JSSE_PARAMETERS", value);
        }
        
        public IAcceptorDirectBean.IJsseParametersType createJsseParameters()
            throws MgmtException
        {
            
            // Passing isNew true is the only thing that separates this from getJsseParameters;
            // both wrap the same JSSE_PARAMETERS key under this parent.
            return new AcceptorDirectBean.JsseParametersType( this, "JSSE_PARAMETERS", true );
        }
        
        public IMgmtAttributeMetaData getJsseParametersMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "JSSE_PARAMETERS" );
        }
        
        /** Implementation */
        public java.lang.String getSslPrivateKeyPassword()
            throws MgmtException
        {
            
            return getStringAttribute( "SSL_PRIVATE_KEY_PASSWORD" );
        }
        
        /** Implementation */
        public java.lang.String getSslPrivateKeyPassword( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // Returns the stored password string unaltered, or defValue when the attribute is
            // absent.
            return getStringAttribute( "SSL_PRIVATE_KEY_PASSWORD" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setSslPrivateKeyPassword(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "SSL_PRIVATE_KEY_PASSWORD", value);
        }
        
        public IMgmtAttributeMetaData getSslPrivateKeyPasswordMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "SSL_PRIVATE_KEY_PASSWORD" );
        }
    }
    
    /** Bean implementation of the AcceptorDirect/JsseParameters type
     *
     */
    public static class AbstractJsseParametersType 
        extends MgmtSubBeanBase implements IAbstractAcceptorDirectBean.IAbstractJsseParametersType
    {
        /**
         * Forwards parent, attribute name and isNew to MgmtSubBeanBase; getJsseParameters and
         * createJsseParameters in the SSL section build the concrete subclass with false and true
         * respectively.
         */
        public AbstractJsseParametersType( IMgmtBase parent, String name, boolean isNew )
            throws MgmtException
        {
            super( parent, name, isNew );
        }

        /** Implementation */
        public java.lang.String getJsseKeystorePassword()
            throws MgmtException
        {
            
            return getStringAttribute( "JSSE_KEYSTORE_PASSWORD" );
        }
        
        /** Implementation */
        public java.lang.String getJsseKeystorePassword( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // As with the other optional JSSE strings, only AttributeNotFoundException is mapped
            // to defValue.
            return getStringAttribute( "JSSE_KEYSTORE_PASSWORD" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setJsseKeystorePassword(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "JSSE_KEYSTORE_PASSWORD", value);
        }
        
        public IMgmtAttributeMetaData getJsseKeystorePasswordMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "JSSE_KEYSTORE_PASSWORD" );
        }
        
        /** Implementation */
        public java.lang.String getJsseTrustmanager()
            throws MgmtException
        {
            
            return getStringAttribute( "JSSE_TRUSTMANAGER" );
        }
        
        /** Implementation */
        public java.lang.String getJsseTrustmanager( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // The trust manager setting is a free string; this class attaches no meaning to it
            // beyond storing it under JSSE_TRUSTMANAGER.
            return getStringAttribute( "JSSE_TRUSTMANAGER" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setJsseTrustmanager(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "JSSE_TRUSTMANAGER", value);
        }
        
        public IMgmtAttributeMetaData getJsseTrustmanagerMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "JSSE_TRUSTMANAGER" );
        }
        
        /** Implementation */
        public java.lang.String getJsseKeystoreLocation()
            throws MgmtException
        {
            
            return getStringAttribute( "JSSE_KEYSTORE_LOCATION" );
        }
        
        /** Implementation */
        public java.lang.String getJsseKeystoreLocation( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // Falls back to defValue only when the keystore location is missing; an empty stored
            // string is returned as is.
            return getStringAttribute( "JSSE_KEYSTORE_LOCATION" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setJsseKeystoreLocation(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "JSSE_KEYSTORE_LOCATION", value);
        }
        
        public IMgmtAttributeMetaData getJsseKeystoreLocationMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "JSSE_KEYSTORE_LOCATION" );
        }
        
        /** Implementation */
        public java.lang.String getJsseTruststorePassword()
            throws MgmtException
        {
            
            return getStringAttribute( "JSSE_TRUSTSTORE_PASSWORD" );
        }
        
        /** Implementation */
        public java.lang.String getJsseTruststorePassword( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // Same fallback rule as the keystore password: missing gives defValue, other failures
            // propagate.
            return getStringAttribute( "JSSE_TRUSTSTORE_PASSWORD" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setJsseTruststorePassword(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "JSSE_TRUSTSTORE_PASSWORD", value);
        }
        
        public IMgmtAttributeMetaData getJsseTruststorePasswordMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "JSSE_TRUSTSTORE_PASSWORD" );
        }
        
        /** Implementation */
        public java.lang.String getJsseTruststoreType()
            throws MgmtException
        {
            
            // JSSE_TRUSTSTORE_TYPE and JSSE_KEYSTORE_TYPE have no default-taking overload, unlike
            // the locations and passwords, so reading either while unset propagates the lookup
            // exception.
            return getStringAttribute( "JSSE_TRUSTSTORE_TYPE" );
        }
        
        public void setJsseTruststoreType(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "JSSE_TRUSTSTORE_TYPE", value);
        }
        
        public IMgmtAttributeMetaData getJsseTruststoreTypeMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "JSSE_TRUSTSTORE_TYPE" );
        }
        
        /** Implementation */
        public java.lang.String getJsseKeystoreType()
            throws MgmtException
        {
            
            // No default overload exists for the keystore type, so callers must handle the lookup
            // exception themselves when it may be absent.
            return getStringAttribute( "JSSE_KEYSTORE_TYPE" );
        }
        
        public void setJsseKeystoreType(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "JSSE_KEYSTORE_TYPE", value);
        }
        
        public IMgmtAttributeMetaData getJsseKeystoreTypeMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "JSSE_KEYSTORE_TYPE" );
        }
        
        /** Implementation */
        public java.lang.String getJsseKeystoreAlias()
            throws MgmtException
        {
            
            return getStringAttribute( "JSSE_KEYSTORE_ALIAS" );
        }
        
        /** Implementation */
        public java.lang.String getJsseKeystoreAlias( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // Returns defValue when no alias is stored; the alias is otherwise returned exactly as
            // written by setJsseKeystoreAlias.
            return getStringAttribute( "JSSE_KEYSTORE_ALIAS" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setJsseKeystoreAlias(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "JSSE_KEYSTORE_ALIAS", value);
        }
        
        public IMgmtAttributeMetaData getJsseKeystoreAliasMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "JSSE_KEYSTORE_ALIAS" );
        }
        
        /** Implementation */
        public java.lang.String getJsseTruststoreLocation()
            throws MgmtException
        {
            
            return getStringAttribute( "JSSE_TRUSTSTORE_LOCATION" );
        }
        
        /** Implementation */
        public java.lang.String getJsseTruststoreLocation( java.lang.String defValue )
            throws MgmtException
        {
            try {
            
            // Missing truststore location maps to defValue, matching the keystore location
            // overload above.
            return getStringAttribute( "JSSE_TRUSTSTORE_LOCATION" );
            } catch ( AttributeNotFoundException e ) {
                return defValue;
            }
        }
        
        public void setJsseTruststoreLocation(java.lang.String value)
            throws MgmtException
        {
            
            setStringAttribute( "JSSE_TRUSTSTORE_LOCATION", value);
        }
        
        public IMgmtAttributeMetaData getJsseTruststoreLocationMetaData()
            throws MgmtException
        {
            
            // Keyed identically to the truststore location accessors, so this metadata describes
            // the same attribute they read and write.
            return getAttributeMetaData( "JSSE_TRUSTSTORE_LOCATION" );
        }
    }
 
}
