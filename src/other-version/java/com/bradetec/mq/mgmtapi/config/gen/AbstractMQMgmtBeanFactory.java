/*
 * Builds a catalog of MQ configuration element types and gives typed access to a handful of them.
 * The constructor calls one private register method per type. Each method fills a small map with
 * the type string, two version strings, the implementing bean class and a template flag, then
 * passes the map to the inherited registerBean. For seven of the types, public methods list
 * element names, load an element by name, create, save and delete it. They do this by passing the
 * matching type string to inherited helpers or to the bean's own loadBean and createBean, and
 * every other registered type has no accessor here.
 */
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
 *  AbstractMQMgmtBeanFactory 
 *  Factory class to support the configuration beans
 */
public class AbstractMQMgmtBeanFactory extends MFMgmtBeanFactory
{
    /**
     * Constructor
     */
    public AbstractMQMgmtBeanFactory()
    {
        // Registers all 31 types in a fixed sequence while the factory is being built, so every
        // type string is registered before any public accessor on this instance can run. The
        // sequence does not follow the layout of the methods below: the certificates store comes
        // tenth, between the authorization group and the acceptor group. To add a type, write its
        // register method and add its call to this list; a register method that is not called here
        // never runs.
        registerBrokerBean();
        registerBackupBrokerBean();
        registerReplicationConnectionsBean();
        registerClusterBean();
        // Queues and global subscriptions are registered with the template flag off and have no
        // public accessors in this class.
        registerQueuesBean();
        registerGlobalSubscriptionsBean();
        registerAuthorizationPolicyBean();
        registerAuthorizationAclBean();
        registerAuthorizationQopBean();
        registerCertificatesStoreBean();
        // Each acceptor type from here through the URL send-reply entry is only registered: this
        // class has no get, create, save or delete method for any of them.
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
        // The route types are likewise registered without accessors of their own.
        registerRoutesBean();
        registerRouteSonicBean();
        registerRouteDirectBean();
        registerRouteDirectSoapBean();
        registerRouteDirectJmsBean();
        registerRouteDirectWSBean();
        // The WS protocol type has full accessors and its template flag on, while the URL endpoint
        // type registered right after it has neither.
        registerWSProtocolBean();
        registerWSProtocolUrlEndpointBean();
        }
    
    /**
     * Describes the broker element type using the same five keys that every register method in
     * this class uses. The values mix a String type name, two String versions, the implementing
     * Class object and a Boolean flag, which is why the map is left untyped.
     */
    private void registerBrokerBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_BROKER");
        // If either version value changes, change it in createBrokerBean as well, because both
        // places repeat the literals instead of sharing a constant.
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", BrokerBean.class);
        // Of the 31 registered types, only broker, backup broker, replication connections, cluster
        // and WS protocol are registered with this flag set to TRUE.
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.TRUE);
        
                // A new map is built on each call, so no two register methods share a map
                // instance.
                registerBean(beanSchemaMap);
            }

    /**
     *   get  Broker bean names
     * @throws MgmtException 
     */
    public List getBrokerBeanNames() throws MgmtException 
    {
        // Returns whatever the inherited listConfigElements yields for the broker type string as a
        // raw List; this method adds no filtering or sorting of its own.
        return listConfigElements("MQ_BROKER");
    }

    /**
     * get  Broker bean
     */
    public IBrokerBean
            getBrokerBean(String name) throws MgmtException
    {
        // Each call builds a new BrokerBean bound to this factory instead of returning a cached
        // one, so two calls with the same name give two separate objects. If loadBean throws
        // MgmtException, the partly built bean is dropped and the exception reaches the caller.
        BrokerBean newBean = new BrokerBean(this);
        // The type string must match the _TYPE registered in registerBrokerBean; for example,
        // getBrokerBean("B1") ends in loadBean("B1", "MQ_BROKER").
        newBean.loadBean(name, "MQ_BROKER");
        return newBean;
    }

    /**
     *  create Broker bean
     */
    public IBrokerBean createBrokerBean(String name) throws MgmtException
    {
        BrokerBean newBean = new BrokerBean(this);
        // Unlike the load path, creation also passes the version pair that was registered for this
        // type; for example, createBrokerBean("B2") calls createBean("B2", "MQ_BROKER", "106",
        // "8.6").
        newBean.createBean(name, "MQ_BROKER", "106", "8.6");
        return newBean;
    }

    /**
     *  save Broker bean
     */
    public void saveBrokerBean(IBrokerBean bean) throws MgmtException
    {
        // Saving hands the bean straight to the inherited saveBean. The interface parameter type
        // only narrows what callers may pass, and no broker-specific check is made here.
        saveBean(bean);
    }


    /**
     *  delete Broker bean
     */
    public void deleteBrokerBean(IBrokerBean bean) throws MgmtException
    {
        // Deletion also goes straight to the inherited deleteBean with no check of its own.
        deleteBean(bean);
    }

    /**
     * Uses the same map layout as the broker entry under the backup-broker type string, with the
     * template flag on.
     */
    private void registerBackupBrokerBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_BACKUPBROKER");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", BackupBrokerBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.TRUE);
        
                registerBean(beanSchemaMap);
            }

    /**
     *   get  Backup Broker bean names
     * @throws MgmtException 
     */
    public List getBackupBrokerBeanNames() throws MgmtException 
    {
        // Asks for names under MQ_BACKUPBROKER rather than MQ_BROKER, so this method and
        // getBrokerBeanNames query different type strings.
        return listConfigElements("MQ_BACKUPBROKER");
    }

    /**
     * get  Backup Broker bean
     */
    public IBackupBrokerBean
            getBackupBrokerBean(String name) throws MgmtException
    {
        // Loads through a concrete BackupBrokerBean; callers see only the IBackupBrokerBean
        // interface.
        BackupBrokerBean newBean = new BackupBrokerBean(this);
        newBean.loadBean(name, "MQ_BACKUPBROKER");
        return newBean;
    }

    /**
     *  create Backup Broker bean
     */
    public IBackupBrokerBean createBackupBrokerBean(String name) throws MgmtException
    {
        BackupBrokerBean newBean = new BackupBrokerBean(this);
        // The type string and version pair here repeat the ones in registerBackupBrokerBean and
        // have to be edited together with them.
        newBean.createBean(name, "MQ_BACKUPBROKER", "106", "8.6");
        return newBean;
    }

    /**
     *  save Backup Broker bean
     */
    public void saveBackupBrokerBean(IBackupBrokerBean bean) throws MgmtException
    {
        saveBean(bean);
    }


    /**
     *  delete Backup Broker bean
     */
    public void deleteBackupBrokerBean(IBackupBrokerBean bean) throws MgmtException
    {
        // Delegates to the inherited deleteBean in the same way as the broker delete.
        deleteBean(bean);
    }

    /**
     * Registers the replication connections type with the template flag on, like the two broker
     * types before it.
     */
    private void registerReplicationConnectionsBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_REPLICATION_CONNECTIONS");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", ReplicationConnectionsBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.TRUE);
        
                registerBean(beanSchemaMap);
            }

    /**
     *   get  Replication Connections bean names
     * @throws MgmtException 
     */
    public List getReplicationConnectionsBeanNames() throws MgmtException 
    {
        // Returns names for the replication connections type string through the inherited listing
        // helper.
        return listConfigElements("MQ_REPLICATION_CONNECTIONS");
    }

    /**
     * get  Replication Connections bean
     */
    public IReplicationConnectionsBean
            getReplicationConnectionsBean(String name) throws MgmtException
    {
        // Each call builds a fresh bean and fills it with loadBean, so failures arrive as
        // MgmtException before anything is returned.
        ReplicationConnectionsBean newBean = new ReplicationConnectionsBean(this);
        newBean.loadBean(name, "MQ_REPLICATION_CONNECTIONS");
        return newBean;
    }

    /**
     *  create Replication Connections bean
     */
    public IReplicationConnectionsBean createReplicationConnectionsBean(String name) throws MgmtException
    {
        ReplicationConnectionsBean newBean = new ReplicationConnectionsBean(this);
        // The name, type string and version pair go to createBean in that order, matching the
        // argument order used by every create method in this class.
        newBean.createBean(name, "MQ_REPLICATION_CONNECTIONS", "106", "8.6");
        return newBean;
    }

    /**
     *  save Replication Connections bean
     */
    public void saveReplicationConnectionsBean(IReplicationConnectionsBean bean) throws MgmtException
    {
        // Saving needs a bean that was obtained from the get or create method, since only the
        // interface type is accepted here.
        saveBean(bean);
    }


    /**
     *  delete Replication Connections bean
     */
    public void deleteReplicationConnectionsBean(IReplicationConnectionsBean bean) throws MgmtException
    {
        deleteBean(bean);
    }

    /**
     * Registers the cluster type; it is the last of the four leading types that have both
     * accessors and the template flag on.
     */
    private void registerClusterBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_CLUSTER");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", ClusterBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.TRUE);
        
                registerBean(beanSchemaMap);
            }

    /**
     *   get  Cluster bean names
     * @throws MgmtException 
     */
    public List getClusterBeanNames() throws MgmtException 
    {
        // Lists names under MQ_CLUSTER.
        return listConfigElements("MQ_CLUSTER");
    }

    /**
     * get  Cluster bean
     */
    public IClusterBean
            getClusterBean(String name) throws MgmtException
    {
        // Builds the bean with this factory as its argument before loading, so the bean is tied to
        // this instance.
        ClusterBean newBean = new ClusterBean(this);
        newBean.loadBean(name, "MQ_CLUSTER");
        return newBean;
    }

    /**
     *  create Cluster bean
     */
    public IClusterBean createClusterBean(String name) throws MgmtException
    {
        ClusterBean newBean = new ClusterBean(this);
        // Creates a cluster element under the registered type string and version pair.
        newBean.createBean(name, "MQ_CLUSTER", "106", "8.6");
        return newBean;
    }

    /**
     *  save Cluster bean
     */
    public void saveClusterBean(IClusterBean bean) throws MgmtException
    {
        saveBean(bean);
    }


    /**
     *  delete Cluster bean
     */
    public void deleteClusterBean(IClusterBean bean) throws MgmtException
    {
        // Removes the cluster element by passing the bean itself, not its name, to the inherited
        // deleteBean.
        deleteBean(bean);
    }

    /**
     * Registered only, with the template flag off; no method in this class uses the MQ_QUEUES
     * string after registration.
     */
    private void registerQueuesBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_QUEUES");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", QueuesBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * Registered only; MQ_GLOBAL_SUBSCRIPTIONS appears nowhere else in this class.
     */
    private void registerGlobalSubscriptionsBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_GLOBAL_SUBSCRIPTIONS");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", GlobalSubscriptionsBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * The template flag is off even though this type has full public accessors, so in this class
     * the flag and the presence of accessors vary independently.
     */
    private void registerAuthorizationPolicyBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_AUTHORIZATION_POLICY");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AuthorizationPolicyBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     *   get  Authorization Policy bean names
     * @throws MgmtException 
     */
    public List getAuthorizationPolicyBeanNames() throws MgmtException 
    {
        // Lists names under the authorization policy type string.
        return listConfigElements("MQ_AUTHORIZATION_POLICY");
    }

    /**
     * get  Authorization Policy bean
     */
    public IAuthorizationPolicyBean
            getAuthorizationPolicyBean(String name) throws MgmtException
    {
        // Loads a policy by name into a new AuthorizationPolicyBean bound to this factory.
        AuthorizationPolicyBean newBean = new AuthorizationPolicyBean(this);
        newBean.loadBean(name, "MQ_AUTHORIZATION_POLICY");
        return newBean;
    }

    /**
     *  create Authorization Policy bean
     */
    public IAuthorizationPolicyBean createAuthorizationPolicyBean(String name) throws MgmtException
    {
        AuthorizationPolicyBean newBean = new AuthorizationPolicyBean(this);
        // Creates the policy element with the same version pair that
        // registerAuthorizationPolicyBean records.
        newBean.createBean(name, "MQ_AUTHORIZATION_POLICY", "106", "8.6");
        return newBean;
    }

    /**
     *  save Authorization Policy bean
     */
    public void saveAuthorizationPolicyBean(IAuthorizationPolicyBean bean) throws MgmtException
    {
        // Saves through the inherited saveBean with no policy-specific handling.
        saveBean(bean);
    }


    /**
     *  delete Authorization Policy bean
     */
    public void deleteAuthorizationPolicyBean(IAuthorizationPolicyBean bean) throws MgmtException
    {
        // Deletes through the inherited deleteBean.
        deleteBean(bean);
    }

    /**
     * The ACL and QOP types are registered right after the policy type, but only the policy type
     * has accessors here.
     */
    private void registerAuthorizationAclBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_AUTHORIZATION_ACL");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AuthorizationAclBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * Registered only, with the template flag off.
     */
    private void registerAuthorizationQopBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_AUTHORIZATION_QOP");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AuthorizationQopBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * Registers the acceptors type, the first entry of the acceptor group, with no accessors.
     */
    private void registerAcceptorsBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTORS");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorsBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * The TCPS acceptor type is registered only.
     */
    private void registerAcceptorTcpsBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_TCPS");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorTcpsBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * The tunneling acceptor type is registered only.
     */
    private void registerAcceptorTunnelingBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_TUNNELING");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorTunnelingBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * The direct acceptor's type string, MQ_ACCEPTOR_DIRECT, is the prefix for the protocol
     * entries that follow.
     */
    private void registerAcceptorDirectBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorDirectBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorProtocolBean()
    {
        // The method and class names say AcceptorProtocol, but the type string is
        // MQ_ACCEPTOR_DIRECT_PROTOCOL, so searching for the method name will not find the type
        // string.
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorProtocolBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorProtocolJmsBean()
    {
        // Extends the direct-protocol type string with a JMS suffix; the three JMS URL entries
        // after it extend this longer string further.
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorProtocolJmsBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorJmsUrlReceiveBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The type string grows with each nested level; here it is the direct-protocol JMS string
        // plus URL_RECEIVE.
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_RECEIVE");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorJmsUrlReceiveBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorJmsUrlSendOnewayBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // Same JMS prefix, ending in URL_SEND_ONEWAY.
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_SEND_ONEWAY");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorJmsUrlSendOnewayBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorJmsUrlSendReplyBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // Same JMS prefix, ending in URL_SEND_REPLY.
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_SEND_REPLY");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorJmsUrlSendReplyBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorProtocolSoapBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The SOAP protocol entry goes back to the shorter direct-protocol prefix, and its three
        // URL entries below build on that prefix instead of the JMS one.
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_SOAP");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorProtocolSoapBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorUrlReceiveBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The URL receive type has no JMS segment, which is what separates it from the JMS receive
        // type above.
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_RECEIVE");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorUrlReceiveBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorUrlSendOnewayBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The URL one-way send type likewise has no JMS segment.
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_ONEWAY");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorUrlSendOnewayBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerAcceptorUrlSendReplyBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The URL send-reply type likewise has no JMS segment; it is the last acceptor type the
        // constructor registers.
        beanSchemaMap.put("_TYPE", "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_REPLY");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", AcceptorUrlSendReplyBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * Registers the routes type, the first entry of the route group, with no accessors.
     */
    private void registerRoutesBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_ROUTES");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", RoutesBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerRouteSonicBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The type string is MQ_ROUTE_SONIC, and the class is RouteSonicBean.
        beanSchemaMap.put("_TYPE", "MQ_ROUTE_SONIC");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", RouteSonicBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerRouteDirectBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The direct route type string, MQ_ROUTE_DIRECT, is the prefix shared by the SOAP, JMS and
        // WS route types.
        beanSchemaMap.put("_TYPE", "MQ_ROUTE_DIRECT");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", RouteDirectBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerRouteDirectSoapBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The SOAP direct route type is registered only.
        beanSchemaMap.put("_TYPE", "MQ_ROUTE_DIRECT_SOAP");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", RouteDirectSoapBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    private void registerRouteDirectJmsBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        // The JMS direct route type is registered only.
        beanSchemaMap.put("_TYPE", "MQ_ROUTE_DIRECT_JMS");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", RouteDirectJmsBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * This method is declared among the route methods, but the constructor calls it tenth, so
     * where it sits in the file has no effect on registration order.
     */
    private void registerCertificatesStoreBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_CERTIFICATES_STORE");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", CertificatesStoreBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     *   get  Certificates Store bean names
     * @throws MgmtException 
     */
    public List getCertificatesStoreBeanNames() throws MgmtException 
    {
        // Lists names under the certificates store type string.
        return listConfigElements("MQ_CERTIFICATES_STORE");
    }

    /**
     * get  Certificates Store bean
     */
    public ICertificatesStoreBean
            getCertificatesStoreBean(String name) throws MgmtException
    {
        // Loads a store by name into a new CertificatesStoreBean bound to this factory.
        CertificatesStoreBean newBean = new CertificatesStoreBean(this);
        newBean.loadBean(name, "MQ_CERTIFICATES_STORE");
        return newBean;
    }

    /**
     *  create Certificates Store bean
     */
    public ICertificatesStoreBean createCertificatesStoreBean(String name) throws MgmtException
    {
        CertificatesStoreBean newBean = new CertificatesStoreBean(this);
        // Creates the store with the registered version pair; its template flag is off, just like
        // the authorization policy.
        newBean.createBean(name, "MQ_CERTIFICATES_STORE", "106", "8.6");
        return newBean;
    }

    /**
     *  save Certificates Store bean
     */
    public void saveCertificatesStoreBean(ICertificatesStoreBean bean) throws MgmtException
    {
        // Saves through the inherited saveBean.
        saveBean(bean);
    }


    /**
     *  delete Certificates Store bean
     */
    public void deleteCertificatesStoreBean(ICertificatesStoreBean bean) throws MgmtException
    {
        // Deletes through the inherited deleteBean.
        deleteBean(bean);
    }

    /**
     * The WS direct route is declared apart from the other route entries and is registered just
     * before the WS protocol type.
     */
    private void registerRouteDirectWSBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_ROUTE_DIRECT_WS");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", RouteDirectWSBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

    /**
     * Registers the WS protocol type with the template flag on; it is the only type after the
     * cluster with that setting.
     */
    private void registerWSProtocolBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_WS_PROTOCOL");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", WSProtocolBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.TRUE);
        
                registerBean(beanSchemaMap);
            }

    /**
     *   get  WS-Protocol bean names
     * @throws MgmtException 
     */
    public List getWSProtocolBeanNames() throws MgmtException 
    {
        // Lists names under MQ_WS_PROTOCOL; the URL endpoint type uses a longer, separate string.
        return listConfigElements("MQ_WS_PROTOCOL");
    }

    /**
     * get  WS-Protocol bean
     */
    public IWSProtocolBean
            getWSProtocolBean(String name) throws MgmtException
    {
        // Loads a WS protocol element by name into a new bean bound to this factory.
        WSProtocolBean newBean = new WSProtocolBean(this);
        newBean.loadBean(name, "MQ_WS_PROTOCOL");
        return newBean;
    }

    /**
     *  create WS-Protocol bean
     */
    public IWSProtocolBean createWSProtocolBean(String name) throws MgmtException
    {
        WSProtocolBean newBean = new WSProtocolBean(this);
        // Creates the element with the same type string and version pair as the registration.
        newBean.createBean(name, "MQ_WS_PROTOCOL", "106", "8.6");
        return newBean;
    }

    /**
     *  save WS-Protocol bean
     */
    public void saveWSProtocolBean(IWSProtocolBean bean) throws MgmtException
    {
        // Saves through the inherited saveBean.
        saveBean(bean);
    }


    /**
     *  delete WS-Protocol bean
     */
    public void deleteWSProtocolBean(IWSProtocolBean bean) throws MgmtException
    {
        // Deletes through the inherited deleteBean.
        deleteBean(bean);
    }

    /**
     * Registers the WS protocol URL endpoint type last in the constructor, with the template flag
     * off and no accessors in this class.
     */
    private void registerWSProtocolUrlEndpointBean()
    {
        HashMap beanSchemaMap = new HashMap();        
        beanSchemaMap.put("_TYPE", "MQ_WS_PROTOCOL_URL_ENDPOINT");
        beanSchemaMap.put("_C_VERSION", "106");
        beanSchemaMap.put("_P_VERSION", "8.6");
        beanSchemaMap.put("_CLASS", WSProtocolUrlEndpointBean.class);
        beanSchemaMap.put("_CAN_TEMPLATE", Boolean.FALSE);
        
                registerBean(beanSchemaMap);
            }

   
}
