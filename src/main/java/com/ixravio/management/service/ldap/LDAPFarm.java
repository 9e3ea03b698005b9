package com.ixravio.management.service.ldap;

import com.ixravio.management.configuration.JVMConfiguration;
import com.ixravio.management.exception.ManagementException;
import com.ixravio.management.logging.ManagementLogger;

import java.util.Hashtable;
import java.util.logging.Logger;

import javax.naming.Context;
import javax.naming.NamingException;
import javax.naming.directory.DirContext;
import javax.naming.directory.InitialDirContext;

/**
 * The LDAP servers of the site. The setting {@value #URLS_PROPERTY} (a system property, or the JVM
 * configuration file) lists their URLs, separated by spaces, each with the DN of the root object,
 * for example ldap://ldap1:389/o=ixravio ldap://ldap2:389/o=ixravio; a context is opened on the
 * first of them that answers, with an anonymous bind.
 */
public final class LDAPFarm {

    /** The setting that lists the LDAP URLs. */
    public static final String URLS_PROPERTY = "com.ixravio.management.service.ldap.urls";

    private static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.service.ldap");

    private static LDAPFarm farm;

    private LDAPFarm() {
    }

    public static synchronized LDAPFarm getInstance() {
        if (farm == null) {
            farm = new LDAPFarm();
        }
        return farm;
    }

    /**
     * Opens a context on the root object.
     *
     * @return the context; the caller closes it
     * @throws NamingException if none of the servers can be reached
     * @throws ManagementException if no LDAP server is configured
     */
    public DirContext getIxravioContext() throws NamingException, ManagementException {
        String urls = System.getProperty(URLS_PROPERTY);
        if (urls == null) {
            urls = JVMConfiguration.getString(URLS_PROPERTY);
        }
        if (urls == null || urls.trim().length() == 0) {
            throw new ManagementException(logger, "No LDAP server configured (" + URLS_PROPERTY + ")");
        }
        Hashtable<String, String> env = new Hashtable<String, String>();
        env.put(Context.INITIAL_CONTEXT_FACTORY, "com.sun.jndi.ldap.LdapCtxFactory");
        env.put(Context.PROVIDER_URL, urls.trim());
        return new InitialDirContext(env);
    }
}
