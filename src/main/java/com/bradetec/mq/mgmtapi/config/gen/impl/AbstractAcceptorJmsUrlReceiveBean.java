/*
 * Presents the JMS URL receive acceptor element as typed accessors over MgmtBeanBase's attribute
 * store, each method forwarding to a string, boolean or metadata lookup under one fixed key. USER
 * and URL are writable, TYPE and AUTHENTICATION are read-only through this class, and only USER
 * has an overload that falls back to a caller-supplied default when the attribute is missing. The
 * authentication flags live in a nested sub-bean reached through getAuthentication, which builds a
 * fresh wrapper with this bean as parent on every call.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorJmsUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorJmsUrlReceiveConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorJmsUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorJmsUrlReceiveBean;

/** AbstractAcceptorJmsUrlReceiveBean
 *  
 *  Bean implementation class of the JMS URL receive acceptor element
 */
public abstract class AbstractAcceptorJmsUrlReceiveBean 
    extends MgmtBeanBase    implements IAcceptorJmsUrlReceiveConstants,
                                    IAcceptorJmsUrlReceiveBean
{

    /**
     * The factory is handed straight to MgmtBeanBase; being abstract, this class is only
     * constructed through subclasses.
     */
    public AbstractAcceptorJmsUrlReceiveBean( MgmtBeanFactory factory )
    {
        super( factory );
    }

/** Implementation */
    public java.lang.String getUser()
        throws MgmtException
    {
        
        return getStringAttribute( "USER" );
    }
    
    /** Implementation */
    public java.lang.String getUser( java.lang.String defValue )
        throws MgmtException
    {
        try {
        
        // Only AttributeNotFoundException becomes defValue; for example getUser(null) returns null
        // when no USER is stored, while other exceptions still propagate.
        return getStringAttribute( "USER" );
        } catch ( AttributeNotFoundException e ) {
            return defValue;
        }
    }
    
    public void setUser(java.lang.String value)
        throws MgmtException
    {
        
        setStringAttribute( "USER", value);
    }
    
    public IMgmtAttributeMetaData getUserMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "USER" );
    }
    
/** Implementation */
    public java.lang.String getType()
        throws MgmtException
    {
        
        // TYPE has no setter here, and without a default overload a missing value raises the
        // lookup exception to the caller.
        return getStringAttribute( "TYPE" );
    }
    
    public IMgmtAttributeMetaData getTypeMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "TYPE" );
    }
    
/** Implementation */
    public IAcceptorJmsUrlReceiveBean.IAcceptorDirectAuthenticationType getAuthentication()
        throws MgmtException
    {
        
        // Returns a new authentication wrapper over AUTHENTICATION with isNew false, so it
        // attaches to the existing section; there is no create or set method for it at this level.
        return new AcceptorJmsUrlReceiveBean.AcceptorDirectAuthenticationType( this, "AUTHENTICATION", false );
    }
    
    public IMgmtAttributeMetaData getAuthenticationMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "AUTHENTICATION" );
    }
    
/** Implementation */
    public java.lang.String getUrl()
        throws MgmtException
    {
        
        // URL is read and written as a plain string with no default overload, so reading it while
        // unset propagates the lookup exception.
        return getStringAttribute( "URL" );
    }
    
    public void setUrl(java.lang.String value)
        throws MgmtException
    {
        
        setStringAttribute( "URL", value);
    }
    
    public IMgmtAttributeMetaData getUrlMetaData()
        throws MgmtException
    {
        
        return getAttributeMetaData( "URL" );
    }
    
//------------------------------------------------------------
//
//    The classes below implement the methods of the nested
//         type interfaces
//
//------------------------------------------------------------

    
    /** Bean implementation of the AcceptorJmsUrlReceive/AcceptorDirectAuthentication type
     *
     */
    public static class AbstractAcceptorDirectAuthenticationType 
        extends MgmtSubBeanBase implements IAbstractAcceptorJmsUrlReceiveBean.IAbstractAcceptorDirectAuthenticationType
    {
        /**
         * Forwards parent, attribute name and isNew unchanged to MgmtSubBeanBase, which holds the
         * flags below.
         */
        public AbstractAcceptorDirectAuthenticationType( IMgmtBase parent, String name, boolean isNew )
            throws MgmtException
        {
            super( parent, name, isNew );
        }

        /** Implementation */
        public boolean getHttpHeader()
            throws MgmtException
        {
            
            // Each authentication flag is an independent boolean; nothing here stops several from
            // being set at once or requires any to be true.
            return getBooleanAttribute( "HTTP_HEADER" );
        }
        
        public void setHttpHeader(boolean value)
            throws MgmtException
        {
            
            setBooleanAttribute( "HTTP_HEADER", value);
        }
        
        public IMgmtAttributeMetaData getHttpHeaderMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "HTTP_HEADER" );
        }
        
        /** Implementation */
        public boolean getConfigUser()
            throws MgmtException
        {
            
            // Like the other flags, a missing CONFIG_USER is not defaulted here, so the lookup
            // exception reaches the caller.
            return getBooleanAttribute( "CONFIG_USER" );
        }
        
        public void setConfigUser(boolean value)
            throws MgmtException
        {
            
            setBooleanAttribute( "CONFIG_USER", value);
        }
        
        public IMgmtAttributeMetaData getConfigUserMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "CONFIG_USER" );
        }
        
        /** Implementation */
        public boolean getHttpBasic()
            throws MgmtException
        {
            
            return getBooleanAttribute( "HTTP_BASIC" );
        }
        
        public void setHttpBasic(boolean value)
            throws MgmtException
        {
            
            setBooleanAttribute( "HTTP_BASIC", value);
        }
        
        public IMgmtAttributeMetaData getHttpBasicMetaData()
            throws MgmtException
        {
            
            return getAttributeMetaData( "HTTP_BASIC" );
        }
        
        /** Implementation */
        public boolean getSslCertificate()
            throws MgmtException
        {
            
            return getBooleanAttribute( "SSL_CERTIFICATE" );
        }
        
        public void setSslCertificate(boolean value)
            throws MgmtException
        {
            
            setBooleanAttribute( "SSL_CERTIFICATE", value);
        }
        
        public IMgmtAttributeMetaData getSslCertificateMetaData()
            throws MgmtException
        {
            
            // Metadata shares the SSL_CERTIFICATE key with its getter and setter, so all three
            // must change together if the key is renamed.
            return getAttributeMetaData( "SSL_CERTIFICATE" );
        }
    }
 
}
