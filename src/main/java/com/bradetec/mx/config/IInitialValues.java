package com.bradetec.mx.config;

import java.io.File;

/**
 * <code>IInitialValues</code> holds the initial configuration values
 * of a config type.
 */

public abstract interface IInitialValues
{

    /**
     * Get the type for this IInitialValues.
     * @return the name of the config type controlled by this IInitialValues.
     */
    public abstract String getType();

    /**
     * Get the version of the config type controlled by this IInitialValues.
     */
    public abstract String getVersion();

    /**
     * Determine whether this IInitialValues was created from scratch, instead of being loaded
     * from an existing element.
     * @return  true if this IInitialValues was created from scratch.
     */
    public abstract boolean isNew();

    /**
     * Get the value of the attribute at the specified ConfigPath.
     * @param  path  The IConfigPath of the configuration attribute whose value is desired.
     */
    public abstract Object get (IConfigPath path);
    
    /**
     * Set the initial value of the configuration attribute at the given path.
     *
     * @param  path  The IConfigPath of the configuration attribute whose value is to be set.
     * @param  value The initial value of the configuration attribute.
     */
    public abstract void set (IConfigPath path, Object value);
    /**
     * Remove the initial value of the configuration attribute at the given path.
     *
     * @param  path  The IConfigPath of the configuration attribute
     * @return the previous value if any
     */
    public abstract Object remove (IConfigPath path);
    
    /**
     * Validate all initial configuration values in this object.
     */
    public abstract void validate() throws ConfigServiceException;
	
    /**
    * Save these initial values.
	*/
    public abstract void save() throws Exception;
	 
    /**
    * Save these initial values to the given file.
	*/
    public abstract void saveAs(File file) throws Exception;
	 
 	
}
