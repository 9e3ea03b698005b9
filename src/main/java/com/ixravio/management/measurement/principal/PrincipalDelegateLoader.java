package com.ixravio.management.measurement.principal;

/**
 * Loads a PrincipalDelegate instance for resolving principal names.
 * 
 */
public class PrincipalDelegateLoader {
	private PrincipalDelegate principalDelegate;

	/**
	 * Created lazily under the class lock in getInstance. The chosen delegate then stays fixed for
	 * the life of this class.
	 */
	private static PrincipalDelegateLoader principalDelegateLoader = null;

	/**
	 * Constructor selects the domain aware delegate if the DomainPrincipal
	 * class is available.
	 */
	private PrincipalDelegateLoader() {
		// Check whether the DomainPrincipal class can be loaded
		try {
			// Only tests that the class is present. DomainPrincipalDelegateImpl references
			// DomainPrincipal directly, so it is instantiated only after this check succeeds.
			Class.forName("com.ixravio.system.enterprise.security.jaas.DomainPrincipal");
			principalDelegate = new DomainPrincipalDelegateImpl();
		} catch (ClassNotFoundException err) {
			principalDelegate = new PrincipalDelegateImpl();
		}
	}

	/**
	 * Returns the lazily created singleton instance.
	 *
	 * @return PrincipalDelegateLoader
	 */
	public static synchronized PrincipalDelegateLoader getInstance() {
		if (principalDelegateLoader == null) {
			principalDelegateLoader = new PrincipalDelegateLoader();
		}

		return principalDelegateLoader;
	}

	/**
	 * @return the principalDelegate
	 */
	public PrincipalDelegate getPrincipalDelegate() {
		return principalDelegate;
	}
}
