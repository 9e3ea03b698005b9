package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolJmsBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolSoapBean;
import com.bradetec.mq.mgmtapi.config.IBackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.IWSProtocolBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorDirectBean;
import com.bradetec.mx.config.ConfigFactory;

import java.util.Iterator;

/**
 * Class representing acceptor-direct bean.
 *
 */
public class AcceptorDirectBean extends AbstractAcceptorDirectBean implements IAcceptorDirectBean
{
	/**
	 * Private data:
	 */
	private AcceptorsBean	  m_parentBean = null;
	
    /**
     * Constructor
     * @param factory
     */
    public AcceptorDirectBean( MgmtBeanFactory factory )
    {
        super( factory );
    }

    /**
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean#createProtocolBean()
     */
    public IAcceptorProtocolBean createProtocolBean() throws MgmtException
    {
        // Each call builds a new protocol bean under a fresh unique name and returns it. Nothing
        // here adds it to this acceptor's protocols map.
        AcceptorProtocolBean basicProtocolBean =
            new AcceptorProtocolBean( getMgmtBeanFactory() );
        basicProtocolBean.createBean(createUniqueName(false), "MQ_ACCEPTOR_DIRECT_PROTOCOL", "106", "8.6");
        return basicProtocolBean;
    }

    /**
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean#createProtocolJmsBean()
     */
    public IAcceptorProtocolJmsBean createProtocolJmsBean() throws MgmtException
    {
		AcceptorProtocolJmsBean protocolJmsBean =
            new AcceptorProtocolJmsBean( getMgmtBeanFactory() );
		protocolJmsBean.createBean(createUniqueName(false), "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS", "106", "8.6");
        return protocolJmsBean;
    }
    
    /**
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean#createProtocolSoapBean()
     */
    public IAcceptorProtocolSoapBean createProtocolSoapBean() throws MgmtException
	{
		AcceptorProtocolSoapBean protocolSoapBean =
			new AcceptorProtocolSoapBean( getMgmtBeanFactory() );
		protocolSoapBean.createBean(createUniqueName(false), "MQ_ACCEPTOR_DIRECT_PROTOCOL_SOAP", "106", "8.6");
		return protocolSoapBean;
	}

    /**
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean#addWSProtocolBean(com.bradetec.ma.mgmtapi.config.IMgmtBeanBase)
     */
    public void addWSProtocolBean(IMgmtBeanBase bean) throws MgmtException
    {
        //get the protocol map bean
        IAcceptorProtocolMapType protocolMap = this.getProtocols();
        // The key is a fresh GUID, so keys never collide. A duplicate can only be caught from the
        // bean itself: AcceptorProtocolMapType.addItem rejects a WS protocol bean whose config
        // bean name is already present.
        protocolMap.addItem(ConfigFactory.createGUID(), bean);
    }
    
    /**
     * Throws if a WS protocol bean with the given config bean name is already in the protocols map
     * @param protocolsBeanMap
     * @param beanName
     * @throws MgmtException
     */
    private static void checkUniqueConfiguration( IAcceptorProtocolMapType protocolsBeanMap, String beanName ) throws MgmtException
    {
        boolean isNotUnique = false;
        
        // Every key is scanned and entries that are not WS protocol beans are skipped. An empty
        // map never throws.
        Iterator it = protocolsBeanMap.getKeyNames().iterator();
        
        while ( it.hasNext() )
        {
            String beanRootName = (String) it.next();
            IMgmtBeanBase existingBean = protocolsBeanMap.getItem(beanRootName);
            if ( existingBean instanceof IWSProtocolBean )
            {
                String existingBeanName = existingBean.getConfigBeanName();
                // The match is exact string equality on the config bean name, and the loop stops
                // at the first hit.
                if (existingBeanName.equals(beanName))
                {
                    isNotUnique = true;
                    break;
                }
            }
        }
        if (isNotUnique)
        {
            throw new MgmtException("Duplicate, already in protocols list.");
        }
    }
    
    /**
     * Internal ACCEPTOR_PROTOCOL_MAP_TYPE implementation
     */
    public static class AcceptorProtocolMapType extends AbstractAcceptorDirectBean.AbstractAcceptorProtocolMapType implements IAcceptorDirectBean.IAcceptorProtocolMapType 
    {
        /**
         * Constructor
         * @param parent
         * @param name
         * @param isNew
         * @throws MgmtException
         */
        public AcceptorProtocolMapType( IMgmtBase parent, String name, boolean isNew ) throws MgmtException 
        {
            super( parent, name, isNew );
        }

        /**
         * @see com.bradetec.ma.mgmtapi.config.IMgmtBase#addItem(java.lang.String, com.bradetec.ma.mgmtapi.config.IMgmtBeanBase)
         */
        public void addItem(String name, IMgmtBeanBase value) throws MgmtException 
        {
            // WS protocol beans are kept unique by config bean name across the map. Every other
            // bean is refused when a sibling config path with the requested name already exists.
            if ( value instanceof IWSProtocolBean )
            {
                //check to see if we we have a uniqueness violation in protocols
                checkUniqueConfiguration(this, value.getConfigBeanName() );
                super.addItem( name, value );
            }
            else 
            {
                // isNameTaken returns true when the path is already taken, so true here means a
                // clash.
                if (isNameTaken(name, value))
                {
                    throw new MgmtException("Acceptor's name is not unique: " + name);
                }
                super.addItem(name, value);
            }
        }

        /**
         * @see com.bradetec.ma.mgmtapi.config.IMgmtBeanBase#deleteItem(java.lang.String)
         */
        public void deleteItem(String name) throws MgmtException 
        {
            // The bean is fetched before its entry is removed, so the reference is still at hand
            // for the factory delete below.
            IMgmtBeanBase acceptorBean = getItem(name);

            super.delete(name);

            getMgmtBeanFactory().deleteBean(acceptorBean);
        }
        

        /**
         * Check if a bean with the name of the added acceptor already exists in the parent container
         * @param name
         * @param value
         * @return true if the name is already taken
         */
        protected boolean isNameTaken(String name, IMgmtBeanBase value) 
        {
            String beanPath = value.getConfigBeanName();
            // The config bean name must contain '/'. Without one, lastIndexOf gives -1 and
            // substring throws StringIndexOutOfBoundsException.
            int index = beanPath.lastIndexOf('/');
            // Swaps the last path segment for the requested name, e.g. "/x/acceptors/acc1" with
            // name "acc2" gives "/x/acceptors/acc2".
            beanPath = beanPath.substring(0, index) + "/" + name;
            return getMgmtBeanFactory().pathExists(beanPath);
        }
    }
    
    /**
     * The class implementing ISslParametersType
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean.ISslParametersType
     */
    public static class SslParametersType extends AbstractAcceptorDirectBean.AbstractSslParametersType implements IAcceptorDirectBean.ISslParametersType 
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
     * initialize the acceptor with the parent. The parent validates this acceptor bean
     * when it is saved.
     * @param parentBean
     */
    void setParent(AcceptorsBean parentBean)
    {
    	this.m_parentBean = parentBean;
    }
    
    protected void saveBean() throws Exception
    {
       // Until setParent is called, the bean is saved without validation.
       if (m_parentBean != null)
       {
    	   // Validation runs before the save, so an exception from it stops the bean being saved.
    	   m_parentBean.validateAcceptorBean(this);
       }
       super.saveBean();
    }
    
    /**
     * The class implementing IJsseParametersType
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean.IJsseParametersType
     */
    public static class JsseParametersType extends AbstractAcceptorDirectBean.AbstractJsseParametersType implements IAcceptorDirectBean.IJsseParametersType 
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
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean#setAcceptorUrl(java.lang.String)
     */
    public void setAcceptorUrl(String value) throws MgmtException
    {
    	// check url for possible problems with the acceptors management
    	IBrokerBean pBroker = null;
    	String curURL = null;
    	
    	try
    	{
    		// curURL stays null when no URL has been set yet, and the check below then has only
    		// the new value to work with.
    		curURL = this.getAcceptorUrl();
    	}
    	catch (AttributeNotFoundException anfe)
    	{
    		// nothing to do - the url is still empty
    	}
    			
    	// setParent must have been called first; with no parent this throws NullPointerException.
    	IMgmtBeanBase parentBroker = m_parentBean.getParentBroker();
    	// A backup broker has no binding setting of its own here, so the URL is checked against
    	// its primary broker's dynamic host binding setting.
    	if (parentBroker instanceof BackupBrokerBean)
    	{
    		pBroker = ((IBackupBrokerBean)parentBroker).getPrimaryBrokerBean();
    	}
    	else
    	{
    		pBroker = (IBrokerBean)parentBroker;
    	}
    	// If no broker is found, the URL is stored without any check.
    	if (pBroker != null)
    	{
    		// The check runs before the value is stored, so if it throws, the old URL stays in
    		// place.
    		AcceptorsBean.checkAcceptorURL(pBroker.getUseDynamicHostBinding(),
    				curURL,value);
    	}
    	
    	super.setAcceptorUrl(value);
    }    

}
