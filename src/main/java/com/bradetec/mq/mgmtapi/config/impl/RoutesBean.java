/*
 * Manages the collection of routing definitions. Creating the collection also creates a folder
 * element and a default direct route with node name "sonic.http". That route is added to the
 * routes map, and the map refuses to delete it. Factory methods build each kind of route with a
 * generated unique name, but they do not add it to the map. Validation loads every route-typed
 * element from the config folder and checks the credentials of web-service routes. The nested map
 * type enforces unique keys and unique NODE_NAME values across the folder before adding an entry.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mf.common.config.query.From;
import com.bradetec.mf.common.config.query.FromFolder;
import com.bradetec.mf.common.config.query.Query;
import com.bradetec.mq.mgmtapi.config.IRouteDirectBean;
import com.bradetec.mq.mgmtapi.config.IRouteDirectJmsBean;
import com.bradetec.mq.mgmtapi.config.IRouteDirectSoapBean;
import com.bradetec.mq.mgmtapi.config.IRouteDirectWSBean;
import com.bradetec.mq.mgmtapi.config.IRouteSonicBean;
import com.bradetec.mq.mgmtapi.config.IRoutesBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractRoutesBean;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.impl.ConfigBeanImpl;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public class RoutesBean extends AbstractRoutesBean implements IRoutesBean {

    /**
     * This node name marks the default route, and deleteItem refuses to remove a direct route that
     * carries it.
     */
    private static String SONIC_HTTP = "sonic.http";
    private static String SONIC_HTTP_URL = "http://UndefinedRoutingURL:9999";

    public RoutesBean(MgmtBeanFactory mgr) {
        super(mgr);
    }

     public void createBean(String name, String configType, String configVersion, String productVersion) throws MgmtException
     {
        // The parent bean must exist first, because createRouteDirectBean uses createUniqueName on
        // it and the route is added to this bean's map.
        super.createBean(name, configType, configVersion, productVersion);
        // put in default folder element
        createFolderElement();
        // put in HTTP direct basic bean HTTP://UndefinedRoutingURL:9999
        IRouteDirectBean routeDirectBean = createRouteDirectBean();
        // The node name is set before the route is added, because the addItem call below checks
        // NODE_NAME against the existing routes.
        routeDirectBean.setNodeName(SONIC_HTTP);
        routeDirectBean.setUrl(SONIC_HTTP_URL);
        routeDirectBean.setContentReplyUserName("Administrator");
        routeDirectBean.setContentReply(true);
        routeDirectBean.setRetryInterval(0);
        // add this route directly to the routes map
        this.getRoutes().addItem(routeDirectBean.getConfigBeanNameTail(), routeDirectBean);
     }

    protected void saveBean() throws Exception {
        super.saveBean ();
    }

    /*
     * Factory Methods
     */

    /**
     * Create a Sonic Route
     * 
     * @return new sonic route
     * @throws MgmtException
     */
    public IRouteSonicBean createRouteSonicBean()
        throws MgmtException
    {
        // The new route's name comes from createUniqueName(false) on this collection. It is not
        // put into the routes map here, so the caller must add it, as createBean does for the
        // default route.
        RouteSonicBean route = new RouteSonicBean(getMgmtBeanFactory());
        route.createBean(
            this.createUniqueName(false), 
            "MQ_ROUTE_SONIC", 
            "107", 
            "10.0"
            );
        return route;
    }

    /**
     * Create a Direct Route
     * 
     * @return new direct route
     * @throws MgmtException
     */
    public IRouteDirectBean createRouteDirectBean()
        throws MgmtException
    {
        // Follows the same pattern as createRouteSonicBean, using the MQ_ROUTE_DIRECT config type.
        RouteDirectBean route = new RouteDirectBean(getMgmtBeanFactory());
        route.createBean(
            this.createUniqueName(false), 
            "MQ_ROUTE_DIRECT", 
            "107", 
            "10.0"
            );
        return route;
    }

    /**
     * Create a Direct JMS Route
     * 
     * @return new direct JMS route
     * @throws MgmtException
     */
    public IRouteDirectJmsBean createRouteDirectJmsBean()
        throws MgmtException
    {
        // Follows the same pattern, using the MQ_ROUTE_DIRECT_JMS config type.
        RouteDirectJmsBean route = new RouteDirectJmsBean(getMgmtBeanFactory());
        route.createBean(
            this.createUniqueName(false), 
            "MQ_ROUTE_DIRECT_JMS", 
            "107", 
            "10.0"
            );
        return route;
    }

    /**
     * Create a Direct SOAP Route
     * 
     * @return new direct soap route
     * @throws MgmtException
     */
    public IRouteDirectSoapBean createRouteDirectSoapBean()
        throws MgmtException
    {
        // Follows the same pattern, using the MQ_ROUTE_DIRECT_SOAP config type.
        RouteDirectSoapBean route = new RouteDirectSoapBean(getMgmtBeanFactory());
        route.createBean(
            this.createUniqueName(false), 
            "MQ_ROUTE_DIRECT_SOAP", 
            "107", 
            "10.0"
            );
        return route;
    }

    /**
     * Create a Direct Web Services Route
     * 
     * @return new direct web services route
     * @throws MgmtException
     */
    public IRouteDirectWSBean createRouteDirectWSBean()
        throws MgmtException
    {
        // Follows the same pattern, using the MQ_ROUTE_DIRECT_WS config type.
        RouteDirectWSBean route = new RouteDirectWSBean(getMgmtBeanFactory());
        route.createBean(
            this.createUniqueName(false), 
            "MQ_ROUTE_DIRECT_WS", 
            "107", 
            "10.0"
            );
        return route;
    }



    /**
     * Returns the config elements in this collection's folder whose config type is one of the
     * route types listed below. Elements of any other type are dropped.
     */
    private Set getAllRoutes() throws MgmtException
    {
        //add all route types into an arraylist
        List routeTypes = new ArrayList();
        // Matching is by exact config type name, so a new route type must be added here before it
        // counts as a route.
        routeTypes.add("MQ_ROUTE_BASE");
        
        routeTypes.add("MQ_ROUTE_SONIC");
        
        routeTypes.add("MQ_ROUTE_DIRECT_BASE");
        routeTypes.add("MQ_ROUTE_DIRECT");
        routeTypes.add("MQ_ROUTE_DIRECT_JMS");
        routeTypes.add("MQ_ROUTE_DIRECT_SOAP");
        routeTypes.add("MQ_ROUTE_DIRECT_WS");

        
        //store all routes into a set
        String configBeanName = getConfigBeanName();
        if(configBeanName.endsWith("_Default")) {
            try {
                // Cuts at the first "_Default". For example, "/Cfg/Routes/_Default" becomes the
                // folder "/Cfg/Routes/".
                configBeanName = configBeanName.substring(0, configBeanName.indexOf("_Default"));
            } catch (Exception e) {
                //ignore
            }
        }

        From from = new FromFolder(configBeanName);
        Query query = new Query().setFrom(from);
        
        Set set = null;
        
        try {
            // Errors from the config server are rethrown as MgmtException with the same message.
            set = getMgmtBeanFactory().getConfigServer().loadConfigElements(query);
        } catch (ConfigServiceException e) {
            throw new MgmtException(e.getMessage(), e);
        }
        
        //put all entries in the correct route types into a final set
        Set finalSet= new HashSet();
        
        Iterator routesFromQuery = set.iterator();
        while(routesFromQuery.hasNext()){
            // Each element the query returns must be a ConfigBeanImpl. Any other class would raise
            // ClassCastException here.
            ConfigBeanImpl route = (ConfigBeanImpl)routesFromQuery.next();
            if (routeTypes.contains(route.getConfigType().getName())){
                finalSet.add(route);
            }
        }
        
        return finalSet;
    }


    /**
     * Builds a management bean object for each stored route and validates it. The first route that
     * fails stops the loop with its exception.
     */
    protected void validateRoutes() throws MgmtException {

        // obtain all existing routes
        Set routes = getAllRoutes(); 

        // validate each route bean
        Iterator iter = routes.iterator();
        while (iter.hasNext()) {
            IMgmtBeanBase route = getMgmtBeanFactory().createBeanObject((IConfigBean)iter.next());
            validateRouteBean(route);
        }
    }

    /**
     * Only web-service direct routes are checked, and every other route passes. Any failure other
     * than a MgmtException, such as a missing method or null parameters, is reported as "Invalid
     * route definition".
     */
    protected void validateRouteBean(IMgmtBeanBase route) throws MgmtException {

        // nothing to validate
        if (route == null) {
            return;
        }

        try {

            // check if valid route direct web service bean
            Class beanClass = route.getClass();
            // Class.toString gives "class " followed by the full name, so this matches any class
            // whose name ends in RouteDirectWSBean.
            if (beanClass.toString().endsWith("RouteDirectWSBean")) {
                // The public getWssParameters method is found and called by reflection.
                Method getWssParametersMethod = beanClass.getMethod("getWssParameters");

                // obtain route wss parameters
                IRouteDirectWSBean.IWssType wssParams = (IRouteDirectWSBean.IWssType)getWssParametersMethod.invoke(route);

                // obtain wss credentials
                IRouteDirectWSBean.ICredentialsType wssCredParms = wssParams.getCredentials();

                if (!validateUserNameToken(wssCredParms)) {
                    throw new MgmtException("Attribute 'USERNAMETOKEN_PASSWORD' must be set");
                }

                if (!validateX509Token(wssCredParms)) {
                    throw new MgmtException("Attribute 'X509TOKEN_PASSWORD' must be set");
                }
            }
        } catch (MgmtException mex) {

            // rethrow any management exception
            throw mex;

        } catch (Exception ex) {

            // wrap any other exception
            throw new MgmtException("Invalid route definition", ex);
        }
    }

    /**
     * Returns true when no username token is defined or its username is null or empty. Otherwise
     * the result depends only on whether reading the password throws: a throw gives false.
     */
    protected boolean validateUserNameToken(IRouteDirectWSBean.ICredentialsType wssCredParms) {

        try {

            // load wss token username
            String usernametokenUserName = null;
            try {
                usernametokenUserName = wssCredParms.getUsernametokenUsername();
            } catch (Exception ex) {

                // userNameToken has not been defined
                return true;
            }

            // The password value is not used. The call only tests that it can be read without an
            // exception.
            if ((usernametokenUserName != null) && (usernametokenUserName.length() > 0)) {

                // token password must be set
                wssCredParms.getUsernametokenPassword();
            }

            // validated ok
            return true;

        } catch (Exception ex) {

            return false;
        }
    }

    /**
     * Follows the same rule as validateUserNameToken, applied to the X.509 alias and password. If
     * reading the alias throws, the token counts as undefined and the check passes.
     */
    protected boolean validateX509Token(IRouteDirectWSBean.ICredentialsType wssCredParms) {

        try {

            // load wss token alias
            String x509tokenAlias = null;
            try {
                x509tokenAlias = wssCredParms.getX509tokenAlias();
            } catch (Exception ex) {

                // x509TokenToken has not been defined
                return true;
            }

            if ((x509tokenAlias != null) && (x509tokenAlias.length() > 0)) {

                // token password must be set
                wssCredParms.getX509tokenPassword();
            }

            // validated ok
            return true;

        } catch (Exception ex) {

            return false;
        }
    }

    // routing interception types

    public static class RoutingMapType extends AbstractRoutingMapType implements IRoutingMapType
        {
            public RoutingMapType(IMgmtBase parentBean, String memberName, boolean isNewMemberBean) throws MgmtException
            {
                super(parentBean, memberName, isNewMemberBean);
            }

            public IMgmtBeanBase getItem(String name) throws MgmtException {
                return (IMgmtBeanBase) super.getAttribute(name);
            }

            /**
             * The key check runs before the node-name check, and the item is stored only if both
             * pass.
             */
            public void addItem(String key, IMgmtBeanBase item) throws MgmtException
            {
                // isNameTaken returns true when the path already exists, so true here means a
                // duplicate key.
                if(isNameTaken(key, item))
                    throw new MgmtException("Name is not unique: " + key);
                checkNodeNameUniqueness(item);
                super.add(key, item);
            }

            public void deleteItem(String key) throws MgmtException
            {
                // The bean is fetched before removal so that it can be checked here and then
                // deleted through the factory once the map entry is gone.
                IMgmtBeanBase bean = getItem(key);
                // Only direct routes are protected. A route of another type with node name
                // "sonic.http" can still be deleted.
                if(bean instanceof IRouteDirectBean) {
                    String nodeName = ((IRouteDirectBean) bean).getNodeName();
                    if(nodeName.equals(RoutesBean.SONIC_HTTP)){
                        throw new MgmtException("HTTP Direct Basic bean: \"sonic.http\" can't not be deleted.");
                    }
                }
                super.delete(key);
                getMgmtBeanFactory().deleteBean(bean);
            }

            /**
             * Follows the same folder and type filtering as the outer getAllRoutes, based on this
             * map's own config bean name.
             */
            public Set getAllRoutes() throws ConfigServiceException, MgmtException {

                //add all route types into an arraylist
                List routeTypes = new ArrayList();
                routeTypes.add("MQ_ROUTE_BASE");
        
                routeTypes.add("MQ_ROUTE_SONIC");
        
                routeTypes.add("MQ_ROUTE_DIRECT_BASE");
                routeTypes.add("MQ_ROUTE_DIRECT");
                routeTypes.add("MQ_ROUTE_DIRECT_JMS");
                routeTypes.add("MQ_ROUTE_DIRECT_SOAP");
                routeTypes.add("MQ_ROUTE_DIRECT_WS");


                //store all routes into a set
                String configBeanName = getConfigBeanName();

                //strip the _Default suffix, if present, to get the folder name
                if(configBeanName.endsWith("_Default")) {
                    try {
                        configBeanName = configBeanName.substring(0, configBeanName.indexOf("_Default"));
                    } catch (Exception e) {
                        //ignore
                    }
                }
		

                From from = new FromFolder(configBeanName);
                Query query = new Query().setFrom(from);
                Set set = null;

                try {
                    set = getMgmtBeanFactory().getConfigServer().loadConfigElements(query);
                } catch (ConfigServiceException e) {
                    throw new MgmtException(e.getMessage(), e);
                }

                //put all entries in the correct route types into a final set
                Set finalSet= new HashSet();

                Iterator routesFromQuery = set.iterator();
                while(routesFromQuery.hasNext()){
                    ConfigBeanImpl route = (ConfigBeanImpl) routesFromQuery.next();
                    if (routeTypes.contains(route.getConfigType().getName())){
                        finalSet.add(route);
                    }
                }

                return finalSet;
            }

            /**
             * Rejects the item if any route in the folder already has the same NODE_NAME.
             */
            private void checkNodeNameUniqueness(IMgmtBeanBase item) throws MgmtException
            {
                // If the item has no NODE_NAME, the comparison below never matches, so no conflict
                // is reported.
                String node_name = (String) item.getConfigBean().getAttribute("NODE_NAME");
                Set set = null;
                try {
                    set = getAllRoutes();
                }
                catch (ConfigServiceException e) {
                    throw new MgmtException(e.getMessage(), e);
                }

            
                Iterator iterator = set.iterator();
                while(iterator.hasNext())
                {
                    IMgmtBeanBase mgmtbean = getMgmtBeanFactory().createBeanObject((IConfigBean) iterator.next());
                    // Not all routes have a NODE_NAME
                    String name = null;
                try {
                    // A route whose NODE_NAME cannot be read is skipped instead of failing the
                    // check.
                    name = mgmtbean.getStringAttribute("NODE_NAME");
                }
                catch (MgmtException me) {
                    name = null;
                }

                    if (name == null)
                        continue;
                    
                    if(name.equals(node_name))
                        throw new MgmtException("The specified node name already exist: " + node_name);
                }
            }

            /**
             * Builds the sibling path for the key inside the item's own folder and asks the
             * factory whether it exists. For example, item "/Cfg/Routes/r1" with key "r2" checks
             * "/Cfg/Routes/r2". The item's name must contain a slash, or substring fails.
             */
            protected boolean isNameTaken(String key, IMgmtBeanBase item)
            {
                // true if a bean with this name already exists in the item's folder
                String itemBeanPath = item.getConfigBeanName();
                int endIndex = itemBeanPath.lastIndexOf('/');
                itemBeanPath = itemBeanPath.substring(0, endIndex);
                itemBeanPath = itemBeanPath + "/" + key;
                return getMgmtBeanFactory().pathExists(itemBeanPath);
            }

        }
}
