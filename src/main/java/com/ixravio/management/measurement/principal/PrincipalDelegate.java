package com.ixravio.management.measurement.principal;

import java.security.Principal;

/**
 * Interface that allows interception of Principal to allow domain qualification.
 * 
 * 
 */
public interface PrincipalDelegate {
	
	/**
	 * Pull and a properly domain qualified principal name out of the Principal.
	 *
	 * @param principal to extract name from.
	 * @return name, domain qualified if possible.
	 */
	String getName(final Principal principal);
}
