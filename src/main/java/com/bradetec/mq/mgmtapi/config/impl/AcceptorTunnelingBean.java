/*
 * Holds the settings of one tunneling acceptor inside an acceptors collection. The parent
 * collection given through setParent is used in two places: on save, to reject a host and port
 * that another acceptor already uses, and on URL change, to reach the owning broker and apply its
 * dynamic-host-binding rule before the new URL is stored. The nested SSL and JSSE types only pass
 * their constructor arguments to their generated bases.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorTunnelingBean;
import com.bradetec.mq.mgmtapi.config.IBackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorTunnelingBean;
import com.bradetec.mx.config.IConfigServer;

public class AcceptorTunnelingBean extends AbstractAcceptorTunnelingBean implements IAcceptorTunnelingBean
{
    /**
     * Set by AcceptorsBean when it creates this acceptor or hands it out from its map; while it is
     * null, saveBean skips the duplicate host-and-port check.
     */
    private AcceptorsBean           m_parentBean        = null;

    public AcceptorTunnelingBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    public static class SslParametersType extends AbstractSslParametersType implements ISslParametersType
    {
        public SslParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }
    
    void setParent(AcceptorsBean parentBean)
    {
        m_parentBean = parentBean;
    }
    
    protected void saveBean() throws Exception {
        // Validation runs before the superclass save, so a conflicting URL aborts the save with a
        // MgmtException before anything is stored.
        if (m_parentBean != null) {
            m_parentBean.validateAcceptorBean(this);
        }
        super.saveBean();
    }

    public static class JsseParametersType extends AbstractJsseParametersType implements IJsseParametersType
    {
        public JsseParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    /**
     * @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorTunnelingBean#setAcceptorUrl(java.lang.String)
     */
    public void setAcceptorUrl(String value) throws MgmtException
    {
        String currentURL = null;
        // A new acceptor with no URL yet leaves currentURL null, and checkAcceptorURL treats that
        // as an empty host name.
        try
        {
            currentURL = getAcceptorUrl();
        }
        catch( AttributeNotFoundException notFound )
        {
        }

        IMgmtBeanBase parentBroker = m_parentBean.getParentBroker();
        IBrokerBean primaryBroker = null;
        // A backup broker takes the dynamic-host-binding flag from its primary broker; any other
        // parent is cast and used as the broker itself.
        if( parentBroker instanceof BackupBrokerBean )
        {
            primaryBroker = ((IBackupBrokerBean)parentBroker).getPrimaryBrokerBean();
        }
        else
        {
            primaryBroker = (IBrokerBean)parentBroker;
        }

        // With no broker, no host check is made and the value is stored unchecked.
        if( primaryBroker != null )
            AcceptorsBean.checkAcceptorURL( primaryBroker.getUseDynamicHostBinding(), currentURL, value );

        super.setAcceptorUrl( value );
    }
    
}
