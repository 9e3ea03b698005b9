package com.ixravio.management.measurement;

import java.util.Map;

/**
 * The <code>MeasurementPropertySource</code> interface implements one method
 * for retrieval of RTMS checkpoint properties. Such properties to be already
 * instantiated values, for example, a <code>java.net.InetAddress</code> should
 * already be discovered through the JVM.
 */
public interface MeasurementPropertySource {

    /**
     * Returns a map containing all properties. Requests for keys that are not
     * present will always return null. PropertyManager implementations can
     * choose not to return properties that a user has not specified in the
     * service file.
     * 
     * @return A map of non-null values
     */
    public Map getProperties();
}
