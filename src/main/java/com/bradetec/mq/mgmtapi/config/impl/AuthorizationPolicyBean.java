/*
 * Manages an authorization policy stored as a config folder. Under the policy path it holds a
 * descriptor element named "_MQPolicyDescriptor" and the sibling folders "_MQACLs" and "_MQQoPs"
 * for its ACL and QoP beans. createBean and loadBean map the policy path onto the descriptor. The
 * first save also tags the folder with type and version attributes and writes the fixed default
 * ACLs and QoPs, binding each ACL to the default authentication domain. ACL and QoP beans are
 * created in, and listed from, folders derived from the descriptor's name. Listed ACLs get this
 * policy as their parent and have their immutability recomputed, and guaranteed ACLs are hidden
 * from the public list. Deleting removes the descriptor and then the whole policy folder.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mf.mgmtapi.config.IAuthenticationDomainBean;
import com.bradetec.mq.mgmtapi.config.IAuthorizationAclBean;
import com.bradetec.mq.mgmtapi.config.IAuthorizationPolicyBean;
import com.bradetec.mq.mgmtapi.config.IAuthorizationQopBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAuthorizationPolicyBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class AuthorizationPolicyBean extends AbstractAuthorizationPolicyBean implements IAuthorizationPolicyBean {

  /**
   * Appended to the descriptor name up to and including its last '/', i.e. to the policy folder
   * path.
   */
  private static final String ACL_DIR = "_MQACLs";
  private static final String QOP_DIR = "_MQQoPs";
  
    //ACLs created for every new policy
    private static final String[][] mandatoryACLs = new String[][]{ 
      //
      // For regular connections.
      //
      //ACL type, principal, principal type, resource type, resource name, permission
      //publish messages to any topic
      {"PUBLISH_ACL",      "PUBLIC",     "group", "topic", "#", "GRANT"}, 
      //subscribe messages from any topic
      {"SUBSCRIBE_ACL",    "PUBLIC",     "group", "topic", "#", "GRANT"}, 
      //send messages to any queue
      {"SEND_ACL",         "PUBLIC",     "group", "queue", "#", "GRANT"}, 
      //receive messages from any queue
      {"RECEIVE_ACL",      "PUBLIC",     "group", "queue", "#", "GRANT"}, 
      //subscribe Guaranteed msgs to any topic
      {AuthorizationAclBean.GUARANTEED_ACL, "PUBLIC", "group", "topic", "#", "GRANT"}, 

      //don't allow subscribe to $ISYS.USERS.reply
      {"SUBSCRIBE_ACL",    "PUBLIC",     "group", "topic", "$ISYS.USERS.reply", "DENY"}, 
      //don't allow publish to $ISYS.admin
      {"PUBLISH_ACL",      "PUBLIC",     "group", "topic", "$ISYS.admin",       "DENY"}, 
      //don't allow subscribe to $ISYS.admin
      {"SUBSCRIBE_ACL",    "PUBLIC",     "group", "topic", "$ISYS.admin",       "DENY"}, 
      //don't allow subscribe Guaranteed msgs to $ISYS.admin
      {AuthorizationAclBean.GUARANTEED_ACL, "PUBLIC", "group", "topic", "$ISYS.admin", "DENY"}, 
      //don't allow publish to $ISYS.USERS
      {"PUBLISH_ACL",      "PUBLIC",     "group", "topic", "$ISYS.USERS",       "DENY"}, 
      //don't allow subscribe to $ISYS.USERS
      {"SUBSCRIBE_ACL",    "PUBLIC",     "group", "topic", "$ISYS.USERS",       "DENY"}, 
      //don't allow subscribe Guaranteed msgs to $ISYS.USERS
      {AuthorizationAclBean.GUARANTEED_ACL, "PUBLIC", "group", "topic", "$ISYS.USERS", "DENY"}, 
      //don't allow publish to $ISYS.IB
      {"PUBLISH_ACL",      "PUBLIC",     "group", "topic", "$ISYS.IB",          "DENY"}, 
      //don't allow subscribe to $ISYS.IB
      {"SUBSCRIBE_ACL",    "PUBLIC",     "group", "topic", "$ISYS.IB",          "DENY"}, 
      //don't allow subscribe Guaranteed msgs to $ISYS.IB
      {AuthorizationAclBean.GUARANTEED_ACL, "PUBLIC", "group", "topic", "$ISYS.IB", "DENY"}, 
      //don't allow publish to $ISYS.secdb
      {"PUBLISH_ACL",      "PUBLIC",     "group", "topic", "$ISYS.secdb",       "DENY"}, 
      //don't allow subscribe to $ISYS.secdb
      {"SUBSCRIBE_ACL",    "PUBLIC",     "group", "topic", "$ISYS.secdb",       "DENY"},
      //don't allow subscribe Guaranteed msgs to $ISYS.secdb
      {AuthorizationAclBean.GUARANTEED_ACL, "PUBLIC", "group", "topic", "$ISYS.secdb", "DENY"},

      //don't allow publish to SonicMQ.mf topic
      {"PUBLISH_ACL",      "PUBLIC",     "group", "topic", "SonicMQ.mf",        "DENY"}, 
      //don't allow subscribe SonicMQ.mf topic
      {"SUBSCRIBE_ACL",    "PUBLIC",     "group", "topic", "SonicMQ.mf",        "DENY"},
      //allow publish to SonicMQ.mf.READER.#
      {"PUBLISH_ACL",      "PUBLIC",     "group", "topic", "SonicMQ.mf.READER.#",     "GRANT"}, 
      //allow subscribe to SonicMQ.mf.JNDICLIENT.#
      {"SUBSCRIBE_ACL",    "PUBLIC",     "group", "topic", "SonicMQ.mf.JNDICLIENT.#", "GRANT"},

      //allow administrators to publish / subscribe to SonicMQ.mf topic
      {"PUBLISH_ACL",      "Administrators", "group", "topic", "SonicMQ.mf",    "GRANT"}, 
      {"SUBSCRIBE_ACL",    "Administrators", "group", "topic", "SonicMQ.mf",    "GRANT"},
      //allow administrators to publish / subscribe to $ISYS.admin
      {"PUBLISH_ACL",      "Administrators", "group", "topic", "$ISYS.admin",   "GRANT"}, 
      {"SUBSCRIBE_ACL",    "Administrators", "group", "topic", "$ISYS.admin",   "GRANT"}, 

      //
      // For broker connection.
      //
      //allow $ISYS-BROKERS to publish / subscribe to $SYS
      { "PUBLISH_ACL",     "$ISYS-BROKERS", "group", "topic", "$SYS",         "GRANT"}, 
      { "SUBSCRIBE_ACL",   "$ISYS-BROKERS", "group", "topic", "$SYS",         "GRANT"},
      //allow $ISYS-BROKERS to publish / subscribe to $ISYS
      { "PUBLISH_ACL",     "$ISYS-BROKERS", "group", "topic", "$ISYS",        "GRANT"}, 
      { "SUBSCRIBE_ACL",   "$ISYS-BROKERS", "group", "topic", "$ISYS",        "GRANT"},
      //allow $ISYS-BROKERS to publish / subscribe to $QSYS
      { "PUBLISH_ACL",     "$ISYS-BROKERS", "group", "topic", "$QSYS",        "GRANT"}, 
      { "SUBSCRIBE_ACL",   "$ISYS-BROKERS", "group", "topic", "$QSYS",        "GRANT"},
      //allow $ISYS-BROKERS to publish / subscribe to $ISYS.admin
      { "PUBLISH_ACL",     "$ISYS-BROKERS", "group", "topic", "$ISYS.admin",  "GRANT"}, 
      { "SUBSCRIBE_ACL",   "$ISYS-BROKERS", "group", "topic", "$ISYS.admin",  "GRANT"},
      //allow $ISYS-BROKERS to publish / subscribe to $ISYS.USERS
      { "PUBLISH_ACL",     "$ISYS-BROKERS", "group", "topic", "$ISYS.USERS",  "GRANT"}, 
      { "SUBSCRIBE_ACL",   "$ISYS-BROKERS", "group", "topic", "$ISYS.USERS",  "GRANT"}

      };


  //{resource name,                                         resource type, QoP}
  private static final String[][] mandatoryQoPs = 
      new String[][]{{ "SonicMQ.mf",                    "topic", "privacy"},
                     { "#",                             "topic", "none"},
                     { "$ISYS.admin",                   "topic", "privacy"},
                     { "$ISYS.USERS",                   "topic", "privacy"},
                     { "$ISYS.USERS.TemporaryTopics.#", "topic", "none"},
                     { "$ISYS.IB",                      "topic", "privacy"},
                     { "$ISYS.secdb",                   "topic", "privacy"},
                     { "#",                             "queue", "none"}
                     }; 

  public AuthorizationPolicyBean(MgmtBeanFactory oFactory) {
    super(oFactory);
  }

  @Override
  public void createBean(String name,
                         String configType,
                         String configVersion,
                         String productVersion) 
                         throws MgmtException
  {
    // The stored element is "<name>/_MQPolicyDescriptor", which turns the policy name itself into
    // a folder.
    super.createBean(name + "/" + "_MQPolicyDescriptor",
                     configType,
                     configVersion,
                     productVersion, 
                     false);

    // Keeps the last path segment, e.g. "x/y/P1" gives "P1"; a name without '/' gives index 0, so
    // the whole name is kept.
    int index = name.lastIndexOf('/') + 1;
    setPolicyName(name.substring(index));
  }


  /**
   *  Overwrite IMgmtBeanBase::loadBean() to append "_MQPolicyDescriptor" as object name.
   */
  @Override
  public void loadBean(String name, String configType) throws MgmtException{
    // Uses the same suffix as createBean, so callers pass the policy path to both.
    super.loadBean(name + "/_MQPolicyDescriptor", configType);    
  }
  
  @Override
  protected void saveBean() throws Exception{
    // The descriptor is saved first; the defaults below are written only while isNewBean still
    // reports true.
    super.saveBean();
    
    //for new authorization policy, we need to store implicit ACLs and QoPs
    
    if (isNewBean()) {
      // Copies the descriptor's type and version properties onto the enclosing folder.
      setFolderElementAttributes();

      IMgmtBeanBase mgmtBean = this.getDefaultDomain();
      // The default domain is cast, so a domain of another type throws ClassCastException before
      // any ACL is written.
      IAuthenticationDomainBean authenDomain = (IAuthenticationDomainBean)mgmtBean;

      for (int i=0;i<mandatoryACLs.length;i++){
        // createAclBean sets this policy as parent, which AuthorizationAclBean.saveBean needs in
        // order to check isNewBean.
        IAuthorizationAclBean acl = this.createAclBean();
        ((AuthorizationAclBean)acl).setAclType(mandatoryACLs[i][0], true);                          
        acl.setPrincipalName(mandatoryACLs[i][1]);
        acl.setPrincipalType(mandatoryACLs[i][2]);
        acl.setResourceType(mandatoryACLs[i][3]);
        acl.setResourceName(mandatoryACLs[i][4]);
        acl.setPermission(mandatoryACLs[i][5]);
        acl.setAuthenticationDomain(authenDomain);
  
        getMgmtBeanFactory().saveBean(acl);
      }
    
      for (int i=0;i<mandatoryQoPs.length;i++){
        IAuthorizationQopBean qop = this.createQopBean();
           
        qop.setResourceName(mandatoryQoPs[i][0]);
        qop.setResourceType(mandatoryQoPs[i][1]);
        qop.setQop(mandatoryQoPs[i][2]);
    
        getMgmtBeanFactory().saveBean(qop);
      }
    }

  }

  @Override
  protected void deleteBean() throws Exception{
    
    // The descriptor's name is read again after removal, and the folder that holds it and its ACL
    // and QoP folders is then deleted.
    getMgmtBeanFactory().getConfigServer().removeConfigElement(getConfigBean().getName());
    
    String path = getConfigBean().getName();
    path = path.substring(0, path.lastIndexOf("/"));
    
    getMgmtBeanFactory().getConfigServer().deleteFolder(path);
  }
  
  public IMgmtBeanBase clone(String name) throws MgmtException {
    // Always throws; policies cannot be cloned.
    throw new MgmtException("Illegal operation.");
  }

  @Override
  public java.util.List getAclBeans() throws MgmtException {
    String beanName=getConfigBean().getName();
    int index=beanName.lastIndexOf('/');
    String aclName=beanName.substring(0,index+1)+ACL_DIR;    
    List list = getMgmtBeanFactory().loadBeansInDirectory(aclName);
    
    ArrayList ret = new ArrayList(list.size());
    Iterator iter = list.iterator();
    AuthorizationAclBean acl;
    
    while (iter.hasNext()) {
      acl = (AuthorizationAclBean)iter.next();
      //hide guaranteed ACLs
      if (!acl.getAclType().equals(AuthorizationAclBean.GUARANTEED_ACL)) {
        acl.setParent(this);
        acl.setImmutability();
        ret.add(acl);
      }
    }
    
    return ret;
  }

  //returns all the ACL beans, including guaranteed ACLs
  protected List getAllAclBeans() throws MgmtException{
    String beanName=getConfigBean().getName();
    int index=beanName.lastIndexOf('/');
    String aclName=beanName.substring(0,index+1)+ACL_DIR;       
    List ret = getMgmtBeanFactory().loadBeansInDirectory(aclName);

    Iterator iterator = ret.iterator();
    while (iterator.hasNext()) {
      AuthorizationAclBean acl = (AuthorizationAclBean)iterator.next();
      acl.setImmutability();
    }

    return ret;  
  }
  
  @Override
  public IAuthorizationAclBean getAclBean(String name)  throws MgmtException{
    AuthorizationAclBean acl = null;
    List                 acls = getAclBeans();
    
    Iterator i = acls.iterator();
    while (i.hasNext()) {
      acl = (AuthorizationAclBean)i.next();
      if (acl.getResourceName().equals(name)) {
        acl.setParent(this);
        acl.setImmutability();
        return acl;
      }
    }

    //if not found, throw exception
    throw new MgmtException("ACL " + name + " doesn't exist.");
  }

  @Override
  public java.util.List getQopBeans() throws MgmtException {
    String beanName=getConfigBean().getName();
    int index=beanName.lastIndexOf('/');
    String qopName=beanName.substring(0,index+1)+QOP_DIR;    

    return getMgmtBeanFactory().loadBeansInDirectory(qopName);    
  }

  @Override
  public IAuthorizationQopBean getQopBean(String name)  throws MgmtException{
    IAuthorizationQopBean qop = null;
    List                 qops = getQopBeans();
    
    Iterator i = qops.iterator();
    while (i.hasNext()) {
      qop = (IAuthorizationQopBean)i.next();
      if (qop.getResourceName().equals(name)) return qop;
    }

    //if not found, throw exception
    throw new MgmtException("Qop " + name + " doesn't exist.");
  }

  @Override
  public IAuthorizationAclBean createAclBean() throws MgmtException{
    AuthorizationAclBean bean = new AuthorizationAclBean(getMgmtBeanFactory());
    bean.setParent(this);
    String beanName = getConfigBean().getName();
    int index=beanName.lastIndexOf('/');
    String pattern=beanName.substring(0,index+1)+ACL_DIR;    

    bean.createBean(createUniqueName(pattern,false),
                    "MQ_AUTHORIZATION_ACL",
                    "107",
                    "10.0", 
                    false);
        
    return bean;
  }
  
  @Override
  public void deleteAclBean(IAuthorizationAclBean bean)  throws MgmtException{
    getMgmtBeanFactory().deleteBean(bean);
  }

  @Override
  public IAuthorizationQopBean createQopBean() throws MgmtException{
    AuthorizationQopBean bean = new AuthorizationQopBean(getMgmtBeanFactory());    
    bean.setParent(this);

    String beanName = getConfigBean().getName();
    int index=beanName.lastIndexOf('/');
    String pattern=beanName.substring(0,index+1)+QOP_DIR;    

    bean.createBean(createUniqueName(pattern,false),
                    "MQ_AUTHORIZATION_QOP",
                    "107",
                    "10.0",
                    false);
      
    return bean;
  }
  
  @Override
  public void deleteQopBean(IAuthorizationQopBean bean)  throws MgmtException{
    getMgmtBeanFactory().deleteBean(bean);    
  }
  
  protected void setFolderElementAttributes() throws MgmtException {
    // Any Throwable, including a missing '/' in the name, is wrapped in a MgmtException that keeps
    // the original as its cause.
    try {
      String path = getConfigBean().getName();
      path = path.substring(0, path.lastIndexOf("/"));
      
      HashMap map = new HashMap();
      map.put("TYPE"             , getProperty("_TYPE"));
      map.put("CONFIG_VERSION"   , getProperty("_C_VERSION"));
      map.put("PRODUCT_VERSION"  , getProperty("_P_VERSION"));
  
      getMgmtBeanFactory().setFolderMetaAttributes(path,
                                                   map);
    } catch (Throwable t) {
      throw new MgmtException("Failed to set folder element attributes- " + t.getMessage(), t);
    }
  }
}
