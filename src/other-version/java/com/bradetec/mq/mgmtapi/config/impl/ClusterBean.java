/*
 * Configuration bean for a cluster. createBean stores the bean under the view name plus
 * "/_Default", takes the cluster name from the last path segment, and creates default queues,
 * routes and global subscriptions beans linked through the references sub-bean. The timing setters
 * enforce minimum values, and they keep the ping interval at or below half the ping timeout.
 * saveBean runs cross-checks on member security, route outgoing brokers and queue clustering, and
 * only then calls the superclass save. ClusterMembers maps broker names to broker beans, refuses
 * brokers that are already clustered, unsaved or duplicated, and sets or clears each broker's back
 * reference to the cluster.
 */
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

public class ClusterBean extends AbstractClusterBean implements IClusterBean {

    // ===============================================
    // Constants
    // ===============================================

    static final int CLUSTER_BROKER_CONNECT_TIMEOUT_MIN_VALUE      = 5;
    static final int CLUSTER_BROKER_PING_INTERVAL_MIN_VALUE         = 2;
    static final int CLUSTER_BROKER_PING_TIMEOUT_MIN_VALUE          = 5;
    static final int CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE   = 5;


    // ===============================================
    // Constructor
    // ===============================================

    public ClusterBean(MgmtBeanFactory factory) {
        super(factory);
    }



    // ===============================================
    // Methods
    // ===============================================


    public void createBean(String viewName, String type, String cVersion, String pVersion)
            throws MgmtException
    {
        // The bean lives one level below the view, so "/Clusters/East" is stored as
        // "/Clusters/East/_Default"; loadBean appends the same suffix, so the two must change
        // together.
        super.createBean(viewName + "/" + "_Default", type, cVersion, pVersion);

        createFolderElement();

        // the cluster name is the last segment of the view name
        int index = viewName.lastIndexOf('/');
        // For "/Clusters/East" the last '/' is found and "East" follows it; a name without '/'
        // gives index -1, so the whole name is used.
        String clusterName = viewName.substring(index + 1);

        setClusterName(clusterName);
        setRoutingNodeName(clusterName);

        // The three child beans below are created under this prefix, in the Queues and Routing
        // sub-paths.
        String path = getConfigBeanNamePrefix();

        // Queues
        IClusterBean.IClusterReferencesType refs = getConfigElementReferences();

        // Default queues
        QueuesBean queues = new QueuesBean(getMgmtBeanFactory());
        // The queues bean is flagged as in-cluster before createBean runs, and getQueuesBean sets
        // the flag again on every lookup.
        queues.setInCluster(true);
        queues.createBean(path
                + "/Queues", "MQ_QUEUES", "106", "8.6");
        // Linking each child into the references sub-bean is what lets getQueuesBean,
        // getRoutesBean and getGlobalSubscriptionsBean find it later.
        refs.setQueueConfigElementRef(queues);

        // Routes
        RoutesBean routes = new RoutesBean(getMgmtBeanFactory());
        routes.createBean(
                path + "/Routing/" + "_Default",
                "MQ_ROUTES", "106", "8.6");
        refs.setRoutingConfigElementRef(routes);

        // Global subscriptions
        GlobalSubscriptionsBean subs = new GlobalSubscriptionsBean(getMgmtBeanFactory());
        subs.createBean(
                path + "/Routing/Global Subscriptions",
                "MQ_GLOBAL_SUBSCRIPTIONS", "106", "8.6");
        refs.setGlobalSubscriptionsConfigElementRef(subs);
    }

    public void loadBean(String viewName, String type) throws MgmtException {
        // This uses the same "_Default" suffix as createBean, so a view name that was created can
        // be loaded back.
        super.loadBean(viewName + "/" + "_Default", type);
    }


    /**
     * Deletion is left to the factory, which must be an MQMgmtBeanFactory, or the cast throws.
     */
    protected void deleteBean() throws Exception  {
        ((MQMgmtBeanFactory)this.getMgmtBeanFactory()).deleteClusterBean(this);
    }

    protected void saveBean() throws Exception {
    	// Validation runs first, so any rule it breaks throws before super.saveBean and nothing is
    	// saved.
    	validateClusterBean();
        super.saveBean();
    }

    public IQueuesBean getQueuesBean() throws MgmtException {
        QueuesBean q = (QueuesBean)getConfigElementReferences().getQueueConfigElementRef();
        // The in-cluster flag is set on each lookup, so beans that were loaded, and not just newly
        // created ones, carry it.
        q.setInCluster(true);
        return q;
    }

    public IMgmtBeanBase clone(String viewName) throws MgmtException {
        // Cluster beans can never be cloned; every call throws.
        throw new MgmtException("Illegal operation");    
    }

    /**
     * Do some validation of brokers, queues & routes.
     * The validation includes:
     * <li> Brokers and cluster must be secured consistently.
     * <li> Non-clustered queues are not allowed in a cluster.
     * <li> Routes using outgoing brokers not in the cluster
     *      are not allowed in the cluster.     
     * @throws MgmtException
     */
    private void validateClusterBean() throws MgmtException {
        String secureBrokers = null;
        String nonSecureBrokers = null;
        // This counts how many of the authentication domain and authorization policy getters
        // return normally, which gives 0, 1 or 2.
        int securityFieldsSet = 0;
        
        // Validate brokers - either all secure or all non-secure
        IClusterBean.IClusterMembers members = null;
        List keys = null;
        Iterator iter = null;
        try {
            members = this.getClusterMembers();
        } catch (MgmtException ex ) {
            throw ex;
        }
        
        try {
        	// Only a thrown exception counts as unset; a normal return, whatever its value,
        	// increments the counter, and the exception itself is discarded.
        	IAuthenticationDomainBean domainBean = getAuthenticationDomain();
        	securityFieldsSet++;
        } catch (Exception ex) {
        }
        try {
        	IAuthorizationPolicyBean policyBean = getAuthorizationPolicy();
            securityFieldsSet++;
        } catch (Exception ex) {
        }
        // Only one of the two is configured; setting neither is possible.
        if (securityFieldsSet == 1) {
        	throw new MgmtException("Both domain and policy must be set on the cluster " +
        			"to enable security");
        }

        keys = members.getKeyNames();
        iter = keys.iterator();
        // Member names are gathered into comma-separated lists, for example "B1, B2", for the
        // error messages.
        while (iter.hasNext()) {
            IBrokerBean broker = (IBrokerBean)members.getItem((String)iter.next());
            if (broker.getBrokerSecurityParameters().getEnableSecurity()) {
            	if (secureBrokers == null)
            		secureBrokers = broker.getBrokerName();
            	else 
            		secureBrokers = secureBrokers + ", " + broker.getBrokerName();
            } else {
            	if (nonSecureBrokers == null)
            		nonSecureBrokers = broker.getBrokerName();
            	else 
            		nonSecureBrokers = nonSecureBrokers + ", " + broker.getBrokerName();            	
            }
        }
        
        // Make sure brokers and cluster secured consistently
        if (securityFieldsSet == 0 && secureBrokers != null) {
            throw new MgmtException("The non-secure cluster contains the following secure brokers: " + secureBrokers);        	
        } else if (securityFieldsSet == 2 && nonSecureBrokers != null) {
            throw new MgmtException("Non secure brokers cannot be members of a secure cluster: " + nonSecureBrokers);        	
        }
        
        
        // Validate routes - listed with OUTGOING_BROKER outside the cluster are invalid
        IRoutesBean.IRoutingMapType routesMap = this.getRoutesBean().getRoutes();
        keys = routesMap.getKeyNames();
        iter = keys.iterator();
        while (iter.hasNext()) {
            IMgmtBeanBase routeBase = routesMap.getItem((String)iter.next());
            // Only RouteSonicBean entries are checked for their outgoing broker; other route types
            // pass without checks.
            if (routeBase instanceof RouteSonicBean)
                validateRouteSonicBean((RouteSonicBean) routeBase);
        }

        // Validate queues
        IQueuesBean.IQueuesSetType queuesMap = this.getQueuesBean().getQueues();
        keys = queuesMap.getKeyNames();
        iter = keys.iterator();
        while (iter.hasNext()) {
            IQueuesBean.IQueueAttributes queue = queuesMap.getQueue((String)iter.next());
            // The first queue that does not have CLUSTERED set to true ends validation with an
            // error naming it.
            if (!queue.getBooleanAttribute("CLUSTERED")) 
                throw new MgmtException("Non-clustered queue '" + queue.getQueueName() + "' not valid in cluster");
        }

    }

    /**
     * @see IClusterBean#getRoutesBean()
     */
    public IRoutesBean getRoutesBean() throws MgmtException {
        return (IRoutesBean)getConfigElementReferences().getRoutingConfigElementRef();
    }

    /**
     * @see IClusterBean#getGlobalSubscriptionsBean()
     */
    public IGlobalSubscriptionsBean getGlobalSubscriptionsBean() throws MgmtException {
        return (IGlobalSubscriptionsBean) getConfigElementReferences().getGlobalSubscriptionsConfigElementRef();
    }
    
    /**
     * @see IClusterBean#setAuthorizationPolicy(String)
     */
    public void setAuthorizationPolicy(String viewName) 
    	throws MgmtException {         
        try 
        {
            // Any MgmtException from the lookup is replaced by one that names the entered view,
            // and the original exception is not attached.
            IAuthorizationPolicyBean bean = ((MQMgmtBeanFactory)getMgmtBeanFactory()).getAuthorizationPolicyBean(viewName);          
        	getConfigElementReferences().setAuthorizationPolicyConfigElementRef(bean);
        }
        catch (MgmtException ex)
        {
            throw new MgmtException("Entered name " + viewName + " isn't valid.");                    
        }        
    }    

    /**
     * @see IClusterBean#setAuthenticationDomain(String)
     */
    public void setAuthenticationDomain(String viewName) 
    	throws MgmtException 
    {
        try 
        {
        	// The same rule applies as for the policy: the factory must be an MFMgmtBeanFactory,
        	// and lookup failures are reported as an invalid name.
        	IAuthenticationDomainBean domainBean = ((MFMgmtBeanFactory)getMgmtBeanFactory()).getAuthenticationDomainBean(viewName);
            getConfigElementReferences().setAuthenticationDomainConfigElementRef(domainBean);
        }
        catch (MgmtException ex)
        {
            throw new MgmtException("Entered name " + viewName + " isn't valid.");                    
        }            	
    }

    /**
     * @see IClusterBean#setClusterBrokerConnectTimeout(int)
     */    
    public void setClusterBrokerConnectTimeout(int value)
    	throws MgmtException 
    {
        // For example, 4 is rejected and 5 is accepted; there is no upper bound here.
        if (value < CLUSTER_BROKER_CONNECT_TIMEOUT_MIN_VALUE)
            throw new MgmtException("Cluster Broker Connect Timeout must be >= " + CLUSTER_BROKER_CONNECT_TIMEOUT_MIN_VALUE + " seconds.");

        super.setClusterBrokerConnectTimeout(value);  
    }
    
    /**
     * @see IClusterBean#setClusterBrokerPingInterval(int)
     */        
    public void setClusterBrokerPingInterval(int value)
    	throws MgmtException 
    {
        if (value < CLUSTER_BROKER_PING_INTERVAL_MIN_VALUE)
            throw new MgmtException("Cluster Broker Ping Interval must be >= " + CLUSTER_BROKER_PING_INTERVAL_MIN_VALUE  + " seconds.");
        
        // A ping timeout of 0 skips the ratio check; otherwise integer division is used, so a
        // timeout of 11 allows an interval of at most 5, and 6 is rejected.
        int clusterBrokerPingTimeout = getClusterBrokerPingTimeout();   
        if (clusterBrokerPingTimeout != 0) {
            if (value > (clusterBrokerPingTimeout / 2))
                throw new MgmtException("Cluster Broker Ping Interval must be <= (Ping Timeout / 2).");
        }

        super.setClusterBrokerPingInterval(value);  
    }

    /**
     * @see IClusterBean#setClusterBrokerPingTimeout(int)
     */            
    public void setClusterBrokerPingTimeout(int value)
    	throws MgmtException 
    {                
        // 0 is accepted with no checks; any other value must be at least 5 and at least twice the
        // current interval, so with an interval of 3, a timeout of 6 passes and 5 fails, because
        // 5/2 is 2.
        if (value != 0 && value < CLUSTER_BROKER_PING_TIMEOUT_MIN_VALUE)
            throw new MgmtException("Cluster Broker Ping Timeout must be >= " + CLUSTER_BROKER_PING_TIMEOUT_MIN_VALUE  + " seconds.");
        if (value != 0 && getClusterBrokerPingInterval() > (value / 2))
            throw new MgmtException("Cluster Broker Ping Timeout must be >= (Ping Interval * 2).");

        super.setClusterBrokerPingTimeout(value);    
    }
    
    /**
     * @see IClusterBean#setClusterFcMonitorInterval(int)
     */            
    public void setClusterFcMonitorInterval(int value)
    	throws MgmtException 
    {                
        // 0 turns monitoring off and is accepted; values 1 to 4 are rejected.
        if (value != 0 && value < CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE)
            throw new MgmtException("Cluster Flow Control Monitor Interval must be >= " + CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE  + " seconds.");

        super.setClusterFcMonitorInterval(value);    
    }    

    /**
     * @see IClusterBean#setClientDefaultFcMonitorInterval(int)
     */            
    public void setClientDefaultFcMonitorInterval(int value)
    	throws MgmtException 
    {               
        // This uses the same rule and constant as the cluster monitor interval: 0 or at least 5.
        if (value != 0 && value < CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE)
             throw new MgmtException("The value of " + value + " is not allowed for Client Default Monitor Interval" +
                 ". The minimum value for Client Default Monitor Interval is " +
                 CLUSTER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE + "; 0 is allowed to turn off flow control " +
                 "notifications");        

        super.setClientDefaultFcMonitorInterval(value);    
    }
    
    /**
     * @return <code>IClusterMembers</code> object
     */
    public IClusterMembers getClusterMembers() 
        throws MgmtException 
    {
        // Each call builds a new wrapper over the CLUSTER_MEMBERS attribute, with isNew set to
        // false.
        return new ClusterMembers(this, "CLUSTER_MEMBERS", false);
    }

    /**
     * @return <code>IAuthenticationDomainBean</code> object
     */
    public IAuthenticationDomainBean getAuthenticationDomain()
    	throws MgmtException 
    {
        return (IAuthenticationDomainBean)getConfigElementReferences().getAuthenticationDomainConfigElementRef();
    }
    
    /**
     * @return <code>IAuthorizationPolicyBean</code> object
     */
    public IAuthorizationPolicyBean getAuthorizationPolicy() 
    	throws MgmtException 
    {
        return (IAuthorizationPolicyBean)getConfigElementReferences().getAuthorizationPolicyConfigElementRef();
    }

    // ===============================================
    // Inner classes    
    // ===============================================

    /**
     * Cluster member brokers, keyed by broker name.
     */
    public static class ClusterMembers extends AbstractClusterBean.AbstractClusterMembers implements IClusterBean.IClusterMembers {

        public ClusterMembers(IMgmtBase parent, String name, boolean isNew) throws MgmtException {
            super(parent, name, isNew);
        }

        /**
         * cluster member broker names are key for map.
         * @param broker ref to broker bean
         * @throws MgmtException
         */
        protected void addBrokerBeanRef(IBrokerBean broker) throws MgmtException {
            // This goes straight to super.addItem, so it skips the clustered, saved and duplicate
            // checks in addItem and does not set the back reference.
            super.addItem(broker.getBrokerName(), broker);
        }

        public void addItem(String name, IMgmtBeanBase value) throws MgmtException {
            // validate not already clustered
            if (((IBrokerBean)value).isClusterMember()) {
                throw new MgmtException("Broker " + ((IBrokerBean)value).getBrokerName() + " is already cluster member.");
            }

            // inserted broker has to be saved first
            if (value.isNewBean()) {
                throw new MgmtException("Broker " + ((IBrokerBean)value).getBrokerName() + " should be saved first.");
            }

            validateBrokerMembership((IBrokerBean)value);
            // After adding, the broker gets a back reference to this cluster, which requires the
            // value to be a BrokerBean.
            super.addItem(name, value);
            // reverse ref
            ((BrokerBean)value).setClusterBeanRef((IClusterBean)m_parent);
        }

        /**
         * Remove broker bean from cluster; the broker's cluster reference is
         * removed and the broker is saved as well.
         */
        public void deleteItem(String name) throws MgmtException {
            // delete within broker so broker can see it
            IBrokerBean broker = (IBrokerBean)this.getItem(name);
            // The broker's cluster reference is removed and the broker is saved before the entry
            // leaves this map, so a failed save leaves the member in place.
            IMgmtSubBeanBase subbean = broker.getConfigElementReferences();
            subbean.removeAttribute("CLUSTER_CONFIG_ELEMENT_REF");
            getMgmtBeanFactory().saveBean(broker);
            super.deleteItem(name);
        }

        /**
         * The rule is same broker can not be added twice.
         * @throws MgmtException
         */
        protected void validateBrokerMembership(IBrokerBean broker) throws MgmtException {
            // Duplicates are found by config bean name, not by the broker-name keys of the map.
            String configName = broker.getConfigBeanName();
            List names = this.getKeyNames();
            Iterator iter = names.iterator();
            while (iter.hasNext()) {
                IBrokerBean b = (IBrokerBean)this.getItem((String)iter.next());
                if (b.getConfigBeanName().equals(configName))
                    throw new MgmtException("Can not add broker " + broker.getConfigBeanName() + ". It is a cluster member.");
            }
        }
    }

    public static class ClusterReferencesType extends AbstractClusterBean.AbstractClusterReferencesType implements IClusterBean.IClusterReferencesType {

        public ClusterReferencesType(IMgmtBase parent, String name, boolean isNew) throws MgmtException {
            super(parent, name, isNew);
        }

    }
    
    void validateRouteSonicBean(RouteSonicBean route) 
    	throws MgmtException {
    	
    	boolean foundBroker = false;
    	String outgoingBroker = route.getBroker(null);
    	// A null or empty outgoing broker needs no membership check.
    	if (outgoingBroker != null && outgoingBroker.length() > 0) {

    	    IClusterBean.IClusterMembers members = null;

            members = this.getClusterMembers();

            List keys = members.getKeyNames();
            Iterator iter = keys.iterator();
            // The loop does not stop at a match; any member whose broker name equals the outgoing
            // broker satisfies the rule.
            while (iter.hasNext()) {
                BrokerBean memberBroker = (BrokerBean)members.getItem((String)iter.next());
                if (memberBroker.getBrokerName().equals(outgoingBroker))
                	foundBroker = true;
            }

    		// An outgoing broker that matches no member fails validation and with it the whole
    		// save.
    		if (!foundBroker)
    			throw new MgmtException(outgoingBroker + " is not a broker in this cluster. It cannot be designated as the outgoing broker of a DRA route.");
    	}
    }

}
