package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlSendOnewayBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolBean;

/**
 * Impl class for management bean MQ_ACCEPTOR_DIRECT_PROTOCOL.
 */
public class AcceptorProtocolBean
    extends
        AbstractAcceptorProtocolBean
    implements
        IAcceptorProtocolBean
{
    /**
     * Constructor for AcceptorProtocolBean class.
     */
    public AcceptorProtocolBean(MgmtBeanFactory mgmtBeanFactory)
    {
        super(mgmtBeanFactory);
    }

    @Override
    public IAcceptorUrlReceiveBean createAcceptorUrlReceiveBean() throws MgmtException
    {
    	AcceptorUrlReceiveBean aBean = new AcceptorUrlReceiveBean(getMgmtBeanFactory());
    	// The bean is created with a unique name but attached to nothing here; the caller must add
    	// it to a map. Type and argument strings are passed as they stand.
    	aBean.createBean(createUniqueName(false), 
    			"MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_RECEIVE",
    			"107",
    			"10.0");
    	
    	return aBean;
    }
    
    @Override
    public IAcceptorUrlSendOnewayBean createAcceptorUrlSendOnewayBean() throws MgmtException
    {
    	AcceptorUrlSendOnewayBean aBean = new AcceptorUrlSendOnewayBean(getMgmtBeanFactory());
    	aBean.createBean(createUniqueName(false), 
    			"MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_ONEWAY",
    			"107",
    			"10.0");
    	
    	return aBean;
    }
    
    @Override
    public IAcceptorUrlSendReplyBean createAcceptorUrlSendReplyBean() throws MgmtException
    {
    	AcceptorUrlSendReplyBean aBean = new AcceptorUrlSendReplyBean(getMgmtBeanFactory());
    	aBean.createBean(createUniqueName(false), 
    			"MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_REPLY",
    			"107",
    			"10.0");
    	
    	return aBean;
    }
    
    
    public static class AcceptorDirectContentMapType
	    extends
	        AbstractAcceptorProtocolBean.AbstractAcceptorDirectContentMapType
	    implements
	        IAcceptorProtocolBean.IAcceptorDirectContentMapType
	{
	    public AcceptorDirectContentMapType(IMgmtBase parent, String attributeName, boolean isCreateNew) 
	    	throws MgmtException
	    {
	        super(parent, attributeName, isCreateNew);
	    }
	}
    
    public static class HttpDirectURLMapType
	    extends
	        AbstractAcceptorProtocolBean.AbstractHttpDirectURLMapType
	    implements
	        IAcceptorProtocolBean.IHttpDirectURLMapType
	{
	    public HttpDirectURLMapType(IMgmtBase parent, String attributeName, boolean isCreateNew) 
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
	    	// isNameTaken returns true when the name is already taken, so true rejects the item
	    	// and the map stays unchanged.
	    	if (isNameTaken(key, value))
	    	{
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
	    	// itemBean is fetched first because the map entry disappears on delete. The bean is
	    	// deleted only after the parent is updated.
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
	    	// The name needs at least one slash, or substring throws. Example: "/p/urls/u1" with
	    	// key "u2" checks whether "/p/urls/u2" exists.
	    	int lastSlash = path.lastIndexOf('/');
	    	path = path.substring(0, lastSlash) +
	    			"/" + key; // Note: key is the name of the acceptor that we're adding
	    					   // so, lets see if there are any beans under that name
	    	return getMgmtBeanFactory().pathExists(path);
	    }
	}

    public static class AcceptorDirectContentMapItemType
	    extends
	        AbstractAcceptorProtocolBean.AbstractAcceptorDirectContentMapItemType
	    implements
	        IAcceptorProtocolBean.IAcceptorDirectContentMapItemType
	{
	    public AcceptorDirectContentMapItemType(IMgmtBase parent, String attributeName, boolean isCreateNew) 
	    	throws MgmtException
	    {
	        super(parent, attributeName, isCreateNew);
	    }
	}
   
}
