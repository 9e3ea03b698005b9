package progress.message.net.ssl;

/**
 * Settings of one LDAP server that holds CRLs: its URL, how to authenticate, and, for LDAP over
 * SSL, the trust store that JSSE is to use for the connection.
 */
public class LDAPCRLStoreParameters
{
    public static boolean DEBUG = false;

    private String m_url;
    private int    m_authType;
    private String m_principal;
    private String m_credentials;
    private String m_protocol = null;
    private String m_trustStore = null;
    private String m_trustStorePassword = null;

    /**
     * @param url the LDAP URL, e.g. ldap://host:389
     * @param authType 1 none, 2 simple (user DN and password), 3 external (SSL client certificate)
     * @param principal the user DN for simple authentication
     * @param credentials the password for simple authentication
     */
    public LDAPCRLStoreParameters(String url, int authType, String principal, String credentials)
    {
        m_url = url;
        m_authType = authType;
        m_principal = principal;
        m_credentials = credentials;
    }

    /**
     * @param protocol the security protocol of the connection, "ssl"
     * @param trustStore the trust store file that holds the LDAP server's CA certificate
     * @param trustStorePassword the trust store password
     */
    public LDAPCRLStoreParameters(String url, int authType, String principal, String credentials,
                                  String protocol, String trustStore, String trustStorePassword)
    {
        this(url, authType, principal, credentials);
        m_protocol = protocol;
        m_trustStore = trustStore;
        m_trustStorePassword = trustStorePassword;
    }

    public String getURL()
    {
        return m_url;
    }

    public int getAuthType()
    {
        return m_authType;
    }

    public String getPrincipal()
    {
        return m_principal;
    }

    public String getCredentials()
    {
        return m_credentials;
    }

    public String getProtocol()
    {
        return m_protocol;
    }

    /**
     * JNDI opens LDAP over SSL with the default JSSE socket factory, which takes its trust store
     * from the javax.net.ssl system properties; this sets them from these parameters.
     */
    public void populateSSLProperties()
    {
        if (m_trustStore != null) {
            System.setProperty("javax.net.ssl.trustStore", m_trustStore);
        }
        if (m_trustStorePassword != null) {
            System.setProperty("javax.net.ssl.trustStorePassword", m_trustStorePassword);
        }
    }

    public String toString()
    {
        return "url = " + m_url + ", auth type = " + m_authType + ", principal = " + m_principal +
            ", protocol = " + m_protocol;
    }
}
