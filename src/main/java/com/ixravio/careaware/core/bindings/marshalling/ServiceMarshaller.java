package com.ixravio.careaware.core.bindings.marshalling;

/**
 * Turns the payloads of service requests and replies into their form on the bus and back, in a
 * given encoding ("ENCODING_XML" or "ENCODING_SRV3").
 */
public interface ServiceMarshaller {

	/** Returns the object in its bus form (a String or a byte[]). */
	public Object serialize(Object _obj, Class _clazz, String _encoding) throws CareAwareMarshallingExecption;

	/** Returns the object read from its bus form. */
	public Object deserialize(Object _obj, Class _clazz, String _encoding) throws CareAwareMarshallingExecption;

	/** Registers the custom serializer of the class for the encoding. */
	public void loadCustomClassSerializer(Class _clazz, String _encoding) throws CareAwareMarshallingExecption;

	/** Registers the custom deserializer of the class for the encoding. */
	public void loadCustomClassDeserializer(Class _clazz, String _encoding) throws CareAwareMarshallingExecption;
}
