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
     * @param _priority
     *            the priority
     * @param _channel
     *            this channel that the message was received on
     * @param _errorCode
     *            the error code to put in the reply content
     * @param _message
     *            the message to put in the reply content
     * @return the reply content based on the generator's encoding type
     */
    public Object generatePayload(short _priority, String _channel, long _errorCode, String _message);
}
