/*
 * Exposes the configuration of a request-reply JMS URL send acceptor as named attributes in the
 * storage inherited from MgmtBeanBase. Each property's getter, setter and metadata method pass the
 * same upper-case key to the inherited string, boolean or long accessors. TYPE has no setter.
 * Authentication flags live in a nested AUTHENTICATION sub-bean, built on demand from the concrete
 * AcceptorJmsUrlSendReplyBean nested type. Apart from the reply-specific TIMEOUT attribute, which
 * is stored as a long, the members match the one-way acceptor's.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorJmsUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorJmsUrlSendReplyConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorJmsUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorJmsUrlSendReplyBean;

/**
 * Abstract base class to support generation of manageable property.
 */
public abstract class AbstractAcceptorJmsUrlSendReplyBean extends MgmtBeanBase
                              implements IAcceptorJmsUrlSendReplyConstants, 
                                         IAcceptorJmsUrlSendReplyBean
{

    /**
     * Only passes the factory to MgmtBeanBase; the class adds no fields, so every value read or
     * written below goes through the inherited attribute accessors.
     */
    public AbstractAcceptorJmsUrlSendReplyBean (MgmtBeanFactory factory)
    {
        super (factory);
    }

    public String getUser () throws MgmtException
    {
        return getStringAttribute ("USER");
    }

    /**
     * Returns defValue only when getStringAttribute throws AttributeNotFoundException. Other
     * MgmtException failures are not caught and reach the caller.
     */
    public String getUser (String defValue) throws MgmtException
    {
        try
        {
            return getStringAttribute ("USER");
        }
        catch (AttributeNotFoundException ex)
        {
            return defValue;
        }
    }

    public void setUser (String value) throws MgmtException
    {
        setStringAttribute ("USER", value);
    }

    public IMgmtAttributeMetaData getUserMetaData () throws MgmtException
    {
        return getAttributeMetaData("USER");
    }

    /**
     * No setter is declared for TYPE, so through this class it can be read and described but not
     * changed.
     */
    public String getType () throws MgmtException
    {
        return getStringAttribute ("TYPE");
    }

    public IMgmtAttributeMetaData getTypeMetaData () throws MgmtException
    {
        return getAttributeMetaData("TYPE");
    }

    /**
     * Each call creates a fresh AcceptorDirectAuthenticationType with this bean as parent,
     * AUTHENTICATION as name and isNew false. Callers holding an earlier wrapper therefore have a
     * different object from a later call.
     */
    public IAcceptorJmsUrlSendReplyBean.IAcceptorDirectAuthenticationType getAuthentication () throws MgmtException
    {
        return new AcceptorJmsUrlSendReplyBean.AcceptorDirectAuthenticationType (this, "AUTHENTICATION", false);
    }

    public IMgmtAttributeMetaData getAuthenticationMetaData () throws MgmtException
    {
        return getAttributeMetaData("AUTHENTICATION");
    }

    /**
     * Has no fields of its own; each of its four flags is read and written with the boolean
     * accessors from MgmtSubBeanBase under a single upper-case key.
     */
    public static class AbstractAcceptorDirectAuthenticationType extends MgmtSubBeanBase
                                  implements IAbstractAcceptorJmsUrlSendReplyBean.IAbstractAcceptorDirectAuthenticationType
    {
        /**
         * Hands parent, name and isNew unchanged to MgmtSubBeanBase; getAuthentication supplies
         * this bean, AUTHENTICATION and false.
         */
        public AbstractAcceptorDirectAuthenticationType (IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super (parent, name, isNew);
        }

        public boolean getHttpHeader () throws MgmtException
        {
            return getBooleanAttribute("HTTP_HEADER");
        }

        public void setHttpHeader (boolean value) throws MgmtException
        {
            setBooleanAttribute("HTTP_HEADER", value);
        }

        public IMgmtAttributeMetaData getHttpHeaderMetaData () throws MgmtException
        {
            return getAttributeMetaData("HTTP_HEADER");
        }

        public boolean getConfigUser () throws MgmtException
        {
            return getBooleanAttribute("CONFIG_USER");
        }

        public void setConfigUser (boolean value) throws MgmtException
        {
            setBooleanAttribute("CONFIG_USER", value);
        }

        public IMgmtAttributeMetaData getConfigUserMetaData () throws MgmtException
        {
            return getAttributeMetaData("CONFIG_USER");
        }

        public boolean getHttpBasic () throws MgmtException
        {
            return getBooleanAttribute("HTTP_BASIC");
        }

        public void setHttpBasic (boolean value) throws MgmtException
        {
            setBooleanAttribute("HTTP_BASIC", value);
        }

        public IMgmtAttributeMetaData getHttpBasicMetaData () throws MgmtException
        {
            return getAttributeMetaData("HTTP_BASIC");
        }

        public boolean getSslCertificate () throws MgmtException
        {
            return getBooleanAttribute("SSL_CERTIFICATE");
        }

        public void setSslCertificate (boolean value) throws MgmtException
        {
            setBooleanAttribute("SSL_CERTIFICATE", value);
        }

        public IMgmtAttributeMetaData getSslCertificateMetaData () throws MgmtException
        {
            return getAttributeMetaData("SSL_CERTIFICATE");
        }

    }

    public String getUrl () throws MgmtException
    {
        return getStringAttribute ("URL");
    }

    public void setUrl (String value) throws MgmtException
    {
        setStringAttribute ("URL", value);
    }

    public IMgmtAttributeMetaData getUrlMetaData () throws MgmtException
    {
        return getAttributeMetaData("URL");
    }

    /**
     * Boolean attribute, unlike USER, TYPE and URL; the getter and setter must keep to the same
     * accessor type for the key.
     */
    public boolean getDuplicateDetect () throws MgmtException
    {
        return getBooleanAttribute("DUPLICATE_DETECT");
    }

    public void setDuplicateDetect (boolean value) throws MgmtException
    {
        setBooleanAttribute("DUPLICATE_DETECT", value);
    }

    public IMgmtAttributeMetaData getDuplicateDetectMetaData () throws MgmtException
    {
        return getAttributeMetaData("DUPLICATE_DETECT");
    }

    /**
     * TIMEOUT is the only attribute in this class read and written as a long, via getLongAttribute
     * and setLongAttribute.
     */
    public long getTimeout () throws MgmtException
    {
        return getLongAttribute("TIMEOUT");
    }

    public void setTimeout (long value) throws MgmtException
    {
        setLongAttribute("TIMEOUT", value);
    }

    /**
     * Uses the same TIMEOUT key as the getter and setter, so the metadata returned matches the
     * value they handle.
     */
    public IMgmtAttributeMetaData getTimeoutMetaData () throws MgmtException
    {
        return getAttributeMetaData("TIMEOUT");
    }

}
