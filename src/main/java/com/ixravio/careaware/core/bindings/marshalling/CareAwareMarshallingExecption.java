package com.ixravio.careaware.core.bindings.marshalling;

import com.ixravio.careaware.core.CareAwareException;

/**
 * Checked failure of a {@link ServiceMarshaller}: an object that cannot be serialized or
 * deserialized, or a custom marshaller that cannot be found or made. The error code tells which.
 */
public class CareAwareMarshallingExecption extends CareAwareException {

	static final long serialVersionUID = -3753873455031744239L;

	public CareAwareMarshallingExecption(String reason) {
		super(reason);
	}

	public CareAwareMarshallingExecption(String reason, long errorCode) {
		super(reason, errorCode);
	}

	public CareAwareMarshallingExecption(String reason, Throwable cause) {
		super(reason, cause);
	}

	public CareAwareMarshallingExecption(String reason, Throwable cause, long errorCode) {
		super(reason, cause, errorCode);
	}
}
