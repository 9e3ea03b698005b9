/*
 * Manages one message broker's configuration element through the management bean layer. It creates
 * the broker with its default child elements and SSL settings, loads, validates, saves, renames
 * and deletes it, and links it to a backup broker, a cluster, an authentication domain and an
 * authorization policy. A save runs validateBrokerBean and the acceptor and route checks before
 * the base save, and only then runs modifyRelatedBeans. That step makes sure the broker exists as
 * a user in its domain and is a member of the PUBLIC and $ISYS-BROKERS groups. While the broker
 * belongs to a cluster, several accessors here and in the nested parameter types defer to the
 * cluster: their setters do nothing and their getters return the cluster's values. A rename with
 * security enabled uses InterPluginValidation to drop the old broker user and register the new
 * name before the config server moves the folder.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.util.ValidName;
import com.bradetec.mf.common.config.query.AttributeName;
import com.bradetec.mf.common.config.query.BooleanExpression;
import com.bradetec.mf.common.config.query.EqualExpression;
import com.bradetec.mf.common.config.query.From;
import com.bradetec.mf.common.config.query.FromElementType;
import com.bradetec.mf.common.config.query.Query;
import com.bradetec.mf.common.config.query.Where;
import com.bradetec.mf.mgmtapi.config.IAuthenticationDomainBean;
import com.bradetec.mf.mgmtapi.config.IAuthenticationGroupBean;
import com.bradetec.mf.mgmtapi.config.IAuthenticationUserBean;
import com.bradetec.mf.mgmtapi.config.MFMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.IAcceptorsBean;
import com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean;
import com.bradetec.mq.mgmtapi.config.IBackupBrokerBean;
import com.bradetec.mq.mgmtapi.config.IBrokerBean;
import com.bradetec.mq.mgmtapi.config.ICertificatesStoreBean;
import com.bradetec.mq.mgmtapi.config.IClusterBean;
import com.bradetec.mq.mgmtapi.config.IGlobalSubscriptionsBean;
import com.bradetec.mq.mgmtapi.config.IQueuesBean;
import com.bradetec.mq.mgmtapi.config.IReplicationConnectionsBean;
import com.bradetec.mq.mgmtapi.config.IRoutesBean;
import com.bradetec.mq.mgmtapi.config.MQMgmtBeanFactory;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractBrokerBean;
import com.bradetec.mx.config.ConfigAttributeException;
import com.bradetec.mx.config.ConfigFactory;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigPath;
import com.bradetec.mx.config.IConfigPrototype;
import com.bradetec.mx.config.IConfigServer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.Vector;

/**
 * The broker's own element lives at the view name plus "/_Default", and the view name's last path
 * segment is the broker name; createBean and loadBean both apply this suffix, so they must stay in
 * step.
 */
public class BrokerBean extends AbstractBrokerBean implements IBrokerBean
{	
	/**
	 * Smallest nonzero flow control monitor interval, in seconds as the routing setter's message
	 * states; 0 is accepted separately to turn monitoring off.
	 */
	final static int BROKER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE = 5;
	final static String SSL_CIPHER_SEPARATOR = ",";
	/**
	 * Replication lower limits in seconds, enforced by ReplicationParametersType; a ping timeout
	 * of 0 is exempt from its limit.
	 */
	final static int CONNECT_TIMEOUT_MIN_VALUE = 5;
	final static int PING_INTERVAL_MIN_VALUE = 2;
	final static int PING_TIMEOUT_MIN_VALUE = 5;
	
	
	public static final IConfigPath BROKER_NAME  = ConfigFactory.createConfigPath("BROKER_NAME");	
	public static final IConfigPath ROUTE_PARAM = ConfigFactory.createConfigPath("BROKER_ROUTING_PARAMETERS");
	/**
	 * Full nested path to the routing node name; renameBrokerBean reads and writes it directly on
	 * the config bean for cluster members, because the routing parameters accessors redirect to
	 * the cluster there.
	 */
	public static final IConfigPath ROUTING_NODE_NAME = ConfigFactory.createConfigPath(ROUTE_PARAM).append("ROUTING_NODE_NAME");	
	public static final IConfigPath REFERENCES = ConfigFactory.createConfigPath("CONFIG_ELEMENT_REFERENCES");
	
	/**
	 * Raw reference attribute for the broker's own authentication domain, read during rename even
	 * when the broker is in a cluster and getAuthenticationDomain would return the cluster's
	 * domain.
	 */
	public static final IConfigPath AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF = ConfigFactory.createConfigPath(REFERENCES).append("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
	 public final static String GROUP_LOCATION_SUFFIX = "/_MFGroups/";
	 public final static String EXTERNAL_GROUP_LOCATION_SUFFIX = "/external/_MFGroups/";
	 public final static String USER_LOCATION_SUFFIX  = "/_MFUsers/";
	 public static final IConfigPath GROUP_NAME =    ConfigFactory.createConfigPath("GROUP_NAME");
	 public static final IConfigPath GROUP_MEMBERS = ConfigFactory.createConfigPath("GROUP_MEMBERS");
	 public static final IConfigPath MEMBER_ATTR_NAME = ConfigFactory.createConfigPath("member");
	 public static final IConfigPath MEMBER_NAME = ConfigFactory.createConfigPath("MEMBER_NAME");
	 public static final IConfigPath MEMBER_TYPE = ConfigFactory.createConfigPath("MEMBER_TYPE");
	
	public BrokerBean(MgmtBeanFactory factory)
	{
		super( factory );
	}
	
	/**
	 * Derives the broker name from the text after the last '/': "/Brokers/b1" gives "b1", and a
	 * view name with no '/' is used whole, since lastIndexOf returns -1. The base element is
	 * created first so that the setters below have a config bean to write to.
	 */
	public void createBean(String viewName, String configBeanType, String cVersion, String pVersion) throws MgmtException
	{
		super.createBean(viewName+"/"+"_Default", configBeanType, cVersion, pVersion);       
		int index = viewName.lastIndexOf('/');		
		String brokerName = viewName.substring(index+1);
   
		// On a new bean this goes straight to the base setter, because setBrokerName only renames
		// once the bean has been stored.
		setBrokerName(brokerName);
		
		// Routing node name should be the same as broker name for new broker
		getBrokerRoutingParameters().setRoutingNodeName(brokerName);

		createFolderElement();
		
		// Create default values for routing, global subscriptions, queues, acceptors and replication connections.
		IBrokerReferencesType refs = getConfigElementReferences();
		// Each child is created under the broker's name prefix, and its reference is recorded
		// right after, so the broker points at every default element it owns.
		String path = getConfigBeanNamePrefix();
		RoutesBean routes = new RoutesBean( getMgmtBeanFactory() );
      		routes.createBean(path+"/Routing/"+"_Default", "MQ_ROUTES", "107", "10.0");
		refs.setRoutingConfigElementRef(routes);
		
		GlobalSubscriptionsBean subs = new GlobalSubscriptionsBean( getMgmtBeanFactory() );
		subs.createBean(path+"/Routing/Global Subscriptions", "MQ_GLOBAL_SUBSCRIPTIONS", "107", "10.0");
		refs.setGlobalSubscriptionsConfigElementRef(subs);
		
		QueuesBean queues = new QueuesBean( getMgmtBeanFactory() );
      		queues.createBean(path+"/Queues", "MQ_QUEUES", "107", "10.0");
		refs.setQueueConfigElementRef(queues);
                
                // Acceptors and replication connections get their parent broker before createBean,
                // so that their creation can already reach the broker.
                AcceptorsBean acceptors = new AcceptorsBean( getMgmtBeanFactory() );
                acceptors.setParentBroker(this);
                acceptors.createBean(path+"/Acceptors/"+"_Default", "MQ_ACCEPTORS", "107", "10.0");
		refs.setAcceptorConfigElementRef(acceptors);
		
		ReplicationConnectionsBean conections = new ReplicationConnectionsBean( getMgmtBeanFactory() );
		conections.setParentBroker(this);
		conections.createBean(path+"/Replication Connections", "MQ_REPLICATION_CONNECTIONS", "107", "10.0");
		refs.setReplicationConnectionsElementRef(conections);

        //default SSL parameters values
        getBrokerSslParameters().setSslProviderClass("progress.message.net.ssl.jsse.jsseSSLImpl");
        getBrokerSslParameters().setSslCipherSuites("");
        getBrokerSslParameters().setSslCertificateChainForm("PKCS7");
        getBrokerSslParameters().setSslCertificateChain("certs/server.p7c");
        getBrokerSslParameters().setSslCaCertificatesDir("certs/CA");
        getBrokerSslParameters().setSslPrivateKey("certs/serverKey.pkcs8");
        getBrokerSslParameters().setSslPrivateKeyPassword("password");
        getBrokerSslParameters().setSslClientAuthentication(false);
	
		return;
	}
	
	public void loadBean(String viewName, String configBeanType)
		throws MgmtException
	{
		// Appends the same "/_Default" suffix that createBean used, so a view name loads the
		// element that creation wrote.
		super.loadBean(viewName+"/"+"_Default", configBeanType);
	}
	
	/**
	 * Validation comes first so that nothing is stored when the broker, its acceptors or its
	 * routes are invalid. The casts to AcceptorsBean and RoutesBean are needed because the
	 * validate methods are not on the interfaces.
	 */
	protected void saveBean() throws Exception
	{
		validateBrokerBean();
		IBrokerReferencesType refs = getConfigElementReferences();		
		AcceptorsBean abean = (AcceptorsBean)refs.getAcceptorConfigElementRef();
		abean.validateAcceptors();
		RoutesBean rbean =  (RoutesBean)refs.getRoutingConfigElementRef();
		rbean.validateRoutes();
		super.saveBean();
		// Runs only after the base save has succeeded, so domain users and groups are written only
		// for a broker that is stored.
		modifyRelatedBeans(getMgmtBeanFactory().getConfigServer());
	}
	
	/**
	 * For a stored bean, a name change is a rename of the whole broker folder; any failure is
	 * wrapped in a MgmtException that names the target.
	 */
	public void setBrokerName(String value)
		throws MgmtException
	{
		if( !isNewBean() )
		{
			try
			{
				renameBrokerBean(value);
			}
			catch(Exception exc)
			{
				throw new MgmtException("Unable to rename broker to "+value, exc);
			}
		}
		else
			super.setBrokerName(value);
	}
	    
	private void renameBrokerBean(String newName) throws Exception
	{
		// Strips the element name, then swaps the last folder segment: "/Brokers/b1/_Default"
		// gives oldPath "/Brokers/b1", and newName "b2" gives newPath "/Brokers/b2".
		String oldPath = getConfigBean().getName().substring(0, getConfigBean().getName().lastIndexOf("/"));			
		String newPath = oldPath.substring(0, oldPath.lastIndexOf("/")) +"/" + newName;
  
		// Renaming to the current name is rejected before any user, group or attribute change is
		// made.
		if( oldPath.equals(newPath.trim()) )
			throw new Exception("Can't rename - new path is same as old path");
		
		String newBrokerName = newPath.substring(newPath.lastIndexOf('/')+1).trim();

  		InterPluginValidation pluginValidation = new InterPluginValidation();

		// Prototypes skip all domain user handling, here and after the rename.
		if( !(getConfigBean() instanceof IConfigPrototype) && getBrokerSecurityParameters().getEnableSecurity() )
		{
			pluginValidation.removeBrokerUser();
		}
  
		IClusterBean cluster = null;
       
		// A broker outside a cluster makes getClusterBean throw, which leaves cluster null and
		// selects the standalone branches below.
		try
		{
			cluster = getClusterBean();
		}
		catch(MgmtException exc)
		{}
		
		// The routing node name follows the rename only if it equalled the old broker name, so a
		// custom routing node name is kept. This check must run before BROKER_NAME changes,
		// because it compares against the current name.
		if (isBrokerAndRouteNameSame(cluster != null))
			setBrokerRNN(cluster != null,newBrokerName);

		// change the broker name after unregistering users and groups
		getConfigBean().setAttribute(BROKER_NAME,newBrokerName);

		if( !(getConfigBean() instanceof IConfigPrototype) && getBrokerSecurityParameters().getEnableSecurity() )
		{
			if (cluster != null)
			{
				// A cluster member registers in the domain its own reference attribute names. If
				// that domain differs from the cluster's domain, the broker is also propagated
				// into the cluster's domain and those user and group changes are saved.
				IConfigBean domain = (IConfigBean)getConfigBean().getAttribute(AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF);				
				IAuthenticationDomainBean authenticationDomainBean = (IAuthenticationDomainBean)getMgmtBeanFactory().getBean((domain.getName()));
				pluginValidation.setAuthenticationDomain(this, authenticationDomainBean);
				String brokerAD = (authenticationDomainBean.getConfigBean()).getName();
				String clusterAD = (cluster.getAuthenticationDomain().getConfigBean()).getName();
				if (!brokerAD.equals(clusterAD))
				{
					ArrayList updatedBeans = pluginValidation.propagateBrokerInClustersDomain(this, cluster);
					saveUpdateBeans(updatedBeans);					
				}						
			}
			else
				pluginValidation.setAuthenticationDomain(this, getAuthenticationDomain());
		}        	

  		// The folder is moved last, after the name attribute and the security entries have been
  		// updated.
  		getMgmtBeanFactory().getConfigServer().rename(oldPath, newPath);
    }
	
	/**
	 * Cluster members get the raw attribute written, because
	 * RoutingParametersType.setRoutingNodeName does nothing for them.
	 */
	private void  setBrokerRNN(boolean isClusterMember,String newBrokerName)
		throws MgmtException, ConfigAttributeException
	{
		if (isClusterMember)
			getConfigBean().setAttribute(ROUTING_NODE_NAME,newBrokerName);
		else
			getBrokerRoutingParameters().setRoutingNodeName(newBrokerName);
	}
	    
	/**
	 * Counts two nulls as equal. Any read error is printed and yields false, so a failed read
	 * leaves the routing node name unchanged during a rename.
	 */
	private boolean isBrokerAndRouteNameSame(boolean isClusterMember)
	{
		try
		{
			String name = getBrokerName();
			String nameRoute = null;
			if (isClusterMember)
				nameRoute = (String)getConfigBean().getAttribute(ROUTING_NODE_NAME);
			else
				nameRoute = getBrokerRoutingParameters().getRoutingNodeName();
			if((name == null && nameRoute == null) ||
			   (name != null && name.equals(nameRoute)))
				return true;
		}
		catch(Exception exc)
		{
			exc.printStackTrace();
		}
		return false;
	}
          
	public void deleteBackupBrokerBean() throws MgmtException
	{
		MQMgmtBeanFactory factory = (MQMgmtBeanFactory)getMgmtBeanFactory();
		factory.deleteBackupBrokerBean( getBackupBrokerBean() );
	}
	
	public IBackupBrokerBean getBackupBrokerBean() throws MgmtException
	{
		// The cast result is returned unchecked; the backup's store type is refreshed from this
		// broker's database parameters on every call.
		IBackupBrokerBean bean = (IBackupBrokerBean)getConfigElementReferences().getBackupConfigElementRef();
      // m_storeType is static and shared by every BackupBrokerBean, so it holds the value from
      // whichever broker last called this or createBackupBrokerBean.
      BackupBrokerBean.m_storeType = getBrokerDatabaseParameters().getDatabaseStoreType();
		return bean;
	}
	
	public IBackupBrokerBean createBackupBrokerBean() throws MgmtException
	{
		// Backup view name is the broker's prefix with "(backup)" appended, for example
		// "/Brokers/b1(backup)".
		String backupViewName = getConfigBeanNamePrefix()+"(backup)";
		return createBackupBrokerBean(backupViewName);
	}
	
	public IBackupBrokerBean createBackupBrokerBean(String viewName) throws MgmtException
	{
		// The broker must already be stored, and it may have at most one backup;
		// getBackupConfigElementRef(null) returns null when no backup is referenced.
		if( isNewBean() )
		{
			throw new MgmtException("Broker "+getBrokerName()+" should be saved first.");
		}
		IMgmtBeanBase backup = getConfigElementReferences().getBackupConfigElementRef(null);
		if( backup != null )
		{
			throw new MgmtException("Can not create backup broker - already exists");
		}
		BackupBrokerBean bean = new BackupBrokerBean( getMgmtBeanFactory() );
		bean.createBean(viewName, "MQ_BACKUPBROKER", "107", "10.0");
		// Links in both directions: the backup's primary reference points at this broker, then
		// this broker's backup reference points at the new bean.
		bean.getConfigElementReferences().setPrimaryConfigElementRef(this);
       	BackupBrokerBean.m_storeType = getBrokerDatabaseParameters().getDatabaseStoreType();
		getConfigElementReferences().setBackupConfigElementRef(bean);
		setBackupBrokerSSLParams(bean);
		return bean;
	}

	/**
	 * Cloning a broker is not supported and always throws.
	 */
	public IMgmtBeanBase clone(String viewName) throws MgmtException
	{
		throw new MgmtException("Illegal operation");
	}

    /**
     * Copies only the certificate chain form, chain, CA directory, private key and key password;
     * the provider class, cipher suites and client authentication are not copied.
     */
    private void setBackupBrokerSSLParams(IBackupBrokerBean bean) throws MgmtException
    {        
         bean.getBrokerSslParameters().setSslCertificateChainForm(getBrokerSslParameters().getSslCertificateChainForm());
         bean.getBrokerSslParameters().setSslCertificateChain(getBrokerSslParameters().getSslCertificateChain());
         bean.getBrokerSslParameters().setSslCaCertificatesDir(getBrokerSslParameters().getSslCaCertificatesDir());
         bean.getBrokerSslParameters().setSslPrivateKey(getBrokerSslParameters().getSslPrivateKey());
         bean.getBrokerSslParameters().setSslPrivateKeyPassword(getBrokerSslParameters().getSslPrivateKeyPassword());
    }
	    
	/**
	 * Rules: a secure cluster member needs a cluster with a domain; a secure standalone broker
	 * needs a readable domain and policy; a non-secure broker may not join a cluster that has a
	 * domain. Then the routing node name and the WS credentials are checked.
	 */
	private void validateBrokerBean() throws MgmtException
	{
		IClusterBean cluster = null;
		IAuthenticationDomainBean clusterDomain = null;			
		try
		{			
			// If the cluster lookup succeeds but reading its domain throws, cluster stays set with
			// a null domain, so the cluster is treated as non-secure.
			cluster = getClusterBean();
			clusterDomain = cluster.getAuthenticationDomain();
		}
		catch(Exception exc)
		{}				

		if ((isSecurityEnabled()))
		{
			if (cluster != null) 
			{
				if (clusterDomain == null)
					throw new MgmtException("A secure broker cannot be added to a non-secure cluster");
			}
			else
			{
				try
				{
					// The returned domain is discarded; only whether the lookup throws matters
					// here, and the same holds for the policy below.
					getAuthenticationDomain();
				}        	      
				catch(Exception exc)
				{
					throw new MgmtException("Authentication Domain must be specified",exc);
				}
				try
				{
					getAuthorizationPolicy();
				}
				catch (Exception exc)
				{
					throw new MgmtException("Authorization Policy must be specified",exc);				
				}
			}            
		}
		else if ((cluster != null) && (clusterDomain != null))
			throw new MgmtException("A non-secure broker cannot be added to a secure cluster");
		
		// For a cluster member this reads the cluster's routing node name through
		// RoutingParametersType.
		String routingNodeName = getBrokerRoutingParameters().getRoutingNodeName();
		try
		{
			ValidName.validate(routingNodeName, ValidName.ROUTING_NODE_NAME);
		} 
		catch (Exception exc)
		{
			throw new MgmtException("Invalid routing node name", exc);	
		} 
		
		// Validate that USERNAMETOKEN_PASSWORD and X509TOKEN_PASSWORD are set where required
		ICredentialsType wsCredentials = null;
		IWsSecurityType wsParams = null;			
		// Missing WS security parameters or broker credentials make the getters throw, which skips
		// both token checks.
		try
		{	
			wsParams = getWsSecurityParameters();			
			wsCredentials = wsParams.getBrokerCredentials();			
		}
		catch(Exception exc)
		{}		
		if (wsCredentials != null)
		{			
			if (validateUserNameToken(wsCredentials) == false)
				throw new MgmtException("Attribute 'USERNAMETOKEN_PASSWORD' must be set");			
			if (validateX509Token(wsCredentials) == false)
				throw new MgmtException("Attribute 'X509TOKEN_PASSWORD' must be set");			
		}
   }
	    
    /**
     * Returns true when the username attribute cannot be read, since it is optional, or when the
     * username is null or empty. Only a nonempty username whose password getter throws gives
     * false.
     */
    protected boolean validateUserNameToken(ICredentialsType credentials)
   	{   	      
   		boolean isValidCreds = true;
   		try
   		{
   			String user = null;
   			try
   			{
   				user =  credentials.getUsernametokenUsername();
   			}
   			catch(Exception exc)
   			{
   				// attribute optional
   				return true;	
   			}
   
   			if (user != null && user.length() > 0)
   			{
   				credentials.getUsernametokenPassword();
   			}
   		}
   		catch(Exception exc)
   		{
   			isValidCreds = false;	
   		}
   
   		return isValidCreds;
   	}
	
   	/**
   	 * Same rule for the X.509 token: a nonempty alias whose password getter throws gives false; a
   	 * missing, null or empty alias gives true.
   	 */
   	protected boolean validateX509Token(ICredentialsType credentials)
   	{
   		boolean isValidCreds = true;
   		try
   		{
   			String alias = null;
   			try
   			{
   				alias =  credentials.getX509tokenAlias();
   			}
   			catch(Exception exc)
   			{
   				// attribute optional
   				return true;	
   			}
   
   			if (alias != null && alias.length() > 0)
   			{
   				credentials.getX509tokenPassword();	
   			}
   		}
   		catch(Exception exc)
   		{
   			isValidCreds = false;	
   		}
   		
   		return isValidCreds;		
   	}
	    
	/**
	 * Takes the domain from the cluster when the broker is a member, otherwise the broker's own.
	 * Each missing piece is created and stored separately: the broker user, its PUBLIC membership
	 * and its $ISYS-BROKERS membership; entries that already exist are left untouched.
	 */
	private void modifyRelatedBeans(IConfigServer server) throws Exception
	{    
		IClusterBean cluster = null;		
		try
		{			
			cluster = getClusterBean();
		}
		catch (Exception exc)
		{}
	
		if (isSecurityEnabled())
		{
			IAuthenticationDomainBean domain;
			if (cluster == null)
				domain =  getAuthenticationDomain();
			else		
				domain = cluster.getAuthenticationDomain();	
	
			//create the broker user if it does not exist
			IAuthenticationUserBean brokerUser;
			try
			{			
				// A failed lookup is taken to mean the user does not exist, so any lookup error
				// leads to creating the user.
				brokerUser = domain.getUserBean(getBrokerName());
			}
			catch (Exception exc)
			{				  				
				// As in propagateBrokerSecurity, a user created here gets the broker's own
				// password when it can be read, else the default password.
				brokerUser = domain.createUserBean();				
				brokerUser.setUserName(getBrokerName());
				String brokerPassword = "SonicMQ";
				try
				{
					brokerPassword = getBrokerPassword();
				}
				catch(MgmtException ex)
				{}
				brokerUser.setPassword(brokerPassword);
				server.storeConfigElement(brokerUser.getConfigBean());
			}			
			//add user to PUBLIC group
			IAuthenticationGroupBean.IGroupMemberType brokerInPublic;
			// The PUBLIC group is assumed to have a members collection; only $ISYS-BROKERS below
			// handles a missing one.
			IAuthenticationGroupBean publicGroup = domain.getGroupBean("PUBLIC");
			try
			{			
				brokerInPublic = publicGroup.getGroupMembers().getMember(getBrokerName());				
			}
			catch(Exception exc)
			{	
				brokerInPublic = publicGroup.getGroupMembers().createMember();				
				brokerInPublic.setMemberName(getBrokerName());
				brokerInPublic.setMemberType("user");
				publicGroup.getGroupMembers().addMember(getBrokerName(), brokerInPublic);
				server.storeConfigElement(publicGroup.getConfigBean());
			}			
			//add user to ISYS_BROKERS group
			IAuthenticationGroupBean brokersGroup = domain.getGroupBean("$ISYS-BROKERS");
			IAuthenticationGroupBean.IGroupMembersType members;
			boolean isMembers = false;
			IAuthenticationGroupBean.IGroupMemberType brokerInIsysBrokers;			
			// When the group has no members collection, a new one is created, and isMembers
			// records that it must be attached to the group once a member has been added.
			try
			{
				members = brokersGroup.getGroupMembers();	
			}
			catch(Exception exc)
			{	
				members = brokersGroup.createGroupMembers();	
				isMembers = true;	
			}
			try
			{
				brokerInIsysBrokers = members.getMember(getBrokerName());
			}
			catch(Exception exc)
			{			
				brokerInIsysBrokers = members.createMember();				
				brokerInIsysBrokers.setMemberName(getBrokerName());			
				brokerInIsysBrokers.setMemberType("user");
				members.addMember(getBrokerName(), brokerInIsysBrokers);	 
				if (isMembers)
					brokersGroup.setGroupMembers(members);			
				server.storeConfigElement(brokersGroup.getConfigBean());			
			}
		}
	}   
		
	/**
	 * Deletion is delegated to the factory with this broker as the argument.
	 */
	protected void deleteBean() throws Exception
	{
		MQMgmtBeanFactory factory = (MQMgmtBeanFactory)getMgmtBeanFactory();
		factory.deleteBrokerBean(this);		
	}
	
	public IGlobalSubscriptionsBean getGlobalSubscriptionsBean()
		throws MgmtException
	{
		return (IGlobalSubscriptionsBean)getConfigElementReferences().getGlobalSubscriptionsConfigElementRef();
	}
	
	public IRoutesBean getRoutesBean()
		throws MgmtException
	{
		return (IRoutesBean)getConfigElementReferences().getRoutingConfigElementRef();
	}
    	    
	public IAcceptorsBean getAcceptorsBean()
		throws MgmtException
	{
        	// The parent broker is set on every call, so callers always get acceptors tied to this
        	// broker; getReplicationConnectionsBean does the same.
        	IAcceptorsBean acceptors =  (IAcceptorsBean)getConfigElementReferences().getAcceptorConfigElementRef();
        	acceptors.setParentBroker(this);
		return acceptors;	
	}
	
	/**
	 * Membership is decided only by whether the cluster reference resolves without a
	 * MgmtException.
	 */
	public boolean isClusterMember()
	{
		try
		{
			IClusterBean bean = (IClusterBean)getConfigElementReferences().getClusterConfigElementRef();
			return true;
		}
		catch(MgmtException ex)
		{	
			return false;
		}
	}
	public IClusterBean getClusterBean()
		throws MgmtException
	{
		return (IClusterBean)getConfigElementReferences().getClusterConfigElementRef();
	}	
	
	/**
	 * The cluster must be stored. The broker is first removed from its previous cluster's members,
	 * and that cluster is saved. Then the new reference is set and the broker is added to the new
	 * cluster's members, which is not saved here.
	 */
	public void setClusterBean(IClusterBean cluster) throws MgmtException
	{
		if( cluster.isNewBean() )
		{
			throw new MgmtException("Cluster should be saved first.");
		}
		
		removeReference();
		getConfigElementReferences().setClusterConfigElementRef(cluster);
		((ClusterBean.ClusterMembers)cluster.getClusterMembers()).addBrokerBeanRef(this);		
	}
	
	/**
	 * Sets only the reference, with no change to either cluster's member list.
	 */
	protected void setClusterBeanRef( IClusterBean cluster ) throws MgmtException
	{
		getConfigElementReferences().setClusterConfigElementRef(cluster);
	}	
		
	/**
	 * Finds this broker in its current cluster by config bean name, deletes that member and saves
	 * the cluster, stopping at the first match. A missing cluster or any MgmtException is ignored.
	 */
	private void removeReference()
	{		
		try
		{
			IClusterBean cluster = getClusterBean();
			IClusterBean.IClusterMembers members = cluster.getClusterMembers();
			List keys = members.getKeyNames();
			Iterator iter = keys.iterator();
			while( iter.hasNext() )
			{
				String name = (String)iter.next();
				if( ((IBrokerBean)members.getItem(name)).getConfigBeanName().equals(getConfigBeanName()) )
				{
					members.deleteItem(name); 
					this.getMgmtBeanFactory().saveBean(cluster);
					return;
				}
			}
		}
		catch(MgmtException exc)
		{}
	}
    	    
	public IQueuesBean getQueuesBean()
		throws MgmtException
	{
		return (IQueuesBean)getConfigElementReferences().getQueueConfigElementRef();	
	}
	
    public IReplicationConnectionsBean getReplicationConnectionsBean() throws MgmtException
	{
      IReplicationConnectionsBean repls =  (IReplicationConnectionsBean)getConfigElementReferences().getReplicationConnectionsElementRef();
      repls.setParentBroker(this);
      return repls;
	}
	
	/**
	 * Has no effect for cluster members, whose policy comes from the cluster. A lookup failure is
	 * rethrown with the entered name.
	 */
	public void setAuthorizationPolicy(String viewName)
		throws MgmtException
	{
		if( !isClusterMember() )
		{
			try
			{
				IAuthorizationPolicyBean policyBean = ((MQMgmtBeanFactory)getMgmtBeanFactory()).getAuthorizationPolicyBean(viewName);
				getConfigElementReferences().setAuthorizationPolicyConfigElementRef(policyBean);
			}
			catch(MgmtException ex)
			{
				throw new MgmtException("Entered name "+viewName+" isn't valid.", ex);
			}
		}
	}
	
	/**
	 * Cluster members report the cluster's policy, even if they still hold a reference of their
	 * own.
	 */
	public IAuthorizationPolicyBean getAuthorizationPolicy()
		throws MgmtException
	{
		if (isClusterMember())
			return getClusterBean().getAuthorizationPolicy();
		else
			return (IAuthorizationPolicyBean)getConfigElementReferences().getAuthorizationPolicyConfigElementRef(); 
	}
	
	/**
	 * Has no effect for cluster members; an unknown view name is reported as invalid.
	 */
	public void setAuthenticationDomain(String viewName)
		throws MgmtException
	{
		if( !isClusterMember() )
		{
			try
			{
				IAuthenticationDomainBean domainBean = ((MFMgmtBeanFactory)getMgmtBeanFactory()).getAuthenticationDomainBean(viewName);
				getConfigElementReferences().setAuthenticationDomainConfigElementRef(domainBean);
			}
			catch(MgmtException ex)
			{
				throw new MgmtException("Entered name "+viewName+" isn't valid.", ex);
			}
		}
	}
	
	/**
	 * Cluster members report the cluster's domain, so renameBrokerBean reads the raw reference
	 * when it needs the broker's own domain.
	 */
	public IAuthenticationDomainBean getAuthenticationDomain()
		throws MgmtException
	{
		if (isClusterMember())
			return getClusterBean().getAuthenticationDomain(); 
		else
			return (IAuthenticationDomainBean)getConfigElementReferences().getAuthenticationDomainConfigElementRef();
	}
	
	public IBrokerBean.ISecurityParametersType getBrokerSecurityParameters()
		throws MgmtException
	{
		// Builds a new wrapper over the existing BROKER_SECURITY_PARAMETERS element on each call.
		return new SecurityParametersType(this, "BROKER_SECURITY_PARAMETERS", false);
	}
	
	/**
	 * Any error while reading the flag counts as security disabled.
	 */
	public boolean isSecurityEnabled()
	{
		boolean rv = false;
		try
		{
			rv = getBrokerSecurityParameters().getEnableSecurity();
		}
		catch(Exception exc)
		{}
		return rv;
	}
	
	public void setCertificatesStore(String viewName)
	throws MgmtException
	{
		ICertificatesStoreBean certificatesStoreBean = ((MQMgmtBeanFactory)getMgmtBeanFactory()).getCertificatesStoreBean(viewName);
		this.getConfigElementReferences().setCertificateStoreElementRef(certificatesStoreBean);
	}
	
	public ICertificatesStoreBean getCertificatesStore()
	throws MgmtException
	{
		return (ICertificatesStoreBean)this.getConfigElementReferences().getCertificateStoreElementRef();
	}
	
	/**
	 * Ignored for cluster members, whose getter returns the cluster's setting.
	 */
	public void setUseDynamicHostBinding(boolean value) 
		throws MgmtException
	{
		if( !isClusterMember() )
		{
			super.setUseDynamicHostBinding(value);
		}
	}
	
	public boolean getUseDynamicHostBinding() 
		throws MgmtException
	{
		if (isClusterMember())
			return getClusterBean().getUseDynamicHostBinding();
		else
			return super.getUseDynamicHostBinding();
	}	
	//nested classes
	public static class ActionalParametersType extends AbstractActionalParametersType
		implements IActionalParametersType
	{
		public ActionalParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}	
	
	public static class SslParametersType extends AbstractSslParametersType
		implements ISslParametersType
	{
		public SslParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class FTParametersType extends AbstractFTParametersType
		implements IFTParametersType
	{
		public FTParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class PubSubParametersType extends AbstractPubSubParametersType
		implements IPubSubParametersType
	{
		public PubSubParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
		
		/**
		 * Has no effect for cluster members; the getter below returns the cluster's flow-to-disk
		 * setting instead.
		 */
		public void setFlowToDisk( boolean value ) throws MgmtException
		{
			IBrokerBean broker = (IBrokerBean)m_parent;
			if( !broker.isClusterMember() )
				super.setFlowToDisk(value);
		}
		
		public boolean getFlowToDisk( ) throws MgmtException
		{
			IBrokerBean broker = (IBrokerBean)m_parent;  
			if(broker.isClusterMember())
				return  broker.getClusterBean().getClusterFlowToDisk();
			return super.getFlowToDisk();
		}
	}

   public static class RecoveryLogType extends AbstractRecoveryLogType
      implements IRecoveryLogType
   {
      public RecoveryLogType(IMgmtBase parent, String name, boolean isNew)
         throws MgmtException
      {
         super(parent, name, isNew);
      }
   }
   
   public static class DuplicateDetectionParametersType extends AbstractDuplicateDetectionParametersType
      implements IDuplicateDetectionParametersType
   {
      public DuplicateDetectionParametersType(IMgmtBase parent, String name, boolean isNew)
         throws MgmtException
      {
         super(parent, name, isNew);
      }
   }
	
	public static class TuningParametersType extends AbstractTuningParametersType
		implements ITuningParametersType
	{
		public TuningParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class ProductInformationType extends AbstractProductInformationType
		implements IProductInformationType
	{
		public ProductInformationType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class TxnParametersType extends AbstractTxnParametersType
		implements ITxnParametersType
	{
		public TxnParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class SecurityParametersType extends AbstractSecurityParametersType
		implements ISecurityParametersType
	{
		public SecurityParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class QueueParametersType extends AbstractQueueParametersType
		implements IQueueParametersType
	{
		public QueueParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class ConnectionBuffersType extends AbstractConnectionBuffersType
		implements IConnectionBuffersType
	{
		public ConnectionBuffersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class DebugParametersType extends AbstractDebugParametersType
		implements IDebugParametersType
	{
		public DebugParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class NotificationParametersType extends AbstractNotificationParametersType
		implements INotificationParametersType
	{
		public NotificationParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
		
		/**
		 * Silently ignored for cluster members. Otherwise 0 turns notifications off, values 1 to 4
		 * are rejected, and 5 or more are stored.
		 */
		public void setClientDefaultFcMonitorInterval( int value ) throws MgmtException
		{
			IBrokerBean broker = (IBrokerBean)m_parent;
			if( !broker.isClusterMember() )
			{
				if(  value != 0 && value < BROKER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE )
					throw new MgmtException("The value of "+value+" is not allowed for Client Default Monitor Interval. The minimum value for Client Default Monitor Interval is " + 
						BROKER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE+"; 0 is allowed to turn off flow control notifications");
				super.setClientDefaultFcMonitorInterval(value);
			}
		}
      
		public int getClientDefaultFcMonitorInterval() throws MgmtException
		{
			IBrokerBean broker = (IBrokerBean)m_parent;
			if(broker.isClusterMember())
				return broker.getClusterBean().getClientDefaultFcMonitorInterval();
			return super.getClientDefaultFcMonitorInterval();
		}
	}
	
	public static class DatabaseParametersType extends AbstractDatabaseParametersType
		implements IDatabaseParametersType
	{
		public DatabaseParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
	
	public static class ClusteringType extends AbstractClusteringType
		implements IClusteringType
	{
		public ClusteringType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}

    public static class ReplicationParametersType extends AbstractReplicationParametersType
        implements IReplicationParametersType
    {
        public ReplicationParametersType(IMgmtBase parent, String name, boolean isNew)
        throws MgmtException
        {
            super(parent, name, isNew);
        }
        /**
         * For example, 4 is rejected and 5 is stored.
         */
        public void setConnectTimeout(int value) throws MgmtException
        {
        	if (value < CONNECT_TIMEOUT_MIN_VALUE)
        		throw new MgmtException("Broker Replication Connect Timeout must be >= "+CONNECT_TIMEOUT_MIN_VALUE+" seconds.");  
        	super.setConnectTimeout(value);
        }
        /**
         * Interval must be at least 2 and at most half the stored timeout, with integer division:
         * a timeout of 30 allows up to 15, and 11 allows up to 5. A timeout of 0 sets no upper
         * bound.
         */
        public void setPingInterval(int value) throws MgmtException
        {
        	if (value < PING_INTERVAL_MIN_VALUE)
        		throw new MgmtException("Broker Replication Ping Interval must be >= "+PING_INTERVAL_MIN_VALUE+" seconds.");
			int pingTimeout = getPingTimeout();
			if( pingTimeout != 0 && value > pingTimeout/2 )
				throw new MgmtException("Broker Replication Ping Interval must be <= (Ping Timeout / 2).");
			super.setPingInterval(value); 
        }
        /**
         * 0 disables the timeout and skips both checks. Otherwise it must be at least 5 and at
         * least twice the interval: with an interval of 10, a timeout of 20 passes, while 19 gives
         * 19/2 = 9, which is below 10 and rejected.
         */
        public void setPingTimeout(int value) throws MgmtException
        {
        	if (value != 0 && value < PING_TIMEOUT_MIN_VALUE)
        		throw new MgmtException("Broker Replication Ping Timeout must be >= "+PING_TIMEOUT_MIN_VALUE+" seconds.");  
			if (value != 0 && getPingInterval() > value/2)
        		throw new MgmtException("Broker Replication Ping Timeout must be >= (Ping Interval * 2).");             
        	super.setPingTimeout(value);
        }
    } 
	
	public static class RoutingParametersType extends AbstractRoutingParametersType
		implements IRoutingParametersType
	{
		public RoutingParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
		
		/**
		 * Must be strictly below the stored dispatch thread count, for example at most 9 when that
		 * count is 10, so the dispatch count should be set first.
		 */
		public void setHttpDirectOutboundReservedForGroupedRequestsThreads( int value ) 
		throws MgmtException
		{
			if (value >= super.getHttpDirectOutboundDispatchThreads())
				throw new MgmtException("Can't be equal or exceed value of HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS");
			super.setHttpDirectOutboundReservedForGroupedRequestsThreads(value);
		}
		
		/**
		 * Ignored for cluster members, which take the cluster's routing node name from the getter
		 * below.
		 */
		public void setRoutingNodeName( String value ) throws MgmtException
		{
			IBrokerBean broker = (IBrokerBean)m_parent;
			if( !broker.isClusterMember() )
			{
				super.setRoutingNodeName(value);
			}
		}
		
		public String getRoutingNodeName( ) throws MgmtException
		{
			IBrokerBean broker = (IBrokerBean)m_parent;  
			if(broker.isClusterMember())
				return broker.getClusterBean().getRoutingNodeName();
			return super.getRoutingNodeName();
		} 
		
		/**
		 * Cluster members report the cluster's flow control monitor interval.
		 */
		public int getFcMonitorInterval() throws MgmtException
		{
			IBrokerBean broker = (IBrokerBean)m_parent;  
			if(broker.isClusterMember())
				return broker.getClusterBean().getClusterFcMonitorInterval();
			else
				return super.getFcMonitorInterval();
		}
		
		/**
		 * Same limits as the notification interval: 0 or at least 5; ignored for cluster members.
		 */
		public void setFcMonitorInterval(int value) throws MgmtException
		{
			IBrokerBean broker = (IBrokerBean)m_parent;
			if (!broker.isClusterMember())
			{
				if (value != 0 && value < BROKER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE )
					throw new MgmtException("Flow Control Monitor Interval must be >= "+BROKER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE+" seconds.");  				
				super.setFcMonitorInterval(value);
			}				
		}		
	}

	public static class BrokerReferencesType  extends AbstractBrokerReferencesType
		implements IBrokerReferencesType
	{
		public BrokerReferencesType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
                
	public static class TunnelingParametersType extends AbstractTunnelingParametersType
		implements ITunnelingParametersType
	{
		public TunnelingParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
    
	public static class CipherSuiteType extends AbstractCipherSuiteType 
		implements ICipherSuiteType
	{
		public CipherSuiteType(IMgmtBase parent,String name,boolean isNew)
			throws MgmtException
		{
			super(parent,name,isNew);
		}
	}
	
	public static class MetricsCollectionType extends AbstractMetricsCollectionType
		implements IMetricsCollectionType
	{
		public MetricsCollectionType(IMgmtBase parent, String name, boolean isNew)
				throws MgmtException
		{
			super(parent, name, isNew);
		
		}
	}
	
	public static class LdapConnectionType extends AbstractLdapConnectionType 
		implements ILdapConnectionType 
	{
		public LdapConnectionType(IMgmtBase parent, String name, boolean isNew) 
			throws MgmtException 
		{
			super(parent, name, isNew);
		}

		/**
		 * Exact, case-sensitive match against the three mechanisms; a null value throws a
		 * NullPointerException from equals.
		 */
		public void setLdapAuthMechanism(String value) throws MgmtException
		{
		   if( !( value.equals("NONE") || value.equals("SIMPLE") || value.equals("EXTERNAL")) )
		       throw new MgmtException( value+" is not a valid authentication mechanism value." );
		   super.setLdapAuthMechanism(value);
		}
	}
	
	public static class CaListType extends AbstractCaListType
		implements ICaListType
	{
		public CaListType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);		
		}
	}
	
	public static class JsseParametersType extends AbstractJsseParametersType
		implements IJsseParametersType
	{
		public JsseParametersType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);		
		}
	
		/**
		 * Truststore type must be exactly "JKS"; the keystore setter below also accepts "PKCS12".
		 */
		public void setJsseTruststoreType(String value) throws MgmtException
      {
         if( !value.equals("JKS") )
             throw new MgmtException( value+" is not a valid type."+
                                      "Allowed values are: JKS" );
         super.setJsseTruststoreType(value);
      }

		public void setJsseKeystoreType(String value) throws MgmtException
      {
         if( !(value.equals("JKS") || value.equals("PKCS12")) )
             throw new MgmtException( value+" is not a valid type."+
                                      "Allowed values are: JKS, PKCS12" );
         super.setJsseKeystoreType(value);
      }
	}
	
	public static class CaType extends AbstractCaType
		implements ICaType
	{
		public CaType(IMgmtBase parent, String name, boolean isNew)
			throws MgmtException
		{
			super(parent, name, isNew);
		}
	}
        
    public static class WsSecurityType extends AbstractWsSecurityType implements IWsSecurityType {
        public WsSecurityType(IMgmtBase parent, String name, boolean isNew) 
            throws MgmtException  {
            super(parent, name, isNew);
        }     
    }
    public static class WsRmType extends AbstractWsRmType implements IWsRmType {
        public WsRmType(IMgmtBase parent, String name, boolean isNew) 
            throws MgmtException {
            super(parent, name, isNew);
        }     
    }
    public static class WsKeystoreType extends AbstractWsKeystoreType implements IWsKeystoreType {
        public WsKeystoreType(IMgmtBase parent, String name, boolean isNew) 
            throws MgmtException {
            super(parent, name, isNew);
        }     
    }
    public static class CredentialsType extends AbstractCredentialsType implements ICredentialsType {
        public CredentialsType(IMgmtBase parent, String name, boolean isNew)
            throws MgmtException {
            super(parent, name, isNew);
        }     
    }

   
	/**
	 * Expects the list layout that propagateBrokerSecurity builds: index 0 is a Vector of user
	 * beans, index 1 a Vector of group beans. Each non-empty Vector is saved as one batch.
	 */
	private void saveUpdateBeans(ArrayList modifiedElements)
	throws MgmtException
	{
		IAuthenticationUserBean[] userBeans;
		IAuthenticationGroupBean[] groupBeans;
		
		//save the changes to users
		Vector beans = (Vector)modifiedElements.get(0);
		IMgmtBeanBase[] updated = null;
		if (!beans.isEmpty())
		{
			userBeans = new IAuthenticationUserBean[beans.size()]; 
			if (userBeans.length > 0)
			{
				beans.toArray(userBeans);							
				getMgmtBeanFactory().saveBeans(userBeans);
			}									
		}					   
		//save the changes to groups
		beans = (Vector)modifiedElements.get(1);
		if (!beans.isEmpty())
		{
			groupBeans = new IAuthenticationGroupBean[beans.size()]; 
			if (groupBeans.length > 0)
			{
				beans.toArray(groupBeans);
				getMgmtBeanFactory().saveBeans(groupBeans);		
			}										
		}	
	}	
	
	/**
	 * Inner class, so it reads the broker's domain, name and config bean through the enclosing
	 * BrokerBean.
	 */
	private class InterPluginValidation 
	{	    
		/**
		 * Locks the config server so that the name count and the removal form one step for other
		 * code that synchronizes on the same server. If more than one MQ_BROKER element shares
		 * this BROKER_NAME, the user is still needed and nothing is removed. Otherwise it is taken
		 * out of every group, the groups are saved, and the user bean is deleted, ignoring a
		 * failed delete.
		 */
		public void removeBrokerUser() throws Exception        
		{	
			IAuthenticationDomainBean domain  = getAuthenticationDomain();		
			IConfigServer server = getConfigBean().getConfigServer();			
			if(domain != null)
			{
				synchronized(server)
				{
					String brokerName = getBrokerName();	        
					int brokerCount = 0;
					From from = new FromElementType("MQ_BROKER");
					Where where = new Where( new BooleanExpression[] 
					                          {new EqualExpression(new AttributeName("BROKER_NAME"), brokerName )});
					Query query = new Query().setFrom(from).setWhere(where);
					Set brokers = server.loadConfigElements(query);
					if(brokers != null)
						brokerCount = brokers.size();
					if (brokerCount > 1)
					{
						System.out.println("InterPluginValidation removeBrokerUser '"+brokerName+"'. Abort - there are "+brokerCount+" Brokers with this name");
						return;    
					}
					System.out.println("InterPluginValidation removeBrokerUser '"+brokerName+"'. No other Brokers with the same name");
					List groupBeans = domain.getGroupBeans();
					IAuthenticationGroupBean[] modified = removeUserFromGroups(brokerName, groupBeans);
					getMgmtBeanFactory().saveBeans(modified);
					// remove user bean
					try
					{
						getAuthenticationDomain().deleteUserBean(getAuthenticationDomain().getUserBean(brokerName));
					}
					catch(MgmtException exc)
					{}
				}					
			}		
		}
		/**
		 * A broker is propagated into the given domain. For a cluster, every member must have
		 * security enabled, and that check throws before anything is saved. All members' changes
		 * are collected first and then saved. A null domain does nothing.
		 */
		public void setAuthenticationDomain(IMgmtBeanBase brokerOrCluster,IAuthenticationDomainBean domain) throws Exception
		{
			synchronized(brokerOrCluster.getConfigBean().getConfigServer())
			{	        	
				if(domain != null)
				{
					if (isBroker(brokerOrCluster))
					{					
						ArrayList modified = propagateBrokerSecurity(domain, (IBrokerBean)brokerOrCluster);
						saveUpdateBeans(modified);
					}
					else
					{
						ArrayList modified = new ArrayList();
						IClusterBean.IClusterMembers clusterMembers = ((IClusterBean)brokerOrCluster).getClusterMembers();
						Iterator i = clusterMembers.getKeyNames().iterator();
						while (i.hasNext()) 
						{
							String memberName = (String)i.next();							
							IBrokerBean broker = (IBrokerBean)clusterMembers.getItem(memberName);
							if (! broker.getBrokerSecurityParameters().getEnableSecurity())
								throw new Exception ("There are non-secure brokers in the cluster. Remove the brokers from the cluster, then set the security on the cluster");
								
							modified.add(propagateBrokerInClustersDomain(broker, (IClusterBean) brokerOrCluster));
						}
						
						Iterator it = modified.iterator();
						while (it.hasNext())
						{
							ArrayList v = (ArrayList)it.next();
							saveUpdateBeans(v);
						}					
					}
				}
	    }
	}
	    
    /**
     * Drops the user's key from each group's members through the key-name iterator and records
     * each changed group once. Groups whose members cannot be read are skipped.
     */
    private IAuthenticationGroupBean[] removeUserFromGroups(String username, List groups) throws Exception
    {
    	
    	Iterator i = groups.iterator();
    	ArrayList modifiedList = new ArrayList();
    	
    	int index = 0;
    	while (i.hasNext())
    	{
    		IAuthenticationGroupBean group = (IAuthenticationGroupBean)i.next();
    		IAuthenticationGroupBean.IGroupMembersType parentMap = null;
    		try
    		{
    			parentMap = group.getGroupMembers();
    		}
    		catch(MgmtException exc)
    		{}
    		if(parentMap != null)
    		{
    			Iterator j = parentMap.getKeyNames().iterator();
    			while(j.hasNext())
    			{
    				String key = (String)j.next();
    				if( username.equals(key) )
    				{
    					j.remove(); 
    					modifiedList.add(group);
    					break;
    				}
    			}
    		}
    	}
    	IAuthenticationGroupBean[] modified = new IAuthenticationGroupBean[modifiedList.size()];
    	modifiedList.toArray(modified);
    	return modified;
    }
	    
    /**
     * Returns a two-element list: a Vector with the new user, or an empty one if the user exists,
     * followed by a Vector of groups that gained the user. A prototype gets an empty list. When
     * the broker password cannot be read, the default password is used.
     */
    private ArrayList propagateBrokerSecurity(IAuthenticationDomainBean domain, IBrokerBean broker) throws Exception
    {              	
    	String brokerName = broker.getBrokerName();
    	String brokerPassword = "SonicMQ";
    	 try
    	 {
    		 brokerPassword = broker.getBrokerPassword();
    	 }
    	 catch(MgmtException exc)
    	 {}
		
		ArrayList beans = new ArrayList();
		Vector saveBeans =  new Vector(2); 
		IAuthenticationUserBean newUser = null;
		if (!(getConfigBean() instanceof IConfigPrototype))	
		{	
			try
			{
				newUser = domain.getUserBean(brokerName);        	  
			}
			catch(Exception exc)
			{}
			if (newUser == null)
			{
				IAuthenticationUserBean userBean = domain.createUserBean();
				userBean.setUserName(brokerName);
				userBean.setPassword(brokerPassword);	            
				saveBeans.add(userBean);			
				beans.add(saveBeans);
			}	            
			else
				beans.add(saveBeans);	        

			//add user to PUBLIC group										
			saveBeans = new Vector(2);  
			IAuthenticationGroupBean modifiedGroup = addUserToGroup(brokerName, "PUBLIC");
			if (modifiedGroup != null)
				saveBeans.add(modifiedGroup);
													
			//add user to ISYS-BROKERS group
			modifiedGroup = addUserToGroup(brokerName, "$ISYS-BROKERS");
			if (modifiedGroup != null)
				saveBeans.add(modifiedGroup);
			beans.add(saveBeans);			
		}	        
		return beans;
  }
	        
	/**
	 * Returns the group only when it was changed, and null when the group is missing or already
	 * has the user. A null members collection is replaced with a new one attached to the group.
	 */
	private IAuthenticationGroupBean  addUserToGroup(String username, String groupname) throws Exception
    {        	
    	IAuthenticationGroupBean groupBean = getAuthenticationDomain().getGroupBean(groupname);
    	if (groupBean != null)
    	{        		
    		IAuthenticationGroupBean.IGroupMembersType members = groupBean.getGroupMembers();
    		if (members == null)
    		{
    			members  = groupBean.createGroupMembers();
    			groupBean.setGroupMembers(members);
    		}
    		boolean userInGroup = false;
    		try
    		{
    			IAuthenticationGroupBean.IGroupMemberType users = members.getMember(username);
    			if (users != null)
    				userInGroup = true;    		
    		}				
    		catch(Exception exc)
    		{
    		}					    	       	        
    		
    		if (!userInGroup)
    		{      			
    			IAuthenticationGroupBean.IGroupMemberType  userEntry = members.createMember();
    			userEntry.setMemberName(username);
    			userEntry.setMemberType("user");
    			members.setAttribute(username, userEntry);
    			return groupBean;
    		}        		
    	}        	
    	return null;
    }
	
	/**
	 * Returns null when the cluster's domain cannot be read; otherwise it propagates the broker
	 * into that domain while holding the config server lock.
	 */
	public ArrayList propagateBrokerInClustersDomain(IBrokerBean broker, IClusterBean cluster) throws Exception
    {
		ArrayList modifiedElements = null;
    	IAuthenticationDomainBean domain = null;
		try
		{
        	domain = cluster.getAuthenticationDomain();        	
        }
        catch(MgmtException exc)
        {}
        if(domain != null) 
        {            	
        	synchronized(cluster.getConfigBean().getConfigServer())
        	{
				modifiedElements = propagateBrokerSecurity(domain, broker);
        	}
        }
        return modifiedElements;
    }	

	/**
	 * Decides by the bean's "_TYPE" property, which distinguishes brokers from clusters in
	 * setAuthenticationDomain.
	 */
	public boolean isBroker(IMgmtBeanBase bean)
	{
		return (bean.getProperty("_TYPE").equals("MQ_BROKER"));
	}
}
}
