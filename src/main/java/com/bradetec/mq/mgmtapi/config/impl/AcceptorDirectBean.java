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
 * Implementation of the direct acceptor management bean.
 */
public class AcceptorDirectBean
    extends
        AbstractAcceptorDirectBean
    implements
        IAcceptorDirectBean
{
	/**
	 * Stays null until the owning AcceptorsBean calls setParent. saveBean tolerates null, but
	 * setAcceptorUrl reads it without a check, so setParent must run before any URL change.
	 */
	private AcceptorsBean m_parentBean = null;
	
    /**
     * Constructor for AcceptorDirectBean class.
     */
    public AcceptorDirectBean(MgmtBeanFactory mgmtBeanFactory)
    {
        super(mgmtBeanFactory);
    }

    @Override
    public IAcceptorProtocolBean createProtocolBean() throws MgmtException
    {
    	AcceptorProtocolBean aBean = new AcceptorProtocolBean(getMgmtBeanFactory());
    	// The protocol bean gets a factory-made unique name and is only created here. The type
    	// string and the "107" and "10.0" arguments go to createBean as they stand, and the bean
    	// is not added to the protocol map.
    	aBean.createBean(createUniqueName(false), 
    			"MQ_ACCEPTOR_DIRECT_PROTOCOL",
    			"107",
    			"10.0");
    	
    	return aBean;
    }
    
    @Override
    public IAcceptorProtocolJmsBean createProtocolJmsBean() throws MgmtException
    {
    	AcceptorProtocolJmsBean aBean = new AcceptorProtocolJmsBean(getMgmtBeanFactory());
    	aBean.createBean(createUniqueName(false), 
    			"MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS",
    			"107",
    			"10.0");
    	
    	return aBean;
    }
    
    @Override
    public IAcceptorProtocolSoapBean createProtocolSoapBean() throws MgmtException
    {
    	AcceptorProtocolSoapBean aBean = new AcceptorProtocolSoapBean(getMgmtBeanFactory());
    	aBean.createBean(createUniqueName(false), 
    			"MQ_ACCEPTOR_DIRECT_PROTOCOL_SOAP",
    			"107",
    			"10.0");
    	
    	return aBean;
    }
    
    @Override
    public void addWSProtocolBean(IMgmtBeanBase aBean) throws MgmtException
    {
    	IAcceptorDirectBean.IAcceptorProtocolMapType protocolMap = getProtocols();
    	// Each entry is keyed by a fresh GUID, so keys never clash. Duplicate detection therefore
    	// rests on the config-name check in AcceptorProtocolMapType.addItem.
    	protocolMap.addItem(ConfigFactory.createGUID(), aBean);
    }
    
    private static void checkUniqueConfiguration(
    			IAcceptorProtocolMapType protocolMap, 
    			String configID
    		) throws MgmtException
    {
    	// This is a linear scan over every entry, and an empty map always passes. Only
    	// IWSProtocolBean entries are compared, by config bean name; the first match throws.
    	Iterator itr = protocolMap.getKeyNames().iterator();
    	IMgmtBeanBase aBean = null;
    	
        // iterate through the protocol map and check if this config id already exists in the map
        while ( itr.hasNext() )
        {
            aBean = protocolMap.getItem((String)itr.next());
            if (aBean instanceof IWSProtocolBean)
            {
            	IWSProtocolBean wsBean = (IWSProtocolBean)aBean;
            	if (wsBean.getConfigBeanName().equals(configID))
            	{
	                throw new MgmtException("Duplicate, already in protocols list.");
            	}
            }
        }            	
    }
    
    public static class AcceptorProtocolMapType
	    extends
	        AbstractAcceptorDirectBean.AbstractAcceptorProtocolMapType
	    implements
	        IAcceptorDirectBean.IAcceptorProtocolMapType
	{
	    public AcceptorProtocolMapType(IMgmtBase parent, String attributeName, boolean isCreateNew) 
	    	throws MgmtException
	    {
	        super(parent, attributeName, isCreateNew);
	    }
	
	    /**
	     * Add element (key and value) to this map.
	     *
	     * @param key
	     *      New key.
	     * @param value
	     *      New value.
	     */	
	    @Override
	    public void addItem(java.lang.String key, IMgmtBeanBase value) throws MgmtException 
	    {
	    	if (value instanceof IWSProtocolBean) // is a ws protocol, then we check to
	    										  // see that this configID is not already
	    										  // in the protocol map
	    	{
	        	// The check runs before super.addItem, so a duplicate leaves the map unchanged. WS
	        	// protocol beans skip the name-collision test below.
	        	AcceptorDirectBean.checkUniqueConfiguration(this, value.getConfigBeanName()); 
	        	super.addItem(key, value);
	    	}
	    	else if (isNameTaken(key, value))
	    	{
				// isNameTaken returns true when the path is already taken, so reaching here means
				// the key collides.
				throw new MgmtException("Acceptor's name is not unique: " + key);
	    	}
	    	else
	    	{
	    		super.addItem(key, value);
	    	}
	    }
	    
	    @Override
	    public void deleteItem(String key) throws MgmtException
	    {
	    	IMgmtBeanBase itemBean = getItem(key);
	    	// itemBean is fetched before the entry is removed, since getItem could no longer find
	    	// it afterwards. The bean itself is deleted last.
	    	super.delete(key); // do this first, to update the parent
	    	
	    	// delete the underlying bean
	    	getMgmtBeanFactory().deleteBean(itemBean);
	    }
	    
	    /**
	     * Util method that returns true if a bean already exists under the given
	     * name beside the bean of the given value, i.e. the name is taken.
	     */
	    protected boolean isNameTaken(String key, IMgmtBeanBase value)
	    {
	    	String path = value.getConfigBeanName();
	    	// The config bean name must contain a slash. With none, lastIndexOf gives -1 and
	    	// substring throws. Example: "/x/acceptors/a1" with key "a2" checks "/x/acceptors/a2".
	    	int lastSlash = path.lastIndexOf('/');
	    	path = path.substring(0, lastSlash) +
	    			"/" + key; // Note: key is the name of the acceptor that we're adding
	    					   // so, lets see if there are any beans under that name
	    	return getMgmtBeanFactory().pathExists(path);
	    }
	}

    public static class SslParametersType
	    extends
	        AbstractAcceptorDirectBean.AbstractSslParametersType
	    implements
	        IAcceptorDirectBean.ISslParametersType
	{
	    public SslParametersType(IMgmtBase parent, String attributeName, boolean isCreateNew) 
	    	throws MgmtException
	    {
	        super(parent, attributeName, isCreateNew);
	    }
	}
	
    void setParent(AcceptorsBean aBean)
    {
    	m_parentBean = aBean;
    }
    
    // Override save, so we can validate the contents of the bean before actually saving it
    @Override
    protected void saveBean() throws Exception
    {
    	// Validation runs before super.saveBean, so a bean the parent rejects is never saved.
    	// Without a parent the bean saves unvalidated.
    	if (m_parentBean != null) // to be safe
    		m_parentBean.validateAcceptorBean(this); 
    	
    	super.saveBean();
    }
    
    public static class JsseParametersType
	    extends
	        AbstractAcceptorDirectBean.AbstractJsseParametersType
	    implements
	        IAcceptorDirectBean.IJsseParametersType
	{
	    public JsseParametersType(IMgmtBase parent, String attributeName, boolean isCreateNew) 
	    	throws MgmtException
	    {
	        super(parent, attributeName, isCreateNew);
	    }
	}
   
    /**
     * Sets the AcceptorUrl configuration.
     *
     * @param value
     *      New value for the attribute.
     * @exception MgmtException
     *      If the value could not be set for reasons other than the
     *      attribute not being found.
     */
    @Override
    public void setAcceptorUrl(
        String                  value
        )
        throws
            MgmtException
    {
        // Null here means no URL was stored yet; checkAcceptorURL then receives null as the
        // current value.
        String currentURL = null;
        try
        {
            currentURL = getAcceptorUrl();
        }
        catch (AttributeNotFoundException ex)
        {
            // Ignore: currentURL will be null
        }

        //Get the use dynamic host binding flag
        IMgmtBeanBase aBean =  m_parentBean.getParentBroker();

        IBrokerBean brokerBean = null;
        // For a backup broker, the dynamic host binding flag is taken from its primary broker.
        if (aBean instanceof BackupBrokerBean) 
        {
            brokerBean = ((IBackupBrokerBean)aBean).getPrimaryBrokerBean();
        }
        else 
        {
            brokerBean = (IBrokerBean) aBean;
        }

        // With no broker bean, the URL check is skipped and the value is set directly.
        if (brokerBean != null) 
        {
            // The check runs before the value is stored, so if it throws, the previous URL stays
            // in place.
            AcceptorsBean.checkAcceptorURL(brokerBean.getUseDynamicHostBinding(),currentURL,value);
        }
        
        super.setAcceptorUrl(value);
    }
}
