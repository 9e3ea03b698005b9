/*
 * Holds one service instance's reply to a status request as an immutable record: the caller
 * supplies identity, start time, memory figures, host and a ContextData, and the constructor adds
 * its own response timestamp. getPercentMemoryUsed derives a whole-number percentage from the two
 * memory fields. toString assembles a multi-line report in which each labelled line, and then the
 * whole block, is passed through the AbstractI18N templates.
 */
package com.ixravio.careaware.core.messages;

import com.ixravio.icommand.AbstractI18N;
import com.ixravio.icommand.ContextData;

/**
 * The in memory representation for the response to a Service Instance Status.
 * 
 */
public class ServiceInstanceStatus {

    private static final AbstractI18N i18n = new AbstractI18N(ServiceInstanceStatus.class);

    public static final String RESPONSE_STATUS_CHANNEL = "MONITORING.SERVICE.RESPONSE.";

    private final String requestID;
    private final String mfContainer;
    private final String serviceName;
    private final String instanceName;
    private final String serviceVMID;
    private final long serviceStartTime;
    private final long serviceResponseTime;
    private final long memoryUsage;
    private final long memoryMax;
    private final String hostName;

    private final ContextData properties;

    public ServiceInstanceStatus(
        String requestID, String mfContainer, String serviceName, String instanceName,
        String serviceVMID, long serviceStartTime, long memoryUsage, long memoryMax,
        String hostName, ContextData properties) {
        // The response time is taken when this object is built, in milliseconds since the epoch,
        // rather than being passed in, so it marks when the reply was created.
        this.serviceResponseTime = System.currentTimeMillis();
        this.requestID = requestID;
        this.mfContainer = mfContainer;
        this.serviceName = serviceName;
        this.instanceName = instanceName;
        this.serviceVMID = serviceVMID;
        this.serviceStartTime = serviceStartTime;
        this.memoryUsage = memoryUsage;
        this.memoryMax = memoryMax;
        this.hostName = hostName;
        // The ContextData reference given is stored as is and returned by getProperties.
        this.properties = properties;
    }

    /**
     * Uses integer division, so the result is truncated: usage 300 of max 1024 gives 30000 / 1024
     * = 29. A max of zero or less returns 100 instead of dividing, and usage above max gives a
     * value over 100.
     */
    public int getPercentMemoryUsed() {
        if (getMemoryMax() <= 0) {
            return 100;
        }
        return (int) (((getMemoryUsage() * 100) / getMemoryMax()));
    }

    public String getRequestID() {
        return requestID;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceVMID() {
        return serviceVMID;
    }

    public long getMemoryUsage() {
        return memoryUsage;
    }

    public long getMemoryMax() {
        return this.memoryMax;
    }

    public String getHostName() {
        return hostName;
    }

    public long getServiceResponseTime() {
        return serviceResponseTime;
    }

    public long getServiceStartTime() {
        return serviceStartTime;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder();
        // Lines are joined with CRLF, and the start and response times are printed as raw
        // millisecond counts.
        sb.append(this.getRequestID()).append("\r\n");
        sb.append(i18n.I18N("Container Name: {0}",new Object[]{getMfContainer()})).append("\r\n");        
        sb.append(this.getServiceName()).append(" : ").append(this.getServiceVMID()).append("\r\n");
        sb.append(i18n.I18N("Instance Name: {0}",new Object[]{getInstanceName()})).append("\r\n");  
        sb.append(i18n.I18N("Host Name: {0}",new Object[]{getHostName()})).append("\r\n");
        sb.append(i18n.I18N("Memory: {0} out of {1}",new Object[]{getMemoryUsage(),getMemoryMax()})).append("\r\n");
        sb.append(i18n.I18N("Service Response Time: {0}", new Object[]{getServiceResponseTime()})).append("\r\n");
        sb.append(i18n.I18N("Service Start Time: {0}", new Object[]{getServiceStartTime()})).append("\r\n");
       
        // The finished block is substituted into one more localized template, so the report is
        // translated at two levels. The properties are not part of the text.
        return i18n.I18N("Service Status Reply: \r\n{0}",new Object[]{sb.toString()});

    }

    /**
     * @return the mfContainer
     */
    public String getMfContainer() {
        return mfContainer;
    }

    /**
     * @return the instanceName
     */
    public String getInstanceName() {
        return instanceName;
    }

    public ContextData getProperties() {
        return properties;
    }
}
