/*
 * Manages the configuration element for one message broker. It creates the element together with
 * its routing, global-subscription, queue, acceptor and replication-connection child elements,
 * loads and saves it, renames it, and attaches references to a backup broker, a cluster, an
 * authorization policy, an authentication domain and a certificate store. When the broker belongs
 * to a cluster, several getters return the cluster's value and the matching setters do nothing, so
 * the cluster owns those settings. Saving first validates the broker and its acceptors and routes,
 * then stores the element. For a secure broker it then makes sure a user named after the broker
 * exists in the authentication domain and belongs to the PUBLIC and $ISYS-BROKERS groups. The
 * inner InterPluginValidation class does the same user and group bookkeeping during a rename and
 * while holding a lock on the config server.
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
 * The broker's own element is stored one level below its view name, under a "_Default" segment, so
 * getConfigBean().getName() always ends in "/_Default" and the view name acts as a folder that
 * also holds the child elements.
 */
public class BrokerBean extends AbstractBrokerBean implements IBrokerBean
{
    /**
     * Lower bound for both flow-control monitor interval setters. The value 0 is accepted
     * separately and switches the notifications off, so only 1 to 4 (and negatives) are rejected.
     */
    static final int BROKER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE = 5;
    static final String SSL_CIPHER_SEPARATOR = ",";
    /**
     * Lower bounds used by ReplicationParametersType. The connect timeout and ping interval bounds
     * apply to every value, while the ping timeout bound applies only to non-zero values.
     */
    static final int CONNECT_TIMEOUT_MIN_VALUE = 5;
    static final int PING_INTERVAL_MIN_VALUE = 2;
    static final int PING_TIMEOUT_MIN_VALUE = 5;
    /**
     * Attribute path that renameBrokerBean writes directly on the config bean, bypassing
     * setBrokerName so that the rename does not call itself again.
     */
    public static final IConfigPath BROKER_NAME = ConfigFactory.createConfigPath("BROKER_NAME");
    public static final IConfigPath ROUTE_PARAM = ConfigFactory.createConfigPath("BROKER_ROUTING_PARAMETERS");
    /**
     * Nested path to the routing node name. For a cluster member, RoutingParametersType reads the
     * cluster's name and ignores writes, so rename code reads and writes this path on the broker's
     * config bean directly.
     */
    public static final IConfigPath ROUTING_NODE_NAME = ConfigFactory.createConfigPath(ROUTE_PARAM)
            .append("ROUTING_NODE_NAME");
    public static final IConfigPath REFERENCES = ConfigFactory.createConfigPath("CONFIG_ELEMENT_REFERENCES");
    /**
     * Path to the broker's own authentication domain reference. A clustered rename reads it
     * directly because getAuthenticationDomain returns the cluster's domain for a member.
     */
    public static final IConfigPath AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF = ConfigFactory.createConfigPath(REFERENCES)
            .append("AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF");
    public static final String GROUP_LOCATION_SUFFIX = "/_MFGroups/";
    public static final String EXTERNAL_GROUP_LOCATION_SUFFIX = "/external/_MFGroups/";
    public static final String USER_LOCATION_SUFFIX = "/_MFUsers/";
    public static final IConfigPath GROUP_NAME = ConfigFactory.createConfigPath("GROUP_NAME");
    public static final IConfigPath GROUP_MEMBERS = ConfigFactory.createConfigPath("GROUP_MEMBERS");
    public static final IConfigPath MEMBER_ATTR_NAME = ConfigFactory.createConfigPath("member");
    public static final IConfigPath MEMBER_NAME = ConfigFactory.createConfigPath("MEMBER_NAME");
    public static final IConfigPath MEMBER_TYPE = ConfigFactory.createConfigPath("MEMBER_TYPE");
    static final String[] SSL_CIPHER_IAIK = new String[0];
    static final String[] SSL_CIPHER_JSSE = {"SSL_DH_anon_EXPORT_WITH_DES40_CBC_SHA",
            "SSL_DH_anon_EXPORT_WITH_RC4_40_MD5", "SSL_DH_anon_WITH_3DES_EDE_CBC_SHA", "SSL_DH_anon_WITH_DES_CBC_SHA",
            "SSL_DH_anon_WITH_RC4_128_MD5", "SSL_DHE_DSS_EXPORT_WITH_DES40_CBC_SHA",
            "SSL_DHE_DSS_WITH_3DES_EDE_CBC_SHA", "SSL_DHE_DSS_WITH_DES_CBC_SHA", "SSL_RSA_EXPORT_WITH_RC4_40_MD5",
            "SSL_RSA_WITH_3DES_EDE_CBC_SHA", "SSL_RSA_WITH_DES_CBC_SHA", "SSL_RSA_WITH_NULL_MD5",
            "SSL_RSA_WITH_NULL_SHA", "SSL_RSA_WITH_RC4_128_MD5", "SSL_RSA_WITH_RC4_128_SHA"};

    /**
     * The factory is handed to the generated base and is later used to build child beans, look up
     * referenced beans and reach the config server.
     */
    public BrokerBean(MgmtBeanFactory factory)
    {
        super(factory);
    }

    /**
     * Creates the broker element together with its routing, subscription, queue,
     * acceptor and replication connection elements, and sets default SSL parameters.
     */
    @Override
    public void createBean(String viewName, String type, String cVersion, String pVersion) throws MgmtException
    {
        // The element is created at viewName plus "/_Default". For example, the view name
        // "/Brokers/b1" gives the element "/Brokers/b1/_Default".
        super.createBean(viewName + "/" + "_Default", type, cVersion, pVersion);
        // The broker name is the last segment of the view name. For "/Brokers/b1" the last slash
        // is at index 8 and the name is "b1". With no slash, the index is -1 and the whole string
        // becomes the name.
        int index = viewName.lastIndexOf('/');
        String brokerName = viewName.substring(index + 1);
        // The bean is still new at this point, so setBrokerName only stores the attribute and does
        // not start a rename.
        setBrokerName(brokerName);
        // The routing node name starts out equal to the broker name. A later rename keeps the two
        // in step only while they are still equal.
        getBrokerRoutingParameters().setRoutingNodeName(brokerName);
        createFolderElement();
        IBrokerBean.IBrokerReferencesType refs = getConfigElementReferences();
        // Every child element is placed under this prefix and linked back through the references
        // type. This is how getRoutesBean, getQueuesBean and the other getters find them later.
        String path = getConfigBeanNamePrefix();
        RoutesBean routes = new RoutesBean(getMgmtBeanFactory());
        routes.createBean(path + "/Routing/" + "_Default", "MQ_ROUTES", "106", "8.6");
        refs.setRoutingConfigElementRef(routes);
        GlobalSubscriptionsBean subs = new GlobalSubscriptionsBean(getMgmtBeanFactory());
        subs.createBean(path + "/Routing/Global Subscriptions", "MQ_GLOBAL_SUBSCRIPTIONS", "106", "8.6");
        refs.setGlobalSubscriptionsConfigElementRef(subs);
        QueuesBean queues = new QueuesBean(getMgmtBeanFactory());
        queues.createBean(path + "/Queues", "MQ_QUEUES", "106", "8.6");
        refs.setQueueConfigElementRef(queues);
        AcceptorsBean acceptors = new AcceptorsBean(getMgmtBeanFactory());
        // The parent broker is attached before creation, as is also done for the replication
        // connections. getAcceptorsBean attaches it again on every lookup.
        acceptors.setParentBroker(this);
        acceptors.createBean(path + "/Acceptors/" + "_Default", "MQ_ACCEPTORS", "106", "8.6");
        refs.setAcceptorConfigElementRef(acceptors);
        ReplicationConnectionsBean connections = new ReplicationConnectionsBean(getMgmtBeanFactory());
        connections.setParentBroker(this);
        connections.createBean(path + "/Replication Connections", "MQ_REPLICATION_CONNECTIONS", "106", "8.6");
        refs.setReplicationConnectionsElementRef(connections);
        // Default SSL settings for a new broker: the provider class, an empty cipher suite list, a
        // PKCS7 certificate chain, and relative paths for the certificates, CA directory and
        // private key. setBackupBrokerSSLParams later copies the certificate and key values to a
        // backup.
        getBrokerSslParameters().setSslProviderClass("progress.message.net.ssl.jsse.jsseSSLImpl");
        getBrokerSslParameters().setSslCipherSuites("");
        getBrokerSslParameters().setSslCertificateChainForm("PKCS7");
        getBrokerSslParameters().setSslCertificateChain("certs/server.p7c");
        getBrokerSslParameters().setSslCaCertificatesDir("certs/CA");
        getBrokerSslParameters().setSslPrivateKey("certs/serverKey.pkcs8");
        getBrokerSslParameters().setSslPrivateKeyPassword("password");
        getBrokerSslParameters().setSslClientAuthentication(false);
    }

    @Override
    public void loadBean(String viewName, String type) throws MgmtException
    {
        // Loading applies the same "/_Default" suffix as createBean, so callers pass the same view
        // name to both.
        super.loadBean(viewName + "/" + "_Default", type);
    }

    @Override
    protected void saveBean() throws Exception
    {
        // The validations run before super.saveBean, so if any of them throws, nothing is stored.
        // modifyRelatedBeans runs only after the broker element itself has been saved.
        validateBrokerBean();
        IBrokerBean.IBrokerReferencesType refs = getConfigElementReferences();
        ((AcceptorsBean) refs.getAcceptorConfigElementRef()).validateAcceptors();
        ((RoutesBean) refs.getRoutingConfigElementRef()).validateRoutes();
        super.saveBean();
        // The user and group elements are written through the factory's config server, one element
        // at a time.
        modifyRelatedBeans(getMgmtBeanFactory().getConfigServer());
    }

    @Override
    public void setBrokerName(String value) throws MgmtException
    {
        // For a bean that has already been saved, changing the name renames the whole element path
        // and updates the domain user. Any failure is wrapped in a MgmtException that names the
        // requested value.
        if (!isNewBean())
        {
            try
            {
                renameBrokerBean(value);
            }
            catch (Exception e)
            {
                throw new MgmtException("Unable to rename broker to " + value, e);
            }
        }
        else
        {
            super.setBrokerName(value);
        }
    }

    private void renameBrokerBean(String newName) throws Exception
    {
        // The trailing "/_Default" is removed to get the view path. For example,
        // "/Brokers/b1/_Default" gives oldPath "/Brokers/b1" and, for the new name "b2", newPath
        // "/Brokers/b2".
        String oldPath = getConfigBean().getName().substring(0, getConfigBean().getName().lastIndexOf("/"));
        String newPath = oldPath.substring(0, oldPath.lastIndexOf("/")) + "/" + newName;
        // Renaming to the current name throws before any attribute, user or group is touched.
        if (oldPath.equals(newPath.trim()))
        {
            throw new Exception("Can't rename - new path is same as old path");
        }
        // The stored broker name attribute is trimmed, so " b2 " is stored as "b2".
        String newBrokerName = newPath.substring(newPath.lastIndexOf('/') + 1).trim();
        InterPluginValidation pluginValidation = new InterPluginValidation();
        // This runs while BROKER_NAME still holds the old name, so removeBrokerUser takes the user
        // under the old name out of the domain's groups and deletes it. Prototype beans skip all
        // user handling.
        if (!(getConfigBean() instanceof IConfigPrototype) && getBrokerSecurityParameters().getEnableSecurity())
        {
            pluginValidation.removeBrokerUser();
        }
        IClusterBean cluster = null;
        try
        {
            // If the cluster lookup throws, the broker is treated as standalone and cluster stays
            // null.
            cluster = getClusterBean();
        }
        catch (MgmtException e)
        {
            // not a cluster member
        }
        // The routing node name follows the new broker name only if it matched the old one. A
        // routing node name that differs from the broker name is left as it is.
        if (isBrokerAndRouteNameSame(cluster != null))
        {
            setBrokerRNN(cluster != null, newBrokerName);
        }
        // Written directly to the config bean, because calling setBrokerName here would call
        // renameBrokerBean again for a saved bean.
        getConfigBean().setAttribute(BROKER_NAME, newBrokerName);
        // Now that the new name is in place, the broker user is created again under that name in
        // each domain that applies.
        if (!(getConfigBean() instanceof IConfigPrototype) && getBrokerSecurityParameters().getEnableSecurity())
        {
            if (cluster != null)
            {
                // For a cluster member, the broker's own domain reference is read from the raw
                // attribute, because getAuthenticationDomain would return the cluster's domain
                // instead.
                IConfigBean domain = (IConfigBean) getConfigBean()
                        .getAttribute(AUTHENTICATION_DOMAIN_CONFIG_ELEMENT_REF);
                IAuthenticationDomainBean authenticationDomainBean = (IAuthenticationDomainBean) getMgmtBeanFactory()
                        .getBean(domain.getName());
                // Passing the broker selects the propagateBrokerSecurity path. The user and the
                // group changes are saved by saveUpdateBeans.
                pluginValidation.setAuthenticationDomain(this, authenticationDomainBean);
                String brokerAD = authenticationDomainBean.getConfigBean().getName();
                String clusterAD = cluster.getAuthenticationDomain().getConfigBean().getName();
                // Domains are compared by element name. Only when the broker's domain differs from
                // the cluster's is the user also added to the cluster's domain.
                if (!brokerAD.equals(clusterAD))
                {
                    ArrayList updatedBeans = pluginValidation.propagateBrokerInClustersDomain(this, cluster);
                    saveUpdateBeans(updatedBeans);
                }
            }
            else
            {
                pluginValidation.setAuthenticationDomain(this, getAuthenticationDomain());
            }
        }
        // The element path is renamed last, after the name attribute and the security data have
        // been updated under the old path.
        getMgmtBeanFactory().getConfigServer().rename(oldPath, newPath);
    }

    /**
     * For a cluster member, RoutingParametersType.setRoutingNodeName ignores writes, so the
     * attribute is set on the config bean directly. A standalone broker uses the normal setter.
     */
    private void setBrokerRNN(boolean isClusterMember, String newBrokerName) throws MgmtException,
            ConfigAttributeException
    {
        if (isClusterMember)
        {
            getConfigBean().setAttribute(ROUTING_NODE_NAME, newBrokerName);
        }
        else
        {
            getBrokerRoutingParameters().setRoutingNodeName(newBrokerName);
        }
    }

    /**
     * Returns true when the broker name and routing node name are equal, or when both are null.
     * Any exception, including the one raised when the broker name is null but the routing name is
     * not, prints a stack trace and returns false, so the routing name is left unchanged.
     */
    private boolean isBrokerAndRouteNameSame(boolean isClusterMember)
    {
        try
        {
            String name = getBrokerName();
            String nameRoute = null;
            if (isClusterMember)
            {
                // Read from the raw attribute for a member, because the routing parameters getter
                // would return the cluster's routing node name.
                nameRoute = (String) getConfigBean().getAttribute(ROUTING_NODE_NAME);
            }
            else
            {
                nameRoute = getBrokerRoutingParameters().getRoutingNodeName();
            }
            if ((name != null || nameRoute != null) && !name.equals(nameRoute))
            {
                return false;
            }
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Deletion of the backup is handed to the factory, using the bean found through the backup
     * reference.
     */
    @Override
    public void deleteBackupBrokerBean() throws MgmtException
    {
        ((MQMgmtBeanFactory) getMgmtBeanFactory()).deleteBackupBrokerBean(getBackupBrokerBean());
    }

    @Override
    public IBackupBrokerBean getBackupBrokerBean() throws MgmtException
    {
        // Every call also copies this broker's database store type into a static field of
        // BackupBrokerBean, which all backup beans share. The reference must therefore hold a
        // BackupBrokerBean, or the cast throws.
        IBackupBrokerBean bean = (IBackupBrokerBean) getConfigElementReferences().getBackupConfigElementRef();
        BackupBrokerBean backupBean = (BackupBrokerBean) bean;
        BackupBrokerBean.m_storeType = getBrokerDatabaseParameters().getDatabaseStoreType();
        return bean;
    }

    @Override
    public IBackupBrokerBean createBackupBrokerBean() throws MgmtException
    {
        // The backup view name is the config bean name prefix with "(backup)" appended directly,
        // with no separator.
        String backupViewName = getConfigBeanNamePrefix() + "(backup)";
        return createBackupBrokerBean(backupViewName);
    }

    @Override
    public IBackupBrokerBean createBackupBrokerBean(String viewName) throws MgmtException
    {
        // A backup can only be added to a broker that has already been saved, and only when the
        // lookup with a null argument returns null, meaning no backup is referenced yet.
        if (isNewBean())
        {
            throw new MgmtException("Broker " + getBrokerName() + " should be saved first.");
        }
        IMgmtBeanBase backup = getConfigElementReferences().getBackupConfigElementRef(null);
        if (backup != null)
        {
            throw new MgmtException("Can not create backup broker - already exists");
        }
        BackupBrokerBean bean = new BackupBrokerBean(getMgmtBeanFactory());
        bean.createBean(viewName, "MQ_BACKUPBROKER", "106", "8.6");
        // The link goes both ways: the backup refers to this broker as its primary, and this
        // broker refers to the backup. The static store type is refreshed before the link is made.
        bean.getConfigElementReferences().setPrimaryConfigElementRef(this);
        BackupBrokerBean.m_storeType = getBrokerDatabaseParameters().getDatabaseStoreType();
        getConfigElementReferences().setBackupConfigElementRef(bean);
        // The SSL certificate and key settings are copied after creation, so the backup starts
        // with the primary's certificate and key settings.
        setBackupBrokerSSLParams(bean);
        return bean;
    }

    /**
     * Cloning a broker is not supported, and every call throws.
     */
    public IMgmtBeanBase clone(String viewName) throws MgmtException
    {
        throw new MgmtException("Illegal operation");
    }

    /**
     * Copies the SSL certificate and key settings of this broker to its backup.
     */
    private void setBackupBrokerSSLParams(IBackupBrokerBean bean) throws MgmtException
    {
        // Only the chain form, chain, CA directory, private key and key password are copied. The
        // provider class, cipher suites and client authentication flag keep the backup's own
        // values.
        bean.getBrokerSslParameters().setSslCertificateChainForm(getBrokerSslParameters().getSslCertificateChainForm());
        bean.getBrokerSslParameters().setSslCertificateChain(getBrokerSslParameters().getSslCertificateChain());
        bean.getBrokerSslParameters().setSslCaCertificatesDir(getBrokerSslParameters().getSslCaCertificatesDir());
        bean.getBrokerSslParameters().setSslPrivateKey(getBrokerSslParameters().getSslPrivateKey());
        bean.getBrokerSslParameters().setSslPrivateKeyPassword(getBrokerSslParameters().getSslPrivateKeyPassword());
    }

    /**
     * Enforces these rules. A secure broker in a cluster needs a cluster with a domain. A secure
     * standalone broker needs its own domain and policy lookups to succeed. A non-secure broker
     * cannot join a cluster that has a domain. Then the routing node name must be valid, and any
     * WS-Security credentials that are set must have readable passwords.
     */
    private void validateBrokerBean() throws MgmtException
    {
        IClusterBean cluster = null;
        IAuthenticationDomainBean clusterDomain = null;
        try
        {
            cluster = getClusterBean();
            // If either lookup throws, the value stays null. A non-null cluster with a null domain
            // therefore means a cluster without security.
            clusterDomain = cluster.getAuthenticationDomain();
        }
        catch (Exception e)
        {
            // not a cluster member or cluster without security
        }
        if (isSecurityEnabled())
        {
            if (cluster != null)
            {
                if (clusterDomain == null)
                {
                    throw new MgmtException("A secure broker cannot be added to a non-secure cluster");
                }
            }
            else
            {
                try
                {
                    // Only a lookup that throws counts as missing. A lookup that returns normally
                    // passes this check.
                    getAuthenticationDomain();
                }
                catch (Exception e)
                {
                    throw new MgmtException("Authentication Domain must be specified");
                }
                try
                {
                    getAuthorizationPolicy();
                }
                catch (Exception e)
                {
                    throw new MgmtException("Authorization Policy must be specified");
                }
            }
        }
        else if (cluster != null && clusterDomain != null)
        {
            throw new MgmtException("A non-secure broker cannot be added to a secure cluster");
        }
        // For a cluster member this is the cluster's routing node name, because
        // RoutingParametersType delegates the getter to the cluster.
        String routingNodeName = getBrokerRoutingParameters().getRoutingNodeName();
        IBrokerBean.IWsSecurityType wsParams = null;
        IBrokerBean.ICredentialsType wsCredentials = null;
        try
        {
            // A validation failure is rethrown as a MgmtException that carries the original
            // exception as its cause.
            ValidName.validate(routingNodeName, ValidName.ROUTING_NODE_NAME);
        }
        catch (Exception e)
        {
            throw new MgmtException("Invalid routing node name", e);
        }
        try
        {
            // If the WS-Security parameters or the credentials cannot be read, the credential
            // checks are skipped.
            wsParams = getWsSecurityParameters();
            wsCredentials = wsParams.getBrokerCredentials();
        }
        catch (Exception e)
        {
            // no WS-Security credentials configured
        }
        if (wsCredentials != null)
        {
            if (!validateUserNameToken(wsCredentials))
            {
                throw new MgmtException("Attribute 'USERNAMETOKEN_PASSWORD' must be set");
            }
            if (!validateX509Token(wsCredentials))
            {
                throw new MgmtException("Attribute 'X509TOKEN_PASSWORD' must be set");
            }
        }
    }

    /**
     * Returns false only when a username is set but its password cannot be read.
     */
    protected boolean validateUserNameToken(IBrokerBean.ICredentialsType credentials)
    {
        // The inner catch treats an unreadable username as nothing configured and returns true.
        // The outer catch turns a failure to read the password into false. An empty username is
        // accepted without reading the password, while a username such as "svc" with an unreadable
        // password returns false.
        try
        {
            String user = null;
            try
            {
                user = credentials.getUsernametokenUsername();
            }
            catch (Exception e)
            {
                return true;
            }
            if (user != null && user.length() > 0)
            {
                credentials.getUsernametokenPassword();
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * Returns false only when an X509 alias is set but its password cannot be read.
     */
    protected boolean validateX509Token(IBrokerBean.ICredentialsType credentials)
    {
        // Works like validateUserNameToken: an unreadable alias returns true, an empty alias skips
        // the password check, and a set alias whose password cannot be read returns false.
        try
        {
            String alias = null;
            try
            {
                alias = credentials.getX509tokenAlias();
            }
            catch (Exception e)
            {
                return true;
            }
            if (alias != null && alias.length() > 0)
            {
                credentials.getX509tokenPassword();
            }
            return true;
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * For a secure broker, makes sure the broker user exists in the authentication
     * domain and belongs to the PUBLIC and $ISYS-BROKERS groups.
     */
    private void modifyRelatedBeans(IConfigServer server) throws Exception
    {
        // If the cluster lookup throws, cluster stays null and the broker's own domain is used.
        IClusterBean cluster = null;
        try
        {
            cluster = getClusterBean();
        }
        catch (Exception e)
        {
            // not a cluster member
        }
        if (isSecurityEnabled())
        {
            IAuthenticationDomainBean domain;
            if (cluster == null)
            {
                // A cluster member uses the cluster's domain, so its user and group memberships
                // live there.
                domain = getAuthenticationDomain();
            }
            else
            {
                domain = cluster.getAuthenticationDomain();
            }
            IAuthenticationUserBean brokerUser = null;
            try
            {
                // A lookup that throws means the user is missing, and it is created with the broker
                // password, or the default password when none can be read.
                brokerUser = domain.getUserBean(getBrokerName());
            }
            catch (Exception e)
            {
                // An existing user is left untouched, so its password is not updated when the
                // broker password changes.
                brokerUser = domain.createUserBean();
                brokerUser.setUserName(getBrokerName());
                // If getBrokerPassword throws, the new user gets this fixed default password.
                String brokerPassword = "SonicMQ";
                try
                {
                    brokerPassword = getBrokerPassword();
                }
                catch (MgmtException ex)
                {
                    // keep the default password
                }
                // The new user is stored as its own element, separately from the broker and from
                // the groups.
                brokerUser.setPassword(brokerPassword);
                server.storeConfigElement(brokerUser.getConfigBean());
            }
            // The PUBLIC group is looked up without a fallback. If getMember throws, the broker is
            // treated as not yet a member and is added, and the group is stored.
            IAuthenticationGroupBean publicGroup = domain.getGroupBean("PUBLIC");
            IAuthenticationGroupBean.IGroupMemberType brokerInPublic;
            try
            {
                brokerInPublic = publicGroup.getGroupMembers().getMember(getBrokerName());
            }
            catch (Exception e)
            {
                brokerInPublic = publicGroup.getGroupMembers().createMember();
                brokerInPublic.setMemberName(getBrokerName());
                brokerInPublic.setMemberType("user");
                publicGroup.getGroupMembers().addMember(getBrokerName(), brokerInPublic);
                server.storeConfigElement(publicGroup.getConfigBean());
            }
            IAuthenticationGroupBean brokersGroup = domain.getGroupBean("$ISYS-BROKERS");
            // Records whether the group had no member container. In that case the new container is
            // attached with setGroupMembers so the added member is part of the group bean that
            // gets stored.
            boolean isMembers = false;
            IAuthenticationGroupBean.IGroupMembersType members;
            try
            {
                members = brokersGroup.getGroupMembers();
            }
            catch (Exception e)
            {
                members = brokersGroup.createGroupMembers();
                isMembers = true;
            }
            IAuthenticationGroupBean.IGroupMemberType brokerInIsysBrokers;
            try
            {
                brokerInIsysBrokers = members.getMember(getBrokerName());
            }
            catch (Exception e)
            {
                brokerInIsysBrokers = members.createMember();
                brokerInIsysBrokers.setMemberName(getBrokerName());
                brokerInIsysBrokers.setMemberType("user");
                members.addMember(getBrokerName(), brokerInIsysBrokers);
                if (isMembers)
                {
                    brokersGroup.setGroupMembers(members);
                }
                // The group is stored only when the broker was not already a member. If the broker
                // is already in both groups, nothing is written.
                server.storeConfigElement(brokersGroup.getConfigBean());
            }
        }
    }

    /**
     * Deletion is handed to the factory, which receives this bean.
     */
    @Override
    protected void deleteBean() throws Exception
    {
        ((MQMgmtBeanFactory) getMgmtBeanFactory()).deleteBrokerBean(this);
    }

    @Override
    public IGlobalSubscriptionsBean getGlobalSubscriptionsBean() throws MgmtException
    {
        return (IGlobalSubscriptionsBean) getConfigElementReferences().getGlobalSubscriptionsConfigElementRef();
    }

    @Override
    public IRoutesBean getRoutesBean() throws MgmtException
    {
        return (IRoutesBean) getConfigElementReferences().getRoutingConfigElementRef();
    }

    @Override
    public IAcceptorsBean getAcceptorsBean() throws MgmtException
    {
        // This broker is set as the parent on every returned acceptors bean, so callers always get
        // one tied to this broker.
        IAcceptorsBean acceptors = (IAcceptorsBean) getConfigElementReferences().getAcceptorConfigElementRef();
        acceptors.setParentBroker(this);
        return acceptors;
    }

    @Override
    public boolean isClusterMember()
    {
        // Membership depends only on whether the reference lookup throws. The returned bean is not
        // inspected.
        try
        {
            IClusterBean bean = (IClusterBean) getConfigElementReferences().getClusterConfigElementRef();
            return true;
        }
        catch (MgmtException ex)
        {
            return false;
        }
    }

    @Override
    public IClusterBean getClusterBean() throws MgmtException
    {
        return (IClusterBean) getConfigElementReferences().getClusterConfigElementRef();
    }

    @Override
    public void setClusterBean(IClusterBean cluster) throws MgmtException
    {
        // The new cluster must already be saved. The broker is first removed from its previous
        // cluster's members, and that cluster is saved, before the new reference and the member
        // entry are added.
        if (cluster.isNewBean())
        {
            throw new MgmtException("Cluster should be saved first.");
        }
        removeReference();
        getConfigElementReferences().setClusterConfigElementRef(cluster);
        ((ClusterBean.ClusterMembers) cluster.getClusterMembers()).addBrokerBeanRef(this);
    }

    /**
     * Unlike setClusterBean, this sets only this broker's side of the link. There is no
     * saved-state check, no removal from a previous cluster and no member entry in the cluster.
     */
    protected void setClusterBeanRef(IClusterBean cluster) throws MgmtException
    {
        getConfigElementReferences().setClusterConfigElementRef(cluster);
    }

    /**
     * Removes this broker from the members of its current cluster, if any.
     */
    private void removeReference()
    {
        // Members are matched by config bean name. The first match is deleted, the cluster is
        // saved and the search stops. A MgmtException, for example from a broker with no cluster,
        // ends the method without changes.
        try
        {
            IClusterBean cluster = getClusterBean();
            IClusterBean.IClusterMembers members = cluster.getClusterMembers();
            List keys = members.getKeyNames();
            Iterator iter = keys.iterator();
            while (iter.hasNext())
            {
                String name = (String) iter.next();
                if (((IBrokerBean) members.getItem(name)).getConfigBeanName().equals(getConfigBeanName()))
                {
                    members.deleteItem(name);
                    getMgmtBeanFactory().saveBean(cluster);
                    return;
                }
            }
        }
        catch (MgmtException e)
        {
            // not a cluster member
        }
    }

    @Override
    public IQueuesBean getQueuesBean() throws MgmtException
    {
        return (IQueuesBean) getConfigElementReferences().getQueueConfigElementRef();
    }

    @Override
    public IReplicationConnectionsBean getReplicationConnectionsBean() throws MgmtException
    {
        // As with the acceptors, this broker is set as the parent on every returned replication
        // connections bean.
        IReplicationConnectionsBean repls = (IReplicationConnectionsBean) getConfigElementReferences()
                .getReplicationConnectionsElementRef();
        repls.setParentBroker(this);
        return repls;
    }

    @Override
    public void setAuthorizationPolicy(String viewName) throws MgmtException
    {
        // Cluster members ignore this call, because the policy comes from the cluster. A failed
        // lookup is reported with a message that names the entered view name.
        if (!isClusterMember())
        {
            try
            {
                IAuthorizationPolicyBean policyBean = ((MQMgmtBeanFactory) getMgmtBeanFactory())
                        .getAuthorizationPolicyBean(viewName);
                getConfigElementReferences().setAuthorizationPolicyConfigElementRef(policyBean);
            }
            catch (MgmtException ex)
            {
                throw new MgmtException("Entered name " + viewName + " isn't valid.");
            }
        }
    }

    @Override
    public IAuthorizationPolicyBean getAuthorizationPolicy() throws MgmtException
    {
        // Members read the cluster's policy, so validateBrokerBean and the security code see the
        // cluster's value.
        if (isClusterMember())
        {
            return getClusterBean().getAuthorizationPolicy();
        }
        return (IAuthorizationPolicyBean) getConfigElementReferences().getAuthorizationPolicyConfigElementRef();
    }

    @Override
    public void setAuthenticationDomain(String viewName) throws MgmtException
    {
        // Same rule as setAuthorizationPolicy: ignored for cluster members, and a failed lookup is
        // reported with the entered name.
        if (!isClusterMember())
        {
            try
            {
                IAuthenticationDomainBean domainBean = ((MFMgmtBeanFactory) getMgmtBeanFactory())
                        .getAuthenticationDomainBean(viewName);
                getConfigElementReferences().setAuthenticationDomainConfigElementRef(domainBean);
            }
            catch (MgmtException ex)
            {
                throw new MgmtException("Entered name " + viewName + " isn't valid.");
            }
        }
    }

    @Override
    public IAuthenticationDomainBean getAuthenticationDomain() throws MgmtException
    {
        // Members get the cluster's domain. The broker's own reference is read only for standalone
        // brokers, or directly through the raw attribute path.
        if (isClusterMember())
        {
            return getClusterBean().getAuthenticationDomain();
        }
        return (IAuthenticationDomainBean) getConfigElementReferences().getAuthenticationDomainConfigElementRef();
    }

    @Override
    public IBrokerBean.ISecurityParametersType getBrokerSecurityParameters() throws MgmtException
    {
        // Each call builds a new wrapper over the BROKER_SECURITY_PARAMETERS group, with the new
        // flag set to false.
        return new SecurityParametersType(this, "BROKER_SECURITY_PARAMETERS", false);
    }

    public boolean isSecurityEnabled()
    {
        // Any failure while reading the flag counts as security disabled.
        try
        {
            return getBrokerSecurityParameters().getEnableSecurity();
        }
        catch (Exception e)
        {
            return false;
        }
    }

    @Override
    public void setCertificatesStore(String viewName) throws MgmtException
    {
        // Unlike the policy and domain setters, the certificate store is set whether or not the
        // broker is a cluster member.
        ICertificatesStoreBean certificatesStoreBean = ((MQMgmtBeanFactory) getMgmtBeanFactory())
                .getCertificatesStoreBean(viewName);
        getConfigElementReferences().setCertificateStoreElementRef(certificatesStoreBean);
    }

    @Override
    public ICertificatesStoreBean getCertificatesStore() throws MgmtException
    {
        return (ICertificatesStoreBean) getConfigElementReferences().getCertificateStoreElementRef();
    }

    @Override
    public void setUseDynamicHostBinding(boolean value) throws MgmtException
    {
        // Dynamic host binding is owned by the cluster for members: the setter ignores writes and
        // the getter returns the cluster's value.
        if (!isClusterMember())
        {
            super.setUseDynamicHostBinding(value);
        }
    }

    @Override
    public boolean getUseDynamicHostBinding() throws MgmtException
    {
        if (isClusterMember())
        {
            return getClusterBean().getUseDynamicHostBinding();
        }
        return super.getUseDynamicHostBinding();
    }

    /**
     * The nested types bind each generated attribute group to its IBrokerBean interface. Those
     * without overrides add no behaviour beyond the generated base.
     */
    public static class ActionalParametersType extends AbstractBrokerBean.AbstractActionalParametersType
            implements IBrokerBean.IActionalParametersType
    {
        public ActionalParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class SslParametersType extends AbstractBrokerBean.AbstractSslParametersType
            implements IBrokerBean.ISslParametersType
    {
        public SslParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class FTParametersType extends AbstractBrokerBean.AbstractFTParametersType
            implements IBrokerBean.IFTParametersType
    {
        public FTParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class PubSubParametersType extends AbstractBrokerBean.AbstractPubSubParametersType
            implements IBrokerBean.IPubSubParametersType
    {
        public PubSubParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        @Override
        public void setFlowToDisk(boolean value) throws MgmtException
        {
            // Flow to disk is owned by the cluster for members: this setter does nothing, and the
            // getter returns the cluster's flow-to-disk setting.
            if (!((IBrokerBean) m_parent).isClusterMember())
            {
                super.setFlowToDisk(value);
            }
        }

        @Override
        public boolean getFlowToDisk() throws MgmtException
        {
            IBrokerBean broker = (IBrokerBean) m_parent;
            if (broker.isClusterMember())
            {
                return broker.getClusterBean().getClusterFlowToDisk();
            }
            return super.getFlowToDisk();
        }
    }

    public static class RecoveryLogType extends AbstractBrokerBean.AbstractRecoveryLogType
            implements IBrokerBean.IRecoveryLogType
    {
        public RecoveryLogType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class DuplicateDetectionParametersType
            extends AbstractBrokerBean.AbstractDuplicateDetectionParametersType
            implements IBrokerBean.IDuplicateDetectionParametersType
    {
        public DuplicateDetectionParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class TuningParametersType extends AbstractBrokerBean.AbstractTuningParametersType
            implements IBrokerBean.ITuningParametersType
    {
        public TuningParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class ProductInformationType extends AbstractBrokerBean.AbstractProductInformationType
            implements IBrokerBean.IProductInformationType
    {
        public ProductInformationType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class TxnParametersType extends AbstractBrokerBean.AbstractTxnParametersType
            implements IBrokerBean.ITxnParametersType
    {
        public TxnParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class SecurityParametersType extends AbstractBrokerBean.AbstractSecurityParametersType
            implements IBrokerBean.ISecurityParametersType
    {
        public SecurityParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class QueueParametersType extends AbstractBrokerBean.AbstractQueueParametersType
            implements IBrokerBean.IQueueParametersType
    {
        public QueueParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class ConnectionBuffersType extends AbstractBrokerBean.AbstractConnectionBuffersType
            implements IBrokerBean.IConnectionBuffersType
    {
        public ConnectionBuffersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class DebugParametersType extends AbstractBrokerBean.AbstractDebugParametersType
            implements IBrokerBean.IDebugParametersType
    {
        public DebugParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class NotificationParametersType extends AbstractBrokerBean.AbstractNotificationParametersType
            implements IBrokerBean.INotificationParametersType
    {
        public NotificationParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        @Override
        public void setClientDefaultFcMonitorInterval(int value) throws MgmtException
        {
            // For cluster members the value is neither checked nor stored. Otherwise 0 or any
            // value of at least 5 is accepted: 0 and 5 pass, 3 throws.
            if (!((IBrokerBean) m_parent).isClusterMember())
            {
                if (value != 0 && value < BROKER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE)
                {
                    throw new MgmtException("The value of " + value
                            + " is not allowed for Client Default Monitor Interval. The minimum value for Client Default Monitor Interval is 5; 0 is allowed to turn off flow control notifications");
                }
                super.setClientDefaultFcMonitorInterval(value);
            }
        }

        @Override
        public int getClientDefaultFcMonitorInterval() throws MgmtException
        {
            IBrokerBean broker = (IBrokerBean) m_parent;
            if (broker.isClusterMember())
            {
                // Members report the cluster's client default monitor interval instead of the
                // broker's own value.
                return broker.getClusterBean().getClientDefaultFcMonitorInterval();
            }
            return super.getClientDefaultFcMonitorInterval();
        }
    }

    public static class DatabaseParametersType extends AbstractBrokerBean.AbstractDatabaseParametersType
            implements IBrokerBean.IDatabaseParametersType
    {
        public DatabaseParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class ClusteringType extends AbstractBrokerBean.AbstractClusteringType
            implements IBrokerBean.IClusteringType
    {
        public ClusteringType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class ReplicationParametersType extends AbstractBrokerBean.AbstractReplicationParametersType
            implements IBrokerBean.IReplicationParametersType
    {
        public ReplicationParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        @Override
        public void setConnectTimeout(int value) throws MgmtException
        {
            // Any value below 5 is rejected, including 0.
            if (value < CONNECT_TIMEOUT_MIN_VALUE)
            {
                throw new MgmtException("Broker Replication Connect Timeout must be >= 5 seconds.");
            }
            super.setConnectTimeout(value);
        }

        @Override
        public void setPingInterval(int value) throws MgmtException
        {
            if (value < PING_INTERVAL_MIN_VALUE)
            {
                throw new MgmtException("Broker Replication Ping Interval must be >= 2 seconds.");
            }
            // The interval is checked against the current timeout using integer division. With a
            // timeout of 30 or 31 the interval may be 2 to 15, and 16 throws. A timeout of 0 turns
            // the upper check off.
            int pingTimeout = getPingTimeout();
            if (pingTimeout != 0 && value > pingTimeout / 2)
            {
                throw new MgmtException("Broker Replication Ping Interval must be <= (Ping Timeout / 2).");
            }
            super.setPingInterval(value);
        }

        @Override
        public void setPingTimeout(int value) throws MgmtException
        {
            // A timeout of 0 skips both checks. Otherwise the timeout must be at least 5 and at
            // least twice the current interval. To go from interval 10 and timeout 20 to interval
            // 20 and timeout 40, set the timeout first. Setting the interval first fails, because
            // 20 > 20/2.
            if (value != 0 && value < PING_TIMEOUT_MIN_VALUE)
            {
                throw new MgmtException("Broker Replication Ping Timeout must be >= 5 seconds.");
            }
            if (value != 0 && getPingInterval() > value / 2)
            {
                throw new MgmtException("Broker Replication Ping Timeout must be >= (Ping Interval * 2).");
            }
            super.setPingTimeout(value);
        }
    }

    public static class RoutingParametersType extends AbstractBrokerBean.AbstractRoutingParametersType
            implements IBrokerBean.IRoutingParametersType
    {
        public RoutingParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        @Override
        public void setHttpDirectOutboundReservedForGroupedRequestsThreads(int value) throws MgmtException
        {
            // The value must be strictly below the current dispatch thread count. With 10 dispatch
            // threads, 0 to 9 are allowed, so raise the dispatch count first when increasing both.
            if (value >= super.getHttpDirectOutboundDispatchThreads())
            {
                throw new MgmtException("Can't be equal or exceed value of HTTP_DIRECT_OUTBOUND_DISPATCH_THREADS");
            }
            super.setHttpDirectOutboundReservedForGroupedRequestsThreads(value);
        }

        @Override
        public void setRoutingNodeName(String value) throws MgmtException
        {
            // Cluster members ignore this setter and the getter returns the cluster's name. This
            // is why renameBrokerBean writes ROUTING_NODE_NAME directly for members.
            if (!((IBrokerBean) m_parent).isClusterMember())
            {
                super.setRoutingNodeName(value);
            }
        }

        @Override
        public String getRoutingNodeName() throws MgmtException
        {
            IBrokerBean broker = (IBrokerBean) m_parent;
            if (broker.isClusterMember())
            {
                return broker.getClusterBean().getRoutingNodeName();
            }
            return super.getRoutingNodeName();
        }

        @Override
        public int getFcMonitorInterval() throws MgmtException
        {
            IBrokerBean broker = (IBrokerBean) m_parent;
            if (broker.isClusterMember())
            {
                // Members report the cluster's flow-control monitor interval. The setter below
                // ignores writes for members and otherwise accepts 0 or values of at least 5.
                return broker.getClusterBean().getClusterFcMonitorInterval();
            }
            return super.getFcMonitorInterval();
        }

        @Override
        public void setFcMonitorInterval(int value) throws MgmtException
        {
            if (!((IBrokerBean) m_parent).isClusterMember())
            {
                if (value != 0 && value < BROKER_FLOW_CONTROL_NOTIFICATION_MIN_VALUE)
                {
                    throw new MgmtException("Flow Control Monitor Interval must be >= 5 seconds.");
                }
                super.setFcMonitorInterval(value);
            }
        }
    }

    public static class BrokerReferencesType extends AbstractBrokerBean.AbstractBrokerReferencesType
            implements IBrokerBean.IBrokerReferencesType
    {
        public BrokerReferencesType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class TunnelingParametersType extends AbstractBrokerBean.AbstractTunnelingParametersType
            implements IBrokerBean.ITunnelingParametersType
    {
        public TunnelingParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class CipherSuiteType extends AbstractBrokerBean.AbstractCipherSuiteType
            implements IBrokerBean.ICipherSuiteType
    {
        public CipherSuiteType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class MetricsCollectionType extends AbstractBrokerBean.AbstractMetricsCollectionType
            implements IBrokerBean.IMetricsCollectionType
    {
        public MetricsCollectionType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class LdapConnectionType extends AbstractBrokerBean.AbstractLdapConnectionType
            implements IBrokerBean.ILdapConnectionType
    {
        public LdapConnectionType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        @Override
        public void setLdapAuthMechanism(String value) throws MgmtException
        {
            // The match is exact and case-sensitive. Only "NONE", "SIMPLE" and "EXTERNAL" are
            // stored, so "simple" throws.
            if (!value.equals("NONE") && !value.equals("SIMPLE") && !value.equals("EXTERNAL"))
            {
                throw new MgmtException(value + " is not a valid authentication mechanism value.");
            }
            super.setLdapAuthMechanism(value);
        }
    }

    public static class CaListType extends AbstractBrokerBean.AbstractCaListType implements IBrokerBean.ICaListType
    {
        public CaListType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class JsseParametersType extends AbstractBrokerBean.AbstractJsseParametersType
            implements IBrokerBean.IJsseParametersType
    {
        public JsseParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        @Override
        public void setJsseTruststoreType(String value) throws MgmtException
        {
            // The truststore type must be exactly "JKS". The keystore setter below also accepts
            // "PKCS12".
            if (!value.equals("JKS"))
            {
                throw new MgmtException(value + " is not a valid type.Allowed values are: JKS");
            }
            super.setJsseTruststoreType(value);
        }

        @Override
        public void setJsseKeystoreType(String value) throws MgmtException
        {
            if (!value.equals("JKS") && !value.equals("PKCS12"))
            {
                throw new MgmtException(value + " is not a valid type.Allowed values are: JKS, PKCS12");
            }
            super.setJsseKeystoreType(value);
        }
    }

    public static class CaType extends AbstractBrokerBean.AbstractCaType implements IBrokerBean.ICaType
    {
        public CaType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class WsSecurityType extends AbstractBrokerBean.AbstractWsSecurityType
            implements IBrokerBean.IWsSecurityType
    {
        public WsSecurityType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class WsRmType extends AbstractBrokerBean.AbstractWsRmType implements IBrokerBean.IWsRmType
    {
        public WsRmType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class WsKeystoreType extends AbstractBrokerBean.AbstractWsKeystoreType
            implements IBrokerBean.IWsKeystoreType
    {
        public WsKeystoreType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class CredentialsType extends AbstractBrokerBean.AbstractCredentialsType
            implements IBrokerBean.ICredentialsType
    {
        public CredentialsType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    /**
     * Saves the modified beans: element 0 holds the user beans, element 1 the group beans.
     */
    private void saveUpdateBeans(ArrayList modifiedElements) throws MgmtException
    {
        // Expects a list whose first two entries are Vectors. Each non-empty Vector is copied into
        // a typed array and saved as one batch. An empty Vector saves nothing.
        Vector beans = (Vector) modifiedElements.get(0);
        IMgmtBeanBase[] updated = null;
        if (!beans.isEmpty())
        {
            IAuthenticationUserBean[] userBeans = new IAuthenticationUserBean[beans.size()];
            if (userBeans.length > 0)
            {
                beans.toArray(userBeans);
                getMgmtBeanFactory().saveBeans((IMgmtBeanBase[]) (Object) userBeans);
            }
        }
        beans = (Vector) modifiedElements.get(1);
        if (!beans.isEmpty())
        {
            IAuthenticationGroupBean[] groupBeans = new IAuthenticationGroupBean[beans.size()];
            if (groupBeans.length > 0)
            {
                beans.toArray(groupBeans);
                getMgmtBeanFactory().saveBeans((IMgmtBeanBase[]) (Object) groupBeans);
            }
        }
    }

    /**
     * Keeps the broker user and its group memberships in the authentication domain
     * consistent with the broker configuration.
     */
    private class InterPluginValidation
    {
        public void removeBrokerUser() throws Exception
        {
            // Looks up the domain before taking the lock. The whole count-and-remove step runs
            // while holding the config server's monitor, so other code that locks the same server
            // cannot interleave.
            IAuthenticationDomainBean domain = BrokerBean.this.getAuthenticationDomain();
            IConfigServer server = BrokerBean.this.getConfigBean().getConfigServer();
            if (domain != null)
            {
                synchronized (server)
                {
                    String brokerName = BrokerBean.this.getBrokerName();
                    int brokerCount = 0;
                    // Queries every MQ_BROKER element whose BROKER_NAME equals this broker's
                    // current name. A null result counts as zero.
                    From from = new FromElementType("MQ_BROKER");
                    Where where = new Where(new BooleanExpression[]{new EqualExpression(new AttributeName("BROKER_NAME"),
                            brokerName)});
                    Query query = new Query().setFrom(from).setWhere(where);
                    Set brokers = server.loadConfigElements(query);
                    if (brokers != null)
                    {
                        brokerCount = brokers.size();
                    }
                    // If more than one broker shares the name, the shared user and its memberships
                    // are left in place. With one or zero matches the user is removed.
                    if (brokerCount > 1)
                    {
                        System.out.println("InterPluginValidation removeBrokerUser '" + brokerName
                                + "'. Abort - there are " + brokerCount + " Brokers with this name");
                    }
                    else
                    {
                        System.out.println("InterPluginValidation removeBrokerUser '" + brokerName
                                + "'. No other Brokers with the same name");
                        List groupBeans = domain.getGroupBeans();
                        // Every group that held the user is saved in a single batch. The user is
                        // then deleted, and a MgmtException from the lookup or the delete is
                        // ignored.
                        IAuthenticationGroupBean[] modified = removeUserFromGroups(brokerName, groupBeans);
                        BrokerBean.this.getMgmtBeanFactory().saveBeans((IMgmtBeanBase[]) (Object) modified);
                        try
                        {
                            BrokerBean.this.getAuthenticationDomain()
                                    .deleteUserBean(BrokerBean.this.getAuthenticationDomain().getUserBean(brokerName));
                        }
                        catch (MgmtException e)
                        {
                            // user does not exist
                        }
                    }
                }
            }
        }

        public void setAuthenticationDomain(IMgmtBeanBase brokerOrCluster, IAuthenticationDomainBean domain)
                throws Exception
        {
            // Locks the config server of the bean passed in. A null domain makes the call do
            // nothing.
            synchronized (brokerOrCluster.getConfigBean().getConfigServer())
            {
                if (domain != null)
                {
                    if (isBroker(brokerOrCluster))
                    {
                        BrokerBean.this.saveUpdateBeans(propagateBrokerSecurity(domain, (IBrokerBean) brokerOrCluster));
                    }
                    else
                    {
                        // Every member is checked and its changes prepared before anything is
                        // saved. A single non-secure member therefore throws before any user or
                        // group is saved.
                        ArrayList modified = new ArrayList<>();
                        IClusterBean.IClusterMembers clusterMembers = ((IClusterBean) brokerOrCluster)
                                .getClusterMembers();
                        Iterator i = clusterMembers.getKeyNames().iterator();
                        while (i.hasNext())
                        {
                            IBrokerBean broker = (IBrokerBean) clusterMembers.getItem((String) i.next());
                            if (!broker.getBrokerSecurityParameters().getEnableSecurity())
                            {
                                throw new Exception("There are non-secure brokers in the cluster. Remove the brokers from the cluster, then set the security on the cluster");
                            }
                            modified.add(propagateBrokerInClustersDomain(broker, (IClusterBean) brokerOrCluster));
                        }
                        Iterator it = modified.iterator();
                        while (it.hasNext())
                        {
                            ArrayList v = (ArrayList) it.next();
                            BrokerBean.this.saveUpdateBeans(v);
                        }
                    }
                }
            }
        }

        private IAuthenticationGroupBean[] removeUserFromGroups(String username, List groups) throws Exception
        {
            // Each group is looked at once. A group whose members cannot be read is skipped.
            Iterator i = groups.iterator();
            ArrayList modifiedList = new ArrayList<>();
            int index = 0;
            while (i.hasNext())
            {
                IAuthenticationGroupBean group = (IAuthenticationGroupBean) i.next();
                IAuthenticationGroupBean.IGroupMembersType parentMap = null;
                try
                {
                    parentMap = group.getGroupMembers();
                }
                catch (MgmtException e)
                {
                    // group has no members
                }
                if (parentMap != null)
                {
                    Iterator j = parentMap.getKeyNames().iterator();
                    while (j.hasNext())
                    {
                        // The user's key is removed through the key iterator, and the group is
                        // recorded once, thanks to the break.
                        String key = (String) j.next();
                        if (username.equals(key))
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
         * Returns a list of two vectors: the user beans to save and the group beans to save.
         */
        private ArrayList propagateBrokerSecurity(IAuthenticationDomainBean domain, IBrokerBean broker) throws Exception
        {
            // If getBrokerPassword throws, the fixed default password is used, the same value
            // modifyRelatedBeans uses.
            String brokerName = broker.getBrokerName();
            String brokerPassword = "SonicMQ";
            try
            {
                brokerPassword = broker.getBrokerPassword();
            }
            catch (MgmtException e)
            {
                // keep the default password
            }
            // Result layout: index 0 is a Vector of user beans to save, empty when the user
            // already exists. Index 1 is a Vector of the groups that changed. For a prototype
            // config bean the list is empty.
            ArrayList beans = new ArrayList<>();
            Vector saveBeans = new Vector<>(2);
            IAuthenticationUserBean newUser = null;
            if (!(BrokerBean.this.getConfigBean() instanceof IConfigPrototype))
            {
                try
                {
                    newUser = domain.getUserBean(brokerName);
                }
                catch (Exception e)
                {
                    // user does not exist yet
                }
                // A new user is only built here, not stored. saveUpdateBeans stores it later
                // together with the changed groups.
                if (newUser == null)
                {
                    IAuthenticationUserBean userBean = domain.createUserBean();
                    userBean.setUserName(brokerName);
                    userBean.setPassword(brokerPassword);
                    saveBeans.add(userBean);
                    beans.add(saveBeans);
                }
                else
                {
                    beans.add(saveBeans);
                }
                saveBeans = new Vector<>(2);
                // Only groups that actually gained the user are added, so a broker already in both
                // groups gives an empty second Vector.
                IAuthenticationGroupBean modifiedGroup = addUserToGroup(brokerName, "PUBLIC");
                if (modifiedGroup != null)
                {
                    saveBeans.add(modifiedGroup);
                }
                modifiedGroup = addUserToGroup(brokerName, "$ISYS-BROKERS");
                if (modifiedGroup != null)
                {
                    saveBeans.add(modifiedGroup);
                }
                beans.add(saveBeans);
            }
            return beans;
        }

        /**
         * Returns the group if the user was added to it, or null if nothing changed.
         */
        private IAuthenticationGroupBean addUserToGroup(String username, String groupname) throws Exception
        {
            // The group is found through BrokerBean.this.getAuthenticationDomain(), which for a
            // cluster member resolves to the cluster's domain. If the group is not found, the
            // method returns null.
            IAuthenticationGroupBean groupBean = BrokerBean.this.getAuthenticationDomain().getGroupBean(groupname);
            if (groupBean != null)
            {
                IAuthenticationGroupBean.IGroupMembersType members = groupBean.getGroupMembers();
                // A group with no member container gets a new one, attached before the member is
                // added.
                if (members == null)
                {
                    members = groupBean.createGroupMembers();
                    groupBean.setGroupMembers(members);
                }
                boolean userInGroup = false;
                try
                {
                    // A lookup that throws or returns null means the user is not a member.
                    if (members.getMember(username) != null)
                    {
                        userInGroup = true;
                    }
                }
                catch (Exception e)
                {
                    // user is not a member
                }
                if (!userInGroup)
                {
                    IAuthenticationGroupBean.IGroupMemberType userEntry = members.createMember();
                    userEntry.setMemberName(username);
                    userEntry.setMemberType("user");
                    // The entry is stored under the username key. The group is returned so the
                    // caller can include it in the batch to save.
                    members.setAttribute(username, userEntry);
                    return groupBean;
                }
            }
            return null;
        }

        public ArrayList propagateBrokerInClustersDomain(IBrokerBean broker, IClusterBean cluster) throws Exception
        {
            ArrayList modifiedElements = null;
            IAuthenticationDomainBean domain = null;
            try
            {
                // If the lookup throws, the cluster is treated as having no security and the
                // method returns null.
                domain = cluster.getAuthenticationDomain();
            }
            catch (MgmtException e)
            {
                // cluster without security
            }
            if (domain != null)
            {
                // Locks the cluster's config server while the user and group changes are prepared.
                // The caller saves them through saveUpdateBeans.
                synchronized (cluster.getConfigBean().getConfigServer())
                {
                    modifiedElements = propagateBrokerSecurity(domain, broker);
                }
            }
            return modifiedElements;
        }

        public boolean isBroker(IMgmtBeanBase bean)
        {
            // Decides by the "_TYPE" property. Only "MQ_BROKER" counts as a broker, and every
            // other type goes down the cluster path of setAuthenticationDomain.
            return bean.getProperty("_TYPE").equals("MQ_BROKER");
        }
    }
}
