package com.ixravio.careaware.ibus.data.serialize;

/**
 * Turns the payloads of service requests and replies into the bytes of one encoding and back. A
 * serializer is a service provider of this interface; {@code DataSerializerLoader} finds it by its
 * encoding.
 */
public interface DataSerializer {

    /**
     * @return the name of the encoding, sent along with the data
     */
    String getEncoding();

    /**
     * @return the encoded object, a String or a byte array
     */
    Object serialize(Object object) throws DataSerializationException;

    Object deserialize(byte[] data) throws DataSerializationException;
}
