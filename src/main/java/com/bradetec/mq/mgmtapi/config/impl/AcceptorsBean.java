/*
 * Manages the acceptors section of a broker configuration. It creates TCP, tunneling and direct
 * acceptor child beans, and it seeds a new section with one TCP acceptor that serves as both
 * default acceptors, plus HTTP parameter values. Before saving, it checks that no two acceptors
 * with different names share the URL text after the last "//". AcceptorMapType refuses adds whose
 * sibling path already exists. It also refuses deletes while the acceptor, or an instance of it,
 * is a primary or interbroker default of the acceptors bean or its prototype instances. Each
 * non-null item it returns has its parent set by reflection. checkAcceptorURL is a standalone
 * static check that blocks host changes under dynamic host binding.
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

/**

  Acceptors Bean
  
*/
public class AcceptorsBean
	extends AbstractAcceptorsBean
	implements IAcceptorsBean {

/*--------------------------------------------------------------------------------*\
|  Members
\*--------------------------------------------------------------------------------*/
	private IMgmtBeanBase m_parentBroker = null;



/*--------------------------------------------------------------------------------*\
|  Constructors
\*--------------------------------------------------------------------------------*/

	/**
	  Constructor
	*/
	public AcceptorsBean(MgmtBeanFactory fact) {
		super(fact);
	}


/*--------------------------------------------------------------------------------*\
|  Interface: IAcceptorsBean
\*--------------------------------------------------------------------------------*/

	/**
	  Create the bean with a default TCP acceptor and default HTTP parameters
	*/
    public void createBean(String viewName, String type, String cVersion, String pVersion) throws MgmtException {

		// The base creation must come first, because the default acceptor, defaults and HTTP
		// parameters below are written into the bean it sets up.
		super.createBean(viewName, type, cVersion, pVersion);


		createFolderElement();

		String cbStr = getConfigBeanNamePrefix() + "/";


		// Made through createAcceptorTcpsBean, so it already has this bean as parent and a unique
		// view name before its name and URL are set.
		IAcceptorTcpsBean tcpsAcc = createAcceptorTcpsBean();
		tcpsAcc.setAcceptorName("TCP_ACCEPTOR");
		tcpsAcc.setAcceptorUrl("tcp://localhost:2506");

		IAcceptorsBean.IDefaultAcceptorsType acdb = getDefaultAcceptors();
		    // The one TCP acceptor fills both default slots, primary and interbroker.
		    acdb.setPrimaryAcceptorRef( tcpsAcc );
		    acdb.setInterbrokerAcceptorRef( tcpsAcc );

		IAcceptorsBean.IAcceptorMapType acmt = getAcceptors();

		// Keyed by the tail of its config bean name; addItem runs isNameTaken on that key and
		// throws MgmtException if the sibling path already exists.
		acmt.addItem(tcpsAcc.getConfigBeanNameTail(), tcpsAcc);
		
		IAcceptorsBean.IHttpParametersType hpdb = getHttpParameters();
			// Seeded HTTP values: threads from 2 to 512, client idle timeout 10000, client read
			// timeout 50500 and broker read timeout 20000.
			hpdb.setHttpMinThreads(2);
			hpdb.setHttpMaxThreads(512);
			hpdb.setHttpClientIdleTimeout(10000L);
			hpdb.setHttpClientReadTimeout(50500L);
			hpdb.setHttpBrokerReadTimeout(20000L);
			
	}

	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorsBean
	*/
	public IAcceptorTcpsBean createAcceptorTcpsBean() throws MgmtException {

		AcceptorTcpsBean tcps = new AcceptorTcpsBean(
			getMgmtBeanFactory());

		// The parent link is set before createBean, so the new acceptor is tied to this
		// AcceptorsBean while it is being created.
		tcps.setParent(this);

		tcps.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_TCPS",
			"107",
			"10.0");

		return tcps;
	}

	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorsBean
	*/
	public IAcceptorTunnelingBean createAcceptorTunnelingBean() throws MgmtException {

		AcceptorTunnelingBean tunneling = new AcceptorTunnelingBean(
			getMgmtBeanFactory());

		// Same order as for TCP acceptors: parent first, then createBean with a unique name.
		tunneling.setParent(this);

		tunneling.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_TUNNELING",
			"107",
			"10.0");

		return tunneling;
	}

	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorsBean
	*/
	public IAcceptorDirectBean createAcceptorDirectBean() throws MgmtException {

		AcceptorDirectBean adb = new AcceptorDirectBean(
			getMgmtBeanFactory());

		// Same order as for TCP acceptors: parent first, then createBean with a unique name.
		adb.setParent(this);

		adb.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_DIRECT",
			"107",
			"10.0");

		return adb;
	}

	/**
	  Throws if another acceptor with a different name uses the same
	  URL part after the last "//".
	*/
	protected void validateAcceptorBean( IMgmtBeanBase bean ) throws MgmtException
	{
		try
		{
			// The getters are found by reflection on the runtime class, so any bean type with
			// public getAcceptorUrl and getAcceptorName methods can be checked; getMethod also
			// finds inherited public methods.
			Class beanClass = bean.getClass() ;
			
			java.lang.reflect.Method getUrl = beanClass.getMethod( "getAcceptorUrl" ) ;
			java.lang.reflect.Method getName = beanClass.getMethod( "getAcceptorName" ) ;
			
			String url = (String)getUrl.invoke( bean ) ;
			String host = null ;
			
			if (url != null)
			{
			    int hostStart = url.lastIndexOf("//");
				if(hostStart > -1 )
				{
				    host = url.substring(hostStart + 2);
				}
				else
				{
					host = url;
				}
			}
			
			String name = (String)getName.invoke( bean ) ;
			
			IAcceptorsBean.IAcceptorMapType acceptors = getAcceptors() ;
			List acceptorNames = acceptors.getKeyNames() ;
			Iterator acceptorIterator = acceptorNames.iterator() ;			
			
			// Every map entry is visited, the checked bean included, and entries with the same
			// acceptor name are skipped, so a bean never clashes with itself.
			while (acceptorIterator.hasNext())
			{
				String acceptorName = (String)acceptorIterator.next() ;
				IMgmtBeanBase acceptor = acceptors.getItem( acceptorName ) ;
				
				Class acceptorClass = acceptor.getClass() ;
				java.lang.reflect.Method getAcceptorUrl = acceptorClass.getMethod( "getAcceptorUrl" ) ;
				java.lang.reflect.Method getAcceptorName = acceptorClass.getMethod( "getAcceptorName" ) ;
				
				String acceptorURL = (String)getAcceptorUrl.invoke( acceptor ) ;
				String aHost = null;
			    if (acceptorURL != null)
			    {
			        int aHostStart = acceptorURL.lastIndexOf("//");
				    if(aHostStart > -1 )
				    {
				        aHost = acceptorURL.substring(aHostStart + 2);
				    }
				    else
				    {
					    aHost = acceptorURL;
				    }
				}
				
				String currentAcceptorName = (String)getAcceptorName.invoke( acceptor ) ;
				
				// Entries without a URL are never compared, and a null host never equals a
				// non-null aHost, so an acceptor with no URL causes no clash.
				if ((aHost != null) && (currentAcceptorName.equals( name ) == false) )
				{	
					if ( aHost.equals( host ) )
						throw new MgmtException( "This URL is already in use: " + aHost ) ;
				}
			}
		}
		catch( MgmtException me )
		{
			// Rethrown as is, so the "already in use" message is not wrapped; other failures, such
			// as a missing getter or a failed invoke, become "Invalid acceptor definition".
			throw me;
		}
		catch( Exception e )
		{
			throw new MgmtException( "Invalid acceptor definition", e ) ;
		}
	}

    public void saveBean() throws Exception {
		// Validation runs first, so a clash or a bad definition throws and the base save is never
		// reached.
		validateAcceptors() ;
		
        super.saveBean() ;
    }

    protected void validateAcceptors() throws MgmtException {
		IAcceptorsBean.IAcceptorMapType acceptors = getAcceptors() ;
		List acceptorNames = acceptors.getKeyNames() ;
		Iterator acceptorIterator = acceptorNames.iterator() ;			
		
		// Each acceptor is checked against all entries, so n acceptors take about n*n comparisons,
		// and a clashing pair is reported from whichever of the two is validated first.
		while (acceptorIterator.hasNext())
		{
			IMgmtBeanBase acceptor = acceptors.getItem( (String)acceptorIterator.next() ) ;
			validateAcceptorBean( acceptor ) ;
		}
	}


/*--------------------------------------------------------------------------------*\
|  Class:			AcceptorsBean::AcceptorMapType
\*--------------------------------------------------------------------------------*/
	public static class AcceptorMapType 
		extends AbstractAcceptorMapType
		implements IAcceptorsBean.IAcceptorMapType 
	{
		public AcceptorMapType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}

		/**
		 * A clashing key is refused before the base map changes, so a failed add leaves the map as
		 * it was.
		 */
		public void addItem(String key, IMgmtBeanBase value) throws MgmtException {
			if ( isNameTaken(key, value) ) {
				throw new MgmtException("Acceptor's name is already exists: " + key );
			}
			super.addItem(key, value);
		}


		public void deleteItem(String key) throws MgmtException 
		{
			// Goes through the overridden getItem, so the acceptor's parent is set before the
			// default check.
			IMgmtBeanBase confBase = getItem(key);
			// Acceptors that are used as defaults can not be deleted
			IMgmtBase aParent = getParent();
			// The check covers the parent acceptors bean and all of its prototype instances, so a
			// default reference anywhere in that group blocks the delete.
			IConfigBean oAcceptorsBean = aParent.getConfigBean();
			IConfigBean oAcceptror     = confBase.getConfigBean();
			if(this.isUsedAsDefault(oAcceptorsBean, 
					new IConfigBean[] {oAcceptror}) ) {
				throw new MgmtException("Selected acceptor(s) are being used as defaults!");
			}

			// The map entry and then the factory bean are removed, and only after the default
			// check has passed.
			super.deleteItem(key);
			getMgmtBeanFactory().deleteBean(confBase);
		}

		/**
		 * Returns the map item with its parent AcceptorsBean set.
		 */
		public IMgmtBeanBase getItem(String key) throws MgmtException {
			IMgmtBeanBase value = super.getItem(key);
			// A missing key returns null without any reflective call.
			if (value != null) {
				/**
				 * setParent(AcceptorsBean) is declared on the concrete acceptor classes,
				 * so it is looked up by reflection.
				 */
				Class valueClass = value.getClass();
				try {
					// getDeclaredMethod finds only methods declared on the exact runtime class, so
					// each acceptor class held here must declare setParent(AcceptorsBean) itself;
					// otherwise this throws and is wrapped below. The map's parent is passed as
					// the argument.
					Method setParentMethod = valueClass.getDeclaredMethod("setParent" , new Class[]{AcceptorsBean.class});
					setParentMethod.invoke(value, new Object[]{getParent()});
				} catch (Exception e) {
					throw new MgmtException("Unable to set the parent AcceptorsBean on acceptor item " + key, e);
				}
			}
			return value;
		}

		/** 
		 * Checks whether any of the given acceptors is used as the Primary or
		 * InterBroker ref in DEFAULT_ACCEPTORS of the acceptors bean or of its
		 * prototype instances.
		 */
		private boolean
		isUsedAsDefault(IConfigBean iAcceptors, IConfigBean[] aAcceptors) 
		{
			boolean used = false;

			// allAcceptors holds the acceptors bean's prototype instances followed by the bean
			// itself; the loop stops at the first given acceptor found as a default.
			IConfigBean [] allAcceptors = this.getRelatedAcceptors(iAcceptors);
			
			for(int a=0; a < aAcceptors.length; a++)
			{
				if( this.isUsedAsDefault(allAcceptors, aAcceptors[a]) ) 
				{
					used = true;
					break;
				}
			}// for(aAcceptors)
			return used;
		}

		/** 
		 * Checks whether the acceptor argument (or one of its prototype instances)
		 * is used as the Primary or InterBroker ref in DEFAULT_ACCEPTORS of any of
		 * the given acceptors beans.
		 */
		private boolean
		isUsedAsDefault(IConfigBean[] iAcceptors, IConfigBean aAcceptor) 
		{
			// The two reference paths, DEFAULT_ACCEPTORS/PRIMARY_ACCEPTOR_REF and
			// DEFAULT_ACCEPTORS/INTERBROKER_ACCEPTOR_REF, are built again on every call.
			final IConfigPath ACCEPTOR_DEFAULT = 
					ConfigFactory.createConfigPath("DEFAULT_ACCEPTORS");
			final IConfigPath DEFAULT_PRIMARY = 
					ConfigFactory.createConfigPath(ACCEPTOR_DEFAULT).
									append("PRIMARY_ACCEPTOR_REF");
			final IConfigPath DEFAULT_INTERBROKER = 
					ConfigFactory.createConfigPath(ACCEPTOR_DEFAULT).
									append("INTERBROKER_ACCEPTOR_REF");
			boolean used = false;
			for(int i=0; i < iAcceptors.length; i++)
			{
				// Both references are read as config beans and matched against the acceptor by
				// name only, not by identity.
				IConfigBean ib = 
					(IConfigBean)iAcceptors[i].getAttribute(DEFAULT_INTERBROKER);
				IConfigBean pri = 
					(IConfigBean)iAcceptors[i].getAttribute(DEFAULT_PRIMARY);
				// if the names match then the acceptor has been referenced
				if(ib.getName().equals(aAcceptor.getName()) ||
				   pri.getName().equals(aAcceptor.getName()) )
				{
					used = true;
					break;
				}
				// also check the prototype's instances
				else if(aAcceptor instanceof IConfigPrototype)
				{
					// For a prototype acceptor, a default naming one of its instances also counts
					// as use. Instances are read while holding the config server lock; if reading
					// them fails, no instance matches for this acceptors bean and the loop moves
					// on.
					synchronized(aAcceptor.getConfigServer() ) 
					{
						try
						{
							Iterator iInst = 
								((IConfigPrototype)aAcceptor).getPrototypeInstances().iterator();
							while(iInst.hasNext() ) 
							{
								IConfigBean iEntry = (IConfigBean)iInst.next();
								if(ib.getName().equals(iEntry.getName()) ||
								   pri.getName().equals(iEntry.getName()) ) 
								{
									return true;
								}
							}// while(instances)
						}//try(get prototype instances from config server)
						catch(ConfigServiceException cse) {}
					}//synchronized(config server)
				}// else if(acceptor is proto)
			}// for(iAcceptors)
			return used;
		}

		private IConfigBean[] 
		getRelatedAcceptors(IConfigBean aAcceptors) 
		{
			ArrayList res = new ArrayList();
			// Only a prototype contributes instances, collected under the config server lock; if
			// reading fails, the result holds just the bean added below.
			if(aAcceptors instanceof IConfigPrototype) 
			{
				synchronized(aAcceptors.getConfigServer()) 
				{
					try
					{
						Iterator i = 
							((IConfigPrototype)aAcceptors).getPrototypeInstances().iterator();
						while(i.hasNext()) 
						{
							res.add( i.next() );
						}
					}//try(get prototype instances)
					catch(ConfigServiceException cse){}// Ignore
					// Add the Prototype bean itself as last, handles non Prototypes as well
				}//synchronized(config server)
			}// if(acceptors is proto)
			// For a non-prototype the array has exactly one element, the bean itself.
			res.add(aAcceptors);
			return (IConfigBean[])
					res.toArray(new IConfigBean[res.size()]);
		}

		/**
		  Returns true if a bean named key already exists beside the value's bean.
		*/
		protected boolean isNameTaken(String key, IMgmtBeanBase value)
		{
			// Example: value "/B1/ACCEPTORS/TCP_ACCEPTOR" with key "ACC2" is checked as
			// "/B1/ACCEPTORS/ACC2"; the name must contain a '/'.
			String beanPath = value.getConfigBeanName();
			int lastSlash = beanPath.lastIndexOf('/');
			beanPath = beanPath.substring(0, lastSlash) + "/" + key;

			return getMgmtBeanFactory().pathExists(beanPath);

		}
	}

/*--------------------------------------------------------------------------------*\
|  Class:			AcceptorsBean::DefaultAcceptorsType
\*--------------------------------------------------------------------------------*/
	public static class DefaultAcceptorsType 
		extends AbstractDefaultAcceptorsType
		implements IAcceptorsBean.IDefaultAcceptorsType {
		public DefaultAcceptorsType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}
	}
/*--------------------------------------------------------------------------------*\
|  Class:			AcceptorsBean::HttpParametersType
\*--------------------------------------------------------------------------------*/
	public static class HttpParametersType 
		extends AbstractHttpParametersType
		implements IAcceptorsBean.IHttpParametersType {
		public HttpParametersType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}
	}

	/**
	   Set the parent broker.
	*/
	public void setParentBroker(IMgmtBeanBase broker) { m_parentBroker = broker; }
	
	/**
	   @see #setParentBroker
	*/
	public IMgmtBeanBase getParentBroker() { return m_parentBroker; }
	
	/**
	 * Throws exception if currentURL has different host name than newValue
	 * when UseDynamicHostBinding is true
	 *
	 * @param useDynamicHostBinding true if dynamic host name binding is in use
	 * @param currentURL String representing the current url for acceptor
	 * @param newValue String representing new url for acceptor
	 * @throws MgmtException Thrown if host names are different, and
	 * dynamic host name binding is in use
	 */
	public static void checkAcceptorURL(boolean useDynamicHostBinding, 
	                                    String currentURL, 
	                                    String newValue) throws MgmtException 
	{
	    // With dynamic host binding off, any URL change passes without parsing.
	    if (useDynamicHostBinding)
        {
	        String currentHostname = null;
			String newHostname = null;
			
			try
			{
			    if (currentURL != null)
				{
				    BrokerURL tempURL = new BrokerURL(currentURL, true);
				    currentHostname = tempURL.getBrokerHostName();
				}
				if (newValue != null)
				{
				    BrokerURL newURL = new BrokerURL(newValue, true);
				    newHostname = newURL.getBrokerHostName();
				}
				
				// A null URL, or a null host from the parser, counts as "", so two missing hosts
				// match. A current null URL against a new URL whose host is non-empty throws.
				if (currentHostname == null)
					currentHostname = "";
				if (newHostname == null)
					newHostname = "";
	                    
                 // The comparison ignores case, so "HOSTA" and "hosta" are treated as the same
                 // host.
                 if (!currentHostname.equalsIgnoreCase(newHostname))
                 {
                     throw new MgmtException("Acceptor host name cannot be modified when USE_DYNAMIC_HOST_BINDING is set on the broker configuration");
                 }
			}
			catch(MalformedURLException e)
			{
			    // Only a parse failure is caught and wrapped here; the host-mismatch MgmtException
			    // above passes through unchanged.
			    throw new MgmtException("Unable to parse acceptor url", e);
			}
	    }
	}
}
