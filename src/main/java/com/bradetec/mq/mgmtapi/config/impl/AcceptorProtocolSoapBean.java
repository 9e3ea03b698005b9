/*
 * Creates the receive, send-oneway and send-reply URL child beans of a SOAP acceptor protocol, and
 * provides the map types for its nested elements. Every create method follows the same steps. It
 * constructs the child with this bean's MgmtBeanFactory, then calls createBean with a name from
 * createUniqueName(false), its own type string, and the shared strings "107" and "10.0".
 * HttpDirectURLMapType checks the factory for an existing sibling path before it allows an add. A
 * delete removes the map key first and then deletes the factory bean. The remaining two nested
 * classes only pass their constructor arguments to the generated bases.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolSoapBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlSendOnewayBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolSoapBean;

/**

  Acceptor Protocol Soap Bean
 	
*/
public class AcceptorProtocolSoapBean
	extends AbstractAcceptorProtocolSoapBean
	implements IAcceptorProtocolSoapBean {

/*--------------------------------------------------------------------------------*\
|  Constructors
\*--------------------------------------------------------------------------------*/

	public AcceptorProtocolSoapBean(MgmtBeanFactory fact) {
		super(fact);
	}

/*--------------------------------------------------------------------------------*\
|  Interface:	IAcceptorProtocolSoapBean
\*--------------------------------------------------------------------------------*/
	
	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolSoapBean
	*/
	public IAcceptorUrlReceiveBean createAcceptorUrlReceiveBean() throws MgmtException {

		// Built with the same MgmtBeanFactory that this bean holds, so the child's later saves and
		// deletes go through that factory.
		AcceptorUrlReceiveBean receiveBean = new AcceptorUrlReceiveBean(
			getMgmtBeanFactory());

		// createBean runs before the return, so the caller never sees a bean that has no name or
		// type yet.
		receiveBean.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_RECEIVE",
			"107",
			"10.0");

		return receiveBean;
	}

	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolSoapBean
	*/
	public IAcceptorUrlSendOnewayBean createAcceptorUrlSendOnewayBean() throws MgmtException {

		AcceptorUrlSendOnewayBean sendOnewayBean = new AcceptorUrlSendOnewayBean(
			getMgmtBeanFactory());

		sendOnewayBean.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_ONEWAY",
			"107",
			"10.0");

		return sendOnewayBean;
	}

	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolSoapBean
	*/
	public IAcceptorUrlSendReplyBean createAcceptorUrlSendReplyBean() throws MgmtException {

		AcceptorUrlSendReplyBean sendReplyBean = new AcceptorUrlSendReplyBean(
			getMgmtBeanFactory());

		sendReplyBean.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_REPLY",
			"107",
			"10.0");

		return sendReplyBean;
	}

/*--------------------------------------------------------------------------------*\
|  Class:	AcceptorProtocolSoapBean::AcceptorDirectContentMapType
\*--------------------------------------------------------------------------------*/
	public static class AcceptorDirectContentMapType 
		extends AbstractAcceptorDirectContentMapType
		implements IAcceptorDirectContentMapType {
		/**
		 * No extra behaviour; the constructor only passes its arguments to the generated base.
		 */
		public AcceptorDirectContentMapType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}
	}
/*--------------------------------------------------------------------------------*\
|  Class:	AcceptorProtocolSoapBean::HttpDirectURLMapType
\*--------------------------------------------------------------------------------*/
	public static class HttpDirectURLMapType 
		extends AbstractHttpDirectURLMapType
		implements IHttpDirectURLMapType {
		public HttpDirectURLMapType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}

		/**
		 * isNameTaken returns true exactly when a sibling path with this key already exists. A
		 * true result therefore means a clash, and the add is refused.
		 */
		public void addItem(String key, IMgmtBeanBase value) throws MgmtException {
			if ( isNameTaken(key, value) ) {
				throw new MgmtException("Acceptor's name is not unique: " + key );
			}
			super.addItem(key, value);
		}

		/**
		 * Keeps a reference to the bean before the key is removed, because deleteBean needs that
		 * bean after the entry is gone.
		 */
		public void deleteItem(String key) throws MgmtException {
			IMgmtBeanBase confBase = getItem(key);

			super.delete(key);

			// Runs only if the map removal above did not throw, so a failed removal leaves the
			// factory bean in place.
			getMgmtBeanFactory().deleteBean(confBase);
		}

		/**
		  Returns true if a bean named key already exists beside the value's bean.
		*/
		protected boolean isNameTaken(String key, IMgmtBeanBase value) {


			// Assumes the bean name has a '/'. Example: "/B1/ACCEPTORS/URL1" with key "URL2"
			// becomes "/B1/ACCEPTORS/URL2", and that path is asked of the factory.
			String beanPath = value.getConfigBeanName();
			int lastSlash = beanPath.lastIndexOf('/');
			beanPath = beanPath.substring(0, lastSlash) + "/" + key;

			return getMgmtBeanFactory().pathExists(beanPath);

		}

	}
/*--------------------------------------------------------------------------------*\
|  Class:	AcceptorProtocolSoapBean::AcceptorDirectContentMapItemType
\*--------------------------------------------------------------------------------*/
	public static class AcceptorDirectContentMapItemType 
		extends AbstractAcceptorDirectContentMapItemType
		implements IAcceptorDirectContentMapItemType {
		/**
		 * Constructor-only subclass of the generated base.
		 */
		public AcceptorDirectContentMapItemType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}
	}
}
