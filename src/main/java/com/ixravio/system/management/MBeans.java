package com.ixravio.system.management;

import java.lang.management.ManagementFactory;

import javax.management.InstanceNotFoundException;
import javax.management.JMException;
import javax.management.MBeanRegistrationException;
import javax.management.MBeanServer;
import javax.management.ObjectName;

/**
 * Registers MBeans with the platform MBean server.
 */
public final class MBeans {

    /**
     * Registers the MBean under the given name with the platform MBean server.
     * 
     * @return the handle that unregisters it again
     * @throws JMException if the server refuses it, for example because the name is taken
     */
    public static Registration register(Object mbean, final ObjectName name) throws JMException {
        final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
        final ObjectName registered = server.registerMBean(mbean, name).getObjectName();
        return new Registration() {
            @Override
            public void unregister() {
                try {
                    server.unregisterMBean(registered);
                }
                catch (InstanceNotFoundException e) {
                    // already gone
                }
                catch (MBeanRegistrationException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private MBeans() {}
}
