/*
 * Declares the accessor contract for a receiving acceptor bean: a user, a read-only type, a URL
 * and an authentication sub-bean of four boolean switches. Each attribute pairs its getter with a
 * metadata getter, and every call can throw MgmtException.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AcceptorJmsUrlReceive': the accessors of gen.impl.AbstractAcceptorJmsUrlReceiveBean.
 */
public interface IAbstractAcceptorJmsUrlReceiveBean extends IMgmtBeanBase
{
    public java.lang.String getUser() throws MgmtException;

    /**
     * Only the user has a defValue overload. Type and URL do not, and type has no setter either.
     */
    public java.lang.String getUser(java.lang.String defValue) throws MgmtException;

    public void setUser(java.lang.String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserMetaData() throws MgmtException;

    public java.lang.String getType() throws MgmtException;

    public IMgmtAttributeMetaData getTypeMetaData() throws MgmtException;

    /**
     * Authentication has no setter, so the sub-bean is not replaced through this interface.
     */
    public IAcceptorJmsUrlReceiveBean.IAcceptorDirectAuthenticationType getAuthentication() throws MgmtException;

    public IMgmtAttributeMetaData getAuthenticationMetaData() throws MgmtException;

    public java.lang.String getUrl() throws MgmtException;

    public void setUrl(java.lang.String value) throws MgmtException;

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException;

    /**
     * Four boolean flags, each with a plain get and set and no defValue overload. The interface
     * sets no rule on how many of them may be true at once.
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
