package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.IMgmtSubBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mf.mgmtapi.config.IAuthenticationDomainBean;
import com.bradetec.mf.mgmtapi.config.MFMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.IClusterBean;
import com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean;
import com.bradetec.mq.mgmtapi.config.IQueuesBean;
import com.bradetec.mq.mgmtapi.config.IRoutesBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractClusterBean;

import java.util.Iterator;
import java.util.List;

/**
 * Configuration bean for a cluster. Creating it also creates its queues, routing and
 * global-subscription elements. Every save is checked first by validateClusterBean.
 */
public class ClusterBean extends AbstractClusterBean implements IClusterBean
{

	/**
	 * Lower bounds in seconds for the cluster timing setters below. The ping timeout and
	 * flow-control intervals also accept 0 as an exception to these bounds.
	 */
	static final int CLUSTER_BROKER_CONNECT_TIMEOUT_MIN_VALUE = 5;
	static final int CLUSTER_BROKER_PING_INTERVAL_MIN_VALUE = 2;
	static final int CLUSTER_BROKER_PING_TIMEOUT_MIN_VALUE = 5;	
	static final int CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE = 5;

    public ClusterBean(MgmtBeanFactory bFactory)
    {
        super(bFactory);        
    }

    public void createBean(String name, String type, String configVersion, String productVersion) throws MgmtException 
    {
        super.createBean(name + "/" + "_Default", type, configVersion, productVersion);
        createFolderElement();
        // The last path segment becomes both the cluster name and the routing node name, e.g.
        // "/Clusters/C1" gives "C1". A name with no '/' gives lastIndexOf -1, so the whole name is
        // used.
        int startIndex = name.lastIndexOf('/');
        String beanName = name.substring(startIndex + 1);
        setClusterName(beanName);
        setRoutingNodeName(beanName);
        String folderName = this.getConfigBeanNamePrefix();
        IClusterReferencesType refs = getConfigElementReferences();
        
        //create appropriate children definitions
        QueuesBean queuesBean = new QueuesBean(getMgmtBeanFactory());
        // This must come before createBean. With the flag set, QueuesBean creates no default
        // queues, and every queue added is marked CLUSTERED.
        queuesBean.setInCluster(true);
        queuesBean.createBean(folderName + "/Queues", "MQ_QUEUES", "107", "10.0");
        refs.setQueueConfigElementRef(queuesBean);

        RoutesBean routesBean = new RoutesBean(getMgmtBeanFactory());
        // Routes live at "<prefix>/Routing/_Default" and global subscriptions at
        // "<prefix>/Routing/Global Subscriptions".
        routesBean.createBean(folderName + "/Routing/" + "_Default", "MQ_ROUTES", "107", "10.0");
        refs.setRoutingConfigElementRef(routesBean);

        GlobalSubscriptionsBean globalSubscriptionsBean = new GlobalSubscriptionsBean(getMgmtBeanFactory());
        globalSubscriptionsBean.createBean(folderName + "/Routing/Global Subscriptions", "MQ_GLOBAL_SUBSCRIPTIONS", "107", "10.0");
        refs.setGlobalSubscriptionsConfigElementRef(globalSubscriptionsBean);
    }

    public void loadBean(String name, String type) throws MgmtException 
    {
        super.loadBean(name + "/" + "_Default", type);
    }

    /** 
      * Override deleteBean in base bean so the bean can be correctly 
      * deleted from memory in bean factory
      * 
      */
    protected void deleteBean() throws java.lang.Exception
    {
        ((MQMgmtBeanFactory)getMgmtBeanFactory()).deleteClusterBean(this);
    }

    protected void saveBean() throws Exception {
        // cluster specific verifications
        validateClusterBean();
     
        // Validation runs first, so a failed check throws before anything is written.
        super.saveBean();
    }
    
    public IQueuesBean getQueuesBean() throws MgmtException {
        IClusterReferencesType refs = getConfigElementReferences();
        QueuesBean queuesBean =  (QueuesBean)refs.getQueueConfigElementRef();
        // A QueuesBean read back from a reference starts with the flag false. Setting it here
        // makes queues added through this bean CLUSTERED, which validateClusterBean requires.
        queuesBean.setInCluster(true);
        return queuesBean;
    }
    
    /**
     * Cluster bean cannot be cloned
     */
    public IMgmtBeanBase clone( String name ) throws MgmtException {
        throw new MgmtException("Illegal operation");
    }


    /**
     * <p>validateClusterBean</p> will do
     * the following: <ul> 
     * <li>non-secure cluster doesn't have any secure broker as member</li> 
     * <li>cluster with authentication domain and authorization policy fields set
     * doesn't have any non-secure broker as member</li>
     * <li>authentication domain and authorization policy must be set both or neither.</li>
     * <li> the outgoing broker of a Sonic route must be a cluster member.</li>
     * <li> only clustered queues can be added to the cluster.</li>
     * </ul>
     * @throws MgmtException if any of these checks fails
    **/
    private void validateClusterBean() throws MgmtException {
    	
    	String secureBrokers = null;
    	String nonSecureBrokers = null;
    	// This counts how many of the domain and policy getters returned without throwing. 0 means
    	// a non-secure cluster and 2 a secure one; 1 is rejected below.
    	int securityFieldsSet = 0;
    	
        IClusterBean.IClusterMembers cm = getClusterMembers();

		try
		{
        	getAuthenticationDomain();  
			// Each getter is tried on its own, so either one may throw without hiding the other.
			++securityFieldsSet;      
        } 
        catch (Exception e) 
        {
        }

		try
		{
	        getAuthorizationPolicy();
			++securityFieldsSet;			
        } 
        catch (Exception e) 
        {
        }

		// both fields must be set
    	if (securityFieldsSet == 1)
    	{
    		// A count of 1 means exactly one of the domain and policy is set.
    		throw new MgmtException("Both domain and policy must be set on the cluster to enable security");
    	}

        // cm is null only when getClusterMembers returned null.
        if (cm == null)
        {
        	throw new NullPointerException("IClusterMembers members is null at " + getClass().getName()
        			+ ".validateClusterBean()");
        }

        // check brokers for security 
        List names = cm.getKeyNames();
        // This builds comma-separated member names for the error messages, e.g. "B1, B2". Each
        // list stays null while it has no broker.
        Iterator iter = names.iterator();
        while (iter.hasNext())
        {
        	IBrokerBean bb = (IBrokerBean) cm.getItem((String) iter.next());
        
        	if (bb.getBrokerSecurityParameters().getEnableSecurity())
        	{
        		if (secureBrokers == null)
        		{
        			secureBrokers = bb.getBrokerName();
        		}
        		else
        		{
        			secureBrokers += ", " + bb.getBrokerName();
        		}
        	}
        	else
        	{
        		if (nonSecureBrokers == null)
        		{
        			nonSecureBrokers = bb.getBrokerName();
        		}
        		else
        		{
        			nonSecureBrokers += ", " + bb.getBrokerName();
        		}        			
        	}
        }
    
		// a non-secure cluster must not contain secure brokers
		if (securityFieldsSet == 0)
		{
			if (secureBrokers != null)
			{
				throw new MgmtException("The non-secure cluster contains the following secure brokers: " + secureBrokers);
			}
		}

		// a secure cluster must not contain non-secure brokers
		if (securityFieldsSet == 2)
		{
			if (nonSecureBrokers != null)
			{
				throw new MgmtException("Non secure brokers cannot be members of a secure cluster: " + nonSecureBrokers);
			}
		}


    	//check the outgoing broker of Sonic routes
    	IRoutesBean.IRoutingMapType routesMap = getRoutesBean().getRoutes();	
		// Only RouteSonicBean entries are checked. Other route types are skipped.
		List keys = routesMap.getKeyNames();
		iter = keys.iterator();
		while ( iter.hasNext() ) {
	    	IMgmtBeanBase routeBean = routesMap.getItem( (String)iter.next() );
	    	
	    	if (routeBean instanceof RouteSonicBean)
	    	{
	       		validateRouteSonicBean( (RouteSonicBean) routeBean);	    		
	    	}
		} // while

		//check dynamic queues for clustered flag
    	IQueuesBean.IQueuesSetType queuesMap = getQueuesBean().getQueues();	
		keys = queuesMap.getKeyNames();
		iter = keys.iterator();
		// Every queue must have CLUSTERED true. Queues added through getQueuesBean get it from the
		// in-cluster flag.
		while ( iter.hasNext() ) {
	    	IQueuesBean.IQueueAttributes queue = queuesMap.getQueue( (String)iter.next() );

	    	if ( !queue.getBooleanAttribute("CLUSTERED")) 
	    	{
    			throw new MgmtException("Non-clustered queue '" + queue.getQueueName() + "' not valid in cluster");	    		
	    	}

		} // while
    }

    public IRoutesBean getRoutesBean() throws MgmtException {
        IClusterReferencesType subBean = getConfigElementReferences();
        return (IRoutesBean)subBean.getRoutingConfigElementRef();
    }
    
    public IGlobalSubscriptionsBean getGlobalSubscriptionsBean() throws MgmtException {
        IClusterReferencesType refs = getConfigElementReferences();
        return (IGlobalSubscriptionsBean) refs.getGlobalSubscriptionsConfigElementRef();
    }
    
    /**
     * <p>setAuthorizationPolicy</p>  Allows to set the authorization policy with name specified
     * This method will check if an authorization policy already exist with the passed name,
     * if not MgmtException will be thrown.
     * @param name name of the policy
     * @throws MgmtException if the policy doesn't exist
    **/    
    public void setAuthorizationPolicy(String name) throws MgmtException{
        //validate if the policy exists
        try{
            MQMgmtBeanFactory factory = (MQMgmtBeanFactory)getMgmtBeanFactory();
            IAuthorizationPolicyBean policyBean = factory.getAuthorizationPolicyBean(name);
            //get cluster refs object
            IClusterReferencesType clusterRefs = getConfigElementReferences();
            //set Authorization Policy
            clusterRefs.setAuthorizationPolicyConfigElementRef(policyBean);        
        
        }
        catch (MgmtException ex){
            // Any MgmtException from the lookup or the reference update is reported as this
            // invalid-name error.
            throw new MgmtException("Entered name " + name + " isn't valid.");
        }
    }
    
    /**
     * <p>setAuthenticationDomain</p>  Allows to set the authentication domain with name specified
     * This method will check if an authentication domain already exist with the passed name,
     * if not MgmtException will be thrown.
     * @param name name of the domain
     * @throws MgmtException if the domain doesn't exist
    **/    
    public void setAuthenticationDomain(String name) throws MgmtException{
        //validate if the domain exists
        try{
            // The factory is cast to MFMgmtBeanFactory here but to MQMgmtBeanFactory in
            // setAuthorizationPolicy. A ClassCastException is not caught by the handler below.
            MFMgmtBeanFactory factory = (MFMgmtBeanFactory)getMgmtBeanFactory();
            IAuthenticationDomainBean domainBean = factory.getAuthenticationDomainBean(name);
            //get cluster refs object
            IClusterReferencesType clusterRefs = getConfigElementReferences();
            //set domain
            clusterRefs.setAuthenticationDomainConfigElementRef(domainBean);        
        
        }
        catch (MgmtException ex){
            throw new MgmtException("Entered name " + name + " isn't valid.");
        }
    }
    
   public void setClusterBrokerConnectTimeout( int value ) throws MgmtException{
		if (value < CLUSTER_BROKER_CONNECT_TIMEOUT_MIN_VALUE)
		{
	        throw new MgmtException("Cluster Broker Connect Timeout must be >= " + 
	        		CLUSTER_BROKER_CONNECT_TIMEOUT_MIN_VALUE + " seconds.");							
		}

		super.setClusterBrokerConnectTimeout(value);

   }
   
   public void setClusterBrokerPingInterval( int value ) throws MgmtException{
		if (value < CLUSTER_BROKER_PING_INTERVAL_MIN_VALUE)
		{
	        throw new MgmtException("Cluster Broker Ping Interval must be >= " + 
	        		CLUSTER_BROKER_PING_INTERVAL_MIN_VALUE + " seconds.");							
		}

		// The interval may be at most half the current timeout, using integer division. A timeout
		// of 15 allows up to 7. To raise the interval past that limit, raise the timeout first.
		int CLUSTER_BROKER_PING_TIMEOUT = getClusterBrokerPingTimeout();
		
		// value of ZERO means no timeout
		if (CLUSTER_BROKER_PING_TIMEOUT != 0)
		{
			// ping interval should be smaller than half of timeout
			if (value > CLUSTER_BROKER_PING_TIMEOUT / 2 ) {
				throw new MgmtException("Cluster Broker Ping Interval must be <= (Ping Timeout / 2).");					
			}
		}

		super.setClusterBrokerPingInterval(value);
   }

   /**
    * 0 turns the timeout off and skips both checks. Otherwise the value must be at least 5, and
    * value/2 must not be below the interval. With an interval of 5, 10 and 11 pass but 9 fails. To
    * lower the timeout below twice the interval, lower the interval first.
    */
   public void setClusterBrokerPingTimeout( int value ) throws MgmtException{
		// value of ZERO means no timeout
		if (value != 0 && value < CLUSTER_BROKER_PING_TIMEOUT_MIN_VALUE)
		{
	        throw new MgmtException("Cluster Broker Ping Timeout must be >= " + 
	        		CLUSTER_BROKER_PING_TIMEOUT_MIN_VALUE + " seconds.");							
		}

		// value of ZERO means no timeout
		if (value != 0)
		{
			int CLUSTER_BROKER_PING_INTERVAL = getClusterBrokerPingInterval();
			
			// ping interval * 2 better be smaller than ping timeout
			if (CLUSTER_BROKER_PING_INTERVAL > value/2 ) {
				throw new MgmtException("Cluster Broker Ping Timeout must be >= (Ping Interval * 2).");					
			}
		}

		super.setClusterBrokerPingTimeout(value);
   }
   
   public void setClusterFcMonitorInterval( int value ) throws MgmtException{
		// value of ZERO means this feature is disabled (flow control notifications do not happen)
		if (value != 0 && value < CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE)
		{
	        throw new MgmtException("Cluster Flow Control Monitor Interval must be >= " + 
	        		CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE + " seconds.");										
		}	
		
		super.setClusterFcMonitorInterval(value);
	}   
   
   public void setClientDefaultFcMonitorInterval( int value ) throws MgmtException{
		// value of ZERO means this feature is disabled (flow control notifications do not happen)
		if (value != 0 && value < CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE)
		{
	        throw new MgmtException("The value of " + value + " is not allowed for Client Default Monitor Interval. " +
					"The minimum value for Client Default Monitor Interval is " + 
					CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE + "; 0 is allowed to turn off flow control notifications");
		}		

		super.setClientDefaultFcMonitorInterval(value);
	}   

   /**
     * getClusterMembers
     * return the brokers that are members of this cluster
     */
    public IClusterMembers getClusterMembers() throws MgmtException
    {
        // A new wrapper over the stored member list is returned on each call, not a cached one.
        return new ClusterMembers(this, "CLUSTER_MEMBERS", false);
    }

    
    /**
     * Get authentication domain bean.
     */
    public IAuthenticationDomainBean getAuthenticationDomain() throws MgmtException
    {
        IClusterReferencesType clusterRefs = getConfigElementReferences();        
        return  (IAuthenticationDomainBean)clusterRefs.getAuthenticationDomainConfigElementRef();        
    }
    
    public IAuthorizationPolicyBean getAuthorizationPolicy() throws MgmtException{
        IClusterReferencesType clusterRefs = getConfigElementReferences();        
        return  (IAuthorizationPolicyBean)clusterRefs.getAuthorizationPolicyConfigElementRef();
    }
    
    /**
     * cluster member definition
     */
    public static class ClusterMembers extends AbstractClusterMembers implements IClusterMembers 
    {
        public ClusterMembers(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }

        /**
         * This goes straight to the base addItem with the broker name as key, skipping the
         * membership checks and the back-reference set in addItem.
         */
        protected void addBrokerBeanRef(IBrokerBean broker) throws MgmtException
        {
        	// super class adds the broker
            super.addItem(broker.getBrokerName(), broker);   

        }
        
        /**
         * The checks run in this order: already a member of a cluster, not yet saved, already
         * listed here. The back-reference is set only after the add succeeds. value must be a
         * BrokerBean for that cast.
         */
        public void addItem(String key, IMgmtBeanBase value) throws MgmtException {
            //Check if broker is already cluster member
            if(((IBrokerBean)value).isClusterMember())
                throw new MgmtException("Broker " + ((IBrokerBean)value).getBrokerName() + " is already cluster member.");
            //Check if added broker is saved on disk
            if(value.isNewBean())
                throw new MgmtException("Broker " + ((IBrokerBean)value).getBrokerName() + " should be saved first.");
            //check if broker is not already added with another name
            validateBrokerMembership((IBrokerBean)value);
            super.addItem(key, value);  
            // make sure broker adds a reference to its new cluster
            ((BrokerBean)value).setClusterBeanRef((IClusterBean) m_parent);
        }
        
        public void deleteItem(String key) throws MgmtException {
            //when item (broker) being deleted from cluster it's cluster ref must be reset
            IBrokerBean bbean = (IBrokerBean)getItem(key);
            // The broker's cluster reference is removed and the broker is saved before the entry
            // is dropped. If that save throws, the broker stays listed.
            IMgmtSubBeanBase refsType = (IMgmtSubBeanBase)bbean.getConfigElementReferences();
            //remove the attribute (CLUSTER_CONFIG_ELEMENT_REF)
            refsType.removeAttribute("CLUSTER_CONFIG_ELEMENT_REF");
            //save the bean
            getMgmtBeanFactory().saveBean(bbean);
            super.deleteItem(key);            
        }
        
        protected void validateBrokerMembership(IBrokerBean bbean) throws MgmtException{
            // Members are compared by configuration bean name, not by key, so the same broker
            // cannot be added again under a different key.
            String brokerName = bbean.getConfigBeanName();
            List keys = getKeyNames();
            Iterator iter = keys.iterator();
            while(iter.hasNext()){
                IBrokerBean brBean = (IBrokerBean)getItem((String)iter.next());
                if (brBean.getConfigBeanName().equals(brokerName))
                    throw new MgmtException("Can not add broker " + bbean.getConfigBeanName() + ". It is a cluster member.");
            }
        }
        
    }

    
    /**
     * cluster references type definition
     */
    public static class ClusterReferencesType extends AbstractClusterReferencesType implements IClusterReferencesType 
    {
        public ClusterReferencesType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);        
        }
        
    }

        	
	/**
	 * The outgoing broker must match a member by broker name, not by key. A null or empty outgoing
	 * broker is not checked at all.
	 */
	void validateRouteSonicBean( RouteSonicBean routeBean) throws MgmtException
	{

		boolean foundIt = false;
				
		String outgoingBroker = routeBean.getBroker(null);
		
		if (outgoingBroker != null && outgoingBroker.length() > 0)
		{
	    	IClusterBean.IClusterMembers cm = getClusterMembers();

	        List keys = cm.getKeyNames();
	        Iterator iter = keys.iterator();
	        while ( iter.hasNext() ) 
	        {
	        	BrokerBean memberBroker    = (BrokerBean) cm.getItem( (String)iter.next() );
	
	        	if ( memberBroker.getBrokerName().equals(outgoingBroker))
	        	{
	        		foundIt = true;	        		
	        	}
	        	
	        }	
	    		    	
	    	if (!foundIt)
	    	{
	    		throw new MgmtException(outgoingBroker 
						+ " is not a broker in this cluster. It cannot be designated as the outgoing broker of a DRA route.");    	    	
	    	}
	        
		}
	}		

}
