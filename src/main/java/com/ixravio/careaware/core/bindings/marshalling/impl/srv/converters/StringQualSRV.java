/*
 * Maps one String to and from the "str" field of an SRV Instance, naming the StringQual struct in
 * the CoreStructs.csa resource.
 */
package com.ixravio.careaware.core.bindings.marshalling.impl.srv.converters;

import com.ixravio.edc.framework.client.service.BusServiceException;
import com.ixravio.edc.framework.client.service.srv.AbstractSRVBusServiceTranslator;
import com.ixravio.system.enterprise.data.Instance;

/**
 * SRV Marshaler for ibus services that use StringQuals
 */
public class StringQualSRV extends AbstractSRVBusServiceTranslator {

	protected String getCSAResourceName() {
		return "com/ixravio/careaware/core/bindings/marshalling/impl/srv/CoreStructs.csa";
	}

	protected String getMarshalledStructName() {
		return "StringQual";
	}

	


	
	
	
	@Override
	public Object unmarshall(Instance _inst) throws BusServiceException {
		// Reads back the same "str" field that marshall writes.
		return _inst.getString("str");
	}



	public void marshall(Object _obj, Instance _inst)
			throws BusServiceException {
		// A non-String _obj fails this cast with ClassCastException, while null passes the cast.
		_inst.setString("str", (String)_obj);
	}

}
