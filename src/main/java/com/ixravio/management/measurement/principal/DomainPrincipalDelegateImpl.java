package com.ixravio.management.measurement.principal;

import com.ixravio.system.enterprise.security.jaas.DomainPrincipal;

import java.security.Principal;

/**
 * Returns the name from the Principal, which may be a domain qualified name, e.g., user@domain
 * Only used if the DomainPrincipal class is available.
 *
 * 
 */
public class DomainPrincipalDelegateImpl implements PrincipalDelegate {

	/**
	 * Gets the domain qualified name, e.g., user@domain from if DomainPrincipal and otherwise just the name.
	 *
	 * @param principal to get the name of
	 * @return name of the principal
	 */
	public String getName(final Principal principal) {
		// For a DomainPrincipal named "user" in domain "example", this returns "user@example". A
		// null domain is appended as "null".
		if (principal instanceof DomainPrincipal) {
			return new StringBuffer()
					.append(principal.getName()).append('@')
					.append(((DomainPrincipal) principal).getDomain())
							.toString();
		}
		// Principal must not be null for either branch.
		return principal.getName();
	}
}
