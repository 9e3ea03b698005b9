package com.ixravio.management.measurement.rule;

import com.ixravio.management.measurement.comm.CommunicationException;
import com.ixravio.management.measurement.comm.MeasurementConnection;

/**
 * This will be the interface that allows a pluggable interface for
 * service operations that can be executed from the server.
 * 
 *
 */
public interface ServiceRule {
    /**
     * This executes the data specified on the object passed through. Pass
     * in an object, do stuff.
     * 
     * @param data Object to process
     */
    public void execute(Object data) throws CommunicationException;
    
    /**
     * This gets the associated connection. Anything using a ServiceRule
     * should ensure that a connection has been established. So calling this method
     * any time after that will return the valid connection instance.
     * 
     * @return MeasurementConnection connection associated with this rule
     */
    public MeasurementConnection getConnection();
    
    /**
     * This gets version information about the rule.
     * 
     * @return Object version object
     */
    public Object getVersion();
}
