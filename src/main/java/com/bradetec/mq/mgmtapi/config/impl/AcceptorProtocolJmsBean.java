/*
 * Creates the receive, send-oneway and send-reply JMS URL child beans of a JMS acceptor protocol,
 * and supplies the map types for its nested elements. Each create method builds the child with
 * this bean's MgmtBeanFactory. It then calls createBean with a fresh name from
 * createUniqueName(false), a type string that differs per child, and the strings "107" and "10.0",
 * which are the same for all three. HttpDirectURLMapType refuses to add a key whose sibling path
 * already exists in the factory. On delete it removes the map entry and then has the factory
 * delete the underlying bean. The other two nested types only pass their constructor arguments on
 * to their generated bases.
 */
package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorJmsUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorJmsUrlSendOnewayBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorJmsUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolJmsBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolJmsBean;

/**

  Acceptor Protocol Jms Bean
 	
*/
public class AcceptorProtocolJmsBean
	extends AbstractAcceptorProtocolJmsBean
	implements IAcceptorProtocolJmsBean {

/*--------------------------------------------------------------------------------*\
|  Constructors
\*--------------------------------------------------------------------------------*/

	public AcceptorProtocolJmsBean(MgmtBeanFactory fact) {
		super(fact);
	}

/*--------------------------------------------------------------------------------*\
|  Interface:	IAcceptorProtocolJmsBean
\*--------------------------------------------------------------------------------*/
	
	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolJmsBean
	*/
	public IAcceptorJmsUrlReceiveBean createAcceptorUrlReceiveBean() throws MgmtException {

		// The child shares this bean's factory, which is the same factory HttpDirectURLMapType
		// later uses for its path checks and deletes.
		AcceptorJmsUrlReceiveBean receiveBean = new AcceptorJmsUrlReceiveBean(
			getMgmtBeanFactory());

		// The bean is created before it is returned, so callers always receive a bean that already
		// has its unique name and type.
		receiveBean.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_RECEIVE",
			"107",
			"10.0");

		return receiveBean;
	}

	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolJmsBean
	*/
	public IAcceptorJmsUrlSendOnewayBean createAcceptorJmsUrlSendOnewayBean() throws MgmtException {

		AcceptorJmsUrlSendOnewayBean sendOnewayBean = new AcceptorJmsUrlSendOnewayBean(
			getMgmtBeanFactory());

		sendOnewayBean.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_SEND_ONEWAY",
			"107",
			"10.0");

		return sendOnewayBean;
	}

	/**
	  @see com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolJmsBean
	*/
	public IAcceptorJmsUrlSendReplyBean createAcceptorJmsUrlSendReplyBean() throws MgmtException {

		AcceptorJmsUrlSendReplyBean sendReplyBean = new AcceptorJmsUrlSendReplyBean(
			getMgmtBeanFactory());

		sendReplyBean.createBean(
			createUniqueName(false),
			"MQ_ACCEPTOR_DIRECT_PROTOCOL_JMS_URL_SEND_REPLY",
			"107",
			"10.0");

		return sendReplyBean;
	}

/*--------------------------------------------------------------------------------*\
|  Class:	AcceptorProtocolJmsBean::AcceptorDirectContentMapType
\*--------------------------------------------------------------------------------*/
	public static class AcceptorDirectContentMapType 
		extends AbstractAcceptorDirectContentMapType
		implements IAcceptorDirectContentMapType {
		/**
		 * Adds nothing to the generated base; parent, element name and create flag are passed
		 * straight through.
		 */
		public AcceptorDirectContentMapType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}
	}
/*--------------------------------------------------------------------------------*\
|  Class:	AcceptorProtocolJmsBean::HttpDirectURLMapType
\*--------------------------------------------------------------------------------*/
	public static class HttpDirectURLMapType 
		extends AbstractHttpDirectURLMapType
		implements IHttpDirectURLMapType {
		public HttpDirectURLMapType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}

		/**
		 * A true result from isNameTaken means a bean already sits at this key's path beside
		 * value's bean. Such a key is rejected before anything is added.
		 */
		public void addItem(String key, IMgmtBeanBase value) throws MgmtException {
			if ( isNameTaken(key, value) ) {
				throw new MgmtException("Acceptor's name is not unique: " + key );
			}
			super.addItem(key, value);
		}

		/**
		 * The bean is fetched before its key is removed, so it is still in hand for the factory's
		 * deleteBean call afterwards.
		 */
		public void deleteItem(String key) throws MgmtException {
			IMgmtBeanBase confBase = getItem(key);

			// The map entry goes first and the factory bean second; if the removal throws, the
			// factory bean is left in place.
			super.delete(key);

			getMgmtBeanFactory().deleteBean(confBase);
		}

		/**
		  Returns true if a bean named key already exists beside the value's bean.
		*/
		protected boolean isNameTaken(String key, IMgmtBeanBase value) {


			// This relies on the bean name containing a '/'. Example: value named
			// "/B1/ACCEPTORS/ACC1" with key "ACC2" gives the sibling path "/B1/ACCEPTORS/ACC2".
			String beanPath = value.getConfigBeanName();
			int lastSlash = beanPath.lastIndexOf('/');
			beanPath = beanPath.substring(0, lastSlash) + "/" + key;

			// The result is true only if the factory already has a bean at that rebuilt path.
			return getMgmtBeanFactory().pathExists(beanPath);

		}

	}
/*--------------------------------------------------------------------------------*\
|  Class:	AcceptorProtocolJmsBean::AcceptorDirectContentMapItemType
\*--------------------------------------------------------------------------------*/
	public static class AcceptorDirectContentMapItemType 
		extends AbstractAcceptorDirectContentMapItemType
		implements IAcceptorDirectContentMapItemType {
		/**
		 * Constructor-only subclass; every behaviour comes from the generated base.
		 */
		public AcceptorDirectContentMapItemType(IMgmtBase parent, String elementName, boolean createElement) throws MgmtException {
			super(parent, elementName, createElement);
		}
	}
}
