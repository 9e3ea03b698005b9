package com.bradetec.mq.mgmtapi.config.impl;

import com.bradetec.ma.mgmtapi.config.IMgmtBase;
import com.bradetec.ma.mgmtapi.config.IMgmtBeanBase;
import com.bradetec.ma.mgmtapi.config.MgmtBeanFactory;
import com.bradetec.ma.mgmtapi.config.MgmtException;
import com.bradetec.mq.mgmtapi.config.IAcceptorProtocolBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlReceiveBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlSendOnewayBean;
import com.bradetec.mq.mgmtapi.config.IAcceptorUrlSendReplyBean;
import com.bradetec.mq.mgmtapi.config.gen.impl.AbstractAcceptorProtocolBean;

/**
 * Class implementing IAcceptorProtocolBean interface
 *
 */
public class AcceptorProtocolBean extends AbstractAcceptorProtocolBean implements IAcceptorProtocolBean
{
    /**
     * Constructor
     * @param factory
     */
    public AcceptorProtocolBean( MgmtBeanFactory factory )
    {
        super( factory );
    }
    /**
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorProtocolBean#createAcceptorUrlReceiveBean()
     */
    public IAcceptorUrlReceiveBean createAcceptorUrlReceiveBean() throws MgmtException
    {
        // Each create method makes a new bean under a unique name and returns it. None of them
        // adds the bean to a map.
        AcceptorUrlReceiveBean receieveBean =
            new AcceptorUrlReceiveBean( getMgmtBeanFactory() );
        receieveBean.createBean(createUniqueName(false), "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_RECEIVE", "106", "8.6" );
        return receieveBean;
    }

    /**
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorProtocolBean#createAcceptorUrlSendOnewayBean()
     */
    public IAcceptorUrlSendOnewayBean createAcceptorUrlSendOnewayBean() throws MgmtException
    {
        AcceptorUrlSendOnewayBean sendonewayBean =
            new AcceptorUrlSendOnewayBean( getMgmtBeanFactory() );
        sendonewayBean.createBean( createUniqueName(false), "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_ONEWAY", "106", "8.6" );
        return sendonewayBean;
    }

    /**
     * @see com.bradetec.mq.mgmtapi.config.IAcceptorProtocolBean#createAcceptorUrlSendReplyBean()
     */
    public IAcceptorUrlSendReplyBean createAcceptorUrlSendReplyBean() throws MgmtException
    {
        AcceptorUrlSendReplyBean sendreplyBean =
            new AcceptorUrlSendReplyBean( getMgmtBeanFactory() );
        sendreplyBean.createBean( createUniqueName(false), "MQ_ACCEPTOR_DIRECT_PROTOCOL_URL_SEND_REPLY", "106", "8.6" );
        return sendreplyBean;
    }

    /**
     * This class implements IAcceptorDirectContentMapType interface
     */
    public static class AcceptorDirectContentMapType extends AbstractAcceptorProtocolBean.AbstractAcceptorDirectContentMapType implements IAcceptorProtocolBean.IAcceptorDirectContentMapType 
    {
        /**
         * Constructor
         * @param parent
         * @param name
         * @param isNew
         * @throws MgmtException
         */
        public AcceptorDirectContentMapType(IMgmtBase parent, String name, boolean isNew) throws MgmtException 
        {
            super(parent, name, isNew);
        }
    }

    /**
     * This class implements IAcceptorDirectContentMapItemType interface
     */
    public static class AcceptorDirectContentMapItemType extends AbstractAcceptorProtocolBean.AbstractAcceptorDirectContentMapItemType implements IAcceptorProtocolBean.IAcceptorDirectContentMapItemType 
    {
        /**
         * Constructor
         * @param parent
         * @param name
         * @param isNew
         * @throws MgmtException
         */
        public AcceptorDirectContentMapItemType(IMgmtBase parent, String name, boolean isNew) throws MgmtException
        {
            super(parent, name, isNew);
        }
    }

    /**
     * This class implements IHttpDirectURLMapType interface
     */
    public static class HttpDirectURLMapType extends AbstractAcceptorProtocolBean.AbstractHttpDirectURLMapType implements IAcceptorProtocolBean.IHttpDirectURLMapType 
    {
        public HttpDirectURLMapType(IMgmtBase parent, String name, boolean isNew) throws MgmtException 
        {
            super(parent, name, isNew);
        }

        /**
         * @see com.bradetec.ma.mgmtapi.config.IMgmtBase#addItem(java.lang.String, com.bradetec.ma.mgmtapi.config.IMgmtBeanBase)
         */
        public void addItem(String name, IMgmtBeanBase value ) throws MgmtException 
        {
            // isNameTaken returns true when the path already exists, so true means the name is
            // taken and the add is refused.
            if ( isNameTaken(name, value) )
            {
                throw new MgmtException( "Acceptor's name is not unique: " + name );
            }
            super.addItem(name, value);
        }

        /**
         * @see com.bradetec.ma.mgmtapi.config.IMgmtBeanBase#deleteItem(java.lang.String)
         */
        public void deleteItem(String name) throws MgmtException 
        {
            // The bean is fetched before removal so the reference survives for the factory delete
            // below.
            IMgmtBeanBase acceptorBean = getItem(name);
            super.delete(name);
            // Deleting an item drops the map entry and also deletes the bean through the factory.
            getMgmtBeanFactory().deleteBean(acceptorBean);
        }

        /**
         * Check if a bean with the name of the added acceptor already exists in the parent container
         * @param name
         * @param value
         * @return true if the name is already taken
         */
        protected boolean isNameTaken(String name, IMgmtBeanBase value) 
        {
            String beanPath = value.getConfigBeanName();
            // The config bean name must contain '/'. Without one, lastIndexOf gives -1 and
            // substring throws StringIndexOutOfBoundsException.
            int index = beanPath.lastIndexOf( '/' );
            // Replaces the last path segment with the new name, e.g. "/x/urls/u1" with name "u2"
            // gives "/x/urls/u2".
            beanPath = beanPath.substring(0, index) + "/" + name;
            return getMgmtBeanFactory().pathExists( beanPath );
        }
    }
   
}
