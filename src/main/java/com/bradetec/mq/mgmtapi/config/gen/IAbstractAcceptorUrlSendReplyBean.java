/*
 * Declares the configuration accessors for a send-reply URL acceptor. It covers the same
 * attributes as the one-way send acceptor plus a long timeout. Type and authentication are
 * read-only here; every other attribute has a getter, a setter and a metadata method, each of
 * which may throw MgmtException. Default-taking getter overloads exist only for the notify and
 * preserve undelivered flags and the undelivered destination name.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AcceptorUrlSendReply': the accessors of gen.impl.AbstractAcceptorUrlSendReplyBean.
 */
public interface IAbstractAcceptorUrlSendReplyBean extends IMgmtBeanBase
{
    public String getType() throws MgmtException;

    public IMgmtAttributeMetaData getTypeMetaData() throws MgmtException;

    public String getDestinationType() throws MgmtException;

    public void setDestinationType(String value) throws MgmtException;

    public IMgmtAttributeMetaData getDestinationTypeMetaData() throws MgmtException;

    public String getDestinationName() throws MgmtException;

    public void setDestinationName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getDestinationNameMetaData() throws MgmtException;

    /**
     * Notify undelivered and the undelivered destination name each have a getter overload taking a
     * fallback of their own type, while the undelivered destination type further down has none.
     */
    public boolean getNotifyUndelivered() throws MgmtException;

    public boolean getNotifyUndelivered(boolean defValue) throws MgmtException;

    public void setNotifyUndelivered(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getNotifyUndeliveredMetaData() throws MgmtException;

    public String getUndeliveredDestinationName() throws MgmtException;

    public String getUndeliveredDestinationName(String defValue) throws MgmtException;

    public void setUndeliveredDestinationName(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUndeliveredDestinationNameMetaData() throws MgmtException;

    /**
     * Priority is an int, with no range stated in this interface.
     */
    public int getPriority() throws MgmtException;

    public void setPriority(int value) throws MgmtException;

    public IMgmtAttributeMetaData getPriorityMetaData() throws MgmtException;

    /**
     * Timeout is the one attribute here beyond the one-way send acceptor's set. It is a long like
     * time to live, and the two are separate values with their own setters.
     */
    public long getTimeout() throws MgmtException;

    public void setTimeout(long value) throws MgmtException;

    public IMgmtAttributeMetaData getTimeoutMetaData() throws MgmtException;

    public String getUser() throws MgmtException;

    public void setUser(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUserMetaData() throws MgmtException;

    /**
     * Returns the reply acceptor's own nested authentication type. There is no setter, so the
     * sub-bean object is reached only through this getter.
     */
    public IAcceptorUrlSendReplyBean.IAcceptorDirectAuthenticationType getAuthentication() throws MgmtException;

    public IMgmtAttributeMetaData getAuthenticationMetaData() throws MgmtException;

    public long getTimeToLive() throws MgmtException;

    public void setTimeToLive(long value) throws MgmtException;

    public IMgmtAttributeMetaData getTimeToLiveMetaData() throws MgmtException;

    public String getUrl() throws MgmtException;

    public void setUrl(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException;

    /**
     * Delivery mode and undelivered destination type are plain Strings, so the compiler places no
     * limit on the values they can take.
     */
    public String getDeliveryMode() throws MgmtException;

    public void setDeliveryMode(String value) throws MgmtException;

    public IMgmtAttributeMetaData getDeliveryModeMetaData() throws MgmtException;

    public String getUndeliveredDestinationType() throws MgmtException;

    public void setUndeliveredDestinationType(String value) throws MgmtException;

    public IMgmtAttributeMetaData getUndeliveredDestinationTypeMetaData() throws MgmtException;

    /**
     * The plain getter returns a primitive boolean and so cannot report an unset value as null;
     * the overload takes a boolean fallback instead.
     */
    public boolean getPreserveUndelivered() throws MgmtException;

    public boolean getPreserveUndelivered(boolean defValue) throws MgmtException;

    public void setPreserveUndelivered(boolean value) throws MgmtException;

    public IMgmtAttributeMetaData getPreserveUndeliveredMetaData() throws MgmtException;

    /**
     * These are four boolean authentication switches, each with a getter, a setter and a metadata
     * method, and none with a default overload.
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
