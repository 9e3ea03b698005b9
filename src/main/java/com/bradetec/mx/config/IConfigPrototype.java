package com.bradetec.mx.config;

import java.util.Set;

/**
 * Instances created here stay synced to the prototype until unshared. getPrototypeInstances
 * returns them as a Set of IConfigElement.
 */
public interface IConfigPrototype extends IConfigElement {

    /**
     * Create and return a new instance of this prototype with the provided name.
     *
     * @param name New configuration element name
     * @return IConfigElement New configuration element
     * @throws ConfigServiceException if the new instance cannot be created
     */
    public IConfigElement newInstance(String name) throws ConfigServiceException;

    /**
     * Return a Set of IConfigElement's containing instances of this Config Prototype Object
     *
     * @return Set of IConfigElement's that are associated with this Config Prototype
     * @see IConfigPrototype
     */
    public Set getPrototypeInstances() throws ConfigServiceException;
}
