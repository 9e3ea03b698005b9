/*
 * Base for the acceptors configuration bean. Every accessor reads or writes a named attribute
 * through the inherited MgmtBeanBase helpers, using fixed keys such as ACCEPTORS,
 * DEFAULT_ACCEPTORS or HTTP_PARAMETERS. The three nested-attribute getters build a fresh wrapper
 * on each call, passing this bean as parent and the key as name, so a caller moves from the bean
 * into an acceptor map, a default-acceptors sub-bean or an HTTP-parameters sub-bean. The static
 * nested classes hold the accessor logic for such wrappers: the map type forwards item lookup, add
 * and delete to MgmtMapBase, and the two sub-bean types read and write typed attributes through
 * MgmtSubBeanBase. Each accessor has a MetaData partner that looks up the same key.
 */
package com.bradetec.mq.mgmtapi.config.gen.impl;

import com.bradetec.ma.mgmtapi.config.AttributeNotFoundException;
import com.bradetec.ma.mgmtapi.config.IMgmtAttributeMetaData;
import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.ma.mgmtapi.config.impl.MgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtMapBase;
import com.bradetec.ma.mgmtapi.config.impl.MgmtSubBeanBase;
import com.bradetec.mq.mgmtapi.config.IAcceptorsBean;
import com.bradetec.mq.mgmtapi.config.constants.IAcceptorsConstants;
import com.bradetec.mq.mgmtapi.config.gen.IAbstractAcceptorsBean;
import com.bradetec.mq.mgmtapi.config.impl.AcceptorsBean;

/**
 * Abstract although it implements IAcceptorsBean, so an instance comes from a concrete subclass
 * built with a MgmtBeanFactory, which is handed straight to MgmtBeanBase.
 */
public abstract class AbstractAcceptorsBean extends MgmtBeanBase implements IAcceptorsConstants, IAcceptorsBean {

	public AbstractAcceptorsBean(MgmtBeanFactory factory)
	{
		super( factory);
	}

	/**
	 * A new AcceptorMapType is built on every call and nothing is cached, so two calls return two
	 * distinct wrapper objects over the same ACCEPTORS key; false is the third constructor
	 * argument, which the map constructor below names isNewMap.
	 */
	public IAcceptorsBean.IAcceptorMapType getAcceptors() throws MgmtException
	{
		return new AcceptorsBean.AcceptorMapType( this, "ACCEPTORS", false);
	}

	public IMgmtAttributeMetaData getAcceptorsMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "ACCEPTORS");
	}


	/**
	 * Same pattern as getAcceptors: a fresh DefaultAcceptorsType on each call, keyed by
	 * DEFAULT_ACCEPTORS, with false as the third argument.
	 */
	public IAcceptorsBean.IDefaultAcceptorsType getDefaultAcceptors() throws MgmtException
	{
		return new AcceptorsBean.DefaultAcceptorsType( this, "DEFAULT_ACCEPTORS", false);
	}

	public IMgmtAttributeMetaData getDefaultAcceptorsMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "DEFAULT_ACCEPTORS");
	}


	public IAcceptorsBean.IHttpParametersType getHttpParameters() throws MgmtException
	{
		return new AcceptorsBean.HttpParametersType( this, "HTTP_PARAMETERS", false);
	}

	public IMgmtAttributeMetaData getHttpParametersMetaData() throws MgmtException 
	{
		return getAttributeMetaData( "HTTP_PARAMETERS");
	}


	/**
	 * Static, so it holds no hidden reference to an enclosing bean; its only link to an owner is
	 * the parent argument, and the name is the key the map lives under.
	 */
	public static class AbstractAcceptorMapType extends MgmtMapBase implements IAbstractAcceptorsBean.IAbstractAcceptorMapType {
		public AbstractAcceptorMapType( IMgmtBase parent, String name, boolean isNewMap) throws MgmtException
		{
			super( parent, name, isNewMap);
		}

		/**
		 * The cast assumes every entry under a key is an IMgmtBeanBase; an entry of any other type
		 * throws ClassCastException instead of MgmtException.
		 */
		public IMgmtBeanBase getItem( String key) throws MgmtException
		{
			return (IMgmtBeanBase)super.getAttribute( key);
		} 

		public void addItem( String key, IMgmtBeanBase value) throws MgmtException
		{
			super.add( key, value);
		} 

		public void deleteItem( String key) throws MgmtException
		{
			super.delete( key);
		} 

		/**
		 * Metadata is looked up under the single key item, so all entries share one description
		 * and it does not depend on any key.
		 */
		public IMgmtAttributeMetaData getItemMetaData() throws MgmtException 
		{
			return getAttributeMetaData( "item");
		}

	} // inner class


	public static class AbstractHttpParametersType extends MgmtSubBeanBase implements IAbstractAcceptorsBean.IAbstractHttpParametersType {
		public AbstractHttpParametersType( IMgmtBase parent, String name, boolean isNewBean) throws MgmtException
		{
			super( parent, name, isNewBean);
		}

		/**
		 * The result is a primitive int, so this getter cannot report null; it only returns a
		 * number or throws MgmtException.
		 */
		public int getHttpMaxThreads() throws MgmtException 
		{
			return getIntegerAttribute( "HTTP_MAX_THREADS");
		}
	    
		public void setHttpMaxThreads( int value) throws MgmtException  
		{
			setIntegerAttribute( "HTTP_MAX_THREADS", value);
		}

		public IMgmtAttributeMetaData getHttpMaxThreadsMetaData() throws MgmtException 
		{
			return getAttributeMetaData( "HTTP_MAX_THREADS");
		}

		/**
		 * Timeouts use the long helpers, while the thread counts above and below use the int ones;
		 * the type must match the helper pair used for each key.
		 */
		public long getHttpClientReadTimeout() throws MgmtException 
		{
			return getLongAttribute( "HTTP_CLIENT_READ_TIMEOUT");
		}
	    
		public void setHttpClientReadTimeout( long value) throws MgmtException  
		{
			setLongAttribute( "HTTP_CLIENT_READ_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getHttpClientReadTimeoutMetaData() throws MgmtException 
		{
			return getAttributeMetaData( "HTTP_CLIENT_READ_TIMEOUT");
		}

		public long getHttpClientIdleTimeout() throws MgmtException 
		{
			return getLongAttribute( "HTTP_CLIENT_IDLE_TIMEOUT");
		}
	    
		public void setHttpClientIdleTimeout( long value) throws MgmtException  
		{
			setLongAttribute( "HTTP_CLIENT_IDLE_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getHttpClientIdleTimeoutMetaData() throws MgmtException 
		{
			return getAttributeMetaData( "HTTP_CLIENT_IDLE_TIMEOUT");
		}

		public long getHttpBrokerReadTimeout() throws MgmtException 
		{
			return getLongAttribute( "HTTP_BROKER_READ_TIMEOUT");
		}
	    
		public void setHttpBrokerReadTimeout( long value) throws MgmtException  
		{
			setLongAttribute( "HTTP_BROKER_READ_TIMEOUT", value);
		}

		public IMgmtAttributeMetaData getHttpBrokerReadTimeoutMetaData() throws MgmtException 
		{
			return getAttributeMetaData( "HTTP_BROKER_READ_TIMEOUT");
		}

		public int getHttpMinThreads() throws MgmtException 
		{
			return getIntegerAttribute( "HTTP_MIN_THREADS");
		}
	    
		public void setHttpMinThreads( int value) throws MgmtException  
		{
			setIntegerAttribute( "HTTP_MIN_THREADS", value);
		}

		public IMgmtAttributeMetaData getHttpMinThreadsMetaData() throws MgmtException 
		{
			return getAttributeMetaData( "HTTP_MIN_THREADS");
		}

	} // inner class


	public static class AbstractDefaultAcceptorsType extends MgmtSubBeanBase implements IAbstractAcceptorsBean.IAbstractDefaultAcceptorsType {
		public AbstractDefaultAcceptorsType( IMgmtBase parent, String name, boolean isNewBean) throws MgmtException
		{
			super( parent, name, isNewBean);
		}

		public IMgmtBeanBase getPrimaryAcceptorRef() throws MgmtException 
		{
			return getReferenceAttribute( "PRIMARY_ACCEPTOR_REF");
		}
	    
		public void setPrimaryAcceptorRef( IMgmtBeanBase value) throws MgmtException  
		{
			setReferenceAttribute( "PRIMARY_ACCEPTOR_REF", value);
		}

		public IMgmtAttributeMetaData getPrimaryAcceptorRefMetaData() throws MgmtException 
		{
			return getAttributeMetaData( "PRIMARY_ACCEPTOR_REF");
		}

		public IMgmtBeanBase getInterbrokerAcceptorRef() throws MgmtException 
		{
			return getReferenceAttribute( "INTERBROKER_ACCEPTOR_REF");
		}

		/**
		 * Overload for callers who accept a missing INTERBROKER_ACCEPTOR_REF. For example, with
		 * the attribute absent and a bean D passed in, the lookup throws
		 * AttributeNotFoundException, the catch swallows it and D is returned. Passing null makes
		 * a missing attribute come back as null, and other exceptions still reach the caller.
		 */
		public IMgmtBeanBase getInterbrokerAcceptorRef( IMgmtBeanBase defaultValue) throws MgmtException 
		{
			try {
				return getReferenceAttribute( "INTERBROKER_ACCEPTOR_REF");
			}
			catch( AttributeNotFoundException e) {
			}
			// Reached only when the lookup threw AttributeNotFoundException, because a successful
			// lookup returns from inside the try.
			return defaultValue;
		}
	    
		public void setInterbrokerAcceptorRef( IMgmtBeanBase value) throws MgmtException  
		{
			setReferenceAttribute( "INTERBROKER_ACCEPTOR_REF", value);
		}

		public IMgmtAttributeMetaData getInterbrokerAcceptorRefMetaData() throws MgmtException 
		{
			return getAttributeMetaData( "INTERBROKER_ACCEPTOR_REF");
		}

	} // inner class

}
