/*
 * Supplies SSL client and server sockets, backed by one SSL provider implementation that is loaded
 * lazily and shared by the whole process. getSSLImpl uses double-checked locking on the volatile
 * s_sslImpl. init therefore runs under the lock until one call succeeds, and a failed attempt
 * leaves the field null so the next call retries. Both create methods call getSSLImpl first, so
 * errors in loading the provider surface before any socket is built. The socket classes then call
 * getSSLImpl again to get their controls and sockets.
 */
package progress.message.net.ssl;

import java.io.IOException;
import java.security.Principal;
import java.security.SecureRandom;
import java.text.MessageFormat;
import java.util.Properties;

import progress.message.net.ESocketConfigException;
import progress.message.net.ProgressInetAddress;
import progress.message.net.ProgressServerSocket;
import progress.message.net.ProgressSocket;
import progress.message.net.ProgressSocketFactory;
import progress.message.net.http.client.tunnel.IHttpProxyConfig;
import progress.message.zclient.SessionConfig;

/**
 * This is a socket factory that returns SSL sockets.
 *
 *
 * @see progress.message.net.ProgressSocket
 * @see progress.message.net.ProgressSocketFactory
 * @see progress.message.net.ProgressServerSocket
 */
public final class ProgressSslSocketFactory 
    extends ProgressSocketFactory 
{
    /**
     * Provider class name, which takes precedence over the system property when set before the
     * first getSSLImpl call. Inside a broker it must be set. Changing it after the provider has
     * loaded has no effect, because init does not run again.
     */
    public static String SSL_PROVIDER_CLASS =
        null;

    public static boolean DEBUG = false;

    /**
     * Volatile so that the unsynchronized read in getSSLImpl sees a provider that init has fully
     * configured.
     */
    private static volatile ISSLImpl s_sslImpl = null;
    private static final Object SSLIMPL_LOCK_OBJ = new Object();

    private final static void init() throws ESocketConfigException
    {

        String providerClassName = SSL_PROVIDER_CLASS;

        // if we're in a broker, 'SSL_PROVIDER_CLASS' must be set
        // this static may have already been set
        //
        if (providerClassName == null && !SessionConfig.IN_BROKER)
        {
            // Outside a broker, fall back to system properties.
            //
            providerClassName = System.getProperty ("SSL_PROVIDER_CLASS");
            // Outside a broker the name is resolved in this order: the static field, then the
            // SSL_PROVIDER_CLASS system property, then the built-in JSSE class name.
            if (providerClassName == null)
                providerClassName = "progress.message.net.ssl.jsse.jsseSSLImpl";
            
            // SSL_DEBUG is read only outside a broker with the static unset. Any value other than
            // "true" (ignoring case) sets DEBUG to false, even if it was true before.
            String debugOn = System.getProperty ("SSL_DEBUG");
            if (debugOn != null)
                DEBUG = debugOn.equalsIgnoreCase("true");
        }

        // Reached only inside a broker when SSL_PROVIDER_CLASS was never set.
        if (providerClassName == null) {
              throw new NullPointerException("'providerClassName' is null at "+ProgressSslSocketFactory.class.getName()+
                  ".init()");
        }
        ISSLImpl sslImpl;
        try
        {
        	// The provider needs an accessible no-argument constructor. ClassNotFoundException is
        	// reported as STR002 plus the name. Any other exception, including a
        	// ClassCastException when the class is not an ISSLImpl or a failure while seeding
        	// below, becomes STR004.
        	Class sslImplClass = Class.forName(providerClassName);
        	sslImpl = (ISSLImpl)sslImplClass.newInstance();
	        
	        // ----------------------------------------------------------------
            // For the JSSE provider, initialize the secure random seed
            // generator up front.
	        if( !SessionConfig.IN_BROKER && providerClassName.endsWith(".jsseSSLImpl"))
	        {
	            // Drawing 8 bytes forces the SecureRandom to seed during init. With DEBUG on, the
	            // elapsed milliseconds are printed.
	            long startTime = System.currentTimeMillis();
	            SecureRandom r = new SecureRandom();
	            r.nextBytes( new byte[8] );
	            if (DEBUG)
	                System.out.println("Elapse time to initialize the seed generator = " + (System.currentTimeMillis()-startTime));
	        }
	        // ----------------------------------------------------------------
        
        }
        catch (ClassNotFoundException e) {
          throw new ESocketConfigException(prAccessor.getString("STR002")+providerClassName);
        }
        catch (Exception e)
        {
            if (DEBUG)
            {
               System.out.println(MessageFormat.format( prAccessor.getString("STR003"), new Object[] { e + e.getMessage() } ));
            }
            throw new ESocketConfigException(MessageFormat.format( prAccessor.getString("STR004"), new Object[] { providerClassName } ));
        }

        if (DEBUG)
        {
            System.out.println(MessageFormat.format( prAccessor.getString("STR005"), new Object[] { providerClassName } ));
            sslImpl.setDebug(true);
        }
        // Assigned last, after loading and debug setup both succeed, so no thread sees a provider
        // that is half configured.
        s_sslImpl = sslImpl;
    }

    public static ISSLImpl getSSLImpl() throws ESocketConfigException
    {
        if (s_sslImpl == null)
        {
            // The null check is repeated inside the lock so that two threads racing past the first
            // check load the provider only once.
            synchronized (SSLIMPL_LOCK_OBJ)
            {
                if (s_sslImpl == null)
                    init();
            }
        }
		
        return s_sslImpl;
    }


    public ProgressServerSocket createProgressServerSocket
    (Principal principal, int port, int backlog, ProgressInetAddress bindAddr, Properties properties) throws IOException
    {
        // The result is ignored. The call only forces the provider to load, so a failure throws
        // ESocketConfigException before the constructor runs.
        getSSLImpl(); //init() called by getSSLImpl ONLY once
        return new ProgressSslServerSocket(principal, port, backlog, bindAddr, properties);
    }
    
    public ProgressSocket createProgressSocket
    (Principal principal, String Host, int port, Object properties, IHttpProxyConfig pConfig)
        throws IOException
    {
        getSSLImpl(); //init() called by getSSLImpl ONLY once
        // The null branch uses the four-argument constructor, which forwards null properties
        // anyway.
        if (properties != null) {
        	return new ProgressSslSocket(principal, Host, port, properties, pConfig);
		}
        else {
        	return new ProgressSslSocket(principal, Host, port, pConfig);
		}
    }
    
}
