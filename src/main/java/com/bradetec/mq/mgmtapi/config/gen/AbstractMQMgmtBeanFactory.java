package com.bradetec.mq.mgmtapi.config.gen;

import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mf.mgmtapi.config.MFMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean;
import com.bradetec.mq.mgmtapi.config.IBackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.ICertificatesStoreBean;
import com.bradetec.mq.mgmtapi.config.IClusterBean;
import com.bradetec.mq.mgmtapi.config.IReplicationConnectionsBean;
import com.bradetec.mq.mgmtapi.config.IWSProtocolBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorDirectBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorJmsUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorJmsUrlSendOnewayBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorJmsUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorProtocolBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorProtocolJmsBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorProtocolSoapBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorTcpsBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorTunnelingBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorUrlSendOnewayBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorsBean;
import com.bradetec.mq.mgmtapi.config.impl.AuthorizationAclBean;
import com.bradetec.mq.mgmtapi.config.impl.AuthorizationPolicyBean;
import com.bradetec.mq.mgmtapi.config.impl.AuthorizationQopBean;
import com.bradetec.mq.mgmtapi.config.impl.BackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.impl.BrokerBean;
import com.bradetec.mq.mgmtapi.config.impl.CertificatesStoreBean;
import com.bradetec.mq.mgmtapi.config.impl.ClusterBean;
import com.bradetec.mq.mgmtapi.config.impl.GlobalSubscriptionsBean;
import com.bradetec.mq.mgmtapi.config.impl.QueuesBean;
import com.bradetec.mq.mgmtapi.config.impl.ReplicationConnectionsBean;
import com.bradetec.mq.mgmtapi.config.impl.RouteDirectBean;
import com.bradetec.mq.mgmtapi.config.impl.RouteDirectJmsBean;
import com.bradetec.mq.mgmtapi.config.impl.RouteDirectSoapBean;
import com.bradetec.mq.mgmtapi.config.impl.RouteDirectWSBean;
import com.bradetec.mq.mgmtapi.config.impl.RouteSonicBean;
import com.bradetec.mq.mgmtapi.config.impl.RoutesBean;
import com.bradetec.mq.mgmtapi.config.impl.WSProtocolBean;
import com.bradetec.mq.mgmtapi.config.impl.WSProtocolUrlEndpointBean;

import java.util.HashMap;
import java.util.List;

/**
 * Registers every MQ configuration type with the base factory. It also gives typed list, load,
 * create, save and delete calls for the types callers handle directly. Each typed call is a thin
 * wrapper over an inherited method and passes the type key as a string literal.
 */
public class AbstractMQMgmtBeanFactory extends MFMgmtBeanFactory {
    
    public AbstractMQMgmtBeanFactory() {
        // The base constructor runs first, then every type is registered. By the time construction
        // returns, each type key used by the public methods below has gone through registerBean.
        super();
        
        // register types for bean factory
        registerBrokerBean();
        registerBackupBrokerBean();
        registerReplicationConnectionsBean();
        registerClusterBean();
        registerQueuesBean();
        registerGlobalSubscriptionsBean();
        registerAuthorizationPolicyBean();
        registerAuthorizationAclBean();
        registerAuthorizationQopBean();
        // The certificates store is registered here, between the authorization and acceptor types,
        // although its accessor methods appear further down in the class.
        registerCertificatesStoreBean();
        registerAcceptorsBean();
        registerAcceptorTcpsBean();
        registerAcceptorTunnelingBean();
        registerAcceptorDirectBean();
        registerAcceptorProtocolBean();
        registerAcceptorProtocolJmsBean();
        registerAcceptorJmsUrlReceiveBean();
        registerAcceptorJmsUrlSendOnewayBean();
        registerAcceptorJmsUrlSendReplyBean();
        registerAcceptorProtocolSoapBean();
        registerAcceptorUrlReceiveBean();
        registerAcceptorUrlSendOnewayBean();
        registerAcceptorUrlSendReplyBean();
        registerRoutesBean();
        registerRouteSonicBean();
        registerRouteDirectBean();
        registerRouteDirectSoapBean();
        registerRouteDirectJmsBean();
        registerRouteDirectWSBean();
        registerWSProtocolBean();
        registerWSProtocolUrlEndpointBean();
    }

    private void registerBrokerBean() {
        // A new map is built for each type. Its values are Strings except for _CLASS, which holds
        // a Class, and _CAN_TEMPLATE, which holds a Boolean.
        HashMap typeData = new HashMap();
        // The "_TYPE" string is the only thing linking this registration to the list, load and
        // create calls below. "MQ_BROKER" appears four times in this class, and every copy must
        // match exactly.
        typeData.put( "_TYPE", "MQ_BROKER" );
        // _C_VERSION and _P_VERSION are stored as strings, not numbers. Every type registered by
        // this class uses the same pair, "107" and "10.0", and each create method repeats that
        // pair as literals.
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", BrokerBean.class );
        // Only the broker, backup broker, replication connections, cluster and WS protocol types
        // are registered with _CAN_TEMPLATE set to TRUE. Every other type in this class sets it to
        // FALSE.
        typeData.put( "_CAN_TEMPLATE", Boolean.TRUE );
        // The descriptor is handed to the inherited registerBean. This method keeps no reference
        // to the map afterwards.
        registerBean( typeData );
    }
    
    /**
	 * Loads all of the BrokerBean items 
     * @return List a list that contains 0 or more Strings.  Can be used to 
     * 			load a specific instance of BrokerBean
     * @throws MgmtException 
	 */
	public List getBrokerBeanNames() throws MgmtException {
	    // Returns the names stored under the MQ_BROKER key. Each entry can be passed to
	    // getBrokerBean.
	    return listConfigElements("MQ_BROKER");
	}

	/**
	 * Loads a specifc BrokerBean item 
     * @return BrokerBean a object that can be used for getting and setting BrokerBean data
     * @throws MgmtException 
	 */
	public IBrokerBean getBrokerBean(String name) throws MgmtException {
	    // The bean is constructed against this factory and then filled from the stored element
	    // with the given name. If loadBean throws MgmtException, the exception propagates and no
	    // bean is returned.
	    BrokerBean bean = new BrokerBean(this);
	    bean.loadBean(name, "MQ_BROKER");
	    return bean;
	}

	/**
	 * Creates a new BrokerBean item 
     * @return BrokerBean a object that can be used for getting and setting BrokerBean data
     * @throws MgmtException 
	 */
	public IBrokerBean createBrokerBean(String name) throws MgmtException {
	    // createBean takes the type key plus both version strings, whereas loadBean takes only the
	    // key.
	    BrokerBean bean = new BrokerBean(this);
	    // The version strings "107" and "10.0" here are written separately from the _C_VERSION and
	    // _P_VERSION values in registerBrokerBean. Nothing in this class ties the two places
	    // together, so both must be changed together.
	    bean.createBean(name, "MQ_BROKER", "107", "10.0");
	    return bean;
	}

	/**
	 * Saves a specific BrokerBean item 
	 */
	public void saveBrokerBean( IBrokerBean bean ) throws MgmtException {
	    // Delegates to the inherited saveBean. The interface parameter type only limits, at
	    // compile time, which beans a caller can pass.
	    saveBean( bean );
	}

	/**
	 * Deletes a specific BrokerBean item 
	 */
	public void deleteBrokerBean( IBrokerBean bean ) throws MgmtException {
	    // Delegates to the inherited deleteBean. As with save, the parameter type only narrows
	    // what callers may pass.
	    deleteBean( bean );
	}

    
    private void registerBackupBrokerBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_BACKUPBROKER" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", BackupBrokerBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.TRUE );
        registerBean( typeData );
    }
    
    /**
	 * Loads all of the BackupBrokerBean items 
     * @return List a list that contains 0 or more Strings.  Can be used to 
     * 			load a specific instance of BackupBrokerBean
     * @throws MgmtException 
	 */
	public List getBackupBrokerBeanNames() throws MgmtException {
	    // Same pattern as the broker list call, keyed by MQ_BACKUPBROKER.
	    return listConfigElements("MQ_BACKUPBROKER");
	}

	/**
	 * Loads a specifc BackupBrokerBean item 
     * @return BackupBrokerBean a object that can be used for getting and setting BackupBrokerBean data
     * @throws MgmtException 
	 */
	public IBackupBrokerBean getBackupBrokerBean(String name) throws MgmtException {
	    BackupBrokerBean bean = new BackupBrokerBean(this);
	    bean.loadBean(name, "MQ_BACKUPBROKER");
	    return bean;
	}

	/**
	 * Creates a new BackupBrokerBean item 
     * @return BackupBrokerBean a object that can be used for getting and setting BackupBrokerBean data
     * @throws MgmtException 
	 */
	public IBackupBrokerBean createBackupBrokerBean(String name) throws MgmtException {
	    BackupBrokerBean bean = new BackupBrokerBean(this);
	    // Versions must match those in registerBackupBrokerBean.
	    bean.createBean(name, "MQ_BACKUPBROKER", "107", "10.0");
	    return bean;
	}

	/**
	 * Saves a specific BackupBrokerBean item 
	 */
	public void saveBackupBrokerBean( IBackupBrokerBean bean ) throws MgmtException {
	    saveBean( bean );
	}

	/**
	 * Deletes a specific BackupBrokerBean item 
	 */
	public void deleteBackupBrokerBean( IBackupBrokerBean bean ) throws MgmtException {
	    deleteBean( bean );
	}

    
    private void registerReplicationConnectionsBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_REPLICATION_CONNECTIONS" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", ReplicationConnectionsBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.TRUE );
        registerBean( typeData );
    }
    
    /**
	 * Loads all of the ReplicationConnectionsBean items 
     * @return List a list that contains 0 or more Strings.  Can be used to 
     * 			load a specific instance of ReplicationConnectionsBean
     * @throws MgmtException 
	 */
	public List getReplicationConnectionsBeanNames() throws MgmtException {
	    // Same pattern as the broker list call, keyed by MQ_REPLICATION_CONNECTIONS.
	    return listConfigElements("MQ_REPLICATION_CONNECTIONS");
	}

	/**
	 * Loads a specifc ReplicationConnectionsBean item 
     * @return ReplicationConnectionsBean a object that can be used for getting and setting ReplicationConnectionsBean data
     * @throws MgmtException 
	 */
	public IReplicationConnectionsBean getReplicationConnectionsBean(String name) throws MgmtException {
	    ReplicationConnectionsBean bean = new ReplicationConnectionsBean(this);
	    bean.loadBean(name, "MQ_REPLICATION_CONNECTIONS");
	    return bean;
	}

	/**
	 * Creates a new ReplicationConnectionsBean item 
     * @return ReplicationConnectionsBean a object that can be used for getting and setting ReplicationConnectionsBean data
     * @throws MgmtException 
	 */
	public IReplicationConnectionsBean createReplicationConnectionsBean(String name) throws MgmtException {
	    ReplicationConnectionsBean bean = new ReplicationConnectionsBean(this);
	    // Versions must match those in registerReplicationConnectionsBean.
	    bean.createBean(name, "MQ_REPLICATION_CONNECTIONS", "107", "10.0");
	    return bean;
	}

	/**
	 * Saves a specific ReplicationConnectionsBean item 
	 */
	public void saveReplicationConnectionsBean( IReplicationConnectionsBean bean ) throws MgmtException {
	    saveBean( bean );
	}

	/**
	 * Deletes a specific ReplicationConnectionsBean item 
	 */
	public void deleteReplicationConnectionsBean( IReplicationConnectionsBean bean ) throws MgmtException {
	    deleteBean( bean );
	}

    
    private void registerClusterBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_CLUSTER" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", ClusterBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.TRUE );
        registerBean( typeData );
    }
    
    /**
	 * Loads all of the ClusterBean items 
     * @return List a list that contains 0 or more Strings.  Can be used to 
     * 			load a specific instance of ClusterBean
     * @throws MgmtException 
	 */
	public List getClusterBeanNames() throws MgmtException {
	    // Same pattern as the broker list call, keyed by MQ_CLUSTER.
	    return listConfigElements("MQ_CLUSTER");
	}

	/**
	 * Loads a specifc ClusterBean item 
     * @return ClusterBean a object that can be used for getting and setting ClusterBean data
     * @throws MgmtException 
	 */
	public IClusterBean getClusterBean(String name) throws MgmtException {
	    ClusterBean bean = new ClusterBean(this);
	    bean.loadBean(name, "MQ_CLUSTER");
	    return bean;
	}

	/**
	 * Creates a new ClusterBean item 
     * @return ClusterBean a object that can be used for getting and setting ClusterBean data
     * @throws MgmtException 
	 */
	public IClusterBean createClusterBean(String name) throws MgmtException {
	    ClusterBean bean = new ClusterBean(this);
	    // Versions must match those in registerClusterBean.
	    bean.createBean(name, "MQ_CLUSTER", "107", "10.0");
	    return bean;
	}

	/**
	 * Saves a specific ClusterBean item 
	 */
	public void saveClusterBean( IClusterBean bean ) throws MgmtException {
	    saveBean( bean );
	}

	/**
	 * Deletes a specific ClusterBean item 
	 */
	public void deleteClusterBean( IClusterBean bean ) throws MgmtException {
	    deleteBean( bean );
	}

    
    /**
     * This type is only registered, and this class gives it no list, load, create, save or delete
     * method of its own. The same holds for global subscriptions, the ACL and QOP types, all
     * acceptor and route types, and the WS URL endpoint type.
     */
    private void registerQueuesBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_QUEUES" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", QueuesBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerGlobalSubscriptionsBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_GLOBAL_SUBSCRIPTIONS" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", GlobalSubscriptionsBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerAuthorizationPolicyBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_AUTHORIZATION_POLICY" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AuthorizationPolicyBean.class );
        // The authorization policy type is not templatable, yet unlike the other FALSE types it
        // still gets full list, load, create, save and delete methods below.
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    /**
	 * Loads all of the AuthorizationPolicyBean items 
     * @return List a list that contains 0 or more Strings.  Can be used to 
     * 			load a specific instance of AuthorizationPolicyBean
     * @throws MgmtException 
	 */
	public List getAuthorizationPolicyBeanNames() throws MgmtException {
	    // Same pattern as the broker list call, keyed by MQ_AUTHORIZATION_POLICY.
	    return listConfigElements("MQ_AUTHORIZATION_POLICY");
	}

	/**
	 * Loads a specifc AuthorizationPolicyBean item 
     * @return AuthorizationPolicyBean a object that can be used for getting and setting AuthorizationPolicyBean data
     * @throws MgmtException 
	 */
	public IAuthorizationPolicyBean getAuthorizationPolicyBean(String name) throws MgmtException {
	    AuthorizationPolicyBean bean = new AuthorizationPolicyBean(this);
	    bean.loadBean(name, "MQ_AUTHORIZATION_POLICY");
	    return bean;
	}

	/**
	 * Creates a new AuthorizationPolicyBean item 
     * @return AuthorizationPolicyBean a object that can be used for getting and setting AuthorizationPolicyBean data
     * @throws MgmtException 
	 */
	public IAuthorizationPolicyBean createAuthorizationPolicyBean(String name) throws MgmtException {
	    AuthorizationPolicyBean bean = new AuthorizationPolicyBean(this);
	    // Versions must match those in registerAuthorizationPolicyBean.
	    bean.createBean(name, "MQ_AUTHORIZATION_POLICY", "107", "10.0");
	    return bean;
	}

	/**
	 * Saves a specific AuthorizationPolicyBean item 
	 */
	public void saveAuthorizationPolicyBean( IAuthorizationPolicyBean bean ) throws MgmtException {
	    saveBean( bean );
	}

	/**
	 * Deletes a specific AuthorizationPolicyBean item 
	 */
	public void deleteAuthorizationPolicyBean( IAuthorizationPolicyBean bean ) throws MgmtException {
	    deleteBean( bean );
	}

    
    private void registerAuthorizationAclBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_AUTHORIZATION_ACL" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AuthorizationAclBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerAuthorizationQopBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_AUTHORIZATION_QOP" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AuthorizationQopBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerAcceptorsBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTORS" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorsBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerAcceptorTcpsBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_TCPS" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorTcpsBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerAcceptorTunnelingBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_TUNNELING" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorTunnelingBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerAcceptorDirectBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorDirectBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerAcceptorProtocolBean() {
        HashMap typeData = new HashMap();
        // This type key has a DIRECT segment that the class name AcceptorProtocolBean lacks. The
        // key, not the class name, is what identifies the type.
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorProtocolBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerAcceptorProtocolJmsBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorProtocolJmsBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerAcceptorJmsUrlReceiveBean() {
        HashMap typeData = new HashMap();
        // The JMS URL types use keys under the MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS prefix, while the
        // other URL types use keys directly under MQ_ACCEPTOR_DIRECT_PROTOCOL. The two sets need
        // distinct keys even though their class names differ only by "Jms".
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_RECEIVE" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorJmsUrlReceiveBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerAcceptorJmsUrlSendOnewayBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_SEND_ONEWAY" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorJmsUrlSendOnewayBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerAcceptorJmsUrlSendReplyBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_SEND_REPLY" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorJmsUrlSendReplyBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerAcceptorProtocolSoapBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_SOAP" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorProtocolSoapBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerAcceptorUrlReceiveBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_RECEIVE" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorUrlReceiveBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerAcceptorUrlSendOnewayBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_ONEWAY" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorUrlSendOnewayBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerAcceptorUrlSendReplyBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_REPLY" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", AcceptorUrlSendReplyBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerRoutesBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ROUTES" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", RoutesBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerRouteSonicBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ROUTE_SONIC" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", RouteSonicBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerRouteDirectBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ROUTE_DIRECT" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", RouteDirectBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerRouteDirectSoapBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ROUTE_DIRECT_SOAP" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", RouteDirectSoapBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    
    private void registerRouteDirectJmsBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ROUTE_DIRECT_JMS" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", RouteDirectJmsBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerCertificatesStoreBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_CERTIFICATES_STORE" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", CertificatesStoreBean.class );
        // The certificates store is not templatable, yet it still gets the full set of public
        // accessors below.
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    /**
     * The certificates store accessors follow the same pattern as the broker methods, using the
     * key MQ_CERTIFICATES_STORE.
     */
    public List getCertificatesStoreBeanNames() throws MgmtException {
        return listConfigElements("MQ_CERTIFICATES_STORE");
    }

    public ICertificatesStoreBean getCertificatesStoreBean(String name) throws MgmtException {
        // The bean is bound to this factory and then loaded by name. A MgmtException from loadBean
        // propagates to the caller.
        CertificatesStoreBean bean = new CertificatesStoreBean(this);
        bean.loadBean(name, "MQ_CERTIFICATES_STORE");
        return bean;
    }

    public ICertificatesStoreBean createCertificatesStoreBean(String name) throws MgmtException {
        CertificatesStoreBean bean = new CertificatesStoreBean(this);
        // Versions must match those in registerCertificatesStoreBean.
        bean.createBean(name, "MQ_CERTIFICATES_STORE", "107", "10.0");
        return bean;
    }

    public void saveCertificatesStoreBean( ICertificatesStoreBean bean ) throws MgmtException {
        saveBean( bean );
    }

    public void deleteCertificatesStoreBean( ICertificatesStoreBean bean ) throws MgmtException {
        deleteBean( bean );
    }
    
    private void registerRouteDirectWSBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_ROUTE_DIRECT_WS" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", RouteDirectWSBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
    
    private void registerWSProtocolBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_WS_PROTOCOL" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", WSProtocolBean.class );
        // The WS protocol type is templatable, while the WS URL endpoint type registered at the
        // end of the class is not.
        typeData.put( "_CAN_TEMPLATE", Boolean.TRUE );
        registerBean( typeData );
    }
    
    /**
	 * Loads all of the WSProtocolBean items 
     * @return List a list that contains 0 or more Strings.  Can be used to 
     * 			load a specific instance of WSProtocolBean
     * @throws MgmtException 
	 */
	public List getWSProtocolBeanNames() throws MgmtException {
	    // Same pattern as the broker list call, keyed by MQ_WS_PROTOCOL.
	    return listConfigElements("MQ_WS_PROTOCOL");
	}

	/**
	 * Loads a specifc WSProtocolBean item 
     * @return WSProtocolBean a object that can be used for getting and setting WSProtocolBean data
     * @throws MgmtException 
	 */
	public IWSProtocolBean getWSProtocolBean(String name) throws MgmtException {
	    WSProtocolBean bean = new WSProtocolBean(this);
	    bean.loadBean(name, "MQ_WS_PROTOCOL");
	    return bean;
	}

	/**
	 * Creates a new WSProtocolBean item 
     * @return WSProtocolBean a object that can be used for getting and setting WSProtocolBean data
     * @throws MgmtException 
	 */
	public IWSProtocolBean createWSProtocolBean(String name) throws MgmtException {
	    WSProtocolBean bean = new WSProtocolBean(this);
	    // Versions must match those in registerWSProtocolBean.
	    bean.createBean(name, "MQ_WS_PROTOCOL", "107", "10.0");
	    return bean;
	}

	/**
	 * Saves a specific WSProtocolBean item 
	 */
	public void saveWSProtocolBean( IWSProtocolBean bean ) throws MgmtException {
	    saveBean( bean );
	}

	/**
	 * Deletes a specific WSProtocolBean item 
	 */
	public void deleteWSProtocolBean( IWSProtocolBean bean ) throws MgmtException {
	    deleteBean( bean );
	}
    /**
     * This is the last type registered by the constructor. It has no public accessors in this
     * class.
     */
    private void registerWSProtocolUrlEndpointBean() {
        HashMap typeData = new HashMap();
        typeData.put( "_TYPE", "MQ_WS_PROTOCOL_URL_ENDPOINT" );
        typeData.put( "_C_VERSION", "107" );
        typeData.put( "_P_VERSION", "10.0" );
        typeData.put( "_CLASS", WSProtocolUrlEndpointBean.class );
        typeData.put( "_CAN_TEMPLATE", Boolean.FALSE );
        registerBean( typeData );
    }
}
