/*
 * Declares the configuration accessors for a URL receive acceptor: user, destination type and
 * name, URL and a long timeout, plus a nested authentication sub-bean of four boolean switches.
 * Type and authentication have only a getter and a metadata accessor; every other attribute has a
 * getter, a setter and a metadata method.
 */
package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.*;
import com.bradetec.mq.mgmtapi.config.*;

/**
 * Configuration Bean representing a 'AcceptorUrlReceive': the accessors of gen.impl.AbstractAcceptorUrlReceiveBean.
 */
public interface IAbstractAcceptorUrlReceiveBean extends IMgmtBeanBase
{
    public String getUser() throws MgmtException;

    public void setUser(String user) throws MgmtException;

    public IMgmtAttributeMetaData getUserMetaData() throws MgmtException;

    public String getType() throws MgmtException;

    public IMgmtAttributeMetaData getTypeMetaData() throws MgmtException;

    public String getDestinationType() throws MgmtException;

    public void setDestinationType(String destinationType) throws MgmtException;

    public IMgmtAttributeMetaData getDestinationTypeMetaData() throws MgmtException;

    public String getDestinationName() throws MgmtException;

    public void setDestinationName(String destinationName) throws MgmtException;

    public IMgmtAttributeMetaData getDestinationNameMetaData() throws MgmtException;

    /**
     * The return type is IAcceptorUrlReceiveBean.IAcceptorDirectAuthenticationType, not the
     * abstract nested type below. There is no setter, so the sub-bean object itself cannot be
     * swapped through this interface.
     */
    public IAcceptorUrlReceiveBean.IAcceptorDirectAuthenticationType getAuthentication() throws MgmtException;

    public IMgmtAttributeMetaData getAuthenticationMetaData() throws MgmtException;

    public String getUrl() throws MgmtException;

    public void setUrl(String url) throws MgmtException;

    public IMgmtAttributeMetaData getUrlMetaData() throws MgmtException;

    /**
     * Timeout is a long, with no unit or range stated in this interface.
     */
    public long getTimeout() throws MgmtException;

    public void setTimeout(long timeout) throws MgmtException;

    public IMgmtAttributeMetaData getTimeoutMetaData() throws MgmtException;

    /**
     * These are four independent boolean flags, none with a default-taking getter overload.
     * Nothing declared here prevents several of them from being true at once.
     */
    public interface IAbstractAcceptorDirectAuthenticationType extends IMgmtSubBeanBase
    {
        public boolean getHttpHeader() throws MgmtException;
        public void setHttpHeader(boolean httpHeader) throws MgmtException;
        public IMgmtAttributeMetaData getHttpHeaderMetaData() throws MgmtException;
        public boolean getConfigUser() throws MgmtException;
        public void setConfigUser(boolean configUser) throws MgmtException;
        public IMgmtAttributeMetaData getConfigUserMetaData() throws MgmtException;
        public boolean getHttpBasic() throws MgmtException;
        public void setHttpBasic(boolean httpBasic) throws MgmtException;
        public IMgmtAttributeMetaData getHttpBasicMetaData() throws MgmtException;
        public boolean getSslCertificate() throws MgmtException;
        public void setSslCertificate(boolean sslCertificate) throws MgmtException;
        public IMgmtAttributeMetaData getSslCertificateMetaData() throws MgmtException;
    }
}
