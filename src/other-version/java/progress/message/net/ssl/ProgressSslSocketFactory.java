/*
 * Creates SSL client and server sockets after making sure an SSL provider implementation has been
 * loaded. getSSLImpl runs init lazily under double-checked locking on a volatile field, and both
 * socket methods call it first, so a provider failure surfaces before any socket is built. init
 * picks the provider class, instantiates it, warms up the random seed for JSSE and only then
 * publishes it.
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

public final class ProgressSslSocketFactory extends ProgressSocketFactory {
   public static String   SSL_PROVIDER_CLASS = null;
   public static boolean  DEBUG    = false;
   
   private static volatile ISSLImpl s_sslImpl = null;
   private static Object s_syncObj = new Object();
   
   /*
         * Loads the SSL provider implementation that is needed
         * before SSL can be used.
         */
   private final static void init() throws ESocketConfigException {
      // An explicitly set SSL_PROVIDER_CLASS takes precedence. Otherwise, outside the broker, the
      // SSL_PROVIDER_CLASS system property is used, and without it the JSSE implementation; the
      // SSL_DEBUG property is read only on this path.
      String providerClassName = SSL_PROVIDER_CLASS;

      if (providerClassName == null && !SessionConfig.IN_BROKER) {
               providerClassName = System.getProperty("SSL_PROVIDER_CLASS");
               if(providerClassName == null) {
            //default to JSSE
            providerClassName="progress.message.net.ssl.jsse.jsseSSLImpl";
               }

               String debugOn = System.getProperty("SSL_DEBUG");
               if (debugOn != null) {
            DEBUG = debugOn.equalsIgnoreCase("true");
               }
      }

      Class sslImplClass;
      ISSLImpl sslImpl;

      try {
               // Inside the broker with no provider set, the name is null, so Class.forName throws
               // NullPointerException and the general catch reports it as ESocketConfigException.
               sslImplClass = Class.forName(providerClassName);
               sslImpl = (ISSLImpl)sslImplClass.newInstance();

               // Outside the broker, initialize the seed generator up front
               // when the JSSE provider is used.
         if(!SessionConfig.IN_BROKER && providerClassName.endsWith(".jsseSSLImpl"))
         {
            // The first nextBytes call makes the generator seed itself here, and debug output
            // shows how many milliseconds that took.
            long startTime = System.currentTimeMillis();
                  SecureRandom r = new SecureRandom();
                  r.nextBytes(new byte[8]); // random number to init the seed
            if (DEBUG) {
                       System.out.println("Elapse time to initialize the seed generator = " +
                                 (System.currentTimeMillis()-startTime));
            }
         }

      } catch (ClassNotFoundException e) {
            throw new ESocketConfigException(prAccessor.getString("STR002")
                  + providerClassName);

      } catch (Exception e) {
            if (DEBUG) {
               System.out.println(MessageFormat.format(prAccessor.getString("STR003"),
                     new Object[] {""+e + e.getMessage()}));
            }

            throw new ESocketConfigException(MessageFormat.format(prAccessor.getString("STR004"),
                  new Object[] {providerClassName}));
      }

      if (DEBUG) {
               System.out.println(MessageFormat.format(prAccessor.getString("STR005"),
                     new Object[] {providerClassName}));
         sslImpl.setDebug(true);
      }
      // The field is assigned only after success, so a failed init leaves it null and the next
      // getSSLImpl call tries again.
      s_sslImpl = sslImpl;
   }

   public static ISSLImpl getSSLImpl() throws ESocketConfigException {
      // The unlocked check skips the lock once the provider is loaded; the second check inside the
      // lock stops two threads that both saw null from initializing twice.
      if (s_sslImpl == null) {
         synchronized(s_syncObj) {
                  if (s_sslImpl == null) {
               init();
               }
         }
      }
      return s_sslImpl;
   }

   public ProgressServerSocket createProgressServerSocket(Principal principal, int port, int backlog, ProgressInetAddress bindAddr, Properties properties) throws IOException {
      
            getSSLImpl();
      
      return new ProgressSslServerSocket(principal, port, backlog, bindAddr, properties);
   }
   
   public ProgressSocket createProgressSocket(Principal principal, String Host, int port,
                 Object properties, IHttpProxyConfig pConfig) throws IOException {
         getSSLImpl();

      // With null properties, the constructor that takes no properties is used.
      if ( properties != null) {
         return new ProgressSslSocket( principal, Host, port, properties, pConfig);
      } else {
         return new ProgressSslSocket( principal, Host, port, pConfig);
      }
   }
}
