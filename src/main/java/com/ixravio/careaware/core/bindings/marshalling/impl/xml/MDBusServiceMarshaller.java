package com.ixravio.careaware.core.bindings.marshalling.impl.xml;

import com.ixravio.careaware.core.bindings.marshalling.CareAwareMarshallingExecption;
import com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller;
import com.ixravio.careaware.core.bindings.marshalling.impl.srv.MDBusServiceSRVMarshaller;
import com.ixravio.system.i18n.util.ResourceAssistant;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.Map;

/**
 * Marshaller implementation for ibus services that support xml and srv marshalling. 
 * Calls are delegated to an encoding specific marshaller ("ENCODING_XML" or
 * "ENCODING_SRV3"); xml is used when no encoding is given.
 * 
 * @deprecated Use the new Serialzer Interfaces
 */
@Deprecated
public class MDBusServiceMarshaller implements ServiceMarshaller {

	
	/**
	 * Map of encoding specific message marshallers.
	 */
	final static Map<String,ServiceMarshaller>  m_encodingMarshallers = 
		new HashMap<String,ServiceMarshaller>();
	
	
	/**
	 * Gets the encoding specific message marshaller for a given encoding.
	 * @param _encoding The encoding.
	 * @return The encoding specific message marshaller or null if there is no marshaller
	 *  for the encoding.
	 */
	private static synchronized ServiceMarshaller getEncodingServiceMarshaller(String _encoding){
		//use xml when no encoding is given
		if(_encoding == null){
			_encoding = "ENCODING_XML";
		}
		//see if we already have a marshaller for this encoding
		ServiceMarshaller marshaller = m_encodingMarshallers.get(_encoding);
		//if we don't have one
		if(marshaller == null){
			//create the marshaller for the encoding as appropriate
			//check for srv
			if(_encoding.equals("ENCODING_SRV3")){
				//create a new srv marshaller
				marshaller = new MDBusServiceSRVMarshaller();
				//save for future use
				m_encodingMarshallers.put(_encoding, marshaller);
			}else if(_encoding.equals("ENCODING_XML")){
				//create a new xml marshaller
				marshaller = new MDBusServiceXMLMarshaller();
				//save for future use
				m_encodingMarshallers.put(_encoding, marshaller);
			}
		}
		return marshaller;
	}
	
	
	
	
	public Object serialize(final Object _obj, Class _clazz) throws CareAwareMarshallingExecption {
		//serialize using xml by default
		return serialize(_obj,_clazz,"ENCODING_XML");
	}

	public Object deserialize(final Object _obj, Class _clazz) throws CareAwareMarshallingExecption {
		//deserialize using xml by default
		return deserialize(_obj,_clazz,"ENCODING_XML");
	}

	
	
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller#serialize(java.lang.Object,
	 *      java.lang.Class, java.lang.String)
	 */
	@Override
	public Object serialize(final Object _obj, Class _clazz, String _encoding) throws CareAwareMarshallingExecption {
		//get the encoding marshaller.
		ServiceMarshaller marshaller = getEncodingServiceMarshaller(_encoding);
		//if we don't have a marshaller for the encoding
		if(marshaller == null){
			throw new CareAwareMarshallingExecption(resource(".error.noMarshallerForEncoding", _encoding), 205L);
		}
		//serialize
		return marshaller.serialize(_obj, _clazz, _encoding);
	}
	/*
	 * (non-Javadoc)
	 * 
	 * @see com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller#deserialize(java.lang.Object,
	 *      java.lang.Class, java.lang.String)
	 */
	@Override
	public Object deserialize(final Object _obj, Class _clazz, String _encoding) throws CareAwareMarshallingExecption {
		//get the encoding marshaller.
		ServiceMarshaller marshaller = getEncodingServiceMarshaller(_encoding);
		//if we don't have a marshaller for the encoding
		if(marshaller == null){
			throw new CareAwareMarshallingExecption(resource(".error.noMarshallerForEncoding", _encoding), 204L);
		}
		//deserialize
		return marshaller.deserialize(_obj, _clazz, _encoding);
	}
	
	/**
	 * Register custom class serializer for xml
	 * @param _clazz Class type to check for custom converter
	 * @throws CareAwareMarshallingExecption
	 * @deprecated leaving for backwards compatibility
	 */
	@Deprecated
	public void loadCustomClassSerializer(Class _clazz) throws CareAwareMarshallingExecption {
		loadCustomClassSerializer(_clazz,"ENCODING_XML");
		try{
			loadCustomClassSerializer(_clazz,"ENCODING_SRV3");
		}catch(Throwable t){
			//do nothing as the encoding marshaller may not exist.
		}
	}

	/**
	 * Register custom class deserializer for xml.
	 * @param _clazz Class type to check for custom converter
	 * @throws CareAwareMarshallingExecption
	 * @deprecated leaving for backwards compatibility
	 */
	@Deprecated
	public void loadCustomClassDeserializer(Class _clazz) throws CareAwareMarshallingExecption {
		loadCustomClassDeserializer(_clazz,"ENCODING_XML");
		try{
			loadCustomClassDeserializer(_clazz,"ENCODING_SRV3");
		}catch(Throwable t){
			//do nothing as the encoding marshaller may not exist.
		}
	}
	
	/* (non-Javadoc)
	 * @see com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller#loadCustomClassSerializer(java.lang.Class, java.lang.String)
	 */
	@Override
	public void loadCustomClassSerializer(Class _clazz, String _encoding) throws CareAwareMarshallingExecption {
		
		//get the encoding marshaller.
		ServiceMarshaller marshaller = getEncodingServiceMarshaller(_encoding);
		//if we don't have a marshaller for the encoding
		if(marshaller == null){
			throw new CareAwareMarshallingExecption(resource(".error.noMarshallerForEncoding", _encoding), 205L);
		}
		//load the custom serializer for the encoding
		marshaller.loadCustomClassSerializer(_clazz, _encoding);
	}
	
	/**
	 * Should the XML Marshaller create references ?
	 * 
	 * Default: references are enabled.
	 * @param _noReferences
	 * @deprecated leaving for backwards compatibility
	 */
	@Deprecated
	public void setNoReferences(boolean _noReferences) throws CareAwareMarshallingExecption {
		setNoReferences(_noReferences,"ENCODING_XML");
	}
	/**
	 * Should the XML Marshaller create references ?
	 * 
	 * Default: references are enabled.
	 * @param _noReferences
	 * @param _encoding
	 */
	public void setNoReferences(boolean _noReferences, String _encoding) throws CareAwareMarshallingExecption {
		//get the encoding marshaller.
		ServiceMarshaller marshaller = getEncodingServiceMarshaller(_encoding);
		//if we don't have a marshaller for the encoding
		if(marshaller == null){
			throw new CareAwareMarshallingExecption(resource(".error.noMarshallerForEncoding", _encoding), 204L);
		}
		//check if we're xml
		if(marshaller instanceof MDBusServiceXMLMarshaller){
			MDBusServiceXMLMarshaller marsh = (MDBusServiceXMLMarshaller)marshaller;
			//set no refs on xml marshaller
			marsh.setNoReferences(_noReferences);
		}
	}
	/* (non-Javadoc)
	 * @see com.ixravio.careaware.core.bindings.marshalling.ServiceMarshaller#loadCustomClassDeserializer(java.lang.Class, java.lang.String)
	 */
	@Override
	public void loadCustomClassDeserializer(Class _clazz, String _encoding) throws CareAwareMarshallingExecption {
		//get the encoding marshaller.
		ServiceMarshaller marshaller = getEncodingServiceMarshaller(_encoding);
		//if we don't have a marshaller for the encoding
		if(marshaller == null){
			throw new CareAwareMarshallingExecption(resource(".error.noMarshallerForEncoding", _encoding), 204L);
		}
		//load the custom deserializer for the encoding
		marshaller.loadCustomClassDeserializer(_clazz, _encoding);
	}

	



	private static String resource(final String key, final Object... args) {
		//build up our class specific key
		final String msg = ResourceAssistant.getString(MDBusServiceMarshaller.class.getName() + key);
		//apply any message params as needed
		return MessageFormat.format(msg, args);
	}
}
