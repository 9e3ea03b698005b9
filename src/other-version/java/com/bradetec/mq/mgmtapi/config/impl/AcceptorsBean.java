/*
 * Manages the acceptors of one broker. Creating the collection seeds it with a single TCP
 * acceptor, which serves as both the primary and the interbroker default, and sets HTTP tuning
 * values. Factory methods create TCP, tunneling and direct acceptors already linked to this
 * collection. Each acceptor is linked back through setParent, both when it is created and whenever
 * AcceptorMapType hands it out, so the acceptor can reach the broker and run the duplicate
 * host-and-port check. Saving checks every stored acceptor against all the others. The map refuses
 * a name already in use and refuses to delete an acceptor that is a default. checkAcceptorURL
 * enforces dynamic host binding.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorDirectBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorTcpsBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorTunnelingBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorsBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorsBean;
import com.bradetec.mx.config.ConfigFactory;
import com.bradetec.mx.config.ConfigServiceException;
import com.bradetec.mx.config.IConfigBean;
import com.bradetec.mx.config.IConfigPath;
import com.bradetec.mx.config.IConfigPrototype;

import java.lang.reflect.Method;
import java.net.MalformedURLException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import progress.message.zclient.BrokerURL;

public class AcceptorsBean extends AbstractAcceptorsBean implements IAcceptorsBean
{
    /**
     * Stays null until setParentBroker is called. AcceptorTunnelingBean.setAcceptorUrl reads it
     * through getParentBroker and expects either a backup broker or a broker bean.
     */
    private IMgmtBeanBase   m_parentBroker;

    public AcceptorsBean(MgmtBeanFactory factory)
    {
        super(factory);
    }
	
    public void createBean(String viewName, String type, String cVersion, String pVersion) throws MgmtException
    {
        // The superclass creates the underlying config bean first; the folder, the default
        // acceptor and the HTTP values below are all added to it.
        super.createBean(viewName, type, cVersion, pVersion);

    	this.createFolderElement();
    	String path = this.getConfigBeanNamePrefix()+"/";
    	
    	// The new acceptor is given its name and URL before it is set as a default or added to the
    	// map, so both refer to a fully configured bean.
    	IAcceptorTcpsBean tcps = this.createAcceptorTcpsBean();
    	tcps.setAcceptorName("TCP_ACCEPTOR");
    	tcps.setAcceptorUrl("tcp://localhost:2506");
    
    	IDefaultAcceptorsType defaults = getDefaultAcceptors();
    	// The same TCP acceptor serves as both primary and interbroker default, so deleteItem
    	// refuses to remove it while these references stand.
    	defaults.setPrimaryAcceptorRef(tcps);
    	defaults.setInterbrokerAcceptorRef(tcps);
    	   	
    	// The map key is the acceptor's own config-name tail, so isNameTaken checks the path that
    	// the acceptor bean already occupies.
    	getAcceptors().addItem(tcps.getConfigBeanNameTail(), tcps);
    	
    	IHttpParametersType httpParam = getHttpParameters();
    	// The values are stored as given: 2 and 512 threads, then idle, client-read and
    	// broker-read timeouts of 10000, 50500 and 20000.
    	httpParam.setHttpMinThreads(2);
    	httpParam.setHttpMaxThreads(512);
        httpParam.setHttpClientIdleTimeout(10000);
        httpParam.setHttpClientReadTimeout(50500);
        httpParam.setHttpBrokerReadTimeout(20000);

    }	

    public IAcceptorTcpsBean createAcceptorTcpsBean() throws MgmtException
    {
        AcceptorTcpsBean tcps = new AcceptorTcpsBean(getMgmtBeanFactory());
        // The parent is set before createBean, so any save or URL check the new acceptor runs can
        // already reach this collection and its broker.
        tcps.setParent(this);
        tcps.createBean(createUniqueName(false), "MQ_ACCEPTOR_TCPS", "106", "8.6");
        
        return tcps;
    }
    
    public IAcceptorTunnelingBean createAcceptorTunnelingBean() throws MgmtException
    {
        AcceptorTunnelingBean tunneling = new AcceptorTunnelingBean(getMgmtBeanFactory());
        tunneling.setParent(this);
        tunneling.createBean(createUniqueName(false), "MQ_ACCEPTOR_TUNNELING", "106", "8.6");

        return tunneling;
    }

    public IAcceptorDirectBean createAcceptorDirectBean() throws MgmtException
    {
        AcceptorDirectBean direct = new AcceptorDirectBean(getMgmtBeanFactory());
        direct.setParent(this);
        direct.createBean(createUniqueName(false), "MQ_ACCEPTOR_DIRECT", "106", "8.6");

        return direct;
    }

    protected void validateAcceptorBean(IMgmtBeanBase acceptor) throws MgmtException
    {
        try
        {
            Class beanClass = acceptor.getClass();
            Method getUrlMethod = beanClass.getMethod("getAcceptorUrl");
            Method getNameMethod = beanClass.getMethod("getAcceptorName");
            
            String url = (String)getUrlMethod.invoke(acceptor);
            String hostPort = null;
            if (url != null) {
                int slashLocation = url.lastIndexOf("//");
                if (slashLocation > -1) {
                    hostPort = url.substring(slashLocation + 2);
                } else {
                    hostPort = url;
                }
            }
            String acceptorName = (String)getNameMethod.invoke(acceptor);
            
            // The given acceptor may itself be in the map. It passes against itself because
            // entries with an equal name are skipped.
            IAcceptorMapType acceptors = getAcceptors();
            List names = acceptors.getKeyNames();
            Iterator iter = names.iterator();
            while (iter.hasNext())
            {
                // getItem also links each entry back to this collection through setParent before
                // its getters are called.
                IMgmtBeanBase a = acceptors.getItem((String) iter.next());
                
                Class aClass = a.getClass();
                Method aUrlMethod = aClass.getMethod("getAcceptorUrl");
                Method aNameMethod = aClass.getMethod("getAcceptorName");
                
                String aUrl = (String)aUrlMethod.invoke(a);
                String aHostPort = null;
                if (aUrl != null) {
                    int aSlashLocation = aUrl.lastIndexOf("//");
                    if (aSlashLocation > -1) {
                        aHostPort = aUrl.substring(aSlashLocation + 2);
                    } else {
                        aHostPort = aUrl;
                    }
                }
                // The comparison below is exact and case-sensitive on the text after "//", so
                // "LOCALHOST:2506" and "localhost:2506" do not conflict. An entry with no URL
                // never conflicts.
                String aName = (String)aNameMethod.invoke(a);

                // same acceptor name is ok (meaning acceptor changed), but same host and port is not ok
                if (!aName.equals(acceptorName) && aHostPort != null && aHostPort.equals(hostPort))
                    throw new MgmtException("This URL is already in use: " + aHostPort);
            }
        }
        catch (MgmtException mgmte)
        {
            // Rethrown as is so the specific message is kept instead of being wrapped by the
            // generic catch below.
            throw mgmte;
        }
        catch (Exception e)
        {
            // Reflection failures land here, including a MgmtException thrown inside a getter,
            // because invoke wraps it in InvocationTargetException.
            throw new MgmtException("Invalid acceptor definition", e);
        }
    }
	
    public void saveBean () throws Exception
    {
        // The whole map is validated before the superclass save, so one conflicting pair blocks
        // the save of the entire collection.
        validateAcceptors();
        super.saveBean();
    }

    protected void validateAcceptors() throws MgmtException
    {
        // Each entry is checked against all entries, so the work grows with the square of the
        // number of acceptors.
        IAcceptorMapType acceptors = getAcceptors();
        List names = acceptors.getKeyNames();
        Iterator iter = names.iterator();
        while (iter.hasNext())
        {
            validateAcceptorBean(acceptors.getItem((String) iter.next()));
        }
    }

    /**
     * Keyed collection of acceptor beans. It guards adds against name collisions, guards deletes
     * against removing defaults, and links each bean it returns back to the owning collection.
     */
    public static class AcceptorMapType extends AbstractAcceptorMapType implements IAcceptorMapType
    {
        public AcceptorMapType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }

        /**
         * isNameTaken returns true when a bean already exists at the sibling path. In that case
         * the add is refused so the existing bean is not overwritten.
         */
        public void addItem(String name, IMgmtBeanBase value) throws MgmtException
        {
            // has to be unique name otherwise there can be an overwrite
            if (isNameTaken(name, value))
                throw new MgmtException("Acceptor's name is already exists: " + name);

            // Reached only when no bean exists yet at the sibling path that isNameTaken built for
            // this name.
            super.addItem(name, value);   
        }

        public void deleteItem(String name) throws MgmtException
        {
            // Looking the bean up first gives both the config bean for the default check and the
            // bean to delete afterwards.
            IMgmtBeanBase bean = getItem(name);

            IMgmtBase parent = getParent();
            // The parent's config bean holds the default-acceptor references. The check also
            // covers the parent's prototype instances and this bean's own prototype instances.
            if(isUsedAsDefault(parent.getConfigBean(), new IConfigBean[] {bean.getConfigBean()}))
                throw new MgmtException("Selected acceptor(s) are being used as defaults!");
            // The map entry is removed first, and then the factory deletes the bean itself. Both
            // run only after the default check has passed.
            super.deleteItem(name);
            this.getMgmtBeanFactory().deleteBean(bean);
        }
        
        public IMgmtBeanBase getItem(String name) throws MgmtException
        {
            IMgmtBeanBase acceptor = super.getItem(name);

            if (acceptor != null)
            {
                Class acceptorClass = acceptor.getClass();

                try
                {
                    // getDeclaredMethod finds only a setParent(AcceptorsBean) declared on the
                    // runtime class itself, not one it inherits. Any acceptor class without its
                    // own declaration makes every getItem for it fail.
                    Method setParentMethod = acceptorClass.getDeclaredMethod("setParent", new Class[] { AcceptorsBean.class }); 
                    // getParent() must be the owning AcceptorsBean; any other parent makes invoke
                    // throw, and this is reported below as a MgmtException.
                    setParentMethod.invoke(acceptor, new Object[] { getParent() });
                }
                catch (Exception e)
                {
                    throw new MgmtException("Unable to set the parent AcceptorsBean on acceptor item " + name,  e);
                }
            }

            return acceptor;
        }

        /**
        * Check if any of the <code>IConfigBeans</code> passed are used 
        * as defaults in <code>Acceptors</code> <code>IConfigBean</code>
        * @param <code>IConfigBean</code> Acceptors
        * @param <code>IConfigBean[]</code> all needed Acceptors
        * @return true if the given <code>IConfigBean[]</code> is/are 
        * used as an default
        */
       private boolean isUsedAsDefault(IConfigBean acceptors, IConfigBean[] acceptor)
        {
            // The related list holds the parent config bean and its prototype instances, so
            // defaults set on any instance are also checked.
            IConfigBean[] related = getRelatedAcceptors(acceptors); 
            for(int i=0; i< acceptor.length; i++)
                if(isUsedAsDefault(related, acceptor[i]))
                    return true;                
            return false;
        }
        
       /**
        * Check if the <code>IConfigBean</code> passed is used as
        * defaults in <code>Acceptors</code> <code>IConfigBean</code>
        * @param <code>IConfigBean[]</code> Acceptors
        * @param <code>IConfigBean</code> Bean to check
        * @return true if the given <code>IConfigBean</code> is 
        * used as an default
        */
       private boolean isUsedAsDefault(IConfigBean[] acceptors, IConfigBean acceptor)
        {
            // The attribute paths are rebuilt on every call:
            // DEFAULT_ACCEPTORS/PRIMARY_ACCEPTOR_REF and
            // DEFAULT_ACCEPTORS/INTERBROKER_ACCEPTOR_REF.
            IConfigPath ACCEPTOR_DEFAULT = ConfigFactory.createConfigPath("DEFAULT_ACCEPTORS"); //$NON-NLS-1$ 
            IConfigPath DEFAULT_PRIMARY = ConfigFactory.createConfigPath(ACCEPTOR_DEFAULT).append("PRIMARY_ACCEPTOR_REF"); //$NON-NLS-1$
            IConfigPath DEFAULT_INTERBROKER = ConfigFactory.createConfigPath(ACCEPTOR_DEFAULT).append("INTERBROKER_ACCEPTOR_REF"); //$NON-NLS-1$
            
            IConfigBean iEntry;
            Iterator iInst;
            for(int i=0; i<acceptors.length; i++) {                                        
                IConfigBean ib = (IConfigBean)acceptors[i].getAttribute(DEFAULT_INTERBROKER);
                IConfigBean pri = (IConfigBean)acceptors[i].getAttribute(DEFAULT_PRIMARY);
                
                // References are matched by config-bean name only, so a reference counts as a
                // match whenever the names are equal.
                if(ib.getName().equals(acceptor.getName()) || pri.getName().equals(acceptor.getName()))
                    return true;
                
                // If the acceptor is a prototype, a default that points at any of its instances
                // also blocks the delete.
                if(acceptor instanceof IConfigPrototype) {
                    // Iteration over prototype instances runs while holding the config server's
                    // lock. A ConfigServiceException is swallowed, and the instances are then
                    // treated as absent.
                    synchronized(acceptor.getConfigServer()) {                
                        try {
                            iInst = ((IConfigPrototype)acceptor).getPrototypeInstances().iterator();
                            while(iInst.hasNext()) {
                                iEntry = (IConfigBean)iInst.next();
                                if(ib.getName().equals(iEntry.getName()) || pri.getName().equals(iEntry.getName()))
                                    return true;
                            }                    
                        } catch(ConfigServiceException ce) {}
                    }
                }
            }    
            return false;
        }
       
       /**
        * Prepares a new <code>IConfigBean[]</code> with all needed
        * Acceptors
        * @param <code>IConfigBean</code> Acceptor(s)
        */
       private IConfigBean[] getRelatedAcceptors(
               IConfigBean acceptors)
       {
           ArrayList res = new ArrayList();           
           if(acceptors instanceof IConfigPrototype)
           {
               synchronized(acceptors.getConfigServer())
               {
                   try
                   {
                       // Instances are added before the bean itself. If listing them fails, the
                       // result still holds whatever was added plus the bean.
                       Iterator i = ((IConfigPrototype)acceptors).getPrototypeInstances().iterator();
                       while(i.hasNext())
                           res.add(i.next());
                   }
                   catch(ConfigServiceException e) {}
               }
           }                
           // The given bean is always the last element, so the result is never empty.
           res.add(acceptors);         
           return (IConfigBean[])res.toArray(new IConfigBean[res.size()]);

       }

        protected boolean isNameTaken(String name, IMgmtBeanBase value)
        {
            String beanPath = value.getConfigBeanName();
            
            // The name replaces the last path segment. For example, "a/b/x" with name
            // "TCP_ACCEPTOR" becomes "a/b/TCP_ACCEPTOR". The bean name must contain '/', or
            // substring(0, -1) throws.
            int index = beanPath.lastIndexOf('/');
            
            beanPath = beanPath.substring(0, index) + "/" + name;
 
            return this.getMgmtBeanFactory().pathExists(beanPath);
        }
    }

    public static class DefaultAcceptorsType extends AbstractDefaultAcceptorsType implements IDefaultAcceptorsType
    {
        public DefaultAcceptorsType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    public static class HttpParametersType extends AbstractHttpParametersType implements IHttpParametersType
    {
        public HttpParametersType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    /**
     * Must be called before any tunneling acceptor of this collection changes its URL, since that
     * setter reads the broker through getParentBroker.
     */
    public void setParentBroker(IMgmtBeanBase broker)
    {
        m_parentBroker = broker;
    }
    
    public IMgmtBeanBase getParentBroker()
    {
        return m_parentBroker;
    }

    /**
     * Prohibit changing of acceptor host if using dynamic host binding
     */
    public static void checkAcceptorURL( boolean useDynamicHostBinding, String currentURL, String newValue )
        throws MgmtException
    {
        // Without dynamic host binding, any URL change is accepted here.
        if( useDynamicHostBinding )
        {
            // make sure the host name has not been changed
            String currentHostname = null;
            String newHostname = null;

            try
            {
                // A null URL, or one whose host BrokerURL reports as null, counts as an empty
                // host. So replacing a null URL with one that names a host is refused.
                if( currentURL != null )
                    currentHostname = new BrokerURL(currentURL, true).getBrokerHostName();

                if( newValue != null )
                    newHostname = new BrokerURL(newValue, true).getBrokerHostName();

                // set to empty string if null
                if( currentHostname == null )
                    currentHostname = "";
                
                if( newHostname == null )
                    newHostname = "";

                // check it
                if( !currentHostname.equalsIgnoreCase( newHostname ) )
                    throw new MgmtException( "Acceptor host name cannot be modified when USE_DYNAMIC_HOST_BINDING is set on the broker configuration" );
            }
            catch( MalformedURLException e )
            {
                // Either URL failing to parse is reported as a MgmtException that keeps the parse
                // error as its cause.
                throw new MgmtException( "Unable to parse acceptor url", e );
            }
        }

    }
}
