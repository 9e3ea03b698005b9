package com.ixravio.management.util;

import com.ixravio.system.util.ServiceProviderLookupFacility;

/**
 * Finds the implementation classes of a service, as named in the class path resources
 * META-INF/services/&lt;service class name&gt;.
 */
public final class ServiceLookup {

    private ServiceLookup() {
    }

    /**
     * @return the first implementation found through the thread's context class loader
     * @throws ServiceLookupException if there is none
     */
    public static Class lookup(Class service) throws ServiceLookupException {
        return listAll(service)[0];
    }

    /**
     * @return the first implementation found through the given class loader
     * @throws ServiceLookupException if there is none
     */
    public static Class lookup(Class service, ClassLoader loader) throws ServiceLookupException {
        return listAll(service, loader)[0];
    }

    /**
     * @return every implementation found through the thread's context class loader
     * @throws ServiceLookupException if there is none
     */
    public static Class[] listAll(Class service) throws ServiceLookupException {
        return found(service, ServiceProviderLookupFacility.lookupServiceProviders(service));
    }

    /**
     * @return every implementation found through the given class loader
     * @throws ServiceLookupException if there is none
     */
    public static Class[] listAll(Class service, ClassLoader loader) throws ServiceLookupException {
        return found(service, ServiceProviderLookupFacility.lookupServiceProviders(service, loader));
    }

    private static Class[] found(Class service, Class[] providers) throws ServiceLookupException {
        if (providers.length == 0) {
            throw new ServiceLookupException("No implementation of " + service.getName() + " found");
        }
        return providers;
    }
}
