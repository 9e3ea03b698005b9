package com.ixravio.management.measurement.impl;

import com.ixravio.management.logging.ManagementLogger;
import com.ixravio.management.measurement.PrincipalProvider;
import com.ixravio.management.measurement.principal.PrincipalDelegate;
import com.ixravio.management.measurement.principal.PrincipalDelegateLoader;
import com.ixravio.management.util.WeakIdentityHashMap;

import java.security.AccessController;
import java.security.Principal;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.logging.Level;
import java.util.logging.Logger;

import javax.security.auth.Subject;

/**
 * Default principal provider. uses the PrincipalDelegate mechanism to collect
 * principal names.
 * 
 * 
 */
public class DefaultPrincipalProvider implements PrincipalProvider {

	private static final Logger logger = ManagementLogger
			.getLogger("com.ixravio.management.measurement.impl");

	/**
	 * Shared by all providers and keyed by Subject instance. Each subject's names are computed
	 * once, so principals added to that subject later are not reflected.
	 */
	private static final Map subjectPrincipals = new WeakIdentityHashMap();

	/**
	 * Limits logging to one message per run of consecutive failures. Any later success resets it,
	 * so the next failure is logged again.
	 */
	private boolean principalError = false;

	public DefaultPrincipalProvider() {
	}

	/**
	 * Returns null when no Subject is bound to the calling context or when reading it throws
	 * SecurityException.
	 */
	public final synchronized String[] getUserPrincipals() {
		Subject subject = null;
		String[] principals = null;
		try {
			// Get subject via JAAS
			subject = Subject.getSubject(AccessController.getContext());

			principals = getPrincipalsFromSubject(subject);
			principalError = false;
		} catch (SecurityException err) {
			if (!principalError) {
				// The method label "AbstractCheckpoint" is passed through as it stands to the log
				// record.
				logger
						.logp(
								Level.FINE,
								this.getClass().getName(),
								"AbstractCheckpoint",
								"Failed to retrieve userPrincipals",
								err);
				principalError = true;
			}
		}
		return principals;
	}

	/**
	 * Extract principal names from subject. This method extracts principal
	 * names using the PrincipalDelegate mechanism ensuring that domain
	 * principals are properly handled.
	 * 
	 * @param subject to process principal names from
	 * @return Array of principal names
	 */
	private static String[] getPrincipalsFromSubject(Subject subject) {
		// No subject gives null rather than an empty array. An empty array means a subject that
		// has no principals.
		if (subject == null) {
			return null;
		}

		String[] theUserPrincipals;
		// The lock is held only for map access. Two threads may both compute the names for one
		// subject; the last put wins, and both results are equal.
		synchronized (subjectPrincipals) {
			// pulled from local cache
			theUserPrincipals = (String[]) subjectPrincipals.get(subject);
		}

		if (theUserPrincipals == null) {
			// compute principals and cache them keyed by subject
			Set principals = subject.getPrincipals();
			List principalValues = new ArrayList(principals.size());
			Iterator it = principals.iterator();
			// The delegate decides whether names get a domain suffix, so cached names depend on
			// which delegate the loader picked.
			PrincipalDelegate delegate = PrincipalDelegateLoader.getInstance()
					.getPrincipalDelegate();
			while (it.hasNext()) {
				Principal principal = (Principal) it.next();
				principalValues.add(delegate.getName(principal));
			}
			theUserPrincipals = new String[principalValues.size()];
			principalValues.toArray(theUserPrincipals);
			synchronized (subjectPrincipals) {
				// This same array is handed to every later caller for this subject, so callers
				// must not modify it.
				subjectPrincipals.put(subject, theUserPrincipals);
			}
		}
		return theUserPrincipals;
	}
}
