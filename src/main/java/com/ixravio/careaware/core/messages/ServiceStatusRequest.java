package com.ixravio.careaware.core.messages;

/**
 * An in memory representation of a request the Monitoring Service makes to check to see if a
 * service is up, running, and ready to receive transaction requests.
 * 
 */
public class ServiceStatusRequest {

    private final String requestID;

    public static final String REQUEST_STATUS_CHANNEL = "MONITORING.CAREAWARESERVICE.REQUESTFORSTATUS";

    private final String responseChannel;

    private final long requestTime;

    /**
     * requestTime is taken from the clock at construction, in epoch milliseconds, rather than
     * passed in. It marks when this object was created.
     */
    public ServiceStatusRequest(String requestID, String responseChannel) {
        requestTime = System.currentTimeMillis();
        this.requestID = requestID;
        this.responseChannel = responseChannel;
    }

    public String getRequestID() {
        return requestID;
    }

    public String getResponseChannel() {
        return responseChannel;
    }

    public long getRequestTime() {
        return requestTime;
    }

}
