package com.ixravio.edc.framework.client;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * This class manages environment specific caches and retrieves resources cached within these caches based on environment names.
 * An environment is an area where connections are made using a specific set of settings.
 * 
 * The class holds the known environment specific caches. This enables library writers to maintain multiple connections
 * and recall resources based on given environment names.
 */
@Deprecated
public class EDCContextManager {

    /**
     * This key indicates that one should create or retrieve a cached connection manager
     */
    public static final String CONTEXT_BUS_CONNECTION_MANAGER = "CONTEXT_BUS_CONNECTION_MANAGER";

    /**
     * This key indicates that one should create or retrieve a cached MDS toolkit object
     */
    public static final String CONTEXT_MDS_TOOLKIT = "CONTEXT_MDS_TOOLKIT";

    /**
     * This key indicates that one should look up and create or retrieve a cached MDS service instance
     */
    public static final String CONTEXT_MDS_SERVICES = "CONTEXT_MDS_SERVICES";

    /**
     * This key indicates that one should create or retrieve a cached CCM toolkit object
     */
    public static final String CONTEXT_CCM_TOOLKIT = "CONTEXT_CCM_TOOLKIT";

    /**
     * This key indicates that one should look up and create or retrieve a cached CCM service instance
     */
    public static final String CONTEXT_CCM_SERVICES = "CONTEXT_CCM_SERVICES";

    /**
     * This key indicates that one should create or retrieve a cached Map of request handler conduits
     */
    public static final String CONTEXT_REQUEST_HANDLER_CONDUITS = "CONTEXT_REQUEST_HANDLER_CONDUITS";

    /**
     * This key indicates that one should create or retrieve a cached request handler dispatcher instance
     */
    public static final String CONTEXT_REQUEST_HANDLER_DISPATCHER = "CONTEXT_REQUEST_HANDLER_DISPATCHER";

    /**
     * This key indicates that one should create or retrieve a cached map of publish subscribe producers
     */
    public static final String CONTEXT_DATA_PS_PRODUCERS = "CONTEXT_DATA_PS_PRODUCERS";

    /**
     * This key indicates that one should create or retrieve a cached map of publish subscribe consumers
     */
    public static final String CONTEXT_DATA_PS_CONSUMERS = "CONTEXT_DATA_PS_CONSUMERS";

    /**
     * This key indicates that one should create or retrieve a cached publish subscribe consumer dispatcher instance
     */
    public static final String CONTEXT_DATA_PS_CONSUMER_DISPATCHER = "CONTEXT_DATA_PS_CONSUMER_DISPATCHER";

    /**
     * This key indicates that one should create or retrieve a cached wildcard publish subscribe consumer dispatcher instance
     */
    public static final String CONTEXT_DATA_PS_WC_CONSUMER_DISPATCHER = "CONTEXT_DATA_PS_WC_CONSUMER_DISPATCHER";

    /**
     * This key indicates that one should create or retrieve a cached general operational dataservice toolkit
     */
    public static final String CONTEXT_CAREAWARE_SERVICE_TOOLKIT = "CONTEXT_CAREAWARE_SERVICE_TOOLKIT";

    /**
     * This key indicates that one should lookup and create or retrieve a cached general operational dataservice service instance
     */
    public static final String CONTEXT_CAREAWARE_CLIENT_SERVICE_PROXIES = "CONTEXT_CAREAWARE_CLIENT_SERVICE_PROXIES";

    /**
     * This key indicates that one should create or retrieve a cached ENS toolkit object
     */
    public static final String CONTEXT_ENS_TOOLKIT = "CONTEXT_ENS_TOOLKIT";

    /**
     * This key indicates that one should look up and create or retrieve a cached ENS service instance
     */
    public static final String CONTEXT_ENS_SERVICES = "CONTEXT_ENS_SERVICES";

    /**
     * This key indicates that one should lookup and create or retrieve a cached bus directory object
     */
    public static final String CONTEXT_BUS_DIRECTORY = "CONTEXT_BUS_DIRECTORY";

    /**
     * This key indicates that one should lookup and create or retrieve a cached mutable bus directory object
     */
    public static final String CONTEXT_MUTALBE_BUS_DIRECTORY = "CONTEXT_MUTALBE_BUS_DIRECTORY";

    /**
     * This key indicates that one should create or retrieve a cached file transfer instance
     */
    public static final String CONTEXT_FILE_TRANSFER = "CONTEXT_FILE_TRANSFER";

    /**
     * This key indicates that one should create or retrieve a cached BusConParams instance
     */
    public static final String CONTEXT_BUS_CON_PARAMS = "CONTEXT_BUS_CON_PARAMS";

    /**
     * This key indicates that one should create or retrieve a cached edc-sonic-toolkit instance
     */
    public static final String CONTEXT_EDC_SONIC_TOOLKIT = "CONTEXT_EDC_SONIC_TOOLKIT";

    /**
     * This key indicates that one should lookup and create or retrieve a cached edc-sonic-service proxy instance
     */
    public static final String CONTEXT_EDC_SONIC_SERVICES = "CONTEXT_EDC_SONIC_SERVICES";

    /**
     * This key indicates that one should create or retrieve a cached bus file system instance
     */
    public static final String CONTEXT_BUS_FILE_SYSTEM = "CONTEXT_BUS_FILE_SYSTEM";

    /**
     * This key indicates that one should create or retrieve a cached map of delegate producers
     */
    public static final String CONTEXT_BUS_DELEGATE_PRODUCERS = "CONTEXT_BUS_DELEGATE_PRODUCERS";

    // a 2 dimensional map of environments to caches to resources
    private static final Map<String, Map<String, Object>> m_envs = new LinkedHashMap<String, Map<String, Object>>();

    /**
     * This method retrieves a resource from its specific cache and environment.
     * 
     * @param _env The environment in which the cache resides.
     * @param _name The name of the resource, a particular member of the cache.
     * @return The Object associated with the given environment and resource name, or null.  It will be up to the caller to cast the object
     *         given the purpose of the resource name.
     */
    public static synchronized Object getContext(String _env, String _name) {
        // Unknown environments and unknown names both give null, as does a name stored with a null
        // value, so callers cannot tell these cases apart. Only the map lookup is under the class
        // lock; the returned object itself is not guarded by it.
        Object retVal = null;
        Map<String, Object> envHash = m_envs.get(_env);
        if (envHash != null) {
            retVal = envHash.get(_name);
        }

        return retVal;
    }

    /**
     * This method places a resource in its particular cache by environment and resource name.
     * 
     * @param _env The environment in which the cache resides.
     * @param _name The name of the resource, a particular member of the cache.
     * @param _val The Object that is to be cached in the given environment with the given resource name.
     */
    public static synchronized void setContext(final String _env, final String _name, final Object _val) {
        // Environment maps are created on the first setContext and never dropped. LinkedHashMap
        // keeps environments in the order they were first set.
        Map<String, Object> envHash = m_envs.get(_env);
        if (envHash == null) {
            envHash = new LinkedHashMap<String, Object>();
            m_envs.put(_env, envHash);
        }

        // Replaces any earlier value under the same name without notice. A null value is stored as
        // an entry, so getEnvironmentsForContext still reports the name for that environment.
        envHash.put(_name, _val);
    }

    /**
     * This method removes a resource from its specific cache and environment.
     * 
     * @param _env The environment in which the cache resides.
     * @param _name The name of the resource, a particular member of the cache.
     * @return The removed Object associated with the given environment and resource name, or null.
     */
    public static synchronized Object removeContext(String _env, String _name) {
        // Removing the last name leaves the environment's empty map in place, so getEnvironments
        // keeps listing that environment.
        Object retVal = null;
        Map<String, Object> envHash = m_envs.get(_env);
        if (envHash != null) {
            retVal = envHash.remove(_name);
        }

        return retVal;
    }

    /**
     * This method retrieves a list of all environments in which a cache of resources is established.
     * 
     * @return The List<String> of all environment names known to the EDCContextManager
     */
    public static synchronized List<String> getEnvironments() {
        // Returns a copy so callers can iterate or change it without holding the class lock. Later
        // changes to the cache never show up in it.
        return new ArrayList<String>(m_envs.keySet());
    }

    /**
     * This method is used to find one or more environments in which a specific named resource is known to exist.  
     * 
     * @param _name The resource name for which to find environments with a cached instance
     * @return a List<String> of all environments with a cached resource with the given _name
     */
    public static synchronized List<String> getEnvironmentsForContext(final String _name) {
        // The result may be empty, never null, and keeps the order in which the environments were
        // first set.
        List<String> retVal = new ArrayList<String>();
        for (Map.Entry<String, Map<String, Object>> entry : m_envs.entrySet()) {
            // containsKey rather than get, so names cached with a null value still count as
            // present.
            if (entry.getValue() != null && entry.getValue().containsKey(_name)) {
                retVal.add(entry.getKey());
            }
        }
        return retVal;
    }
}
