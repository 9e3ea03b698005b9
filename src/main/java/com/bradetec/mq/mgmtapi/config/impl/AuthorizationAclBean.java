/*
 * Validates and stores one authorization ACL that belongs to a policy. The ACL-type setters accept
 * topic, queue and routing types; the guaranteed type is accepted only through the package-level
 * overload that the policy uses. saveBean first checks that the parent policy is saved, except for
 * system resources. It then checks that the ACL type fits the resource type, checks the
 * resource-name syntax (the "::" delimiter, '#', '*', '$' and '\'), requires user principals for
 * node ACLs, rejects duplicates in the ACL folder and refuses immutable ACLs. The policy computes
 * immutability through setImmutability after loading the ACL, and that flag also blocks
 * deleteBean, using the warning text chosen at that time.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAuthorizationAclBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAuthorizationAclBean;
import com.bradetec.mx.config.util.ConfigHelper;

import java.text.MessageFormat;

public class AuthorizationAclBean extends AbstractAuthorizationAclBean  implements IAuthorizationAclBean {

  /**
   * Set by the owning policy. saveBean dereferences it first thing, so setParent must be called
   * before an ACL is saved.
   */
  private AuthorizationPolicyBean m_parentBean = null;

  /**
   * Starts false, is changed only by the two setImmutability overloads, and is checked at the end
   * of saveBean and at the start of deleteBean.
   */
  private boolean isImmutable ;
  
  /**
   * This generic text stays when immutability is forced with setImmutability(true). It is replaced
   * by one of the two specific warnings when isSystemDollar or isSonicMqMfImmutable matches.
   */
  private String   immutabilityWarning = "The ACL Cannot be modified or deleted" ;

  private static final String SYS_DOLLAR_IMMUTE_WARNING = "The ACL is a System ACL(resource name starts with $). It cannot be modified or deleted" ;

  private static final String SMM_IMMUTE_WARNING = "An ACL with topic SonicMQ.mf as the resource and for either PUBLIC or Administrators cannot be modified or deleted" ; 
  
  public AuthorizationAclBean(MgmtBeanFactory factory) {
    super(factory);
  }

  // package-local method only for AuthorizationPolicyBean
  void setParent(AuthorizationPolicyBean parentBean) {
    m_parentBean = parentBean;
  }

  /**
   * The doubled quotes print as literal quotes, e.g. "ACL with ACL Type 'SEND_ACL' cannot have
   * Resource Type 'topic'. Valid Resource Type values are: topic".
   */
  private static final String MSG_CLASH = "ACL with ACL Type ''{0}'' cannot have Resource Type ''{1}''. Valid Resource Type values are: {2}";
  
  private static final String ACL_TYPE_PUBLISH     = "PUBLISH_ACL";   
  private static final String ACL_TYPE_SUBSCRIBE   = "SUBSCRIBE_ACL";
  private static final String ACL_TYPE_NODE        = "ROUTING_USER_ACL";    
  private static final String ACL_TYPE_SEND        = "SEND_ACL";
  private static final String ACL_TYPE_RECEIVE     = "RECEIVE_ACL";
  private static final String ACL_TYPE_BROWSE      = "BROWSE_ACL";
  public  static final String GUARANTEED_ACL      = "GUARANTEED_ACL";

  /**
   * Used only to list valid values in setAclType's error message; GUARANTEED_ACL is left out, so
   * the message never offers it.
   */
  private static final String[] ACL_TYPE = {ACL_TYPE_PUBLISH, 
                                            ACL_TYPE_SUBSCRIBE,
                                            ACL_TYPE_NODE, 
                                            ACL_TYPE_SEND, 
                                            ACL_TYPE_RECEIVE,
                                            ACL_TYPE_BROWSE};

  @Override
  public void setAclType(String value) throws MgmtException {
    // The public path always passes false, so GUARANTEED_ACL is refused here.
    setAclType(value, false);
  }
  
  // GUARANTEED_ACL is accepted only when explicitly allowed
  void setAclType(String value, boolean allowGuaranteed) throws MgmtException {
    // A null value throws NullPointerException inside isACLTypeTopic, because that method calls
    // equals on its argument.
    if (!isACLTypeTopic(value) && !isACLTypeQueue(value) && !isACLTypeRoute(value) &&
        !(allowGuaranteed && value.equals(GUARANTEED_ACL))) {
      // Builds e.g. "ACL Type 'FOO' is not valid. Valid values are: PUBLISH_ACL, SUBSCRIBE_ACL,
      // ..." with ", " only between entries.
      StringBuffer sb = new StringBuffer();
      sb.append("ACL Type '").append(value).append("' is not valid");
      sb.append(". Valid values are: ");

      for (int i = 0; i < ACL_TYPE.length; i++) {
        sb.append(ACL_TYPE[i]);
        if (i < ACL_TYPE.length - 1) sb.append(", ");
      }

      throw new MgmtException(sb.toString());
    }
    
    super.setAclType(value);
  }  
  
  @Override
  protected void saveBean() throws Exception{
    // These six values feed the checks below and are also the exact values compared in the
    // duplicate search.
    String aclType        = getAclType();
    String permission     = getPermission();
    String principal      = getPrincipalName();
    String principalType  = getPrincipalType();
    String resource       = getResourceName();
    String resType        = getResourceType();    
    
    String beanName = getConfigBeanName();
    // Everything before the last '/' of the bean's config name, e.g. "a/b/c" gives "a/b"; this is
    // the folder searched for duplicates.
    String aclsDir = beanName.substring(0, beanName.lastIndexOf('/'));
    
    // While the policy is unsaved, only resources that isSystem accepts may be saved, and they
    // skip every check below. Every row in the policy's mandatory table passes isSystem, so the
    // policy's first save stores them through this shortcut.
    if (m_parentBean.isNewBean()) {
      if (!isSystem(resource)) {
        throw new MgmtException("AuthorizationPolicy bean should be saved first.");
      } else {
        super.saveBean();
        return;
      }
    }

    // the ACL type must match the resource type
    if ("topic".equals(resType) && 
        !isACLTypeTopic(aclType))
    {
      throw new MgmtException(MessageFormat.format(MSG_CLASH, new String[] {aclType, resType, "topic"}));
    }
    
    if("queue".equals(resType) && 
      !isACLTypeQueue(aclType))
    {
      throw new MgmtException(MessageFormat.format(MSG_CLASH, new String[] {aclType, resType, "queue"}));
    }
    
    if("node".equals(resType) && 
       !isACLTypeRoute(aclType))
    {
      throw new MgmtException(MessageFormat.format(MSG_CLASH, new String[] {aclType, resType, "node"}));  
    }
    
    if("URL".equals(resType) && 
       !isACLTypeUrl(aclType))
    {
      throw new MgmtException(MessageFormat.format(MSG_CLASH, new String[] {aclType, resType, "URL"}));      
    }
   
    
    // Position of the first "::", which separates the RNN part (before it) from the rest of the
    // name; -1 when there is none.
    int rnn_index = resource.indexOf("::");
    // check for ':' chars that are part of http/https syntax and not the node delimeter.
    if( rnn_index > 0 && resource.length() > 9){
      if("http://[".equalsIgnoreCase(resource.substring(0, 8)) ||
         "https://[".equalsIgnoreCase(resource.substring(0, 9)))
        rnn_index = -1;
    }

    // Only queue SEND, topic PUBLISH and URL ACLs may use "::". All other ACLs go to the else
    // branch, which forbids it outright.
    if (("queue".equals(resType) && ACL_TYPE_SEND.equals(aclType)) || 
        ("topic".equals(resType) && ACL_TYPE_PUBLISH.equals(aclType)) ||
        "URL".equals(resType)){

      if(resource.indexOf('$') != -1 || 
        resource.indexOf('\\') != -1){
        throw new MgmtException("Resource Name cannot contain \\ or $ characters");        
      }
    
      // validate any RNN usage
      if(rnn_index == 0 || (rnn_index > 0 &&(rnn_index == (resource.length()-2)))){
        throw new MgmtException("Invalid position for :: sequence in resource name, it can't be used as prefix or suffix");
      } else if (rnn_index != -1) {
        // if rnn '::' token is used, we have to make sure '#' and '*' are not used in the 
        // RNN port of the resource name...
        int wildcard_index = resource.indexOf("*");
        if(wildcard_index != -1 && wildcard_index < rnn_index){
          throw new MgmtException("Wildcards(*) are not supported in the RNN portion of the resource name");
        }

        // at this point, only valid use of '#' sign in RNN portion is when it's an exact match,
        // i.e. used as a full substitution of the node name portion.  Wildcards are not supported...
        wildcard_index = resource.indexOf("#");
        if(wildcard_index != -1 && wildcard_index < rnn_index){
          // The error is avoided only when '#' is at index 0 and "::" is at index 1, i.e. the node
          // part is exactly "#": "#::q" passes, "n#::q" throws.
          if (wildcard_index != 0 || wildcard_index != rnn_index-1) {
            throw new MgmtException("Invalid format. '#' in RNN portion of resource name should be used as substitute for node name.");
          }
        }
      }
    } else{
      // This uses the raw "::" search rather than rnn_index, so the http/https exemption above
      // does not apply to these ACL types.
      if ((resource.indexOf('$') != -1) ||
          (resource.indexOf('\\') != -1) ||
          (resource.indexOf("::") != -1)) {
            throw new MgmtException("Resource Name cannot contain ::, \\ or $ characters");        
      }

    }

    // Verification on the use of '#' in general resource name : 
    if (("topic".equals(resType)) && 
        ("#.#".equals(resource))){
      throw new MgmtException("Resource Name contains a # character in an invalid position. When the Resource Type is set to 'topic' the # character can only be used by itself or only as prefix or as a suffix, but not both");
    }

    // Only the first '#' is checked, and it must be the last character: "#" and "orders.#" pass,
    // "#.orders" throws.
    if("queue".equals(resType) && rnn_index == -1){
      int index = resource.indexOf('#');
      int lastChar = resource.trim().length() - 1;
      if(index != -1 && index != lastChar){
        throw new MgmtException("Resource Name contains a # character in an invalid position. When the Resource Type is set to 'queue' the # character can only be used by itself or as a suffix.");        
      }
    }
    
    if("node".equals(resType) && 
       !"user".equals(principalType)){
      throw new MgmtException("Routing ACLs must be defined with user principals, not groups.");
    }
    
    //check for duplicate Acl, the acl type is part of the comparison
    if (!ConfigHelper.isAttrsValuesUniqueWithinFolder(getMgmtBeanFactory().getConfigServer(), 
                                                      aclsDir,
                                                      beanName,
                                                      new String[] {"ACL_TYPE", 
                                                                    "PERMISSION", 
                                                                    "PRINCIPAL_NAME", 
                                                                    "PRINCIPAL_TYPE", 
                                                                    "RESOURCE_NAME", 
                                                                    "RESOURCE_TYPE"},
                                                      new String[] {aclType,
                                                                    permission,
                                                                    principal,
                                                                    principalType,
                                                                    resource,
                                                                    resType}))
       throw new MgmtException("ACL already exists. Cannot save a duplicate ACL");

    // This runs after all validation, so an invalid change to an immutable ACL reports the
    // validation error rather than the immutability warning.
    if(isImmutable) {
      throw new MgmtException(immutabilityWarning);
    }

    super.saveBean();
  }

  /**
   * Names starting with "$" or "SonicMQ.mf" (so "SonicMQ.mf.READER.#" too), or exactly "#".
   */
  private boolean isSystem(String name) {
    return (name.startsWith("$") ||
            name.startsWith("SonicMQ.mf") ||
            "#".equals(name));
  }

  /**
   * includes ACL_TYPE_SUBSCRIBE and ACL_TYPE_PUBLISH into account.
   */ 
  public static boolean isACLTypeTopic(String aclType) {
    // Calls equals on the argument, so null throws NullPointerException; the same holds for the
    // three checks below.
    return (aclType.equals(ACL_TYPE_SUBSCRIBE) || aclType.equals(ACL_TYPE_PUBLISH));
  }

  /**
   * includes ACL_TYPE_SEND, ACL_TYPE_RECEIVE, and ACL_TYPE_BROWSE into account.
   */
  public static boolean isACLTypeQueue(String aclType) {
    return (aclType.equals(ACL_TYPE_SEND) || 
            aclType.equals(ACL_TYPE_RECEIVE) ||
            aclType.equals(ACL_TYPE_BROWSE));
  }

  public static boolean isACLTypeRoute(String aclType){
    return (aclType.equals(ACL_TYPE_NODE));
  }

  /**
   * URL resources accept only the same SEND_ACL constant that queues use for sending.
   */
  public static boolean isACLTypeUrl(String aclType){
    return (aclType.equals(ACL_TYPE_SEND));
  }

  void setImmutability() {
    // Because of short-circuit evaluation, a "$" resource never reaches the SonicMQ.mf check, so
    // the "$" warning is the one kept.
    isImmutable = isSystemDollar() || isSonicMqMfImmutable() ;
  }

  void setImmutability(boolean b){
    // Only the flag changes; the warning text keeps whatever value it last had.
    this.isImmutable = b;
  }
  
  private boolean isSystemDollar(){
    String resName     = null;

    try {
      // If the getter throws, resName stays null and the ACL counts as not "$"-immutable.
      resName     = getResourceName();
    } catch (Exception exe){
      //Do nothing will use null to go on
    }

    boolean b = resName != null && resName.startsWith("$");
    if(b){
      immutabilityWarning = SYS_DOLLAR_IMMUTE_WARNING ;
    }

    return b;
  }
  
  private boolean isSonicMqMfImmutable(){
    String resName     = null;
    String resType     = null;
    String principal   = null;

    try {
      resName     = getResourceName();
      resType     = getResourceType();
      principal   = getPrincipalName();
    } catch (Exception exe){
      //Do nothing will use null to go on
    }

    // All three must match exactly; any getter failure leaves a null, and a null makes the result
    // false.
    boolean b = ("SonicMQ.mf".equals(resName)
                 && "topic".equals(resType) 
                 && isPublicOrAdmins(principal)) ;
    
    if(b){
      immutabilityWarning = SMM_IMMUTE_WARNING ;
    }

    return b;
  }

  private static boolean isPublicOrAdmins(String principal){
    
    return "PUBLIC".equals(principal) 
      || "Administrators".equals(principal); 
  }

  //if bean is not immutable and the acl is of type GuaranteedACL,
  //then it is mutable from policy editor and should go down to the
  //impl here to be deleted
  @Override
  protected void deleteBean() throws Exception{
    // The same flag and message that saveBean uses.
    if (isImmutable) throw new MgmtException(immutabilityWarning);
    super.deleteBean();
  }
}
