package com.ixravio.careaware.service.compatibility;

import com.ixravio.careaware.ibus.core.bind.annotation.InjectValue;
import com.ixravio.careaware.service.CareAwareServiceException;
import com.ixravio.careaware.service.ServiceConfig;
import com.ixravio.icommand.ContextData;

import java.util.HashMap;
import java.util.Map;

public class CompatibilityServiceConfig implements ServiceConfig
{
	private final String serviceType;
	private final String env;
	private final Map<String, Object> map = new HashMap<String, Object>();
	
	
	public CompatibilityServiceConfig(@InjectValue("serviceType") final String serviceType, @InjectValue("environment") final String environment, final ContextData config)
	{
		this.serviceType = serviceType;
		this.env = environment;
		for( final Map.Entry<String, Object> entry : config.getEntries() )
		{
			// Every value is stored as its toString() text, so callers such as Service.configure
			// can cast parameters to String.
			map.put(entry.getKey(), entry.getValue().toString());
		}
	}

	public String getServiceName()
	{
		return serviceType;
	}
	/**
	 * Property configurations defined as a map
	 * @return the configuration parameters keyed by name
	 */
	public Map<String, Object> getParameters() 
	{
		// Returns the backing map itself, not a copy, so changes made by callers are seen by
		// getParameter.
		return map;
	}
	
	/**
	 * retrieve a parameters from context
	 * @param paramName name of the parameter defined in context configuration to get
	 * @return parameters value for key paramName object value of the given config/context property
	 */
	public Object getParameter( final String paramName ) 
		throws CareAwareServiceException
	{
		return map.get( paramName );
	}
	
	/**
	 * The name of the environment
	 * @return the environment name
	 */
	public String getEnvironment()
	{
		return env;
	}
}
