package com.ixravio.careaware.core.bindings;

/**
 * Additional features for {@link com.ixravio.careaware.core.bindings.ServiceMessagePublisher ServiceMessagePublisher}.
 * 
 *
 */
public interface ServiceMessagePublisher2 extends ServiceMessagePublisher {


    /**
     * This method for publishing <i>small</i> string data only.
     *
     * @param data String data being published to the channel/bus
     */
    @Deprecated
    public void publishData(String data)
    throws CareAwareBindingException;

    /**
     * This method for publishing <i>small</i> string data only.
     *
     * @param data String data being published to the channel/bus
     * @param sourceApplicationName name of original <i>source</i> application/service.
     */
    public void publishData(String data, String sourceApplicationName)
    throws CareAwareBindingException;

    /**
     * This method for publishing (possibly) <i>large</i> binary data encoded with MIME.
     *
     * @param data
     * @param sourceApplicationName name of original <i>source</i> application/service.
     */
    public void publishData(byte[] data, String sourceApplicationName)
    throws CareAwareBindingException;
}
