package com.ixravio.management.measurement;

/**
 * The <code>PrincipalProvider</code> SPI interface specifies a means of identifying
 * the current authenticated subject running in a process. Methods should return the
 * set of non-null principal names associated with the authenticated user (subject).
 * 
 * 
 *
 */
public interface PrincipalProvider {
	
	/**
	 * Method that returns the set of principal names (as String values) associated with the
	 * current authenticated user.
	 * 
	 * @return The set of names associated with this subject. Should not be null
	 */
	public String[] getUserPrincipals();
}
