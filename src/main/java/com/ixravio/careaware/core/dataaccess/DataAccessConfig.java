package com.ixravio.careaware.core.dataaccess;

import com.ixravio.careaware.core.dataaccess.compatibility.CompatibilityDataAccessConfig;
import com.ixravio.careaware.ibus.core.bind.annotation.DefaultBinding;

import java.util.Map;

/**
 * <p>
 * This is the base interface for data access configuration objects. These configuration objects are
 * provided to any class implementing the DataAccessObject interface. All configuration objects
 * provided through this interface use key/value pairs. The key (name of the configuration
 * variable) is a string and the value can be any object type necessary (it will likely be a
 * String, int, or Map most of the time.) Any of the configuration parameters can be accessed with
 * the method "getParameter(name)".
 *
 * <ul>
 * Three reserved parameter names are defined for the connection.
 * <li>connectionString :
 * <li>connectionUsername:
 * <li>connectionPassword:
 * </ul>
 */
@Deprecated
@DefaultBinding(value = CompatibilityDataAccessConfig.class)
public interface DataAccessConfig {

	/*
	 * This version of the the interface uses parameter name constants.  There are three reserved
	 * parameter name constants.
	 */
	/** Constant defining the parameter name for the connection string. */
	public static final String CONFIG_PARAMETER_CONNECTION_STRING = "CONFIG_PARAMETER_CONNECTION_STRING";
	/** Constant defining the parameter name for the username. */
	public static final String CONFIG_PARAMETER_CONNECTION_USERNAME = "CONFIG_PARAMETER_CONNECTION_USERNAME";
	/** Constant defining the parameter name for the password. */
	public static final String CONFIG_PARAMETER_CONNECTION_PASSWORD = "CONFIG_PARAMETER_CONNECTION_PASSWORD";

    /**
     * Returns the name of the environment this configuration is used for.
     * 
     * @return The string representing the environment name.
     */
	public String getEnvironment();
	
	/**
	 * This method returns the connectionString that should be used to establish connection/session
	 * to the data resource.
	 *
     * @return A String representing the connection to the data resource.
	 */
	public String getConnectionString();

    /**
     * This method returns the connections username that should be used to establish connection/session
     * to the data resource.
     *
     * @return A String representing the username required to obtain a data resource connection.
     */
	public String getConnectionUsername();

    /**
     * This method returns the connections password that should be used to establish connection/session
     * to the data resource.
     *
     * @return A String representing the password required to obtain a data resource connection.
     */
	public String getConnectionPassword();

    /**
     * Gets the parameters represented by this configuration object.
     *
     * @return A map holding the parameters (as key/value pairs) represented by this configuration
     *         object.
     */
	public Map<String,Object> getParameters();
    
    /**
     * This method is used to access the parameterName's value stored in the configuration
     * parameters represented by implementations or extensions of this interface.  If the name
     * does not exist in the parameters - an exception will be thrown.
     *
     * @param _paramName The String representing the name of the parameter to be returned.
     * 
     * @return The Object representing the value stored in the configuration
     *         parameter with the name _paramName.
     *
     * @throws CareAwareDataAccessException in the event that _paramName is not available.
     */
    public Object getParameter(String _paramName) throws CareAwareDataAccessException;

	/**
	 * Makes an instance of this interface's implementation that represents a duplication of the
	 * instance upon which the method was invoked.
	 *
	 * @return DataAccessConfig An exact copy of the instance upon which this method is executed.
	 */
	public DataAccessConfig copy();

}
