package com.ixravio.management.measurement.principal;

import java.security.Principal;

/**
 * Returns principal's name.
 * 
 * 
 */
public class PrincipalDelegateImpl implements PrincipalDelegate {

	/**
	 * Returns the plain name of the Principal.
	 * 
	 * @param principal to pull the name from
	 * @return String name of the principal
	 */
	public String getName(final Principal principal) {
		// Principal must not be null. The name is returned without any domain qualification.
		return principal.getName();
	}
}
