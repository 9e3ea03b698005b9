/*
 * Fetches certificate revocation lists from an LDAP directory through JNDI, using a primary server
 * and an optional backup. Callers set the parameters before init, which checks credentials, proves
 * that a server answers and resets any bound cache. Each getCRLByDP call opens a fresh directory
 * context, reads the CRL attribute of the given distinguished name and closes the context. The
 * primary server is tried first, and the backup only after the primary fails.
 */
package progress.message.net.ssl;

import java.util.Hashtable;
import java.util.StringTokenizer;
import java.util.Vector;

import javax.naming.Context;
import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

import progress.message.zclient.SessionConfig;

public class LDAPCRLStore extends CRLStore
{
    /**
     * Debug output follows the shared setting in LDAPCRLStoreParameters.
     */
    private static final boolean DEBUG = LDAPCRLStoreParameters.DEBUG;

    /**
     * These values go into Context.SECURITY_AUTHENTICATION for auth types 1, 2 and 3.
     */
    public static final String JNDI_LDAP_AUTH_NONE     = "none";
    public static final String JNDI_LDAP_AUTH_SIMPLE   = "simple";
    public static final String JNDI_LDAP_AUTH_EXTERNAL = "EXTERNAL";

    private static final int CERT_TYPE = 0;
    private static final int CRL_TYPE  = 1;
    
    private LDAPCRLStoreParameters m_primaryConfig = null;
    private LDAPCRLStoreParameters m_backupConfig  = null;

    private String [] certAttrs;
    private String [] crlAttrs;
    private String certAttrFilter;
    private String crlAttrFilter;

    public void setPrimaryCRLStoreParameters(LDAPCRLStoreParameters storeConfig) {
	if (DEBUG) {
	    System.out.println("Primary LDAP config: " + storeConfig);
	}
	m_primaryConfig = storeConfig;
    }

    public void setBackupCRLStoreParameters(LDAPCRLStoreParameters storeConfig) {
	if (DEBUG) {
	    System.out.println("Backup LDAP config: " + storeConfig);
	}
	m_backupConfig = storeConfig;
    }

    CRLCache m_cache = null;

    boolean m_init   = false;

    /**
     * The primary parameters must be set before this call, because they are read without a null
     * check; the backup is checked only when present. If neither server can be reached, the
     * NamingException is reported as InvalidCRLStoreParametersException.
     */
    public void init() throws InvalidCRLStoreParametersException {

	// auth type 2 is simple authentication, which needs a user and password
	if (m_primaryConfig.getAuthType() == 2 &&
	    (m_primaryConfig.getPrincipal() == null  ||
	     m_primaryConfig.getCredentials() == null)) {

	    throw new InvalidCRLStoreParametersException(
		prAccessor.getString("LDAP_CONFIG_ERROR_NO_USER_PASSWORD")
		+ m_primaryConfig.getURL());
	}

	if (m_backupConfig != null && 
	    m_backupConfig.getAuthType() == 2 &&
	    (m_backupConfig.getPrincipal() == null  ||
	     m_backupConfig.getCredentials() == null)) {

	    throw new InvalidCRLStoreParametersException(
		prAccessor.getString("LDAP_CONFIG_ERROR_NO_USER_PASSWORD")
		+ m_backupConfig.getURL());
	}

	try {
	    SessionConfig.logMessage(
	      prAccessor.getString("LDAP_SERVER_INFO_CONNECTING")
	      + m_primaryConfig.getURL(),
		SessionConfig.getLevelInfo());
	    // The returned context is closed at once. This call only proves that one server is reachable.
	    connect().close();
	}
	catch (NamingException ex) {
	    throw new InvalidCRLStoreParametersException(
		prAccessor.getString("LDAP_SERVERS_UNREACHABLE_ERROR"));
	}

	// The cache is reset only after the credential checks and the connection test pass.
	if (m_cache != null) m_cache.reset();
    }
    
    /**
     * Returns quietly when no cache is bound.
     */
    public synchronized void cleanup() {
	if (m_cache == null) return;
	m_cache.reset();
    }

    /**
     * When this store's debug flag is set, the bound cache's debug output is turned on too.
     */
    public synchronized void bind(CRLCache cache) {
	m_cache = cache;
	if (DEBUG) {
	    m_cache.setDebug(true);
	}
    }

    public byte[] getCRLByIssuer(String issuerName) {
	throw new RuntimeException("Not implemented.");
    }

    /**
     * Returns the CRL bytes stored under the given distinguished name, or null when the entry has
     * no CRL attribute, the value is null or a NamingException occurs. NamingExceptions are not
     * passed on to the caller.
     */
    public byte[] getCRLByDP(String distributionPoint) {

	if (DEBUG) {
	    System.out.println("Retrieving CRL from " + distributionPoint);
	}

	DirContext ctx = null;
	try {
	    ctx = connect();
	    Attributes attrs = ctx.getAttributes(distributionPoint);
	    int size = attrs.size();

	    if (DEBUG) {
		System.out.println("Total number of attributes " +
				   "from DirContext.getAttributes(" +
				   distributionPoint +
				   ") = " +
				   size);
		int i = 0;
		NamingEnumeration iter = attrs.getIDs();
		while (iter.hasMore()) {
		    System.out.println("attributes[" + i++ + "]: " +
				       (String) iter.next());
		}
	    }
	    Attribute crlAttr = null;

	    // When you lookup for a specific attribute that is not
	    // contained in the distribution point, DirContext.getAttributes()
	    // returns 0 attributes!
	    if (size > 0) {
		// The binary-option name is tried first; if a server returns only
		// "certificateRevocationList", the first get yields null and the second one finds it.
		String attrName = "certificateRevocationList;binary";
		crlAttr = attrs.get(attrName);
		if (crlAttr == null) {
		    if (DEBUG) {
			System.out.println("CRL attribute \"" + attrName +
			   "\" not found, try again w/o the binary option...");
		    }
		    // some LDAP servers does not support the "binary" option
		    attrName = "certificateRevocationList";
		    crlAttr = attrs.get(attrName);
		}
		if (crlAttr == null) {
		    if (DEBUG) {
			System.out.println("Failed to obtain the CRL attribute from " +
			    distributionPoint);
		    }
		    return null;
		}
	    }
	    // The attribute is still null here only when the entry returned no attributes at all and
	    // the size check was skipped.
	    if (crlAttr == null) {
		return null;
	    }
	    byte [] crl = (byte []) crlAttr.get();

	    if (DEBUG && crl == null) {
		System.out.println("Empty (null) CRL from " + 
				   distributionPoint);
	    }
	    return crl;
	}
	catch (NamingException ex) {
	    if (DEBUG) {
		System.out.println("Failed to retrieve CRL " +
				   "using DN " + 
				   distributionPoint + " : " +
				   ex.getMessage());
	    }
	    return null;
	}
	finally {
	    // The context is closed on every path, and a failure to close it is ignored so that it
	    // cannot replace the result.
	    if (ctx != null) {
		try {
		    ctx.close();
		}
		catch (NamingException ex) {
		}
	    }
	}
    }

    /**
     * Returns null rather than an empty array for a null or empty list; pieces are split on commas
     * and stripped of surrounding spaces.
     */
    private String[] buildAttrList(String attrList) {
	if (attrList == null || attrList.equals("")) return null;
	Vector list = new Vector();
	StringTokenizer tok = new StringTokenizer(attrList, ",");
	for (int i=0; i <= tok.countTokens(); i++) {
	    String attr = (String) tok.nextElement();
	    int start = 0;
	    int end   = attr.length();
	    while (attr.charAt(start) == ' ') start++;
	    while (attr.charAt(end-1) == ' ') end--;
	    list.addElement(attr.substring(start, end));
	}
	String result[] = new String[list.size()];
	for (int i=0; i < list.size(); i++) {
	    result[i] = (String) list.elementAt(i);
	}
	return result;
    }	

    /**
     * A primary failure is logged as a warning; without a backup, the primary's exception is
     * rethrown. Otherwise the backup is tried, and if it also fails a severe message is logged and
     * the backup's exception propagates.
     */
    private DirContext connect() throws NamingException {
	DirContext ctx = null;
	try {
	    return connect(m_primaryConfig);
	}
	catch (NamingException ex) {
	    SessionConfig.logMessage(
	      prAccessor.getString("LDAP_SERVER_INFO_CONNECT_ERROR")
	      + m_primaryConfig.getURL(),
		SessionConfig.getLevelWarning());
	    if (m_backupConfig == null) {
		throw ex;
	    }
	}
	try {
	    SessionConfig.logMessage(
	      prAccessor.getString("LDAP_SERVER_INFO_CONNECTING") 
	      + m_backupConfig.getURL(), 
		SessionConfig.getLevelInfo());
	    return connect(m_backupConfig);
	}
	catch (NamingException ex) {
	    SessionConfig.logMessage(
	      prAccessor.getString("LDAP_SERVER_INFO_CONNECT_ERROR") 
	      + m_backupConfig.getURL(), 
		SessionConfig.getLevelSevere());
	    throw ex;
	}
    }

    private DirContext connect(LDAPCRLStoreParameters configuration)
	throws NamingException {

	Hashtable env = new Hashtable();

	env.put(Context.INITIAL_CONTEXT_FACTORY,
		"com.sun.jndi.ldap.LdapCtxFactory");

	env.put(Context.PROVIDER_URL, configuration.getURL());

	// A non-null protocol is passed to JNDI as the security protocol, and the parameters populate
	// their SSL settings before the context is created.
	if (configuration.getProtocol() != null) {
	    env.put(Context.SECURITY_PROTOCOL, 
		    configuration.getProtocol());

	    configuration.populateSSLProperties();
	}
	
	// auth types: 1 = none, 2 = simple, 3 = external
	if (configuration.getAuthType() == 1) {
	    env.put(Context.SECURITY_AUTHENTICATION, 
		    LDAPCRLStore.JNDI_LDAP_AUTH_NONE);
	}
	else if (configuration.getAuthType() == 2) {
	    env.put(Context.SECURITY_AUTHENTICATION, 
		    LDAPCRLStore.JNDI_LDAP_AUTH_SIMPLE);

	    // init has already rejected a missing principal or credentials for type 2, which
	    // Hashtable.put would refuse as null.
	    env.put(Context.SECURITY_PRINCIPAL,
		    configuration.getPrincipal());

	    env.put(Context.SECURITY_CREDENTIALS,
		    configuration.getCredentials());
	}
	else if (configuration.getAuthType() == 3) {
	    env.put(Context.SECURITY_AUTHENTICATION, 
		    LDAPCRLStore.JNDI_LDAP_AUTH_EXTERNAL);
	}

	// Any auth type other than 1, 2 or 3 leaves the authentication property unset, so the JNDI
	// default applies.
	return new InitialDirContext(env);
    }

    /**
     * Builds an LDAP OR filter that matches entries having any of the attributes; for ["a", "b"]
     * it yields "(|(a=*)(b=*))".
     */
    private String buildAttrFilter(String attrs[]) {
	StringBuffer buffer = new StringBuffer();
	buffer.append("(|");
	for (int i = 0; i < attrs.length; i++) {
	    buffer.append('(');
	    buffer.append(attrs[i]);
	    buffer.append("=*)");
	}
	buffer.append(')');
	return new String(buffer);
    }
}
