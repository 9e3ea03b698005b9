/*
 * Fetches certificate revocation lists from an LDAP directory through JNDI, using a primary server
 * configuration and an optional backup. init must run after setPrimaryCRLStoreParameters, because
 * it dereferences the primary configuration. It checks simple-auth credentials, proves that a
 * server is reachable by opening and closing a context, and resets any bound cache. getCRLByDP
 * opens a fresh context for each lookup through connect, which tries the primary and then the
 * backup, and it reads the CRL attribute of the named entry. The cache supplied through bind is
 * only reset here, never filled.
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

public class LDAPCRLStore extends CRLStore {

/**
 * Debug output is controlled by the same flag as LDAPCRLStoreParameters.
 */
private static final boolean DEBUG = LDAPCRLStoreParameters.DEBUG;

/**
* No authentication mechanism defined for the LDAP server.
* The LDAP protocol defines it to be 'none'.
*/
public static final String JNDI_LDAP_AUTH_NONE = "none";

/**
* Password-based authentication mechanism is defined for
* the LDAP server. The LDAP protocol defines it to be 'simple'.
*/
public static final String JNDI_LDAP_AUTH_SIMPLE= "simple";

/**
* Client provided authentication mechanism is defined for
* the LDAP server. The LDAP protocol defines it to be 'EXTERNAL'.
*/
public static final String JNDI_LDAP_AUTH_EXTERNAL = "EXTERNAL";


/**
 * The primary configuration is required by init and connect. A null backup means there is no
 * failover.
 */
private LDAPCRLStoreParameters m_primaryConfig = null;
private LDAPCRLStoreParameters m_backupConfig = null;

public void setPrimaryCRLStoreParameters(LDAPCRLStoreParameters storeConfig) {
	if (DEBUG)
		System.out.println("Primary LDAP config: " + storeConfig);
	m_primaryConfig = storeConfig;
}

public void setBackupCRLStoreParameters(LDAPCRLStoreParameters storeConfig) {
	if (DEBUG)
		System.out.println("Backup LDAP config: " + storeConfig);
	m_backupConfig = storeConfig;
}
	
/**
 * Set by bind and null until then; cleanup and init skip the reset while it is null.
 */
CRLCache m_cache = null;
boolean m_init = false;

/**
 * Auth type 2 requires both a principal and credentials, and the error names the offending URL.
 * The backup is checked the same way only when present. Any connection failure collapses into
 * LDAP_SERVERS_UNREACHABLE_ERROR, which drops the NamingException detail.
 */
public void init() throws InvalidCRLStoreParametersException
{
	// Verify configuration: simple authentication (type 2) needs user and password
	if(m_primaryConfig.getAuthType() == 2 &&
		(m_primaryConfig.getPrincipal() == null || m_primaryConfig.getCredentials() == null))
		throw new InvalidCRLStoreParametersException(prAccessor.getString("LDAP_CONFIG_ERROR_NO_USER_PASSWORD")+m_primaryConfig.getURL());

	if (m_backupConfig != null)
		if(m_backupConfig.getAuthType() == 2 &&
			(m_backupConfig.getPrincipal() == null || m_backupConfig.getCredentials() == null))
			throw new InvalidCRLStoreParametersException(prAccessor.getString("LDAP_CONFIG_ERROR_NO_USER_PASSWORD")+m_backupConfig.getURL());
	
	// Try a connect to primary / backup LDAP URLs being specified
	try
	{			
		SessionConfig.logMessage(prAccessor.getString("LDAP_SERVER_INFO_CONNECTING")+m_primaryConfig.getURL(), SessionConfig.getLevelInfo());
		// The context is closed at once, since this is only a reachability check. The primary URL
		// is logged here even when the backup is the one that answers.
		connect().close();
	}
	catch (NamingException ex)
	{
		throw new InvalidCRLStoreParametersException(prAccessor.getString("LDAP_SERVERS_UNREACHABLE_ERROR"));
	}        
	// The cache is reset only after a successful connection check. Unlike cleanup and bind, init
	// is not synchronized.
	if(m_cache != null) {
		
		// Clean up CRL cache
		m_cache.reset();	
	}
}

public synchronized void cleanup() 
{
	if(m_cache == null)
	{
		return;
	}
	m_cache.reset();	
}

public synchronized void bind(CRLCache cache) 
{
	m_cache = cache;
	// With DEBUG on, bind must receive a non-null cache or setDebug throws NullPointerException.
	if(DEBUG)
	{
		m_cache.setDebug(true);
	}
}

public byte[] getCRLByIssuer(String issuerName) {
	throw new RuntimeException("Not implemented.");
}

/**
 * distributionPoint is used directly as the DN of the directory entry. The method returns null
 * when the CRL attribute is missing or a NamingException occurs, and otherwise returns the
 * attribute's first value.
 */
public byte[] getCRLByDP (String distributionPoint)
{
	if (DEBUG)
		System.out.println("Retrieving CRL from " + distributionPoint);
	DirContext ctx = null;
	Attribute crlAttr = null;
	int size;
	
	try
	{
		ctx = connect(); // Connect to primary / backup LDAP repositories
		Attributes attrs = ctx.getAttributes(distributionPoint);
		size = attrs.size();
		if (DEBUG)
		{
			System.out.println("Total number of attributes from DirContext.getAttributes(" +
				distributionPoint + ") = " + size);
			int i = 0;
			for (NamingEnumeration iter = attrs.getIDs(); iter.hasMore();)
				System.out.println("attributes[" + i++ +"]: " + (String)iter.next());
		}
		if (size > 0)
		{
			// The binary-tagged attribute is preferred, with the plain certificateRevocationList
			// name as the fallback.
			String attrName = "certificateRevocationList;binary";
			crlAttr = attrs.get(attrName);
			if (crlAttr == null) {
				if (DEBUG)
					System.out.println("CRL attribute " + "\"" + attrName + "\" not found, try again w/o the binary option...");
				attrName = "certificateRevocationList";
				crlAttr = attrs.get(attrName);
			}
			if (crlAttr == null) {
				if (DEBUG)
					System.out.println("Failed to obtain the CRL attribute from " + distributionPoint);
				return null;
			}
		}
		// An entry with zero attributes skips the lookup above and ends here with a
		// NullPointerException. The NamingException handler does not catch it, so it propagates to
		// the caller after finally closes the context.
		if(crlAttr == null)throw new NullPointerException("'crlAttr' is null at "+LDAPCRLStore.class.getName()+
			".getCRLByDP(String distributionPoint)");
		// Attribute.get returns the first value, which must be a byte array or this cast throws
		// ClassCastException.
		byte[] crl = (byte[])crlAttr.get();
		if (DEBUG && crl == null)
			System.out.println("Empty (null) CRL from " + distributionPoint);
		return crl;
	}
	catch (NamingException ex)
	{
		if (DEBUG)
			System.out.println("Failed to retrieve CRL using DN " + distributionPoint + " : " + ex.getMessage());
		return null;
	}
	finally
	{
		// Errors while closing are ignored so that they cannot replace the result or the original
		// exception.
		if (ctx != null)
		{
			try
			{
				ctx.close();
			}
			catch (NamingException ex)
			{
			}
		}
	}
}

private String[] buildAttrList(String attrList)
{
	if (attrList == null || attrList.equals(""))
		return null;
	
	Vector list = new Vector();
	StringTokenizer tok = new StringTokenizer(attrList, ",");
	for (int i=0; i <= tok.countTokens(); i++)
	{
		String attr = (String)tok.nextElement();
		int start = 0;
		int end = attr.length();
		while (attr.charAt(start) == ' ') start++;
		while (attr.charAt(end-1) == ' ') end--;
		list.addElement(attr.substring(start, end));
	}
	String[] result = new String[list.size()];
	for (int i=0; i < list.size(); i++)
	{
		result[i] = (String)list.elementAt(i);
	}
	return result;
}

/**
 * A primary failure is logged as a warning. With no backup the primary's exception is rethrown.
 * Otherwise the backup is tried, and its failure is logged as severe and its own exception thrown.
 */
private DirContext connect() throws NamingException
{
	DirContext ctx = null;
	
	try 
	{
		return connect(m_primaryConfig);
	} 
	catch (NamingException ex) 
	{
		SessionConfig.logMessage(prAccessor.getString("LDAP_SERVER_INFO_CONNECT_ERROR") + m_primaryConfig.getURL(), SessionConfig.getLevelWarning());
		if(m_backupConfig == null)throw ex;
		try
		{
			SessionConfig.logMessage(prAccessor.getString("LDAP_SERVER_INFO_CONNECTING") + m_backupConfig.getURL(), SessionConfig.getLevelInfo());
			return connect(m_backupConfig);
		}
		catch (NamingException ex2)
		{
			SessionConfig.logMessage(prAccessor.getString("LDAP_SERVER_INFO_CONNECT_ERROR") + m_backupConfig.getURL(), SessionConfig.getLevelSevere());
			throw ex2;
		}
	}		
}

/**
 * A new environment is built on every call, so each context reflects the current parameters.
 */
private DirContext connect(LDAPCRLStoreParameters configuration) throws NamingException 
{
	Hashtable env = new Hashtable();
	env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
	env.put(Context.PROVIDER_URL, configuration.getURL());

	// When a protocol is set, it is passed as SECURITY_PROTOCOL and populateSSLProperties runs on
	// the parameters before the context is created.
	if(configuration.getProtocol() != null)
	{
		env.put(Context.SECURITY_PROTOCOL, configuration.getProtocol());
		configuration.populateSSLProperties();
	}
	// Authentication types: 1 = none, 2 = simple, 3 = external
	if(configuration.getAuthType() == 1) 
	{
		env.put(Context.SECURITY_AUTHENTICATION, JNDI_LDAP_AUTH_NONE);
	} 
	else 
	if(configuration.getAuthType() == 2) 
	{
		env.put(Context.SECURITY_AUTHENTICATION, JNDI_LDAP_AUTH_SIMPLE);
		env.put(Context.SECURITY_PRINCIPAL, configuration.getPrincipal());
		env.put(Context.SECURITY_CREDENTIALS, configuration.getCredentials());		
	} 
	else 
	if(configuration.getAuthType() == 3) 
	{
		// Any other auth type adds no SECURITY_AUTHENTICATION entry, which leaves the choice to
		// the JNDI provider.
		env.put(Context.SECURITY_AUTHENTICATION, JNDI_LDAP_AUTH_EXTERNAL);
	}
	
	// The LDAP provider connects while creating the context, so an unreachable server shows up
	// here as a NamingException.
	return new InitialDirContext(env);
}

/**
 * Builds an OR filter that matches entries holding any of the attributes; for example, {"a","b"}
 * becomes "(|(a=*)(b=*))". attrs must not be null, and an empty array yields "(|)".
 */
private String buildAttrFilter(String[] attrs)
{
	// Build LDAP attribute filter based on the attrs array
	StringBuffer buffer = new StringBuffer();
	buffer.append("(|");
	for (int i = 0; i < attrs.length; i++)
	{
		buffer.append('(');
		buffer.append(attrs[i]);
		buffer.append("=*)");
	}
	buffer.append(')');
	return new String(buffer);
}

}
