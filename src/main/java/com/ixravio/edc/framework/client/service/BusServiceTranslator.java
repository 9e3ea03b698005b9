package com.ixravio.edc.framework.client.service;

/**
 * Translator interface to marshall/de-marshall data (arguments/return value) to a remote service
 * and from its String and byte[] wire-formats.
 */
@Deprecated
public interface BusServiceTranslator
{
    /**
     * Initialize this instance. This method should be called one time before calling serialize or deserialize for each instance.
     *
     * @throws BusServiceException
     */
    void initialize()
    throws BusServiceException;
    /**
     * This method marshalls data into a String or byte[] for transmission.
     *
     * @param _source The object to marshall. May be null.
     * @return The object marshalled to a String or byte[]. The value returned by this method may be null.
     * @throws BusServiceException Thrown when an error occurs converting the source Object to a String or byte[].
     */
    Object serialize(final Object _source)
    throws BusServiceException;

    /**
     * This method marshalls data into a byte[] for transmission.
     *
     * @param _source The object to marshall. May be null.
     * @param _serviceStatus The service status to set.
     * @return The object marshalled to a String or byte[]. The value returned by this method may be null.
     * @throws BusServiceException Thrown when an error occurs converting the source Object to a String or byte[].
     */
    Object serialize(final Object _source, BusServiceStatus _serviceStatus)
        throws BusServiceException;

    /**
     * This method de-marshalls data from a String or byte[]. The data marshalled here may be the Java object representing the status of the services processing.
     * The Object returned by this method may be null.
     *
     * @param _source The object to de-marshall (should be a byte[] or String).
     * @return The object de-marshalled from _source. The value returned by this method may be null.
     * @throws BusServiceException Thrown when an error occurs converting the source String or byte[] to an Object.
     */
    Object deserialize(final Object _source)
    throws BusServiceException;

    /**
     * Get the encoding, used by serialize to specify intent when converting from an object to String or byte[] wire-format.
     *
     * @return the encoding
     */
    String getEncoding();

    /**
     * Set the service payload object. The payload object is the object that is returned from the method deserialize by the ServicePayload
     * value member.
     *
     * @param _payload The payload to set.
     */
    void setServicePayload(final Object _payload);

     /**
     * Get the payload object. The service payload object is the object that is returned
     * from the method deserialize by the ServicePayload value member.
     *
     * @return The payload object. The value returned by this method may be null.
     */
    Object getServicePayload();

     /**
     * Get the service status object. The status object is the object that is returned from the method deserialize by the ServiceStatus value member.
     *
     * @return The service status object. The value returned by this method may be null.
     */
    BusServiceStatus getServiceStatus();
}
