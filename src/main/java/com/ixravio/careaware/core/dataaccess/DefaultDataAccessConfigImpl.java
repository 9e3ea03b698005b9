package com.ixravio.careaware.core.dataaccess;

import com.ixravio.careaware.core.CareAwareErrors;

import java.util.Hashtable;
import java.util.Map;

/**
 * <p>
 * This is the default base non-provider specific implementation of the DataAccessConfig interface.
 * 
 */
@Deprecated
public class DefaultDataAccessConfigImpl implements DataAccessConfig {

	/** This is the label for the environment parameter name. */
	static final String CONFIG_PARAMETER_ENV = "CONFIG_PARAMETER_ENV";

	/** This is the label for the service name parameter name. */
	static final String CONFIG_PARAMETER_SERVICE_NAME = "CONFIG_PARAMETER_SERVICE_NAME";

	/**
	 * Hashtable rejects null keys and values, so callers of setEnvironment, setServiceName and
	 * setParameter must pass non-null arguments; the connection setters filter nulls themselves.
	 */
	private final Hashtable<String,Object> parameters = new Hashtable<String,Object>();

	/**
     * No Argument Constructor.
     * 
     * This just sets up the parameters from the System Parameters as
     * defaults for the connection.
     */
	public DefaultDataAccessConfigImpl() {

		// Seeds the connection values from system properties named after the reserved constants;
		// unset or blank properties leave the entry absent.
		this.setConnectionUsername(System.getProperty(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_USERNAME));
		this.setConnectionPassword(System.getProperty(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_PASSWORD));
		this.setConnectionString(System.getProperty(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_STRING));
	}

	/**
	 * This method returns the connectionString that should be used to establish connection/session
	 * to the data resource.
	 * 
	 * @return connectionString the connection string to be used to establish a connection.
	 */
	@Override
	public String getConnectionString() {

		String env = (String) this.parameters.get(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_STRING);
		// A missing entry reads as an empty string, never null.
		return env == null ? "" : env;
	}

	/**
	 * This method sets the connectionString that should be used to establish connection/session
	 * to the data resource. Null or blank values are ignored.
	 * 
	 * @param _conStr		the connection string to be set for this configuration
	 */
	public void setConnectionString(String _conStr ) {

		// Blank input is ignored, so a value set earlier is kept rather than cleared.
		if ( _conStr != null && _conStr.trim().length() > 0 )
			this.parameters.put(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_STRING, _conStr );
	}

	/**
	 * This method returns the connections username that should be used to establish connection/session
	 * to the data resource.
	 * 
	 * @return connectionUsername the username to be used to establish a connection.
	 */
	@Override
	public String getConnectionUsername() {

		String env = (String) this.parameters.get(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_USERNAME);
		return env == null ? "" : env;
	}

	/**
	 * This method sets the connections username that should be used to establish connection/session
	 * to the data resource. Null or blank values are ignored.
	 * 
	 * @param _user 		the username string to be set for this configuration
	 */
	public void setConnectionUsername(String _user) {

		if ( _user != null && _user.trim().length() > 0 )
			this.parameters.put(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_USERNAME, _user);
	}

	/**
	 * This method returns the connections password that should be used to establish connection/session
	 * to the data resource.
	 * 
	 * @return connectionPassword the password to be used to establish a connection.
	 */
	@Override
	public String getConnectionPassword() {

		String env = (String) this.parameters.get(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_PASSWORD);
		return env == null ? "" : env;
	}

	/**
	 * This method sets the connections password that should be used to establish connection/session
	 * to the data resource. Null or blank values are ignored.
	 * 
	 * @param _pass 		the password string to be set for this configuration
	 */
	public void setConnectionPassword(String _pass) {

		if ( _pass != null && _pass.trim().length() > 0 )
			this.parameters.put(DataAccessConfig.CONFIG_PARAMETER_CONNECTION_PASSWORD, _pass);
	}

	/**
     * This method is used to access the parameterName's value stored in the configuration
     * parameters. If the name does not exist in the parameters - an exception will be thrown.
     * 
     * @param _paramName The String representing the name of the parameter to be returned.
	 * @return Object The value for the parameter.
	 * @throws CareAwareDataAccessException If the parameter does not exist.
	 */
	@Override
	public Object getParameter(String _paramName) throws CareAwareDataAccessException {
		
		Object retVal = this.parameters.get(_paramName);
		if(retVal == null){
			// Unlike the connection getters, which return an empty string, this throws for any
			// unset name, including the reserved connection parameters.
			throw new CareAwareDataAccessException("Parameter " + _paramName + " could not be found in the configuration parameters.", CareAwareErrors.ERROR_CONFIG_PARAM_NOT_FOUND);
		}
		return retVal;
	}

	/**
	 * Set the environment.
	 * 
	 * @param _env The name of the new env.
	 */
	public void setEnvironment(String _env) {

		this.parameters.put(CONFIG_PARAMETER_ENV, _env);
	}

	/**
	 * Returns the name of the current environment.
	 * 
	 * @return the environment name, "" if none.
	 */
	@Override
	public String getEnvironment() {

		String env = (String) this.parameters.get(CONFIG_PARAMETER_ENV);
		return env == null ? "" : env;
	}

	/**
	 * Set the Service name.
	 * 
	 * @param _name The name of the new service.
	 */
	public void setServiceName(String _name) {
	    
		this.parameters.put(CONFIG_PARAMETER_SERVICE_NAME, _name);
	}

	/**
	 * Returns the name of the current service this DataAccess is accessing, "" if none.
	 */
	public String getServiceName() {
		String name = (String) this.parameters.get(CONFIG_PARAMETER_SERVICE_NAME);
		return name == null ? "" : name;
	}

	/**
	 * Returns the entire set of configuration values for this DataAccessConfig.
	 * 
	 * @return the Map representing the Parameters set in this instance.
	 */
	@Override
	public Map<String,Object> getParameters() {

		// The live table is returned, so changes made by the caller alter this configuration.
		return this.parameters;
	}

	public void setParameter(String name, Object value) {
		
		this.parameters.put(name, value);
	}

	/**
	 * Constructs a new copy of this DataAccessConfig instance.
	 */
	@Override
	public DataAccessConfig copy() {

		// The new instance first reads the system properties, and putAll then overwrites only the
		// keys this instance holds. A key absent here but set as a system property therefore still
		// appears in the copy. Values are shared with this instance, not copied.
		DefaultDataAccessConfigImpl config = new DefaultDataAccessConfigImpl();
		config.parameters.putAll(this.parameters);
		return config;
	}
}
