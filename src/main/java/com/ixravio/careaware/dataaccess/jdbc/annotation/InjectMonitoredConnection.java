package com.ixravio.careaware.dataaccess.jdbc.annotation;

import com.ixravio.careaware.ibus.core.bind.annotation.InjectableAnnotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @deprecated
 * Specifies that a connection should be monitored using a delegate. See
 * {@link com.ixravio.careaware.datamodel.monitoring.MonitorDelegate}.
 */
@InjectableAnnotation
@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.PARAMETER, ElementType.FIELD})
@Deprecated
public @interface InjectMonitoredConnection {
    
    /**
     * This allows the users to specify that the delegate should sync on the connection as opposed
     * to 'this'.
     * 
     * @return the desired synchronization semantics.
     */
    SyncObject sync();
    
    // THIS can be used only when the loader can resolve an owner object; otherwise the lookup
    // fails.
    public enum SyncObject { CONNECTION, THIS };
    
}
