package com.ixravio.careaware.core.bindings;

/**
 * Handle for sending data on a channel. Publishers from ServiceBindings.createMessagePublisher
 * must be closed by the caller.
 */
public interface ServiceMessagePublisher {

    /** Publishes data so that message consumers can receive the data using callback methods
     * registered with the {@link com.ixravio.careaware.service.Service Service} object. Should have
     * the same payload object class as the services receiving publication.
     *
     * @param data
     * @param _ICAT
     * @throws CareAwareBindingException
     * @deprecated - Use {@link #publishData(Object, Class, String)} instead.
     */
    @Deprecated
    public void publishData(Object data, Class<?> _ICAT)
    throws CareAwareBindingException;

    /** Publishes data so that message consumers can receive the data using callback methods
     * registered with the {@link com.ixravio.careaware.service.Service Service} object. Should have
     * the same payload object class as the services receiving publication.
     *
     * @param data
     * @param _ICAT
     * @param sourceApplicationName
     * @throws CareAwareBindingException
     */
    public void publishData(Object data, Class<?> _ICAT, String sourceApplicationName)
    throws CareAwareBindingException;

    /** Releases any resources used by the publisher. Must be called by any application that uses the
     * ServiceBindings.createMessagePublisher(String, short) method to create a publisher.
     */
    public void close()
    throws CareAwareBindingException;

    public String getChannel();

    public String getEvn();

    /**
     * Per ServiceBindings, the priority given at creation does not choose the bus. All messages
     * are sent on the REALTIME bus.
     */
    public short getPriority();
}
