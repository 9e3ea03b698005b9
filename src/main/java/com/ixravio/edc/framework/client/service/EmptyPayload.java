package com.ixravio.edc.framework.client.service;

/**
 * Empty paylod class to be used when a payload class is not needed. This makes it so that the payload result does not need to be interpreted.
 */
@Deprecated
public class EmptyPayload
{
    /**
     * Constructor.
     * 
     */
    public EmptyPayload()
    {
    }
}
