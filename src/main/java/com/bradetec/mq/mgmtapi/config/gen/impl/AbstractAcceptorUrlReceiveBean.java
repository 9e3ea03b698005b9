package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorUrlReceiveConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorUrlReceiveBean;

/**
 * Configuration bean for acceptors receiving messages via a URL.
 */
public abstract class AbstractAcceptorUrlReceiveBean extends MgmtBeanBase
    implements IAcceptorUrlReceiveConstants, 
               IAcceptorUrlReceiveBean
{
    /**
     * Sub-Bean type for tag "authentication".
     */
    public static class AbstractAcceptorDirectAuthenticationType extends MgmtSubBeanBase
        implements IAbstractAcceptorUrlReceiveBean.IAbstractAcceptorDirectAuthenticationType
    {
        /**
         * Wraps the "AUTHENTICATION" node. The outer bean builds it through the concrete
         * AcceptorDirectAuthenticationType with isNew false. Each mode below is a separate boolean
         * attribute. Setting one never clears another, so several modes can be enabled together.
         */
        public AbstractAcceptorDirectAuthenticationType(IMgmtBase parent, String tag, boolean isNew) throws MgmtException
        {
            super(parent, tag, isNew);
        }

        
        /**
         * The http header contains authentication information: Http header contains
         * authentication information: ProxyToken.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public boolean getHttpHeader() throws MgmtException
        {
            // No getter in this type has a defaulting overload. A flag missing from the
            // configuration surfaces as an exception rather than as false.
            return getBooleanAttribute("HTTP_HEADER");
        }
        /**
         * The http header contains authentication information: Http header contains
         * authentication information: ProxyToken.
         * 
         * @param httpHeader new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setHttpHeader(boolean httpHeader) throws MgmtException
        {
            setBooleanAttribute("HTTP_HEADER", httpHeader);
        }

        
        /**
         * Returns the management attribute meta-data for the httpHeader attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getHttpHeaderMetaData() throws MgmtException
        {
            return getAttributeMetaData("HTTP_HEADER");
        }
        
        
        /**
         * User credentials in the config will be used for client authentication.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public boolean getConfigUser() throws MgmtException
        {
            return getBooleanAttribute("CONFIG_USER");
        }
        /**
         * User credentials in the config will be used for client authentication.
         * 
         * @param configUser new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setConfigUser(boolean configUser) throws MgmtException
        {
            setBooleanAttribute("CONFIG_USER", configUser);
        }

        
        /**
         * Returns the management attribute meta-data for the configUser attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getConfigUserMetaData() throws MgmtException
        {
            return getAttributeMetaData("CONFIG_USER");
        }
        
        
        /**
         * The 'authorization:' header of the http header contains UN:PW Base64 encoded:
         * Http header contains Basic user name and password (Base64 encoded).
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public boolean getHttpBasic() throws MgmtException
        {
            // The user name for this mode is the USER attribute on the outer bean, not a field of
            // this sub-bean.
            return getBooleanAttribute("HTTP_BASIC");
        }
        /**
         * The 'authorization:' header of the http header contains UN:PW Base64 encoded:
         * Http header contains Basic user name and password (Base64 encoded).
         * 
         * @param httpBasic new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setHttpBasic(boolean httpBasic) throws MgmtException
        {
            setBooleanAttribute("HTTP_BASIC", httpBasic);
        }

        
        /**
         * Returns the management attribute meta-data for the httpBasic attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getHttpBasicMetaData() throws MgmtException
        {
            return getAttributeMetaData("HTTP_BASIC");
        }
        
        
        /**
         * Attempt a SSL Certificate Exchange to authenticate the client: Client
         * authenticates via SSL using exchanged Client Certificate.
         * 
         * @return value of the sub-attribute
         * @throws MgmtException on failure
         */
        public boolean getSslCertificate() throws MgmtException
        {
            return getBooleanAttribute("SSL_CERTIFICATE");
        }
        /**
         * Attempt a SSL Certificate Exchange to authenticate the client: Client
         * authenticates via SSL using exchanged Client Certificate.
         * 
         * @param sslCertificate new value of the sub-attribute
         * @throws MgmtException on failure
         */
        public void setSslCertificate(boolean sslCertificate) throws MgmtException
        {
            setBooleanAttribute("SSL_CERTIFICATE", sslCertificate);
        }

        
        /**
         * Returns the management attribute meta-data for the sslCertificate attribute.
         * 
         * @return the attribute meta-data
         * @throws MgmtException on failure
         */
        public IMgmtAttributeMetaData getSslCertificateMetaData() throws MgmtException
        {
            return getAttributeMetaData("SSL_CERTIFICATE");
        }
        
    }
    
    
    public AbstractAcceptorUrlReceiveBean(MgmtBeanFactory factory)
    {
        // Top-level bean; the factory goes to MgmtBeanBase. Its authentication sub-bean is the
        // concrete type from AcceptorUrlReceiveBean.
        super(factory);
    }

    
    /**
     * The user name if authenticating via the 'authorization:' header or user credential
     * based authentication.
     * 
     * @return value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public String getUser() throws MgmtException
    {
        return getStringAttribute("USER");
    }
    
    /**
     * The user name if authenticating via the 'authorization:' header or user credential
     * based authentication.
     * 
     * @param user new value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public void setUser(String user) throws MgmtException
    {
        // USER lives on the outer bean, not inside AUTHENTICATION, though it serves both the
        // HTTP_BASIC and the CONFIG_USER modes.
        setStringAttribute("USER", user);
    }

    
    /**
     * Returns the management attribute meta-data for the user attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getUserMetaData() throws MgmtException
    {
        return getAttributeMetaData("USER");
    }
    
    
    /**
     * The type of connection.
     * 
     * @return value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public String getType() throws MgmtException
    {
        // Read-only through this bean. There is no setter for TYPE, only this getter and its
        // meta-data.
        return getStringAttribute("TYPE");
    }
    
    /**
     * Returns the management attribute meta-data for the type attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getTypeMetaData() throws MgmtException
    {
        return getAttributeMetaData("TYPE");
    }
    
    
    /**
     * The type of the destination to send to.
     * 
     * @return value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public String getDestinationType() throws MgmtException
    {
        return getStringAttribute("DESTINATION_TYPE");
    }
    
    /**
     * The type of the destination to send to.
     * 
     * @param destinationType new value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public void setDestinationType(String destinationType) throws MgmtException
    {
        setStringAttribute("DESTINATION_TYPE", destinationType);
    }

    
    /**
     * Returns the management attribute meta-data for the destinationType attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getDestinationTypeMetaData() throws MgmtException
    {
        return getAttributeMetaData("DESTINATION_TYPE");
    }
    
    
    /**
     * The name of the destination to send to.
     * 
     * @return value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public String getDestinationName() throws MgmtException
    {
        return getStringAttribute("DESTINATION_NAME");
    }
    
    /**
     * The name of the destination to send to.
     * 
     * @param destinationName new value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public void setDestinationName(String destinationName) throws MgmtException
    {
        setStringAttribute("DESTINATION_NAME", destinationName);
    }

    
    /**
     * Returns the management attribute meta-data for the destinationName attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getDestinationNameMetaData() throws MgmtException
    {
        return getAttributeMetaData("DESTINATION_NAME");
    }
    
    
    /**
     * Allows you to do 'authorization', using a 'DN' in a Certificate or Base64 Encoded
     * Http 'user name' and 'password' fields.
     * 
     * @return value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public IAcceptorUrlReceiveBean.IAcceptorDirectAuthenticationType getAuthentication() throws MgmtException
    {
        // Builds a fresh wrapper on every call with isNew false. There is no setter or create
        // method for AUTHENTICATION here, so changes go through the returned sub-bean's setters.
        return new AcceptorUrlReceiveBean.AcceptorDirectAuthenticationType(this, "AUTHENTICATION", false);
    }

    
    /**
     * Returns the management attribute meta-data for the authentication attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getAuthenticationMetaData() throws MgmtException
    {
        return getAttributeMetaData("AUTHENTICATION");
    }
    
    
    /**
     * The URL of the connection to be monitored.
     * 
     * @return value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public String getUrl() throws MgmtException
    {
        return getStringAttribute("URL");
    }
    
    /**
     * The URL of the connection to be monitored.
     * 
     * @param url new value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public void setUrl(String url) throws MgmtException
    {
        setStringAttribute("URL", url);
    }

    
    /**
     * Returns the management attribute meta-data for the url attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException
    {
        return getAttributeMetaData("URL");
    }
    
    
    /**
     * The time-out value for the connections.
     * 
     * @return value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public long getTimeout() throws MgmtException
    {
        // This code does not fix the unit. The stored long is returned unchanged, and setTimeout
        // stores any value, including zero or negative, without a check.
        return getLongAttribute("TIMEOUT");
    }
    
    /**
     * The time-out value for the connections.
     * 
     * @param timeout new value of the acceptorUrlReceive attribute
     * @throws MgmtException on failure
     */
    public void setTimeout(long timeout) throws MgmtException
    {
        setLongAttribute("TIMEOUT", timeout);
    }

    
    /**
     * Returns the management attribute meta-data for the timeout attribute
     * 
     * @return the attribute meta-data
     * @throws MgmtException on failure
     */
    public IMgmtAttributeMetaData getTimeoutMetaData() throws MgmtException
    {
        return getAttributeMetaData("TIMEOUT");
    }
    
    
}
