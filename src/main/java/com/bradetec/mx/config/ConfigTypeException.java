package com.bradetec.mx.config;

/**
 * <code>ConfigTypeException</code> class provides an exception for configuration service
 * specific errors.
 */
public class ConfigTypeException extends ConfigServiceException
{
	//-----------------------------------------------------------------
	// PUBLIC CONSTANTS
	//-----------------------------------------------------------------

    /** Resource description for codes and exceptions */
	public static final String CONFIG_TYPE_ERRORS = 
        "com.bradetec.mx.config.ConfigTypeErrors";

	//**********************************************************************
	// PUBLIC CONSTRUCTORS
	//*********************************************************************/

	/**
  	 * @param errorKey the error key to find the uri template in the resources
  	 * @param errorArgs the error arguments, may be <code>null</code> 
  	 * @param ex the linked exception, may be <code>null</code> 
	 */
	public ConfigTypeException(String errorKey, 
							  Object[] errorArgs,
							  Exception ex)
	{
		// Every constructor ends up here, so error keys are always looked up in the
		// CONFIG_TYPE_ERRORS resource.
		super(CONFIG_TYPE_ERRORS, errorKey, errorArgs, ex);
    }

	/**
  	 * @param errorKey the error key to find the uri template in the resources
  	 * @param errorArgs the error arguments, may be <code>null</code> 
	 */
	public ConfigTypeException(String errorKey, 
							  Object[] errorArgs)
	{
		// No linked exception.
		this(errorKey, errorArgs, null);
    }

	/**
  	 * @param errorKey the error key to find the uri template in the resources
  	 * @param ex the linked exception, may be <code>null</code> 
	 */
	public ConfigTypeException(String errorKey, 
							  Exception ex)
	{
		// No message arguments.
		this(errorKey, null, ex);
    }

	/**
  	 * @param errorKey the error key to find the uri template in the resources
	 */
	public ConfigTypeException(String errorKey)
	{
		// Neither message arguments nor a linked exception.
		this(errorKey, null, null);
    }
}
