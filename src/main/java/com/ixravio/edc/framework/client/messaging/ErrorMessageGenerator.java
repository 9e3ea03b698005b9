package com.ixravio.edc.framework.client.messaging;

/**
 * An interface for adding functionality to the message generators. Message
 * generator classes that implement this interface will be able to plugin
 * additional encoding types.
 */

@Deprecated
public interface ErrorMessageGenerator {

    /**
     * Gets the encoding handled by this generator
     * 
     * @return the encoding of the generator
     */
    public String getEncoding();

    /**
     * Generates a reply content object based on the given information
     * 
     * @param _status
     *            the transaction status to put in the reply content
     * @param _detail
     *            the status detail to put in the reply content
     * @param _errorCode
     *            the error code to put in the reply content
     * @param _payloadClass
     *            the payload class to put in the reply content
     * @return the reply content based on the generator's encoding type
     */
    public Object generatePayload(short _status, String _detail, long _errorCode, String _payloadClass);
}
