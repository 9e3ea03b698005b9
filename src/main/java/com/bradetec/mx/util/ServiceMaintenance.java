package com.bradetec.mx.util;

/**
 * The work a ServiceMaintainer does on a service. A maintenance returns the failure, or null when
 * the service is accessible.
 */
public interface ServiceMaintenance
{
    Exception doMaintenance();

    Exception doMaintenance(String contextID);

    void onAccessibilityChange(boolean isAccessible);

    void setException(Exception e);
}
