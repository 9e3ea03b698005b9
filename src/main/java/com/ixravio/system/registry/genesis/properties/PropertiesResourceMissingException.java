package com.ixravio.system.registry.genesis.properties;

import com.ixravio.system.registry.RegistryException;

/**
 * <code>PropertiesResourceMissingException</code> represents the failure
 * reported when one or more registry definition files are missing.
 */
@Deprecated
public class PropertiesResourceMissingException
extends RegistryException
{
    /**
     * UID necessary for serialization.
     */
    private static final long serialVersionUID = 1923503176996759031L;
    
    /**
     * Holds the resource.
     */
    private String resource;
    
    /**
     * Construct a <code>PropertiesResourceMissingException</code> instance.
     */
    public PropertiesResourceMissingException(String resource)
    {
        this.resource = resource;
    }

    /**
     * @see com.ixravio.system.registry.RegistryException#getMessage()
     */
    public String getMessage()
    {
        // The message reads "<resource>: resource is missing". A null resource is printed as
        // "null".
        StringBuffer message = new StringBuffer(128);
        
        message.append(getResource());
        message.append(": resource is missing");
        return message.toString();
    }
    
    /**
     * Reports the resource.
     */
    public String getResource()
    {
        return resource;
    }
}
