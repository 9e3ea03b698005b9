package com.bradetec.mq.common.runtime;

import java.io.Serializable;

/**
 * A destination as a broker reports it: by name, or by its routing node and subject.
 */
public interface IDestination extends Serializable
{
    /**
     * @return the name, or null for a destination given by subject
     */
    public String getDestination();

    public byte[] getSubject();

    /**
     * @return the routing node name, or null
     */
    public String getRouting();
}
