package com.ixravio.management.measurement.rule.impl;

import com.ixravio.management.exception.ManagementException;
import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.comm.ClientConnection;
import com.ixravio.management.measurement.comm.CommunicationException;
import com.ixravio.management.measurement.comm.MeasurementConnection;
import com.ixravio.management.measurement.comm.message.impl.BasicMessage;
import com.ixravio.management.measurement.file.MeasurementPropertyManager;
import com.ixravio.management.measurement.impl.Util;
import com.ixravio.management.measurement.rule.ServiceRule;
import com.ixravio.management.service.ldap.LDAPFarm;
import com.ixravio.management.util.ClassLoaderUtil;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Serializable;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.Attribute;
import javax.naming.directory.Attributes;
import javax.naming.directory.DirContext;
import javax.naming.directory.SearchControls;
import javax.naming.directory.SearchResult;

/**
 * BasicServiceRule is an initialization rule for the creation of a new Client {@link MeasurementConnection}. It
 * creates a new connection object and connects it to a measurement service located through configured addresses,
 * the local host addresses or LDAP.
 */
public class BasicServiceRule
    implements ServiceRule, Serializable
{
    private static final MeasurementPropertyManager measurementPropertyManager = MeasurementPropertyManager
        .getInstance();

    private static final long serialVersionUID = -906663592197752933L;

    private static final Logger logger = ManagementLogger.getLogger("com.ixravio.management.measurement.rule");

    /**
     * Enterprise attribute as specified in Measurement Properties file.
     */
    private static String enterprise;

    /**
     * Number of milli-seconds a given connection attempt should take.
     */
    private static int connectionTimeoutPerServer;

    /**
     * Number of milli-seconds connection thread(s) should take before failing.
     */
    private static int connectionTimeoutPerThread;

    /**
     * Number of milli-seconds communication manager should be disabled from LDAP location when lookup fails.
     */
    private static int connectionTimeoutLDAPMillis;

    /**
     * Connection to LDAP is disabled.
     */
    private static boolean connectionLDAPDisable;

    /**
     * Port number to attempt inbound connection.
     */
    private static int connectionServerPort;

    /**
     * List of target service address - this list can be used in place of LDAP directory objects.
     */
    private static final List<String[]> predefinedMeasurementAddresses = new ArrayList<String[]>();

    /**
     * Default RTMS service port exposed by Measurement Service
     */
    public static final int defaultServerPort = 3829;

    /**
     * Localhost address references.
     */
    private static InetAddress[] localAddrs = null;

    /**
     * Whether the last connection attempt to the ESM root LDAP object failed
     */
    private boolean lastConnectionAttemptFailed = false;

    /**
     * Last time connection to ESM root LDAP object was attempted
     */
    private long lastConnectionAttemptedMillis = 0;

    /**
     * DirContext context used to connect to ESM-root.
     */
    private DirContext context = null;

    /**
     * Instance of the MeasurementConnection will be returned from this initializing ruleset.
     */
    private MeasurementConnection conn = null;

    /**
     * Flag to indicate if Server IP addresses should be randomized before tested for connection.
     */
    private static final boolean randomizeUrls;

    /**
     * Default version value read from the bundled resources.properties file.
     */
    private static Integer defaultVersion = null;

    /**
     * Runs once per class load and fills the shared settings that every instance reads. If any of
     * these property reads throws, the class fails to initialize.
     */
    static
    {
        localAddrs = null;

        randomizeUrls = measurementPropertyManager.getBooleanValue("rtms.connection.addresses_random");

        String urls = measurementPropertyManager.get("rtms.connection.addresses");

        // An empty property leaves the predefined list empty, so execute falls through to the
        // local and LDAP lookups.
        if (!"".equals(urls))
        {
            String[] urlArray = urls.split(",");

            for (String url : urlArray)
            {
                // Entries are trimmed, then only entries with a space after at least one character
                // are kept. An entry with no space is dropped.
                if (url.trim().indexOf(" ") > 0)
                {
                    predefinedMeasurementAddresses.add(url.trim().split(" "));
                }
            }
        }

        try
        {
            localAddrs = InetAddress.getAllByName(InetAddress.getLocalHost().getHostAddress());
        }
        catch (UnknownHostException e)
        {
            // An empty array rather than null lets the loops over local addresses run zero times.
            // The connect attempt on them then fails with "Unable to locate".
            localAddrs = new InetAddress[0];
            logger.logp(Level.INFO,
                        BasicServiceRule.class.getName(),
                        "static",
                        "Unable to locate local host information.",
                        e);
        }

        // The arguments are default, maximum and minimum in milliseconds, while the property holds
        // seconds. Here the default is 10 s, clamped to 0..60 s.
        connectionTimeoutPerServer = retrieveServerTimeoutProperties( 10000,
                                                                      60000,      
                                                                      0,
                                                                      "rtms.connection.timeout_server" );
                                                                      
        // Total connect budget per execute call: 120 s by default, clamped to 30..240 s.
        connectionTimeoutPerThread = retrieveServerTimeoutProperties( 2*60000,
                                                                      4*60000,
                                                                      1*30000,
                                                                      "rtms.connection.timeout_thread" );
                                                                      
        // Back-off after an LDAP attempt: 30 min by default, with no practical upper bound.
        connectionTimeoutLDAPMillis = retrieveServerTimeoutProperties( 30*60000,  
                                                                       Integer.MAX_VALUE,   
                                                                       0,
                                                                       "rtms.connection.timeout_ldap" );
        try
        {
            connectionServerPort = Integer.parseInt(measurementPropertyManager.get(
                                                     "rtms.connection.port" ));
        }
        catch( NumberFormatException e1 )
        {
            // A missing or non-numeric port falls back to 3829.
            connectionServerPort = defaultServerPort;
            logger.logp(Level.INFO,
                        BasicServiceRule.class.getName(),
                        "static",
                        "Error parsing configured listening port. Will attempt with " + connectionServerPort );
        }
        connectionLDAPDisable = measurementPropertyManager.getBooleanValue("rtms.connection.ldap_disabled");
        enterprise = measurementPropertyManager.get("rtms.connection.enterprise");

        InputStream stream = BasicMessage.class.getResourceAsStream("resources.properties");

        try
        {
            byte[] verBytes = new byte[stream.available()];
            new DataInputStream(stream).readFully(verBytes);
            String configVersion = new String(verBytes, "UTF-8");
            // Everything after the first '=' is taken as the version text. If there is no '=',
            // indexOf gives -1 and the whole text is used.
            String value = configVersion.substring(configVersion.indexOf('=') + 1);

            // The literal placeholder and any unparsable value both map to Integer.MAX_VALUE. This
            // version feeds equals and hashCode.
            defaultVersion = new Integer(value.equals("${project.version}") ? Integer.MAX_VALUE :
                                                                            Util.computeVersion(ClassLoaderUtil.parseVersion(value)));
        }
        catch (IOException io)
        {
            defaultVersion = Integer.MAX_VALUE;
        }
        catch (NumberFormatException nfe)
        {
            defaultVersion = Integer.MAX_VALUE;
        }
        finally
        {
            // A close failure is ignored because defaultVersion is already set at this point.
            try
            {
                if (stream != null)
                {
                    stream.close();
                }
            }
            catch (IOException ioe)
            {
                // NO-OP
            }
        }
    }

    /**
     * Default constructor
     */
    public BasicServiceRule()
    {
        super();
    }

    /**
     * Sources are tried in this order: predefined addresses first. If there are none, local
     * addresses on the configured port are tried, then LDAP servers on local addresses. Last comes
     * the LDAP lookup by enterprise. Every connect call gets only what remains of
     * connectionTimeoutPerThread. For example, 120000 ms minus 45000 ms already spent leaves 75000
     * ms.
     */
    public void execute(Object param)
        throws CommunicationException
    {
        try
        {

            // An instance that is still connected is reused, so repeated calls cost nothing.
            if( conn != null && conn.isConnected())
            {
                return;
            }
                        
            long startTime = System.currentTimeMillis();
            // Each new attempt replaces the previous connection object.
            conn = new ClientConnection();
            if (!predefinedMeasurementAddresses.isEmpty())
            {
                try
                {
                    connect(predefinedMeasurementAddresses, 
                            connectionTimeoutPerThread - (System.currentTimeMillis() - startTime),
                            randomizeUrls);
                    return;
                }
                catch (CommunicationException ce2)
                {
                    logger.logp(Level.FINE,
                                getClass().getName(),
                                "execute",
                                "Unable to establish connection on "
                                                + predefinedMeasurementAddresses.toArray(),
                                ce2);
                    // The context is opened so that the enterprise lookup below can query LDAP. If
                    // LDAP is disabled it stays null and that lookup throws. If the back-off is
                    // active, getRootContext throws and execute ends here.
                    context = getRootContext();
                }
            }
            else if( localAddrs != null )
            {
                List<String[]> urlList = new ArrayList<String[]>();

                try
                {  
                    for (int i = 0; i < localAddrs.length; i++)
                    {
                        urlList.add(new String[]{localAddrs[i].getHostAddress(), String.valueOf(connectionServerPort)});
                    }
                    
                    connect(urlList, connectionTimeoutPerThread - (System.currentTimeMillis() - startTime), true);
                    return;
                }
                catch (CommunicationException ce3)
                {
                    logger.logp(Level.FINE,
                                getClass().getName(),
                                "execute",
                                "Unable to establish local connection on default port("
                                    + connectionServerPort
                                    + ")",
                                ce3);
                    // A CommunicationException from getRootContext is not caught by the handler
                    // below and leaves execute.
                    context = getRootContext();
                    try
                    {
                        // This finds servers registered in LDAP for this host's addresses on any
                        // port, not just connectionServerPort. A null context throws here and is
                        // caught below.
                        urlList = getServerUrl(true);
                        connect(urlList, connectionTimeoutPerThread - (System.currentTimeMillis() - startTime), true);
                        return;
                    }
                    catch (CommunicationException ce4)
                    {
                        logger.logp(Level.FINE,
                                    getClass().getName(),
                                    "execute",
                                    "Unable to establish local connection outside default port("
                                        + connectionServerPort
                                        + ")",
                                    ce4);
                    }
                }
            }

            // A blank enterprise makes the whole call fail once the earlier sources are exhausted.
            if( !enterprise.trim().equals("") )
            {
                List<String[]> urlList = getServerUrlByEnterprise(enterprise);
                connect(urlList, connectionTimeoutPerThread - (System.currentTimeMillis() - startTime), true);
            }
            else
            {
                logger.logp(Level.FINE,
                            getClass().getName(),
                            "execute",
                            "Unable to establish remote connection as enterprise attribute not specified.");
                throw new CommunicationException(logger,
                                                 "Unable to establish remote connection as enterprise attribute not specified.");
            }
        }
        finally
        {
            // The context is closed on every exit, including the early returns after a successful
            // connect.
            if (context != null)
            {
                try
                {
                    context.close();
                }
                catch (NamingException ne)
                {
                    logger.logp(Level.FINE,
                                getClass().getName(),
                                "execute",
                                "Error closing context object located at ESM root.");
                }
            }
        }
    }

    /**
     * Attempt connection to the appropriate Measurement agent.
     * 
     * @param urlList iteratable list of address:port pair used as connection arguments.
     * @param millisTimeout total time allowed between first connection attempt
     * @param shuffleUrls flag used to randomize the connection attempts for a given list.
     * @throws CommunicationException thrown if no connection can be established
     */
    private void connect(List<String[]> urlList, long millisTimeout, boolean shuffleUrls) 
        throws CommunicationException 
    {
        // The shuffle is done in place on the caller's list. For the static predefined list this
        // changes its order for all later calls.
        String hostArg = "";
        String portArg = "";
        long startTime = System.currentTimeMillis();
        long curTime = System.currentTimeMillis();
        
        // Lists of zero or one entry are never shuffled, so an immutable empty list is safe to
        // pass.
        if (urlList.size() > 1 && shuffleUrls)
        {
            // randomize the earlier list to get a new connection sequence            
            Collections.shuffle(urlList, new Random());
        }

        int i = 0;
        
        // The deadline is checked only before each attempt. An attempt that starts just before it
        // can still run up to connectionTimeoutPerServer longer. A zero or negative budget skips
        // the loop entirely.
        for (;i < urlList.size() && curTime-startTime < millisTimeout; 
            curTime = System.currentTimeMillis(), i++)
        {
            String[] urlArgs = urlList.get(i);
            hostArg = urlArgs[0];
            portArg = urlArgs[1];
            
            try
            {
                ((ClientConnection)conn).connect(hostArg, Integer.parseInt(portArg), connectionTimeoutPerServer);
                logger.logp(Level.FINE,
                            getClass().getName(),
                            "connect",
                            "Connected to ip:port (" + hostArg + ':' +portArg + ")");
                return;
            }
            catch (NumberFormatException nfe)
            {
                logger.logp(Level.FINE,
                            getClass().getName(),
                            "connect",
                            "Malformed port value (" + portArg + ") on ip ("+hostArg+")");
            }
            catch (IOException ioe)
            {
                logger.logp(Level.FINE,
                            getClass().getName(),
                            "connect",
                            "Error connecting to ip:port (" + hostArg + ':' +portArg+ ")");
            }            
        }

        // Running out of time is reported ahead of running out of entries. An empty list with a
        // positive budget gives "Unable to locate" instead.
        if( (curTime-startTime) >= millisTimeout )
        {
            // timeout has occurred
            String error = "Timeout occurred establishing connection with MeasurementService";
            logger.logp(Level.FINE,
                        getClass().getName(),
                        "connect",
                        error);
            throw new CommunicationException(logger,error);
        }
                    
        String error = "Unable to locate MeasurementService";
        logger.logp(Level.FINE,
                    getClass().getName(),
                    "connect",
                    error);
        throw new CommunicationException(logger,error);
    }

    public MeasurementConnection getConnection()
    {
        return conn;
    }
    
    /**
     * Connect to a measurement service, either on the given local port or, when the port is 0, on a server located
     * through LDAP. In case connection could not be initialized a CommunicationException is thrown.
     * 
     * @param connection connection object (not used)
     * @param port target port 
     * @throws CommunicationException thrown if unable to establish a connection to a measurement service
     */
    protected void connectLocal(MeasurementConnection connection, int port) 
        throws CommunicationException
    {
        try
        {
            List<String[]> urlList = null;
            if( port == 0 )
            {                            
                // An already open context is reused instead of being fetched again.
                if( context == null )
                {
                    context = getRootContext();
                }
                
                if( !enterprise.trim().equals("") )
                {
                    urlList = getServerUrlByEnterprise(enterprise);
                }

                // use contained server ip address
                if( urlList == null || urlList.size() == 0 )
                {
                    urlList = getServerUrl(true);
                }
            }
            else
            {
                urlList = new ArrayList<String[]>();
                
                for (int i = 0; i < localAddrs.length; i++)
                {
                    urlList.add(new String[]{localAddrs[i].getHostAddress(), String.valueOf(port)});
                }
            }

            connect(urlList, connectionTimeoutPerThread, true);
        }
        finally
        {
            if (context != null)
            {
                try
                {
                    context.close();
                }
                catch (NamingException ne)
                {
                    logger.logp(Level.FINE,
                                getClass().getName(),
                                "connectLocal",
                                "Error closing context object located at ESM root.");
                }
            }
        }
    }

    /**
     * Retrieve the ESM root context from LDAP.
     * 
     * @return context used to conduct query, or null if LDAP interaction is disabled
     * @throws CommunicationException thrown if unable to establish a connection to measurement
     */
    protected DirContext getRootContext()
        throws CommunicationException
    {
        // Disabled LDAP returns null instead of throwing. Callers that then query LDAP fail with
        // their own "context not established" error.
        if(  connectionLDAPDisable )
        {
            logger.logp(Level.FINE,
                        getClass().getName(),
                        "getRootContext",
                        "LDAP interaction disabled");
            return null;
        }

        // The back-off follows every failed attempt, because the finally block stamps the time
        // only after a failure. With the 30 min default, a failed attempt at time T blocks further
        // lookups by this instance until T + 1800000 ms.
        if( System.currentTimeMillis() < lastConnectionAttemptedMillis + connectionTimeoutLDAPMillis )
        {
            Date expiry = new Date(lastConnectionAttemptedMillis + connectionTimeoutLDAPMillis);
            String error = new StringBuffer("LDAP Timeout still in effect till (").append(expiry).append(")").toString();
            logger.logp(Level.FINE,
                        getClass().getName(),
                        "getRootContext",
                        error);
            throw new CommunicationException(logger,error);
        }

        try
        {
            DirContext ctx = LDAPFarm.getInstance().getIxravioContext();

            // A success clears the failure flag, so the next failure is logged at INFO again.
            if (lastConnectionAttemptFailed)
            {
                lastConnectionAttemptFailed = false;
            }

            return ctx;
        }
        catch (NamingException ne)
        {
            String error = "Unable to locate ESM root directory object.";
            // Only the first failure of a run is logged at INFO. Repeats are reported only through
            // the thrown exception.
            if (!lastConnectionAttemptFailed)
            {
                lastConnectionAttemptFailed = true;
                logger.logp(Level.INFO,
                            getClass().getName(),
                            "getRootContext",
                            error,
                            ne);
            }
            throw new CommunicationException(logger,error, ne);
        }
        catch (ManagementException me)
        {
            String error = "Unable to locate ESM root directory object.";
            if (!lastConnectionAttemptFailed)
            {
                lastConnectionAttemptFailed = true;
                logger.logp(Level.INFO,
                            getClass().getName(),
                            "getRootContext",
                            error,
                            me);
            }
            throw new CommunicationException(logger,error, me);
        }
        finally
        {
            if (lastConnectionAttemptFailed)
            {
                lastConnectionAttemptedMillis = System.currentTimeMillis();
            }
        }       
    }

    /**
     * Locate the LDAP server object that represents the named enterprise measurement daemon attribute. Will return an
     * empty list if the enterprise value has invalid characters.
     * 
     * @return list containing the address and port of the server object matching the enterprise
     * @throws CommunicationException if an error occurs isolating the server objects
     */
    protected List<String[]> getServerUrlByEnterprise(String enterprise)
        throws CommunicationException
    {
        try
        {
            if( context == null )
            {
                logger.logp(Level.FINE,
                            getClass().getName(),
                            "getServerUrlByEnterprise",
                            "Context with ESM-Root not established");
                throw new CommunicationException(logger,"Unable to retrieve Measurement-Server information from LDAP.");
            }
            
            // The name is lowercased and then restricted to letters, digits and underscore. Any
            // other character returns an empty list, so the value cannot change the filter syntax.
            // An empty name passes this check.
            String localEnterprise = enterprise.toLowerCase(Locale.getDefault());
            if(!localEnterprise.matches("^[a-zA-Z0-9_]*$"))
            {
                return new ArrayList<String[]>();
            }

            // This selects ixravioMeasurementServer entries whose UID ends with the lowercased
            // enterprise name.
            final StringBuffer query = new StringBuffer("(&(objectclass=")
                              .append("ixravioMeasurementServer")                              
                              .append(")(cernerMeasurementServerUID=*\\|")
                              .append( localEnterprise )
                              .append( "))");

            logger.logp(Level.FINE,getClass().getName(),"getServerUrl","SearchFilter: " + query.toString());
            final HashMap<String,String> urlMap = new HashMap<String,String>();
            // The search covers one level under cn=Measurement, has no count limit and a 60 s
            // server time limit. It returns only the host and port attributes.
            final SearchControls searchControls = new SearchControls(SearchControls.ONELEVEL_SCOPE, 
                                                                     0,
                                                                     60000,
                                                                     new String[] {
                                                                     "ixravioMeasurementHost",
                                                                     "ixravioMeasurementPort"
                                                                     }, false, false);
            final NamingEnumeration<SearchResult> ne = context.search("cn=Measurement",
                                                                    query.toString(),
                                                                    searchControls);

                while (ne.hasMoreElements())
                {
                    final SearchResult result = ne.nextElement();
                    final Attributes attribs = result.getAttributes();

                    String host = (String) getAttrVal("ixravioMeasurementHost",
                                                      attribs);
                    String port = (String) getAttrVal("ixravioMeasurementPort",
                                                      attribs);
                    // Keyed by host, so a host listed twice keeps the port seen last.
                    urlMap.put(host, port);
                }

            // prioritize localip and then the rest
            final ArrayList<String[]> results = new ArrayList<String[]>();
            // Hosts matching a local address are moved to the front. The remaining entries follow
            // in HashMap order, which is unspecified.
            for(int i=0; localAddrs != null &&  i < localAddrs.length; i++)
            {
                String ipAddr = localAddrs[i].getHostAddress();
                if(urlMap.containsKey(ipAddr))
                {
                    String port = urlMap.remove(ipAddr);
                    results.add(new String[]{ipAddr, port});  
                }
            }
            
            for(Map.Entry<String,String> entry : urlMap.entrySet())
            {
                String ipAddr = entry.getKey();
                String port = entry.getValue();
                results.add(new String[]{ipAddr, port});
            }
            return results;
        }
        catch (NamingException ne)
        {
            logger.logp(Level.FINE,
                        getClass().getName(),
                        "getServerByUrlByEnterprise",
                        "Unable to retrieve Measurement-Server information from LDAP.",
                        ne);
            throw new CommunicationException(logger,"Unable to retrieve Measurement-Server information from LDAP.",ne);
        }
    }
    
    /**
     * Extract the appropriate list of server host ip address and port when connecting to the local domain. This list
     * is extracted from the measurement server objects. The list can be either limited to the localhost ip addresses
     * or can return the list of all server addresses.
     * 
     * @return list of the address and port pairs matching the localhost addresses if boolean flag is set. Otherwise
     *         will return a list of all server host addresses.
     * @throws CommunicationException
     */
    protected List<String[]> getServerUrl( boolean localIp )
        throws CommunicationException
    {
        try
        {
            if( context == null )
            {
                logger.logp(Level.FINE,
                            getClass().getName(),
                            "getServerUrl",
                            "Context with ESM-Root not established");
                throw new CommunicationException(logger,"Unable to retrieve Measurement-Server information from LDAP.");
            }
            
            StringBuffer query = null;

            // This builds an OR of exact host matches, one for each local address. For example,
            // two addresses give
            // (&(objectclass=ixravioMeasurementServer)(|(ixravioMeasurementHost=a)(ixravioMeasurementHost=b))).
            if (localIp && localAddrs != null && localAddrs.length > 0)
            {
                query = new StringBuffer("(&(objectclass=")
                        .append("ixravioMeasurementServer")                              
                        .append(")(|");
                for (int i = 0; i < localAddrs.length; i++)
                {
                    final String ipAddr = localAddrs[i].getHostAddress();
                    query.append("(")
                         .append("ixravioMeasurementHost")
                         .append("=")
                         .append(ipAddr)
                         .append(')');
                }
                query.append("))");
            }
            else if (localIp)
            {
                logger.logp(Level.FINE,
                            getClass().getName(),
                            "getServerUrl",
                            "Unable to resolve localhost ip address.");
                // With no local addresses the result is an empty immutable list, not a query for
                // all servers.
                return Collections.<String[]> emptyList();
            }
            else
            {
                // With localIp false, every measurement server under cn=Measurement is returned.
                query = new StringBuffer("(objectclass=")
                        .append("ixravioMeasurementServer")
                        .append(")");
            }

            logger.logp(Level.FINE,getClass().getName(),"getServerUrl","SearchFilter: " + query.toString());

            final ArrayList<String[]> results = new ArrayList<String[]>();

            final SearchControls searchControls = new SearchControls(SearchControls.ONELEVEL_SCOPE, 
                                                                     0,
                                                                     60000,
                                                                     new String[] {
                                                                         "ixravioMeasurementHost",
                                                                         "ixravioMeasurementPort"}, 
                                                                     false, false);
            final NamingEnumeration<SearchResult> ne = context.search("cn=Measurement",
                                                                     query.toString(),
                                                                     searchControls);

                while (ne.hasMoreElements())
                {
                    final SearchResult result = ne.nextElement();
                    final Attributes attribs = result.getAttributes();

                    String host = (String) getAttrVal("ixravioMeasurementHost",
                                                      attribs);
                    String port = (String) getAttrVal("ixravioMeasurementPort",
                                                      attribs);
                    results.add(new String[]
                    { host, port });
                }

            return results;
        }
        catch (NamingException ne)
        {
            logger.logp(Level.FINE,
                        getClass().getName(),
                        "getServerUrl",
                        "Unable to retrieve Measurement-Server information from LDAP.",
                        ne);
            throw new CommunicationException(logger,"Unable to retrieve Measurement-Server information from LDAP.",ne);
        }
    }

    /**
     * Retrieve the single or multi-valued attribute specified by name.
     * 
     * @return single or multi-valued attribute specified by name.
     */
    protected Object getAttrVal(String attribute, Attributes attrs)
        throws NamingException
    {
        // A missing or empty attribute set or attribute yields null. A single value is returned as
        // is, and several values as an Object[] in attribute order.
        if (attrs == null || attrs.size() == 0)
        {
            return null;
        }

        Attribute attr = attrs.get(attribute);
        if (attr == null || attr.size() == 0)
        {
            return null;
        }

        if (attr.size() == 1)
        {
            return attr.get(0);
        }

        Object[] vals = new Object[attr.size()];
        for (int i = 0; i < vals.length; i++)
        {
            vals[i] = attr.get(i);
        }
        return vals;
    }

    /**
     * Any ServiceRule whose class name matches ignoring case, with an equal version, is equal.
     * Instances of this class therefore all compare equal to each other.
     */
    public boolean equals(Object obj)
    {
        if (!(obj instanceof ServiceRule))
        {
            return false;
        }

        ServiceRule rule = (ServiceRule) obj;
        return this.getClass().getName().equalsIgnoreCase(rule.getClass().getName()) &&
               getVersion().equals(rule.getVersion());
    }

    public int hashCode()
    {
        // The name is lowercased so that names equal ignoring case give the same hash, matching
        // equals.
        return this.getClass().getName().toLowerCase().hashCode() +
               getVersion().hashCode();
    }

    public Object getVersion()
    {
        return defaultVersion;
    }

    /**
     * Attempt to lookup property and return computed timeout value. This method will also attempt to have any resolved
     * properties value updated if either outside range specified or invalid configured value was replaced with defaults.
     * 
     * @param defaultTimeoutMillis default value if configured value is invalid
     * @param maxTimeoutMillis maximum allowed value
     * @param minTimeoutMillis minimum allowed value
     * @param property name of property to attempt resolution
     * @return retrieve or default value formatted for millisecond timeout
     */
    private static int retrieveServerTimeoutProperties( int defaultTimeoutMillis,
                                                        int maxTimeoutMillis,
                                                        int minTimeoutMillis,
                                                        String property )
    {            
        // When parsing fails, currentTimeoutProp stays 0. The default is then written back to the
        // property unless the default itself is 0.
        int retrievedTimeoutMillis = 0;
        int currentTimeoutProp = 0;
        
        try
        {
           // The property is in seconds. A very large value overflows int. For example, 3000000 s
           // times 1000 wraps to a negative number and is clamped to the minimum.
           currentTimeoutProp = Integer.parseInt(measurementPropertyManager.get(property)) * 1000;
           // Clamping works like this: "90" for the server timeout is 90000 ms, above the 60000
           // maximum, so 60000 is returned.
           retrievedTimeoutMillis = currentTimeoutProp < minTimeoutMillis ? minTimeoutMillis :
                                    currentTimeoutProp > maxTimeoutMillis ?  maxTimeoutMillis : 
                                    currentTimeoutProp;
        }
        catch (NumberFormatException ne)
        {
            String error = new StringBuffer("Invalid value (")
                                   .append(property)
                                   .append(") - defaulting to ")
                                   .append(defaultTimeoutMillis/1000)
                                   .append(" seconds.")
                                   .toString();
            logger.logp(Level.CONFIG,
                        BasicServiceRule.class.getName(),
                        "static",
                        error);
            retrievedTimeoutMillis = defaultTimeoutMillis;
        }
        finally
        {
            // The property is rewritten in seconds whenever the result differs from the parsed
            // value. In the example above "90" becomes "60".
            if( retrievedTimeoutMillis != currentTimeoutProp )
            {
                measurementPropertyManager.put(property,String.valueOf(retrievedTimeoutMillis/1000));
            }
        }
        
        return retrievedTimeoutMillis;
    }
}
