package com.ixravio.careaware.service;

import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;
import com.ixravio.careaware.service.compatibility.CompatibilityServiceConfig;

import java.util.Map;

/**
 * Defines the service configuration bean injected into the method addressable by the
 * {@link com.ixravio.careaware.ibus.service.annotation.Start} lifecycle annotation.
 */
@DefaultBinding(CompatibilityServiceConfig.class)
public interface ServiceConfig
{
	/**
	 * The name of the environment
	 * @return the environment name
	 */
	public String getEnvironment();
	
	/**
	 * The name of the service
	 * @return the service name
	 */
	public String getServiceName();
		
	/**
	 * Property configurations defined as a map
	 * @return the configuration parameters keyed by name
	 */
	public Map<String , Object> getParameters();
	
	/**
	 * retrieve a parameters from context
	 * @param paramName name of the parameter defined in context configuration to get
	 * @return parameters value for key paramName object value of the given config/context property
	 */
	public Object getParameter( final String paramName ) 
		throws CareAwareServiceException;
}
