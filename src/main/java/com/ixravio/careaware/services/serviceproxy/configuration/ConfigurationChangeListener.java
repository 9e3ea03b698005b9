package com.ixravio.careaware.services.serviceproxy.configuration;

import com.ixravio.careaware.datamodel.configuration.ConfigurationPath;

/**
 * Invoked once for each changed path that matches a subscription or a registration.
 */
public interface ConfigurationChangeListener {

	
	/**
	 * Listener method for configuration changes.
	 * @param path
	 * 			Configuration path that has changed.
	 */
	public void onConfigurationChange(ConfigurationPath path);
	
	
}
