package com.ixravio.management.measurement.impl;

import com.ixravio.management.measurement.ClientDelegate;

/**
 * Default implementation of the ClientDelegate. This doesn't provide any sort
 * of client information (name or address).
 * 
 * 
 */
public class DefaultClientDelegateImpl implements ClientDelegate {

	/**
	 * Both getters always return null, so callers must treat the client address and name as
	 * unknown.
	 */
	public byte[] getClientIp() {
		return null;
	}

	public String getClientName() {
		return null;
	}

}
