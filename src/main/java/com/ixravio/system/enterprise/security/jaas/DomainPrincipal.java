package com.ixravio.system.enterprise.security.jaas;

import java.security.Principal;

/**
 * A principal that belongs to a domain.
 */
public interface DomainPrincipal extends Principal {

    /**
     * @return the name of the principal's domain
     */
    String getDomain();
}
