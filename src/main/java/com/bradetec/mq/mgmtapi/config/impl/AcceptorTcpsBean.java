/*
 * Configuration bean for a TCPS acceptor that links itself to its AcceptorsBean container so the
 * container can vet it. setParent must run first. After that, saveBean has the container validate
 * this bean before the inherited save. setAcceptorUrl checks the old and new URL against the
 * owning broker's dynamic host binding setting before storing the value. The nested SSL and JSSE
 * parameter types add nothing beyond their constructors.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean;
import com.bradetec.mq.mgmtapi.config.IBackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorTcpsBean;
import com.bradetec.mx.config.IConfigServer;

/**
 * Class implementing the 'acceptor-tcps' branch of the configuration
 *
 */
public class AcceptorTcpsBean extends AbstractAcceptorTcpsBean implements IAcceptorTcpsBean
{
	/**
	 * Container that validates this acceptor. It stays null until setParent is called, and while
	 * it is null saveBean skips validation.
	 */
	private AcceptorsBean m_parentBean = null;
	
    /**
     * Constructor
     * @param factory
     */
    public AcceptorTcpsBean( MgmtBeanFactory factory )
    {
        super( factory );
    }

	void setParent(AcceptorsBean parentBean)
	{
		m_parentBean = parentBean;
	}
	 
    /**
     * The class implementing ISslParametersType
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean.ISslParametersType
     */
    public static class SslParametersType extends AbstractAcceptorTcpsBean.AbstractSslParametersType implements IAcceptorTcpsBean.ISslParametersType 
    {
        /**
         * Constructor
         * @param parent
         * @param name
         * @param isNew
         * @throws MgmtException
         */
        public SslParametersType( IMgmtBase parent, String name, boolean isNew ) throws MgmtException 
        {
            super( parent, name, isNew );
        }
    }
    

	/**
	 * Validation runs before the inherited save, so an exception from the container stops the
	 * save.
	 */
	protected void saveBean() throws Exception
	{
       if (m_parentBean != null)
       {
    	   m_parentBean.validateAcceptorBean(this);
       }
       super.saveBean();
    }
    
    /**
     * The class implementing IJsseParametersType
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean.IJsseParametersType
     */
    public static class JsseParametersType extends AbstractAcceptorTcpsBean.AbstractJsseParametersType implements IAcceptorTcpsBean.IJsseParametersType 
    {
        /**
         * Constructor
         * @param parent
         * @param name
         * @param isNew
         * @throws MgmtException
         */
        public JsseParametersType( IMgmtBase parent, String name, boolean isNew ) throws MgmtException 
        {
            super( parent, name, isNew );
        }
    }
    
    /**
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean#setAcceptorUrl(java.lang.String)
     */
    public void setAcceptorUrl(String value) throws MgmtException
    {
    	// check url for possible problems with the acceptors management
    	IBrokerBean pBroker = null;
    	String curURL = null;
    	
    	// A URL that has never been set raises AttributeNotFoundException. In that case curURL
    	// stays null and is passed on as the current value.
    	try
    	{
    		curURL = this.getAcceptorUrl();
    	}
    	catch (AttributeNotFoundException anfe)
    	{
    		// nothing to do - the url is still empty
    	}
    			
    	// Needs setParent to have run, since the container is used here to reach the owning
    	// broker.
    	IMgmtBeanBase parentBroker = m_parentBean.getParentBroker();
    	// For a backup broker, the dynamic host binding flag comes from its primary broker. Any
    	// other parent is cast straight to IBrokerBean.
    	if (parentBroker instanceof BackupBrokerBean)
    	{
    		pBroker = ((IBackupBrokerBean)parentBroker).getPrimaryBrokerBean();
    	}
    	else
    	{
    		pBroker = (IBrokerBean)parentBroker;
    	}
    	// With no broker found, for example a backup broker without a primary, the URL check is
    	// skipped and the value is stored as given.
    	if (pBroker != null)
    	{
    		AcceptorsBean.checkAcceptorURL(pBroker.getUseDynamicHostBinding(),
    				curURL,value);
    	}
    	super.setAcceptorUrl(value);
    }  
}
