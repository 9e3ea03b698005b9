/*
 * Converts between an SRV Instance and an EmptyPayload, naming the StringQual struct in the
 * CoreStructs.csa resource. Unmarshalling ignores the instance's content and returns a new
 * EmptyPayload, while marshalling writes nothing.
 */
package com.ixravio.careaware.core.bindings.marshalling.impl.srv.converters;

import com.ixravio.careaware.core.messages.EmptyPayload;
import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.service.srv.AbstractSRVBusServiceTranslator;
import com.ixravio.system.enterprise.data.Instance;

/**
 * SRV Marshaler for ibus services that use EmptyPayload
 */
public class EmptyPayloadSRV extends AbstractSRVBusServiceTranslator {

	protected String getCSAResourceName() {
		return "com/ixravio/careaware/core/bindings/marshalling/impl/srv/CoreStructs.csa";
	}

	protected String getMarshalledStructName() {
		return "StringQual";
	}

	


	
	
	
	@Override
	public Object unmarshall(Instance _inst) throws BusServiceException {
		// No field of _inst is read, so every call yields a new empty object whatever the instance
		// holds.
		return new EmptyPayload();
	}



	/**
	 * _obj is neither checked nor cast, and _inst is left as it was.
	 */
	public void marshall(Object _obj, Instance _inst)
			throws BusServiceException {
		//do nothing
	}

}
