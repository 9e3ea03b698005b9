/*
 * Declares the accessor contract for a one-way sending acceptor bean: user, read-only type, URL, a
 * duplicate-detection flag, and an authentication sub-bean with the same four flags as the
 * receiving variant. Each attribute pairs its getter with a metadata getter, and every call can
 * throw MgmtException.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AcceptorJmsUrlSendOneway': the accessors of gen.impl.AbstractAcceptorJmsUrlSendOnewayBean.
 */
public interface IAbstractAcceptorJmsUrlSendOnewayBean extends IMgmtBeanBase
{
    public String getUser() throws MgmtException;

    public String getUser(String defValue) throws MgmtException;

    public void setUser(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserMetaData() throws MgmtException;

    public String getType() throws MgmtException;

    public IMgmtAttributeMetaData getTypeMetaData() throws MgmtException;

    /**
     * The return type is the one nested in IAcceptorJmsUrlSendOnewayBean. It is declared
     * separately from the receive variant's type even though the flag sets match.
     */
    public IAcceptorJmsUrlSendOnewayBean.IAcceptorDirectAuthenticationType getAuthentication() throws MgmtException;

    public IMgmtAttributeMetaData getAuthenticationMetaData() throws MgmtException;

    public String getUrl() throws MgmtException;

    public void setUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException;

    /**
     * Duplicate detection is a primitive boolean with no defValue overload, so the getter yields
     * true or false and never null.
     */
    public boolean getDuplicateDetect() throws MgmtException;

    public void setDuplicateDetect(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getDuplicateDetectMetaData() throws MgmtException;

    /**
     * Same four boolean flags as the other JMS URL acceptors, each with get, set and metadata.
     */
    public interface IAbstractAcceptorDirectAuthenticationType extends IMgmtSubBeanBase
    {
        public boolean getHttpHeader() throws MgmtException;
        public void setHttpHeader(boolean value) throws MgmtException;
        public IMgmtAttributeMetaData getHttpHeaderMetaData() throws MgmtException;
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
}
