package com.ixravio.careaware.service;

import com.ixravio.careaware.core.bindings.ServiceBindings;
import com.ixravio.careaware.core.bindings.ServiceBindingsFactory;
import com.ixravio.careaware.core.messages.ServiceInstanceStatus;
import com.ixravio.careaware.core.messages.ServiceStatusRequest;
import com.ixravio.careaware.core.messages.ServiceTransactionStatus;
import com.ixravio.careaware.datamodel.configuration.context.ConfigurationPathContext;
import com.ixravio.careaware.ibus.core.bind.ObjectLoader;
import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.ibus.service.IBusService;
import com.ixravio.careaware.ibus.service.ServiceConstants;
import com.ixravio.careaware.ibus.service.annotation.Start;
import com.ixravio.careaware.ibus.service.annotation.Stop;
import com.ixravio.edc.framework.client.connection.ConnectionClient;
import com.ixravio.icommand.AbstractI18N;
import com.ixravio.icommand.ContextData;
import com.ixravio.icommand.ContextKey;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * Abstract superclass that must be extended by all services in order to provide the required
 * framework to enable them to execute.
 * 
 * @deprecated Use strong types.
 */
@Deprecated
public abstract class Service extends IBusService
{
    /**
     * Prefix of system properties exposed from the framework to service plugins.
     */
    private static final String CAREAWARE_SYSTEM_PROPERTY_PREFIX = "careaware.sysprop.";

    private static final AbstractI18N i18n = new AbstractI18N(Service.class);
    /**
     * Configuration parameter name, located within a services configuration file, that identifies the unique name of a
     * medical facility that the service serves.
     */
    @Deprecated
    public static final String CONFIG_PARAMETER_MF_CONTAINER_NAME = "CONTAINER_NAME";
    /**
     * Configuration parameter name, located within a services configuration file, that identifies the unique type of
     * instance of a service that is deployed.
     */
    @Deprecated
    public static final String CONFIG_PARAMETER_SERVICE_INSTANCE_NAME = "SERVICE_INSTANCE_NAME";
    
    /** The configuration key for the account's database connection string. */
    @Deprecated
    public static final ContextKey<String> DB_CONNECTION_STRING = ServiceConstants.DB_CONNECTION_STRING;
    
    /** The configuration key for the account's database username. */
    @Deprecated
    public static final ContextKey<String> DB_CONNECTION_USERNAME = ServiceConstants.DB_CONNECTION_USERNAME;

    /** The configuration key for the account's database password. */
    @Deprecated
    public static final ContextKey<String> DB_CONNECTION_PASSWORD = ServiceConstants.DB_CONNECTION_PASSWORD;
    
    /** The configuration key for the account's Millennium domain. */
    @Deprecated
    public static final ContextKey<String> MILLENNIUM_DOMAIN = ServiceConstants.MILLENNIUM_DOMAIN;
    
    /** The configuration key for the account's Millennium username. */
    @Deprecated
    public static final ContextKey<String> MILLENNIUM_USERNAME = ServiceConstants.MILLENNIUM_USERNAME;

    /** The configuration key for the account's Millennium password. */
    @Deprecated
    public static final ContextKey<String> MILLENNIUM_PASSWORD = ServiceConstants.MILLENNIUM_PASSWORD;
    
    /**
     * Injected by the framework; getHandlers needs it for method discovery.
     */
    @InjectValue
    private ObjectLoader loader;
    @InjectValue("serviceType")
    private String serviceType;
    @InjectValue("servicePath")
	private String servicePath;
    @InjectValue("serviceNum")
    private String serviceNum;
    /** Service VM id */
	@InjectValue("serviceInstanceID")
	private String m_serviceVMID;
	@InjectValue( "environment")
	private String environment;
	
	/** Service's configuration context*/
	protected ContextData m_configuration;
	
	/** Domain model configuration context*/
	private ServiceConfig m_config;
	
	//Service bindings for this service
	private ServiceBindings m_serviceBinding = null;
	//service start time
    private final long           m_startTime = System.currentTimeMillis();		
	@InjectValue("containerName")
	private String               m_mfContainer;
	private String               m_host = "";
	
	/**
	 * Returns the service configuration supplied during startup.
	 *
	 * @return The service configuration provided during startup.
	 */
	@Deprecated
	public ServiceConfig getServerConfig()
	{
		return m_config;
	}
	
    /**
     * Provides the service handler information for this service based on the service methods discoverable on the
     * implementing instance.
     *
     * @return An array of service handler info instances which provide request and response class information for the
     *         respective handler methods.
     * @exception Exception Thrown if an exception occurs while discovering service handler details.
     */
    @Deprecated
    public ServiceHandlerInfo[] getHandlers() throws Exception
    {
        final List<ServiceHandlerInfo> list = new ArrayList<ServiceHandlerInfo>();

        // Discovery goes through the injected loader, so this only works after injection. Each
        // annotated method must declare at least one parameter. The first parameter type is taken
        // as the request class and the return type as the reply class.
        for(Method method : loader.discoverMethodsWith(getClass(), ServiceMethod.class))
        {
            list.add(new ServiceHandlerInfo(method.getName(), method.getParameterTypes()[0], method.getReturnType()));
        }

        return list.toArray(new ServiceHandlerInfo[list.size()]);
    }
    
    /**
     * Implemented by all services in order to return the legacy service binding object that is used to access other
     * services from within this service using the request/reply paradigm.
     *
     * @return The legacy service binding implementation.
     */
    @Deprecated
    public synchronized ServiceBindings getServiceBindings()
    {
        // Lazy creation under the instance lock: the bindings are built once and every later call
        // returns the same instance.
        if(m_serviceBinding == null)
        {
            try
            {
                m_serviceBinding = ServiceBindingsFactory.createServiceClientBindings();
                // Hack to inject the config data into the created ServiceBindings instance.
                final Field field = m_serviceBinding.getClass().getSuperclass().getDeclaredField("m_serviceConfig");
                field.setAccessible(true);
                field.set(m_serviceBinding, m_config);
            }
            catch(Exception e)
            {
                throw new RuntimeException("Unable to create legacy service bindings.", e);
            }
        }
        return m_serviceBinding;
    }

	@Start
	void configure(final ContextData _config, final ServiceConfig config)
		throws CareAwareServiceException
	{
		// Both contexts are stored first, because the startup and init calls at the end, and the
		// getters they use, read these fields.
		m_configuration = _config;
		m_config = config;
		try
		{
			// A failed host lookup is only logged. Startup continues and getHost returns an empty
			// string.
			m_host = InetAddress.getLocalHost().getHostName();
		}
        catch(UnknownHostException e)
        {
            i18n.errorI18N("Unable to get host name.", e);
        }

        // Parameters are written straight into the map the config returns. With
        // CompatibilityServiceConfig that is its backing map, so merged entries also show up
        // through getParameter.
        final Map<String, Object> additionalParams = m_config.getParameters();
		final Collection<Map.Entry<String, Object>> contextDataEntries = _config.getEntries();
		for( Map.Entry<String, Object> entry : contextDataEntries )
		{
			final Object value = entry.getValue();
			final String key = entry.getKey();
			// Existing parameters keep their value; context entries only fill gaps. They are
			// stored as text, and a null value is stored as an empty string.
			if( !additionalParams.containsKey( key ) )
			{
				additionalParams.put( key, value != null ? value.toString() : "" );
			}
			// The database connection keys get one extra rule: a parameter that is blank or only
			// whitespace gives way to a non-blank context value. For example, a parameter of "  "
			// with a context value of "user1" ends as "user1". The cast assumes the existing
			// parameter is a String.
			if( ( key.equals( DB_CONNECTION_STRING.getID() ) || key.equals( DB_CONNECTION_USERNAME.getID() ) || key.equals( DB_CONNECTION_PASSWORD.getID() ) ) && additionalParams.containsKey( key ) )
			{
				final String addParamValue = (String) additionalParams.get( key );
				if( addParamValue.trim().length() == 0 && value != null && value.toString().trim().length() != 0 )
				{
					additionalParams.put( key, value.toString() );
				}
			}
		}

        // Set any system properties supplied in the config.

        for(Map.Entry<String, Object> entry : m_configuration.getEntries())
        {
            // Lower-casing with Locale.US makes the prefix match case-insensitive whatever the
            // default locale. The derived property name is lower case too:
            // "CareAware.SysProp.Foo.Bar" sets "foo.bar".
            final String key = entry.getKey().toLowerCase(Locale.US);
            final Object value = entry.getValue();
            // Only String values are copied; entries of any other type are skipped.
            if((key.startsWith(CAREAWARE_SYSTEM_PROPERTY_PREFIX)) && (value != null) && (value instanceof String))
            {
                final String propertyKey = key.substring(CAREAWARE_SYSTEM_PROPERTY_PREFIX.length());
                // A property already set on the JVM, for example from the command line, is never
                // overwritten.
                if(System.getProperty(propertyKey) == null)
                {
                    System.setProperty(propertyKey, (String) entry.getValue());
                }
            }
        }

        // Runs the legacy startup hook last, after every field above is set. It passes nulls, so
        // subclasses overriding startup must read configuration from getConfiguration or
        // getServerConfig rather than from the arguments.
        startup(null, null);
	}

	/**
	 * Initializes the service using the parameters supplied.
	 *
	 * @param _config Object containing the parameters and configuration object for the service instance.
	 * @param _bindings The service bindings for this service implementation to connect to other services in the
	 * overall application.
	 *
	 * @exception CareAwareServiceException is thrown in the case that an exception occurs during startup that would
	 * prohibit the service from correctly running.
     * @deprecated Startup should be managed via the @Start lifecycle method.
	 */
	@Deprecated
	public void startup(final ServiceConfig _config, final ServiceBindings _bindings)
		throws CareAwareServiceException
	{
		init();
	}
	
	/**
	 * Implemented by all services in order to perform any initialization that is needed prior to the service starting
	 * to fulfill service requests.
	 *
	 * @exception CareAwareServiceException is thrown in the case that an exception occurs during initialization.
     * @deprecated Override {@link #configure(ContextData, ServiceConfig)} instead.
	 */
	@Deprecated
	protected void init()
		throws CareAwareServiceException
	{}
	
	/**
	 * Implemented by all services in order to initiate monitoring from the service.
	 *
	 *
	 * @exception CareAwareServiceException is thrown in the case that an exception occurs during initialization of
	 * monitoring.
     * @deprecated Override {@link #configure(ContextData, ServiceConfig)} instead.
	 */
	@Deprecated
	protected void initiateMonitoring()
			throws CareAwareServiceException
	{}
	
	/**
	 * Shutsdown the service.
	 *
	 * @exception CareAwareServiceException is thrown in the case that an exception occurs during shutdown that would
	 * prohibit the service from correctly shutting down.
     * @deprecated Override {@link #destroy()} instead.
	 */
	@Stop
    @Deprecated
	public void shutdown()
		throws CareAwareServiceException
	{
		// This is the @Stop hook. It only delegates to destroy, so a subclass overriding shutdown
		// without calling super skips destroy.
		destroy();
	}

	/**
	 * Implemented by all services in order to perform any special destruction that is needed prior to the service
	 * being released for garbage collection and/or termination of the virtual machine.
	 *
	 * @exception CareAwareServiceException is thrown in the case that an exception occurs when destroying the service.
     * @deprecated The @Stop lifecycle method should be overridden instead.
	 */
	@Deprecated
	protected void destroy()
		throws CareAwareServiceException
	{}

	/**
	 * Implemented by all services in order to allow request portions of a ixravio request to be executed by the service
	 * instance.
	 *
	 * @param _method The method (handler) key for the mapped handler implementation located within the implementing
	 * service.
	 * @param _request The object that represents the request (portion of a IxravioRequest) parameters that need to be
	 * processed by the required service method.
	 * @param _status The transaction status that has been created for transaction monitoring purposes.
	 *
	 * @return The object that represent the reply (portion of a IxravioReply) from the mapped handler method.
	 *
	 * @exception CareAwareServiceException is thrown in the case that an exception occurs when attempting to execute
	 * the request to the required method.
     * @deprecated Override the appropriate, strongly typed, service method instead.
	 */
	@Deprecated
	public Object execute(final String _method, final Object _request, final ServiceTransactionStatus _status)
		throws CareAwareServiceException
	{
		// Returns null for every method key unless a subclass overrides it.
		return null;
	}
	
	/**
	 * This method is called by the framework in order to allow the service to report a significant amount of data
	 * about the current status of the whole service. It gives access to the status object provided by the service
	 * framework.
	 *
	 * @param _statusRequest The status information request object associated with this request.
	 *
	 * @return The actual status data based on the status requirements details included in the request object provided.
     * @deprecated Client access is available only through a strongly typed monitoring interface.
	 */
	@Deprecated
	public ServiceInstanceStatus checkServiceStatus( final ServiceStatusRequest _statusRequest )
	{
		// Subclasses add name and value pairs to this context through getAdditionalStatusDetails.
		final ContextData details = new ContextData();
		this.getAdditionalStatusDetails(details);
		// Used memory is total heap minus free heap, reported next to the maximum heap the JVM may
		// grow to. Reading m_config means this needs configure to have run.
		return new ServiceInstanceStatus( _statusRequest.getRequestID(),
										  this.getMfContainer(),
										  this.m_config.getServiceName(),
										  this.getServiceInstance(),
										  this.getServiceVMID(),
										  this.getStartTime(),
										  (Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory()),
										  Runtime.getRuntime().maxMemory(),
										  this.getHost(),
										  details );
	}
	
	/**
	 * This method is called when checking the status of a service instance. For services that wish to send back any
	 * additional information in their status details payload, they can override this method.
	 *
	 * @param _data The context data object into which additional status details should be added (in the form of a name
	 * and value pair).
     * @deprecated To pass additional information supply it in a strongly typed status request response interface.
	 */
	@Deprecated
	protected void getAdditionalStatusDetails(final ContextData _data)
	{}

	/**
	 * Provides the configuration data in use by this service.
	 *
	 * @return The configuration data in use by this service.
     * @deprecated To access configuration details inject the configuration location as a {@link ConfigurationPathContext}
	 */
	@Deprecated
	public ContextData getConfiguration()
	{
		return m_configuration;
	}
	
	/**
	 * Method provided to retrieve specific configuration entries from the service configuration via a specific key that
	 * has the correct associated data type.
	 *
	 * @param _key The key used to retrieve the specific value from the configuration map.
	 * @param _default The default value to be returned if no configuration entry is found.
	 *
	 * @return Returns the specific configuration entry data. If no entry is found for the supplied key then the default
	 * value provided is returned instead.
	 * @deprecated To access configuration details inject the configuration location as a {@link ConfigurationPathContext}.
     * The injected configuration context may be scoped to a specific {@link com.ixravio.mcxp.configuration.ContextLocation}
     * which should provide more specific configuration.
	 */
	@Deprecated
	public <C> C getConfiguration(final ContextKey<C> _key, final C _default)
	{
		// Falls back to _default when the key has no entry. Needs configure to have run, since
		// m_configuration is set there.
		return m_configuration.get(_key, _default);
	}
	
    /**
     * Retrieves the service context used to configure this service.
     *
     * @return The service context used to configure this service.
     * @exception CareAwareServiceException Thrown if an error occurs while retrieving configuration.
     * @deprecated The value of the {@link ContextData}  provided during {@link #startup(ServiceConfig, ServiceBindings)}
     * method is the context used to configure this service.
     */
    @Deprecated
    protected ConfigurationPathContext retrieveConfiguration()
        throws CareAwareServiceException
    {
        // A new context is built on every call from the injected type, the path and the current
        // configuration.
        return new ConfigurationPathContext(serviceType, servicePath, m_configuration);
    }

	/**
	 * Provides the start time of this service instance.
	 *
	 * @return The number of milliseconds since January 1, 1970, 00:00:00 GMT at which this service instance was
	 * created.
     * @deprecated External monitoring will be provided for services using a strongly typed status request monitoring 
     * interface.
	 */
	@Deprecated
	public long     getStartTime()
	{
		return m_startTime;
	}
	
	/**
	 * Provides the hostname of the VM this service instance is hosted on.
	 *
	 * @return The hostname of the VM this service instance is hosted on.
     * @deprecated External monitoring will be provided for services using a strongly typed status 
     * request/response monitoring interface.
	 */
	@Deprecated
	public String   getHost()
	{
		return m_host;
	}

	/**
	 * Returns the medical facility container that this service instance is deployed in.
	 *
	 * @return the medical facility container that this service instance is deployed in.
     * @deprecated External monitoring will be provided for services using a strongly typed status request/response 
     * monitoring interface.
	 */
	@Deprecated
	public String getMfContainer()
	{
		return m_mfContainer;
	}
	
	/**
	 * Provides the unique service description identifier for this service instance.
	 *
	 * @return The unique service description identifier for this service instance.
     * @deprecated External monitoring will be provided for services using a strongly typed status request/response 
     * monitoring interface.
	 */
	@Deprecated
	public String   getServiceInstance()
	{
		// Plain concatenation with no separator. For example, type "A", path "/b" and number "1"
		// give "A/b1"; an unset part appears as "null".
		return serviceType + servicePath + serviceNum;
	}
	
	/**
	 * Provides the unique instance identifier for this service instance.
	 *
	 * @return The unique instance identifier for this service instance.
     * @deprecated External monitoring will be provided for services using a strongly typed status request/response 
     * monitoring interface.
	 */
	@Deprecated
	public String   getServiceVMID()
	{
		return m_serviceVMID;
	}

	/**
	 * Returns true if the environment of this service is in Millennium downtime, else false.
	 *
	 * @return {@code true} if the environment of this service is in Millennium downtime, else {@code false}.
	 *
	 * @throws CareAwareServiceException Thrown if an exception occurs while determining if Millennium is in downtime.
     * @deprecated Injecting the JdbcConnectionFactory gives you the tools for making connection decisions.
	 */
	@Deprecated
	protected final boolean isInDowntime()
		throws CareAwareServiceException
	{
		try
		{
			// Any failure, checked or not, is rethrown as CareAwareServiceException with the same
			// message and the original as its cause.
			return ConnectionClient.isInDowntime(m_config.getEnvironment());
		}
		catch (final Exception e)
		{
            throw new CareAwareServiceException(e.getMessage(), e);
		}
	}
}
