/*
 * Exposes the configuration of a one-way JMS URL send acceptor as named attributes held in the
 * storage inherited from MgmtBeanBase. Each property has a getter, most have a setter, and each
 * has a metadata lookup; all three pass the same upper-case key to the inherited string or boolean
 * accessors. The nested AbstractAcceptorDirectAuthenticationType does the same for four boolean
 * flags under the AUTHENTICATION sub-bean, which it reaches through its parent bean rather than a
 * factory. The class is abstract, so instances come from subclasses, and getAuthentication relies
 * on the concrete AcceptorJmsUrlSendOnewayBean nested type to build the sub-bean.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorJmsUrlSendOnewayBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorJmsUrlSendOnewayConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorJmsUrlSendOnewayBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorJmsUrlSendOnewayBean;

/**
 * Abstract base class to support generation of manageable property.
 */
public abstract class AbstractAcceptorJmsUrlSendOnewayBean extends MgmtBeanBase
                              implements IAcceptorJmsUrlSendOnewayConstants, 
                                         IAcceptorJmsUrlSendOnewayBean
{

    /**
     * The factory is only handed on to MgmtBeanBase; this class declares no fields, so all of its
     * state lives in the inherited attribute storage.
     */
    public AbstractAcceptorJmsUrlSendOnewayBean (MgmtBeanFactory factory)
    {
        super (factory);
    }

    public String getUser () throws MgmtException
    {
        return getStringAttribute ("USER");
    }

    /**
     * Only AttributeNotFoundException is turned into defValue. Any other MgmtException from the
     * read still propagates, so callers get the fallback when USER is absent, not when the lookup
     * fails in some other way.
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
     * TYPE has a getter and metadata but no setter in this class, so it is read-only through this
     * API.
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
     * Builds a new wrapper on every call, with this bean as parent, AUTHENTICATION as name and
     * isNew false for an existing sub-bean. Two calls give distinct objects, so compare their
     * attribute values rather than references.
     */
    public IAcceptorJmsUrlSendOnewayBean.IAcceptorDirectAuthenticationType getAuthentication () throws MgmtException
    {
        return new AcceptorJmsUrlSendOnewayBean.AcceptorDirectAuthenticationType (this, "AUTHENTICATION", false);
    }

    public IMgmtAttributeMetaData getAuthenticationMetaData () throws MgmtException
    {
        return getAttributeMetaData("AUTHENTICATION");
    }

    /**
     * Declares no fields; every getter, setter and metadata method passes one upper-case flag key
     * to the boolean accessors inherited from MgmtSubBeanBase.
     */
    public static class AbstractAcceptorDirectAuthenticationType extends MgmtSubBeanBase
                                  implements IAbstractAcceptorJmsUrlSendOnewayBean.IAbstractAcceptorDirectAuthenticationType
    {
        /**
         * Arguments go straight to MgmtSubBeanBase; getAuthentication calls this with this bean,
         * AUTHENTICATION and false.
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
     * DUPLICATE_DETECT goes through the boolean accessors, while USER, TYPE and URL use the string
     * ones; a getter and setter for one key must use the same accessor type.
     */
    public boolean getDuplicateDetect () throws MgmtException
    {
        return getBooleanAttribute("DUPLICATE_DETECT");
    }

    public void setDuplicateDetect (boolean value) throws MgmtException
    {
        setBooleanAttribute("DUPLICATE_DETECT", value);
    }

    /**
     * The key here must match the one used by getDuplicateDetect and setDuplicateDetect, or the
     * metadata would describe a different attribute.
     */
    public IMgmtAttributeMetaData getDuplicateDetectMetaData () throws MgmtException
    {
        return getAttributeMetaData("DUPLICATE_DETECT");
    }

}
